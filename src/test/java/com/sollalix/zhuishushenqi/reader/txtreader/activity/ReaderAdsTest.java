package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixlefen.TextPage;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * An online book's pages turn past its reader ads when none comes. Its own class, so its own JVM: a local book's
 * loading left over from another test would land in this reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReaderAdsTest {

    /** An online book asks for its reader ads; none comes, so the pages turn on with the ad layers hidden. */
    @Test
    public void onlineBookTurnsPastItsNoAdPages() throws Exception {
        server.BookServer.start();
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.bookId = "5e0a00000000000000000001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderNewActivity.class)
                .putExtra(ReaderNewActivity.EXTRA_BOOK_INFO, info);
        ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class, intent).setup().get();
        TextPage first = ReaderNewActivityTest.page(reader);
        for (int i = 0; i < 4; i++) {
            ReaderNewActivityTest.swipe(reader, 0.8f, 0.2f);
            ReaderNewActivityTest.page(reader);
        }
        assertTrue(ReaderNewActivityTest.page(reader).chapter.chapterIndex > first.chapter.chapterIndex);
        assertEquals(View.GONE, reader.chapterAdLayout.getVisibility());
        assertEquals(View.GONE, reader.interstitialAdLayout.getVisibility());
    }
}
