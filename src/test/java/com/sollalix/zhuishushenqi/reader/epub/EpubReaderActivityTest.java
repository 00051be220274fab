package com.sollalix.zhuishushenqi.reader.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.ixlefen.ReaderLauncher;
import com.peltario.epubreader.view.BookView;
import com.zhuishushenqi.R;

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
import java.util.Collections;

/**
 * The book server's epub book, on the shelf, opens in the epub reader (its contents and chapter file come from the
 * server), turns a page, and after going back reopens at that page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EpubReaderActivityTest {

    @Test
    public void epubChapterOpensTurnsAndReopensAtThePage() throws Exception {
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

        ActivityController<EpubReaderActivity> controller = Robolectric.buildActivity(EpubReaderActivity.class, intent).setup();
        idle(controller.get());
        BookView view = controller.get().findViewById(R.id.bookView);
        assertEquals("the first chapter opens on its cover", 0, view.getCurrentPageIndex());
        swipe(view);
        idle(controller.get());
        int turned = view.getCurrentPageIndex();
        assertTrue(turned > 0);
        controller.get().onBackPressed();
        idle(controller.get());
        controller.pause().stop().destroy();

        EpubReaderActivity reopened = Robolectric.buildActivity(EpubReaderActivity.class, intent).setup().get();
        idle(reopened);
        assertEquals(turned, ((BookView) reopened.findViewById(R.id.bookView)).getCurrentPageIndex());
    }

    private static void swipe(View view) {
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, view.getWidth() * (0.8f - 0.12f * i), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, view.getWidth() * 0.2f, y, 0));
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
