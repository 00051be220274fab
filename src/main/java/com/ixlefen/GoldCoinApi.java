/*
 * Sends the app's gold-coin, red-packet, master/apprentice and rewarded-video requests to one
 * backend host. Each method builds a string parameter map, picks an endpoint, HTTP method,
 * response class and callback thread, and passes one HttpRequestBody to HttpClient.execute2. The
 * static baseUrl is resolved once, when the class is initialized. loadVideoConfig,
 * sendVideoAdGift, sendVideoAdGiftByType and loadVideoAdConfig instead call buildBaseUrl() on
 * every request. Several methods read the login token from AccountManager and return without
 * sending anything, and without calling the callback, when there is no usable account.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BindPromotionResult;
import com.sollalix.zhuishushenqi.model.InviteIDBean;
import com.sollalix.zhuishushenqi.model.OpenWinMoneyBean;
import com.sollalix.zhuishushenqi.model.RedPackageActiveModel;
import com.sollalix.zhuishushenqi.model.ShareContent;
import com.sollalix.zhuishushenqi.model.StimulateoConfig;
import com.sollalix.zhuishushenqi.model.VertifyRedPackageModel;
import com.sollalix.zhuishushenqi.model.tts.VideoAdConfig;
import com.sollalix.zhuishushenqi.model.virtualcoin.ApprenticeAwakeBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.BaseCoinBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;

import java.util.HashMap;

public class GoldCoinApi {
    /**
     * Holds the lazily created singleton; being public and non-final, it can also be replaced from
     * outside.
     */
    public static GoldCoinApi instance;

    /**
     * Computed once at class initialization through HostResolver, so a later change in host
     * resolution only reaches the methods that call buildBaseUrl() directly.
     */
    public static String baseUrl = buildBaseUrl();

    /**
     * Synchronized so that two threads calling this at the same time cannot each create an
     * instance.
     */
    public static synchronized GoldCoinApi getInstance() {
        if (instance == null) {
            instance = new GoldCoinApi();
        }
        return instance;
    }

    public static String buildBaseUrl() {
        return resolveUrl("https://goldcoin.reader.example");
    }

    /**
     * Plain substring test: a null url gives false, and any URL whose text contains the host name
     * anywhere, including its path or query, gives true.
     */
    public static boolean isGoldCoinUrl(String url) {
        if (url == null)
            return false;

        return url.contains("goldcoin.reader.example");
    }

    public static String resolveUrl(String baseUrl) {
        return HostResolver.getInstance().resolve(baseUrl);
    }

    public void openApp(String token, RequestCallback<BaseCoinBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The group and prentice values come from stored configuration and are sent as empty
        // strings when nothing has been stored.
        params.put("group", ConfigManager.getInstance().getString("shitu_group", ""));
        params.put("token", token);
        params.put("prentice", ConfigManager.getInstance().getString("shitu_prentice", ""));
        String url = baseUrl + "/account/open-app";
        HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(BaseCoinBean.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(params).method(HttpRequestMethod.POST)
                .callback(callback).build();
        HttpClient.getInstance().execute2(body);
    }

    /**
     * 加载账户金币和余额信息
     */
    public void loadAccount(RequestCallback<GoldAndBalanceBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        // With no account the method returns without sending a request, so the callback is never
        // invoked.
        if (AccountManager.getAccount() != null) {
            params.put("token", AccountManager.getAccount().getToken());
            String url = baseUrl + "/account";
            HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(GoldAndBalanceBean.class)
                    .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(params)
                    .method(HttpRequestMethod.GET).callback(callback).build();
            HttpClient.getInstance().execute2(body);
        }
    }

    /**
     * Both the parameters and the callback thread come from the caller; no token is added here.
     */
    public void requestSpringboard(HashMap<String, String> params, HttpRequestBody.HttpUiThread threadtype, RequestCallback<InviteIDBean> callback) {
        try {
            String url = baseUrl + "/springboard";
            HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(InviteIDBean.class)
                    .uiThread(threadtype).params(params).method(HttpRequestMethod.POST)
                    .callback(callback).build();
            HttpClient.getInstance().execute2(body);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 加载红包活动信息
     */
    public void loadRedPackageActivity(RequestCallback<RedPackageActiveModel> callback) {
        // Both checks must pass before the token is read; a logged-out user or an empty token ends
        // the call silently.
        if (!AccountManager.isLoggedIn())
            return;

        if (TextUtils.isEmpty(AccountManager.getAccount().getToken()))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getAccount().getToken());
        String url = baseUrl + "/activity/SF";
        HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(RedPackageActiveModel.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(params)
                .method(HttpRequestMethod.GET).callback(callback).build();
        HttpClient.getInstance().execute2(body);
    }

    /**
     * 绑定红包活动的邀请码
     */
    public void bindRedPackageCode(String code, RequestCallback<VertifyRedPackageModel> callback) {
        if (!AccountManager.isLoggedIn())
            return;

        if (TextUtils.isEmpty(AccountManager.getAccount().getToken()))
            return;
        // An empty or null code also returns early, so the server is never asked to validate it.
        if (TextUtils.isEmpty(code))
            return;

        HashMap<String, String> params = new HashMap<>();
        // The checks above read the token through getAccount(), but the value sent here comes from
        // AccountManager.getToken().
        params.put("token", AccountManager.getToken());
        params.put("code", code);

        String url = baseUrl + "/activity/SF/bind-code";
        HttpRequestBody body = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(VertifyRedPackageModel.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(params)
                .method(HttpRequestMethod.POST)
                .callback(callback)
                .build();
        HttpClient.getInstance().execute2(body);
    }

    public void loadShareImage(String token, String group, String prentice, boolean isSF, String params, RequestCallback<ShareContent> callback) {
        HashMap<String, String> moneyParams = new HashMap<>();
        String url;
        // The SF share image needs only the token, while the regular share image also sends group,
        // prentice and the caller's params string.
        if (isSF) {
            url = baseUrl + "/share/SF/image";
            moneyParams.put("token", token);
        } else {
            url = baseUrl + "/share/image";

            moneyParams.put("token", token);
            moneyParams.put("group", group);
            moneyParams.put("prentice", prentice);
            moneyParams.put("params", params);
        }

        HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(ShareContent.class)
                .uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND).params(moneyParams)
                .method(HttpRequestMethod.GET).callback(callback).build();
        HttpClient.getInstance().execute2(body);
    }

    /**
     * 加载激励广告配置
     */
    public void loadVideoConfig(String adType, RequestCallback<StimulateoConfig> callback) {

        if (!AccountManager.isLoggedIn())
            return;

        // Resolves the host again on each call instead of using the cached baseUrl.
        String url = buildBaseUrl() + "/tasks/videoConfig";
        HashMap<String, String> params = new HashMap<>();
        // The token and adType are added only when an account exists, while channel is always
        // sent.
        if (AccountManager.getAccount() != null) {
            params.put("token", AccountManager.getToken());
            params.put("adType", adType);
        }
        params.put("channel", AppChannelManager.getChannelName());

        HttpRequestBody builder = new HttpRequestBody.Builder().url(url)
                .params(params)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET)
                .callback(callback)
                .responseClass(StimulateoConfig.class)
                .build();
        HttpClient.getInstance().execute2(builder);
    }

    /**
     * 从服务器获取视频广告激励金币
     */
    public void sendVideoAdGift(String adType, String data, RequestCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getToken());
        params.put("adType", adType);
        params.put("data", data);
        String url = buildBaseUrl() + "/tasks/videoAdGift";
        // The builder is handed to HttpClient built, with no method or response class
        // set.
        HttpRequestBody.Builder builer = new HttpRequestBody.Builder().url(url)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(params)
                .callback(callback);

        HttpClient.getInstance().execute2(builer.build());
    }

    /**
     * 加载师徒信息
     */
    public void loadShituInfo(String token, RequestCallback<UserShituInfoBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The group parameter is the app channel name here, whereas openApp reads group from
        // stored configuration.
        params.put("group", AppChannelManager.getChannelName());
        String url = baseUrl + "/shitu/info";
        HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(UserShituInfoBean.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(params)
                .method(HttpRequestMethod.GET).callback(callback).build();
        HttpClient.getInstance().execute2(body);

    }

    /**
     * 加载视频广告配置
     */
    public void loadVideoAdConfig(String adType, RequestCallback<VideoAdConfig> callback) {
        String url = buildBaseUrl() + "/ad-chapter/video/adConfig";
        // Starts from a fresh common map and adds the token only for a logged-in user, so
        // anonymous users still get an ad config request.
        HashMap<String, String> params = buildCommonParams(adType);
        if (AccountManager.isLoggedIn()) {
            params.put("token", AccountManager.getToken());
        }
        HttpRequestBody builder = new HttpRequestBody.Builder().url(url)
                .params(params)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET)
                .callback(callback)
                .responseClass(VideoAdConfig.class)
                .build();
        HttpClient.getInstance().execute2(builder);
    }

    /**
     * 绑定师徒关系
     */
    public void bindPromoter(HashMap<String, String> params, HttpRequestBody.HttpUiThread type, RequestCallback<BindPromotionResult> callback) {
        String url = baseUrl + "/v3/shitu/bind-promoter";
        // The third-party token and Android ID are sent as headers, while the binding data itself
        // comes from the caller's params.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("third-token", ThirdTokenHelper.getThirdToken());
        headers.put("x-android-id", AccountManager.getAndroidId());
        HttpRequestBody build = new HttpRequestBody.Builder().url(url).responseClass(BindPromotionResult.class)
                .uiThread(type).params(params).method(HttpRequestMethod.POST).callback(callback).headers(headers).build();
        HttpClient.getInstance().execute2(build);

    }


    /**
     * Returns a new map on every call, so the caller can add keys such as token without affecting
     * other requests.
     */
    public final HashMap<String, String> buildCommonParams(String adType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        // Sends appName "free", whereas sendVideoAdGiftByType sends "readerFree".
        params.put("appName", "free");
        params.put("type", adType);
        params.put("channelName", AppChannelManager.getChannelName());
        return params;
    }


    /**
     * 从服务器获取视频广告激励金币
     */
    public void sendVideoAdGiftByType(String adType, String videoType, String data, RequestCallback callback) {
        // An initial capacity of 8 with the default load factor of 0.75 gives a resize threshold
        // of 6, so the five entries below fit without rehashing.
        HashMap<String, String> params = new HashMap<>(8);
        params.put("token", AccountManager.getToken());
        params.put("adType", adType);
        params.put("videoType", videoType);
        params.put("data", data);
        params.put("appName", "readerFree");
        // Posts to the same videoAdGift endpoint as sendVideoAdGift; like it, the builder sets no
        // HTTP method or response class.
        String url = buildBaseUrl() + "/tasks/videoAdGift";
        HttpRequestBody.Builder builer = new HttpRequestBody.Builder().url(url)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(params)
                .callback(callback);

        HttpClient.getInstance().execute2(builer.build());
    }


    /**
     * 叫醒徒弟
     */
    public void awakenApprentice(String token, RequestCallback<ApprenticeAwakeBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        String url = baseUrl + "/tasks/awaken";
        HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(ApprenticeAwakeBean.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(params).method(HttpRequestMethod.GET)
                .callback(callback).build();
        HttpClient.getInstance().execute2(body);

    }

    public void loadOpenWinMoney(String moduleName, RequestCallback<OpenWinMoneyBean> callback) {
        String url = baseUrl + String.format("/tasks", moduleName);
        HashMap<String, String> params = new HashMap<>();
        // Without an account the request is still posted, but with an empty parameter map.
        if (AccountManager.getAccount() != null) {
            params.put("token", AccountManager.getAccount().getToken());
            params.put("version", "100");
            params.put("action", "rw-money-mode");
            params.put("platform", "android");
        }
        HttpRequestBody body = new HttpRequestBody.Builder().url(url).responseClass(OpenWinMoneyBean.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).method(HttpRequestMethod.POST).params(params)
                .callback(callback).build();
        HttpClient.getInstance().execute2(body);
    }
}
