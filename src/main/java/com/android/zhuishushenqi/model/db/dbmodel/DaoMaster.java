/*
 * Entry point of the greenDAO schema. It creates or drops every entity table in one pass,
 * registers each DAO class so its DaoConfig lands in daoConfigMap, and hands out DaoSession
 * objects built from that shared map and database. OpenHelper creates all tables at schema version
 * 102 on a fresh database, and DevOpenHelper handles an upgrade by dropping and recreating
 * everything. newDevSession shows the usual path: open a writable database, wrap it in a
 * DaoMaster, then open a session. A DAO added to the schema has to appear in createAllTables,
 * dropAllTables and the constructor, or its table and its config fall out of step.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Schema version kept by SQLite for this database. The constructor, both OpenHelper
     * constructors and the onCreate log message write the literal 102 rather than using this
     * constant, so changing the version means editing all of those places together.
     */
    public static final int SCHEMA_VERSION = 102;

    /**
     * Issues one CREATE TABLE per entity, in the order below. With ifNotExists false, the first
     * table that already exists makes execSQL throw and the tables after it are not created. With
     * true, existing tables are left as they are and only missing ones are added.
     */
    public static void createAllTables(Database database, boolean ifNotExists) {
        AccountInfoDao.createTable(database, ifNotExists);
        AudioHistoryRecordDao.createTable(database, ifNotExists);
        AudioReaderHistoryRecordDao.createTable(database, ifNotExists);
        BookCityInfoDao.createTable(database, ifNotExists);
        BookCityTabsInfoDao.createTable(database, ifNotExists);
        BookClickRecordDao.createTable(database, ifNotExists);
        BookDlRecordDao.createTable(database, ifNotExists);
        BookFileDao.createTable(database, ifNotExists);
        BookHelpQuestionIdsDao.createTable(database, ifNotExists);
        BookListRecordDao.createTable(database, ifNotExists);
        BookNetReadRecordDao.createTable(database, ifNotExists);
        BookReadExposureRecordDao.createTable(database, ifNotExists);
        BookReadRecordDao.createTable(database, ifNotExists);
        BookRecordV3Dao.createTable(database, ifNotExists);
        BookSubRecordDao.createTable(database, ifNotExists);
        BookSyncRecordDao.createTable(database, ifNotExists);
        BookTopicEnterRecordDao.createTable(database, ifNotExists);
        BookUnSubRecordDao.createTable(database, ifNotExists);
        BookVisitRecordDao.createTable(database, ifNotExists);
        CloudReadRecordDao.createTable(database, ifNotExists);
        CoinReadChapterRecordDao.createTable(database, ifNotExists);
        DirectAdShowBeanDao.createTable(database, ifNotExists);
        DnsCacheRecordDao.createTable(database, ifNotExists);
        DownModelRecordDao.createTable(database, ifNotExists);
        DownStateInfoDao.createTable(database, ifNotExists);
        DownloadChapterInfoDao.createTable(database, ifNotExists);
        DownloadItemDao.createTable(database, ifNotExists);
        DownloadItemInfoDao.createTable(database, ifNotExists);
        DownloadStatusRecordDao.createTable(database, ifNotExists);
        ErrorModelDao.createTable(database, ifNotExists);
        FollowRecordDao.createTable(database, ifNotExists);
        GameGiftRecordDao.createTable(database, ifNotExists);
        IntroGameInfoDao.createTable(database, ifNotExists);
        MixTocRecordDao.createTable(database, ifNotExists);
        PostAgreeRecordDao.createTable(database, ifNotExists);
        PostUsefulRecordDao.createTable(database, ifNotExists);
        ReadHistoryInfoDao.createTable(database, ifNotExists);
        RetweenRecordDao.createTable(database, ifNotExists);
        SourceRecordDao.createTable(database, ifNotExists);
        SourceWebReadRecordDao.createTable(database, ifNotExists);
        SplashRecordDao.createTable(database, ifNotExists);
        SyncAccountDao.createTable(database, ifNotExists);
        TocReadRecordDao.createTable(database, ifNotExists);
        TweetCacheDao.createTable(database, ifNotExists);
        VoteRecordDao.createTable(database, ifNotExists);
        XunFeiCurrentBeanDao.createTable(database, ifNotExists);
    }

    /**
     * Drops the same tables as createAllTables, in the same order. With ifExists true it tolerates
     * tables that were never created, while false makes the first missing table throw. Every row
     * in the dropped tables is lost.
     */
    public static void dropAllTables(Database database, boolean ifExists) {
        AccountInfoDao.dropTable(database, ifExists);
        AudioHistoryRecordDao.dropTable(database, ifExists);
        AudioReaderHistoryRecordDao.dropTable(database, ifExists);
        BookCityInfoDao.dropTable(database, ifExists);
        BookCityTabsInfoDao.dropTable(database, ifExists);
        BookClickRecordDao.dropTable(database, ifExists);
        BookDlRecordDao.dropTable(database, ifExists);
        BookFileDao.dropTable(database, ifExists);
        BookHelpQuestionIdsDao.dropTable(database, ifExists);
        BookListRecordDao.dropTable(database, ifExists);
        BookNetReadRecordDao.dropTable(database, ifExists);
        BookReadExposureRecordDao.dropTable(database, ifExists);
        BookReadRecordDao.dropTable(database, ifExists);
        BookRecordV3Dao.dropTable(database, ifExists);
        BookSubRecordDao.dropTable(database, ifExists);
        BookSyncRecordDao.dropTable(database, ifExists);
        BookTopicEnterRecordDao.dropTable(database, ifExists);
        BookUnSubRecordDao.dropTable(database, ifExists);
        BookVisitRecordDao.dropTable(database, ifExists);
        CloudReadRecordDao.dropTable(database, ifExists);
        CoinReadChapterRecordDao.dropTable(database, ifExists);
        DirectAdShowBeanDao.dropTable(database, ifExists);
        DnsCacheRecordDao.dropTable(database, ifExists);
        DownModelRecordDao.dropTable(database, ifExists);
        DownStateInfoDao.dropTable(database, ifExists);
        DownloadChapterInfoDao.dropTable(database, ifExists);
        DownloadItemDao.dropTable(database, ifExists);
        DownloadItemInfoDao.dropTable(database, ifExists);
        DownloadStatusRecordDao.dropTable(database, ifExists);
        ErrorModelDao.dropTable(database, ifExists);
        FollowRecordDao.dropTable(database, ifExists);
        GameGiftRecordDao.dropTable(database, ifExists);
        IntroGameInfoDao.dropTable(database, ifExists);
        MixTocRecordDao.dropTable(database, ifExists);
        PostAgreeRecordDao.dropTable(database, ifExists);
        PostUsefulRecordDao.dropTable(database, ifExists);
        ReadHistoryInfoDao.dropTable(database, ifExists);
        RetweenRecordDao.dropTable(database, ifExists);
        SourceRecordDao.dropTable(database, ifExists);
        SourceWebReadRecordDao.dropTable(database, ifExists);
        SplashRecordDao.dropTable(database, ifExists);
        SyncAccountDao.dropTable(database, ifExists);
        TocReadRecordDao.dropTable(database, ifExists);
        TweetCacheDao.dropTable(database, ifExists);
        VoteRecordDao.dropTable(database, ifExists);
        XunFeiCurrentBeanDao.dropTable(database, ifExists);
    }

    /**
     * Getting the writable database makes the helper create or upgrade the named file as needed.
     * Because DevOpenHelper upgrades by dropping every table, opening an older file this way
     * discards its data. Each call builds a new helper and a new master.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database writableDb = (new DaoMaster.DevOpenHelper(context, name)).getWritableDb();
        return (new DaoMaster(writableDb)).newSession();
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase, then runs the same DAO
     * registration as the Database constructor.
     */
    public DaoMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    /**
     * Registration fills daoConfigMap, which both newSession overloads hand to DaoSession. A DAO
     * left out here has no config in any session built from this master.
     */
    public DaoMaster(Database database) {
        super(database, 102);
        this.registerDaoClass(AccountInfoDao.class);
        this.registerDaoClass(AudioHistoryRecordDao.class);
        this.registerDaoClass(AudioReaderHistoryRecordDao.class);
        this.registerDaoClass(BookCityInfoDao.class);
        this.registerDaoClass(BookCityTabsInfoDao.class);
        this.registerDaoClass(BookClickRecordDao.class);
        this.registerDaoClass(BookDlRecordDao.class);
        this.registerDaoClass(BookFileDao.class);
        this.registerDaoClass(BookHelpQuestionIdsDao.class);
        this.registerDaoClass(BookListRecordDao.class);
        this.registerDaoClass(BookNetReadRecordDao.class);
        this.registerDaoClass(BookReadExposureRecordDao.class);
        this.registerDaoClass(BookReadRecordDao.class);
        this.registerDaoClass(BookRecordV3Dao.class);
        this.registerDaoClass(BookSubRecordDao.class);
        this.registerDaoClass(BookSyncRecordDao.class);
        this.registerDaoClass(BookTopicEnterRecordDao.class);
        this.registerDaoClass(BookUnSubRecordDao.class);
        this.registerDaoClass(BookVisitRecordDao.class);
        this.registerDaoClass(CloudReadRecordDao.class);
        this.registerDaoClass(CoinReadChapterRecordDao.class);
        this.registerDaoClass(DirectAdShowBeanDao.class);
        this.registerDaoClass(DnsCacheRecordDao.class);
        this.registerDaoClass(DownModelRecordDao.class);
        this.registerDaoClass(DownStateInfoDao.class);
        this.registerDaoClass(DownloadChapterInfoDao.class);
        this.registerDaoClass(DownloadItemDao.class);
        this.registerDaoClass(DownloadItemInfoDao.class);
        this.registerDaoClass(DownloadStatusRecordDao.class);
        this.registerDaoClass(ErrorModelDao.class);
        this.registerDaoClass(FollowRecordDao.class);
        this.registerDaoClass(GameGiftRecordDao.class);
        this.registerDaoClass(IntroGameInfoDao.class);
        this.registerDaoClass(MixTocRecordDao.class);
        this.registerDaoClass(PostAgreeRecordDao.class);
        this.registerDaoClass(PostUsefulRecordDao.class);
        this.registerDaoClass(ReadHistoryInfoDao.class);
        this.registerDaoClass(RetweenRecordDao.class);
        this.registerDaoClass(SourceRecordDao.class);
        this.registerDaoClass(SourceWebReadRecordDao.class);
        this.registerDaoClass(SplashRecordDao.class);
        this.registerDaoClass(SyncAccountDao.class);
        this.registerDaoClass(TocReadRecordDao.class);
        this.registerDaoClass(TweetCacheDao.class);
        this.registerDaoClass(VoteRecordDao.class);
        this.registerDaoClass(XunFeiCurrentBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // IdentityScopeType.Session caches loaded entities by key, so loading the same key again
        // in this session returns the same object instance.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to skip
        // entity caching. The database and DAO configs are the same shared ones used by
        // newSession().
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * Any upgrade through this helper deletes every row of every table listed in dropAllTables.
     */
    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(database, true);
            // This has to come after the drop, because onCreate passes ifNotExists false and any
            // table still present would make its CREATE TABLE throw.
            this.onCreate(database);
        }
    }

    /**
     * Base helper that pins the schema version to 102 and creates all tables on a fresh database;
     * subclasses decide what onUpgrade does with existing data.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 102);
        }

        public OpenHelper(Context context, String name) {
            super(context, name, 102);
        }

        /**
         * Reached for a database that has no schema yet, so the strict CREATE TABLE (ifNotExists
         * false) meets no existing tables.
         */
        @Override
        public void onCreate(Database database) {
            Log.i("greenDAO", "Creating tables for schema version 102");
            DaoMaster.createAllTables(database, false);
        }
    }
}
