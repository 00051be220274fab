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
import com.sollalix.zhuishushenqi.newbookhelp.AddAnswerActivity;
import com.sollalix.zhuishushenqi.newbookhelp.AddBookActivity;
import com.sollalix.zhuishushenqi.newbookhelp.AddBookSearchActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpQuestionDetailActivity;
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

    @org.junit.Ignore @Test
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
        Activity q = follow(first, "有没有好看的仙侠小说?");
        System.out.println("Q " + q + " " + texts(q));
        ((NewBookHelpQuestionDetailActivity) q).answerButton.performClick();
        Intent a = shadowOf(q).getNextStartedActivity();
        AddAnswerActivity answer = Robolectric.buildActivity(AddAnswerActivity.class, a).setup().get();
        answer.addBookButton.performClick();
        Intent b = shadowOf(answer).getNextStartedActivity();
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class, b).setup().get();
        System.out.println("ADD " + texts(add));
        add.searchInputLayout.performClick();
        AddBookSearchActivity search = Robolectric.buildActivity(AddBookSearchActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        AddBookSearchActivity.getSearchEdit(search).setText("青山剑客");
        AddBookSearchActivity.getSearchEdit(search).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        System.out.println("SEARCH " + texts(search));
        shadowOf(AddBookSearchActivity.getResultList(search)).performItemClick(0);
        idle();
        System.out.println("ANSWER " + texts(answer) + " text " + answer.editText.getText());
        answer.editText.append("这本写得好");
        shadowOf(answer).clickMenuItem(0x7f0f0001);
        idle();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity q2 = Robolectric.buildActivity(NewBookHelpQuestionDetailActivity.class, q.getIntent()).setup().get();
        System.out.println("Q2 " + texts(q2));
        android.widget.ListView lv = ((NewBookHelpQuestionDetailActivity) q2).listView;
        System.out.println("LV " + lv.getAdapter().getCount() + " children " + lv.getChildCount() + " shown " + lv.isShown());
        for (int i = 0; i < lv.getAdapter().getCount(); i++) { View v = lv.getAdapter().getView(i, null, lv); StringBuilder sb = new StringBuilder(); collect2(v, sb); System.out.println("ROW " + i + " " + sb); }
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

    static void collect2(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect2(((ViewGroup) view).getChildAt(i), out);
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
