/*
 * Stores which ids a user follows, as rows of userId and followedId. save2DB(userId, followedId)
 * adds a single follow, and cancelFollow removes one. clear drops all of one user's rows. The
 * array form of save2DB writes a whole follow list in one transaction for the user returned by
 * AccountManager. isFollowed and findAll read the rows back.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.FollowRecord;
import com.android.zhuishushenqi.model.db.dbmodel.FollowRecordDao;
import com.sollalix.zhuishushenqi.model.Follower;
import com.sollalix.zhuishushenqi.model.User;
import com.ixlefen.AccountManager;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class FollowRecordHelper extends BaseDbHelper<FollowRecord, FollowRecordDao> {
  private static volatile FollowRecordHelper sInstance;

  public static FollowRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (FollowRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new FollowRecordHelper();
        }
      }
    }
    return sInstance;
  }

  /**
   * Both ids must be non-empty, otherwise nothing is deleted.
   */
  public void cancelFollow(String userId, String followedId) {
    boolean userIdEmpty = TextUtils.isEmpty(userId);
    if (!userIdEmpty) {
      boolean followedIdEmpty = TextUtils.isEmpty(followedId);
      if (!followedIdEmpty) {
        String sql = " delete from FollowRecord where userId = ? and followedId = ? ";
        getDao().getDatabase().execSQL(sql, new Object[] { userId, followedId });
      }
    }
  }

  /**
   * A null or empty user id is ignored, so this never deletes rows for an empty id.
   */
  public void clear(String userId) {
    boolean empty = TextUtils.isEmpty(userId);
    if (!empty) {
      String sql = " delete from FollowRecord where userId = ? ";
      getDao().getDatabase().execSQL(sql, new Object[] { userId });
    }
  }

  public List<FollowRecord> findAll(String userId) {
    // distinct removes only rows that are identical in every selected column.
    return getDao().queryBuilder().where(FollowRecordDao.Properties.UserId.eq(userId)).distinct().list();
  }

  @Override
  public FollowRecordDao getDao() {
    return mDbHelper.getSession().getFollowRecordDao();
  }

  public boolean isFollowed(String userId, String followedId) {
    // There is no empty check here. The result is true when at least one row has both ids.
    long count = getDao().queryBuilder().where(FollowRecordDao.Properties.UserId.eq(userId), FollowRecordDao.Properties.FollowedId.eq(followedId)).count();
    if (count > 0L) {
      return true;
    }
    return false;
  }

  public void save2DB(String userId, String followedId) {
    FollowRecord record = new FollowRecord();
    record.setUserId(userId);
    record.setFollowedId(followedId);
    getDao().insertOrReplace(record);
  }

  public void save2DB(final Follower[] followings) {
    // The user is read once, before the transaction, but user.getId() is called for each follower
    // inside it. A null user therefore fails on the first follower, while an empty array writes
    // nothing.
    final User user = AccountManager.getInstance().getUser();
    mDbHelper.getSession().runInTx(new Runnable() {

      @Override
      public void run() {
        int i = 0;
        int count = followings.length;
        for (; i < count; i++) {
          Follower follower = followings[i];
          FollowRecord record = new FollowRecord();
          record.setUserId(user.getId());
          record.setFollowedId(follower.get_id());
          // Writes each follower with insert-or-replace. Existing rows are not cleared first, so
          // follows missing from the array stay stored unless clear is called before this.
          getDao().insertOrReplace(record);
        }
      }
    });
  }
}
