/*
 * Cover image view set up from XML: the constructor reads a default drawable, a corner radius and
 * a circle flag, onFinishInflate adds a full-size ImageView child, and the setters load images
 * into it through ImageLoader in the shape those attributes pick.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.ixlefen.ImageLoader;
import com.zhuishushenqi.R;

public class NewCoverView extends RelativeLayout {
    public Context context;
    public ImageView coverImage;
    /**
     * Resource id from new_cover; 0 means no default image is set.
     */
    public final int coverResId;
    public int radius;
    public boolean circle;

    public NewCoverView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NewCoverView);
        this.coverResId = typedArrayObtainStyledAttributes.getResourceId(R.styleable.NewCoverView_new_cover, 0);
        this.radius = typedArrayObtainStyledAttributes.getDimensionPixelOffset(R.styleable.NewCoverView_new_rad, 0);
        this.circle = typedArrayObtainStyledAttributes.getBoolean(R.styleable.NewCoverView_new_circle, false);
        // The typed array is released once all three attributes are read.
        typedArrayObtainStyledAttributes.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child is created only here, so setters called before inflation finishes would find
        // coverImage null.
        this.coverImage = new ImageView(getContext());
        // -1 is MATCH_PARENT for both width and height.
        this.coverImage.setLayoutParams(new LayoutParams(-1, -1));
        if (this.coverResId != 0) {
            this.coverImage.setImageResource(this.coverResId);
        }
        addView(this.coverImage);
    }

    /**
     * Circle wins over radius: with circle true the radius is ignored, a nonzero radius gives
     * rounded corners, otherwise a plain load; i is passed through unchanged.
     */
    public void setImageUrl(String str, int i) {
        if (this.circle) {
            ImageLoader.getInstance().loadCircle(this.coverImage, str, i);
        } else if (this.radius != 0) {
            ImageLoader.getInstance().displayRoundedImage(this.coverImage, str, i, this.radius);
        } else {
            ImageLoader.getInstance().display(this.coverImage, str, i);
        }
    }

    public void setImageResource(int i) {
        this.coverImage.setImageResource(i);
    }

    /**
     * Prefixes the API's static image base to a relative path before loading.
     */
    public void setApiImageUrl(String str, int i) {
        setImageUrl(ApiService.staticsImageBase + str, i);
    }
}
