/*
 * Records which option index an account chose in a post's vote, in the VoteRecord table. create
 * writes one record through insertOrReplace, and getVoteRecords returns every record for an
 * account and post as a list.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.VoteRecord;
import com.android.zhuishushenqi.model.db.dbmodel.VoteRecordDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class VoteRecordHelper extends BaseDbHelper<VoteRecord, VoteRecordDao> {

    private static volatile VoteRecordHelper sInstance;

    public static VoteRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoteRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoteRecordHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Uses the session's VoteRecordDao when the base class has none; exceptions are printed and
     * the base value is returned.
     */
    @Override
    public VoteRecordDao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getVoteRecordDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    public void create(String account_id, String post_id, int vote_item_index) {
        VoteRecord voteRecord = new VoteRecord();
        voteRecord.account_id = account_id;
        voteRecord.post_id = post_id;
        voteRecord.vote_item_index = vote_item_index;
        // insertOrReplace overwrites a row with the same key rather than failing.
        getDao().insertOrReplace(voteRecord);
    }

    public List<VoteRecord> getVoteRecords(String account_id, String post_id) {
        return getDao()
                .queryBuilder()
                .where(VoteRecordDao.Properties.Account_id.eq(account_id),
                        VoteRecordDao.Properties.Post_id.eq(post_id)).list();
    }
}
