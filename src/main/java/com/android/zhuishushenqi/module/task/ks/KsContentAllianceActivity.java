/*
 * Loads one reward video ad through KsAdSDK and plays it, then runs a 60-second on-screen
 * countdown from the first playback start, and blocks leaving the screen until the shared
 * PageDurationTimer has counted at least 60000 ms. onCreate resets that timer, initialises the SDK
 * once per process and requests the ad. The load callback shows the first returned ad, and the
 * ad's playback callbacks start, pause or stop both the countdown and the page timer.
 */
package com.android.zhuishushenqi.module.task.ks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.ixlefen.BackPressDialog;
import com.ixlefen.PausableCountdownTimer;
import com.ixlefen.PageDurationTimer;
import com.ixlefen.Logger2;
import com.ixlefen.TextUtil;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * Acts as its own ad load listener, so the load result comes back to onRewardVideoAdLoad or
 * onError.
 */
public class KsContentAllianceActivity extends FragmentActivity implements KsLoadManager.RewardVideoAdListener {
    public static final String TAG = KsContentAllianceActivity.class.getSimpleName();
    public PausableCountdownTimer countDownTimer;
    /**
     * Static, so the SDK is initialised once per process even when this screen is opened again.
     */
    public static boolean sdkInitialized;
    /**
     * Set on the first playback start, so later starts do not build a second countdown.
     */
    public boolean timerStarted;

    public KsContentAllianceActivity() {
    }

    /**
     * Empty ids are replaced with defaults before they reach onCreate, where the position id must
     * parse as a long. The result reaches the caller's onActivityResult under request code 111.
     */
    public static void start(Activity activity, String appId, String posId) {
        Intent intent = new Intent(activity, KsContentAllianceActivity.class);
        intent.putExtra("ks_appId", TextUtils.isEmpty(appId) ? "YOUR_KS_APP_ID" : appId);
        intent.putExtra("ks_posId", TextUtils.isEmpty(posId) ? "0000000000" : posId);
        activity.startActivityForResult(intent, 111);
    }

    public static void initSdk(Context context, String appID) {
        if (!sdkInitialized) {
            // The custom controller answers false when asked whether the SDK may read the
            // installed packages list.
            KsAdSDK.init(context, (new SdkConfig.Builder()).appId(appID).appName(context.getString(R.string.app_name)).showNotification(true).debug(GlobalConfig.getInstance().isDebug()).customController(new KsCustomController() {
                @Override
                public boolean canReadInstalledPackages() {
                    return false;
                }
            }).build());
            sdkInitialized = true;
        }
    }

