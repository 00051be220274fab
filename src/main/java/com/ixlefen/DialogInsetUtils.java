/*
 * Works out the background insets of a Material alert dialog and wraps a drawable with them.
 * getInsetRect reads start, top, end and bottom from the MaterialAlertDialog styled attributes,
 * falls back to the library's dimension resources for any attribute not set, and returns a
 * physical left, top, right, bottom Rect that createInsetDrawable applies.
 */
package com.ixlefen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class DialogInsetUtils {
    @NonNull
    public static Rect getInsetRect(@NonNull Context context, @AttrRes int def_style_attr, int def_style_res) {
        TypedArray typedArray = StyledAttributes.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, def_style_attr, def_style_res);
        int defaultStart = context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start);
        int start = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, defaultStart);
        int defaultTop = context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top);
        int top = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, defaultTop);
        int defaultEnd = context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end);
        int end = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, defaultEnd);
        int defaultBottom = context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom);
        int bottom = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, defaultBottom);
        // The typed array is recycled only after all four values are read, since it must not be
        // read once recycled.
        typedArray.recycle();
        // Layout direction is read only on API 17 and later; older devices keep start on the left.
        if (Build.VERSION.SDK_INT >= 17) {
            int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
            // A value of 1 is right-to-left, where start is the right edge, so the two swap: start
            // 24 and end 16 become left 16 and right 24.
            if (layoutDirection == 1) {
                int tempStart = start;
                start = end;
                end = tempStart;
            }
        }
        return new Rect(start, top, end, bottom);
    }

    // The Rect's left, top, right and bottom become the drawable's four insets in that order.
    @NonNull
    public static InsetDrawable createInsetDrawable(@Nullable Drawable drawable, @NonNull Rect insetRect) {
        return new InsetDrawable(drawable, insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }
}
