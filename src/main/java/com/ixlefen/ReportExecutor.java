package com.ixlefen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The report uploader's single worker thread: reports are stored and buffered in order. */
public final class ReportExecutor {
    private static final ReportExecutor INSTANCE = new ReportExecutor();

    private final ExecutorService service = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ReportExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public static ReportExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        service.execute(task);
    }
}
