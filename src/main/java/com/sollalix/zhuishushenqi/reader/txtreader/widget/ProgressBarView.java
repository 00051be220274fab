/*
 * Draws a small horizontal progress bar preceded by an icon, at a fixed size built from dp values
 * set in initResources. onSizeChanged builds the icon, track and notch rectangles once, and onDraw
 * recomputes the filled part from progress on every pass, so onDraw relies on onSizeChanged having
 * run. setProgress supplies the colours, the percentage and the theme; until progress is set to
 * something other than -1, nothing is drawn. The bar is drawn in an offscreen layer so that a
 * clear-mode arc can cut a curved notch into its left end without erasing the icon.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixlefen.DensityUtil2;
import com.ixlefen.TextStyle;
import com.zhuishushenqi.R;

public class ProgressBarView extends View {
    public Bitmap lightIcon, darkIcon;
    public int barWidth;
    public int barHalfHeight;
    public int paddingLeft;
    public int startOffset;
    public int capRadius;
    public int thumbSize;
    public Paint iconPaint, trackPaint, progressPaint, clearPaint;
    public Rect iconRect, progressRect, trackRect;
    public RectF trackStartCap, progressEndCap, leftCapRect;
    /**
     * -1 means no value has been supplied yet, and onDraw returns early; any other value is
     * clamped to 0..100 by layoutProgress.
     */
    public int progress = -1;
    /**
     * Chooses darkIcon over lightIcon in onDraw.
     */
    public boolean darkTheme;

    public ProgressBarView(Context context) {
        this(context, null);
        initResources(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public final void initResources(Context context) {
        lightIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.reader_ic_makemoney_progress_left);
        darkIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.reader_ic_makemoney_progress_left_dark);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.FILL);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        // Default track and fill colours; setProgress replaces both with colours from the
        // TextStyle resources.
        trackPaint.setColor(0x1C000000);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(0x3d000000 );
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);
        // CLEAR sets the pixels under the shape to transparent in the current layer, so it is only
        // used inside the layer that onDraw saves.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        barHalfHeight = DensityUtil2.dp2px(getContext(), 3);
        capRadius = DensityUtil2.dp2px(getContext(),3);
        // The notch's circle starts this far from the left edge, so its right half reaches past
        // paddingLeft and into the track.
        startOffset = DensityUtil2.dp2px(getContext(), 1.5f);
        paddingLeft = DensityUtil2.dp2px(getContext(), 10);
        barWidth = DensityUtil2.dp2px(getContext(), 48);
        thumbSize = DensityUtil2.dp2px(getContext(), 6);
    }

    /**
     * Clamps the value and builds the fill rectangle plus a cap rectangle centred on the fill's
     * right edge; e.g. a 144px track at progress 37 gives (int)(1.44 * 37) = 53px of fill.
     */
    public final void layoutProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        int progressWidth = (int) (trackRect.width() / 100f * progress);
        // Because barHalfHeight and capRadius are both 3dp, the fill has the track's exact top and
        // bottom; a different capRadius would make the fill taller or shorter than the track.
        progressRect = new Rect(paddingLeft,trackRect.top + barHalfHeight - capRadius,
                paddingLeft + progressWidth,trackRect.bottom - barHalfHeight + capRadius);
        // The cap is 2*capRadius wide and centred on the fill's end, so its right half-disc rounds
        // the end; at progress 0 the fill is empty but this half-disc is still drawn at
        // paddingLeft.
        progressEndCap = new RectF(progressRect.right-capRadius,progressRect.top,progressRect.right+capRadius,progressRect.bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (progress == -1) return;
        layoutProgress(progress);
        Bitmap icon = darkTheme ? darkIcon : lightIcon;
        canvas.drawBitmap(icon, null, iconRect, iconPaint);
       // Everything up to restoreToCount goes into an offscreen layer, so the CLEAR arc below
       // erases only the track and fill, not the icon or whatever lies behind the view.
       int save = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        // trackStartCap is centred on trackRect.right, and a -90 start with a 180 sweep is the
        // right half of the circle, so this rounds the track's right end.
        canvas.drawArc(trackStartCap, -90, 180, true, trackPaint);
        canvas.drawRect(trackRect, trackPaint);
        canvas.drawArc(progressEndCap, -90, 180, true, progressPaint);
        canvas.drawRect(progressRect, progressPaint);
        // Drawn last so it cuts both the track and the fill, leaving a concave left end.
        canvas.drawArc(leftCapRect,-90,180,true,clearPaint);
        canvas.restoreToCount(save);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs; the extra barHalfHeight in the width leaves room for the
        // track cap that sticks out past trackRect.right, and the height equals the icon's 10dp
        // side.
        setMeasuredDimension(barWidth + paddingLeft + barHalfHeight, paddingLeft);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        iconRect = new Rect(0, 0, paddingLeft, paddingLeft);
        leftCapRect = new RectF(startOffset,0, startOffset+paddingLeft, paddingLeft);
        // Centres the track vertically; with a 10dp height it runs from about 2dp to 8dp.
        trackRect = new Rect( paddingLeft,getMeasuredHeight() / 2 - barHalfHeight, paddingLeft + barWidth, getMeasuredHeight() / 2 +  barHalfHeight);
        trackStartCap = new RectF(trackRect.right - barHalfHeight, trackRect.top, trackRect.right + barHalfHeight, trackRect.bottom);
    }

    /**
     * A null style leaves everything unchanged; otherwise the colours, the percentage and the
     * theme are stored, and the new values show on the next draw.
     */
    public void setProgress(TextStyle textStyle, boolean isDarkTheme) {
        if (textStyle == null) return;
        trackPaint.setColor(getResources().getColor(textStyle.trackColorRes));
        progressPaint.setColor(getResources().getColor(textStyle.progressColorRes));
        this.progress = textStyle.progress;
        darkTheme = isDarkTheme;
    }
}
