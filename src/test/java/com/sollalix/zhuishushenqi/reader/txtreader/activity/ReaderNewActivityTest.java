package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.ixlefen.LocalBookAdapter;
import com.ixlefen.TextPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** A txt file of the local books opens in the reader, swipes turn its pages into the next chapter, and reopening shows that page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderNewActivityTest {

    @Test
    public void localTxtOpensTurnsAndReopensAtThePage() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int chapter = 1; chapter <= 2; chapter++) {
            text.append("第").append(chapter).append("章 开始\n");
            for (int line = 0; line < 60; line++) {
                text.append("　　这是第").append(chapter).append("章的第").append(line).append("段文字。\n");
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Activity localBooks = Robolectric.buildActivity(Activity.class).setup().get();
        new LocalBookAdapter(null).openLocalBook(localBooks, new TxtFileWrapper(file, false), 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ActivityController<ReaderNewActivity> controller = Robolectric.buildActivity(ReaderNewActivity.class, intent).setup();
        TextPage first = page(controller.get());
        assertTrue(first.text, first.text.contains("第0段"));
        swipe(controller.get(), 0.8f, 0.2f);
        TextPage turned = page(controller.get());
        assertTrue(turned.getAbsoluteOffset() > first.getAbsoluteOffset());
        // On into the second chapter, and a page further there.
        for (int i = 0; i < 20 && page(controller.get()).chapter.chapterIndex == 0; i++) {
            swipe(controller.get(), 0.8f, 0.2f);
        }
        TextPage second = page(controller.get());
        swipe(controller.get(), 0.8f, 0.2f);
        turned = page(controller.get());
        assertEquals(1, turned.chapter.chapterIndex);
        assertTrue(turned.getAbsoluteOffset() > second.getAbsoluteOffset());
        controller.pause().stop().destroy();

        ReaderNewActivity reopened = Robolectric.buildActivity(ReaderNewActivity.class, intent).setup().get();
        assertEquals(turned.getAbsoluteOffset(), page(reopened).getAbsoluteOffset());
    }

    static TextPage page(ReaderNewActivity reader) throws InterruptedException {
        for (int i = 0; i < 40 && reader.txtReaderView.getCurrentPage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(reader.txtReaderView.getCurrentPage());
        return reader.txtReaderView.getCurrentPage();
    }

    static void swipe(ReaderNewActivity reader, float from, float to) {
        drag(reader, from, to, false);
    }

    /** A drag from and to those shares of the reader's width through its middle (vertical: of its height). */
    public static void drag(ReaderNewActivity reader, float from, float to, boolean vertical) {
        View view = reader.txtReaderView;
        int size = vertical ? view.getHeight() : view.getWidth();
        float across = (vertical ? view.getWidth() : view.getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float at = size * (from + (to - from) * Math.min(i, 5) / 5);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, vertical ? across : at, vertical ? at : across, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
