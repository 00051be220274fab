package com.android.zhuishushenqi.model.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookHelpQuestionIdsDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DaoMaster;
import com.android.zhuishushenqi.model.db.dbmodel.DirectAdShowBeanDao;
import com.ixlefen.AppConfig4;
import com.ixlefen.GlobalConfig;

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

/** The database keeps what the app writes: over an upgrade, and for the shelf sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbMendsTest {

    @Before
    public void setUp() {
        GlobalConfig.setDelegate((AppConfig4) Proxy.newProxyInstance(AppConfig4.class.getClassLoader(),
                new Class<?>[]{AppConfig4.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "getContext", "getApplication" -> RuntimeEnvironment.getApplication();
                    case "isDebug" -> false;
                    default -> null;
                }));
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
