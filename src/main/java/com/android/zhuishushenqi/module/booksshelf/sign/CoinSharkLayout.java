/*
 * Drives a small coin-and-shadow bounce animation in a two-child ViewGroup: the coin rises and
 * falls by a fixed distance while its shadow narrows and widens beneath it. Each rise's start
 * listener advances a shared cycle counter and its end listener starts the fall, and the fall's
 * end starts the next rise, so the loop runs by itself until stopped. On every count leaving
 * remainder 2 modulo 3 the coin also turns edge-on and back, then the loop pauses for a second. An
 * activity lifecycle observer holds the first start back for 3.5 s after creation, stops the
 * animations on pause and restarts them on resume.
 */
package com.android.zhuishushenqi.module.booksshelf.sign;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixlefen.DensityUtil2;
import com.ixlefen.Logger4;
import com.zhuishushenqi.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CoinSharkLayout extends ViewGroup {

    /**
     * Added by initViews as child 0 and child 1; onLayout finds them by index rather than through
     * these fields.
     */
    public View topView, shadowView;
    /**
     * View.animate() returns the view's single ViewPropertyAnimator, so the rise and fall fields
     * end up holding the same object.
     */
    public ViewPropertyAnimator riseAnimator;
    public ViewPropertyAnimator fallAnimator;
    public ObjectAnimator flipInAnimator, flipOutAnimator, growAnimator,
            shrinkAnimator;
    public int contentWidth;
    /**
     * Static, so it is shared by every instance; riseUp stamps it and the create and destroy
     * events reset it to 0.
     */
    public static long lastMoveTime = 0;
    /**
     * False until 3.5 s after ON_CREATE; until then onLayout places the coin low with a widened
     * shadow and ON_RESUME does not start the bounce.
     */
    public volatile boolean delayDone = false;
    /**
     * Resumes bouncing after the pause that follows a flip, without resetting cycleCount, so the
     * count keeps climbing (2, then 3, 4, 5...).
     */
    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            riseUp(topView);

        }
    };
    public TimeInterpolator linearInterpolator = new LinearInterpolator();
    public TimeInterpolator riseInterpolator = new DecelerateInterpolator();
    public TimeInterpolator fallInterpolator = new AccelerateInterpolator();
    public TimeInterpolator flipInterpolator = new DecelerateInterpolator();

    /**
     * The chained assignment sets both sizes to 20dp; topHeight's own declaration has no
     * initializer, so it keeps that value. Initializers run after the View constructor, so
     * getContext() is usable, and before initViews reads these sizes.
     */
    public int topWidth = topHeight = DensityUtil2.dp2px(getContext(), 20.0f);
    public int topHeight;
    public int shadowWidth = DensityUtil2.dp2px(getContext(), 7.4f);
    public int shadowHeight = DensityUtil2.dp2px(getContext(), 1.1f);
    /**
     * Milliseconds: rises and the flip-out use the long value, falls and the flip-in use the short
     * one.
     */
    public long longDuration = 260, shortDuration = 180;

    /**
     * Starts true, so every animation method returns early until start() clears it.
     */
    public AtomicBoolean stopped = new AtomicBoolean(true);
    /**
     * Counts rises since the last start(); a remainder of 2 modulo 3 (2, 5, 8...) selects a flip
     * cycle and even positive counts slow the timings.
     */
    public AtomicInteger cycleCount = new AtomicInteger(0);
    /**
     * Travel each way from the coin's rest position; translationY swings between minus and plus
     * this value.
     */
    public int bounceDistance = DensityUtil2.dp2px(getContext(), 3.0f);
    /**
     * Lifecycle registries replay earlier events to a newly added observer, so ON_CREATE still
     * arrives when the view is built during activity creation.
     */
    public LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            // Before the initial delay ends, the delayed runnable posted in onCreate starts the
            // bounce instead.
            if (delayDone) {
                start();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            lastMoveTime = 0;

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            cancelAnimations();

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            lastMoveTime = 0;
            if (!delayDone) {
                topView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delayDone = true;
                        requestLayout();
                        // While paused the next resume starts the bounce; after destroy nothing
                        // starts it.
                        if (((AppCompatActivity) getContext()).getLifecycle().getCurrentState()
                                .isAtLeast(Lifecycle.State.RESUMED)) {
                            start();
                        }
                    }
                }, 3500);
            }

        }
    };

    public void cancelAnimations() {
        try {
            if (topView != null) {
                topView.removeCallbacks(loopRunnable);
            }
            // Set before cancelling: cancelling fires the end callbacks, and riseListener's end
            // would otherwise start fallDown and keep the loop alive.
            stopped.getAndSet(true);
            if (riseAnimator != null) {
                riseAnimator.cancel();
                riseAnimator = null;

            }
            if (fallAnimator != null) {
                fallAnimator.cancel();
                fallAnimator = null;
            }
            if (flipOutAnimator != null) {
                flipOutAnimator.cancel();
                flipOutAnimator = null;
            }
            if (flipInAnimator != null) {
                flipInAnimator.cancel();
                flipInAnimator = null;
            }
            if (shrinkAnimator != null) {
                shrinkAnimator.cancel();
                shrinkAnimator = null;
            }
            if (growAnimator != null) {
                growAnimator.cancel();
                growAnimator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上升
     */
    public Animator.AnimatorListener riseListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Wrapping before the increment keeps the count non-negative; a negative count gives
            // Java remainders of 0, -1 or -2 and would never flip.
            cycleCount.compareAndSet(Integer.MAX_VALUE, 0);
            // Incremented here rather than in riseUp, so riseUp's duration was computed from the
            // previous count.
            if (cycleCount.incrementAndGet() % 3 == 2) {
                flipOut(topView);
            }
            shrink();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fallDown(topView);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };
    /**
     * 下降
     */
    public Animator.AnimatorListener fallListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Reads without incrementing, so the fall sees the same count as the rise before it
            // and flips back exactly when the rise flipped out.
            if (cycleCount.intValue() % 3 == 2) {
                flipIn(topView);
            }
            grow();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // After a flip cycle the loop waits 1 s via loopRunnable; otherwise the next rise
            // starts at once.
            if (cycleCount.intValue() % 3 == 2) {
                if (topView != null) {
                    topView.postDelayed(loopRunnable, 1000);
                }
            } else {
                riseUp(topView);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    public CoinSharkLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CoinSharkLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CoinSharkLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Scales by 1.2 on even positive counts: at count 2 the long 260 becomes 312 and the short 180
     * becomes 216; counts 0, 1 and 3 keep the base values.
     */
    public final long adjustDuration(long duration) {
        if (cycleCount.intValue() % 2 == 0 && cycleCount.intValue() > 0) {
            return (long) (duration * 1.2f);
        } else {
            return duration;
        }
    }

    /**
     * Becomes contentWidth, the measured width used to centre both children.
     */
    public final int getMaxChildWidth() {
        int childCount = getChildCount();
        int maxWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getMeasuredWidth() > maxWidth) {
                maxWidth = child.getMeasuredWidth();
            }
        }
        return maxWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger4.logDebug("alexWu", "onDraw");
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Expects the coin at index 0 and the shadow at index 1, as initViews adds them.
        View topView = getChildAt(0);
        int topHeight = topView.getMeasuredHeight();
        int topWidth = topView.getMeasuredWidth();
        // Rests the coin one bounce down once the delay is over so it can move up and down by
        // bounceDistance; before that it sits two bounces down, the fallen position.
        int occupied = delayDone ? 1 : 2;
        topView.layout((int) ((contentWidth - topWidth) / 2f), bounceDistance * occupied,
                topWidth, topHeight + bounceDistance * occupied);
        View shadowView = getChildAt(1);
        int shadowHeight = shadowView.getMeasuredHeight();
        int shadowWidth = shadowView.getMeasuredWidth();
        // Before the delay the shadow is laid out 1.75 times wider, matching the width grow()
        // reaches. Example: contentWidth 40 and shadow 15 give 26.25, so left (40-26.25)/2 = 6 and
        // right (40+26.25)/2 = 33 after truncation.
        float scale = delayDone ? 1.0f : 1.75f;
        int left = (int) ((contentWidth - shadowWidth * scale) / 2f);
        int right = (int) ((contentWidth + shadowWidth * scale) / 2f);
        // Keeps the shadow just below the coin's lowest point, bottom of the coin plus two bounce
        // distances.
        shadowView.layout(left, topHeight + bounceDistance * 2,
                right, topHeight + shadowHeight + bounceDistance * 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children must be measured first because both the size below and onLayout read their
        // measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        if (getChildCount() == 0) {
            contentWidth = 0;
            setMeasuredDimension(0, 0);
        } else {
            contentWidth = getMaxChildWidth();
            int contentHeight = getTotalChildHeight();
            setMeasuredDimension(contentWidth, contentHeight);
        }

    }

    /**
     * Stacks the children and adds room for the full bounce travel; a 20-unit coin, a 1-unit
     * shadow and a bounce of 3 give 20 + 1 + 6 = 27.
     */
    public final int getTotalChildHeight() {
        int childCount = getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            height = height + child.getMeasuredHeight();
        }
        return height + bounceDistance * 2;
    }

    /**
     * Builds both children with the dp sizes from the field initializers, then subscribes to the
     * host activity's lifecycle.
     */
    public final void initViews(Context context) {

        try {
            topView = new View(context);
            shadowView = new View(context);
            shadowView.setBackgroundResource(R.drawable.icon_coin_shadow);
            topView.setBackgroundResource(R.drawable.icon_coin_shelf_top);
            ViewGroup.LayoutParams topParams = new LayoutParams(topWidth, topHeight);
            ViewGroup.LayoutParams shadowParams = new LayoutParams(shadowWidth, shadowHeight);
            addView(topView, topParams);
            addView(shadowView, shadowParams);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        }
        // If the context is not an AppCompatActivity the cast fails silently and no lifecycle
        // events reach this view, so nothing in this class starts the bounce.
        try {
            ((AppCompatActivity) getContext()).getLifecycle()
                    .addObserver(lifecycleObserver);
        } catch (Exception e) {

        }

        try {
            Logger4.logDebug("alexWu", "CoinSharkLayout init");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the stop flag before resetCycle, otherwise riseUp would return at once.
     */
    public void start() {
        stopped.getAndSet(false);
        resetCycle(topView);
    }

    public final void resetCycle(View view) {
        cycleCount.set(0);
        riseUp(view);
    }

    public final void fallDown(final View view) {
        if (view != null) {
            if (stopped.get()) {
                return;
            }
            try {

                // The listener is replaced on each call because the one animator switches between
                // rise and fall handling.
                fallAnimator = view.animate();
                fallAnimator.setListener(fallListener);
                // translationY is an absolute target, so the coin ends bounceDistance below its
                // laid-out position whatever offset it had.
                fallAnimator.translationY(bounceDistance);
                fallAnimator.setDuration(adjustDuration(shortDuration));
                fallAnimator.setInterpolator(fallInterpolator);
                fallAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void flipIn(View view) {
        if (view != null) {
            if (stopped.get()) {
                return;
            }
            try {
                // Turns the coin back from edge-on to face-on during the fall, ending where
                // flipOut left off at the opposite edge.
                flipInAnimator = ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f);
                flipInAnimator.setDuration(adjustDuration(shortDuration)).setInterpolator(
                        flipInterpolator);
                flipInAnimator.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void flipOut(View view) {
        if (view != null) {
            if (stopped.get()) {
                return;
            }
            try {
                // Turns the coin edge-on over the rise; the rise listener starts it after
                // advancing the count, so its duration uses the new count.
                flipOutAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f);
                flipOutAnimator.setDuration(adjustDuration(longDuration)).setInterpolator(
                        flipInterpolator);
                flipOutAnimator.start();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final void riseUp(View view) {

        if (view != null) {
            if (stopped.get()) {
                return;
            }

            // Stamped only when a rise actually starts, after the stop check.
            lastMoveTime = System.currentTimeMillis();
            try {
                riseAnimator = view.animate();
                riseAnimator.setListener(riseListener);
                riseAnimator.translationY(-bounceDistance);
                riseAnimator.setDuration(adjustDuration(longDuration));
                riseAnimator.setInterpolator(riseInterpolator);
                riseAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void shrink() {
        if (shadowView != null) {
            if (stopped.get()) {
                return;
            }
            try {
                // Thins the shadow to half width while the coin rises, timed like the rise.
                shrinkAnimator = ObjectAnimator
                        .ofFloat(shadowView, ViewGroup.SCALE_X, 1.0f, 0.5f);
                shrinkAnimator.setDuration(adjustDuration(longDuration));
                shrinkAnimator.setInterpolator(linearInterpolator);
                shrinkAnimator.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void grow() {
        if (shadowView != null) {
            if (stopped.get()) {
                return;
            }
            try {
                // Widens the shadow to 1.75 times while the coin falls; it starts from full width,
                // not from the half width shrink() left.
                growAnimator = ObjectAnimator
                        .ofFloat(shadowView, ViewGroup.SCALE_X, 1.0f, 1.75f);
                growAnimator.setDuration(adjustDuration(shortDuration));
                growAnimator.setInterpolator(linearInterpolator);
                growAnimator.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
