/*
 * A Gson TypeAdapter that reads and writes Date, java.sql.Date or Timestamp values as strings,
 * using an ordered list of DateFormat instances. Both constructors validate the target class and
 * add a US-locale format first, then a default-locale one when the default locale differs from US.
 * Reading tries each format in order, falls back to ISO 8601, then converts to the requested
 * class; writing uses only the first format. Both paths lock the list, since DateFormat instances
 * are not thread-safe.
 */
package com.zalroro.ad.yzz.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DefaultDateTypeAdapter extends TypeAdapter<Date> {

    public final Class<? extends Date> dateType;
    /**
     * Order matters: index 0, the US-locale format, is the one write and toString use, while later
     * entries only serve as parse fallbacks.
     */
    public final List<DateFormat> formats = new ArrayList<>();

    public DefaultDateTypeAdapter(Class<? extends Date> dateType, String datePattern) {
        this.dateType = validateDateType(dateType);
        formats.add(new SimpleDateFormat(datePattern, Locale.US));
        // When the default locale is already US, the second format would duplicate the first, so
        // it is skipped.
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(new SimpleDateFormat(datePattern));
        }
    }

    @Override public Date read(JsonReader in) throws IOException {
        // JSON null yields a null Date, and nextNull consumes the token so the reader advances.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Date date = parseDate(in.nextString());
        // Identity checks suffice because validateDateType limits the final dateType to these
        // three classes, so the AssertionError branch is unreachable once construction has
        // succeeded.
        if (dateType == Date.class) {
            return date;
        } else if (dateType == Timestamp.class) {
            // The millisecond value is kept as is; for example, a parsed Date with getTime() 1000
            // becomes a Timestamp whose getTime() is also 1000.
            return new Timestamp(date.getTime());
        } else if (dateType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            throw new AssertionError();
        }
    }

    @Override public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Use the first date format to write the date
        synchronized (formats) {
            String dateFormatAsString = formats.get(0).format(value);
            out.value(dateFormatAsString);
        }
    }

    @Override public String toString() {
        DateFormat defaultFormat = formats.get(0);
        // Shows the pattern only when the first format is a SimpleDateFormat; otherwise the
        // class's simple name is shown.
        if (defaultFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ')';
        } else {
            return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ')';
        }
    }

    public DefaultDateTypeAdapter(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this.dateType = validateDateType(dateType);
        formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        // This extra format is appended only when JavaVersion.isJava9OrLater() returns true, and it
        // is tried last among the DateFormats.
        if (JavaVersion.isJava9OrLater()) {
            formats.add(PreJava9DateFormatProvider.getUsDateTimeFormat(dateStyle, timeStyle));
        }
    }

    public final Date parseDate(String s) {
        synchronized (formats) {
            // The first format that parses wins, and a ParseException just moves on to the next.
            // DateFormat.parse(String) may accept a leading part of the text and ignore what
            // follows.
            for (DateFormat dateFormat : formats) {
                try {
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
            try {
                // Last resort is ISO 8601 parsing from position 0. If that also fails, the input
                // string and its cause are wrapped in a JsonSyntaxException.
                return ISO8601Utils.parse(s, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException(s, e);
            }
        }
    }

    public static Class<? extends Date> validateDateType(Class<? extends Date> dateType) {
        // Any other class, including some other Date subclass, is rejected here, which keeps
        // read's branches complete.
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class
                    + ", or " + java.sql.Date.class + " but was " + dateType);
        }
        return dateType;
    }
}
