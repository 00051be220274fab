/*
 * Shows the bookshelf header as either a title or a shelf-sign layout, or alternates between the
 * two on a timer. initViews finds both children and forces title-only mode when the user helper
 * reports the sign hidden or the account manager reports it disabled. In mode 2, setMode builds
 * two 300 ms slide animations and a count-down timer whose ticks flip displayState and call
 * showDisplayState to animate and swap visibility. Modes 0 and 1 call cancelAnimations, so no
 * later tick undoes their fixed visibility.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.ixlefen.AccountManager;
import com.ixlefen.UserHelper;
import com.zhuishushenqi.R;

public class ZSHeaderView extends BaseLayout {
    public TextView titleView;
    public LinearLayout shelfSignLayout;
    public TranslateAnimation titleAnimation;
    public TranslateAnimation shelfSignAnimation;
    public CountDownTimer switchTimer;
    /**
     * Current side of the mode 2 switch: 4 shows the title and 3 shows the shelf-sign layout. It
     * starts at 4, so the first timer tick moves to the sign.
     */
    public int displayState = 4;

    public ZSHeaderView(@NonNull Context context) {
        super(context);
    }

    public ZSHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookshelf_header_msg;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        shelfSignLayout = findViewById(R.id.shelf_sign_layout);
        if (UserHelper.getInstance().isShelfSignHidden() || !AccountManager.isShelfSignEnabled()) {
            setMode(0);
        }
    }

    /**
     * Leaves displayState untouched, so restarting mode 2 resumes from whichever side was last
     * shown.
     */
    public final void cancelAnimations() {
        if (switchTimer != null) {
            switchTimer.cancel();
        }

        if (titleAnimation != null) {
            titleAnimation.cancel();
        }

        if (shelfSignAnimation != null) {
            shelfSignAnimation.cancel();
        }
    }

    /**
     * Modes other than 0, 1 and 2 change nothing. Both children must already have been found by
     * initViews, otherwise the call returns with no effect.
     */
    public final void setMode(int mode) {
        if (titleView == null) {
            return;
        }

        if (shelfSignLayout == null) {
            return;
        }

        switch (mode) {
            case 0:
                titleView.setVisibility(View.VISIBLE);
                shelfSignLayout.setVisibility(View.GONE);
                cancelAnimations();
                break;
            case 1:// 书架签到
                titleView.setVisibility(View.GONE);
                shelfSignLayout.setVisibility(View.VISIBLE);
                cancelAnimations();
                break;
            case 2:// 书架签到
                if (titleAnimation != null) {
                    titleAnimation.cancel();
                }
                // Slides from one own height above (-1) down to the resting position, for the view
                // that is coming in.
                titleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0.0f);
                titleAnimation.setDuration(300);

                if (shelfSignAnimation != null) {
                    shelfSignAnimation.cancel();
                }
                // Slides from the resting position down by one own height (1), for the view that
                // is leaving.
                shelfSignAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.0f, Animation.RELATIVE_TO_SELF, 1);
                shelfSignAnimation.setDuration(300);

                if (switchTimer != null) {
                    switchTimer.cancel();
                }
                // Ticks every 5000 ms over 50,000,000 ms (about 13.9 hours), so the views
                // alternate every five seconds; when the timer runs out, onFinish leaves the title
                // showing.
                switchTimer = new CountDownTimer(50000000, 5000) {
                    @Override
                    public void onTick(long l) {
                        if (displayState == 4) {
                            displayState = 3;
                        } else {
                            displayState = 4;
                        }
                        showDisplayState(displayState);
                    }

                    @Override
                    public void onFinish() {
                        displayState = 4;
                        showDisplayState(displayState);
                    }
                };
                switchTimer.start();
                break;
        }

    }

    /**
     * Each animation starts before the visibility change, so the leaving view plays its slide as
     * it is hidden. In state 3 the two animations swap roles: the title slides down and out while
     * the sign slides in from above.
     */
    public final void showDisplayState(int displayState) {
        if (displayState == 4) {
            titleView.startAnimation(titleAnimation);
            titleView.setVisibility(View.VISIBLE);
            shelfSignLayout.startAnimation(shelfSignAnimation);
            shelfSignLayout.setVisibility(View.GONE);
        } else if (displayState == 3) {
            titleView.startAnimation(shelfSignAnimation);
            titleView.setVisibility(View.GONE);
            shelfSignLayout.startAnimation(titleAnimation);
            shelfSignLayout.setVisibility(View.VISIBLE);

        }
    }
}
