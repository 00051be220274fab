/*
 * A rounded progress bar that fills from left to right and shows its state as centred text: the
 * percentage while loading, one label when stopped and another when finished. onMeasure sizes the
 * bar and, the first time, builds the paints, the inset rectangle and an offscreen fill bitmap.
 * onDraw then draws the outline, the fill taken from that bitmap, the text, and a second copy of
 * the text clipped to the filled part. setProgress, setStop and finishLoading change the state and
 * redraw, and the colours and sizes come from styled attributes.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ixlefen.Logger2;
import com.zhuishushenqi.R;

public class FlikerProgressBar extends View {
    public int bgColor;
    public Paint bgPaint;
    public int borderWidth;
    public int currentColor;
    public int defaultHeight = 35;
    public boolean isFinish;
    public boolean isStop;
    public int loadingColor;
    public float maxProgress = 100.0f;
    public float progress;
    public Canvas progressCanvas;
    public Bitmap progressBitmap;
    public Paint progressPaint;
    public RectF progressRect;
    public String progressText;
    public int stopColor;
    public int barRadius;
    public Rect textBounds;
    public Paint textPaint;
    public int textSize;
    public int txtColor;
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public BitmapShader shader;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        // The array is recycled even if a read throws, and text size and border width are
        // truncated to whole pixels.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
        try {
            this.textSize = (int) typedArray.getDimension(R.styleable.FlikerProgressBar_textSize, 14.0f);
            this.txtColor = typedArray.getColor(R.styleable.FlikerProgressBar_txtColor, Color.parseColor("#6AC55E"));
            this.bgColor = typedArray.getColor(R.styleable.FlikerProgressBar_bgColor, Color.parseColor("#6AC55E"));
            this.loadingColor = typedArray.getColor(R.styleable.FlikerProgressBar_loadingColor, Color.parseColor("#D2EDCE"));
            this.stopColor = typedArray.getColor(R.styleable.FlikerProgressBar_stopColor, Color.parseColor("#6AC55E"));
            this.barRadius = (int) typedArray.getDimension(R.styleable.FlikerProgressBar_barRadius, 0.0f);
            this.borderWidth = (int) typedArray.getDimension(R.styleable.FlikerProgressBar_pBorderWidth, 3.0f);
        } finally {
            typedArray.recycle();
        }
    }

    public final int dp2px(int dp) {
        // Converts dp to pixels by the display density and truncates the result, so 35 dp at
        // density 3 gives 105.
        return (int) (((float) dp) * getContext().getResources().getDisplayMetrics().density);
    }

    public final void initPaints() {
        this.bgPaint = new Paint(5);
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeWidth((float) this.borderWidth);
        this.progressPaint = new Paint(1);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.textPaint = new Paint(1);
        this.textPaint.setTextSize((float) this.textSize);
        this.textBounds = new Rect();
        // progressRect is the view inset by borderWidth on every side. It reads the measured size,
        // which is why onMeasure calls this method only after setMeasuredDimension.
        this.progressRect = new RectF((float) this.borderWidth, (float) this.borderWidth, (float) (getMeasuredWidth() - this.borderWidth), (float) (getMeasuredHeight() - this.borderWidth));
        if (this.isStop) {
            this.currentColor = this.stopColor;
        } else {
            this.currentColor = this.loadingColor;
        }
        initBitmap();
    }

    public final void initBitmap() {
        // Builds the bitmap only when both measured sides are positive; otherwise progressBitmap
        // stays null and the next onMeasure tries again. The bitmap is one border width smaller
        // than the view, so 300 by 105 with a 3-pixel border gives 297 by 102.
        if (getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            Logger2.error("FlikerProgressBar", "initPgBimap");
            this.progressBitmap = Bitmap.createBitmap(getMeasuredWidth() - this.borderWidth, getMeasuredHeight() - this.borderWidth, Bitmap.Config.ARGB_8888);
            this.progressCanvas = new Canvas(this.progressBitmap);
        }
    }

    public final void drawText(Canvas canvas) {
        this.textPaint.setColor(this.txtColor);
        this.progressText = getProgressText();
        // Fills textBounds, which drawProgressText reuses, so this method must run first, as
        // onDraw orders them. x is half the free width, and the baseline is half of the text
        // height plus the view height.
        this.textPaint.getTextBounds(this.progressText, 0, this.progressText.length(), this.textBounds);
        int width = this.textBounds.width();
        int height = this.textBounds.height();
        canvas.drawText(this.progressText, (float) ((getMeasuredWidth() - width) / 2), (float) ((height + getMeasuredHeight()) / 2), this.textPaint);
    }

    public final void drawBg(Canvas canvas) {
        this.bgPaint.setColor(this.bgColor);
        canvas.drawRoundRect(this.progressRect, (float) this.barRadius, (float) this.barRadius, this.bgPaint);
    }

    /**
     * Redraws the label in a second colour, clipped to where the fill has reached, so the text
     * over the filled part changes colour. Nothing is drawn until the fill passes the text start,
     * and the clip is capped at 1.1 times the text width past that start. For example, on a
     * 300-pixel bar with text 60 wide starting at 120, progress 50 of 100 gives a fill edge of
     * 150, so the text is recoloured from 120 to 150.
     */
    public final void drawProgressText(Canvas canvas) {
        this.textPaint.setColor(-1);
        int width = this.textBounds.width();
        int height = this.textBounds.height();
        float defaultStartX = (float) ((getMeasuredWidth() - width) / 2);
        float defaultStartY = (float) ((getMeasuredHeight() + height) / 2);
        float clipW = (this.progress / this.maxProgress) * ((float) getMeasuredWidth());
        if (clipW > defaultStartX) {
            canvas.save();
            float clipFurtherW = ((float) width) * 1.1f + defaultStartX;
            canvas.clipRect(defaultStartX, 0.0f, Math.min(clipW, clipFurtherW), (float) getMeasuredHeight());
            canvas.drawText(this.progressText, defaultStartX, defaultStartY, this.textPaint);
            canvas.restore();
        }
    }

    public String getProgressText() {
        String txt;
        Logger2.error("FlikerProgressBar", "getProgressText-istop:" + this.isStop);
        Logger2.error("FlikerProgressBar", "getProgressText-isFinish:" + this.isFinish);
        // The finished label wins over the stopped one, which wins over the truncated percentage,
        // so 42.9 shows as 42%.
        int _progress = (int) this.progress;
        if (!this.isFinish) {
            if (!this.isStop) {
                txt = _progress + "%";
            } else {
                txt = "继续";
            }
        } else {
            txt = "立即安装";
        }
        Logger2.error("FlikerProgressBar", "progresstxt:" + txt);
        return txt;
    }

    public final void drawProgress(Canvas canvas) {
        this.progressPaint.setColor(this.currentColor);
        // Paints the offscreen bitmap in currentColor up to the fill width, then draws
        // progressRect with that bitmap as a clamped shader, so the rounded shape shows colour
        // only where the bitmap was painted. For example, progress 25 on a 300-pixel bar colours
        // the first 75 pixels.
        float progressWidth = (this.progress / this.maxProgress) * ((float) getMeasuredWidth());
        this.progressCanvas.save();
        this.progressCanvas.clipRect(0.0f, 0.0f, progressWidth, (float) getMeasuredHeight());
        this.progressCanvas.drawColor(this.currentColor);
        this.progressCanvas.restore();
        if (!this.isStop) {
            this.progressPaint.setXfermode(this.xfermode);
            this.progressPaint.setXfermode(null);
        }
        this.shader = new BitmapShader(this.progressBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.progressPaint.setShader(this.shader);
        canvas.drawRoundRect(this.progressRect, (float) this.barRadius, (float) this.barRadius, this.progressPaint);
    }

    public void setProgress(float progress) {
        Logger2.error("FlikerProgressBar", "setProgress-isStop:" + this.isStop);
        // Ignored while stopped. A value at or above maxProgress is clamped and finishes the bar,
        // which also stops it, so 120 becomes 100 and the finished label appears. Values below
        // zero are stored as given.
        if (!this.isStop) {
            if (progress < this.maxProgress) {
                this.progress = progress;
            } else {
                this.progress = this.maxProgress;
                finishLoading();
            }
            invalidate();
        }
    }

    public void setStop(boolean stop) {
        // Switches the fill colour between stopColor and loadingColor. Passing false is what lets
        // setProgress take values again.
        this.isStop = stop;
        if (stop) {
            this.currentColor = this.stopColor;
        } else {
            this.currentColor = this.loadingColor;
        }
        invalidate();
    }

    public void finishLoading() {
        // isFinish is set before setStop, so the redraw that setStop requests already shows the
        // finished label.
        this.isFinish = true;
        setStop(true);
    }

    public void setFinish(boolean finish) {
        // Only stores the flag and requests no redraw, so the label changes on the next draw.
        this.isFinish = finish;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawProgress(canvas);
        drawText(canvas);
        drawProgressText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width always takes the given size. A height mode equal to Integer.MIN_VALUE takes the 35
        // dp default, modes 0 and 1073741824 keep the given height, and any other mode gives zero.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case Integer.MIN_VALUE:
                height = dp2px(this.defaultHeight);
                break;
            case 0:
            case 1073741824:
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(width, height);
        // The paints, rectangle and bitmap are built only while no bitmap exists, so a later size
        // change does not rebuild them.
        if (this.progressBitmap == null) {
            initPaints();
        }
    }
}
