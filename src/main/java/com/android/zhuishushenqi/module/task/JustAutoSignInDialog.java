/*
 * Runs a non-cancelable sign-in reward dialog whose content view is inflated and wired in the
 * constructor. showDialog sizes the window and registers a lifecycle observer and the event bus.
 * applyInfo and showWithInfo bind the sign-in info from the web page to the reward amount, the
 * streak text and the visibility of each button. The watch-ad button either requests a reward
 * video and reports through SignCallback, or opens a web page carrying the account token. The
 * auto-sign button adds a calendar reminder once calendar permission is granted, and dismissDialog
 * removes the observer and bus registration that showDialog added. A static main-looper
 * CountdownHandler counts down in messages and calls back into a weakly held dialog.
 */
package com.android.zhuishushenqi.module.task;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.zhuishushenqi.module.task.autosign.CalendarPermissionActivity;
import com.android.zhuishushenqi.module.task.autosign.SignStatus;
import com.android.zhuishushenqi.module.task.autosign.data.Task;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sollalix.zhuishushenqi.model.task.H5SignInBean;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.util.TurnTable;
import com.ixlefen.AccountManager;
import com.ixlefen.AdConfigManager;
import com.ixlefen.AdManager;
import com.ixlefen.AdvertBundle;
import com.ixlefen.AppConfig3;
import com.ixlefen.AssetTypefaceSpan;
import com.ixlefen.AutoSignConfirmDialog;
import com.ixlefen.BookShelfCoinManager;
import com.ixlefen.BusProvider;
import com.ixlefen.CalendarReminderHelper;
import com.ixlefen.CategoryReportKt;
import com.ixlefen.CryptoUtil;
import com.ixlefen.GlideImageLoader;
import com.ixlefen.ImageLoader;
import com.ixlefen.MethodMarker;
import com.ixlefen.PacketAdManager;
import com.ixlefen.PermissionManager;
import com.ixlefen.StatTracker;
import com.ixlefen.ToastUtil;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到弹框
 */
public class JustAutoSignInDialog {

    public final Context context;
    /**
     * Static, so it is shared by every instance; it reaches a dialog only through its weak
     * dialogRef.
     */
    public static final CountdownHandler countdownHandler = new CountdownHandler(Looper.getMainLooper());
    /**
     * True when the info's rate button tag is non-empty and not hidden; a watch-ad tap then loads
     * a reward video instead of opening the web page.
     */
    public boolean autoSignEnabled;
    public TextView cornerText;
    /**
     * Read once at construction; showDialog makes the window exactly this wide.
     */
    public final int screenWidth;
    public SignCallback callback;
    /**
     * Set by onPlayComplete, after which the next watch-ad tap only dismisses; loadRewardVideo
     * clears it at the start of each request.
     */
    public boolean rewardReceived;
    public String trackTag;
    /**
     * Placement passed to requestAd; loadRewardVideo falls back to the sign placement when this is
     * empty.
     */
    public String adPlacement;

    public ImageView closeIcon;
    public ImageView rewardImage;
    public TextView goldNumText;
    public TextView goldText;
    public TextView continueSignText;
    public Button openAutoSignButton;
    public ImageView openAutoSignIcon;
    public Button watchAdButton;

    public ImageView topShaderImage;
    public ImageView bottomShaderImage;

    public final AlertDialog dialog;
    public View contentView;

    /**
     * Resumed on the host's ON_RESUME, destroyed and cleared after a reward, and destroyed again
     * on dismiss.
     */
    public NativeUnifiedADData rewardAd;

    /**
     * Last info accepted by applyInfo; bindSignInfo, loadRewardVideo and reportClick all read it.
     */
    public H5SignInBean.Info signInfo;
    /**
     * Time of the last watch-ad tap in milliseconds, used for a one-second debounce; -1 lets the
     * first tap through.
     */
    public long lastClickTime = -1;
    public int scene;
    /**
     * Entry source stored by showDialog: 1, 2 and 3 select the tracking code and web scene, while
     * 3 and 4 select the click report.
     */
    public int source;

