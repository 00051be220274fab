/*
 * Wraps three GoldCoinApis calls, and each result passes through the inherited transformFull. The
 * coin query sends the current token, the raffle query sends only its type, and the reward-video
 * config query also adds the channel name from AppChannelManager.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.GoldCoinApis;
import com.sollalix.zhuishushenqi.model.StimulateoConfig;
import com.sollalix.zhuishushenqi.model.raffle.ActiveRaffleResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.ixlefen.BaseHttpApi;
import com.ixlefen.AppChannelManager;

import io.reactivex.Flowable;

public class GoldRetrofitHelper extends BaseHttpApi<GoldCoinApis> {

    public Flowable<GoldAndBalanceBean> getCoin() {
        return transformFull(mApi.getCoin(getCurrentToken()));
    }

    public Flowable<ActiveRaffleResult> getActiveRaffle(String raffleType) {
        return transformFull(mApi.getActiveRaffle(raffleType));
    }

    public Flowable<StimulateoConfig> getStimulateVideoConfig(String rewardSource, String adType, String totalProgress) {
        // The channel name goes third, between adType and totalProgress, so this method's
        // parameter order differs from the order of the request's arguments.
        return transformFull(mApi.getStimulateVideoConfig(rewardSource, adType, AppChannelManager.getChannelName(), totalProgress));
    }

    @Override
    public String getRequestHost() {
        return GoldCoinApis.HOST;
    }
}
