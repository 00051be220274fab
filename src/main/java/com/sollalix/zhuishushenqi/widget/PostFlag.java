/*
 * A small badge that shows either a hot marker or a distillate marker for a post. setFlag picks
 * one from a type string and reports whether it recognised the string.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuishushenqi.R;

public class PostFlag extends FrameLayout {
    public TextView distillateFlag;
    public TextView hotFlag;

    public PostFlag(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.post_flags, this);
        this.hotFlag = (TextView) findViewById(R.id.hot_flag);
        this.distillateFlag = (TextView) findViewById(R.id.distillate_flag);
    }

    /**
     * "hot" and "focus" both show the hot badge and hide the distillate one, and "distillate" does
     * the reverse. Anything else, including null, returns false and touches neither view.
     */
    public boolean setFlag(String str) {
        if ("hot".equals(str) || "focus".equals(str)) {
            this.hotFlag.setVisibility(0);
            this.distillateFlag.setVisibility(8);
            return true;
        } else if (!"distillate".equals(str)) {
            return false;
        } else {
            this.distillateFlag.setVisibility(0);
            this.hotFlag.setVisibility(8);
            return true;
        }
    }
}
