/*
 * Creates and upgrades the app's greenDAO schema, choosing which DAO tables to migrate from the
 * version the database is being upgraded from. onUpgrade hands oldVersion to getMigrateDaos, which
 * collects DAO classes in a set. migrate then passes that set as an array to MigrationHelper. A
 * fresh database instead gets every table from onCreate. Because the set drops duplicates, a DAO
 * that several schema steps name is migrated only once.
 */
package com.android.zhuishushenqi.model.db;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbmodel.AccountInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.AudioHistoryRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.AudioReaderHistoryRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookClickRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookFileDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookHelpQuestionIdsDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookListRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadExposureRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3Dao;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookTopicEnterRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookUnSubRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookVisitRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.CoinReadChapterRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.DaoMaster;
import com.android.zhuishushenqi.model.db.dbmodel.DirectAdShowBeanDao;
import com.android.zhuishushenqi.model.db.dbmodel.DnsCacheRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownStateInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadStatusRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.ErrorModelDao;
import com.android.zhuishushenqi.model.db.dbmodel.FollowRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.GameGiftRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.IntroGameInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.MixTocRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.PostAgreeRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfoDao;
import com.android.zhuishushenqi.model.db.dbmodel.RetweenRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SourceWebReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SplashRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.SyncAccountDao;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.TweetCacheDao;
import com.android.zhuishushenqi.model.db.dbmodel.XunFeiCurrentBeanDao;
import com.ixlefen.MigrationHelper;
import com.ixlefen.GlobalConfig;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.database.Database;

public class DBOpenHelper extends DaoMaster.OpenHelper {

    public DBOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * At 88 or below, all 45 imported DAOs are added and the switch matches no case. From 89 to
     * 101 the switch enters at oldVersion and falls through to 101, gathering every later step.
     * For example, oldVersion 96 adds BookSubRecordDao, then BookReadRecordDao at 97, 98 and 100
     * (kept once), then BookHelpQuestionIdsDao and ReadHistoryInfoDao, four DAOs in all. At 102 or
     * above no case matches and the set stays empty.
     */
    private Set<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>> getMigrateDaos(int oldVersion) {
        Set<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>> set = new HashSet<>();
        if (oldVersion <= 88) {
            set.add(AccountInfoDao.class);
            set.add(AudioHistoryRecordDao.class);
            set.add(AudioReaderHistoryRecordDao.class);
            set.add(BookCityInfoDao.class);
            set.add(BookClickRecordDao.class);
            set.add(BookDlRecordDao.class);
            set.add(BookFileDao.class);
            set.add(BookListRecordDao.class);
            set.add(BookReadExposureRecordDao.class);
            set.add(BookReadRecordDao.class);
            set.add(BookRecordV3Dao.class);
            set.add(BookSubRecordDao.class);
            set.add(BookSyncRecordDao.class);
            set.add(BookTopicEnterRecordDao.class);
            set.add(BookUnSubRecordDao.class);
            set.add(BookVisitRecordDao.class);
            set.add(CloudReadRecordDao.class);
            set.add(CoinReadChapterRecordDao.class);
            set.add(DnsCacheRecordDao.class);
            set.add(DownloadChapterInfoDao.class);
            set.add(DownloadItemDao.class);
            set.add(DownloadItemInfoDao.class);
            set.add(DownloadStatusRecordDao.class);
            set.add(DownModelRecordDao.class);
            set.add(DownStateInfoDao.class);
            set.add(ErrorModelDao.class);
            set.add(FollowRecordDao.class);
            set.add(GameGiftRecordDao.class);
            set.add(IntroGameInfoDao.class);
            set.add(MixTocRecordDao.class);
            set.add(PostAgreeRecordDao.class);
            set.add(PostUsefulRecordDao.class);
            set.add(ReadHistoryInfoDao.class);
            set.add(RetweenRecordDao.class);
            set.add(SourceRecordDao.class);
            set.add(SourceWebReadRecordDao.class);
            set.add(SplashRecordDao.class);
            set.add(SyncAccountDao.class);
            set.add(TocReadRecordDao.class);
            set.add(TweetCacheDao.class);
            set.add(XunFeiCurrentBeanDao.class);
            set.add(BookNetReadRecordDao.class);
            set.add(BookCityTabsInfoDao.class);
            set.add(DirectAdShowBeanDao.class);
            set.add(BookHelpQuestionIdsDao.class);
        }
        // Cases fall through on purpose: every later schema step is migrated as well
        switch (oldVersion) {
            // Entering at 89 and falling through to 101 gathers 16 distinct DAOs.
            case 89:
                set.add(TocReadRecordDao.class);
            case 90:
                set.add(BookNetReadRecordDao.class);
            case 91:
                set.add(PostAgreeRecordDao.class);
                set.add(SyncAccountDao.class);
                set.add(AccountInfoDao.class);
                set.add(BookCityInfoDao.class);
                set.add(DnsCacheRecordDao.class);
                set.add(IntroGameInfoDao.class);
            case 92:
                set.add(AudioReaderHistoryRecordDao.class);
                set.add(BookDlRecordDao.class);
                set.add(BookReadRecordDao.class);
            case 93:
                set.add(BookCityTabsInfoDao.class);
            case 94:
                set.add(DirectAdShowBeanDao.class);
            // Adds DirectAdShowBeanDao again: an upgrade from 95 starts with it here, while for
            // one from 94 or lower it is already present and the set keeps one copy.
            case 95:
                set.add(DirectAdShowBeanDao.class);
            case 96:
                set.add(BookSubRecordDao.class);
            case 97:
                // BookReadRecordDao is also added at 92, 98 and 100; whichever of these cases an
                // upgrade enters first, the table is migrated once.
                set.add(BookReadRecordDao.class);
            case 98:
                set.add(BookReadRecordDao.class);
            case 99:
                set.add(BookHelpQuestionIdsDao.class);
            case 100:
                set.add(BookReadRecordDao.class);
            // Every upgrade from 89 through 101 ends in this case, so each of them migrates
            // ReadHistoryInfoDao.
            case 101:
                set.add(ReadHistoryInfoDao.class);
        }
        return set;
    }

    private void migrate(org.greenrobot.greendao.database.Database db, int oldVersion) {
        try {
            // Migration logging follows the app's debug flag and is set again before each run.
            MigrationHelper.debug = GlobalConfig.getInstance().isDebug();
            Set<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>> set = getMigrateDaos(oldVersion);
            int size = set.size();
            @SuppressWarnings("unchecked")
            Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>[] daos = set.toArray(new Class[size]);
            MigrationHelper.migrate(db, daos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(org.greenrobot.greendao.database.Database db) {
        // ifNotExists is true, so a table that already exists is left as it is instead of causing
        // an error.
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onOpen(Database db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // newVersion is not consulted; the migration set depends on oldVersion alone.
        migrate(db, oldVersion);
    }
}
