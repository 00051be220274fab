/*
 * Rewrites a pair of measure specs so a view keeps a width-to-height ratio with padding.
 * applyAspectRatio derives whichever dimension the layout params leave unfixed, checking height
 * first. It writes the result back into the MeasureSpecs holder passed in by the caller.
 */
package com.ixlefen;

import android.view.View;
import android.view.ViewGroup;

public class MeasureUtils {

    public static void applyAspectRatio(MeasureSpecs context, float ratio,
                                        ViewGroup.LayoutParams layoutParams, int paddingH, int paddingV) {
        // A ratio of zero or below, or null params, leaves both specs untouched.
        if (ratio <= 0.0F || layoutParams == null) {
            return;
        }
        if (isWrapOrAuto(layoutParams.height)) {
            int matchWidth = View.MeasureSpec.getSize(context.widthSpec);
            // Example: width spec size 1080, paddingH 40, paddingV 20 and ratio 2.0 give (1040 /
            // 2) + 20 = 540. resolveSize then limits that value by the incoming height spec before
            // it is stored as EXACTLY.
            int desiredHeight = (int) (((float) (matchWidth - paddingH) / ratio) + paddingV);
            int measuredHeight = View.resolveSize(desiredHeight, context.heightSpec);
            context.heightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
        } else if (isWrapOrAuto(layoutParams.width)) {
            int matchHeight = View.MeasureSpec.getSize(context.heightSpec);
            int desiredWidth = (int) ((matchHeight - paddingV) * ratio + paddingH);
            int measuredWidth = View.resolveSize(desiredWidth, context.widthSpec);
            context.widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
        }
    }

    /**
     * A layout size of 0 or -2 counts as derivable from the ratio. Any other value is left as
     * given.
     */
    public static boolean isWrapOrAuto(int size) {
        return size == 0 || size == -2;
    }

    /**
     * Mutable holder that lets one call return both specs. Callers read the updated fields after
     * the call.
     */
    public static class MeasureSpecs {
        public int widthSpec;
        public int heightSpec;
    }


}
