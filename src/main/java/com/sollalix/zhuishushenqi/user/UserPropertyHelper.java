/*
 * Saves the signed-in account and user profile as "account.*" and "user.*" entries in the shared
 * AppPropertyStore and rebuilds them from it. saveAccount writes the token and phone-binding flag,
 * then passes the user to saveUser as a second batch. loadAccount reverses this and returns null
 * unless both an id and a token are stored. logout clears the stored keys, account state and
 * preferences on the calling thread, then resets voice settings, deletes the reading record and
 * posts an event on a shared thread pool. The class keeps one process-wide instance created with
 * double-checked locking.
 */
package com.sollalix.zhuishushenqi.user;

import android.content.Context;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.event.BookRemoteSignEvent;
import com.android.zhuishushenqi.module.task.ttdb.TTDBRunLottery4Helper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.LikeCate;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.model.UserAttribute;
import com.ixlefen.ShareApi;
import com.ixlefen.AppPrefs;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.BusProvider;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.ScanCoordinator;
import com.ixlefen.UserHelper;
import com.ixlefen.AppPropertyStore;
import com.ixlefen.AccountManager;
import com.ixlefen.GlobalConfig;

import java.util.Properties;

public final class UserPropertyHelper {

    /**
     * Volatile so that the unlocked null check in getInstance never sees a partly constructed
     * instance.
     */
    public static volatile UserPropertyHelper instance;

