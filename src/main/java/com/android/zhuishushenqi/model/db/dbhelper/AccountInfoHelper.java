/*
 * Looks up stored account rows by token through a lazily created shared helper whose DAO is
 * fetched from the inherited mDbHelper session on each call. getByToken is the base query that
 * getOrCreate and getPreUnimpCount build on. When no row matches, getOrCreate supplies an unsaved
 * new AccountInfo and getPreUnimpCount returns 0.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.AccountInfo;
import com.android.zhuishushenqi.model.db.dbmodel.AccountInfoDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class AccountInfoHelper extends BaseDbHelper<AccountInfo, AccountInfoDao> {

    private volatile static AccountInfoHelper sInstance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock mean
     * concurrent first callers still share one instance.
     */
    public static AccountInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (AccountInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new AccountInfoHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public AccountInfoDao getDao() {
        return mDbHelper.getSession().getAccountInfoDao();
    }

    /**
     * 按 token 查询账号信息，没有时返回 null
     */
    public AccountInfo getByToken(String token) {
        // If several rows share the token, only the first in query order is used.
        List<AccountInfo> list = getDao().queryBuilder().where(AccountInfoDao.Properties.Token.eq(token)).list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public AccountInfo getOrCreate(String token) {
        AccountInfo accountInfo = getByToken(token);
        // The new object only gets the token set and is not inserted, so the caller must save it
        // to persist it.
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
            accountInfo.setToken(token);
        }
        return accountInfo;
    }

    /**
     * 获取该账号之前记录的通知条数，没有记录时为 0
     */
    public int getPreUnimpCount(String token) {
        AccountInfo accountInfo = getByToken(token);
        return accountInfo != null ? accountInfo.getPrevUnimpNotif() : 0;
    }

}
