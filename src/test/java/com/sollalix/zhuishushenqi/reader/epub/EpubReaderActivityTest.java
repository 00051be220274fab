package com.sollalix.zhuishushenqi.reader.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.ixlefen.ListViewProvider;
import com.ixlefen.ReaderLauncher;
import com.peltario.epubreader.view.BookView;
import com.peltario.epubreader.view.BookViewManager;
import com.zhuishushenqi.R;

import net.nightwhistler.htmlspanner.ui.BLTextPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The book server's epub book, on the shelf, opens in the epub reader (its contents and chapter file come from the
 * server) on the first chapter's cover with the book's title, turns to the chapter's text, and after going back
 * reopens at that page; a jump from the contents closes them and shows that chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EpubReaderActivityTest {

    @Test
    public void epubChapterOpensTurnsAndReopensAtThePage() throws Exception {
        Intent intent = shelfIntent();
        ActivityController<EpubReaderActivity> controller = Robolectric.buildActivity(EpubReaderActivity.class, intent).setup();
        idle(controller.get());
        BookView view = controller.get().findViewById(R.id.bookView);
        assertTrue("the first chapter opens on its cover", shownPage(view).isCoverPage);
        assertTrue("the cover shows the book's title", darkPixels(view.getBookViewSnapshot()) > 100);
        swipe(view);
        idle(controller.get());
        int turned = view.getCurrentPageIndex();
        assertTrue(turned > 0);
        assertFalse("a swipe shows the chapter's text", shownPage(view).getTextLineList().isEmpty());
        controller.get().onBackPressed();
        idle(controller.get());
        controller.pause().stop().destroy();

        EpubReaderActivity reopened = Robolectric.buildActivity(EpubReaderActivity.class, intent).setup().get();
        idle(reopened);
        assertEquals(turned, ((BookView) reopened.findViewById(R.id.bookView)).getCurrentPageIndex());
    }

    @Test
    public void aJumpFromTheContentsClosesThemAndShowsTheChapter() throws Exception {
        EpubReaderActivity reader = Robolectric.buildActivity(EpubReaderActivity.class, shelfIntent()).setup().get();
        idle(reader);
        BookView view = reader.findViewById(R.id.bookView);
        tap(view, 0.5f);
        idle(reader);
        ArrayList<View> found = new ArrayList<>();
        reader.getWindow().getDecorView().findViewsWithText(found, "目录", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ListView contents = ListViewProvider.getInstance().getListView();
        assertTrue(contents.isShown());
        contents.performItemClick(contents.getChildAt(2), 2, 2);
        idle(reader);
        assertFalse("the contents close", contents.isShown());
        assertEquals(2, reader.currentFile.index);
        assertFalse(shownPage(view).getTextLineList().isEmpty());
    }

    @Test
    public void aTurnBackOnTheBooksFirstPageLeavesTheNextChapterReachable() throws Exception {
        EpubReaderActivity reader = Robolectric.buildActivity(EpubReaderActivity.class, shelfIntent()).setup().get();
        idle(reader);
        BookView view = reader.findViewById(R.id.bookView);
        swipe(view, 0.2f, 0.12f);
        idle(reader);
        for (int i = 0; i < 30 && reader.currentFile.index == 0; i++) {
            swipe(view);
            idle(reader);
        }
        assertEquals(1, reader.currentFile.index);
    }

    @Test
    public void leavingAfterAChapterChangeKeepsThatChapterInTheReadHistory() throws Exception {
        EpubReaderActivity reader = Robolectric.buildActivity(EpubReaderActivity.class, shelfIntent()).setup().get();
        idle(reader);
        reader.onChapterChangeRequest(2);
        idle(reader);
        reader.onBackPressed();
        idle(reader);
        assertEquals(2, ReadHistoryInfoHelper.getInstance().findReadHistory("5e0a00000000000000000005").getLast_Chapter());
    }

    /** The intent with which the shelf opens the server's epub book. */
    private static Intent shelfIntent() {
        server.BookServer.start();
        BookReadRecord record = new BookReadRecord();
        record.setBook_id("5e0a00000000000000000005");
        record.setToc_id("5e0a00000000000000000005");
        record.setTitle("灯塔日志");
        record.setContentType("epub");
        BookReadRecordHelper.getInstance().insertOrReplace(Collections.singletonList(record));
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderLauncher.with(shelf, null).open(record);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpubReaderActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The page the reader shows (its page numbers count from 1). */
    private static BLTextPage shownPage(BookView view) {
        return view.getPageList().get(BookViewManager.getInstance().getCurrentPageNumber() - 1);
    }

    private static int darkPixels(Bitmap bitmap) {
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                dark += Color.red(bitmap.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        return dark;
    }

    private static void tap(View view, float across) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * across, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() * across, view.getHeight() / 2f, 0));
    }

    private static void swipe(View view) {
        swipe(view, 0.8f, -0.12f);
    }

    /** A swipe from the given share of the width, moving by the given share in each of five steps. */
    private static void swipe(View view, float from, float step) {
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, view.getWidth() * (from + step * i), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, view.getWidth() * (from + step * 5), y, 0));
    }

    /** Runs the looper, gives the reader's threads time, and draws the window as the screen's frames do. */
    private static void idle(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }
}
