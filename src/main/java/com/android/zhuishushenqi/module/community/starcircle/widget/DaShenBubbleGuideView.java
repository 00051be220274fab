/*
 * Shows a guide image in a bubble that, once show is called, bounces after a 1 second delay. The
 * view grows to 1.2 times its size and back on both axes, pivoting at its bottom centre. Each pass
 * takes 500 ms and is repeated 3 times, so there are 4 passes, about 2 seconds in total. The guide
 * image is made visible when the animation set starts.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class DaShenBubbleGuideView extends FrameLayout {
    public ImageView guideImage;

    public DaShenBubbleGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DaShenBubbleGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.community_star_circle_bubble_guide_view, this);
        guideImage = findViewById(R.id.iv_dashen_guide);
    }

    public void show() {
        startBounceAnimation();
    }

    /**
     * Each call to startBounceAnimation builds a new set and replaces this reference.
     */
    public AnimatorSet bubbleAnimator;

    /**
     * The view is measured with unspecified specs before the pivot is set, because it may not have
     * been laid out yet. Its measured size then gives the pivot.
     */
    public final void startBounceAnimation() {
        // 先测量自身的大小
        this.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        ObjectAnimator animX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1, 1.2f, 1});
        ObjectAnimator animY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1, 1.2f, 1});

        this.setPivotX(this.getMeasuredWidth() / 2.0f);
        // The pivot is the bottom edge, so the bubble swells upward from its base.
        this.setPivotY(this.getMeasuredHeight());

        animX.setDuration(500);
        // A repeat count of 3 gives 4 plays of 500 ms each; the Y animator uses the same values,
        // so both axes stay in step.
        animX.setRepeatCount(3);
        animY.setDuration(500);
        animY.setRepeatCount(3);
        bubbleAnimator = new AnimatorSet();
        bubbleAnimator.playTogether(animX, animY);
        bubbleAnimator.setStartDelay(1000);
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The image becomes visible only when the delayed set starts, not when show is
                // called.
                guideImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        bubbleAnimator.start();
    }
}
