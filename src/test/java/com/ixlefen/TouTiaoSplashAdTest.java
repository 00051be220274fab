package com.ixlefen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The Pangle splash tells the splash screen an error apart from its timeout (code 23), as its load does. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TouTiaoSplashAdTest {

    @Test
    public void aRenderFailureIsAnErrorAndItsTimeoutFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        TouTiaoSplashAd ad = new TouTiaoSplashAd(activity, "app", "place", new FrameLayout(activity), new View(activity), 3000,
                new HashMap<>(), new TouTiaoSplashAd.SplashAdCallback() {
                    @Override public void onAdError(int errCode, String errMsg) { calls.add("error " + errCode); }
                    @Override public void onAdClick() { calls.add("click"); }
                    @Override public void onAdLoaded() { calls.add("loaded"); }
                    @Override public void onShowAdFinished() { calls.add("finished"); }
                    @Override public void onShowSuccess() { calls.add("shown"); }
                });
        calls.clear();
        ad.onSplashRenderFail(null, new CSJAdError(40029, "render failed"));
        ad.onSplashRenderFail(null, new CSJAdError(23, "timeout"));
        assertEquals(List.of("error 40029", "finished"), calls);
    }
}
