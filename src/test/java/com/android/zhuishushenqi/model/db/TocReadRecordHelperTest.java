package com.android.zhuishushenqi.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reading position saved through its helper is read back from the database. */
@RunWith(RobolectricTestRunner.class)
public class TocReadRecordHelperTest {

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
