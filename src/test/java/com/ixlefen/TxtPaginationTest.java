package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TxtPaginationTest {
    @Test
    public void splitsALocalTxtFileIntoChaptersAndPages() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int chapter = 1; chapter <= 2; chapter++) {
            text.append("第").append(chapter).append("章 开始\n");
            for (int line = 0; line < 60; line++) {
                text.append("　　这是第").append(chapter).append("章的第").append(line).append("段，用来测试分页。\n");
            }
        }
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Book book = new Book();
        book.isLocal = true;
        book.filePath = file.getPath();
        book.bookName = "book";
        book.bookMark = new Book.BookMark();

        Application context = RuntimeEnvironment.getApplication();
        ChapterData data = new ChapterCache(context).loadBook(book);
        assertNotNull(data);
        List<TxtChapter> chapters = data.getChapters();
        assertEquals(2, chapters.size());
        TxtChapter second = chapters.get(1);
        String content = data.currentText.substring((int) second.stringOffset, (int) (second.stringOffset + second.stringLength));
        assertTrue(content.contains("第2章的第59段"));

        ReaderConfig config = new ReaderConfig.Builder().build();
        Paint paint = new Paint();
        paint.setTextSize(40);
        List<TextPage> pages = new TextPageLayout(context, config)
                .layoutChapterPages(second, false, second.name, content, paint, 10, new Rect(0, 0, 600, 900));
        assertTrue(pages.size() > 1);
        StringBuilder joined = new StringBuilder();
        for (TextPage page : pages) {
            joined.append(page.text);
        }
        assertEquals(content, joined.toString());
    }
}
