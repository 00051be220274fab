package com.zalroro.ad.yzz.gson;

import com.zalroro.ad.yzz.gson.stream.JsonToken;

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

public final class DefaultDateTypeAdapter extends q<Date> {

    public final Class<? extends Date> dateType;
    /**
     * Order matters. Index 0 is the only format used for writing, and parsing takes the first
     * format that succeeds. DateFormat is not thread-safe, so every use locks this list.
     */
    public final List<DateFormat> formats = new ArrayList<>();

    public DefaultDateTypeAdapter(Class<? extends Date> dateType, String datePattern) {
        this.dateType = validateDateType(dateType);
        // The US pattern comes first so written dates do not depend on the device locale. The
        // default-locale copy is added only when it differs, so no format is tried twice.
        formats.add(new SimpleDateFormat(datePattern, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(new SimpleDateFormat(datePattern));
        }
    }

    @Override public Date a(com.zalroro.ad.yzz.gson.v.a_2 in) throws IOException {
        if (in.t() == JsonToken.NULL) {
            in.q();
            return null;
        }
        Date date = parseDate(in.r());
        if (dateType == Date.class) {
            return date;
        } else if (dateType == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (dateType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            // Unreachable, because validateDateType admits only these three classes.
            throw new AssertionError();
        }
    }

    @Override public void a(com.zalroro.ad.yzz.gson.v.b out, Date value) throws IOException {
        if (value == null) {
            out.k();
            return;
        }

        // Use the first date format to write the date
        synchronized (formats) {
            String dateFormatAsString = formats.get(0).format(value);
            out.d(dateFormatAsString);
        }
    }

    @Override public String toString() {
        DateFormat defaultFormat = formats.get(0);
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
        // This extra format is appended only when com.zalroro.ad.yzz.gson.t.d.c() returns true, and it
        // is tried last among the DateFormats.
        if (com.zalroro.ad.yzz.gson.t.d.c()) {
            formats.add(com.zalroro.ad.yzz.gson.t.g.a(dateStyle, timeStyle));
        }
    }

    public final Date parseDate(String s) {
        synchronized (formats) {
            for (DateFormat dateFormat : formats) {
                try {
                    // DateFormat.parse may stop before the end of the text, so trailing characters
                    // are accepted. A ParseException moves on to the next format.
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
            try {
                // Last resort after every DateFormat fails. Its failure becomes a
                // JsonSyntaxException that carries the input string.
                return com.zalroro.ad.yzz.gson.t.k.o.a_2.a(s, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException(s, e);
            }
        }
    }

    public static Class<? extends Date> validateDateType(Class<? extends Date> dateType) {
        // The check uses identity, so subclasses of these three types are rejected too.
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class
                    + ", or " + java.sql.Date.class + " but was " + dateType);
        }
        return dateType;
    }
}
