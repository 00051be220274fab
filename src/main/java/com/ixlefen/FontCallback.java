package com.ixlefen;

import android.graphics.Typeface;

public interface FontCallback {

    void onFontRetrievalFailed(int i);

    void onFontRetrieved(Typeface typeface, boolean replaced);
}
