package com.android.zhuishushenqi.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.ixlefen.AppConfig4;
import com.ixlefen.GlobalConfig;

import android.app.Application;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A reading position saved through its helper is read back from the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TocReadRecordHelperTest {

    /** The plain application stands in for the app's own; the database reads its context from GlobalConfig. */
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
}
