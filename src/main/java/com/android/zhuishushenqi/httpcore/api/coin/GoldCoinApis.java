/*
 * Declares the gold-coin and task endpoints: account balance, coin config, countdown and video
 * rewards, new-user welfare, task completion, sign-in, treasure and raffle settings. Reads use
 * GetApiPath with query parameters, and every MethodLabel write here sends FormField values under
 * FormUrlEncoded. Two operations appear twice, once returning ApiCall and once returning an RxJava
 * Flowable, so a caller can use whichever type it handles. HOST comes from
 * GoldCoinApi.buildBaseUrl(), evaluated once at interface initialization.
 */
package com.android.zhuishushenqi.httpcore.api.coin;

import com.sollalix.zhuishushenqi.model.StimulateoConfig;
import com.sollalix.zhuishushenqi.model.StimulateoConfigBean;
import com.sollalix.zhuishushenqi.model.UserSignStateModel;
import com.sollalix.zhuishushenqi.model.homebookcity.AccountGiveBackGoldsBean;
import com.sollalix.zhuishushenqi.model.search.SearchPromotionResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.AddCoinBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.AddUserRewardBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.AddVideoCoinBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.CoinConfigBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.DZPConfigsBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.DoneTaskBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.GetCoinBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.NewUserNoobWelfareBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.TTDBConfigBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.TTDBConfigsBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserSignBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.VideoGiftBean;
import com.ixlefen.ApiCall;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.GoldCoinApi;
import com.ixlefen.MethodLabel;
import com.ixlefen.QueryParam;
import com.ixlefen.FormField;

import io.reactivex.Flowable;

public interface GoldCoinApis {

    public static final String HOST = GoldCoinApi.buildBaseUrl();

    @GetApiPath("/account")
    Flowable<GoldAndBalanceBean> getCoin(@QueryParam("token") String token);

    @MethodLabel("/thirdpartypromotion/addUserReward")
    @FormUrlEncoded
    Flowable<AddUserRewardBean> addUserReward(@FormField("token") String token, @FormField("promotionId") String promotionId, @FormField("data") String data, @FormField("app") String app, @FormField("platfrom") String platform, @FormField("deviceId") String deviceId);

    @GetApiPath("/goldcoin/config")
    Flowable<CoinConfigBean> getGoldCoinConfig(@QueryParam("group") String group, @QueryParam("platform") String platform, @QueryParam("channelId") String channelId);

    /**
     * getCountdownGold reads and addCountDownGold posts under /activity, both with the same token
     * and adType pair. addCountdownVideoGold adds deviceId, data and videoId to that pair.
     */
    @GetApiPath("/activity/getCountdownGold")
    Flowable<GetCoinBean> getCountdownGold(@QueryParam("token") String token, @QueryParam("adType") String adType);

    @MethodLabel("/activity/addCountDownGold")
    @FormUrlEncoded
    Flowable<AddCoinBean> addCountDownGold(@FormField("token") String token, @FormField("adType") String adType);

    @MethodLabel("/activity/addCountdownVideoGold")
    @FormUrlEncoded
    Flowable<AddVideoCoinBean> addCountdownVideoGold(@FormField("token") String token, @FormField("deviceId") String deviceId, @FormField("adType") String adType, @FormField("data") String data, @FormField("videoId") String videoId);

    @MethodLabel("/promotion/search/go")
    @FormUrlEncoded
    Flowable<SearchPromotionResult> searchPromotionGo(@FormField("token") String token, @FormField("app") String app, @FormField("platform") String platform, @FormField("keyword") String keyword);

    /**
     * The ApiCall and Flowable variants hit the same path with identical parameters; only the
     * return type differs.
     */
    @GetApiPath("/v3/tasks/newuser/noobWelfare")
    ApiCall<NewUserNoobWelfareBean> getNewUserNoobWelfare(@QueryParam("token") String token, @QueryParam("version") String version, @QueryParam("platform") String platform);

    @GetApiPath("/v3/tasks/newuser/noobWelfare")
    Flowable<NewUserNoobWelfareBean> getNewUserNoobWelfareForFlowable(@QueryParam("token") String token, @QueryParam("version") String version, @QueryParam("platform") String platform);

    /**
     * /tasks has the same pairing: postDoneTask returns ApiCall and postDoneTaskForFlowable
     * returns Flowable. Both send action, token, version and platform as form fields.
     */
    @MethodLabel("/tasks")
    @FormUrlEncoded
    ApiCall<DoneTaskBean> postDoneTask(@FormField("action") String action, @FormField("token") String token, @FormField("version") String version, @FormField("platform") String platform);

    @MethodLabel("/tasks")
    @FormUrlEncoded
    Flowable<DoneTaskBean> postDoneTaskForFlowable(@FormField("action") String action, @FormField("token") String token, @FormField("version") String version, @FormField("platform") String platform);

    /**
     * getVideoConfig and getStimulateVideoConfig share /tasks/videoConfig and its token, adType
     * and channel parameters, but decode into different types, StimulateoConfigBean and
     * StimulateoConfig. Their fourth parameter is x-app-name here and videoType there.
     */
    @GetApiPath("/tasks/videoConfig")
    Flowable<StimulateoConfigBean> getVideoConfig(@QueryParam("token") String token, @QueryParam("adType") String adType, @QueryParam("channel") String channel, @QueryParam("x-app-name") String appName);

    /**
     * Sends nine form fields. isClick is a boolean and version an int, so both are turned into
     * text when the form is encoded; the other seven are Strings.
     */
    @MethodLabel("/tasks/videoAdGift")
    @FormUrlEncoded
    Flowable<VideoGiftBean> addVideoAdGift(@FormField("token") String token, @FormField("adType") String adType, @FormField("data") String data, @FormField("videoGiftId") String videoGiftId, @FormField("x-app-name") String appName, @FormField("app") String app, @FormField("rate") String rate, @FormField("isClick") boolean isClick, @FormField("version") int version);

    @GetApiPath("/tasks/videoConfig")
    Flowable<StimulateoConfig> getStimulateVideoConfig(@QueryParam("token") String token, @QueryParam("adType") String adType, @QueryParam("channel") String channel, @QueryParam("videoType") String videoType);

    /**
     * Sits under the /account path used by getCoin and likewise takes only a token, but it returns
     * ApiCall instead of Flowable.
     */
    @GetApiPath("/account/give-back/golds")
    ApiCall<AccountGiveBackGoldsBean> getGiveBackGolds(@QueryParam("token") String token);

    /**
     * getSignStateFree reads the sign state, and doSign is also a GetApiPath request that adds
     * group as a second query parameter.
     */
    @GetApiPath("/user/sign")
    Flowable<UserSignStateModel> getSignStateFree(@QueryParam("token") String token);

    @GetApiPath("/user/do-sign")
    Flowable<UserSignBean> doSign(@QueryParam("token") String token, @QueryParam("group") String group);

    /**
     * Treasure info and client-notify both take only a token; they return TTDBConfigsBean and
     * TTDBConfigBean respectively.
     */
    @GetApiPath("/activity/treasure/info")
    Flowable<TTDBConfigsBean> getTTDBConfig(@QueryParam("token") String token);

    @GetApiPath("/activity/treasure/client-notify")
    Flowable<TTDBConfigBean> getTTDBClientNotifyConfig(@QueryParam("token") String token);

    /**
     * allowNext is an int query parameter, not a boolean.
     */
    @GetApiPath("/raffle/getActiveRaffle")
    Flowable<DZPConfigsBean> getActiveRaffle(@QueryParam("token") String token, @QueryParam("allowNext") int allowNext);

}
