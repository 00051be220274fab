/*
 * Declares coin-related endpoints on the URL from GoldCoinApi.buildBaseUrl(): incentive video
 * config, coin and balance, and the active raffle, each keyed by token.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.model.StimulateoConfig;
import com.sollalix.zhuishushenqi.model.raffle.ActiveRaffleResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.ixlefen.GetApiPath;
import com.ixlefen.GoldCoinApi;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface GoldCoinApis {
    /**
     * buildBaseUrl() runs once at interface initialisation, so the host stays fixed after that.
     */
    String HOST = GoldCoinApi.buildBaseUrl();

    /**
     * Besides token, the config is selected by adType, channel and videoType, all sent as Strings.
     */
    @GetApiPath("/tasks/videoConfig")
    Flowable<StimulateoConfig> getStimulateVideoConfig(@QueryParam("token") String token,
                                                       @QueryParam("adType") String adType,
                                                       @QueryParam("channel") String channel,
                                                       @QueryParam("videoType") String videoType);

    @GetApiPath("/account")
    Flowable<GoldAndBalanceBean> getCoin(@QueryParam("token") String token);

    @GetApiPath("/raffle/getActiveRaffle")
    Flowable<ActiveRaffleResult> getActiveRaffle(@QueryParam("token") String token);

}
