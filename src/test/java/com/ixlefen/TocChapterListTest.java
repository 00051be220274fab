package com.ixlefen;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.TocSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The book detail page's choice of a chapter source. */
@RunWith(RobolectricTestRunner.class)
public class TocChapterListTest {

    @Test
    public void aBookOffTheShelfReadsTheVipSourceInTheVipMode() {
        BookInfo book = new BookInfo();
        book.setId("5e0a0000000000000000ff01");
        TocChapterList tocs = new TocChapterList(new BookShelfHelper(book.getId(), null));
        tocs.setBookInfo(book);
        Gson gson = new Gson();
        tocs.selectToc(Arrays.asList(gson.fromJson("{\"_id\":\"t1\",\"source\":\"other\"}", TocSummary.class),
                gson.fromJson("{\"_id\":\"t2\",\"source\":\"zhuishuvip\"}", TocSummary.class)));
        assertEquals(9, tocs.createReadRecord().readMode);
    }
}
