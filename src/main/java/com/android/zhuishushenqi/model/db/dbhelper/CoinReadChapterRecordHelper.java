/*
 * Remembers chapter ids in CoinReadChapterRecord rows, each stamped with the time it was added.
 * hasRead checks whether an id is present by counting matching rows. deleteReadRecord empties the
 * whole table once the oldest entry is more than 90 days old.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.CoinReadChapterRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CoinReadChapterRecordDao;
import com.ixlefen.BaseDaoHelper;
import com.ixlefen.CollectionUtils;

import java.util.List;

public class CoinReadChapterRecordHelper  extends BaseDaoHelper<CoinReadChapterRecord, CoinReadChapterRecordDao> {


  private static final String LAST_CLEAR_TIME = "last_clear_time";
  /**
   * 90 days in milliseconds. 90 × 24 × 60 × 60 = 7,776,000 fits in an int, and the final 1000L
   * makes the product the long value 7,776,000,000.
   */
  private static final long CLEAR_DURATION = 90 * 24 * 60 * 60 * 1000L;

  private static volatile CoinReadChapterRecordHelper sInstance;

  public static CoinReadChapterRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (CoinReadChapterRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new CoinReadChapterRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Override
  public CoinReadChapterRecordDao getDao() {
    try {
      if (super.getDao() == null) {
        return mDbHelper.getSession().getCoinReadChapterRecordDao();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.getDao();
  }

  public void addCoinReadChapter(String chapterId) {
    save(new CoinReadChapterRecord(chapterId, System.currentTimeMillis()));
  }

  /**
   * Sorting ascending puts the oldest time stamp first, so one comparison decides for the whole
   * table. Example: if the oldest entry is 91 days old, every row is deleted, including ones added
   * yesterday; at 89 days nothing is removed.
   */
  public void deleteReadRecord() {
    List<CoinReadChapterRecord> list = getDao().queryBuilder()
            .orderAsc(CoinReadChapterRecordDao.Properties.ReadTimeSTamp).list();
    if (!CollectionUtils.isEmpty(list)) {
      CoinReadChapterRecord readChapterRecord = list.get(0);
      if (readChapterRecord != null) {
        long last_clear_time = readChapterRecord.getReadTimeSTamp();
        if (System.currentTimeMillis() - last_clear_time > CLEAR_DURATION) {
          getDao().deleteAll();
        }
      }
    }
  }

  /**
   * Returns true however many rows share the id, and false when none do.
   */
  public boolean hasRead(String chapterId) {
    long count = getDao().queryBuilder()
            .where(CoinReadChapterRecordDao.Properties.ChapterId.eq(chapterId)).count();
    return count > 0;
  }
}
