/*
 * A plain TextView subclass that adds no behaviour; its two constructors pass the context and
 * optional XML attributes straight to TextView.
 */
package com.android.zhuishushenqi.module.homebookcity.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class NativeTextView extends TextView {

    public NativeTextView(Context context) {
        super(context);
    }

    public NativeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
