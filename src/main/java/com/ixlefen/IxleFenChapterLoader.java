package com.ixlefen;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.Chapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads partner-source chapters for the audio reader, retrying on its own single thread. */
public final class IxleFenChapterLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void load(String cbid, String ccid, ResponseCallback<Chapter> callback) {
        IxleFenChapterApi.fetchChapter(cbid, ccid, callback);
    }

    public static void execute(Context context, Runnable task) {
        EXECUTOR.execute(task);
    }
}
