/*
 * Writes log messages to Android logcat through one shared instance. Each short method maps to a
 * logcat priority, and every tag is prefixed with this logger's own tag. Variants that take a
 * Throwable append its stack trace to the message after a newline.
 */
package com.ixlefen;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogcatLogger implements Logger {
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    /**
     * Prefix for every tag; set it to null to log callers' tags unchanged.
     */
    public String tag = "unknown";
    /**
     * Only isLoggable reads this threshold; the log methods below write at any level.
     */
    public int level = Log.WARN;

    public static LogcatLogger getInstance() {
        return INSTANCE;
    }

    @Override
    public void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    /**
     * Fatal messages use ERROR priority, the same as e.
     */
    @Override
    public void logFatal(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable t) {
        logWithThrowable(Log.DEBUG, tag, msg, t);
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        logWithThrowable(Log.ERROR, tag, msg, t);
    }

    @Override
    public void w(String tag, String msg, Throwable t) {
        logWithThrowable(Log.WARN, tag, msg, t);
    }

    @Override
    public void logFatalWithThrowable(String tag, String msg, Throwable t) {
        logWithThrowable(Log.ERROR, tag, msg, t);
    }

    @Override
    public boolean isLoggable(int level) {
        // True when the given level is at or above the threshold: with the default WARN, ERROR
        // passes and DEBUG does not.
        return (this.level <= level);
    }

    public final String prefixTag(String tag) {
        if (this.tag == null) {
            return tag;
        } else {
            // With the default tag, "net" becomes "unknown:net".
            return this.tag + ":" + tag;
        }
    }

    public final void log(int lvl, String tag, String msg) {
        Log.println(lvl, prefixTag(tag), msg);
    }

    public final void logWithThrowable(int lvl, String tag, String msg, Throwable t) {
        Log.println(lvl, prefixTag(tag), formatWithThrowable(msg, t));
    }

    public static String formatWithThrowable(String msg, Throwable t) {
        return msg + "\n" + stackTraceToString(t);
    }

    public static String stackTraceToString(Throwable t) {
        // A null throwable adds nothing, so the formatted message is just the text plus a trailing
        // newline.
        if (t == null) {
            return "";
        }

        StringWriter errors = new StringWriter();
        t.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }
}
