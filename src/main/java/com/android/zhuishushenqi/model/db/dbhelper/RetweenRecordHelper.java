/*
 * Keeps which tweet ids each user id has retweeted, in the RetweenRecord table. Writes go through
 * insertOrReplace, either one at a time or for a whole list in one transaction. Removals use raw
 * SQL with bound arguments. Reads filter by user and, for isRetweened, also by tweet.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.RetweenRecord;
import com.android.zhuishushenqi.model.db.dbmodel.RetweenRecordDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class RetweenRecordHelper extends BaseDbHelper<RetweenRecord, RetweenRecordDao> {

    private static volatile RetweenRecordHelper sInstance;

    public static RetweenRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (RetweenRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetweenRecordHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Falls back to the session's RetweenRecordDao when the base class has none; an exception
     * there is printed and the base value, possibly null, is returned.
     */
    @Override
    public RetweenRecordDao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getRetweenRecordDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    public void save2DB(String userId, String tweetId) {
        RetweenRecord retweenRecord = new RetweenRecord();
        retweenRecord.setUserId(userId);
        retweenRecord.setTweetId(tweetId);
        getDao().insertOrReplace(retweenRecord);
    }

    public void save2DB(List<RetweenRecord> retweenRecords) {
        getDao().insertOrReplaceInTx(retweenRecords);
    }

    public void clear(String userId) {
        // A null or empty userId skips the delete.
        if (!TextUtils.isEmpty(userId)) {
            String sql = " delete from RetweenRecord where userId = ? ";
            getDao().getDatabase().execSQL(sql, new Object[]{userId});
        }
    }

    public void cancelRetween(String userId, String tweetId) {
        // Both ids must be non-empty; otherwise nothing is deleted.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(tweetId)) {
            String sql = " delete from RetweenRecord where userId = ? and tweetId = ? ";
            getDao().getDatabase().execSQL(sql, new Object[]{userId, tweetId});
        }
    }

    public List<RetweenRecord> findAll(String userId) {
        // distinct drops repeated identical rows from the result.
        return getDao().queryBuilder()
                .where(RetweenRecordDao.Properties.UserId.eq(userId))
                .distinct()
                .list();
    }

    public boolean isRetweened(String userId, String tweetId) {
        // Counts the matches instead of loading rows; any count above zero means the tweet was
        // retweeted.
        return getDao().queryBuilder()
                .where(RetweenRecordDao.Properties.UserId.eq(userId), RetweenRecordDao.Properties.TweetId.eq(tweetId))
                .count() > 0;
    }
}
