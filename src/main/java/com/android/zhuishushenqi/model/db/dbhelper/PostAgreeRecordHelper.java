/*
 * Stores and looks up records that pair an account id with a post id, through the greenDAO
 * session's PostAgreeRecordDao. Callers take the shared object from getInstance, write a pair with
 * add and read it back with get.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.PostAgreeRecord;
import com.android.zhuishushenqi.model.db.dbmodel.PostAgreeRecordDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;

import java.util.List;

public class PostAgreeRecordHelper extends BaseDbHelper<PostAgreeRecord, PostAgreeRecordDao> {

    private static volatile PostAgreeRecordHelper sInstance;

    @Override
    public PostAgreeRecordDao getDao() {
        return mDbHelper.getSession().getPostAgreeRecordDao();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * helper, and the second check inside the lock stops two threads from each creating one.
     */
    public static PostAgreeRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (PostAgreeRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new PostAgreeRecordHelper();
                }
            }
        }
        return sInstance;
    }

    public void add(String account_id, String post_id) {
        PostAgreeRecord postAgreeRecord = new PostAgreeRecord();
        postAgreeRecord.account_id = account_id;
        postAgreeRecord.post_id = post_id;
        // insertOrReplace overwrites a row with the same key instead of failing on a repeat.
        getDao().insertOrReplace(postAgreeRecord);
    }

    public PostAgreeRecord get(String account_id, String post_id) {

        List<PostAgreeRecord> list = getDao()
                .queryBuilder()
                .where(PostAgreeRecordDao.Properties.Account_id.eq(account_id),
                        PostAgreeRecordDao.Properties.Post_id.eq(post_id)).list();
        if (!CollectionUtils.isEmpty(list)) {
            // Only the first match is returned; null means the account has no record for that
            // post.
            return list.get(0);
        }
        return null;
    }
}
