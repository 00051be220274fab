/*
 * Remembers the last account-sync time for each logged-in user id, in the SyncAccount table.
 * needSync compares a given time with the stored one. save writes the new time and creates the row
 * on first use. Both read the user id from the inherited mUserHelper, and without one needSync
 * returns false and save does nothing.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.SyncAccount;
import com.android.zhuishushenqi.model.db.dbmodel.SyncAccountDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;

import java.util.Date;
import java.util.List;

@Deprecated
public class SyncAccountHelper extends BaseDbHelper<SyncAccount, SyncAccountDao> {

    private static volatile SyncAccountHelper sInstance;

    public static SyncAccountHelper getInstance() {
        if (sInstance == null) {
            synchronized (SyncAccountHelper.class) {
                if (sInstance == null) {
                    sInstance = new SyncAccountHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public SyncAccountDao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getSyncAccountDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    public boolean needSync(Date lastSyncTime) {
        // A null time means no sync is needed.
        if (lastSyncTime == null) {
            return false;
        }
        String uid = mUserHelper.getUserId();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        SyncAccount account = null;
        List<SyncAccount> list = getDao().queryBuilder()
                .where(SyncAccountDao.Properties.Uid.eq(uid))
                .list();
        if (!CollectionUtils.isEmpty(list)) {
            account = list.get(0);
        }
        // No stored row for this user yet means a sync is due.
        if (account == null) {
            return true;
        }
        // True only when the stored time is strictly earlier; for example, stored 1000 ms against
        // given 2000 ms gives true, and equal times give false.
        return account.updateTime.getTime() < lastSyncTime.getTime();
    }

    public void save(Date updateTime) {
        String uid = mUserHelper.getUserId();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        SyncAccount account = null;
        List<SyncAccount> list = getDao().queryBuilder()
                .where(SyncAccountDao.Properties.Uid.eq(uid))
                .list();
        if (!CollectionUtils.isEmpty(list)) {
            account = list.get(0);
        }
        // The first save for a user creates the row; later saves overwrite only updateTime on the
        // loaded row.
        if (account == null) {
            account = new SyncAccount();
            account.setUid(uid);
            account.setUpdateTime(updateTime);
        } else {
            account.setUpdateTime(updateTime);
        }
        getDao().insertOrReplace(account);
    }
}
