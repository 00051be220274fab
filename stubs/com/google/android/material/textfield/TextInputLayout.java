// Stand-in for material TextInputLayout (not served by any reachable registry): a LinearLayout around a text field with an optional end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    /** The wrapped text field, the first EditText child, or null (named L in the app's build). */
    public EditText L() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    /** Brings the text field's background up to date after a caption change (O0). */
    public void O0() {
        EditText editText = L();
        if (editText != null) {
            editText.refreshDrawableState();
        }
    }

    /** Brings the layout's own drawable state up to date (b1). */
    public void b1() {
        refreshDrawableState();
    }

    /** Updates the layout after a caption change, animated or not (R0); this stand-in has no floating label, so it only lays out again. */
    public void R0(boolean animate) {
        requestLayout();
    }

    /** Gives a caption view its text appearance (B0). */
    public void B0(TextView textView, int textAppearance) {
        textView.setTextAppearance(textAppearance);
    }
}
