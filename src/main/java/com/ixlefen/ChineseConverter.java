package com.ixlefen;

import android.util.Log;

/** Converts the reader's text to traditional characters with ChineseCharConverter's table. */
public class ChineseConverter {
    /** The text in traditional characters; unchanged when the table can't be read. */
    public static String toTraditional(String text) {
        try {
            return ChineseCharConverter.getInstance().convert(text);
        } catch (Exception e) {
            Log.w("ChineseConverter", "toTraditional", e);
            return text;
        }
    }
}
