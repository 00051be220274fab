/*
 * Persists login data. The last login type goes to shared preferences, and the account is turned
 * into JSON, encrypted and written to external storage. saveAccountToFile writes two files in the
 * same base directory: "newlogin" holds the whole account and "login" holds only its user.
 */
package com.ixlefen;

import android.os.Environment;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.util.GsonHelper;

public class AccountStorage {
    public static void saveLastLoginType(int loginType) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext().getApplicationContext(), "last_login_type", loginType);
    }
    public static void saveAccountToFile(Account account) {
        try {
            String state = Environment.getExternalStorageState();
            // Environment.MEDIA_MOUNTED is "mounted". Any other state, including read-only media,
            // writes nothing and raises no error.
            if ("mounted".equals(state)) {
                String str = AppConstants.baseDir + "";
                String userSerialized = GsonHelper.toJson(account);
                String userSerializedUser = GsonHelper.toJson(account.getUser());
                String key = CryptoUtil.buildKey("");
                String cipherUserSerialized = CryptoUtil.encrypt(userSerialized, key);
                String cipherUser = CryptoUtil.encrypt(userSerializedUser, CryptoUtil.buildKey(""));
                StorageUtils.writeTextFile(cipherUserSerialized, str, "newlogin");
                StorageUtils.writeTextFile(cipherUser, str, "login");
            }
        } catch (Exception e) {
            // A failure in serialising, encrypting or writing is only printed, so callers cannot
            // tell whether either file was saved.
            e.printStackTrace();
        }
    }

}
