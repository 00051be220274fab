package com.ixlefen;

import android.util.Log;

/** Writes messages to the log under one tag. */
public class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
