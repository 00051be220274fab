package com.android.zhuishushenqi.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating stars in their small size.
 */
public class SmallRippleStarRatingBar extends RippleStarRatingBar {

    public SmallRippleStarRatingBar(Context context) {
        super(context);
    }

    public SmallRippleStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getStarSizeDp() {
        return 18f;
    }
}
