package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.view.TxtReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A local txt book opens in the reader view, turns to its next chapter, and reopens at its bookmark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TxtReaderEngineTest {
    private Activity activity;

    @Test
    public void opensTurnsAndReopensAtTheBookmark() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int chapter = 1; chapter <= 3; chapter++) {
            text.append("第").append(chapter).append("章 开始\n");
            for (int line = 0; line < 80; line++) {
                text.append("　　这是第").append(chapter).append("章的第").append(line).append("段。\n");
            }
        }
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        TxtReaderView view = open(file, 0L);
        TextPage first = view.getCurrentPage();
        assertNotNull(first);
        assertTrue(first.chapter.name.startsWith("第1章"));
        assertTrue(((HorizontalReaderPresenter) view.absViewLayout).hasNextPage());
        TextPage turned = view.getCurrentPage();
        assertTrue(turned.getAbsoluteOffset() > first.getAbsoluteOffset());

        TxtReaderView reopened = open(file, turned.getAbsoluteOffset());
        assertEquals(turned.getAbsoluteOffset(), reopened.getCurrentPage().getAbsoluteOffset());
        assertEquals(turned.chapter.name, reopened.getCurrentPage().chapter.name);
    }

    /** A book whose chapters are titled "Chapter N" opens at its first chapter's title. */
    @Test
    public void namesChaptersTitledInLatinLetters() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int chapter = 1; chapter <= 3; chapter++) {
            text.append("Chapter ").append(chapter).append(" Begins\n");
            for (int line = 0; line < 80; line++) {
                text.append("　　Line ").append(line).append(" of chapter ").append(chapter).append(".\n");
            }
        }
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(open(file, 0L).getCurrentPage().chapter.name.startsWith("Chapter 1"));
    }

    private TxtReaderView open(File file, long offset) throws InterruptedException {
        TxtReaderView view = new TxtReaderView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 1920));
        ReaderListener listener = (ReaderListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ReaderListener.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    } else if (type == int.class) {
                        return 0;
                    } else if (type == int[].class) {
                        return new int[0];
                    } else if (type == ViewGroup.class) {
                        return new FrameLayout(activity);
                    }
                    return null;
                });
        ReaderConfig config = new ReaderConfig.Builder().setPageStyle(PageStyle.SLIDE).setFontSize(18)
                .setLineSpace(5).setTheme(Theme.DAY_LIGHT).build();
        Book book = new Book();
        book.isLocal = true;
        book.filePath = file.getPath();
        book.bookId = file.getPath();
        book.bookName = "book";
        book.bookMark = new Book.BookMark();
        book.bookMark.stringOffset = offset;
        book.bookMark.pagePosition = -1;
        new ChapterPage(activity, config, listener).openBook(view, book, OpenMode.NORMAL);
        // The book loads on the presenter's threads, then is paged on the main looper.
        for (int i = 0; i < 20 && view.getCurrentPage() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        return view;
    }
}
