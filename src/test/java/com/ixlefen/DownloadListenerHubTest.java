package com.ixlefen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.core.cause.EndCause;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** Progress of a download counts the bytes taken, from where a resumed task stood. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadListenerHubTest {

    private final DownloadTask3 task = (DownloadTask3) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{DownloadTask3.class}, (p, m, a) -> m.getName().equals("getId") ? 7 : null);

    /** A 100-byte file in one block of which 30 bytes were taken before. */
    private final DownloadBlockInfo info = new DownloadBlockInfo() {
        final ByteRange block = new ByteRange(0, 100, 30);
        @Override public long getTotalLength() { return 100; }
        @Override public int getBlockCount() { return 1; }
        @Override public ByteRange getBlock(int index) { return block; }
    };

    private final long[] seen = new long[2];

    @Test
    public void totalProgressStartsFromTheBytesTakenNotTheFileSize() {
        DownloadListenerHub<DownloadListenerHub.TaskInfo> hub =
                new DownloadListenerHub<>(DownloadListenerHub.TaskInfo::new);
        hub.setListener(new DownloadListenerHub.DownloadListener2() {
            @Override public void onBlockStart(DownloadTask3 t, int i, ByteRange b) {}
            @Override public void onProgress(DownloadTask3 t, int i, long offset) { seen[0] = offset; }
            @Override public void onTotalProgress(DownloadTask3 t, long total) { seen[1] = total; }
            @Override public void onBlockEnd(DownloadTask3 t, @NonNull DownloadBlockInfo i, boolean p,
                    @NonNull DownloadListenerHub.TaskInfo ti) {}
            @Override public void onTaskEnd(DownloadTask3 t, EndCause c, @Nullable Exception e,
                    @NonNull DownloadListenerHub.TaskInfo ti) {}
        });
        hub.dispatchBlockEnd(task, info, false);
        hub.dispatchProgress(task, 0, 10);
        assertEquals(40, seen[0]);
        assertEquals(40, seen[1]);
    }

    @Test
    public void forwardedTaskProgressIsTheBytesTakenNotTheFileSize() {
        DownloadListenerAdapter adapter = new DownloadListenerAdapter() {
            @Override public void onTaskStart(@NonNull DownloadTask3 t, @NonNull DownloadBlockInfo i, boolean c,
                    @NonNull DownloadProgressForwarder.DownloadTaskInfo ti) {}
            @Override public void onBlockStart(@NonNull DownloadTask3 t, int i, ByteRange r, @NonNull ProgressInfo p) {}
            @Override public void onBlockProgress(@NonNull DownloadTask3 t, int i, long progress,
                    @NonNull ProgressInfo p) { seen[0] = progress; }
            @Override public void onTaskProgress(@NonNull DownloadTask3 t, long progress,
                    @NonNull ProgressInfo p) { seen[1] = progress; }
            @Override public void onTaskError(@NonNull DownloadTask3 t, @NonNull EndCause c, @Nullable Exception e,
                    @NonNull ProgressInfo p) {}
        };
        adapter.hub.dispatchBlockEnd(task, info, false);
        adapter.hub.dispatchProgress(task, 0, 10);
        assertEquals(40, seen[0]);
        assertEquals(40, seen[1]);
    }
}
