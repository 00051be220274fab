/*
 * Resets, shows or hides the ad layout of a reader view. resetScroll scrolls it back to the origin
 * and, on API 18 and later where setClipBounds exists, clears its clip bounds. updateVisibility
 * shows it and scrolls it back only when the current page info reports an ad; otherwise it makes
 * the layout invisible, which keeps its layout space.
 */
package com.ixlefen;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

public class ReaderViewUtils {

    public static void resetScroll(BaseReaderView readerView) {
        if (readerView != null && readerView.getAdViewLayout() != null) {
            FrameLayout frameLayout = readerView.getAdViewLayout();
            frameLayout.scrollTo(0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                frameLayout.setClipBounds(null);
            }
        }

    }

    public static void updateVisibility(BaseReaderView reader) {
        if (reader.getCurPageInfo() != null && reader.getCurPageInfo().hasAd) {
            reader.getAdViewLayout().setVisibility(View.VISIBLE);
            reader.getAdViewLayout().scrollTo(0, 0);
        } else {
            reader.getAdViewLayout().setVisibility(View.INVISIBLE);
        }
    }
}