    /**
     * The result arrives asynchronously on this activity's listener methods, not as a return
     * value.
     */
    public final void loadRewardVideo(long posId) {
        KsScene scene = (new KsScene.Builder(posId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, this);
    }

    public final void showRewardVideo(KsRewardVideoAd rewardVideoAd) {
        // If the ad reports it cannot be shown, nothing is shown and the screen stays open with no
        // countdown.
        if (rewardVideoAd.isAdEnable()) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                public void onPageDismiss() {
                }

                public void onVideoPlayError(int code, int extra) {
                    Logger2.error("ContentPage", "播放失败");
                    PageDurationTimer.getInstance().markStart();
                    // the countdown only exists once playback has started
                    if (KsContentAllianceActivity.getCountDownTimer(KsContentAllianceActivity.this) != null) {
                        KsContentAllianceActivity.getCountDownTimer(KsContentAllianceActivity.this).stopTimer();
                    }
                }

                public void onVideoPlayStart() {
                    // Must run before the resume call below, because the first play start is what
                    // creates the countdown that getCountDownTimer returns.
                    KsContentAllianceActivity.this.showTimerLayout();
                    PageDurationTimer.getInstance().markPause();
                    PageDurationTimer.getInstance().markPause();
                    KsContentAllianceActivity.getCountDownTimer(KsContentAllianceActivity.this).resumeDebounced();
                }

                public void onVideoPlayEnd() {
                    Logger2.error("ContentPage", "播放结束");
                    PageDurationTimer.getInstance().markStop();
                    KsContentAllianceActivity.getCountDownTimer(KsContentAllianceActivity.this).pause();
                }

                public void onVideoSkipToEnd(long playDuration) {
                }

                public void onRewardVerify() {
                }

                public void onExtraRewardVerify(int extra) {
                }

                public void onRewardStepVerify(int i, int i1) {

                }

                public void onAdClicked() {
                    Logger2.error("ContentPage", "激励视频\u2f34告点击");
                }
            });
            // The second argument is passed as null, with no extra show settings.
            rewardVideoAd.showRewardVideoAd(this, null);
        }

    }

    public final void showTimerLayout() {
        if (!this.timerStarted) {
            LinearLayout timerLayout = (LinearLayout)this.findViewById(R.id.ll_timer);
            final TextView timerText = (TextView)this.findViewById(R.id.v_timer);
            TextUtil.setVisibility(0, timerLayout);
            this.startCountDown(timerLayout, timerText);
            this.timerStarted = true;
        }

    }

    public final void startCountDown(final LinearLayout timerLayout, final TextView timerText) {
        // Counts 60000 ms in 1000 ms steps, and the timer is kept in the field so playback
        // callbacks and onDestroy can reach it.
        this.countDownTimer = new PausableCountdownTimer(this, 60000L, 1000L) {
            public int secondsLeft = 0;

            @Override
            public void onTick(long millis) {
                // The value is cut down to whole seconds: 59400 ms gives 59 and shows " 59s",
                // while 800 ms gives 0 and takes the hide branch.
                this.secondsLeft = (int)((float)millis / 1000.0F);

                if (millis > 0L && this.secondsLeft > 0) {
                    timerText.setText(String.format(" %ss", this.secondsLeft));
                } else {
                    // Hides the timer row 200 ms later instead of showing "0s".
                    timerText.postDelayed(() -> {
                        TextUtil.setVisibility(8, timerLayout);
                    }, 200L);
                }

            }

            @Override
            public void onFinish() {
                // An offset of 60000 ms equals the back-press threshold in onBackPressed, once the
                // full countdown has run.
                PageDurationTimer.getInstance().setOffset(60000L);
                timerText.postDelayed(() -> {
                    TextUtil.setVisibility(8, timerLayout);
                }, 200L);
                if (KsContentAllianceActivity.getCountDownTimer(KsContentAllianceActivity.this) != null) {
                    KsContentAllianceActivity.getCountDownTimer(KsContentAllianceActivity.this).cancel();
                }

            }
        };
        this.countDownTimer.start();
    }

    public static PausableCountdownTimer getCountDownTimer(KsContentAllianceActivity activity) {
        return activity.countDownTimer;
    }

    public void onBackPressed() {
        // While the rounded page duration is under 60000 ms, back opens a dialog instead of
        // leaving; from 60000 ms on it behaves normally.
        if (Math.round(PageDurationTimer.getInstance().calculateDuration()) < 60000L) {
            BackPressDialog.show(this);
        } else {
            super.onBackPressed();
        }

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window feature 1 removes the title bar, and flag 1024 makes the window full screen; both
        // must be set before setContentView.
        this.requestWindowFeature(1);
        this.getWindow().addFlags(1024);
        this.setContentView(R.layout.activity_ks_content_alliance);

        try {
            Intent intent = this.getIntent();
            String appID = intent.getStringExtra("ks_appId");
            String posID = intent.getStringExtra("ks_posId");
            // Resets the shared duration timer, so time left over from an earlier visit is not
            // counted toward this page.
            PageDurationTimer.resetInstance();
            initSdk(this, appID);
            this.loadRewardVideo(Long.parseLong(posID));
        } catch (Exception e) {
            this.finish();
        }

    }

    public void onDestroy() {
        super.onDestroy();
        PausableCountdownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // Cancelling here keeps ticks from reaching this activity's views after it is gone.
            countDownTimer.cancel();
            this.countDownTimer = null;
        }

    }

    public void onError(int code, String msg) {
        // Only logs the failure, so the screen stays open with nothing to play.
        Logger2.error("ksad", "请求失败");
    }

    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        // A null or empty list is ignored, and when several ads arrive only the first is shown.
        if (adList != null && adList.size() > 0) {
            this.showRewardVideo(adList.get(0));
        }

    }

    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
        Logger2.error("ksad", "成功，数量：" + list.size());
    }
}
