package com.android.zhuishushenqi.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookHelpQuestionIdsDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DaoMaster;
import com.android.zhuishushenqi.model.db.dbmodel.DirectAdShowBeanDao;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.ixlefen.AppEnvironment;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ReadRecordManager;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The database keeps what the app writes: a reading position, the tables over an upgrade, a shelf change for its sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TocReadRecordHelperTest {

    /** The plain application stands in for the app's own; the database reads its context from GlobalConfig. */
    @Before
    public void setUp() {
        GlobalConfig.setDelegate((AppEnvironment) Proxy.newProxyInstance(AppEnvironment.class.getClassLoader(),
                new Class<?>[]{AppEnvironment.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "getContext", "getApplication" -> RuntimeEnvironment.getApplication();
                    case "isDebug" -> false;
                    default -> null;
                }));
    }

    @Test
    public void savedRecordIsReadBack() {
        TocReadRecordHelper helper = TocReadRecordHelper.getInstance();
        helper.create("book-1", "toc-1", "source", "Chapter 3", 3, 120);
        // Empties the session's cache, so the record comes back from SQLite.
        DBHelper.getInstance().getSession().clear();

        TocReadRecord record = helper.getBookRecordIds("book-1");
        assertNotNull(record);
        assertEquals("toc-1", record.getToc_id());
        assertEquals("Chapter 3", record.getChapter_title());
        assertEquals(3, record.getChapterIndex());
        assertEquals(120, record.getCharIndex());
    }

    @Test
    public void aSecondSavedPositionKeepsTheBooksSource() {
        ReadRecordManager.getInstance().saveReadRecord("book-2", "toc-2", 1, 0, 0, 0, "Chapter 1");
        ReadRecordManager.getInstance().saveReadRecord("book-2", "toc-2", 2, 40, 0, 0, "Chapter 2");
        assertEquals("toc-2", CloudReadRecordHelper.getInstance().get("book-2").getTocId());
    }

    @Test
    public void anUpgradeFromVersion88HasTheTablesAddedSince() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = app.openOrCreateDatabase("v88.db", 0, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        DirectAdShowBeanDao.dropTable(new StandardDatabase(old), false);
        BookHelpQuestionIdsDao.dropTable(new StandardDatabase(old), false);
        old.setVersion(88);
        old.close();

        Database db = new DBOpenHelper(app, "v88.db").getWritableDb();
        for (String table : new String[]{DirectAdShowBeanDao.TABLENAME, BookHelpQuestionIdsDao.TABLENAME}) {
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM \"" + table + "\"", null);
            cursor.moveToFirst();
            assertEquals(table, 0, cursor.getInt(0));
            cursor.close();
        }
    }

    @Test
    public void aShelfChangeMadeSignedOutIsSyncedForTheUser() {
        BookSyncRecordHelper helper = BookSyncRecordHelper.getInstance();
        helper.create("", "book-1", 1);

        List<BookSyncRecord> records = helper.find("user-1", 1);
        assertEquals(1, records.size());
        assertEquals("book-1", records.get(0).getBookId());
    }
}
