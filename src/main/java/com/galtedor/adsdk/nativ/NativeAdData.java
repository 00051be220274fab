package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtedor.adsdk.base.BaseAdData;
import com.galtedor.adsdk.bean.ClickInfo;
import com.galtedor.adsdk.download.MhDownloadListener;
import com.galtedor.adsdk.view.ext.NativeShakeLayout;

import java.util.List;

/**
 * A native ad of the SDK: the ad data with the views it is shown in and the listener of its
 * events.
 */
public class NativeAdData extends BaseAdData {

    /** The ad's events and its app download's events. */
    public interface NativeAdItemListener {
        void onADClicked();

        void onADClosed();

        void onADExposed();

        void onStop();

        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int errorCode);

        void onCancel();

        void onDownloadFailed();

        void onDownloadFinished();

        void onInstalled();

        void onProgressUpdate(int progress);
    }

    private NativeAdItemListener itemListener;

    public NativeAdData(Context context) {
        super(context);
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return icon_url;
    }

    /** 1 for a video ad, 0 for an image ad. */
    public int getNativeType() {
        return isVideo() ? 1 : 0;
    }

    /** A new container for the ad's views. */
    public ViewGroup getAdRootView(Context context) {
        return new FrameLayout(context);
    }

    public View getVideoView(Context context) {
        return getAPIVideoView(context, this);
    }

    /** Listens to the ad; its app download's events reach the listener too. */
    public void registerNativeItemListener(final NativeAdItemListener listener) {
        this.itemListener = listener;
        registerInnerDownloadListener(new MhDownloadListener() {
            @Override
            public void onDownloadStart(String url, String pkg) {
            }

            @Override
            public void onDownloadFinished(String url, String pkg) {
                listener.onDownloadFinished();
            }

            @Override
            public void onInstalled(String url, String pkg) {
                listener.onInstalled();
            }

            @Override
            public void onStop(String url, String pkg) {
                listener.onDownloadFailed();
            }

            @Override
            public void onCancel(String url, String pkg) {
                listener.onCancel();
            }

            @Override
            public void onProgressUpdate(String url, String pkg, int progress) {
                listener.onProgressUpdate(progress);
            }

            @Override
            public void onClickDownload(String url) {
            }
        });
    }

    /** Reports the ad shown in the view, and its clicks on the click views. */
    public void onExposed(View view, List<View> clickViews) {
        onExposed(1, null, null);
        if (itemListener != null) {
            itemListener.onADExposed();
        }
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(v -> {
                    onClicked(v.getWidth(), v.getHeight(), new ClickInfo(), null, null);
                    if (itemListener != null) {
                        itemListener.onADClicked();
                    }
                });
            }
        }
    }

    /** A shake counts as a click on the shake layout. */
    public void onShaked(NativeShakeLayout layout, float x, float y, float z) {
        ClickInfo clickInfo = new ClickInfo();
        clickInfo.shake = true;
        clickInfo.maxAccX = x;
        clickInfo.maxAccY = y;
        clickInfo.maxAccZ = z;
        onClicked(layout.getWidth(), layout.getHeight(), clickInfo, null, null);
        if (itemListener != null) {
            itemListener.onADClicked();
        }
    }
}
