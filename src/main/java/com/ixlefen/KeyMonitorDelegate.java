/*
 * Logs each monitoring report, then forwards it to the optional delegate KeyMonitor; while
 * delegate is null, only the log happens. SingletonHolder keeps one shared instance.
 */
package com.ixlefen;

public class KeyMonitorDelegate implements KeyMonitor {

    public KeyMonitor delegate;


    @Override
    public void reportSimple(String category, String kv, String count) {
        LogUtil.logMessages("KeyMonitor", category, kv, count);
        if (delegate != null) {
            delegate.reportSimple(category, kv, count);
        }
    }

    @Override
    public void reportDetailed(String category, String kv, String count, String info, String label) {
        // Unlike reportSimple, no fixed tag is passed; category goes first to the log.
        LogUtil.logMessages(category, kv, count, info, label);
        if (delegate != null) {
            delegate.reportDetailed(category, kv, count, info, label);
        }
    }

    public static class SingletonHolder {
        public static KeyMonitorDelegate INSTANCE = new KeyMonitorDelegate();
    }
}
