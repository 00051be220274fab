/*
 * Seek bar that draws its progress as text centered on the thumb and relays seek events to its own
 * listener interface. setProgress stores the value as "N%" text, which onDraw paints over the
 * thumb after the normal drawing. The built-in change listener forwards every callback. On release
 * it also reports a completed seek when the last progress change came from the user. An optional
 * interceptor can take touches before the seek bar handles them.
 */
package com.android.zhuishushenqi.module.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

/**
 * 可以显示进度文本的播放进度条
 */
public class PlayProgressBar extends AppCompatSeekBar {

    public Paint textPaint;
    public float textBaseline;
    public Rect textBounds = new Rect();

    public String progressText = "0%";
    public Drawable thumbDrawable;

    public OnSeekBarProgressChangeListener progressListener;
    public InterceptTouchEventListener interceptListener;
    /**
     * Records whether the latest onProgressChanged came from the user. It is never reset on
     * release, so its value carries over until the next change.
     */
    public boolean userTracking = false;

    public PlayProgressBar(Context context) {
        super(context);
        initView();
    }

    public PlayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        thumbDrawable = getContext().getResources().getDrawable(R.drawable.audio_player_seek_bar_thumb_32_20);

        setThumb(thumbDrawable);
        setThumbOffset(0);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF262626);
        textPaint.setTextSize(DensityUtil2.sp2px(getContext(), 10f));
        // ascent is negative: with ascent -10 and descent 3 the sum is -7. onDraw then puts the
        // baseline 3.5 px below the thumb's middle, which centers the glyph band vertically.
        textBaseline = textPaint.descent() + textPaint.ascent();

        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                userTracking = fromUser;
                if (null != progressListener) {
                    progressListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (null != progressListener) {
                    progressListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != progressListener) {
                    if (userTracking) {
                        // Reports the release position as a completed seek only after a
                        // user-driven change, passing a scale of 0.
                        progressListener.onSeekComplete(seekBar, getProgress(), 0f);
                    }
                    progressListener.onStopTrackingTouch(seekBar);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = progressText;
        if (null != thumbDrawable && !TextUtils.isEmpty(text)) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            canvas.save();

            int thumbWidth = thumbDrawable.getBounds().width();
            int thumbHeight = thumbDrawable.getBounds().height();
            // The thumb's bounds are relative to the padded track, so the start padding is added
            // to reach view coordinates.
            int thumbX = thumbDrawable.getBounds().left + getPaddingStart();
            int thumbY = thumbDrawable.getBounds().top;

            // 文本绘制在 thumb 的中心
            canvas.drawText(text, thumbX + (thumbWidth - textBounds.width()) / 2, thumbY + (thumbHeight - textBaseline) / 2, textPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A listener returning true consumes the event, so the seek bar neither moves nor fires
        // change callbacks for it.
        if (null != interceptListener && interceptListener.interceptTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setInterceptTouchEventListener(InterceptTouchEventListener l) {
        interceptListener = l;
    }

    public void setOnSeekBarProgressChangeListener(OnSeekBarProgressChangeListener l) {
        progressListener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Progress 42 becomes the text "42%", shown on the thumb at the next draw.
        setThumbProgressText(progress + "%");
    }

    /**
     * Lets callers show any text on the thumb; the next setProgress call overwrites it.
     */
    public synchronized void setThumbProgressText(String text) {
        progressText = text;
    }

    public interface OnSeekBarProgressChangeListener {

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        void onSeekComplete(SeekBar seekBar, int progress, float scale);
    }

    public interface InterceptTouchEventListener {
        boolean interceptTouch(MotionEvent event);
    }

    /**
     * No-op implementation so callers can override only the callbacks they need.
     */
    public static class EmptyOnSeekBarProgressChangeListener implements OnSeekBarProgressChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onSeekComplete(SeekBar seekBar, int progress, float scale) {
        }
    }
}
