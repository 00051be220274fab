/*
 * Runs LogFileManager.cleanupLogs on a given manager as a Runnable, passing any Exception to
 * FileLogger instead of letting it leave run.
 */
package com.ixlefen;

public final class CleanupTask implements Runnable {
    public final LogFileManager target;

    public CleanupTask(LogFileManager logFileManager) {
        this.target = logFileManager;
    }

    @Override
    public final void run() {
        try {
            LogFileManager.cleanupLogs(this.target);
        } catch (Exception e) {
            FileLogger.logThrowable(e);
        }
    }
}
