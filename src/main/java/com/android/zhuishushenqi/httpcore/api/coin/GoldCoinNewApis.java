/*
 * Declares the newer red-packet, treasure and gold endpoints on a fixed host. GET reads pass
 * values such as token, channel, version and b-zssq as query parameters. Each MethodLabel write
 * other than postReadTime sends a request object as ApiBody, and three of them also put token in
 * the query string. postReadTime alone sends a form field. getRedPacketNum and postReadTime carry
 * a third-token header, and every method returns an RxJava Flowable.
 */
package com.android.zhuishushenqi.httpcore.api.coin;

import com.sollalix.zhuishushenqi.model.ttdb.GlobalPushConfigBean;
import com.sollalix.zhuishushenqi.model.ttdb.RedRainBean;
import com.sollalix.zhuishushenqi.model.ttdb.WinInfoBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.AccountProfileBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.CompleteTaskRequestBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.ReadGoldTaskBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.ReadTimeBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.RedPacketNumBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.RewardGoldReqBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.RewardGoldResultBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.TaskListBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserTypeResponseBean;
import com.ixlefen.ApiBody;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.HeaderParam;
import com.ixlefen.MethodLabel;
import com.ixlefen.QueryParam;
import com.ixlefen.FormField;

import io.reactivex.Flowable;

public interface GoldCoinNewApis {

    /**
     * This string literal is a compile-time constant, so the compiler copies it into any class
     * that reads it.
     */
    public static final String HOST = "https://goldcoinnew.reader.example";

    @GetApiPath("/redPacket/num")
    Flowable<RedPacketNumBean> getRedPacketNum(@QueryParam("token") String token, @HeaderParam("third-token") String thirdToken);

    @GetApiPath("/redPacket/userType")
    Flowable<UserTypeResponseBean> getUserType(@QueryParam("channel") String channel, @QueryParam("token") String token, @QueryParam("version") String version);

    @GetApiPath("/gold/treasure/redRain")
    Flowable<RedRainBean> getRedRain(@QueryParam("b-zssq") String bZssq, @QueryParam("token") String token);

    /**
     * This is the only method here whose single parameter is b-zssq; it sends no token.
     */
    @GetApiPath("/gold/treasure/get-win")
    Flowable<WinInfoBean> getWinInfo(@QueryParam("b-zssq") String bZssq);

    @GetApiPath("/gold/treasure/global-push")
    Flowable<GlobalPushConfigBean> getGlobalPushConfig(@QueryParam("b-zssq") String bZssq, @QueryParam("channel") String channel);

    /**
     * Sends seven query parameters. taskVersion is a primitive int while version is a String, so
     * they are separate values.
     */
    @GetApiPath("/redPacket/tasks")
    Flowable<TaskListBean> getTaskList(@QueryParam("token") String token, @QueryParam("action") String action, @QueryParam("channel") String channel, @QueryParam("position") String position, @QueryParam("taskVersion") int taskVersion, @QueryParam("version") String version, @QueryParam("group") String group);

    @GetApiPath("/account/profile")
    Flowable<AccountProfileBean> getAccountProfile(@QueryParam("channel") String channel, @QueryParam("token") String token);

    @GetApiPath("/gold/readGold")
    Flowable<ReadGoldTaskBean> getReadGold(@QueryParam("token") String token, @QueryParam("b-zssq") String bZssq, @QueryParam("platform") String platform, @QueryParam("channel") String channel);

    /**
     * The RewardGoldReqBean is the entire request; unlike the completeTask methods, no token
     * argument is passed separately.
     */
    @MethodLabel("/gold/customSend")
    Flowable<RewardGoldResultBean> postCustomGold(@ApiBody RewardGoldReqBean rewardGoldReqBean);

    /**
     * postCompleteTask and postCompleteTaskV2 take identical arguments and types and differ only
     * by the /v2 path segment. postVideoCompleteTask drops sm and posts to /incentiveVideo.
     */
    @MethodLabel("/redPacket/completeTask")
    Flowable<CompleteTaskBean> postCompleteTask(@QueryParam("token") String token, @QueryParam("sm") String sm, @ApiBody CompleteTaskRequestBean completeTaskRequestBean);

    @MethodLabel("/redPacket/v2/completeTask")
    Flowable<CompleteTaskBean> postCompleteTaskV2(@QueryParam("token") String token, @QueryParam("sm") String sm, @ApiBody CompleteTaskRequestBean completeTaskRequestBean);

    @MethodLabel("/redPacket/incentiveVideo")
    Flowable<CompleteTaskBean> postVideoCompleteTask(@QueryParam("token") String token, @ApiBody CompleteTaskRequestBean completeTaskRequestBean);

    /**
     * This is the only endpoint here that pairs a form field with the third-token header; no token
     * parameter is sent.
     */
    @MethodLabel("/redPacket/readTime")
    @FormUrlEncoded
    Flowable<ReadTimeBean> postReadTime(@FormField("data") String data, @HeaderParam("third-token") String thirdToken);
}
