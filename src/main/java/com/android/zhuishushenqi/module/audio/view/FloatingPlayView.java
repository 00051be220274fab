/*
 * Floating mini player with a rotating circular cover, a blurred rounded background, a ring
 * progress view, and play and close buttons inflated from a layout. Clicks on the close button,
 * play button and cover go to a FloatingPlayListener and are then reported to the analytics
 * helper. A cover key flows from setCoverUrl through the bitmap cache or an image load into
 * setCoverBitmap. setCoverBitmap sets the cover, then finds or builds a blurred copy stored under
 * the key plus "_blur". currentCoverKey ensures only the latest requested cover is displayed.
 */
package com.android.zhuishushenqi.module.audio.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.BitmapCache;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ImageHelper;
import com.ixlefen.ImageLoadingAdapter;
import com.ixlefen.MainThreadRunner;
import com.zhuishushenqi.R;

public class FloatingPlayView extends FrameLayout {

    public CircleImageView coverImage;
    public ImageView playButton;
    public ImageView closeButton;
    public CircleProgressView progressView;
    public RoundImageView bgImage;

    public FloatingPlayListener listener;
    public ObjectAnimator rotationAnimator;
    /**
     * Key from the latest setCoverUrl call; load callbacks for any other key cache their bitmap
     * but do not display it.
     */
    private String currentCoverKey;

    public FloatingPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FloatingPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SensorsDataInstrumented
    private void handleCloseClick(View v) {
        if (null != listener) {
            listener.onCloseClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void handlePlayClick(View v) {
        if (null != listener) {
            listener.togglePlayback();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void handleCoverClick(View v) {
        if (null != listener) {
            listener.openAudioPlayer();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setBgBitmap(Bitmap bitmap) {
        if (null != bgImage && null != bitmap && !bitmap.isRecycled()) {
            bgImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Blurs the cover and caches the result under the blur key so later calls skip the blur. The
     * result is then set as the background on the UI thread.
     */
    private void cacheBlurredCover(final Bitmap cover, final String blurCacheKey) {
        final Bitmap bitmap = ImageHelper.blur(cover);
        BitmapCache.getInstance().putBitmap(blurCacheKey, bitmap);
        MainThreadRunner.runOnUiThread(() -> setBgBitmap(bitmap));
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_floating_player, this);

        bgImage = (RoundImageView) findViewById(R.id.floating_player_bg);
        bgImage.setRadius(DensityUtil2.dp2px(24.0f));

        coverImage = (CircleImageView) findViewById(R.id.cover);
        progressView = (CircleProgressView) findViewById(R.id.progress_view);
        playButton = (ImageView) findViewById(R.id.play_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);

        closeButton.setOnClickListener(this::handleCloseClick);
        playButton.setOnClickListener(this::handlePlayClick);
        coverImage.setOnClickListener(this::handleCoverClick);
    }

    /**
     * On KitKat and later, a started animator is paused so startRotation can resume from the same
     * angle. Otherwise it is cancelled and dropped, and the next start begins again at 0 degrees.
     */
    public void pauseRotation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (null != rotationAnimator && rotationAnimator.isStarted()) {
                rotationAnimator.pause();
                return;
            }
        }
        stopRotation();
    }

    public final void setCoverBitmap(String cacheKey, Bitmap bitmap) {
        // Null or recycled bitmaps are ignored, leaving both the cover and the background
        // unchanged.
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        if (null != coverImage) {
            coverImage.setImageBitmap(bitmap);
        }
        loadBlurBackground(cacheKey, bitmap);
    }

    /**
     * A started animator is resumed if paused and otherwise left running, so repeated calls never
     * stack animators. A new one is built only when no started animator exists.
     */
    public void startRotation() {
        if (null != rotationAnimator && rotationAnimator.isStarted()) {
            if (null != rotationAnimator && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                if (rotationAnimator.isPaused()) {
                    rotationAnimator.resume();
                }
            }
            return;
        }

        try {
            rotationAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0, 360);
            // One full turn every 14 seconds, restarting from 0 degrees indefinitely until
            // stopRotation cancels it.
            rotationAnimator.setDuration(14 * 1000);
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotationAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRotation() {
        try {
            if (null != rotationAnimator) {
                // Listeners are removed before cancel so no end or cancel callbacks fire during
                // teardown.
                rotationAnimator.removeAllListeners();
                rotationAnimator.cancel();
            }
            rotationAnimator = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadBlurBackground(final String cacheKey, final Bitmap cover) {
        if (null == bgImage) {
            return;
        }

        // The blurred copy is cached apart from the cover, so a cover key k has its background
        // under k_blur.
        final String blurCacheKey = cacheKey + "_blur";

        Bitmap bitmap = BitmapCache.getInstance().getBitmap(blurCacheKey);

        if (null != bitmap && !bitmap.isRecycled() && null != bgImage) {
            bgImage.setImageBitmap(bitmap);
            return;
        }

        // On a cache miss the blur work is handed to BitmapCache.execute3. The background appears
        // only once cacheBlurredCover posts it back.
        BitmapCache.getInstance().execute3(() -> cacheBlurredCover(cover, blurCacheKey));
    }

    public void setCoverImageRes(int imageRes) {
        if (null != coverImage) {
            coverImage.setImageResource(imageRes);
        }
    }

    /**
     * Static entry used by the load callback to apply a bitmap to the given view.
     */
    public static void applyCover(FloatingPlayView overlayView, String cacheKey, Bitmap cover) {
        overlayView.setCoverBitmap(cacheKey, cover);
    }

    /**
     * The same string is both the cache key and what ImageHelper.loadImage loads; null or empty
     * strings are ignored.
     */
    public void setCoverUrl(final String cacheKey) {
        if (null == coverImage || TextUtils.isEmpty(cacheKey)) {
            return;
        }
        currentCoverKey = cacheKey;

        Bitmap bitmap = BitmapCache.getInstance().getBitmap(cacheKey);
        if (null != bitmap && !bitmap.isRecycled()) {
            setCoverBitmap(cacheKey, bitmap);
            return;
        }

        ImageLoadingAdapter adapter = new ImageLoadingAdapter() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Bitmap bitmap = loadedImage;
                if (null == bitmap || bitmap.isRecycled()) {
                    return;
                }

                BitmapCache.getInstance().putBitmap(cacheKey, bitmap);
                // Stale check: if setCoverUrl was called with another key while this load ran, the
                // bitmap is cached but not shown.
                if (!TextUtils.equals(cacheKey, currentCoverKey)) {
                    return;
                }
                applyCover(FloatingPlayView.this, cacheKey, bitmap);
            }
        };

        ImageHelper.loadImage(cacheKey, adapter);
    }

    public void setOnFloatingPlayListener(FloatingPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayImageResource(int playResId) {
        if (null != playButton) {
            playButton.setImageResource(playResId);
        }
    }

    public void setPlayerBgRes(int resId) {
        if (null != bgImage) {
            bgImage.setImageResource(resId);
        }
    }

    public void setProgress(int progress) {
        if (null != progressView) {
            progressView.setProgress(progress);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden ring takes no layout space.
     */
    public void setShowProgress(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (null != progressView && progressView.getVisibility() != visibility) {
            progressView.setVisibility(visibility);
        }
    }

    public interface FloatingPlayListener {

        void onCloseClick();

        void openAudioPlayer();

        void togglePlayback();
    }
}
