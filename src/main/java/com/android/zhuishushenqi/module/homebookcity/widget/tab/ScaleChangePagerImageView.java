/*
 * Wraps one ImageView in a FrameLayout that zooms the image for a pager tab. setImageView places
 * the image centred at a fixed size. onEnd scales it by the configured factor and onStart resets
 * it to full size. The content-bound methods report the frame's own edges in parent coordinates.
 */
package com.android.zhuishushenqi.module.homebookcity.widget.tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixlefen.PagePositionListener;

public class ScaleChangePagerImageView extends FrameLayout implements PagePositionListener {

    public ImageView imageView;
    /**
     * Defaults to 0, so calling onEnd before setScale shrinks the image to nothing.
     */
    public float scale;

    public ScaleChangePagerImageView(Context context) {
        super(context);
        // The image is created here but only attached by setImageView, so the frame shows nothing
        // until that is called.
        imageView = new ImageView(context);
    }

    @Override
    public void onScroll(int index, int totalCount, float enterPercent, boolean leftOrTop) {

    }

    @Override
    public void onSettle(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onStart(int index, int totalCount) {
        imageView.setScaleX(1);
        imageView.setScaleY(1);
    }

    @Override
    public void onEnd(int index, int totalCount) {
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    public void setImageView(int resource,int width,int height){
        removeAllViews();
        imageView.setImageResource(resource);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        addView(imageView, layoutParams);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
