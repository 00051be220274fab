/*
 * Declares the account and user endpoints as annotated methods, so each method maps a path and its
 * arguments onto a request and has no body of its own. Most calls carry the session token. It goes
 * as a @QueryParam on @GetApiPath methods, as a @FormField on @FormUrlEncoded @MethodLabel
 * methods, or as a multipart RequestBody on the two upload methods. Results come back either as
 * ApiCall or as an RxJava Flowable, so callers must consume each method in its own way. Several
 * methods share one path, notably the three logins on /user/login that differ only in the fields
 * they send.
 */
package com.android.zhuishushenqi.httpcore.api.user;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BaseApiBean;
import com.sollalix.zhuishushenqi.model.BindLoginEntry;
import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;
import com.sollalix.zhuishushenqi.model.ChangeGenderRoot;
import com.sollalix.zhuishushenqi.model.ChangeNickNameRoot;
import com.sollalix.zhuishushenqi.model.ConvertTicketDate;
import com.sollalix.zhuishushenqi.model.NewUserWelfareModel;
import com.sollalix.zhuishushenqi.model.NotifCountRoot;
import com.sollalix.zhuishushenqi.model.NotificationRoot;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PurchaseVipResult;
import com.sollalix.zhuishushenqi.model.ResultStatus;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.SignEntrty;
import com.sollalix.zhuishushenqi.model.TimelineResult;
import com.sollalix.zhuishushenqi.model.TweetsResult;
import com.sollalix.zhuishushenqi.model.UpLoadPicture;
import com.sollalix.zhuishushenqi.model.UserAdminRoot;
import com.sollalix.zhuishushenqi.model.UserAttribute;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.UserTask;
import com.sollalix.zhuishushenqi.model.UserVipBean;
import com.sollalix.zhuishushenqi.model.UserVipInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityUserGroupInfo;
import com.sollalix.zhuishushenqi.model.mine.ContactFollowerModel;
import com.ixlefen.MethodLabel;
import com.ixlefen.PathParam;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.ixlefen.HeaderParam;
import com.ixlefen.StringParam;
import com.ixlefen.Multipart;
import com.ixlefen.QueryParam;
import com.ixlefen.ApiCall;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AccountApis {

    /**
     * Resolved from ApiService once, when the interface is first initialized; as an interface
     * field it is implicitly public static final, so a value getApiHost returns later is not
     * reflected here.
     */
    public static final String HOST = ApiService.getApiHost();


    /**
     * It returns the same result type as checkMobile below.
     */
    @MethodLabel("/sms/samton/bindMobile") // 绑定手机号
    @FormUrlEncoded
    ApiCall<BindPhoneResultEntrty> bindPhone(@FormField("token") String token, @FormField("mobile") String mobile,
                                             @FormField("type") String type, @FormField("code") String code,
                                             @FormField("zone") String zone, @FormField("codeType") String codeType);


    /**
     * The Java parameter genderType is sent under the form name gender, so renaming the parameter
     * leaves the request unchanged while editing the annotation value changes it.
     */
    @MethodLabel("/user/change-gender")// 变更用户性别
    @FormUrlEncoded
    ApiCall<ChangeGenderRoot> changeUserGender(@FormField("token") String token, @FormField("gender") String genderType);

    @MethodLabel("/user/change-nickname")// 变更用户昵称
    @FormUrlEncoded
    ApiCall<ChangeNickNameRoot> changeUserNickName(@FormField("token") String token, @FormField("nickname") String nickname);

    /**
     * Sends only token and mobile, unlike bindPhone, which also carries type, code, zone and
     * codeType.
     */
    @MethodLabel("/sms/samton/checkMobile")// 验证手机号
    @FormUrlEncoded
    ApiCall<BindPhoneResultEntrty> checkBindPhoneState(@FormField("token") String token, @FormField("mobile") String mobile);

    /**
     * 福利
     */
    @MethodLabel("/v2/user/welfare")
    @FormUrlEncoded
    ApiCall<UserTask> doUserWelfare(@FormField("token") String token, @FormField("ac") String ac, @FormField("version") String version);

    @GetApiPath("/user/loginBind")
    ApiCall<BindLoginEntry> getBindState(@QueryParam("token") String token);


    /**
     * Unlike the other calls here, token goes through QueryParam while the remaining fields use
     * FormField.
     */
    @MethodLabel("/charge/activitiespay")
    @FormUrlEncoded
    ApiCall<ConvertTicketDate> getConvertDate(@QueryParam("token") String token, @FormField("userId") String userId, @FormField("code") String code, @FormField("platform") String platform);

    /**
     * The spec argument is sent under the name startTime and is passed through as a plain string,
     * with no formatting applied here.
     */
    @GetApiPath("/user/notification/important")
    ApiCall<NotificationRoot> getImportantNotification(@QueryParam("token") String token, @QueryParam("startTime") String spec);

    /**
     * The pageSize=30 query is fixed inside the path template, userId fills the {userId} segment,
     * and last is added as a further query parameter.
     */
    @GetApiPath("/user/{userId}/twitter?pageSize=30")
    ApiCall<TweetsResult> getMyTweet(@PathParam("userId") String userId, @QueryParam("last") String last);


    /**
     * 获取新用户福利
     */
    @GetApiPath("/user/newUserOpenDeviceId")
    Flowable<NewUserWelfareModel> getNewUserWalfare(@QueryParam("token") String token, @QueryParam("appVersion") String appVersion, @QueryParam("apkChannel") String apkChannel);

    @GetApiPath("/user/notification/count")
    ApiCall<NotifCountRoot> getNotifCount(@QueryParam("token") String token);

    // 支付余额
    @GetApiPath("/user/account")
    Flowable<PayBalance> getPayBalance(@QueryParam("token") String token, @QueryParam("t") String t, @QueryParam("apkChannel") String apkChannel);

    /**
     * 获取签到数据
     */
    @GetApiPath("/user/v2/judgeSignIn")
    Flowable<SignEntrty> getSignEntry(@QueryParam("token") String token);

    /**
     * Uses the same fixed pageSize=30 as getMyTweet, but also sends the token and puts userId at
     * the end of the path instead of in the middle.
     */
    @GetApiPath("/user/twitter/timeline/{userId}?pageSize=30")
    ApiCall<TimelineResult> getTimeline(@PathParam("userId") String userId, @QueryParam("token") String token, @QueryParam("last") String last);

    /**
     * Takes the same parameters as getImportantNotification, with spec again sent as startTime.
     */
    @GetApiPath("/user/notification/unimportant")
    ApiCall<NotificationRoot> getUnimportantNotification(@QueryParam("token") String token, @QueryParam("startTime") String spec);

    @GetApiPath("/user/admin")
    ApiCall<UserAdminRoot> getUserAdmin(@QueryParam("token") String token);

    /**
     * version=v2 is fixed in the path, so the token is the only value that varies per call.
     */
    @GetApiPath("/user/attribute?version=v2")
    ApiCall<UserAttribute> getUserAttribute(@QueryParam("token") String token);

    @GetApiPath("/user/detail-info")
    ApiCall<UserInfo> getUserDetailInfo(@QueryParam("token") String token);

    /**
     * 获取用户相关信息
     */
    @GetApiPath("/user/info")
    Flowable<BookCityUserGroupInfo> getUserInfo(@QueryParam("token") String token);

    /**
     * 获取VIP当前信息
     */
    @GetApiPath("/user/account/vip")
    ApiCall<UserVipInfo> getUserVipInfo(@QueryParam("token") String token);

    /**
     * 获取VIP等级
     */
    @GetApiPath("/user/vipInfo")
    ApiCall<UserVipBean> getUserVipLevel(@QueryParam("token") String token);


    /**
     * The parameter named id is sent as the token field, and the result parses into
     * BindPhoneResultEntrty, not the BindLoginEntry that getBindState reads from this same path.
     */
    @MethodLabel("/user/loginBind") // 绑定平台账号
    @FormUrlEncoded
    ApiCall<BindPhoneResultEntrty> loginBind(@FormField("platform_code") String platformCode, @FormField("token") String id, @FormField("platform_token") String platformToken, @FormField("platform_uid") String platformUid);

    /**
     * userId is sent as followeeId; postUnFollowSomeone sends the identical field pair to
     * /user/unfollow.
     */
    @MethodLabel("/user/follow")// 关注用户
    @FormUrlEncoded
    ApiCall<ResultStatus> postFollowSomeone(@FormField("token") String token, @FormField("followeeId") String userId);

    /**
     * Shares /user/login with postUserLogin but adds the name and avatar fields; openId is sent as
     * platform_uid and accessToken as platform_token.
     */
    @MethodLabel("/user/login")// 华为账号登录
    @FormUrlEncoded
    ApiCall<Account> postHuaweiUserLogin(@FormField("platform_code") String type, @FormField("platform_uid") String openId,
                                         @FormField("platform_token") String accessToken, @FormField("name") String nickname,
                                         @FormField("avatar") String avatarUrl, @FormField("version") String versionTag,
                                         @FormField("packageName") String packageName, @FormField("promoterId") String promoterId, @FormField("channelName") String channelName);


    /**
     * Takes only the token; no notification ids are sent, so the call applies to whatever the
     * server holds for that token.
     */
    @MethodLabel("/user/notification/read-important")
    @FormUrlEncoded
    ApiCall<Root> postReadImportant(@FormField("token") String token);

    @MethodLabel("/user/notification/read-unimportant")
    @FormUrlEncoded
    ApiCall<Root> postReadUnimportant(@FormField("token") String token);

    @MethodLabel("/user/unfollow")
    @FormUrlEncoded
    ApiCall<ResultStatus> postUnFollowSomeone(@FormField("token") String token, @FormField("followeeId") String userId);


    /**
     * 上传用户扩展数据
     */
    @MethodLabel("/user/userExpand")
    @FormUrlEncoded
    Flowable<BaseApiBean> postUserExpand(@FormField("token") String token, @FormField("extData") String extData);


    /**
     * Sends the platform_code, platform_uid and platform_token triple plus the version, package
     * and channel fields, without the name and avatar that postHuaweiUserLogin adds.
     */
    @MethodLabel("/user/login")// 用户登录
    @FormUrlEncoded
    ApiCall<Account> postUserLogin(@FormField("platform_code") String type, @FormField("platform_uid") String openId,
                                   @FormField("platform_token") String accessToken,
                                   @FormField("version") String versionTag,
                                   @FormField("packageName") String packageName, @FormField("promoterId") String promoterId, @FormField("channelName") String channelName);

    @MethodLabel("/user/logout")// 注销
    @FormUrlEncoded
    ApiCall<ResultStatus> postUserLogout(@FormField("token") String token);

    /**
     * Phone variant of /user/login: mobile and smsCode take the place of the platform uid and
     * token, and deviceId travels as the x-device-id header rather than as a form field.
     */
    @MethodLabel("/user/login")
    @FormUrlEncoded
    ApiCall<Account> postUserPhoneLogin(@FormField("mobile") String phone, @FormField("smsCode") String code, @FormField("platform_code") String type, @HeaderParam("x-device-id") String deviceId, @FormField("promoterId") String promoterId, @FormField("channelName") String channelName);

    @MethodLabel("/purchase/vip/plan")
    @FormUrlEncoded
    ApiCall<PurchaseVipResult> purchaseVipPlan(@FormField("token") String token, @FormField("plan") String plan);

    /**
     * 查询朋友关注信息
     */
    @GetApiPath("/user/contacts/friends?start=0&limit=100") // 通讯好友
    ApiCall<ContactFollowerModel> queryContactsZSFriends(@QueryParam("token") String token);

    //region 上传图片
    @MethodLabel("/picture/upload")
    @Multipart
    ApiCall<UpLoadPicture> upLoadPicture(@StringParam MultipartBody.Part file, @StringParam("token") RequestBody token,
                                         @StringParam("type") RequestBody type, @StringParam("block") RequestBody cards, @StringParam("fileHash") RequestBody fileHash);


    @MethodLabel("/user/change-avatar")// 变更用户头像
    @Multipart
    ApiCall<Root> updateUserAvatar(@StringParam MultipartBody.Part file, @StringParam("token") RequestBody token);

    //endregion
}
