package com.sollalix.zhuishushenqi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoadingProgressViewTest {

    /** A finished load fills the bar, hides it and tells its listener. */
    @Test
    public void finishingHidesTheBarAndTellsTheListener() {
        LoadingProgressView bar = new LoadingProgressView(RuntimeEnvironment.getApplication(), null);
        boolean[] completed = {false};
        bar.startLoading();
        bar.finishLoading(() -> completed[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(completed[0]);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
