/*
 * Builds one horizontal row: a strip of star icons followed by a SimpleProgressBar. initViews
 * creates both children from every constructor; because both have zero width, their weights of 1
 * and 2 split the row one third to two thirds. setData fills the strip with five icons, lighting
 * the first `star` of them, and passes the percentage on to the bar.
 */
package com.android.zhuishushenqi.widget.rankingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhuishushenqi.R;

public class StarRankingItemView extends LinearLayout {

    public float density;
    public LinearLayout starContainer;
    public SimpleProgressBar progressBar;
    /**
     * Number of icons drawn, and also the upper limit applied to `star`.
     */
    public final int maxStars = 5;

    public StarRankingItemView(Context context) {
        super(context);
        init(context);
    }

    public StarRankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarRankingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        density = getContext().getResources().getDisplayMetrics().density;
        setOrientation(LinearLayout.HORIZONTAL);
        initViews(context);
    }

    /**
     * Rounds to the nearest pixel; for example, at density 2.75, 7dp gives 19.25 + 0.5 = 19.75,
     * which becomes 19px.
     */
    public final int dp(int dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    public final void initViews(Context context) {
        removeAllViews();

        starContainer = new LinearLayout(context);
        // The width of 0 lets weight 1 decide the strip's width; the height is 7dp, matching one
        // icon.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp(0), dp(7));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 1;
        layoutParams.setMargins(dp(1), dp(1), dp(0), dp(0));
        starContainer.setLayoutParams(layoutParams);
        // Right-aligning the icons keeps them next to the bar.
        starContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        progressBar = new SimpleProgressBar(context);
        // The bar is 3dp tall with a 5dp gap on its left, and weight 2 gives it twice the strip's
        // width.
        layoutParams = new LinearLayout.LayoutParams(dp(0), dp(3));
        layoutParams.setMargins(dp(5), 0, 0, 0);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.weight = 2;
        progressBar.setLayoutParams(layoutParams);

        addView(starContainer);
        addView(progressBar);
    }

    /**
     * Makes one 7dp square icon, lit when enable is true and gray otherwise.
     */
    public final ImageView createStarIcon(boolean enable) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(enable ?
                R.drawable.star_icon_details_small_light : R.drawable.star_icon_details_small_gray);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(dp(7), dp(7)));
        return imageView;
    }

    public void setData(int star, int progress) {
        // Old icons are removed so that repeated calls do not keep adding to the strip.
        starContainer.removeAllViews();
        // Values above 5 become 5, and values of 0 or below leave all icons gray. For example,
        // with star = 3, icons 0–2 are lit and icons 3–4 are gray.
        if (star > maxStars) star = maxStars;
        for (int i = 0; i < maxStars; i++) {
            starContainer.addView(createStarIcon(i < star));
        }
        progressBar.setProgress(progress);
    }
}