    public static UserPropertyHelper getInstance() {
        if (instance == null) {
            synchronized (UserPropertyHelper.class) {
                if (instance == null) {
                    instance = new UserPropertyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the global application context, so callers don't have to pass one in.
     */
    private Context getContext(){
        return GlobalConfig.getInstance().getContext();
    }
    /**
     * 加载Account
     */
    public Account loadAccount() {
        // The token and user id alone decide whether a stored account exists. Boolean.parseBoolean
        // returns false for null or for any text other than "true" in any case.
        String token = getProperty("account.token");
        String uid = getProperty("user.id");
        boolean bindMobile = false;
        try {
            bindMobile = Boolean.parseBoolean(getProperty("account.isBindPhone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uid == null || token == null) {
            return null;
        }

        Account account = new Account();
        User user = new User();
        user.setId(uid);
        user.setNickname(getProperty("user.name"));
        user.setAvatar(getProperty("user.avatar"));
        user.setLv(NumberFormatUtil.parseIntSafe(getProperty("user.lv")));
        user.setGender(getProperty("user.gender"));
        user.setType(getProperty("user.type"));
        // Optional fields are parsed in order inside one try. If no mobile is stored,
        // Long.parseLong throws, so blockManager and bookManager stay unset while likeCate is
        // kept, and the account is still returned.
        try {
            user.setLikeCate(new Gson().fromJson(getProperty("user.likeCate"), LikeCate.class));
            user.setMobile(Long.parseLong(getProperty("user.mobile")));
            // The stored manager lists are split on commas into arrays.
            user.setBlockManager(getProperty("user.blockManager").split(","));
            user.setBookManager(getProperty("user.bookManager").split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A rebuilt account is marked ok from stored values alone.
        account.setOk(true);
        account.setToken(token);
        account.setUser(user);
        account.setBindMobile(bindMobile);
        return account;
    }

    public String getProperty(String name) {
        return AppPropertyStore.getInstance(getContext()).getProperty(name);
    }

    /**
     * 加载用户属性
     */
    public UserAttribute loadUserAttribute() {
        UserAttribute userAttribute = null;
        try {
            // Only the exact string "1" counts as true, so null or any other value gives false.
            String isPurchase = getProperty("userAttribute.isPurchase");
            String isCharge = getProperty("userAttribute.isCharge");
            String isRegister = getProperty("userAttribute.isRegister");

            userAttribute = new UserAttribute();
            if ("1".equals(isPurchase)) {
                userAttribute.setPurchase(true);
            } else {
                userAttribute.setPurchase(false);
            }
            if ("1".equals(isCharge)) {
                userAttribute.setCharge(true);
            } else {
                userAttribute.setCharge(false);
            }
            if ("1".equals(isRegister)) {
                userAttribute.setRegister(true);
            } else {
                userAttribute.setRegister(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAttribute;
    }

    /**
     * 注销登陆
     */
    public void logout() {
        // Stored keys and the in-memory user info are cleared before this method returns, so a
        // later loadAccount returns null right away.
        clearAccountProperties();
        UserHelper.getInstance().setUserInfo(null);
        TTDBRunLottery4Helper.getInstance().cancelAll();
        // The remaining work runs on a background pool after logout returns, so callers can't
        // assume the reading record is already deleted.
        ScanCoordinator.getCommonPool().execute(new Runnable() {

            @Override
            public void run() {
                Context context = getContext();
                // Resets the voice engine and voicer preferences to fixed values.
                SharedPreferencesUtil.putString(context, "lastEngineType", "cloud");
                SharedPreferencesUtil.putString(context, "lastLocalVoicer", "");
                SharedPreferencesUtil.putString(context, "lastCloudVoicer", "xiaoyan");
                BookRecordV3Helper.getInstance().deleteRecord();

                ShareApi.getInstance().reset();
                // Posted after the record is deleted and sharing is reset, so listeners react to
                // the cleaned-up state.
                BusProvider.getStore().post(new BookRemoteSignEvent(true));
            }
        });


    }

    /**
     * 清空账户属性
     */
    public void clearAccountProperties() {
        AccountManager.clearAccount();

        MobclickAgent.onProfileSignOff();

        AppPrefs.reset();


        // Each listed key is removed in a single call to the store.
        removeProperties("account.token", "account.isBindPhone",
                "user.id", "user.name",
                "user.avatar", "user.lv",
                "user.gender", "user.mobile",
                "user.type", "user.blockManager",
                "user.bookManager");



        // Sets the stored gender choice to an empty string.
        SharedPreferencesUtil.putString(getContext(), "gender_select_key", "");

    }

    /**
     * 移除属性
     */
    public void removeProperties(String... keys) {
        AppPropertyStore.getInstance(getContext()).removeProperties(keys);
    }

    /**
     * 保存Account
     */
    public void saveAccount(final Account account) {
        // Ignores null. Otherwise the account fields and the user are written as two separate
        // batches, so a failure in saveUser leaves the token already stored.
        if (account == null) {
            return;
        }
        saveProperties(new java.util.Properties() {

            private static final long serialVersionUID = 8794384850518743201L;

            {
                setProperty("account.token", account.getToken());
                try {
                    // String.valueOf gives "true" or "false", which matches the
                    // Boolean.parseBoolean read in loadAccount.
                    setProperty("account.isBindPhone", String.valueOf(account.isBindMobile()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        saveUser(account.getUser());
    }

    /**
     * Avatar, type, gender, likeCate and the manager lists are left out of the batch when absent.
     * A null id or nickname makes Properties.setProperty throw NullPointerException, which is not
     * caught here.
     */
    public final void saveUser(final User user) {
        if (user == null) {
            return;
        }
        saveProperties(new java.util.Properties() {

            private static final long serialVersionUID = 8794384850518743201L;

            {
                setProperty("user.id", user.getId());
                setProperty("user.name", user.getNickname());
                if (!TextUtils.isEmpty(user.getAvatar())) {
                    setProperty("user.avatar", user.getAvatar());
                }
                try {
                    // Written through string concatenation so that Long.parseLong in loadAccount
                    // can read it back.
                    setProperty("user.mobile", user.getMobile() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (user.getType() != null) {
                    setProperty("user.type", user.getType());
                }
                // The level is always written, as a decimal string.
                setProperty("user.lv", String.valueOf(user.getLv()));
                if (user.getGender() != null) {
                    setProperty("user.gender", user.getGender());
                }
                // 喜欢频道缓存
                if (user.getLikeCate() != null) {
                    setProperty("user.likeCate", new Gson().toJson(user.getLikeCate()));
                }
                if (user.getBlockManager() != null) {
                    setProperty("user.blockManager", user.getBlockManagerString());
                }
                if (user.getBookManager() != null) {
                    setProperty("user.bookManager", user.getBookManagerString());
                }
            }
        });
    }

    /**
     * Stores the argument as "user.gender" exactly as given.
     */
    public void setGender(String female) {
        putProperty("user.gender", female);
    }

    public void setLikeCate(LikeCate likeCate) {
        try {
            putProperty("user.likeCate", new Gson().toJson(likeCate));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置绑定手机
     */
    public void setBindMobile(boolean bindMobile) {
        // Uses the current in-memory account. When no one is signed in this does nothing;
        // otherwise the flag is changed and all account and user properties are written again.
        Account account = AccountManager.getAccount();
        if (account != null) {
            account.setBindMobile(bindMobile);
            saveAccount(account);
        }

    }


    /**
     * Writes the whole batch to the store in one call.
     */
    public void saveProperties(Properties prop) {
        AppPropertyStore.getInstance(getContext()).setProperties(prop);
    }

    /**
     * Writes a single key to the store right away, outside any batch.
     */
    public void putProperty(String name, String value) {
        AppPropertyStore.getInstance(getContext()).setProperty(name, value);
    }
}
