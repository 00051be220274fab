/*
 * Adds URL-based setters to the maskable image view, all passed to the ImageLoader singleton with
 * this view as target. The short overloads fill in cover_default or a null listener and chain down
 * to displayImage, while the round and corner setters call their own ImageLoader methods.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.android.zhuishushenqi.R;
import com.ixlefen.ImageLoadListener;
import com.ixlefen.ImageLoader;
import com.sollalix.zhuishushenqi.api.ApiService;

public class SmartImageView extends MaskAbleImageView {

    public SmartImageView(Context paramContext) {
        super(paramContext);
    }

    public SmartImageView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

    }

    public SmartImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public void setImageUrl(final String paramString) {
        // Here paramInt is a drawable resource id, cover_default, so the other overloads that take
        // paramInt receive it as the placeholder image.
        setImageUrl(paramString, R.drawable.cover_default);
    }

    public void setApiImageUrl(final String paramString, final int paramInt) {
        // Treats the argument as a path and prepends ApiService.staticsImageBase to form the full
        // URL.
        setImageUrl(ApiService.staticsImageBase + paramString, paramInt);
    }

    public void setImageUrl(final String paramString, final int paramInt) {
        setImageUrl(paramString, paramInt, null);
    }

    public void setImageUrl(final String paramString, final int paramInt, final ImageLoadListener imageLoadListener) {
        ImageLoader.getInstance().displayImage(this, paramString, paramInt, imageLoadListener);
    }

    public void setRoundImageUrl(final String paramString, final int paramInt) {
        ImageLoader.getInstance().displayRoundImage(this, paramString, paramInt);
    }

    public void setImageUrlWithCorner(final String paramString, final int paramInt) {
        // Unlike the other setters, the placeholder is fixed to cover_default and paramInt is
        // passed as the last argument.
        ImageLoader.getInstance().displayCornerImage(this, paramString, R.drawable.cover_default, paramInt);
    }
}
