/*
 * A LinearLayout whose only behaviour is forcing horizontal orientation in all three constructors.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CategoryDetailFilterWordCountLayout extends LinearLayout {
    public CategoryDetailFilterWordCountLayout(Context context) {
        super(context);
        setupOrientation(context);
    }

    public CategoryDetailFilterWordCountLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupOrientation(context);
    }

    public CategoryDetailFilterWordCountLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOrientation(context);
    }

    /**
     * Runs after the superclass constructor, so it overrides any orientation set through XML
     * attributes.
     */
    public final void setupOrientation(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
    }

}
