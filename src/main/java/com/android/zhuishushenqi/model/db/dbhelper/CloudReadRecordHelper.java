/*
 * Stores a reading position per book in CloudReadRecord rows: tocId, tocName, readTitle,
 * bookOrder, wordIndex and an upDateTime string. create acts as an upsert: it loads the row for
 * the book id, overwrites its fields and saves it. getCreatedCloudRecord fills the same fields
 * into a new object without saving it. Rows are looked up and removed by book id.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecordDao;
import com.ixlefen.BaseDaoHelper;
import com.ixlefen.CollectionUtils;

import java.util.List;

public class CloudReadRecordHelper extends BaseDaoHelper<CloudReadRecord, CloudReadRecordDao> {


    private static volatile CloudReadRecordHelper sInstance;

    /**
     * Double-checked locking with a volatile field gives one shared instance.
     */
    public static CloudReadRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookSyncRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new CloudReadRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public CloudReadRecordDao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getCloudReadRecordDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    /**
     * There is no empty check here, so a null or empty id goes to the query as is. The first match
     * or null is returned.
     */
    public CloudReadRecord get(String bookId) {
        List<CloudReadRecord> list = getDao().queryBuilder()
                .where(CloudReadRecordDao.Properties.BookId.eq(bookId)).list();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns null for an empty id. The result stays outside the database until a caller saves it.
     */
    public CloudReadRecord getCreatedCloudRecord(String bookId, String tocId, String tocName, String readTitle, int bookOrder, int wordIndex, String upDateTime, CloudReadRecord record) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        CloudReadRecord cloudRecord = new CloudReadRecord();
        cloudRecord.setBookId(bookId);
        cloudRecord.setTocId(tocId);
        cloudRecord.setTocName(tocName);
        cloudRecord.setReadTitle(readTitle);
        cloudRecord.setBookOrder(bookOrder);
        cloudRecord.setWordIndex(wordIndex);
        cloudRecord.setUpDateTime(upDateTime);
        return cloudRecord;
    }

    /**
     * Reusing the stored row means save receives the existing entity with every field replaced,
     * rather than a new object. A missing row starts as a new one.
     */
    public void create(String bookId, String tocId, String tocName, String readTitle, int bookOrder, int wordIndex, String upDateTime) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        CloudReadRecord cloudRecord = get(bookId);
        if (cloudRecord == null) {
            cloudRecord = new CloudReadRecord();
        }
        cloudRecord.setBookId(bookId);
        cloudRecord.setTocId(tocId);
        cloudRecord.setTocName(tocName);
        cloudRecord.setReadTitle(readTitle);
        cloudRecord.setBookOrder(bookOrder);
        cloudRecord.setWordIndex(wordIndex);
        cloudRecord.setUpDateTime(upDateTime);
        save(cloudRecord);
    }

    /**
     * Null or empty ids are skipped, and the delete names the CloudReadRecords table in raw SQL.
     */
    public void deleteByBookId(String id) {
        if (!TextUtils.isEmpty(id)) {
            String sql = " delete from CloudReadRecords where bookId = ? ";
            getDao().getDatabase().execSQL(sql, new Object[]{id});
        }
    }

}
