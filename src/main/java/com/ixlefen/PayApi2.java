package com.ixlefen;

import java.util.HashMap;

import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.PayAgreementModel;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PayStatusModel;
import com.sollalix.zhuishushenqi.model.PayUserCountModel;
import com.sollalix.zhuishushenqi.model.UnitePayOrder;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;

/**
 * The pay server's requests; each answer comes back through the caller's callback on the main
 * thread.
 */
public final class PayApi2 {

    public static final String HOST = "https://pay.reader.example";

    /** The user's renewal agreement (status, type, valid and renew times). */
    public static void queryAgreement(String token, ResponseCallback<PayAgreementModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().getWithParams(HOST + "/pay/agreement", params, PayAgreementModel.class, callback);
    }

    /** How many purchases the user has made (first-charge offers depend on it). */
    public static void queryUserCount(String token, ResponseCallback<PayUserCountModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().getWithParams(HOST + "/pay/user-count", params, PayUserCountModel.class, callback);
    }

    /** The state of one order. */
    public static void queryPayStatus(String token, String orderId, ResponseCallback<PayStatusModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", orderId);
        HttpClient.getInstance().getWithParams(HOST + "/pay/order/status", params, PayStatusModel.class, callback);
    }

    /** Whether the user has signed the Alipay agreement for paying without a password; false until the server says so. */
    private static volatile boolean aliPayWithoutPass;

    public static boolean isAliPayEnabled() {
        return aliPayWithoutPass;
    }

    public static boolean hasAliOpenedWithoutPass(Account account) {
        return account != null && aliPayWithoutPass;
    }

    /** Asks the server again whether the user's Alipay password-free agreement is in force. */
    public static void refreshAliPayState(String userId, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        HttpClient.getInstance().getWithParams(HOST + "/pay/alipay/agreement", params, PayAgreementModel.class,
                new ResponseCallback<PayAgreementModel>() {
                    @Override
                    public void onSuccess(PayAgreementModel model) {
                        aliPayWithoutPass = model != null && model.getEcode() == 0 && model.getAgreement() != null
                                && "normal".equals(model.getAgreement().getStatus());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                    }
                });
    }

    /** The user's coin and voucher balance. */
    public static void getPayBalance(ResponseCallback<PayBalance> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getToken());
        HttpClient.getInstance().getWithParams(HOST + "/pay/balance", params, PayBalance.class, callback);
    }

    public static void fetchConfig(ResponseCallback<PayBalance> callback) {
        getPayBalance(callback);
    }

    /** Loads the user's balance again and keeps it for the screens that show it. */
    public static void refreshBalance(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().getWithParams(HOST + "/pay/balance", params, PayBalance.class,
                new ResponseCallback<PayBalance>() {
                    @Override
                    public void onSuccess(PayBalance balance) {
                        if (balance != null && balance.isOk()) {
                            BalancePrefs.saveBalance(balance);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                    }
                });
    }

    /** The products and pay ways of the recharge page. */
    public static void getProducts(String token, ApiCallback3<UnitePayProductsModel> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpClient.getInstance().getWithParams(HOST + "/pay/products", params, UnitePayProductsModel.class, adapt(callback));
    }

    /** The coin products offered in a scene (e.g. "reader-pay") on a channel. */
    public static void getProductsByScene(String token, String scene, String channel, ApiCallback3<UnitePayProductsModel> callback) {
        HttpClient.getInstance().getWithParams(HOST + "/pay/products", sceneParams(token, scene, channel),
                UnitePayProductsModel.class, adapt(callback));
    }

    /** The products of the listen-book purchase (the audio channel). */
    public static void getChannelProducts(String token, ApiCallback3<UnitePayProductsModel> callback) {
        getProductsByScene(token, "audio-pay", AppChannelManager.getChannel(), callback);
    }

    /** The products of a scene on a channel; a null scene asks for all of them. */
    public static void getProductsForChannel(String token, String scene, String channel, ApiCallback3<UnitePayProductsModel> callback) {
        HttpClient.getInstance().getWithParams(HOST + "/pay/products", sceneParams(token, scene, channel),
                UnitePayProductsModel.class, adapt(callback));
    }

    /** The special-offer products. */
    public static void getSpecialProducts(String token, ApiCallback3<UnitePayProductsModel> callback) {
        HttpClient.getInstance().getWithParams(HOST + "/pay/products/special", sceneParams(token, null, AppChannelManager.getChannel()),
                UnitePayProductsModel.class, adapt(callback));
    }

    public static void getPayProducts(String token, String scene, String channel, ApiCallback3<UnitePayProductsModel> callback) {
        getRechargeProducts(token, scene, channel, callback);
    }

    /** The member (VIP) products offered in a scene on a channel. */
    public static void getRechargeProducts(String token, String scene, String channel, ApiCallback3<UnitePayProductsModel> callback) {
        HttpClient.getInstance().getWithParams(HOST + "/pay/products/vip", sceneParams(token, scene, channel),
                UnitePayProductsModel.class, adapt(callback));
    }

    /** Creates the order that the chosen pay way then pays. */
    public static void createUnifiedOrder(boolean isAllowed, String userId, String payType, String productId, String payChannel,
                                          String payPlatform, String scene, String giftParams, String extData,
                                          ApiCallback3<UnitePayOrder> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getToken());
        params.put("userId", userId);
        params.put("payType", payType);
        params.put("productId", productId);
        params.put("channel", payChannel);
        params.put("platform", payPlatform);
        params.put("scene", scene);
        params.put("giftParams", giftParams);
        params.put("extData", extData);
        params.put("retry", String.valueOf(isAllowed));
        HttpClient.getInstance().send(HttpRequestMethod.POST, HOST + "/pay/order", params, UnitePayOrder.class, adapt(callback));
    }

    /** The token, scene and channel that are given (a null one is left out). */
    private static HashMap<String, String> sceneParams(String token, String scene, String channel) {
        HashMap<String, String> params = new HashMap<>();
        if (token != null) {
            params.put("token", token);
        }
        if (scene != null) {
            params.put("scene", scene);
        }
        if (channel != null) {
            params.put("channel", channel);
        }
        return params;
    }

    private static <T> ResponseCallback<T> adapt(final ApiCallback3<T> callback) {
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        };
    }
}
