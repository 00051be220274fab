/*
 * TextureView that sizes itself to keep the video's width-to-height ratio inside the space its
 * parent offers. onMeasure works on measure specs that are swapped at 90 and 270 degree rotation,
 * and setRotation requests a new layout when the angle changes so that swap takes effect. Without
 * positive video dimensions it falls back to getDefaultSize.
 */
package com.galtedor.adsdk.video.ui;

import android.content.Context;
import android.view.TextureView;

public class VideoTextureView extends TextureView {

    private int videoHeight;

    private int videoWidth;

    public VideoTextureView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rotation = this.getRotation();
        int tempWidthMeasureSpec = widthMeasureSpec;
        int tempHeightMeasureSpec = heightMeasureSpec;
        // At a quarter turn the view's width is drawn vertically, so the parent's width limit
        // applies to its height and the reverse.
        if (rotation == 90.0F || rotation == 270.0F) {
            tempWidthMeasureSpec = heightMeasureSpec;
            tempHeightMeasureSpec = widthMeasureSpec;
        }

        int logicWidth = getDefaultSize(this.videoWidth, tempWidthMeasureSpec);
        int logicHeight = getDefaultSize(this.videoHeight, tempHeightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(tempWidthMeasureSpec);
            int widthSize = MeasureSpec.getSize(tempWidthMeasureSpec);
            int heightMode = MeasureSpec.getMode(tempHeightMeasureSpec);
            int heightSize = MeasureSpec.getSize(tempHeightMeasureSpec);
            logicWidth = widthSize;
            logicHeight = heightSize;
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. With both sides
            // exact one side shrinks to match the ratio: a 1920x1080 video in a 1080x1080 box
            // gives 1920*1080 > 1080*1080, so height becomes 1080*1080/1920 = 607.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                if (this.videoWidth * heightSize < widthSize * this.videoHeight) {
                    logicWidth = this.videoWidth * heightSize / this.videoHeight;
                } else if (this.videoWidth * heightSize > widthSize * this.videoHeight) {
                    logicHeight = widthSize * this.videoHeight / this.videoWidth;
                }
            } else if (widthMode == 1073741824) {
                // Exact width: height follows the ratio unless an AT_MOST height is smaller, in
                // which case width shrinks to fit that height instead.
                int scaledHeight = widthSize * this.videoHeight / this.videoWidth;
                if (heightMode == Integer.MIN_VALUE && scaledHeight > heightSize) {
                    logicWidth = this.videoWidth * heightSize / this.videoHeight;
                } else {
                    logicHeight = scaledHeight;
                }
            } else if (heightMode == 1073741824) {
                int scaledWidth = heightSize * this.videoWidth / this.videoHeight;
                if (widthMode == Integer.MIN_VALUE && scaledWidth > widthSize) {
                    logicHeight = this.videoHeight * widthSize / this.videoWidth;
                } else {
                    logicWidth = scaledWidth;
                }
            } else {
                int scaledWidth;
                // Neither side exact: start from the video's own size, shrinking to fit an AT_MOST
                // height first and then an AT_MOST width.
                if (heightMode == Integer.MIN_VALUE && this.videoHeight > heightSize) {
                    scaledWidth = heightSize * this.videoWidth / this.videoHeight;
                } else {
                    scaledWidth = this.videoWidth;
                    logicHeight = this.videoHeight;
                }

                if (widthMode == Integer.MIN_VALUE && scaledWidth > widthSize) {
                    logicHeight = this.videoHeight * widthSize / this.videoWidth;
                } else {
                    logicWidth = scaledWidth;
                }
            }
        }

        this.setMeasuredDimension(logicWidth, logicHeight);
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != this.getRotation()) {
            super.setRotation(rotation);
            // Measurement depends on the rotation, so a new layout is requested only when the
            // angle actually changes.
            this.requestLayout();
        }

    }
}
