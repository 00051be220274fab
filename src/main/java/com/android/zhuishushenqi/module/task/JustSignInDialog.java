/*
 * Shows a third-party advert in the sign-in dialog's flashing container and counts down three
 * seconds before revealing the close button. onShowThirdAd filters each AdvertBundle event and
 * hands its advert to showAdvert, which picks a path by the advert's class. Each path inflates a
 * layout into flashContainer, binds click views and loads a cover image. Only a loaded bitmap
 * makes the containers visible and starts the flash animation, so a failed load leaves the ad
 * hidden. The nativeAd field is read by NativeAdLifecycleObserver, and a static main-looper
 * handler drives the countdown through a weak reference to the dialog.
 */
package com.android.zhuishushenqi.module.task;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd;
import com.android.zhuishushenqi.module.advert.toutiao.SignInTaskTouTiaoVideoAdvert;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd;
import com.android.zhuishushenqi.module.task.widget.FlashContainer;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.ui.CornerImageView;
import com.ixlefen.AccountManager;
import com.ixlefen.AdvertBundle;
import com.ixlefen.EventSubscriber;
import com.ixlefen.GlideImageLoader;
import com.ixlefen.ImageLoadListener;
import com.ixlefen.PacketAdManager;
import com.zhuishushenqi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JustSignInDialog {

    public Context context;
    public AlertDialog dialog;
    public FrameLayout adContainer;
    public FrameLayout signInContainer;
    public FlashContainer flashContainer;
    public ImageView closeImage;
    /**
     * Slot name stamped onto every advert before showAdvert dispatches it.
     */
    public String position;

    public TextView countdownText;

    /**
     * Response taken from the current advert in showAdvert; showGdtAdvert and showMediaAd read it
     * from here, and an advert without a response overwrites it with null.
     */
    public NativeUnifiedADData nativeAd;

    /**
     * Static, so every instance shares one count and one dialogRef; it runs on the main thread,
     * where the views it touches live.
     */
    public static final CountdownHandler countdownHandler = new CountdownHandler(Looper.getMainLooper());

    /**
     * Static accessor through which NativeAdLifecycleObserver reaches the current native ad.
     */
    public static NativeUnifiedADData getNativeAd(JustSignInDialog dialog) {
        return dialog.nativeAd;
    }

    // Message 0 starts the countdown, 1 ticks every second, 2 finishes it.
    public static class CountdownHandler extends Handler {
        /**
         * Seconds left; resetCountdown restores it to 3 after each finished run.
         */
        public int remainingSeconds = 3;
        /**
         * Weak, so queued delayed messages do not keep a dismissed dialog alive; while it is null
         * or cleared, the count still runs but nothing on screen changes.
         */
        public WeakReference<JustSignInDialog> dialogRef;

        public CountdownHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Trace from 3: message 0 shows 3s and queues 1 for a second later, which shows
                // 2s, then 1s, leaving the count at 0 and queuing 2, so the close button appears
                // about three seconds after the start.
                case 0:
                    tickCountdown();
                    remainingSeconds--;
                    sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1:
                    tickCountdown();
                    // Pre-decrement: the text shown above is the value before this step, so
                    // reaching 0 still leaves one more second before finishing.
                    if (--remainingSeconds <= 0) {
                        sendEmptyMessageDelayed(2, 1000);
                    } else {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    onCountdownFinished();
                    // Drops any still-queued 0, 1 or 2 messages and restores 3, so the next
                    // message 0 starts a full count.
                    resetCountdown();
                    break;
            }
        }

        /**
         * Updates the text only while the dialog is still referenced and its AlertDialog is
         * showing.
         */
        public final void tickCountdown() {
            if (dialogRef != null) {
                JustSignInDialog dialog = dialogRef.get();
                if (dialog != null && dialog.dialog != null && dialog.dialog.isShowing()) {
                    dialog.updateCountdownText(remainingSeconds);
                }
            }
        }

        public final void onCountdownFinished() {
            if (dialogRef != null) {
                JustSignInDialog dialog = dialogRef.get();
                if (dialog != null && dialog.dialog != null && dialog.dialog.isShowing()) {
                    dialog.showCloseButton();
                }
            }
        }

        public final void resetCountdown() {
            removeMessages(0);
            removeMessages(1);
            removeMessages(2);
            remainingSeconds = 3;
        }
    }


    // True when the event does not belong to the sign-in or gold-ball banner slots.
    public final boolean isFilteredAdvert(AdvertBundle event) {
        Advert advert = event.getAdvert();
        // Both the event's source tag and the advert's position must miss both slot names; a null
        // advert makes the result false, so onShowThirdAd lets it through to its empty-advert
        // branch.
        return !"dl_adr_SignsBanner".equals(event.getSourceTag()) &&
                !"dl_adr_bs_GoldballBanner".equals(event.getSourceTag()) &&
                advert != null &&
                !"dl_adr_SignsBanner".equals(advert.getPosition())
                && !"dl_adr_bs_GoldballBanner".equals(advert.getPosition());
    }

    public final String getPosition() {
        return position;
    }

    public final void showGdtAdvert(final GdtAdvertContainer.GdtAdvert gdtAdvert) {
        // Reads the shared nativeAd, not gdtAdvert, so nativeAd must already hold this advert's
        // response; gdtAdvert is used only for binding.
        final String coverUrl = nativeAd.getImgUrl();
        List<View> clickViews = new ArrayList<>();
        int adWidth = flashContainer.getMeasuredWidth();
        int imgWidth = nativeAd.getPictureWidth();
        // Keeps the picture's aspect ratio inside the border: with width 1000, border 10 and a
        // 1280x720 picture, (1000 - 20) * 720 / 1280 = 551, plus 20 gives 571. A picture width of
        // 0 throws ArithmeticException, which onShowThirdAd catches.
        int adHeight = (int) (adWidth - flashContainer.getBorderWidth() * 2) * nativeAd.getPictureHeight() / imgWidth + (int) (flashContainer.getBorderWidth() * 2);
        NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(context).inflate(R.layout.task_gdt_bottom_ad, flashContainer, false);
        flashContainer.addView(adView, adWidth, adHeight);
        // The slot is added at full size, but the ad view is shrunk by the border on every side,
        // 980x551 in the example, so the flashing border stays visible around it.
        adView.setLayoutParams(new FrameLayout.LayoutParams(adWidth - (int) (flashContainer.getBorderWidth() * 2), adHeight - (int) (flashContainer.getBorderWidth() * 2)));
        final CornerImageView coverImage = adView.findViewById(R.id.gdt_bottom_ad_cover);
        final ImageView adFlag = adView.findViewById(R.id.gdt_bottom_ad_flag);
        GlideImageLoader.getInstance().loadBitmapWithCallback(coverUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The containers stay hidden until a non-null bitmap arrives; a failed or empty
                // load shows nothing and starts no flash.
                if (loadedImage != null) {
                    showAdViews();
                    coverImage.setImageBitmap(loadedImage);
                    adFlag.setVisibility(View.VISIBLE);
                    flashContainer.startFlashAnimation();
                }
            }
        });
        clickViews.add(coverImage);
        GdtAdvertContainer.bindNativeAd(context, gdtAdvert, adView, clickViews);
    }


    public final void showMediaAd(final String position, final String placeId, final AdvertData data, GdtMediaAd gdtMediaAd) {
        // Added before the video check; the non-video path removes it again.
        final NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(context).inflate(R.layout.task_gdt_bottom_media_ad, flashContainer, false);
        flashContainer.addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        MediaView mediaView = adView.findViewById(R.id.task_gdt_bottom_ad_media_view);
        final ImageView coverImage = adView.findViewById(R.id.task_gdt_bottom_ad_cover);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(coverImage);
        clickViews.add(mediaView);
        final GdtMediaAd gmediaAd;
        // With no wrapper supplied, as in the pattern-type-2 call from showAdvert, one is built
        // from the shared nativeAd with source type 1.
        if (gdtMediaAd == null) {
            gmediaAd = GdtMediaAd.createGdtMediaAd(nativeAd, "mineno_gdt_sign_in", placeId, true, 0, null);
            gmediaAd.setAdSourceType(1);
        } else {
            gmediaAd = gdtMediaAd;
        }
        // A non-video response is rewrapped as SignInTaskMediaAdvert and drawn by the picture path
        // instead.
        if (!gmediaAd.isVideoAd()) {
            SignInTaskMediaAdvert gdtAdvert = new SignInTaskMediaAdvert();
            gdtAdvert.setPosition(position);
            gdtAdvert.setAdvertShowId(placeId);
            gdtAdvert.setResponse(nativeAd);
            gdtAdvert.setData(data);

            // Clears every child, including the media layout just added, so only the picture
            // layout remains.
            flashContainer.removeAllViews();
            showGdtAdvert(gdtAdvert);
        } else {
            gmediaAd.setAdType(AdvertAliasHelper.getAdvertsType(position));
            gmediaAd.setPosition(position);
            GlideImageLoader.getInstance().loadBitmapWithCallback(gmediaAd.getFullImg(), new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, Throwable failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        showAdViews();
                        coverImage.setImageBitmap(loadedImage);
                        flashContainer.startFlashAnimation();
                    }
                }
            });
            gmediaAd.setFromReader(false);
            gmediaAd.bindAdView(context, adView, mediaView, coverImage, clickViews);
        }
    }

    public final void showToutiaoVideoAd(SignInTaskTouTiaoVideoAdvert toutiaoAdvert) {
        // A null advert or null data returns without touching the container or reporting exposure.
        if (toutiaoAdvert == null) {
            return;
        }
        AdvertData advertData = toutiaoAdvert.getData();
        if (advertData == null) {
            return;
        }


        if (toutiaoAdvert.isVideoAd()) {
            final NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(context).inflate(R.layout.task_toutiao_bottom_media_ad, flashContainer, false);
            flashContainer.addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            MediaView mediaView = adView.findViewById(R.id.task_gdt_bottom_ad_media_view);
            final ImageView adFlag = adView.findViewById(R.id.adflag);
            adFlag.setImageResource(R.drawable.ad_logo_toutiao);
            int adWidth = flashContainer.getMeasuredWidth();
            // Fixed 2:1 ratio: a measured width of 1080 gives 1080 * 320 / 640 = 540 pixels of
            // height.
            int imgWidth = 640;
            int imgHeight = 320;
            int adHeight = adWidth * imgHeight / imgWidth;
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
            final ImageView coverImage = adView.findViewById(R.id.task_gdt_bottom_ad_cover);
            String coverUrl = advertData.getImg();
            GlideImageLoader.getInstance().loadBitmapWithCallback(coverUrl, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, Throwable throwable) {

                }

                @Override
                public void onLoadingComplete(String images, View view, Bitmap bitmap) {
                    if (bitmap != null) {
                        showAdViews();
                        coverImage.setImageBitmap(bitmap);
                        adFlag.setVisibility(View.VISIBLE);
                        flashContainer.startFlashAnimation();
                    }
                }
            });
            List<View> clickViews = new ArrayList<>();
            clickViews.add(coverImage);
            clickViews.add(mediaView);
            View videoView = toutiaoAdvert.getVideoView();
            // flashContainer, not adView, is registered as the interaction root, with the cover
            // and media view as click targets.
            TouTiaoNativeAd.registerViewForInteraction(toutiaoAdvert, flashContainer, clickViews);

            // A ready video view starts the flash at once, without waiting for the cover bitmap.
            if (videoView != null) {
                mediaView.addView(videoView);
                flashContainer.startFlashAnimation();
            }
        } else {
            showToutiaoNativeAd(toutiaoAdvert);
        }
        // Exposure is reported on both the video and the native path as soon as the views are set
        // up, whether or not the cover has loaded.
        toutiaoAdvert.onAdExposured(flashContainer);
    }

    public final void showToutiaoNativeAd(TouTiaoNativeAd toutiaoNativeAd) {
        if (toutiaoNativeAd == null) {
            return;
        }
        AdvertData advertData = toutiaoNativeAd.getData();
        if (advertData == null) {
            return;
        }
        // Same 2:1 sizing as the video path; existing children of flashContainer are kept, not
        // removed first.
        int adWidth = flashContainer.getMeasuredWidth();
        int imgWidth = 640;
        int imgHeight = 320;
        int adHeight = adWidth * imgHeight / imgWidth;
        final NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(context).inflate(R.layout.task_gdt_bottom_ad, flashContainer, false);
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
        flashContainer.addView(adView);
        final CornerImageView coverImage = adView.findViewById(R.id.gdt_bottom_ad_cover);
        final ImageView adFlag = adView.findViewById(R.id.gdt_bottom_ad_flag);
        adFlag.setImageResource(R.drawable.ad_logo_toutiao);
        String coverUrl = advertData.getImg();
        GlideImageLoader.getInstance().loadBitmapWithCallback(coverUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, Throwable throwable) {

            }

            @Override
            public void onLoadingComplete(String images, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    showAdViews();
                    coverImage.setImageBitmap(bitmap);
                    adFlag.setVisibility(View.VISIBLE);
                    flashContainer.startFlashAnimation();
                }
            }
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(coverImage);
        TouTiaoNativeAd.registerViewForInteraction(toutiaoNativeAd, flashContainer, clickViews);
    }

    /**
     * Called only from image-load callbacks, so both containers appear together once a cover is
     * ready.
     */
    public final void showAdViews() {
        adContainer.setVisibility(View.VISIBLE);
        signInContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the countdown handler's finish step, swapping the countdown text for the close
     * button.
     */
    public final void showCloseButton() {
        closeImage.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
    }

    public final void showAdvert(final FrameLayout placeHolder, Advert advert) {
        // placeHolder is not read; every path draws into flashContainer.
        advert.setPosition(getPosition());
        if (advert instanceof GdtAdvertContainer.GdtAdvert) {
            GdtAdvertContainer.GdtAdvert gdtAdvert = (GdtAdvertContainer.GdtAdvert) advert;
            // Assigned before the null check, so an advert without a response also clears the ad
            // that NativeAdLifecycleObserver would resume.
            nativeAd = (NativeUnifiedADData) gdtAdvert.getResponse();
            if (nativeAd == null) {
                return;
            }
            // pattern type 2 is a video ad
            if (nativeAd.getAdPatternType() == 2) {
                showMediaAd(gdtAdvert.getPosition(), gdtAdvert.getPlaceId(), advert.getData(), null);
            } else {
                showGdtAdvert(gdtAdvert);
            }
        } else if (advert instanceof GdtMediaAd) {
            GdtMediaAd gdtMediaAd = (GdtMediaAd) advert;
            nativeAd = (NativeUnifiedADData) gdtMediaAd.getResponse();
            if (nativeAd == null) {
                return;
            }
            showMediaAd(gdtMediaAd.getPosition(), gdtMediaAd.getPlaceId(), gdtMediaAd.getData(), gdtMediaAd);
        } else if (advert instanceof SignInTaskTouTiaoVideoAdvert) {
            SignInTaskTouTiaoVideoAdvert toutiaoAdvert = (SignInTaskTouTiaoVideoAdvert) advert;
            showToutiaoVideoAd(toutiaoAdvert);
        } else if (advert instanceof TouTiaoNativeAd) {
            TouTiaoNativeAd toutiaoAdvert = (TouTiaoNativeAd) advert;
            showToutiaoNativeAd(toutiaoAdvert);
        }
    }

    @EventSubscriber
    public void onShowThirdAd(AdvertBundle event) {
        // A null event, an account that may not see ads, or an event outside the two banner slots
        // ends handling before anything is touched.
        if (event == null || !AccountManager.canShowAd(context) || this.isFilteredAdvert(event)) {
            return;
        }
        try {
            final Advert advert = event.getAdvert();
            if (flashContainer == null) {
                return;
            }
            if (advert != null && advert.getData() != null) {
                showAdvert(flashContainer, advert);
            } else {
                // A missing advert or missing data moves PacketAdManager on to the next advertiser
                // and empties the container.
                PacketAdManager.getInstance(context).showNextAdvertiser(false);
                Log.d("devuser", "广告为空====================");
                flashContainer.removeAllViews();
            }
        } catch (Exception e) {
            // Failures while building the views are printed and swallowed, leaving the dialog as
            // far as it got.
            e.printStackTrace();
        }
    }

    public final void updateCountdownText(int seconds) {
        // Appends s to the count, so 3 becomes 3s.
        countdownText.setText(String.format(Locale.getDefault(), "%ds", seconds));
    }

    public static class SignInTaskMediaAdvert extends GdtAdvertContainer.GdtAdvert {
        @Override
        public int getAdSourceType() {
            // Source type 15 separates picture ads rebuilt by showMediaAd from the wrappers it
            // creates with type 1.
            return 15;
        }
    }
}
