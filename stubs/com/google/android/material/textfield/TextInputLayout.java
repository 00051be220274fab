// Stand-in for material TextInputLayout (not served by any reachable registry): a LinearLayout around a text field with an optional end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private ImageButton mEndIcon;

    public TextInputLayout(Context context) {
        super(context);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageButton endIcon() {
        if (mEndIcon == null) {
            mEndIcon = new ImageButton(getContext());
            mEndIcon.setVisibility(GONE);
            addView(mEndIcon);
        }
        return mEndIcon;
    }

    public void setEndIconOnClickListener(View.OnClickListener listener) {
        endIcon().setOnClickListener(listener);
    }

    public void setEndIconOnLongClickListener(View.OnLongClickListener listener) {
        endIcon().setOnLongClickListener(listener);
    }

    public void setEndIconDrawable(Drawable icon) {
        endIcon().setImageDrawable(icon);
        mEndIcon.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setEndIconContentDescription(CharSequence description) {
        endIcon().setContentDescription(description);
    }
}
