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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The start chain as a new user meets it: the Application is created, the splash asks for the
 * user protocol, and after agreeing the home screen opens with its tabs.
 */
@RunWith(StartChainTest.ChainRunner.class)
public class StartChainTest {
    static final String SPLASH = "com.sollalix.zhuishushenqi.ui.SplashActivity";
    static final String HOME = "com.sollalix.zhuishushenqi.ui.home.HomeActivity";

    /** Skips the test while the chain's classes are still left out of the build (excluded-sources.txt). */
    public static class ChainRunner extends RobolectricTestRunner {
        public ChainRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        public void run(RunNotifier notifier) {
            try {
                Class.forName("com.sollalix.zhuishushenqi.MainApplication", false, getClass().getClassLoader());
                Class.forName(SPLASH, false, getClass().getClassLoader());
                Class.forName(HOME, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                notifier.fireTestIgnored(getDescription());
                return;
            }
            super.run(notifier);
        }
    }

    @Test
    public void launcherGoesThroughConsentToHome() throws Exception {
        assertEquals("com.sollalix.zhuishushenqi.MainApplication", RuntimeEnvironment.getApplication().getClass().getName());

        Activity splash = Robolectric.buildActivity(Class.forName(SPLASH).asSubclass(Activity.class)).setup().get();
        idle();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the user protocol is asked first", consent);
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(splash.getClass().getSimpleName() + " starts the next screen", next);
        assertEquals(HOME, next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(Class.forName(HOME).asSubclass(Activity.class), next).setup().get();
        idle();
        ViewGroup tabs = home.findViewById(com.zhuishushenqi.R.id.home_main_tab);
        assertNotNull("the home screen shows its tab bar", tabs);
        assertEquals("book city, category, welfare, shelf and mine", 5, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
