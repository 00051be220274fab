/*
 * A TextView that, after its normal drawing, paints three small grey dots stacked downward from
 * its centre; CoverView shows it as the ellipsis after a cut vertical title.
 */
package com.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class EclipseView extends TextView {

    public EclipseView(Context context) {
        super(context);
    }

    public EclipseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EclipseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Paint paint = new Paint();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);     //设置是否启用抗锯齿
        paint.setColor(Color.parseColor("#666666"));  //设置颜色
        // Dots have radius 3 px and sit 10 px apart starting at the centre, so about 23 px below
        // the centre must be visible to show all three.
        canvas.drawCircle(getWidth()/2, getHeight()/2, 3, paint); //画圆
        canvas.drawCircle(getWidth()/2, getHeight()/2+10, 3, paint); //画圆
        canvas.drawCircle(getWidth()/2, getHeight()/2+20, 3, paint); //画圆
    }
}
