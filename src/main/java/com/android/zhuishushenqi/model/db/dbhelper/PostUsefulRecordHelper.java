/*
 * Records a useful-type integer for each user id and post id pair, through the session's
 * PostUsefulRecordDao. create builds the entity and hands it to the inherited save, and get reads
 * it back by the same two ids.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecord;
import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecordDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;

import java.util.List;

public class PostUsefulRecordHelper extends BaseDbHelper<PostUsefulRecord, PostUsefulRecordDao> {

    private static volatile PostUsefulRecordHelper sInstance;

    @Override
    public PostUsefulRecordDao getDao() {
        return mDbHelper.getSession().getPostUsefulRecordDao();
    }

    /**
     * Double-checked locking on the class; the volatile field makes a fully built helper visible
     * to the unlocked first check.
     */
    public static PostUsefulRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (PostUsefulRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new PostUsefulRecordHelper();
                }
            }
        }
        return sInstance;
    }

    public void create(String userId, String postId, int usefulType) {
        PostUsefulRecord postUsefulRecord = new PostUsefulRecord();
        postUsefulRecord.userId = userId;
        postUsefulRecord.postId = postId;
        postUsefulRecord.type = usefulType;
        // Persists through the base class's save rather than a direct DAO insert.
        save(postUsefulRecord);
    }

    public PostUsefulRecord get(String userId, String postId) {

        List<PostUsefulRecord> list = getDao()
                .queryBuilder()
                .where(PostUsefulRecordDao.Properties.UserId.eq(userId),
                        PostUsefulRecordDao.Properties.PostId.eq(postId)).list();
        if (!CollectionUtils.isEmpty(list)) {
            // Returns the first matching row, or null when that user has none for that post.
            return list.get(0);
        }
        return null;
    }
}
