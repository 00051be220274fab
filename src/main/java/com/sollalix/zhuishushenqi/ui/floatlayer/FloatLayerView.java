/*
 * A RelativeLayout that shows a float layer's body image with a separate close button and reports
 * taps on each to optional listeners. Every constructor inflates the same layout and registers
 * this view as the click handler for both images. Callers then supply the picture through
 * loadBodyImage or setBodyBitmap and attach listeners through the setters.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.ImageLoader;
import com.zhuishushenqi.R;

public class FloatLayerView extends RelativeLayout implements View.OnClickListener {
    public ImageView closeImage;
    public ImageView bodyImage;
    public CloseClickListener closeListener;
    public BodyClickListener bodyListener;

    public FloatLayerView(Context context) {
        super(context);
        init(context);
    }

    public FloatLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflated with a null root, so the layout's top-level parameters are not applied until
     * addView attaches it as this view's only child.
     */
    public final void init(Context context){
        View layout=View.inflate(context,R.layout.layout_floating_layer,null);
        bodyImage=(ImageView)layout.findViewById(R.id.iv_floating_layer);
        closeImage=(ImageView)layout.findViewById(R.id.iv_floating_close);
        bodyImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        addView(layout);
    }

    /**
     * Case-insensitive suffix check: "banner.GIF" is lowercased to "banner.gif" and returns true,
     * while a null or empty url returns false.
     */
    public final boolean isGifUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.toLowerCase();
        if(url != null && url.endsWith(".gif")) {
            return true;
        }
        return false;
    }

    /**
     * For a GIF url the already-decoded bitmap is wrapped as a drawable and passed to ImageLoader
     * with the url, which receives it alongside the GIF to load; any other url just shows the
     * bitmap. A null bodyImage is skipped and exceptions are only logged.
     */
    public void loadBodyImage(String url, Bitmap origin) {
        if(bodyImage != null) {
            try {
                if (isGifUrl(url)) {
                    BitmapDrawable drawable=new BitmapDrawable(getResources(),origin);
                    ImageLoader.getInstance().loadGif(bodyImage, url, drawable);
                } else {
                    bodyImage.setImageBitmap(origin);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBodyBitmap(Bitmap originBitmap) {
        try {
            this.bodyImage.setImageBitmap(originBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBodyListener(BodyClickListener bodyListener) {
        this.bodyListener = bodyListener;
    }

    public void setCloseListener(CloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Either listener may be unset, in which case the tap does nothing more, but the analytics
        // call at the end runs for every click whichever image was tapped.
        int id = view.getId();
        if(id == R.id.iv_floating_close) {
            if(this.closeListener != null) {
                this.closeListener.onCloseClick();
            }
        }else if(id == R.id.iv_floating_layer) {
            if(this.bodyListener != null) {
                this.bodyListener.onBodyClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface BodyClickListener {
        void onBodyClick();
    }

    public interface CloseClickListener {
        void onCloseClick();
    }
}
