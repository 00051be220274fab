/*
 * Manages one voice-selection dialog as a lazily created singleton. Callers configure it with
 * setController, setListener and setReaderView, then call showVoiceDialog, which builds the view,
 * wires its click, key and dismiss callbacks to the private handlers, and shows it. Selecting a
 * voice either applies it and notifies the listener and reader view, or, when playback is not
 * allowed, starts a listen-book popup as the pending task. reset dismisses the dialog, cancels the
 * pending task, clears the configured references and nulls the singleton, so the next getInstance
 * call starts fresh.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.audio.dialog.VoiceDialogView;
import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.tts.CurrentTtsStateModel;

import java.util.List;

public class VoiceDialogManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object; reset sets it back to null.
     */
    public static volatile VoiceDialogManager instance;
    public VoiceDialogView voiceView;

    public VoicePlayer controller;
    public VoiceDialogManager.OnVoiceSelectedListener listener;
    public AudioPopupBase pendingTask;
    public TtsState pendingHandle;
    public Dialog dialog;
    public PlaybackCallback readerView;

    public VoiceDialogManager() {
    }

    public static VoiceDialogManager getInstance() {
        if (instance == null) {
            synchronized (VoiceDialogManager.class) {
                if (instance == null) {
                    instance = new VoiceDialogManager();
                }
            }
        }
        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ReadEventReporter.reportReaderSettingCategory("音色选择弹窗关闭");
        VoiceDialogManager.this.releasePendingHandle();
        VoiceDialogManager.this.closeVoiceView();
        VoiceDialogManager.this.dismissDialog();
        VoiceDialogManager.this.reset();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * canPlay, canAutoBuy and pos are captured when the dialog was built, not re-read here. The
     * chosen voice is first stored as pending. If the account is restricted and isVipVoice is
     * false, or nothing allows playback (no play, no auto-buy, no free time) and isVipVoice is
     * false, the listen-book popup starts, the dialog is dismissed and the voice stays pending.
     * Otherwise the voice becomes current, the pending slot is cleared, the listener receives the
     * voice and position, and reset ends the session.
     */
    private void onVoiceSelected(boolean canPlay, boolean canAutoBuy, Activity mActivity, VoiceConfig currentVoice
            , int pos, VoiceConfig voice, String state) {
        VoiceDialogManager.this.releasePendingHandle();
        VoiceDialogManager.this.closeVoiceView();
        AudioPlayerManager.getInstance().setPendingVoice(voice);
        SpeedManager.getInstance().setVoiceState(state);
        boolean isVoiceVip = AudioPlayerManager.getInstance().isVipVoice();
        if (AccountUtils.isRestricted() && !isVoiceVip
                || !canPlay && !canAutoBuy && !AudioPlayerManager.getInstance().isFreeTimeAvailable() && !isVoiceVip) {
            VoiceDialogManager.this.closeVoiceView();
            VoiceDialogManager.this.startBookTask(mActivity);
            VoiceDialogManager.this.dismissDialog();
            return;
        }
        VoiceDialogManager.this.closeVoiceView();
        ReadEventReporter.reportReaderSettingType("播放器选择发音人", voice.getKey());
        AudioPlayerManager.getInstance().setPendingVoice(null);
        AudioPlayerManager.getInstance().setCurrentVoice(voice);
        if (listener != null) {
            listener.onVoiceSelected(voice, pos);
        }
        if (readerView != null) {
            readerView.updateVoiceName();
            readerView.updateSpeedText();
        }
        VoiceDialogManager.this.reset();
    }

    @SensorsDataInstrumented
    private void onRechargeClick(Activity mActivity, View view) {
        VoiceDialogManager.this.releasePendingHandle();
        VoiceDialogManager.this.closeVoiceView();
        VoiceDialogManager.this.dismissDialog();
        VoiceDialogManager.this.startLoadingVoices(mActivity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Keycode 4 is KEYCODE_BACK. Returning false lets the dialog still handle the key itself.
     */
    private boolean onBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (4 == keyCode) {
            VoiceDialogManager.this.releasePendingHandle();
        }
        return false;
    }

    /**
     * Runs on every dismissal, including those from dismissDialog and reset. It stops preview
     * playback, and resumes the reader's player only when AudioPlayerManager says playback should
     * resume.
     */
    private void onDialogDismiss(FreeTimeListener mPlayer, DialogInterface dialogInterface) {
        VoiceDialogManager.this.releasePendingHandle();
        VoiceDialogManager.this.closeVoiceView();
        if (mPlayer != null && AudioPlayerManager.getInstance().shouldResumePlayback()) {
            mPlayer.resume();
        }

    }

    public VoiceDialogManager setReaderView(PlaybackCallback view) {
        readerView = view;
        return this;
    }

    /**
     * Replaces any open dialog. Without a controller the list is set immediately; with one, a
     * loading indicator shows until controller.runWhenReady fires. The dialog is shown only when
     * ListenUiUtils.isAvailable accepts the activity, but the data is still set and this.dialog is
     * still kept.
     */
    public void showVoiceDialog(@NonNull Activity mActivity, List<VoiceConfig> list) {
        this.dismissDialog();
        VoiceDialog dialog = new VoiceDialog(mActivity);
        VoiceConfig current = AudioPlayerManager.getInstance().getCurrentVoice();
        VoiceDialogView dialogView = new VoiceDialogView(mActivity);
        this.voiceView = dialogView;
        FreeTimeListener mPlayer = this.getReaderPlayer();
        boolean canPlay = AudioPlayerManager.getInstance().canPlay();
        boolean canAutoBuy = AudioPlayerManager.getInstance().canAutoBuy();
        VoiceDialogManager.this.updateVoiceExpire();
        dialogView.setCurrentVoice(current);
        dialogView.setDialogCloseClickListener(view -> onCloseClick(view));

        // The player's percent at build time is fixed into pos and passed to the listener on
        // selection; it is 0 when there is no player.
        final int pos = mPlayer != null ? mPlayer.getPercent() : 0;
        dialogView.setOnVoiceItemClickListener((voice, status) -> {
            onVoiceSelected(canPlay, canAutoBuy, mActivity, current, pos, voice, status);
        });

        dialogView.setOnVoicePlayListener(new VoiceDialogView.VoicePlayListener() {
            @Override
            public void onPlayStopped() {
                if (pendingHandle != null) {
                    throw null;
                }
            }
        });

        dialogView.setVoiceRechargeClickListener(view -> {
            onRechargeClick(mActivity, view);
        });

        dialog.setContent(dialogView);
        dialog.setDialogHeight(DensityUtil2.dp2px(480f));
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return onBackKey(dialog1, keyCode, event);
        });

        dialog.setOnDismissListener(dialogInterface -> {
            onDialogDismiss(mPlayer, dialogInterface);
        });
        try {
            this.dialog = dialog;
            if (ListenUiUtils.isAvailable(mActivity)) {
                this.dialog.show();
            }

            if (controller == null) {
                dialogView.setData(list);
            } else {
                dialogView.setLoadingVisible(true);
                controller.runWhenReady(() -> {
                    dialogView.setData(list);
                    dialogView.setLoadingVisible(false);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void closeVoiceView() {
        if (this.voiceView != null) {
            this.voiceView.stopPlayback();
        }

    }

    public final void releasePendingHandle() {
        if (this.pendingHandle != null) {
            throw null;
        }

    }

    /**
     * Passes 0 as the expiry when the TTS state is marked unavailable or is null.
     */
    public final void updateVoiceExpire() {
        if (this.voiceView != null) {
            CurrentTtsStateModel.StateBean state = null;
            if (!AudioPlayerManager.getInstance().isTtsStateUnavailable()) {
                state = AudioPlayerManager.getInstance().getTtsState();
            }
            this.voiceView.updateExpireView(state != null ? state.getVoiceExpire() : 0);
        }
    }

    public void reset() {
        this.dismissDialog();
        this.cancelPendingTask();
        this.releasePendingHandle();
        controller = null;
        readerView = null;
        listener = null;
        voiceView = null;
        instance = null;
    }

    /**
     * Cancels and forgets the current task. startTask and startBookTask call this first, so at
     * most one task is pending at a time.
     */
    public final void cancelPendingTask() {
        if (this.pendingTask != null) {
            this.pendingTask.cancel();
        }

        this.pendingTask = null;
    }

    public final FreeTimeListener getReaderPlayer() {
        return controller != null ? controller.getPlayer() : null;
    }

    public final ChapterProvider getCurrentBook() {
        return controller != null ? controller.getController() : null;
    }

    public void startTask(Activity mContext, VoiceBuyDialog.BackClickListener listener) {
        this.cancelPendingTask();
        VoiceBuyDialog task = new VoiceBuyDialog();
        task.setListener(listener);
        this.pendingTask = task;
        task.start(mContext);
    }

    public final void startLoadingVoices(Activity mContext) {
        this.startTask(mContext, (activity) -> {
            showSavedVoices(activity);
        });
    }

    /**
     * Reopens the dialog only for a non-empty saved voice list; a null or empty list does nothing.
     */
    private void showSavedVoices(Activity activity) {
        List<VoiceConfig> list = AudioPlayerManager.getInstance().getVoiceList();
        if (list != null && !list.isEmpty()) {
            showVoiceDialog(activity, list);
        }
    }


    /**
     * Uses the book id and current chapter from the controller's ChapterProvider when one is
     * available, and otherwise the no-argument popup.
     */
    public void startBookTask(Activity context) {
        this.cancelPendingTask();
        ChapterProvider controller = this.getCurrentBook();
        if (controller != null) {
            this.pendingTask = new ListenBookPopup(controller.getBookId(), controller.getCurrentChapterIndex());
        } else {
            this.pendingTask = new ListenBookPopup();
        }

        this.pendingTask.start(context);
    }

    /**
     * Clears this.dialog whether or not it was showing. If dismiss throws, the field is left set
     * and the exception is only printed.
     */
    public final void dismissDialog() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            this.dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public VoiceDialogManager setListener(VoiceDialogManager.OnVoiceSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public VoiceDialogManager setController(VoicePlayer controller) {
        this.controller = controller;
        return this;
    }

    public interface OnVoiceSelectedListener {
        void onVoiceSelected(VoiceConfig voice, int position);
    }
}
