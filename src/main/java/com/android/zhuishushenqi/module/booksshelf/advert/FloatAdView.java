/*
 * Wraps the bookshelf overlay ad in the ad SDK's native container, with a poster image and a close
 * button inflated from one layout. Callers supply the poster as a bitmap or a URL and attach click
 * listeners to the poster and the close button. Each setter does nothing if its view was not found
 * in the layout.
 */
package com.android.zhuishushenqi.module.booksshelf.advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.zhuishushenqi.R;

/**
 * @remark 书架浮层广告view
 */

public class FloatAdView extends NativeAdContainer {

    public SmartImageView posterImage;
    public ImageView closeImage;


    public FloatAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // The layout is inflated with no parent and then added, so the attributes on its root that
        // depend on a parent are not applied, and addView gives it this container's default layout
        // parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_float_ad, null);
        posterImage = view.findViewById(R.id.iv_ad_poster);
        closeImage = view.findViewById(R.id.iv_ad_close);
        addView(view);
    }


    public void setAdImageBitmap(Bitmap bitmap) {
        if (posterImage != null) {
            posterImage.setImageBitmap(bitmap);
        }
    }

    public void setAdImageUrl(String url) {
        if (posterImage != null) {
            posterImage.setImageUrl(url);
        }
    }

    public void setOnAdCloseClickListener(View.OnClickListener clickListener) {
        if (closeImage != null) {
            closeImage.setOnClickListener(clickListener);
        }
    }

    public void setOnAdImageClickListener(View.OnClickListener clickListener) {
        if (posterImage != null) {
            posterImage.setOnClickListener(clickListener);
        }
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
