/*
 * A ViewFlipper that cycles through a caller-supplied list of views, sliding each one in from the
 * bottom and out through the top. setViews replaces every child and hides the flipper when there
 * is nothing to show. setInterval keeps the stored interval and the running flip interval in step.
 */
package com.android.zhuishushenqi.module.bookinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.zhuishushenqi.R;

import java.util.List;

public class BookInfoReviewRollView extends ViewFlipper {

    public Context context;
    public int childCount;
    /**
     * Milliseconds between flips, 2500 unless setInterval changes it.
     */
    public int flipInterval = 2500;

    public BookInfoReviewRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from the constructor after field initializers have run, so flipInterval already holds
     * 2500 here.
     */
    public final void init(Context context) {
        this.context = context;
        setFlipInterval(flipInterval);
        setInAnimation(this.context, R.anim.slide_in_from_bottom);
        setOutAnimation(this.context, R.anim.slide_out_to_top);
    }

    public void setInterval(int flipInterval) {
        this.flipInterval = flipInterval;
        setFlipInterval(flipInterval);
    }

    public void setViews(List<View> views) {
        // 移除所有子视图
        removeAllViews();

        // 如果 views 列表为空或长度为 0，隐藏视图并返回
        if (views == null || views.size() == 0) {
            // Resetting the count and hiding the view keeps an empty flipper from taking up layout
            // space.
            childCount = 0;
            setVisibility(GONE);
            return;
        }

        // 记录新增的视图数量
        childCount = views.size();
        setVisibility(VISIBLE);

        // 按顺序遍历 views 并添加到 ViewFlipper 中
        for (int i = 0; i < childCount; i++) {
            View itemView = views.get(i);
            // Each child gets the full width and its own wrapped height.
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(itemView, params);  // 添加到 ViewFlipper
        }
    }
}
