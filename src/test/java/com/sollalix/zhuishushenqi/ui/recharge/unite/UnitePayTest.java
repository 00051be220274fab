package com.sollalix.zhuishushenqi.ui.recharge.unite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.EventBus;
import com.ixlefen.MethodMarker2;
import com.ixlefen.PayEvent;
import com.zhuishushenqi.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPackageManager;

/** Recharge: a chosen product paid through Alipay gets an order from the server, and the pay SDK answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UnitePayTest {
    private final List<PayEvent> results = new ArrayList<>();

    @MethodMarker2
    public void onPay(PayEvent event) {
        results.add(event);
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        server.BookServer.start();
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        packages.addIntentFilterForActivity(alipay, filter);

        UnitePayActivity page = Robolectric.buildActivity(UnitePayActivity.class).setup().get();
        idle();
        ((RecyclerView) page.findViewById(R.id.pay_product_recycler_view)).getChildAt(0).performClick();
        EventBus.getStore().register(this);
        page.findViewById(R.id.btn_pay).performClick();
        idle();

        assertNotNull("the server made an order", page.payOrderId);
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
