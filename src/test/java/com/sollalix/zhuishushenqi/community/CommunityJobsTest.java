package com.sollalix.zhuishushenqi.community;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixlefen.AccountManager;
import com.ixlefen.AccountManager2;
import com.ixlefen.ApiError;
import com.ixlefen.ApiManager;
import com.ixlefen.ResponseCallback;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.PostPublish;
import com.sollalix.zhuishushenqi.newbookhelp.AddQuestionActivity;
import com.sollalix.zhuishushenqi.newbookhelp.ChooseQuestionTags;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpFirstPageActivity;
import com.zhuishushenqi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The community: a book's topics, a post and its comments, book help questions and answers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommunityJobsTest {
    static final String BOOK = "5e0a00000000000000000001";

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void bookCircleListsTheBooksTopics() throws Exception {
        signIn("13800000031");
        PostPublish p = ApiManager.getInstance().getApi().publishVotedPost(AccountManager.getAccount().getToken(), BOOK, "灯下读书", "今晚读到第三章", "");
        System.out.println("PUB " + p);
        Intent intent = ChannelListBookCircleActivity.createIntent(RuntimeEnvironment.getApplication(), "book", BOOK);
        Activity page = Robolectric.buildActivity(ChannelListBookCircleActivity.class, intent).setup().get();
        String t = texts(page);
        System.out.println("TEXTS " + t);
        assertTrue(t, t.contains("灯下读书"));
        Activity detail = follow(page, "灯下读书");
        System.out.println("DETAIL " + detail + " " + texts(detail));
        ((TextView) detail.findViewById(R.id.send_content)).setText("同感，第三章最好");
        detail.findViewById(R.id.commit).performClick();
        System.out.println("AFTER " + texts(detail) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the nearest clickable holder of the text and starts the activity that the click starts. */
    static Activity follow(Activity page, String text) {
        View v = find(page.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) shadowOf(next).getIntentClass(), next).setup().get();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void askAQuestion() throws Exception {
        signIn("13800000032");
        AddQuestionActivity ask = Robolectric.buildActivity(AddQuestionActivity.class).setup().get();
        ask.searchEdit.setText("有没有好看的仙侠小说");
        idle();
        ask.nextButton.performClick();
        Intent next = shadowOf(ask).getNextStartedActivity();
        System.out.println("NEXT " + next);
        ChooseQuestionTags tags = Robolectric.buildActivity(ChooseQuestionTags.class, next).setup().get();
        System.out.println("TAGS " + texts(tags));
        tags.tagFlowLayout.getChildAt(0).performClick();
        tags.publishButton.performClick();
        idle();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " next " + shadowOf(tags).getNextStartedActivity());
        NewBookHelpFirstPageActivity first = Robolectric.buildActivity(NewBookHelpFirstPageActivity.class).setup().get();
        System.out.println("FIRST " + texts(first));
    }

    static void signIn(String phone) throws Exception {
        HttpURLConnection sms = (HttpURLConnection) new URL("https://auth.novelreader.example/sms/crypto/sendSms/" + phone).openConnection();
        sms.setRequestMethod("POST");
        String code = JsonParser.parseString(new String(sms.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("smsCode").getAsString();
        AccountManager2.getInstance().loginWithSmsCode(phone, code, "", new ResponseCallback<Account>() {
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
    }

    static String texts(Activity activity) {
        idle();
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void idle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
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
