/*
 * A zoomable image view that shows a fixed-size square crop frame at its centre and cuts out the
 * pixels shown inside that frame. setImageBitmap records the image's aspect ratio. The one-shot
 * pre-draw listener added in onFinishInflate uses that ratio to set the starting and minimum
 * scale. onDraw paints the frame and shades everything around it, and getCroppedBitmap copies from
 * the drawing cache that onFinishInflate enables.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.zhuishushenqi.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CropView extends PhotoView {
    public PhotoViewAttacher attacher;
    public float cropSize;
    public float aspectRatio;

    public CropView(Context context) {
        super(context);
        initCrop();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCrop();
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCrop();
    }

    public final void initCrop() {
        this.cropSize = getResources().getDimension(R.dimen.crop_size);
        this.attacher = new PhotoViewAttacher(this);
    }

    public final RectF getCropRect() {
        // Centres a cropSize square on the view, and the integer halving of width and height can
        // shift it by half a pixel. For example, a 1080 by 1920 view with a crop size of 600 gives
        // a square spanning 240..840 across and 660..1260 down.
        float left = ((float) (getWidth() / 2)) - (this.cropSize / 2.0f);
        float top = ((float) (getHeight() / 2)) - (this.cropSize / 2.0f);
        return new RectF(left, top, left + this.cropSize, top + this.cropSize);
    }

    public Bitmap getCroppedBitmap() {
        // Copies the crop square out of the drawing cache, so the result is the on-screen image,
        // including whatever onDraw painted inside the square. It returns null when createBitmap
        // throws, for instance when the cache is null or the square reaches past the view.
        invalidate();
        Bitmap cacheMap = getDrawingCache();
        RectF cropRect = getCropRect();
        try {
            return Bitmap.createBitmap(cacheMap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF cropRect = getCropRect();
        // The frame is stroked 2 pixels wide on the crop rectangle's edges.
        Paint cropRectPaint = new Paint();
        cropRectPaint.setColor(-1);
        cropRectPaint.setStrokeWidth(2.0f);
        cropRectPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(cropRect, cropRectPaint);
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.crop_outer_part));
        p.setStyle(Paint.Style.FILL);
        // The four fills cover the left strip, the band above, the right strip and the band below.
        // The side strips stop 2 pixels short of the frame, and the top and bottom bands widen by
        // those same 2 pixels so that they meet the strips.
        RectF rect1 = new RectF();
        rect1.left = 0.0f;
        rect1.top = 0.0f;
        rect1.right = cropRect.left - 2.0f;
        rect1.bottom = getHeight();
        canvas.drawRect(rect1, p);
        RectF rect2 = new RectF();
        rect2.left = cropRect.left - 2.0f;
        rect2.top = 0.0f;
        rect2.right = cropRect.right + 2.0f;
        rect2.bottom = cropRect.top;
        canvas.drawRect(rect2, p);
        RectF rect3 = new RectF();
        rect3.left = cropRect.right + 2.0f;
        rect3.top = 0.0f;
        rect3.right = getWidth();
        rect3.bottom = getHeight();
        canvas.drawRect(rect3, p);
        RectF rect4 = new RectF();
        rect4.left = cropRect.left - 2.0f;
        rect4.top = cropRect.bottom;
        rect4.right = cropRect.right + 2.0f;
        rect4.bottom = getHeight();
        canvas.drawRect(rect4, p);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundResource(17170444);
        setDrawingCacheEnabled(true);
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Fits the image to the view by aspect ratio: height is width divided by the
                // ratio, and if that reaches the view height, the width shrinks instead. The
                // shorter fitted side is then scaled to cropSize, so at the minimum scale the
                // image still spans the crop square. For example, in a 1080 by 1920 view a 2:1
                // image fits as 1080 by 540, and a crop size of 600 gives a scale of about 1.11.
                // aspectRatio starts at zero, so setImageBitmap must run before the first draw.
                float zoomedRatio = CropView.this.aspectRatio;
                float imageViewCurrentWidth = (float) CropView.this.getWidth();
                float imageViewCurrentHeight = imageViewCurrentWidth / zoomedRatio;
                if (imageViewCurrentHeight >= ((float) CropView.this.getHeight())) {
                    imageViewCurrentWidth = ((float) CropView.this.getWidth()) * (((float) CropView.this.getHeight()) / imageViewCurrentHeight);
                    imageViewCurrentHeight = (float) CropView.this.getHeight();
                }
                float initRectSide = Math.min(imageViewCurrentWidth, imageViewCurrentHeight);
                float scaleFactor = CropView.this.cropSize / initRectSide;
                CropView.this.attacher.setAutoMininumScale(scaleFactor);
                // The listener removes itself, so the scale is set only once.
                CropView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                CropView.this.attacher.setScale(scaleFactor);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, which keeps the previous image and ratio.
        if (bitmap != null) {
            this.aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            super.setImageBitmap(bitmap);
        }
    }
}
