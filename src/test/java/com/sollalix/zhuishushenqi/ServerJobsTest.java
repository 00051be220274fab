package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlefen.TextPage;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.zhuishushenqi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

/** The app's online jobs against the book server's stand-in: each shows what the server's data holds. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp")
public class ServerJobsTest {
    static final String BOOK = "5e0a00000000000000000002";

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void bookCityShowsTheServersBooksAndItsSearchBarFindsThem() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String shown = texts(home);
        assertTrue(shown, shown.contains("青山剑客"));

        home.findViewById(R.id.search_bar_layout_v2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchMainActivity.class, next).setup().get();
        texts(search);
        ((TextView) search.findViewById(R.id.search_input_edit)).setText("星港");
        search.findViewById(R.id.tv_search).performClick();
        shown = texts(search);
        assertTrue(shown, shown.contains("星港来信") && !shown.contains("小城花事"));
    }

    @Test
    public void bookInfoShowsTheServersBookAndReadsItsFirstChapter() {
        Intent intent = NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), BOOK);
        Activity info = Robolectric.buildActivity(NewBookInfoActivity.class, intent).setup().get();
        String shown = texts(info);
        assertTrue(shown, shown.contains("星港来信") && shown.contains("周远航"));

        info.findViewById(R.id.book_detail_info_search).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class, next).setup().get();
        texts(reader);
        TextPage page = reader.txtReaderView.getCurrentPage();
        assertEquals("第一章 来信", page.chapter.name);
        assertTrue(page.text, page.text.startsWith("陆迟在储物柜里发现一个信封"));
    }

    /** Runs the main looper (and the server's answers) for a while, then collects the texts the window shows. */
    static String texts(Activity activity) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
