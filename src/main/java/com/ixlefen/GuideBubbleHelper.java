/*
 * Shows a one-off guide bubble above the second tab of a tab bar by adding a view straight to the
 * activity's decor view. createGuideBubble shows nothing and returns null if the stored flag is
 * set, if the activity is gone, or if any setup step throws. Otherwise it measures the tab on
 * screen, centres the bubble over it and returns the shown view. showGuideBubbleDelayed runs the
 * same path after a delay.
 */
package com.ixlefen;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.android.zhuishushenqi.module.community.starcircle.widget.DaShenBubbleGuideView;
import com.flyco.tablayout.CommonTabLayout;

/**
 * 引导气泡显示工具类
 *
 */
public class GuideBubbleHelper {

    /**
     * 显示引导气泡
     */
    public static DaShenBubbleGuideView showGuideBubble(Activity activity, CommonTabLayout tabLayout) {
        return createGuideBubble(activity, tabLayout);
    }

    /**
     * 检查引导气泡是否已被点击过
     */
    public static boolean isGuideBubbleDismissed() {
        // Reads a stored boolean that is false when never written; nothing here sets it.
        return ConfigManager.getInstance().getBoolean("sp_community_red_dot_clicked", Boolean.FALSE);
    }

    /**
     * 创建并显示引导气泡
     */
    public static DaShenBubbleGuideView createGuideBubble(Activity activity, CommonTabLayout tabLayout) {
        if (isGuideBubbleDismissed()) {
            return null;
        }

        // A finishing or destroyed activity gets no bubble, so nothing is added to its decor view.
        if (activity == null || activity.getWindow() == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        try {
            // Takes the tab bar's second direct child as the target. With fewer than two children
            // this is null, the next call throws, and the catch returns null.
            View communityTabView = tabLayout.getChildAt(1);
            Rect location = new Rect();
            // Fills location with the tab's visible bounds in screen coordinates.
            communityTabView.getGlobalVisibleRect(location);

            // 创建引导气泡
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            DaShenBubbleGuideView guideView = new DaShenBubbleGuideView(activity);
            
            // 设置气泡位置
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            
            // 计算气泡位置
            int bubbleWidth = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 128F);
            int bubbleHeight = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 32F);
            int offset = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 3F);
            
            // 设置气泡位置（在Tab上方显示）
            layoutParams.topMargin = location.top + offset - bubbleHeight;
            layoutParams.leftMargin = (location.left + location.right) / 2 - bubbleWidth / 2;
            
            guideView.setLayoutParams(layoutParams);
            // Marks the bubble so it can be located later by this tag string.
            guideView.setTag("dashen_guideview");
            decorView.addView(guideView);
            guideView.show();
            
            return guideView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 延迟显示引导气泡
     */
    public static void showGuideBubbleDelayed(Activity activity, CommonTabLayout tabLayout, long delayMillis) {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one. The activity and tab bar stay referenced until the delay runs out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuideBubble(activity, tabLayout);
            }
        }, delayMillis);
    }
}
