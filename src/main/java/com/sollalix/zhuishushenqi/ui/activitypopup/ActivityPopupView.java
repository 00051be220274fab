/*
 * Popup body that shows a single cover image with a cancel button. Construction inflates the
 * layout, centres it and routes clicks: the image goes to the PopupClickListener and the cancel
 * button to the CloseClickListener, so the caller decides what opening and closing mean. The
 * picture is supplied either as a ready bitmap through setBackgroundBitmap or as a URL through
 * loadCoverImage.
 */
package com.sollalix.zhuishushenqi.ui.activitypopup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

public class ActivityPopupView extends RelativeLayout implements View.OnClickListener {

    public CoverView coverView;
    public ImageView cancelButton;
    public PopupClickListener popupClickListener;
    public CloseClickListener closeListener;

    public ActivityPopupView(Context context) {
        super(context);
        initView(context);
    }

    public ActivityPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActivityPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final int getLayoutId() {
        return R.layout.dialog_activity_intro;
    }

    /**
     * Every constructor runs this. A failed inflate is caught, and the setters below check
     * coverView for null, so they then do nothing.
     */
    public final void initView(Context context) {
        try {
            View content = View.inflate(context, getLayoutId(), null);
            coverView = content.findViewById(R.id.activity_intro_image);
            coverView.setOnClickListener(this);
            cancelButton = content.findViewById(R.id.activity_intro_cancel);
            cancelButton.setOnClickListener(this);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(content, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        if (coverView != null) {
            try {
                // The bitmap is wrapped with this view's resources so the drawable takes the
                // display density; errors are caught and logged.
                coverView.setBackground(new BitmapDrawable(getResources(), bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadCoverImage(String url) {
        if (coverView != null) {
            try {
                // Passes a default drawable resource along with the URL; any exception from the
                // call is caught and logged rather than thrown.
                coverView.setImageUrl(url, R.drawable.activity_intro_image_default);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Either click is ignored when its listener is unset; the tracking call after the switch
        // still runs for each click.
        switch (v.getId()) {
            case R.id.activity_intro_image:
                if (popupClickListener != null) {
                    popupClickListener.onPopupClick();
                }
                break;
            case R.id.activity_intro_cancel :
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface CloseClickListener {
        void onCloseClick();
    }

    public void setCloseClickListener(CloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface PopupClickListener {
        void onPopupClick();
    }

    public void setPopupClickListener(PopupClickListener popupClickListener) {
        this.popupClickListener = popupClickListener;
    }
}
