package com.galtedor.adsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import com.galtedor.adsdk.comm.HttpClientManager;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;
import com.galtedor.adsdk.nativ.NativeAdData;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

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

    /** A video-start report that the tracker answers gives its connection back for the next report. */
    @Test
    public void anAnsweredTrackingReportFreesItsConnection() throws Exception {
        HttpServer tracker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tracker.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        tracker.start();
        try {
            NativeAdData ad = new NativeAdData(RuntimeEnvironment.getApplication());
            EventTrack track = new EventTrack();
            track.type = TrackType.VIDEO_START.getValue();
            track.urls.add("http://127.0.0.1:" + tracker.getAddress().getPort() + "/start");
            ad.event_tracks.add(track);
            ad.onTrackVideoStart();

            OkHttpClient client = HttpClientManager.getClient();
            ConnectionPool pool = client.connectionPool();
            long end = System.currentTimeMillis() + 5000;
            while ((pool.connectionCount() == 0 || client.dispatcher().runningCallsCount() > 0)
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(pool.connectionCount(), pool.idleConnectionCount());
        } finally {
            tracker.stop(0);
        }
    }
}
