/*
 * Caches tweet content per user id and integer type in the TweetCache table. save2DB stores
 * through the inherited save, clear and delete remove rows with raw SQL and bound arguments, and
 * find reads back the rows for one user and type.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.TweetCache;
import com.android.zhuishushenqi.model.db.dbmodel.TweetCacheDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class TweetCacheHelper extends BaseDbHelper<TweetCache, TweetCacheDao> {

    private static volatile TweetCacheHelper sInstance;

    public static TweetCacheHelper getInstance() {
        if (sInstance == null) {
            synchronized (TweetCacheHelper.class) {
                if (sInstance == null) {
                    sInstance = new TweetCacheHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public TweetCacheDao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getTweetCacheDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    public void save2DB(String userId, int type, String tweet) {
        TweetCache tweetCache = new TweetCache();
        tweetCache.setUserId(userId);
        tweetCache.setType(type);
        tweetCache.setContent(tweet);
        // Persists through the base class's save rather than the DAO directly.
        save(tweetCache);
    }

    public void clear(String userId) {
        // A null or empty userId skips the delete.
        if (!TextUtils.isEmpty(userId)) {
            String sql = " delete from TweetCache where userId = ? ";
            getDao().getDatabase().execSQL(sql, new Object[]{userId});
        }
    }

    public void delete(String userId, int type) {
        if (!TextUtils.isEmpty(userId)) {
            String sql = " delete from TweetCache where userId = ? and type = ? ";
            // type is bound as its decimal string; for example, 3 becomes "3".
            getDao().getDatabase().execSQL(sql, new Object[]{userId, String.valueOf(type)});
        }
    }

    public List<TweetCache> find(String userId, int type) {
        // Every returned row shares the same userId, so ordering by it leaves their relative order
        // to the database.
        return getDao()
                .queryBuilder()
                .where(TweetCacheDao.Properties.UserId.eq(userId), TweetCacheDao.Properties.Type.eq(type))
                .orderDesc(TweetCacheDao.Properties.UserId)
                .list();
    }
}
