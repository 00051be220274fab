package com.ixlefen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A local txt book is cut into its chapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChapterCacheTest {

    @Test
    public void aChapterKeepsItsTextAroundAnIndentedTitleLine() {
        String text = "第1章 开始\n一段正文。\n　　第2章 只是引用\n又一段正文。\n第3章 结束\n最后一段。\n";
        ChapterBlock block = new ChapterBlock();
        block.stringLength = text.length();
        ChapterCache cache = new ChapterCache(RuntimeEnvironment.getApplication());
        cache.reset();
        List<TxtChapter> chapters = cache.splitChapters(new ChapterData(), text, block, true, "UTF-8", text.length());
        TxtChapter first = chapters.get(0);
        assertEquals("\n一段正文。\n　　第2章 只是引用\n又一段正文。\n",
                text.substring((int) first.stringOffset, (int) (first.stringOffset + first.stringLength)));
    }

    @Test
    public void aSecondBookIsCutByItsOwnTitles() throws Exception {
        ChapterCache cache = new ChapterCache(RuntimeEnvironment.getApplication());
        cache.loadBook(book("第1章 开始\n正文。\n第2章 结束\n正文。\n"));
        List<TxtChapter> chapters = cache.loadBook(book("Chapter 1 Start\nText.\nChapter 2 End\nText.\n")).getChapters();
        assertEquals(2, chapters.size());
        assertEquals("Chapter 2 End", chapters.get(1).name);
    }

    @Test
    public void aBookLargerThanOneBlockKeepsAllItsChapters() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int chapter = 1; chapter <= 300; chapter++) {
            text.append("第").append(chapter).append("章 开始\n");
            for (int line = 0; line < 30; line++) {
                text.append("　　这是第").append(chapter).append("章的第").append(line).append("段。\n");
            }
        }
        List<TxtChapter> chapters = new ChapterCache(RuntimeEnvironment.getApplication()).loadBook(book(text.toString())).getChapters();
        assertEquals(300, chapters.size());
        assertEquals("第300章 开始", chapters.get(299).name);
    }

    private static Book book(String text) throws Exception {
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Book book = new Book();
        book.isLocal = true;
        book.filePath = file.getPath();
        book.bookMark = new Book.BookMark();
        return book;
    }
}
