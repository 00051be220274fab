/*
 * Abstract base for named loggers that joins the LogSink contract with the SLF4J-style method set.
 * error, warn, info, debug and trace each have plain, format-with-arguments, throwable and Marker
 * overloads, plus matching level checks. Subclasses supply every logging method, and the base
 * keeps only the name that getName returns. Serialization stores that name, and readResolve swaps
 * the deserialized object for the logger LoggerFactory returns under it.
 */
package org.slf4j.helpers;

import com.ixlefen.LogSink;
import org.slf4j.LoggerFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;

public abstract class NamedLoggerBase implements LogSink, Serializable{
    /**
     * A fixed serialVersionUID keeps streams written by one build readable by another as long as
     * the serialized fields stay compatible.
     */
    private static final long serialVersionUID = 7535258609338176893L;
    /**
     * Public and mutable; whatever it holds when serialized is the only state that matters
     * afterwards, since readResolve looks the logger up by it.
     */
    public String name;

    @Override
    public abstract void error(String msg);

    /**
     * How a format string is combined with its arguments is left to subclasses; nothing here does
     * any formatting.
     */
    public abstract void error(String format, Object arg1);

    @Override
    public abstract void error(String format, Throwable t);

    public abstract void error(String format, Object arg1, Object arg2);

    public abstract void error(String format, Object... arguments);

    /**
     * Marker overloads take the marker first, and what a subclass does with it is not fixed here.
     */
    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1, Object arg2);

    public abstract void error(Marker marker, String format, Object... arguments);

    public abstract void error(Marker marker, String msg, Throwable t);

    @Override
    public abstract void warn(String msg);

    @Override
    public abstract void warn(String format, Object arg1);

    public abstract void warn(String format, Object... arguments);

    @Override
    public abstract void warn(String format, Object arg1, Object arg2);

    public abstract void warn(String format, Throwable t);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String format, Object... arguments);

    public abstract void warn(Marker marker, String msg, Throwable t);

    @Override
    public abstract void info(String msg);

    public abstract void info(String format, Object arg);

    public abstract void info(String format, Object arg1, Object arg2);

    public abstract void info(String format, Object... arguments);

    public abstract void info(String format, Throwable t);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1, Object arg2);

    public abstract void info(Marker marker, String format, Object... arguments);

    public abstract void info(Marker marker, String msg, Throwable t);

    /**
     * Every level has a plain check and a Marker check, and all of them are abstract.
     */
    public abstract boolean isDebugEnabled();

    public abstract boolean isErrorEnabled();

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract boolean isInfoEnabled();

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract boolean isTraceEnabled();

    public abstract boolean isTraceEnabled(Marker marker);

    public abstract boolean isWarnEnabled();

    public abstract boolean isWarnEnabled(Marker marker);

    /**
     * readResolve calls this method rather than reading the field, so a subclass that overrides
     * getName changes the lookup key.
     */
    public String getName() {
        return this.name;
    }

    @Override
    public abstract void debug(String msg);

    public abstract void debug(String format, Object arg);

    public abstract void debug(String format, Object arg1, Object arg2);

    public abstract void debug(String format, Object... arguments);

    public abstract void debug(String format, Throwable t);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String format, Object... arguments);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract void trace(String msg);

    public abstract void trace(String format, Object arg);

    public abstract void trace(String format, Object arg1, Object arg2);

    public abstract void trace(String format, Object... arguments);

    public abstract void trace(String format, Throwable t);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String format, Object... arguments);

    public abstract void trace(Marker marker, String msg, Throwable t);

    /**
     * On deserialization the caller receives whatever LoggerFactory returns for the same name,
     * not the object read from the stream.
     */
    public Object readResolve() throws ObjectStreamException {
        // Subclass state other than the name does not survive this step.
        return LoggerFactory.getLogger(getName());
    }
}
