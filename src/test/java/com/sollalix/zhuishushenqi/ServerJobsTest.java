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

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.google.gson.JsonParser;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginManager;
import com.ixlefen.ApiError;
import com.ixlefen.ResponseCallback;
import com.ixlefen.TextPage;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.model.Account;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The app's online jobs against the book server's stand-in: each shows what the server's data holds. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp")
public class ServerJobsTest {
    static final String BOOK = "5e0a00000000000000000002";
    static final String SHELF_BOOK = "5e0a00000000000000000004";

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void bookCityShowsTheServersBooksAndItsSearchBarFindsThem() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String shown = texts(home);
        assertTrue(shown, shown.contains("青山剑客"));

        ShelfJobsTest.tap(home.findViewById(R.id.search_bar_layout_v2));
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

    @Test
    public void bookAddedToTheShelfIsThereAfterTheShelfSyncs() throws Exception {
        // The user signs in with the code the server sends to the phone.
        HttpURLConnection sms = (HttpURLConnection) new URL("https://auth.novelreader.example/sms/crypto/sendSms/13800000009").openConnection();
        sms.setRequestMethod("POST");
        String code = JsonParser.parseString(new String(sms.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("smsCode").getAsString();
        LoginManager.getInstance().loginWithSmsCode("13800000009", code, "", new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                UserHelper.getInstance().saveAccount(account);
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
        idle();
        assertTrue(AccountManager.isLoggedIn());

        Intent intent = NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), SHELF_BOOK);
        Activity info = Robolectric.buildActivity(NewBookInfoActivity.class, intent).setup().get();
        idle();
        info.findViewById(R.id.book_detail_info_add).performClick();
        idle();
        // The home screen's shelf syncs with the server when it opens.
        ActivityProcessor.getInstance().initBookShelf();
        idle();
        BookReadRecord record = BookReadRecordHelper.getInstance().getOnShelf(SHELF_BOOK);
        assertTrue(record != null && !record.getDeleted());

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(3).performClick();
        idle();
        StringBuilder shelf = new StringBuilder();
        collect(home.findViewById(R.id.book_shelf_content), shelf);
        assertTrue(shelf.toString(), shelf.toString().contains("宫墙外的月亮"));
    }

    /** Runs the main looper (and the server's answers), then collects the texts the window shows. */
    static String texts(Activity activity) {
        idle();
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
