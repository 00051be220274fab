package com.ixlefen;

import java.io.IOException;

/** The download engine's shared setup: its task and network checks and its settings. */
public final class DownloadEngine {

    /** Checks made before a block connects. */
    public static class Strategy {
        /** No per-task rule is set in this app: every task may connect. */
        public void inspectTask(DownloadTask3 task) throws IOException {
        }

        /** No network rule (e.g. Wi-Fi only) is set in this app: any network may be used. */
        public void inspectNetwork() throws IOException {
        }
    }

    /** The engine's settings. */
    public static class Config {
        public boolean resumeSupported = true;

        public boolean isResumeSupported() {
            return resumeSupported;
        }
    }

    private static final DownloadEngine INSTANCE = new DownloadEngine();

    private final Strategy strategy = new Strategy();
    private final Config config = new Config();

    public static DownloadEngine getInstance() {
        return INSTANCE;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public Config getConfig() {
        return config;
    }
}
