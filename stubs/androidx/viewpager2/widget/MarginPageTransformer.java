// Stand-in for androidx MarginPageTransformer (not served by any reachable registry): leaves a gap between ViewPager2 pages.
package androidx.viewpager2.widget;

import android.view.View;

public final class MarginPageTransformer implements ViewPager2.PageTransformer {
    private final int mMarginPx;

    public MarginPageTransformer(int marginPx) {
        if (marginPx < 0) {
            throw new IllegalArgumentException("Margin must be non-negative");
        }
        mMarginPx = marginPx;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(mMarginPx * position);
    }
}
