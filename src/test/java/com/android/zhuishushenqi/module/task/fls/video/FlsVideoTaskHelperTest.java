package com.android.zhuishushenqi.module.task.fls.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 看视频赚金币 waits for a video; a wait the user cancelled leaves the next tap's wait working. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FlsVideoTaskHelperTest {

    @Test
    public void videoIsAwaitedAgainAfterACancelledWait() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlsVideoTaskHelper.INSTANCE.loadVideo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        FlsVideoTaskHelper.INSTANCE.loadVideo(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The stand-in ad services have no video, so the second wait ends with this toast.
        assertEquals("暂时没有小视频，请稍后再试~", ShadowToast.getTextOfLatestToast());
    }
}
