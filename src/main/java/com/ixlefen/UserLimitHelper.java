/*
 * Fetches and caches whether the current user is area limited. requestUserLimit posts the access
 * token and, when encryption succeeds, the AES/CBC-encrypted "longitude,latitude" string to the
 * user limit endpoint. It stores the response's ok flag, or false when there is no user or token
 * or the call fails, under sp_user_area_limit. isAreaLimited reads that flag but also requires
 * isLimitEnabled, which returns false, so isAreaLimited returns false on every call.
 */
package com.ixlefen;

import android.util.Base64;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.UserLimitInfoBean;

import java.security.Key;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用户限制信息 Helper 类
 */

public class UserLimitHelper {

    /**
     * The bytes of these strings, in the platform default charset, become the AES key and the CBC
     * IV. The key must be 16, 24 or 32 bytes and the IV 16 bytes, or encryption fails.
     */
    public static String aesKey = "AES_KEY_PLACEHOLDER";
    public static String aesIv = "AES_IV_PLACEHOLDER";

    /** AES加密 */
    public static String encryptAes(String content, String charset, String key, String iv) throws Exception {
        // Any exception inside, such as a bad key length or an unknown charset, is swallowed and
        // null is returned. Callers therefore check for null despite the throws clause.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 参数分别代表 算法名称/加密模式/数据填充方式
            //模式设置为CBC，设置向量，填充为：PKCS5Padding
            Key sKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            // 设置加密算法，生成秘钥
            IvParameterSpec ivps = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec,ivps);
            byte[] result = cipher.doFinal(content.getBytes(charset));
            // Base64.DEFAULT ends the text with a newline. getEncryptedLocation trims it, but
            // requestUserLimit sends it as is.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return null;
    }

    public static String getEncryptedLocation() {

        String location = LocationCache.getLongitude()+","+ LocationCache.getLatitude();
        Logger4.logError("sjx", "location==" + location);
        String encryptedLocation = null;
        try {
            encryptedLocation = encryptAes(location,"utf-8", aesKey,aesIv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed encryption comes back as null; otherwise surrounding whitespace is removed.
        if (encryptedLocation != null) {
            return encryptedLocation.trim();
        }

        return encryptedLocation;
    }

    public static boolean isAreaLimited() {
        boolean areaLimit = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "sp_user_area_limit", false);
        if (areaLimit && isLimitEnabled()) {
            return true;
        }
        return false;
    }

    public static boolean isLimitEnabled() {
        return false;
    }

    public static void requestUserLimit() {

        String url = ApiService.getApiHost() + "/user/userLimitInfo";
        // Without a logged-in user holding a token, the flag is reset to false and no request is
        // sent.
        if (AccountManager.getCurrentUser() == null
                || AccountManager.getCurrentUser().getToken() == null) {
            saveAreaLimit(false);
            return;
        }
        ResponseCallback<UserLimitInfoBean> responseCallback = new ResponseCallback<UserLimitInfoBean>() {
            @Override
            public void onSuccess(UserLimitInfoBean data) {
                try {
                    // A missing body or one whose isOk() is false stores false. Only an ok
                    // response marks the user as limited.
                    saveAreaLimit(data != null && data.isOk());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                saveAreaLimit(false);
            }
        };

        Map<String, String> params = new HashMap<>();
        // The token sent is getAccessToken(), not the user's getToken() checked above.
        String token = AccountManager.getAccessToken();
        String location = LocationCache.getLongitude()+","+LocationCache.getLatitude();
        Logger4.logError("sjx", "location==" + location);
        String encryptedLocation = null;
        try {
            encryptedLocation = encryptAes(location,"utf-8", aesKey,aesIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When encryption fails, lL is left out and the request carries only the token.
        if (encryptedLocation != null) {
            params.put("lL", encryptedLocation);
        }
        params.put("token", token);

        Map<String, String> headers = new HashMap<>();
        // The POST asks for MAINTHREAD callback delivery and sends an empty header map.
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .url(url)
                .responseType(UserLimitInfoBean.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.POST)
                .callback(responseCallback)
                .params(params)
                .headers(headers)
                .build();

        HttpClient.getInstance().execute2(httpRequestBody);
    }

    /**
     * Writes the sp_user_area_limit flag that isAreaLimited reads.
     */
    public static void saveAreaLimit(boolean isLimited) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(),
                "sp_user_area_limit", isLimited);
    }

}
