package com.android.zhuishushenqi.module.audio.chapter.loc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.ixlefen.AppEnvironment;
import com.ixlefen.ChapterBlock;
import com.ixlefen.ChapterData;
import com.ixlefen.GlobalConfig;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A local txt book is split into blocks and chapters for listening. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalBookDivideTest {

    @Before
    public void setUp() {
        GlobalConfig.setDelegate((AppEnvironment) Proxy.newProxyInstance(AppEnvironment.class.getClassLoader(),
                new Class<?>[]{AppEnvironment.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "getContext", "getApplication" -> RuntimeEnvironment.getApplication();
                    case "isDebug" -> false;
                    default -> null;
                }));
    }

    @Test
    public void aBookLargerThanOneBlockIsDividedWithAllItsText() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 300; i++) {
            text.append("第").append(i).append("章 标题\n");
            for (int j = 0; j < 20; j++) {
                text.append("这是一段正文，用来测试本地书的分块。\n");
            }
        }
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Book book = new Book();
        book.filePath = file.getPath();
        book.bookName = "本地书";
        book.bookMark = new Book.BookMark();

        ChapterData data = new LBuffLdr().divideBook(book, new ChapterData());

        assertNotNull("the book is divided", data.blocks);
        assertEquals(2, data.blocks.size());
        int chapters = 0;
        long covered = 0;
        for (ChapterBlock block : data.blocks) {
            chapters += block.chapters.size();
            for (TxtChapter chapter : block.chapters) {
                covered += chapter.name.length() + chapter.stringLength;
            }
        }
        assertEquals(300, chapters);
        assertEquals("every character is in a chapter", text.length(), covered);
        assertNotNull("the first block's text is read", data.currentText);
    }

    @Test
    public void aMatchSkippedForItsIndentDoesNotCutThePreviousChapter() {
        String content = "第1章 开始\n正文一。\n  第2章 缩进\n正文二。\n第3章 结束\n正文三。\n";
        ChapterBlock block = new ChapterBlock();
        block.stringLength = content.length();
        ChapterData data = new ChapterData();
        data.blocks = new ArrayList<>();
        data.blocks.add(block);

        List<TxtChapter> chapters = new LChapDivider().divideChapters(data, content, block, true, "UTF-8", content.length());

        assertEquals(2, chapters.size());
        TxtChapter first = chapters.get(0);
        String body = content.substring((int) first.stringOffset, (int) (first.stringOffset + first.stringLength));
        assertEquals("\n正文一。\n  第2章 缩进\n正文二。\n", body);
    }
}
