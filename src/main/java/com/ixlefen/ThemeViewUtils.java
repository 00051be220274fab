package com.ixlefen;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.zhuishushenqi.R;

public class ThemeViewUtils {

    /**
     * Drops any layer, including the filtered paint set by applyWarmColorFilter.
     */
    public static void disableHardwareLayer(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /** Hides the navigation bar over the reader; a swipe from the edge shows it for a moment. */
    public static void enterFullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void exitFullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void applyWarmColorFilter(View view) {
        // Scales red, green and blue by about 253, 245 and 200 out of 255, with alpha kept and no
        // offsets; white becomes (253, 245, 200).
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.99215686f, 0, 0, 0, 0,
                0, 0.9607843f, 0, 0, 0,
                0, 0, 0.78431374f, 0, 0,
                0, 0, 0, 1, 0,
        });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The filter works through the layer's paint, so the view and all its children are tinted
        // together.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Returns 0 when the attribute is missing from the theme or holds a literal colour instead of
     * a resource reference.
     */
    public static int resolveDialogTextColorRes(Context context, int themeId) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeId);
        TypedValue typedValue = new TypedValue();
        contextThemeWrapper.getTheme().resolveAttribute(R.attr.dialog_text_color, typedValue, true);
        return typedValue.resourceId;
    }

}
