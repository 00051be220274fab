package com.android.zhuishushenqi.module.homebookcity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

/** The book city's video row takes the book's video; a tap on start plays it: prepared, playing, then completed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CustomBookVideoViewTest {

    @Test
    public void bookCityVideoPlaysToItsEnd() throws Exception {
        server.BookServer.start();
        View home = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        CustomBookVideoView video = null;
        for (int i = 0; i < 40 && video == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            video = find(home);
        }
        assertNotNull("the book city shows the video row", video);
        assertEquals("http://statics.novelreader.example/video/5e0a00000000000000000001.mp4", video.srcUrl);
        video.H.performClick();
        assertEquals("playing", 3, video.E);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("completed", 6, video.E);
    }

    private static CustomBookVideoView find(View view) {
        if (view instanceof CustomBookVideoView) {
            return (CustomBookVideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CustomBookVideoView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
