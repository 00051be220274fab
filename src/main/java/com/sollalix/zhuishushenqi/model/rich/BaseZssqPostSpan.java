/*
 * Clickable span for post text that draws link-colored text with no underline and a background
 * that switches with the pressed flag. On click it passes the hosting Activity and the injected
 * ActivityAction to the subclass's onSpanClick. Callers must call setClickBehavior before a click
 * can do anything. Content and start and end indices are stored for callers. Every click is
 * reported to the analytics helper, whether or not an action runs.
 */
package com.sollalix.zhuishushenqi.model.rich;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.ActivityAction;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

public abstract class BaseZssqPostSpan extends ClickableSpan {

    private boolean mPressed;
    public String content;
    private ActivityAction clickBehavior;
    public int startIndex;
    public int endIndex;

    /**
     * The three colors are resolved once per instance from the global context when the span is
     * constructed, so GlobalConfig must already hold a context before any span is created.
     */
    public final int mColor = GlobalConfig.getInstance().getContext().getResources().getColor(R.color.linkify_text);
    public final int mPressedBgColor =GlobalConfig.getInstance().getContext().getResources().getColor(R.color.linkify_text_pressed);
    public final int mBgColor = GlobalConfig.getInstance().getContext().getResources().getColor(android.R.color.transparent);

    public BaseZssqPostSpan() {
    }

    public String getContent() {
        return this.content;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public abstract void onSpanClick(Activity activity, ActivityAction activityAction);

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // onSpanClick runs only when the view's context is an Activity and a click behavior has
        // been set; in every other case the click only reaches the tracking call below.
        if (view != null) {
            Context context = view.getContext();
            if ((context instanceof Activity)) {
                Activity activity = (Activity)context;
                if (this.clickBehavior != null) {
                    onSpanClick(activity, this.clickBehavior);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public void setClickBehavior(ActivityAction activityAction) {
        this.clickBehavior = activityAction;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndIndex(int i) {
        this.endIndex = i;
    }

    public void setPressed(boolean pressed) {
        this.mPressed = pressed;
    }

    public void setStartIndex(int i) {
        this.startIndex = i;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.mColor);
        // setPressed only changes which background color is chosen here, so the text must be
        // redrawn before a new pressed state shows.
        textPaint.bgColor = this.mPressed ? this.mPressedBgColor : this.mBgColor;
    }
}
