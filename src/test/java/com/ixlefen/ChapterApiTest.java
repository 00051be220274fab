package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.Toc;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import server.BookServer;

/** The reader's table and chapter requests go through HttpClient to the book server and come back parsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChapterApiTest {
    static final String BOOK = "5e0a00000000000000000003";

    @BeforeClass
    public static void startServer() {
        BookServer.start();
    }

    static <T> ResponseCallback<T> into(CompletableFuture<T> future) {
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                future.complete(result);
            }

            @Override
            public void onFailure(ApiError error) {
                future.completeExceptionally(new AssertionError(error.getDescription()));
            }
        };
    }

    /** Waits for the answer; failures are delivered on the main looper. */
    static <T> T await(CompletableFuture<T> future) throws Exception {
        for (int i = 0; i < 2000 && !future.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void tocAndChapterArriveParsed() throws Exception {
        CompletableFuture<Toc> toc = new CompletableFuture<>();
        ChapterApi.getInstance().getToc(BOOK, BOOK, false, false, false, HttpRequestBody.HttpUiThread.ISBACKGROUND, into(toc));
        ChapterLink[] chapters = await(toc).getChapters();
        assertEquals(3, chapters.length);

        CompletableFuture<ChapterRoot> chapter = new CompletableFuture<>();
        ChapterApi.getInstance().getChapterContent(DistributeChapterManager.getInstance().getChapterUrl(null),
                Uri.encode(chapters[1].getLink()), HttpRequestBody.HttpUiThread.ISBACKGROUND, into(chapter));
        ChapterRoot root = await(chapter);
        assertEquals("第二章 老陈", root.getChapter().getTitle());
        assertTrue(root.getChapter().getContent().startsWith("老陈来的时候"));
    }
}
