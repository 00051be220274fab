/*
 * Maps setting indexes to page layout sizes: a text scale per index, text size and padding in
 * pixels, a line count from content height, and a value's position in
 * ReaderSwitches.screenOffTimes. All methods are static and keep no state, and both pixel results
 * pass through PixelUtils.normalize.
 */
package com.ixlefen;

import android.content.res.Resources;

import com.zhuishushenqi.R;

public class PageLayoutUtil {
    /**
     * Returns the position of the first equal entry, or 0 when none matches, so an unknown value
     * looks like a match at index 0.
     */
    public static int indexOfSize(int screenOffTime) {
        int index = 0;
        int i = 0;
        while (true) {
            Integer[] numArr = ReaderSwitches.screenOffTimes;
            if (i >= numArr.length) {
                return index;
            }
            if (screenOffTime == numArr[i].intValue()) {
                return i;
            }
            i++;
        }
    }

    /**
     * For example, a 40 px resource at index 0 gives round(40 × 0.7) = 28 before normalize.
     */
    public static int getTextSizePx(Resources resources, int index) {
        float scale = getTextScale(index);
        return PixelUtils.normalize(Math.round(((float) resources.getDimensionPixelSize(R.dimen.page_text_size)) * scale));
    }

    /**
     * Index 0 uses 0.3, index 2 uses 1.5 and every other index 0.9. The rounded product is
     * doubled, e.g. 30 px at index 2 gives 45 × 2 = 90.
     */
    public static int getPaddingPx(int textSizePx, int index) {
        float scale;
        if (index != 0) {
            if (index == 1) {
                scale = 0.9f;
            } else if (index != 2) {
                scale = 0.9f;
            } else {
                scale = 1.5f;
            }
        } else {
            scale = 0.3f;
        }
        return PixelUtils.normalize(Math.round(((float) textSizePx) * scale) * 2);
    }

    /**
     * One line per 20 units, rounded up: 45 gives 3 and 0 gives 0.
     */
    public static int getLineCount(int contentHeight) {
        return (int) Math.ceil((double) (((float) contentHeight) * 1.0f / 20.0f));
    }

    public static float getTextScale(int index) {
        // Index 4 and any index outside 0 to 12 fall through to 1.0.
        switch (index) {
            case 0:
                return 0.7f;
            case 1:
                return 0.76f;
            case 2:
                return 0.82f;
            case 3:
                return 0.9f;
            case 5:
                return 1.2f;
            case 6:
                return 1.4f;
            case 7:
                return 1.6f;
            case 8:
                return 1.8f;
            case 9:
                return 2.0f;
            case 10:
                return 2.2f;
            case 11:
                return 2.4f;
            case 12:
                return 2.6f;
            default:
                return 1.0f;
        }
    }
}
