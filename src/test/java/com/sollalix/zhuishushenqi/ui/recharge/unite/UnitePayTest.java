package com.sollalix.zhuishushenqi.ui.recharge.unite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixlefen.EventBus;
import com.ixlefen.OnEvent;
import com.ixlefen.PayEvent;
import com.sollalix.zhuishushenqi.DiscoverJobsTest;
import com.sollalix.zhuishushenqi.MoreJobsTest;
import com.sollalix.zhuishushenqi.ShelfJobsTest;
import com.sollalix.zhuishushenqi.community.CommunityJobsTest;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.zhuishushenqi.R;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Recharge: a chosen product (or a web page's recharge command) paid through Alipay gets an order from the server, and the pay SDK answers unpaid; a charge push opens the page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UnitePayTest {
    private final List<PayEvent> results = new ArrayList<>();

    @OnEvent
    public void onPay(PayEvent event) {
        results.add(event);
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        installAlipay();
        UnitePayActivity page = Robolectric.buildActivity(UnitePayActivity.class).setup().get();
        idle();
        // Only the coin products are offered, not the member ones.
        RecyclerView list = page.findViewById(R.id.pay_product_recycler_view);
        assertEquals(2, page.adapter.getItems().size());
        assertEquals("600书币", ((TextView) list.getChildAt(0).findViewById(R.id.tv_charge_currency)).getText().toString());
        list.getChildAt(0).performClick();
        EventBus.getStore().register(this);
        page.findViewById(R.id.btn_pay).performClick();
        idle();

        assertNotNull("the server made an order", page.payOrderId);
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aPayWayIsChosenByItsNameAndTheTitleBarsBackLeaves() throws Exception {
        installAlipay();
        UnitePayActivity page = Robolectric.buildActivity(UnitePayActivity.class).setup().get();
        idle();
        ShelfJobsTest.tap(CommunityJobsTest.find(page.findViewById(R.id.ll_payment_container), "微信"));
        assertEquals("weixinpay", page.selectedPayment);
        ArrayList<View> up = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ShelfJobsTest.tap(up.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void theAlipayActivityLinkShowsItsWordAndOpensItsPicture() throws Exception {
        installAlipay();
        MoreJobsTest.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ShelfJobsTest.tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(4));
        ShelfJobsTest.tap(home.findViewById(R.id.user_account_charge));
        UnitePayActivity page = (UnitePayActivity) DiscoverJobsTest.start(home);
        idle();
        ShelfJobsTest.tap(CommunityJobsTest.find(page.getWindow().getDecorView(), "支付宝活动"));
        Dialog picture = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) picture.findViewById(R.id.iv_img)).getDrawable());
        ShelfJobsTest.tap(picture.findViewById(R.id.cancel));
        assertFalse(picture.isShowing());
    }

    @Test
    public void webPageRechargeCommandOrdersAndAnswersUnpaid() throws Exception {
        installAlipay();
        MoreJobsTest.signIn();
        ZssqWebData data = new ZssqWebData();
        data.setTitle("充值");
        data.setUrl("https://h5.app.example/charge");
        ZssqWebActivity web = Robolectric.buildActivity(ZssqWebActivity.class, new Intent().putExtra("zssq_web_data", data)).setup().get();
        EventBus.getStore().register(this);
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "jsbridge://recharge?param="
                + URLEncoder.encode("{\"productId\":\"coin-600\",\"productType\":\"normal\",\"payType\":\"alipay\"}", "UTF-8"));
        idle();

        assertNull("no 发起支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, results.size());
        assertTrue("the pay SDK answered unpaid", results.get(0).isCancelled());
    }

    @Test
    public void chargePushOpensTheRechargePage() throws Exception {
        server.BookServer.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Intent push = new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage("task", "message",
                "{\"type\":\"charge\",\"data\":\"\",\"title\":\"充值\",\"body\":\"书币限时加赠\"}".getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildService(GeTuiIntentService.class, push).create().startCommand(0, 1);
        idle();
        NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Intent tapped = shadowOf(shadowOf(notices).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(UnitePayActivity.class.getName(), tapped.getComponent().getClassName());
    }

    private static void installAlipay() {
        server.BookServer.start();
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        packages.addIntentFilterForActivity(alipay, filter);
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