    public void setTrackTag(String tag) {
        trackTag = tag;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (dialog != null&& listener!=null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    public void setAdPlacement(String placement) {
        adPlacement = placement;
    }

    /**
     * onResult gets 1 with the encrypted reward string, 2 with an empty string on failure, and 0
     * with an empty string on reset; onRefresh fires after the auto-sign task completes.
     */
    public interface SignCallback {
        void onResult(int result, String reward);

        void onRefresh();
    }

    public JustAutoSignInDialog(Context context) {
        this(context, "dl_adr_SignsBanner", "dl_adr_rewardvideo_sign");
    }

    public JustAutoSignInDialog(Context context, String trackTag, String placement) {
        this.context = context;
        this.trackTag = trackTag;
        this.adPlacement = placement;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The dialog is only created here; its content is replaced in showDialog after show(), so
        // AlertDialog's own layout, installed while showing, does not override it.
        dialog = new AlertDialog.Builder(this.context, R.style.task_dialog_style_sign)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so dismissal goes through dismissDialog
        // only.
        dialog.setCancelable(false);
        initViews();

        SignStatus.instance.applySigned(true);

        // The turntable count is requested up front because dismissDialog later asks
        // TurnTable.canDraw whether to open the turntable page.
        TurnTable.instance.fetchCount();

    }


    /**
     * 使用 H5 透传的数据
     */
    public void showWithInfo(H5SignInBean.Info info) {
        if (info == null) {
            return;
        }
        // The dialog is shown before the info is applied, so bindTask's isDialogShowing check can
        // pass when the gold task arrives.
        showDialog(info.source);
        applyInfo(info, false);

    }

    public void showDialog(int source) {
        if (dialog == null) {
            return;
        }
        // Stored before any early return, so click handling and reporting see the source even when
        // the window is null.
        this.source = source;
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.task_dialog_animation);
        window.setContentView(contentView);
        // The context must be a ReaderNewActivity or an AppCompatActivity; any other context makes
        // the cast throw.
        if (this.context instanceof ReaderNewActivity) {
            ((ReaderNewActivity) context).getLifecycle().addObserver(lifecycleObserver);
        } else {
            ((AppCompatActivity) context).getLifecycle().addObserver(lifecycleObserver);
        }
        // Paired with the unregister in dismissDialog, which catches any failure there.
        BusProvider.getStore().register(JustAutoSignInDialog.this);
    }

    /**
     * Resumes the native reward ad whenever the host activity resumes while the observer is
     * attached.
     */
    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (rewardAd != null) {
                rewardAd.resume();
            }
        }
    };

    public final void bindSignInfo() {
        if (signInfo == null) {
            return;
        }
        GlideImageLoader.getInstance().displayImageWithPlaceholder(rewardImage, signInfo.rewardPic, 0);

        // VIP days win over coins: vipDay 3 shows "+3" with 天vip, while vipDay 0 and coinNum 50
        // shows "+50" with 金币.
        if (signInfo.vipDay > 0) {
            goldNumText.setText("+" + signInfo.vipDay);
            goldText.setText("天vip");
        } else {
            this.goldNumText.setText("+" + signInfo.coinNum);
            goldText.setText("金币");
        }

        String text = "已连续签到 " + signInfo.conDays + " 天";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Spans run from index 6 to length-1: for conDays 7 the text has 9 chars, so the span
        // covers "7 "; for 12 it covers "12 ", which leaves the final 天 unstyled.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF4303")), 6, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AssetTypefaceSpan(context, "fonts/d_din_bold.otf"), 6, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        continueSignText.setText(spannableStringBuilder);

        // The title must match the one onOpenAutoSignClick adds; if the reminder already exists,
        // the auto-sign entry stays hidden.
        boolean hasEvent = CalendarReminderHelper.INSTANCE.hasEventWithTitle(context, "【阅读宝】免费看热门小说+签到领688金币");
        if (hasEvent) {
            openAutoSignButton.setVisibility(View.GONE);
            openAutoSignIcon.setVisibility(View.GONE);
            topShaderImage.setVisibility(View.GONE);
            cornerText.setVisibility(View.GONE);
        } else {
            openAutoSignButton.setVisibility(View.VISIBLE);
            openAutoSignIcon.setVisibility(View.VISIBLE);
            topShaderImage.setVisibility(View.VISIBLE);
            cornerText.setVisibility(View.GONE);
            // The corner label stays hidden until bindTask shows it for an uncompleted task.
            SignStatus.instance.fetchGoldTask(this::bindTask);
        }

    }

    /**
     * With directApply true and a hidden rate tag, this returns before touching signInfo; with
     * false it goes on to bind.
     */
    public void applyInfo(H5SignInBean.Info info, boolean directApply) {
        if (info != null) {
            String tag = info.rateBtnContent;
            if (shouldHideRate(tag)) {
                watchAdButton.setVisibility(View.GONE);
                bottomShaderImage.setVisibility(View.GONE);
                if (directApply) {
                    return;
                }
            } else {
                // Must be set before updateRewardButton reads it to choose the label.
                autoSignEnabled = !TextUtils.isEmpty(tag);
                updateRewardButton(tag);
            }

            signInfo = info;

            // Source 2 swaps the tracking tag to "-1" and uses a different ad placement, which
            // loadRewardVideo then reads.
            if (info.source == 2) {
                setTrackTag(String.valueOf(-1));
                setAdPlacement("dl_adr_rewardvideo_ball_fls");
            }

            onInfoBound(info);

            onStayTime(info.stayTime);
        }

        // These run even for null info, so bindSignInfo rebinds the previous signInfo or returns
        // when there is none.
        onInfoApplied();

        bindSignInfo();
    }

    public final void initViews() {
        // Inflated with no parent; showDialog attaches it to the dialog window.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_auto_sign_in, null);

        watchAdButton = contentView.findViewById(R.id.task_sign_in_dialog_watch_ad_btn);
        openAutoSignIcon = contentView.findViewById(R.id.iv_open_auto_sign);
        goldNumText = contentView.findViewById(R.id.tv_gold_num);
        continueSignText = contentView.findViewById(R.id.tv_continue_sign);
        closeIcon = contentView.findViewById(R.id.iv_close);
        rewardImage = contentView.findViewById(R.id.iv_reward);
        openAutoSignButton = contentView.findViewById(R.id.tv_open_auto_sign);
        cornerText = contentView.findViewById(R.id.tv_corner);
        topShaderImage = contentView.findViewById(R.id.bg_shader_top);
        bottomShaderImage = contentView.findViewById(R.id.bg_shader_bottom);
        goldText = contentView.findViewById(R.id.tv_gold);

        ImageLoader.getInstance().display(openAutoSignIcon, "file:///android_asset/bg_auto_sign_button.gif", null);
        closeIcon.setOnClickListener(v -> onCloseClick());
        openAutoSignButton.setOnClickListener(v -> onOpenAutoSignClick());
        watchAdButton.setOnClickListener(v -> onWatchAdClick());
    }

    private void onCloseClick() {
        dismissDialog();
        // Reporting after dismissal still works, because dismissDialog does not clear signInfo or
        // source.
        reportClick(0);
    }

    private void onOpenAutoSignClick() {
        // Calendar permission is asked through a separate activity, and this callback receives the
        // outcome.
        CalendarPermissionActivity.Companion.start(context, new PermissionManager.PermissionCallback() {
            @Override
            public void success() {
                // Adds the reminder under the same title bindSignInfo looks up, so the entry stays
                // hidden on later opens.
                CalendarReminderHelper.INSTANCE.addReminderEvent(context, "【阅读宝】免费看热门小说+签到领688金币",
                        "点击签到：\nhttp://dl.example/public/deeplink/signIn.html?funcname=openTab&type=welfare&appType=free", 9, 30);
                openAutoSignButton.setVisibility(View.GONE);
                openAutoSignIcon.setVisibility(View.GONE);
                topShaderImage.setVisibility(View.GONE);
                cornerText.setVisibility(View.GONE);
                // After the task is marked complete, onRefresh forwards to the caller's
                // SignCallback.
                SignStatus.instance.completeTask(this::onRefresh);
            }

            private Unit onRefresh() {
                if (callback != null) {
                    callback.onRefresh();
                }
                return null;
            }

            // Opens this app's details page in system settings so the user can grant calendar
            // access; launch failures are printed and ignored.
            private Unit onOpenSettings() {
                try {
                    Intent  intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri localUri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(localUri);
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onDenied() {
                // If Android says a rationale should be shown, only a toast appears; otherwise a
                // confirm dialog leads to settings. A context that is not an AppCompatActivity
                // gets no feedback.
                if (context instanceof AppCompatActivity) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(((AppCompatActivity) context), Manifest.permission.WRITE_CALENDAR)) {
                        ToastUtil.showToast("开启失败，请开启日历权限后打开");
                    } else {
                        AutoSignConfirmDialog.Companion.show(((AppCompatActivity) context).getSupportFragmentManager(),
                                this::onOpenSettings);
                    }
                }
            }
        });
    }

    private void onWatchAdClick() {
        long currentTime = System.currentTimeMillis();
        // A tap within 1000 ms is dropped but still updates lastClickTime, so taps at 0, 600 and
        // 1200 ms handle only the first.
        if (currentTime - lastClickTime < 1000) {
            lastClickTime = currentTime;
            return;
        }
        reportClick(1);
        lastClickTime = currentTime;

        if (rewardReceived) {
            dismissDialog();
            return;
        }

        // The tracking code follows the source: 1 gives "4", 2 gives "7", and any other gives "3".
        if (autoSignEnabled) {
            loadRewardVideo();
            if (source == 1) {
                AdManager.trackEvent("f002", "4");
            } else if (source == 2) {
                AdManager.trackEvent("f002", "7");
            } else {
                AdManager.trackEvent("f002", "3");
            }
        } else {
            String redirectUrl = AppConfig3.adForVoucherUrl;
            String token = "";
            if (AccountManager.getAccount() != null) {
                token = AccountManager.getAccount().getToken();
            }
            // The scene maps 1→4, 2→7, 3→3, and any other source stays at 4.
            String scene = "4";
            if (source == 1) {
                scene = "4";
            } else if (source == 2) {
                scene = "7";
            } else if (source == 3) {
                scene = "3";
            }
            // Query parameters are appended only for a logged-in account with a non-empty token;
            // otherwise the bare URL opens.
            if (!TextUtils.isEmpty(token)) {
                redirectUrl += "?token=" + token + "&platform=android&fromCode=" + scene + "&clientId=" + AppConfig3.clientId;
            }

            Intent intent = IntentFactory.createPositionWebIntent(context, "看视频 拆红包", redirectUrl, source);
            ((Activity) context).startActivityForResult(intent, 99);
            dismissDialog();
        }
    }

    public final void loadRewardVideo() {
        rewardReceived = false;

        // The local variable shadows the field, using the sign placement when the field is empty.
        String adPlacement = TextUtils.isEmpty(this.adPlacement) ? "dl_adr_rewardvideo_sign" : this.adPlacement;
        String bookId = signInfo == null ? "-1" : signInfo.bookId;
        int chapterIndex = signInfo == null ? -1 : signInfo.chapterIndex;

        // The chapter is sent as chapterIndex + 1, so the -1 used without info becomes 0.
        AdManager.getInstance().requestAd((Activity) context, adPlacement, bookId, chapterIndex + 1, new AdManager.RewardAdListener() {
            public boolean loading = false;

            @Override
            public void onLoaded() {
            }

            @Override
            public void onToastFailed() {
            }

            @Override
            public void onReceiveReward() {
                try {
                    loading = false;
                    JSONObject rewardData = new JSONObject();
                    rewardData.put("userId", AccountManager.getUserId());
                    rewardData.put("ts", System.currentTimeMillis());
                    // The reward proof is JSON holding the user id and the current timestamp,
                    // encrypted; an empty result returns without calling the callback.
                    String encryptedReward = CryptoUtil.encrypt(rewardData.toString());
                    if (TextUtils.isEmpty(encryptedReward)) {
                        return;
                    }
                    // Strips whitespace and literal '*' characters from the encrypted text before
                    // it is passed on.
                    encryptedReward = encryptedReward.replaceAll("[\\s*\t\n\r]", "");
                    if (rewardAd != null) {
                        rewardAd.destroy();
                        rewardAd = null;
                    }

                    if (callback != null) {
                        callback.onResult(1, encryptedReward);
                    }

                    // Sources 3 and 4 also refresh the bookshelf coin balance after a reward.
                    if(signInfo.source == 3||signInfo.source == 4)
                    {
                        BookShelfCoinManager.getInstance().refreshCoin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult(2, "");
                    }
                }
            }

            @Override
            public void onPlayComplete() {
                loading = false;
                // The button becomes 确定, and with rewardReceived set the next tap takes the
                // dismiss branch of onWatchAdClick.
                rewardReceived = true;
                if (watchAdButton != null) {
                    watchAdButton.setText("确定");
                }
            }

            @Override
            public void onFail(int code, String msg, String defaultMsg) {
                try {
                    loading = false;
                    String err = "抱歉，加载失败了，请重试;" + msg + "," + msg;
                    // A positive code replaces the generic text, e.g. code 5 with msg "timeout"
                    // gives "timeout(5)"; a non-empty defaultMsg is appended after "-".
                    if (code > 0) {
                        err = msg + "("+code+")";
                    }
                    if (!TextUtils.isEmpty(defaultMsg)) {
                        err = err + "-" + defaultMsg;
                    }
                    ToastUtil.showErrorToast(err);
                    if (callback != null) {
                        callback.onResult(2, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReset() {
                loading = false;
                if (callback != null) {
                    callback.onResult(0, "");
                }
            }
        });
    }

    /**
     * Type 0 is the close icon and 1 the watch-ad button; only sources 3 and 4 with bound info
     * report anything.
     */
    public final void reportClick(@IntRange(from = 0, to = 1) int type) {
        String closeText = "关闭";
        String rewardBtnTextName = type == 0 ? closeText : "看视频按钮";
        if (signInfo != null && source == 3) {
            CategoryReportKt.reportCategory(
                    signInfo.clickSource1,
                    signInfo.clickSource2,
                    signInfo.clickSource3,rewardBtnTextName);
        }

        if (signInfo != null && source == 4) {
            StatTracker.track("阅读器", "任务icon", "每日红包-领取", type == 0 ? closeText : "看视频领更多奖励");

        }
    }

    public void dismissDialog() {
        // Only acts while showing, so a second call is a no-op and cannot trigger a second
        // turntable launch.
        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
            if(rewardAd!=null)
            {
                rewardAd.destroy();
            }
            try {
                // AppCompatActivity extends FragmentActivity, so this removes the observer added
                // in showDialog; failures are printed.
                if (this.context instanceof ReaderNewActivity) {
                    ((ReaderNewActivity) context).getLifecycle().removeObserver(lifecycleObserver);
                } else {
                    ((FragmentActivity) context).getLifecycle().removeObserver(lifecycleObserver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                BusProvider.getStore().unregister(JustAutoSignInDialog.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Packet ad resources are released on every real dismissal, before the turntable
            // check.
            PacketAdManager.getInstance(context).release();

            //有转盘抽奖机会时打开转盘
            if (TurnTable.instance.canDraw()) {
                if (context != null) {
                    context.startActivity(IntentFactory.createTurnTableWebIntent(context, "幸运转盘抽手机", true));
                }
            }
        }
    }

    public final boolean shouldHideRate(String tag) {
        // True for "hide" in any case, e.g. "HIDE", or whenever ads are disabled globally,
        // whatever the tag.
        return (!TextUtils.isEmpty(tag) && "hide".equalsIgnoreCase(tag)) || !AdConfigManager.getInstance().isAdEnabled();
    }

    public final void updateRewardButton(String tag) {
        // Both branches show the button and shader; only the label differs: the default text, or
        // the tag itself when auto-sign is on.
        if (!autoSignEnabled) {
            watchAdButton.setVisibility(View.VISIBLE);
            bottomShaderImage.setVisibility(View.VISIBLE);
            watchAdButton.setText("点击领更多奖励");
        } else {
            watchAdButton.setVisibility(View.VISIBLE);
            bottomShaderImage.setVisibility(View.VISIBLE);
            watchAdButton.setText(tag);
        }
    }

    private Unit bindTask(Task task) {
        // The corner label and button text are filled only if the dialog is still showing and the
        // task's completed value is 0.
        if (isDialogShowing() && task.getCompleted() == 0) {
            cornerText.setVisibility(View.VISIBLE);
            openAutoSignButton.setText(task.getButtonText()+"金币");
            cornerText.setText(task.getSubTitle());
        }
        return null;
    }

    //倒计时结束
    public final void onCountdownEnd() {
    }

    /**
     * CountdownHandler calls this with 3, 2 and 1 at one-second steps while the dialog is showing.
     */
    public final void updateCountdown(int remaining) {

    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public final void onStayTime(int stayTime) {
    }

    public final void onInfoBound(H5SignInBean.Info info) {
    }

    public final void onInfoApplied() {
    }

    @MethodMarker
    public void onShowThirdAd(AdvertBundle bundle) {
    }

    public static class CountdownHandler extends Handler {

        public int remaining = 3;
        /**
         * Weak, so delayed messages do not keep the dialog alive; a null or cleared reference
         * turns ticks into no-ops.
         */
        public WeakReference<JustAutoSignInDialog> dialogRef;

        public CountdownHandler(Looper looper) {
            super(looper);
        }

        /**
         * Drops every pending countdown message and restores 3, so the next countdown starts
         * fresh.
         */
        public final void reset() {
            removeMessages(0);
            removeMessages(1);
            removeMessages(2);
            remaining = 3;
        }

        public final void dismissIfShowing() {
            if (dialogRef != null) {
                JustAutoSignInDialog dialogInstance = dialogRef.get();
                if (dialogInstance != null && dialogInstance.dialog != null && dialogInstance.dialog.isShowing()) {
                    dialogInstance.onCountdownEnd();
                }
            }
        }

        public final void tickCountdown() {
            if (dialogRef != null) {
                JustAutoSignInDialog dialogInstance = dialogRef.get();
                if (dialogInstance != null && dialogInstance.dialog != null && dialogInstance.dialog.isShowing()) {
                    dialogInstance.updateCountdown(remaining);
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 0 ticks with 3 and schedules 1; each 1 ticks, decrements and reschedules,
            // and after the tick with 1 it schedules 2. One second later, 2 ends the countdown and
            // resets.
            switch (msg.what) {
                case 0:
                    tickCountdown();
                    remaining--;
                    sendEmptyMessageDelayed(1, 1000L);
                    break;
                case 1:
                    tickCountdown();
                    if (--remaining <= 0) {
                        sendEmptyMessageDelayed(2, 1000L);
                    } else {
                        sendEmptyMessageDelayed(1, 1000L);
                    }
                    break;
                case 2:
                    dismissIfShowing();
                    reset();
                    break;
            }
        }
    }
}
