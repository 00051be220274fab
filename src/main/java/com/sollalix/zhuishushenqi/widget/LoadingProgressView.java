/*
 * Drives a progress bar that creeps toward 90 while work runs and goes to 100 when it ends.
 * startLoading plays three chained animators, 0 to 60, 60 to 80 and 80 to 90, over five seconds
 * each, so the bar waits at 90 after fifteen seconds. finishLoading animates from the last
 * recorded progress to 100 in 300 ms, hides the view and calls the listener. The idle flag, shared
 * by both, stops the creeping animation from writing progress once finishing has begun.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlefen.BaseAnimator;
import com.ixlefen.SequentialAnimatorSet;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ValueAnimator2;

public class LoadingProgressView extends ProgressView {
    public float progress;
    public boolean idle = true;
    public SequentialAnimatorSet animatorSet;
    public ValueAnimator2.AnimatorUpdateListener incrementListener = new ValueAnimator2.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator2 animator) {
            // Only this listener records progress, so finishLoading starts from where the creep
            // last stood. The idle check keeps a still-running creep from pulling the bar back
            // below the finishing animation's values.
            if (!idle) {
                progress = (Float) animator.getAnimatedValue();
                setProgress(progress);
            }
        }
    };
    public ValueAnimator2.AnimatorUpdateListener finishListener = new ValueAnimator2.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator2 animator) {
            float value = (Float) animator.getAnimatedValue();
            setProgress(value);
        }
    };

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(GlobalConfig.getInstance().getContext(), attrs);
    }

    public boolean isIdle() {
        return idle;
    }


    public void startLoading() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        idle = false;
        // Restarting cancels any running chain so two sets do not feed the listener at once, and
        // the new chain starts again from 0.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        ValueAnimator2 animator1 = ValueAnimator2.ofFloat(0f, 60f);
        animator1.setDuration(5000);
        ValueAnimator2 animator2 = ValueAnimator2.ofFloat(60f, 80f);
        animator2.setDuration(5000);
        ValueAnimator2 animator3 = ValueAnimator2.ofFloat(80f, 90f);
        animator3.setDuration(5000);
        animator1.addUpdateListener(incrementListener);
        animator2.addUpdateListener(incrementListener);
        animator3.addUpdateListener(incrementListener);
        animatorSet = new SequentialAnimatorSet();
        animatorSet.playSequentially(animator1, animator2, animator3);
        animatorSet.start();
    }


    public void finishLoading(final OnCompleteListener listener) {
        idle = true;
        ValueAnimator2 animator = ValueAnimator2.ofFloat(progress, 100f);
        animator.setDuration(300);
        animator.addUpdateListener(finishListener);
        animator.addListener(new BaseAnimator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(BaseAnimator animation) {
            }

            @Override
            public void onAnimationStart(BaseAnimator animation) {
            }

            @Override
            public void onAnimationEnd(BaseAnimator animation) {
                setVisibility(GONE);
                // listener must be non-null. It is called only after the bar reaches 100 and the
                // view is gone.
                listener.onComplete();
            }

            @Override
            public void onAnimationCancel(BaseAnimator animation) {
            }
        });
        animator.start();
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
