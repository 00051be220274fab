/*
 * Holds the app context and the key state used to build request tokens. init checks its arguments,
 * stores the context and channel id, loads keys from a named assets file through KeyManager and
 * runs KeyUtils.initAll, and getToken then builds a token from the secondary key. The context and
 * the debug flag are static and shared by all callers. debugEnabled only decides whether failures
 * and success are written to the log.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class TokenCache {
    public static Context context;
    public static boolean debugEnabled;

    /**
     * True when either the primary or the secondary key is null or empty; false only when both are
     * set.
     */
    public static boolean isTokenMissing() {
        if (TextUtils.isEmpty(KeyManager.getPrimaryKey())) {
            return true;
        }
        if (TextUtils.isEmpty(KeyManager.getSecondaryKey())) {
            return true;
        }
        return false;
    }

    /**
     * Returns null, with a log line when debugging, if the secondary key is empty or the built
     * token is empty; otherwise returns the token.
     */
    public static String getToken() {
        String secondaryKey = KeyManager.getSecondaryKey();
        if (TextUtils.isEmpty(secondaryKey)) {
            if (debugEnabled) {
                Log.i("-10001", "token init failed");
            }
            return null;
        } else {
            String encryptedTimeToken;
            // Below API 21 a signed token is built instead of the encrypted time token; both use
            // the secondary key.
            if (Build.VERSION.SDK_INT < 21) {
                encryptedTimeToken = TokenCipher.buildSignedToken(secondaryKey);
            } else {
                encryptedTimeToken = TokenCipher.buildEncryptedTimeToken(secondaryKey);
            }
            if (TextUtils.isEmpty(encryptedTimeToken)) {
                if (debugEnabled) {
                    Log.i("-10001", "token get failed");
                }
                return null;
            } else {
                return encryptedTimeToken;
            }
        }
    }

    /**
     * @param assetsFileName 文件名
     * @param channelId      渠道id
     * @return 初始化结果
     */
    public static DecryptResult init(Context context, String assetsFileName, String channelId) {
        // Arguments are checked in the order context, file name, channel id; only the first
        // missing one is reported, with code -1001, and nothing is stored. On success the static
        // state is set before KeyManager.loadKeys and KeyUtils.initAll run, and the code is 10000.
        DecryptResult result = new DecryptResult();
        boolean lacksParam = false;
        if (context == null) {
            lacksParam = true;
            result.setCode(-1001);
            result.setMessage("context object cannot be null");
        } else if (TextUtils.isEmpty(assetsFileName)) {
            lacksParam = true;
            result.setCode(-1001);
            result.setMessage("file name cannot be empty");
        } else if (TextUtils.isEmpty(channelId)) {
            lacksParam = true;
            result.setCode(-1001);
            result.setMessage("channelId cannot be empty");
        }
        if (!lacksParam) {
            TokenCache.context = context;
            PairConfig.channelId = channelId;
            KeyManager.loadKeys(TokenCache.context, assetsFileName);
            KeyUtils.initAll();
            result.setCode(10000);
            result.setMessage("sdk initialization success");
            if (debugEnabled) {
                Log.i("ZsAPI", "sdk initialization success");
            }
        }
        return result;
    }
}
