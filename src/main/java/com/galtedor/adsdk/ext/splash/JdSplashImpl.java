/*
 * Loads a JD native splash ad through JADNative, checks its bid price against the final price, and
 * builds the splash view that the SDK then drives through exposure, click, countdown and close
 * callbacks. getAd must run first, because it sets mContext, mListener, mSdkParams and
 * mJdNativeAd, which showAd, inflateSplashView and every callback read. When splash type is 0,
 * loadSuccess attaches the view as soon as the load is accepted. Otherwise the caller attaches it
 * later through showAd. Close is reported through a main-looper Handler after a 200 ms delay, so
 * onADDismissed runs on the UI thread.
 */
package com.galtedor.adsdk.ext.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.jd.ad.sdk.nativead.JADNativeSplashInteractionListener;
import com.galtedor.adsdk.ext.JdAppImpl;
import com.galtedor.adsdk.ext.R;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.DensityUtil;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.MhViewUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.galtedor.adsdk.ext.view.ClickAreaLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class JdSplashImpl {

    public static final String TAG = "SPI";

    private SplashExtAdListener mListener;
    private Context mContext;
    private SdkParams mSdkParams;
    private JADNative mJdNativeAd;


    /**
     * Runs on the main looper, so onADDismissed reaches the listener on the UI thread. Only
     * message code 1 is acted on, and only onClose posts it; any other code falls through to the
     * default handling.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (mListener != null) {
                        mListener.onADDismissed();
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Prefers the Activity reached from the container view. Otherwise it casts mContext, which
     * throws ClassCastException if the context is not an Activity. Every caller reaches this
     * through inflateSplashView, whose callers catch the exception.
     */
    private Activity getActivity() {
        Activity activity = MhViewUtil.getActivityFromView(mSdkParams.getViewContainer());
        if (activity != null) return activity;
        return (Activity) mContext;
    }


    /**
     * Inflates a fresh layout on each call, starts an async download of the first image URL of the
     * first data item into the ImageView, picks the skip view, and registers the whole view with
     * the SDK. The listener callbacks close over skipBtn and the fields, so they read whatever
     * mListener and mSdkParams hold when they fire.
     */
    private View inflateSplashView(final JADNative nativeAd) {
        ViewGroup splashView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.mh_ext_jd_splash_view, null);
        ImageView imageView = splashView.findViewById(R.id.mh_jd_splash_iv);
        // The guard covers a null or empty data list and a null first item. An empty image URL
        // list still throws on get(0), and the catch below swallows that, leaving the image unset.
        if (nativeAd != null && nativeAd.getDataList() != null && !nativeAd.getDataList().isEmpty() && nativeAd.getDataList().get(0) != null) {
            try {
                new DownloadImageTask(imageView).executeOnExecutor(Executors.newSingleThreadExecutor(), nativeAd.getDataList().get(0).getImageUrls().get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Exactly one skip view is registered. A caller-supplied skip view replaces the built-in
        // TextView, which is then hidden.
        final List<View> skipViewList = new ArrayList<>();
        final TextView skipBtn = splashView.findViewById(R.id.mh_jd_skip_view);
        if (mSdkParams.getSkipView() == null) {
            skipViewList.add(skipBtn);
        } else {
            skipBtn.setVisibility(View.GONE);
            skipViewList.add(mSdkParams.getSkipView());
        }

        // The only view registered as clickable is the click view inside ClickAreaLayout. Its
        // guide animation starts as soon as the layout is inflated, before any exposure.
        ClickAreaLayout clickAreaLayout = splashView.findViewById(R.id.mh_jd_click_area_view);
        clickAreaLayout.startGuideAnimation();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickAreaLayout.getClickView());
        if (nativeAd != null) {
            nativeAd.registerNativeView(getActivity(), splashView, clickViews, skipViewList, new JADNativeSplashInteractionListener() {
                @Override
                public void onExposure() {
                    // Price falls back to 0 if getJADExtra or getPrice throws, so the exposure is
                    // still reported.
                    int price = 0;
                    try {
                        price = mJdNativeAd.getJADExtra().getPrice();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mListener != null) {
                        mListener.onADPresent(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), price);
                    }
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MhExtLogUtil.i(TAG, "JD, onClick");
                    int price = 0;
                    try {
                        price = mJdNativeAd.getJADExtra().getPrice();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mListener != null) {
                        mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), price);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onClose(@Nullable View view) {
                    // The dismiss is not reported directly. It goes through mHandler as message 1
                    // after 200 ms.
                    mHandler.sendEmptyMessageDelayed(1, 200);
                }

                @Override
                public void onCountdown(int seconds) {
                    MhExtLogUtil.i(TAG, "JD, onCountdown");
                    if (mListener != null) {
                        // The SDK gives whole seconds and the listener takes milliseconds. For
                        // example, 3 becomes 3000.
                        mListener.onADTick(seconds * 1000);
                    }
                    try {
                        // Countdown text is only written while the built-in button is visible.
                        // With a caller-supplied skip view the button is GONE, so this is skipped.
                        if (skipBtn != null && skipBtn.getVisibility() == View.VISIBLE) {
                            String skipBtnTxt = mContext.getResources().getString(R.string.mh_ext_skip_time1, seconds);
                            skipBtn.setText(skipBtnTxt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return splashView;
    }

    /**
     * Only splash type 0 builds the view now. Other types wait for showAd. With a null container
     * the view is still inflated and registered with the SDK but never attached. Exceptions here
     * are only logged and never reach the listener.
     */
    private void loadSuccess() {
        try {
            View jdSplashView = null;
            if (mSdkParams.getSplashType() == 0) {
                jdSplashView = inflateSplashView(mJdNativeAd);
                if (mSdkParams.getViewContainer() != null) {
                    mSdkParams.getViewContainer().removeAllViews();
                    mSdkParams.getViewContainer().addView(jdSplashView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MhExtLogUtil.e(TAG, "jd error", e);
        }
    }

    /**
     * Fetches the image on the executor passed to executeOnExecutor and decodes it with
     * BitmapFactory. Any exception yields a null bitmap. onPostExecute runs on the main thread and
     * passes the result, even null, to setImageBitmap.
     */
    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        public ImageView bmImage;

        public DownloadImageTask(ImageView iv) {
            this.bmImage = iv;
        }

        @Override
        public Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
            }
            return mIcon;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            try {
                bmImage.setImageBitmap(result);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Entry point for loading. It stores the params and listener, initialises the JD SDK through
     * JdAppImpl, sizes the slot from the container, and starts the async load whose result arrives
     * in JADNativeLoadListener.
     */
    public void getAd(SdkParams sdkParams, SplashExtAdListener listener) {
        this.mContext = sdkParams.getContext();
        this.mListener = listener;
        this.mSdkParams = sdkParams;
        // If the JD library check fails, error 102006 is reported and no SDK call is made.
        if (!SystemUtil.isJdAAROk()) {
            MhExtLogUtil.i(TAG, "getAd, gdt aar failed");
            if (mListener != null) {
                mListener.onADError(102006);
            }
            return;
        }
        try {
            JdAppImpl.get().init(sdkParams);
            int initW = 0, initH = 0;

            // An unmeasured container reports width or height 0, which triggers the fallback
            // below.
            if (mSdkParams.getViewContainer() != null) {
                initW = DensityUtil.pxToDp(mContext, mSdkParams.getViewContainer().getWidth());
                initH = DensityUtil.pxToDp(mContext, mSdkParams.getViewContainer().getHeight());
            }
            // fall back to a full-HD portrait size when the container is not measured yet
            if ((initW == 0 || initH == 0)) {
                initW = DensityUtil.pxToDp(sdkParams.getContext(), 1080);
                initH = DensityUtil.pxToDp(sdkParams.getContext(), 1920);
            }

            JADSlot slot = new JADSlot.Builder()
                    .setSlotID(sdkParams.getPosId())
                    .setImageSize(initW, initH)
                    .setSkipTime(5)
                    .setAdType(1)
                    .setInteractionType(0)
                    .build();
            // mJdNativeAd is assigned before the load result arrives and is not cleared on
            // failure. A non-null value therefore does not mean an ad was loaded.
            mJdNativeAd = new JADNative(slot);
            mJdNativeAd.loadAd(new JADNativeLoadListener() {
                @Override
                public void onLoadSuccess() {
                    MhExtLogUtil.i(TAG, "jd onLoadSuccess");
                    try {
                        // With a positive final price, the ad must bid strictly higher. For
                        // example, a final price of 100 and a price of 100 gives onECPMFailed,
                        // then onADError(100167), and returns before loadSuccess. With a final
                        // price of 0 or less, any price is accepted.
                        int price = mJdNativeAd.getJADExtra().getPrice();
                        MhExtLogUtil.i(TAG, "JD, price==" + price);
                        if (mSdkParams.getFinalPrice() > 0) {
                            if (price <= mSdkParams.getFinalPrice()) {
                                MhExtLogUtil.i(TAG, "jd  final price load bidding fail");
                                if (mListener != null) {
                                    mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), price);
                                }
                                if (mListener != null) {
                                    mListener.onADError(100167);
                                }
                                return;
                            } else {
                                MhExtLogUtil.i(TAG, "jd  final price bidding success");
                                if (mListener != null) {
                                    // The expiry is elapsedRealtime plus 1,800,000 ms, which is 30
                                    // minutes. It is based on boot time, so wall-clock changes do
                                    // not affect it.
                                    mListener.onADLoaded(SystemClock.elapsedRealtime() + 1800000L, mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), price);
                                }
                            }
                        } else {
                            MhExtLogUtil.i(TAG, "jd no final price load success");
                            if (mListener != null) {
                                mListener.onADLoaded(SystemClock.elapsedRealtime() + 1800000L, mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), price);
                            }
                        }
                        // Reached only for accepted bids, after onADLoaded has been sent.
                        loadSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        MhExtLogUtil.e(TAG, "jd load success error", e);
                        if (mListener != null) {
                            mListener.onADError(100167);
                        }
                    }
                }

                @Override
                public void onLoadFailure(int code, String msg) {
                    MhExtLogUtil.i(TAG, "jd error code: " + code + ", error: " + msg);
                    if (mListener != null) {
                        // Every SDK load failure maps to 100168. The SDK code and message are only
                        // logged.
                        mListener.onADError(100168);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (this.mListener != null) {
                this.mListener.onADError(100167);
            }
        }

    }

    /**
     * Stores the container into mSdkParams first, so getActivity can resolve the Activity from it.
     * It then inflates and registers a new view on each call, replacing whatever the container
     * held.
     */
    public void showAd(ViewGroup container) {
        // This only checks that getAd created the ad object. As noted above, the object exists
        // even if the load failed or is still pending.
        if (mJdNativeAd == null) {
            if (mListener != null) {
                mListener.onADError(102006);
                MhExtLogUtil.i(TAG, "showAd mJdNativeAd == null");
            }
            return;
        }
        if (container == null) {
            if (mListener != null) {
                mListener.onADError(102006);
                MhExtLogUtil.i(TAG, "showAd container == null");
            }
            return;
        }
        try {
            mSdkParams.setViewContainer(container);
            View view = inflateSplashView(mJdNativeAd);
            container.removeAllViews();
            container.addView(view);
        } catch (Exception e) {
            MhExtLogUtil.e(TAG, "showAd jd", e);
            e.printStackTrace();
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }

    /**
     * Releases the SDK ad. The fields are left as they are, so later showAd calls still see a
     * non-null mJdNativeAd.
     */
    public void destroy() {
        try {
            if (mJdNativeAd != null) {
                MhExtLogUtil.i(TAG, "jd destroy()");
                mJdNativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
