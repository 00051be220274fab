package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.sollalix.zhuishushenqi.ui.SplashActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The start chain as a new user meets it: the Application is created, the splash asks for the
 * user protocol, and after agreeing the home screen opens with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartChainTest {

    @Test
    public void launcherGoesThroughConsentToHome() {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the user protocol is asked first", consent);
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(splash.getClass().getSimpleName() + " starts the next screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        ViewGroup tabs = home.findViewById(com.zhuishushenqi.R.id.home_main_tab);
        assertNotNull("the home screen shows its tab bar", tabs);
        assertEquals("book city, category, welfare, shelf and mine", 5, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }

    @Test
    public void tabClickShowsItsPage() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ViewGroup bar = home.findViewById(com.zhuishushenqi.R.id.home_main_tab);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        idle();
        ViewPager pager = home.findViewById(com.zhuishushenqi.R.id.home_main_vp);
        assertEquals("the category tab shows its page", 1, pager.getCurrentItem());
    }

    @Test
    public void aSkippedSplashWhoseAdThenFinishesOpensTheHomeScreenOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().get();
        splash.showSplashFragment();
        idle();
        splash.splashFragment.finishSplash(); // the skip
        splash.splashFragment.goHome(); // the ad's finish after it
        idle();
        int homes = 0;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                homes++;
            }
        }
        assertEquals(1, homes);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
