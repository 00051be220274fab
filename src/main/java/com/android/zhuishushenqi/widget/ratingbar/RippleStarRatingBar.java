package com.android.zhuishushenqi.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhuishushenqi.R;

/**
 * Five stars to rate with: a tap on a star sets the rating to its number, the tapped star pulses,
 * and the listener hears the new rating.
 */
public class RippleStarRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private int rating;
    private OnRatingChangeListener mRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(int rating);
    }

    public RippleStarRatingBar(Context context) {
        this(context, null);
    }

    public RippleStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getStarSizeDp(),
                getResources().getDisplayMetrics());
        for (int i = 0; i < STAR_COUNT; i++) {
            final int value = i + 1;
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMarginEnd(size / 4);
            star.setOnClickListener(v -> {
                v.setScaleX(1.3f);
                v.setScaleY(1.3f);
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                setRating(value);
                if (mRatingChangeListener != null) {
                    mRatingChangeListener.onRatingChange(value);
                }
            });
            stars[i] = star;
            addView(star, lp);
        }
        setRating(0);
    }

    /** Star size in dp. */
    protected float getStarSizeDp() {
        return 30f;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(rating, STAR_COUNT));
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i < this.rating ? R.drawable.star_icon_details_small_light
                    : R.drawable.star_icon_details_small_gray);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setmRatingChangeListener(OnRatingChangeListener listener) {
        this.mRatingChangeListener = listener;
    }
}
