package com.sollalix.zhuishushenqi.reader;

import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.chapter;
import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.idle;
import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.jumpTo;
import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.open;
import static com.sollalix.zhuishushenqi.reader.ReaderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.gson.JsonParser;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginManager;
import com.ixlefen.ApiError;
import com.ixlefen.ReaderChargeFragment;
import com.ixlefen.ReaderManager;
import com.ixlefen.ResponseCallback;
import com.ixlefen.UserHelper;
import com.ixlefen.VerticalReaderView;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.zhuishushenqi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The txt reader menu's download button: the batch buy page of 青山剑客 (four free chapters); the page of 星港来信's
 * paid last chapter (20 书币, every user has none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReaderBuyTest {
    static ActivityController<ReaderNewActivity> paidReader;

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

    @Test
    public void aPaidChapterShowsItsBuyStateWhoseBuyIsRefusedForWantOfCoins() throws Exception {
        View page = paidChapter(true);
        assertEquals("已进入付费章节 (无广告)", ((TextView) page.findViewById(R.id.tv_chapter_type_explain)).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The buy page that the chapter opened by itself.
        }
        page.findViewById(R.id.btn_buy).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReaderBuyActivity buy = Robolectric.buildActivity(ReaderBuyActivity.class, intent).setup().get();
        idle();
        assertEquals("the price at once", "20书币", buy.tvBuyPrice.getText().toString());
        assertEquals("余额不足，充值并购买", buy.tvChapterBuy.getText().toString());
        tap(buy.tvChapterBuy);
        ReaderChargeFragment charge = (ReaderChargeFragment) buy.getSupportFragmentManager().getFragments().get(0);
        TextView product = (TextView) ((ViewGroup) charge.productContainer.getChildAt(0)).getChildAt(1);
        assertEquals("the recharge page lists its products", "600书币", product.getText().toString());
        assertTrue(product.isShown());
        assertFalse("nothing bought", buy.isFinishing());
    }

    @Test
    public void aSignedOutReaderSeesTheSignInStateOfAPaidChapter() throws Exception {
        View page = paidChapter(false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_login).getVisibility());
        page.findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZssqLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void upDownPaidChapterShowsItsSignInInTheWindowAndSigningInThereShowsItsBuy() throws Exception {
        paidReader = open("5e0a00000000000000000002");
        ReaderNewActivity reader = paidReader.get();
        chapter(reader, "第一章 来信");
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_read_setting).performClick();
        reader.findViewById(R.id.up_down).performClick();
        reader.readerMenu.dismissMenu();
        idle();
        jumpTo(reader, 2);
        View page = ((VerticalReaderView) reader.txtReaderView.absViewLayout).loadingFailLayout;
        int[] at = new int[2];
        page.findViewById(R.id.btn_login).getLocationInWindow(at);
        assertTrue("登录 lies in the window", at[1] + page.findViewById(R.id.btn_login).getHeight() <= page.getRootView().getHeight());
        tap(page.findViewById(R.id.btn_login));
        ZssqLoginActivity login = Robolectric.buildActivity(ZssqLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.iv_phone).performClick();
        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000072");
        ((EditText) login.findViewById(R.id.edit_code)).setText(smsCode("13800000072"));
        login.findViewById(R.id.btn_phone_login).performClick();
        idle();
        page = ((VerticalReaderView) reader.txtReaderView.absViewLayout).loadingFailLayout;
        assertEquals("the chapter read again shows its buy", View.VISIBLE, page.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_login).getVisibility());
        AccountManager.clearLoginState();
    }

    /** The reader left open by a test is closed: it no longer hears the buys of the next one. */
    @After
    public void closeReader() {
        if (paidReader != null) {
            paidReader.pause().stop().destroy();
            paidReader = null;
        }
    }

    /** The page of 星港来信's paid third chapter, reached through the reader's contents. */
    static View paidChapter(boolean signedIn) throws Exception {
        paidReader = open("5e0a00000000000000000002");
        ReaderNewActivity reader = paidReader.get();
        if (signedIn) {
            signIn();
        }
        chapter(reader, "第一章 来信");
        jumpTo(reader, 2);
        View page = reader.txtReaderView.getHorizontalManager().getFailView();
        assertEquals("第三章 新人", ((TextView) page.findViewById(R.id.new_reader_pay_title_tv)).getText().toString());
        return page;
    }

    /** The buy page that the reader's menu download button starts, loaded. */
    static ReaderBuyActivity openBuy(boolean signedIn) throws Exception {
        ReaderNewActivity reader = open().get();
        if (signedIn) {
            signIn();
        }
        chapter(reader, "第一章 断剑");
        tap(reader.txtReaderView);
        reader.findViewById(R.id.tv_read_opt_download).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReaderBuyActivity buy = Robolectric.buildActivity(ReaderBuyActivity.class, intent).setup().get();
        idle();
        return buy;
    }

    /** Signs a new user in with a text message's code. */
    static void signIn() throws Exception {
        LoginManager.getInstance().loginWithSmsCode("13800000071", smsCode("13800000071"), "", new ResponseCallback<Account>() {
            public void onSuccess(Account account) {
                UserHelper.getInstance().saveAccount(account);
            }

            public void onFailure(ApiError error) {
            }
        });
        idle();
    }

    /** The code that the server texts to the phone. */
    static String smsCode(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/sms/crypto/sendSms/" + phone).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("smsCode").getAsString();
    }
}
