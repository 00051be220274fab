/*
 * Reads theme and materialThemeOverlay attributes and, when an overlay is set, wraps a context in
 * a ContextThemeWrapper carrying it, with the view's own theme applied on top.
 * createOverlayContext calls readOverlayResId and then readThemeResId on the original context.
 */
package com.ixlefen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayUtils {
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    @StyleRes
    public static int readThemeResId(@NonNull Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeOverlayUtils.themeAttrs);
        int androidThemeResId = attributes.getResourceId(0, 0);
        int themeResId = attributes.getResourceId(1, 0);
        attributes.recycle();
        // android:theme wins over the app theme attribute; 0 means neither is set.
        return androidThemeResId != 0 ? androidThemeResId : themeResId;
    }

    @StyleRes
    public static int readOverlayResId(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // Passing defStyleAttr and defStyleRes lets a default style supply the overlay when the
        // attribute set lacks it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeOverlayUtils.overlayAttrs, defStyleAttr, defStyleRes);
        int overlayResId = attributes.getResourceId(0, 0);
        attributes.recycle();
        return overlayResId;
    }

    @NonNull
    public static Context createOverlayContext(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int overlayResId = readOverlayResId(context, attrs, defStyleAttr, defStyleRes);
        // Reusing a wrapper that already has this overlay avoids wrapping the same theme twice.
        boolean isContextWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayResId;
        if (overlayResId == 0 || isContextWrapped) {
            return context;
        }
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, overlayResId);
        int widgetTheme = readThemeResId(context, attrs);
        if (widgetTheme != 0) {
            // Forcing the widget theme after the overlay lets the view's own theme override
            // overlay values.
            wrappedContext.getTheme().applyStyle(widgetTheme, true);
        }
        return wrappedContext;
    }
}
