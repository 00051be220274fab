/*
 * Paints a filled rectangle behind the start of the first line, then lets TextView draw the text
 * on top. The rectangle runs from the first line's left edge to the measured width of the first
 * four characters plus left padding. Vertically it runs from the line top to the line bottom minus
 * the added spacing. Text of four characters or fewer gets a zero-width rectangle.
 */
package com.android.zhuishushenqi.module.booksshelf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 为首行前四个字绘制背景色的TextView
 */

public class BgColorTextView extends AppCompatTextView {

    public Paint bgPaint;

    public BgColorTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public BgColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public BgColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * getLayout() is null before the first layout pass. That failure, like any other, is caught
     * and printed, so only the text is drawn.
     */
    public final void drawBackground(Canvas canvas) {
        try {
            Rect targetRect = new Rect();
            targetRect.top = getLayout().getLineTop(0);
            targetRect.left = (int) getLayout().getLineLeft(0);
            if (!TextUtils.isEmpty(getText()) && getText().length() > 4) {
                CharSequence headerText = getText().subSequence(0, 4);
                float headerLength = getPaint().measureText(headerText.toString());
                targetRect.right = (int) headerLength + getPaddingLeft();
            } else {
                targetRect.right = targetRect.left;
            }
            targetRect.bottom = (int) (getLayout().getLineBottom(0) - getLayout().getSpacingAdd());
            canvas.drawRect(targetRect, bgPaint);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void initPaint(Context context) {
        bgPaint = new Paint();
        // 背景色颜色
        bgPaint.setColor(0xFF929292);
    }
    @Override
    public void draw(Canvas canvas) {
        // 1.绘制背景
        drawBackground(canvas);
        // 2.绘制文字
        super.draw(canvas);
    }
}
