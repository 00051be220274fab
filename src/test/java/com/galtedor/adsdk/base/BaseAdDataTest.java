package com.galtedor.adsdk.base;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;
import com.galtedor.adsdk.nativ.NativeAdData;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdDataTest {

    /** The old player's release runs on the worker only after the view is built again. */
    @Test
    public void aLateReleaseOfTheOldPlayerLeavesTheNewPlayer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NativeAdData ad = new NativeAdData(context);
        ad.getVideoView(context);

        // Hold all three work threads so the releases wait in the queue.
        final CountDownLatch busy = new CountDownLatch(3);
        final CountDownLatch gate = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            ThreadPoolHolder.getWorkExecutor().execute(() -> {
                busy.countDown();
                try {
                    gate.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        busy.await(5, TimeUnit.SECONDS);
        ad.destroy();
        ad.getVideoView(context);
        gate.countDown();
        // Once all three threads meet here, every queued release has run.
        final CyclicBarrier drained = new CyclicBarrier(4);
        for (int i = 0; i < 3; i++) {
            ThreadPoolHolder.getWorkExecutor().execute(() -> {
                try {
                    drained.await();
                } catch (Exception ignored) {
                }
            });
        }
        drained.await(5, TimeUnit.SECONDS);

        Field player = BaseAdData.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        assertNotNull(player.get(ad));
    }
}
