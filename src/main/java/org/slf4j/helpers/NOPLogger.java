package org.slf4j.helpers;

import org.slf4j.Marker;

/**
 * The logger that discards everything: every level is off and every call does nothing.
 */
public class NOPLogger extends NamedLoggerBase {

    private static final long serialVersionUID = -517220405410904473L;

    public static final NOPLogger NOP_LOGGER = new NOPLogger();

    protected NOPLogger() {
        name = "NOP";
    }

    @Override
    public final void error(String msg) {
    }

    @Override
    public final void error(String format, Object arg1) {
    }

    @Override
    public final void error(String format, Throwable t) {
    }

    @Override
    public final void error(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void error(String format, Object... arguments) {
    }

    @Override
    public final void error(Marker marker, String msg) {
    }

    @Override
    public final void error(Marker marker, String format, Object arg) {
    }

    @Override
    public final void error(Marker marker, String format, Object arg1, Object arg2) {
    }

    @Override
    public final void error(Marker marker, String format, Object... arguments) {
    }

    @Override
    public final void error(Marker marker, String msg, Throwable t) {
    }

    @Override
    public final void warn(String msg) {
    }

    @Override
    public final void warn(String format, Object arg1) {
    }

    @Override
    public final void warn(String format, Object... arguments) {
    }

    @Override
    public final void warn(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void warn(String format, Throwable t) {
    }

    @Override
    public final void warn(Marker marker, String msg) {
    }

    @Override
    public final void warn(Marker marker, String format, Object arg) {
    }

    @Override
    public final void warn(Marker marker, String format, Object arg1, Object arg2) {
    }

    @Override
    public final void warn(Marker marker, String format, Object... arguments) {
    }

    @Override
    public final void warn(Marker marker, String msg, Throwable t) {
    }

    @Override
    public final void info(String msg) {
    }

    @Override
    public final void info(String format, Object arg) {
    }

    @Override
    public final void info(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void info(String format, Object... arguments) {
    }

    @Override
    public final void info(String format, Throwable t) {
    }

    @Override
    public final void info(Marker marker, String msg) {
    }

    @Override
    public final void info(Marker marker, String format, Object arg) {
    }

    @Override
    public final void info(Marker marker, String format, Object arg1, Object arg2) {
    }

    @Override
    public final void info(Marker marker, String format, Object... arguments) {
    }

    @Override
    public final void info(Marker marker, String msg, Throwable t) {
    }

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    @Override
    public final boolean isErrorEnabled(Marker marker) {
        return false;
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final boolean isInfoEnabled(Marker marker) {
        return false;
    }

    @Override
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override
    public final boolean isTraceEnabled(Marker marker) {
        return false;
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final boolean isWarnEnabled(Marker marker) {
        return false;
    }

    @Override
    public final void debug(String msg) {
    }

    @Override
    public final void debug(String format, Object arg) {
    }

    @Override
    public final void debug(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void debug(String format, Object... arguments) {
    }

    @Override
    public final void debug(String format, Throwable t) {
    }

    @Override
    public final void debug(Marker marker, String msg) {
    }

    @Override
    public final void debug(Marker marker, String format, Object arg) {
    }

    @Override
    public final void debug(Marker marker, String format, Object arg1, Object arg2) {
    }

    @Override
    public final void debug(Marker marker, String format, Object... arguments) {
    }

    @Override
    public final void debug(Marker marker, String msg, Throwable t) {
    }

    @Override
    public final boolean isDebugEnabled(Marker marker) {
        return false;
    }

    @Override
    public final void trace(String msg) {
    }

    @Override
    public final void trace(String format, Object arg) {
    }

    @Override
    public final void trace(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void trace(String format, Object... arguments) {
    }

    @Override
    public final void trace(String format, Throwable t) {
    }

    @Override
    public final void trace(Marker marker, String msg) {
    }

    @Override
    public final void trace(Marker marker, String format, Object arg) {
    }

    @Override
    public final void trace(Marker marker, String format, Object arg1, Object arg2) {
    }

    @Override
    public final void trace(Marker marker, String format, Object... arguments) {
    }

    @Override
    public final void trace(Marker marker, String msg, Throwable t) {
    }
}
