package com.ixlefen;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.io.File;

/**
 * The reader's text font: a font file, or an asset when fromAssets is set. The typeface is
 * loaded on first use; a missing or unreadable font gives the default typeface.
 */
public class FontHolder {
    private final Context context;
    private final String path;
    private final boolean fromAssets;
    private Typeface typeface;

    public FontHolder(Context context, String path, boolean fromAssets) {
        this.context = context;
        this.path = path;
        this.fromAssets = fromAssets;
    }

    public Typeface getTypeface() {
        if (typeface == null) {
            try {
                if (fromAssets) {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } else if (path != null && new File(path).isFile()) {
                    typeface = Typeface.createFromFile(path);
                }
            } catch (RuntimeException e) {
                Log.w("FontHolder", "getTypeface: " + path, e);
            }
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
