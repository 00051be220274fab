/*
 * Shows the listen-book dialog and turns each button into a way to get listen time: the VIP page,
 * the login screen, a reward video, or a direct listen-time request. show4() picks the
 * video-unlock dialog when AudioConfig.videoUnlockMode is positive and the plain VIP dialog
 * otherwise; both are built by createDialog and kept in the dialog field. A completed reward video
 * credits AdvertJudge's listen time through showRewardResult. A failed or reset ad, or one whose
 * ecpm AdvertJudge accepts, falls back to requestListenTime instead. onRelease dismisses the
 * dialog and releases the ad manager when a video was attempted.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.zhuishushenqi.module.audio.activity.AudioPlayActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sollalix.zhuishushenqi.advert.RewardVideoHelper;
import com.zhuishushenqi.R;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class ListenBookPopup extends AudioPopupBase {
    // Holds the most recently created dialog; each show replaces it, and the click handlers
    // dismiss through it.
    public Dialog dialog;
    // Passed on as count + 1 to the ad loader and to requestListenTime; the default -1 gives 0
    // there, which requestListenTime raises to 1.
    public int count = -1;
    // Set once playRewardVideo passes its network check, so onRelease releases AdManager only
    // after a video was attempted.
    public boolean isPlayReword = false;
    public String bookId;


    public ListenBookPopup() {

    }

    public ListenBookPopup(String bookId, int count) {
        this.bookId = bookId;
        this.count = count;
    }

    @Override
    public void show4(Activity context) {
        try {
            if (AudioConfig.videoUnlockMode > 0) {
                showVideoVipDialog(context, AudioConfig.videoUnlockMinutes);
            } else {
                showVipDialog(context);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {
        dismissDialog();
        bookId = null;
        if (isPlayReword) {
            AdManager.getInstance().release();
        }
    }

    public void showVideoVipDialog(Activity context, int minuteLength) {
        View vipView = LayoutInflater.from(context).inflate(R.layout.layout_audio_video_vip_dialog, null);
        TextView desc = vipView.findViewById(R.id.tv_desc);
        if (desc != null) {
            desc.setText(String.format("看一段小视频，本次开启后不限时畅听，%d分钟内不需再次观看。", minuteLength));
        }
        // Closing clears the AudioPlayerManager callback, as the back key does below; the VIP and
        // reward-video buttons leave it set.
        vipView.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                dialog.dismiss();
            }
            AudioPlayerManager.getInstance().setCallback(null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        vipView.findViewById(R.id.btn_audio_vip).setOnClickListener(v -> {
            if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                dialog.dismiss();
            }
            openVipPage(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        vipView.findViewById(R.id.btn_reward_video).setOnClickListener(v -> {
            if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                dialog.dismiss();
            }
            playRewardVideo(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The key listener is attached after createDialog has already shown the dialog; its lambda
        // parameter shadows the field, so dismiss() there acts on the dialog that received the
        // key.
        dialog = createDialog(context, vipView);
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Returning true consumes BACK, so the default cancel does not run and this handler
            // alone dismisses and clears the callback; other keys return false and keep default
            // handling.
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                    dialog.dismiss();
                }
                AudioPlayerManager.getInstance().setCallback(null);
                return true;
            }
            return false;
        });
    }

    public void showVipDialog(Activity context) {
        View vipView = LayoutInflater.from(context).inflate(R.layout.layout_audio_vip_dialog, null);
        vipView.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                dialog.dismiss();
            }
            AudioPlayerManager.getInstance().setCallback(null);
            StatisticsTracker.trackButtonClickLevels(null, "开启听书弹窗", "关闭");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        View btnAudioRewardNews = vipView.findViewById(R.id.btn_audio_reward_news);
        if (null != btnAudioRewardNews) {
            // The free-listen button is shown only when AdConfigManager has reward news enabled; a
            // layout without this view skips the handler entirely.
            btnAudioRewardNews.setVisibility(AdConfigManager.getInstance().isRewardNewsEnabled() ? View.VISIBLE : View.GONE);
            btnAudioRewardNews.setOnClickListener(v -> {
                if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                    dialog.dismiss();
                }
                trackEvent("ListenBookPopupAdClick");
                // Non-VIP users get a reward video when ads are allowed; everyone else gets listen time directly
                if (VipManager2.getInstance().isVip() || !AdvertJudge.isAdEnabled() || AdvertJudge.isAdLimited()) {
                    requestListenTime(context);
                } else {
                    playRewardVideo(context);
                }
                StatisticsTracker.trackButtonClickLevels(null, "开启听书弹窗", "免费听书");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        View btnLogin = vipView.findViewById(R.id.btn_login);
        if (btnLogin != null) {
            btnLogin.setOnClickListener(v -> {
                if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                    dialog.dismiss();
                }
                StatisticsTracker.trackButtonClickLevels(null, "开启听书弹窗", "开通VIP畅听");
                // Logged-in users go to the VIP center and others to login, each with its own
                // tracking event.
                if (AccountManager.isLoggedIn()) {
                    trackEvent("ListenBookPopupVip");
                    openVipPage(context);
                } else {
                    trackEvent("ListenBookPopupLogin");
                    openLogin(context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        dialog = createDialog(context, vipView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is fixed at 280dp converted to pixels and applied to the already shown window.
        params.width = DensityUtil2.dp2px(280f);
        dialog.getWindow().setAttributes(params);
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (ListenBookPopup.this.dialog != null && ListenBookPopup.this.dialog.isShowing()) {
                    dialog.dismiss();
                }
                AudioPlayerManager.getInstance().setCallback(null);
                return true;
            }
            return false;
        });
        // The close event is tracked on every dismissal of this dialog, including those from its
        // own buttons, the back key and onRelease.
        dialog.setOnDismissListener(this::onDialogDismiss);
        trackEvent("ListenBookPopupShow");
        StatisticsTracker.trackPageShowLevels(null, "开启听书弹窗");
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        trackEvent("ListenBookPopupClose");
    }

    public final void trackEvent(String eventName) {
        Analytics.trackEvent(eventName);
    }

    public final Dialog createDialog(Activity context, View view) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        // A transparent window background lets the inflated layout's own background show instead
        // of the alert frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        dialog.show();
        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        dialog.setContentView(view);
        return dialog;

    }

    public final void openLogin(Activity activity) {
        Intent intent = ZssqLoginActivity.createIntent(activity);
        activity.startActivity(intent);
    }

    public final void openVipPage(Activity activity) {
        PayClickTracker tracker = new PayClickTracker(activity);
        tracker.openVipCenterFromDialog("audio_normal_voice", "阅读器", "听书VIP弹窗");
    }

    public final void playRewardVideo(Activity activity) {
        // Without a network only a toast appears; isPlayReword stays unchanged.
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.showToast("请检查网络连接");
            return;
        }
        isPlayReword = true;
        // Only AudioPlayActivity supplies a RewardVideoHelper; for any other activity nothing
        // loads after isPlayReword is set.
        RewardVideoHelper rewardVideoHelper = activity instanceof AudioPlayActivity ? ((AudioPlayActivity) activity).getRewardHelper() : null;
        if (rewardVideoHelper != null) {
            String advertPostion = "dl_adr_rewardvideo_uv";
            rewardVideoHelper.loadVideoAdvert(activity,advertPostion, bookId, count + 1, new RewardVideoHelper.AdCallback() {
                @Override
                public void onFail(int code, String errorMessage, String sub_code) {
                    // A failed load falls back to requesting listen time without an ad.
                    startFreeListen(ListenBookPopup.this,activity);
                }

                @Override
                public void onEcpmReady(double bestEcpm) {
                    // When AdvertJudge.isRewardEnough accepts the best ecpm, listen time is
                    // requested directly and no ad is shown. Otherwise the activity loads its
                    // reward video and the helper shows the ad. The cast holds because the helper
                    // came from an AudioPlayActivity.
                    if (AdvertJudge.isRewardEnough(bestEcpm)) {
                        startFreeListen(ListenBookPopup.this,activity);
                    } else {
                        ((AudioPlayActivity) activity).loadRewardVideo();
                        rewardVideoHelper.showAd(activity);
                    }
                }

                @Override
                public void onClosedWithoutReward() {

                }

                @Override
                public void onPlayComplete() {
                    // A completed video credits the listen time AdvertJudge reports, then logs the
                    // close event with that time.
                    grantListenReward(ListenBookPopup.this,activity);
                    trackRewardVideoClose();
                }

                @Override
                public void onReceiveReward() {

                }

                @Override
                public void onReset() {
                    startFreeListen(ListenBookPopup.this,activity);
                }
            });
        }
    }

    public static void trackRewardVideoClose() {
        Analytics.trackWithProperties("RewardVideoAdClose", EventParams.create().putLong("result_time", AdvertJudge.INSTANCE.getListenTime()).putString("newsad_scene", "听书"));
    }

    public final void requestListenTime(Activity activity){
        try {
            // count + 1 is clamped to at least 1: count -1 gives 1, and count 3 gives 4.
            int newsNumber = count + 1;
            VipManager2.getInstance().requestListenTime(activity, Math.max(newsNumber,1), "开启听书弹窗按钮", new VipManager2.ListenTimeCallback() {
                @Override
                public void execute(long time) {
                    // Only a positive granted time is announced as a ListenTimeEvent; zero or
                    // negative results are dropped, and exceptions from the request are swallowed.
                    if (time > 0) {
                        BusProvider.getStore().post(new ListenTimeEvent(time));
                    }
                }
            });
        } catch (Exception e){

        }
    }

    // Delegates to requestListenTime on the given popup; the ad callbacks pass
    // ListenBookPopup.this.
    public static void startFreeListen(ListenBookPopup detail, Activity activity) {
        detail.requestListenTime(activity);
    }

    public static void grantListenReward(ListenBookPopup detail, Activity activity) {
        detail.showRewardResult(activity);
    }

    public final void showRewardResult(Activity activity) {
        long time = AdvertJudge.INSTANCE.getListenTime();
        // A non-positive time shows nothing and credits nothing.
        if (time > 0) {
            if (activity instanceof AudioPlayActivity) {
                ((AudioPlayActivity)activity).showRewardMinutesToast(time);
            } else {
                // Outside AudioPlayActivity, a long toast on the application context shows the
                // minutes in two colours. A failure here is swallowed, so the minutes are still
                // credited to VoiceFreeTimer and posted below.
                try {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(ListenUiUtils.coloredText("恭喜获得", 0xffffffff));
                    builder.append(ListenUiUtils.coloredText(time + "分钟听书时长", 0xffffd448));
                    Toast.makeText(GlobalConfig.getInstance().getContext(), builder, Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
            }
            VoiceFreeTimer.addFreeMinutes(time);
           BusProvider.getStore().post(new ListenTimeEvent(time));
        }
    }

    public final void dismissDialog() {
        // Dismisses only a dialog that exists and is still showing, so a second call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
