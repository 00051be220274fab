package com.sollalix.zhuishushenqi.reader;

import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.chapter;
import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.idle;
import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.open;
import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.gson.JsonParser;
import com.ixlefen.AccountManager2;
import com.ixlefen.ApiError;
import com.ixlefen.ReaderManager;
import com.ixlefen.ResponseCallback;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.zhuishushenqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The txt reader menu's download button: the batch buy page of 青山剑客 (four free chapters). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReaderBuyTest {

    @Test
    public void downloadButtonOffersTheChaptersLeftAndDownloadsTheFreeBatch() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReaderBuyActivity buy = openBuy(true);
        int cached = ReaderManager.getInstance().getCachedChapterList().size();
        assertEquals("this chapter, the 3 left", 2, buy.rvBuyChapter.getAdapter().getItemCount());
        buy.rvBuyChapter.getChildAt(1).performClick();
        idle();
        assertEquals("免费下载", buy.tvChapterBuy.getText().toString());
        buy.tvChapterBuy.performClick();
        idle();
        assertEquals("支付成功，已购买所选章节", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        assertEquals("the next two chapters downloaded", cached + 2, ReaderManager.getInstance().getCachedChapterList().size());
    }

    @Test
    public void signedOutReaderIsSentToSignIn() throws Exception {
        ReaderBuyActivity buy = openBuy(false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZssqLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(buy.isFinishing());
    }

    /** The buy page that the reader's menu download button starts, loaded. */
    static ReaderBuyActivity openBuy(boolean signedIn) throws Exception {
        ReaderNewActivity reader = open().get();
        if (signedIn) {
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/sms/crypto/sendSms/13800000071").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            String code = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8"))
                    .getAsJsonObject().get("smsCode").getAsString();
            AccountManager2.getInstance().loginWithSmsCode("13800000071", code, "", new ResponseCallback<Account>() {
                public void onSuccess(Account account) {
                    UserHelper.getInstance().saveAccount(account);
                }

                public void onFailure(ApiError error) {
                }
            });
            idle();
        }
        chapter(reader, "第一章 断剑");
        tap(reader.txtReaderView);
        reader.findViewById(R.id.tv_read_opt_download).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReaderBuyActivity buy = Robolectric.buildActivity(ReaderBuyActivity.class, intent).setup().get();
        idle();
        return buy;
    }
}
