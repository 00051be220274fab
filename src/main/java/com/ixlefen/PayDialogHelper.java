/*
 * Drives a payment confirmation screen by polling the account balance while a loading dialog
 * counts down. showLoading opens the loading dialog, and each interval tick of its CountDownView
 * calls requestBalance. Once checkBalanceChanged sees the balance, voucher balance or monthly
 * value differ from the first recorded response, the loading dialog closes; then changeCallback
 * runs, or the success dialog appears if there is no callback. If the countdown ends first, the
 * loading dialog closes and failCallback runs, or the fail dialog appears. getDialog creates the
 * three dialogs lazily, and they share the helper's context, texts and callbacks.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.ui.recharge.CountDownView;
import com.zhuishushenqi.R;

public class PayDialogHelper {

    /**
     * Public static flag, so a single value is shared by every instance and every caller. The
     * helper's own dialog flow neither reads nor writes it.
     */
    public static boolean sPaying = false;
    /**
     * If this is non-null when the success dialog is first built, it runs when that dialog is
     * dismissed. It also stops the confirm button from finishing the Activity.
     */
    public Runnable dismissCallback;
    /**
     * Runs in place of the success dialog when a balance change is detected while the loading
     * dialog is open.
     */
    public Runnable changeCallback;
    /**
     * Runs in place of the fail dialog when the countdown ends with the loading dialog still open.
     */
    public Runnable failCallback;
    /**
     * Displayed on the success dialog; set by showLoading.
     */
    public String payment;
    public StatusDialog loadingDialog;

    public StatusDialog successDialog;

    public StatusDialog failDialog;
    /**
     * The latest accepted balance response. checkBalanceChanged compares it with the stored values
     * below.
     */
    public PayBalance balance;
    /**
     * A value of -1 in both lastBalance and lastVoucherBalance means no baseline has been recorded
     * yet.
     */
    public int lastBalance = -1;
    public int lastVoucherBalance = -1;
    public long lastMonthly = -1L;
    public String title;
    public String money;
    /**
     * Validated in the constructor and passed to the loading dialog's count view, which decides
     * when ticks and the final timeout fire.
     */
    public RetryPolicy timeoutConfig;
    /**
     * Used to build every dialog. It is cast to Activity when a confirm button finishes the
     * screen, so it must be an Activity on those paths.
     */
    public Context context;

    public static boolean isPaying() {
        return sPaying;
    }

    public static void setPaying(boolean paying) {
        sPaying = paying;
    }

    public PayDialogHelper(Context context) {
        this(context, (Runnable) null);
    }

    public PayDialogHelper(Context context, Runnable changeCallback) {
        this(context, null, changeCallback);
    }

    /**
     * Falls back to DefaultRetryPolicy when config is null. The policy needs a non-negative
     * interval and duration, with the duration at least the interval. For example, interval 3 with
     * duration 60 passes, while interval 5 with duration 2 throws.
     */
    public PayDialogHelper(Context context, RetryPolicy config, Runnable changeCallback) {
        this.context = context;
        this.changeCallback = changeCallback;
        this.failCallback = null;
        if (config == null) {
            config = new DefaultRetryPolicy();
        }
        if (config.getInterval() >= 0
            && config.getDuration() >= 0
            && config.getDuration() >= config.getInterval()) {
            this.timeoutConfig = config;
        } else {
            throw new RuntimeException("the params is incorrent");
        }
    }

    /**
     * Sends a GET to the balance URL with the account token and the app channel appended; the
     * token is empty when no account exists. The parsed PayBalance is delivered on the main
     * thread. Failures are ignored, so a lost poll simply waits for the next tick.
     */
    public void requestBalance() {
        String url = ApiUrls.balanceUrl + getToken().concat("&apkChannel=").concat(
            AppChannelManager.getChannel());
        HttpRequestBody req = new HttpRequestBody.Builder()
            .url(url).responseType(PayBalance.class)
            .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
            .callback(new ResponseCallback<PayBalance>() {
                @Override
                public void onSuccess(PayBalance balance) {
                    try {
                        // Null or not-ok responses are dropped and leave both the stored balance
                        // and the baseline untouched.
                        if (balance == null || !balance.isOk()) {
                            return;
                        }
                        PayDialogHelper.this.balance = balance;
                        // checkBalanceChanged is evaluated first, so the baseline is recorded or
                        // updated even when the loading dialog is no longer showing.
                        if (PayDialogHelper.this.checkBalanceChanged()
                            && PayDialogHelper.this.loadingDialog instanceof LoadingDialog
                            && ((LoadingDialog) PayDialogHelper.this.loadingDialog).isShowing()) {
                            // Dismissing the loading dialog clears its AlertDialog, so isShowing
                            // turns false. After that, later ticks and the countdown end no longer
                            // act.
                            PayDialogHelper.this.getDialog(0).dismiss();
                            if (PayDialogHelper.this.changeCallback != null) {
                                PayDialogHelper.this.changeCallback.run();
                            } else {
                                PayDialogHelper.this.getDialog(2).show();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                }
            }).method(HttpRequestMethod.GET).build();
        HttpClient.getInstance().execute2(req);
    }

    public void setFailCallback(Runnable callback) {
        this.failCallback = callback;
    }

    // 首次只记录余额；之后余额、代金券或包月有变化时返回 true
    public final boolean checkBalanceChanged() {
        boolean changed = false;
        // If balance is null or a getter throws, the exception is swallowed and the result is
        // false.
        try {
            // Example: a first response of balance 100, voucher 0, monthly 0 is stored and returns
            // false. A later 100/0/0 also returns false, while 150/0/0 stores 150 and returns
            // true. A response with both balances at -1 keeps the helper in recording mode.
            if (this.lastBalance == -1 && this.lastVoucherBalance == -1) {
                this.lastBalance = this.balance.getBalance();
                this.lastVoucherBalance = this.balance.getVoucherBalance();
                this.lastMonthly = this.balance.getMonthly();
            } else if (this.balance.getBalance() != this.lastBalance
                || this.balance.getVoucherBalance() != this.lastVoucherBalance
                || this.balance.getMonthly() != this.lastMonthly) {
                this.lastBalance = this.balance.getBalance();
                this.lastVoucherBalance = this.balance.getVoucherBalance();
                this.lastMonthly = this.balance.getMonthly();
                changed = true;
            }
        } catch (Exception ignored) {
        }

        return changed;
    }

    /**
     * Type 0 is the loading dialog, 1 the fail dialog and 2 the success dialog; any other value
     * returns null. Each wrapper is built on its first request and reused afterwards.
     */
    public final StatusDialog getDialog(int type) {
        switch (type) {
            case 0:
                if (this.loadingDialog == null) {
                    this.loadingDialog = new LoadingDialog();
                }

                return this.loadingDialog;
            case 1:
                if (this.failDialog == null) {
                    this.failDialog = new PayDialogHelper.FailDialog();
                }

                return this.failDialog;
            case 2:
                if (this.successDialog == null) {
                    this.successDialog = new PayDialogHelper.SuccessDialog();
                }

                return this.successDialog;
            default:
                return null;
        }
    }

    public void showLoading(String payment) {
        // The payment text is stored before the loading dialog appears, and showing that dialog
        // starts the countdown that drives polling.
        this.payment = payment;
        this.getDialog(0).show();
    }

    /**
     * The success dialog reads these values, along with payment, only when it first builds its
     * AlertDialog. They must therefore be set before a success can be shown.
     */
    public void setTexts(String title, String money) {
        this.title = title;
        this.money = money;
    }

    public void setChangeCallback(Runnable callback) {
        this.changeCallback = callback;
    }

    /**
     * Returns an empty string when there is no account, which produces a balance URL without a
     * token.
     */
    public static String getToken() {
        return AccountManager.getAccount() != null ? AccountManager.getAccount().getToken() : "";
    }

    /**
     * Its AlertDialog is built once and kept after dismissal, so its texts and dismiss listener
     * reflect the helper's state at the first show.
     */
    public class SuccessDialog implements StatusDialog, View.OnClickListener {

        public AlertDialog dialog;
        public View contentView;

        public SuccessDialog() {
        }

        public void createDialog() {
            this.dialog = (new AlertDialog.Builder(PayDialogHelper.this.context, R.style.dialogNoBg)).create();
            this.contentView = LayoutInflater.from(PayDialogHelper.this.context)
                .inflate(R.layout.dialog_sucess, null);
            ((TextView) this.contentView.findViewById(R.id.tv_dialog_confirm))
                .setOnClickListener(this);
            TextView title = (TextView) this.contentView.findViewById(R.id.tx_title);
            TextView payment = (TextView) this.contentView.findViewById(R.id.order_payment);
            TextView money = (TextView) this.contentView.findViewById(R.id.order_money);
            // Outside touches do not close the dialog; its cancelable setting is not changed here.
            this.dialog.setCanceledOnTouchOutside(false);

            try {
                title.setText(PayDialogHelper.this.title);
                money.setText(PayDialogHelper.this.money);
                payment.setText(PayDialogHelper.this.payment);
                // Checked only at creation time, so a dismissCallback assigned later is never
                // attached.
                if (PayDialogHelper.this.dismissCallback != null) {
                    this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            PayDialogHelper.this.dismissCallback.run();
                        }
                    });
                }

            } catch (Exception e) {
                // getStackTrace only returns the trace, so a failure while filling in the texts is
                // ignored and the dialog is still shown.
                e.getStackTrace();
            }
        }

        /**
         * Closes the dialog only when it is showing, and keeps the AlertDialog for reuse.
         */
        public void dismiss() {
            try {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Confirm closes the dialog. It finishes the Activity only when no dismissCallback is
            // set; otherwise the callback handles what follows.
            if (v.getId() == R.id.tv_dialog_confirm) {
                this.dialog.dismiss();
                if (PayDialogHelper.this.dismissCallback == null) {
                    ((Activity) PayDialogHelper.this.context).finish();
                }
            }
            // Click tracking runs for every click, whether it is the confirm button or not.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void show() {
            try {
                if (this.dialog == null) {
                    this.createDialog();
                }

                this.dialog.show();
                // The content view is set after show, because an AlertDialog installs its own
                // layout when first shown and would replace an earlier one.
                this.dialog.setContentView(this.contentView);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

    }

    /**
     * Built once and reused. Unlike the success dialog, its confirm button always finishes the
     * Activity.
     */
    public class FailDialog implements StatusDialog, View.OnClickListener {

        public AlertDialog dialog;
        public View contentView;

        public FailDialog() {
        }

        public void createDialog() {
            this.dialog = (new AlertDialog.Builder(PayDialogHelper.this.context, R.style.dialogNoBg)).create();
            this.contentView = LayoutInflater.from(PayDialogHelper.this.context)
                .inflate(R.layout.dialog_fail, null);
            ((TextView) this.contentView.findViewById(R.id.tv_dialog_confirm))
                .setOnClickListener(this);
            this.dialog.setCanceledOnTouchOutside(false);
        }

        public void dismiss() {
            try {
                // If no AlertDialog exists yet, the resulting exception is caught, so an early
                // call has no effect.
                this.dialog.dismiss();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        public void show() {
            try {
                if (this.dialog == null) {
                    this.createDialog();
                }

                this.dialog.show();
                this.dialog.setContentView(this.contentView);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dialog_confirm) {
                this.dialog.dismiss();
                ((Activity) PayDialogHelper.this.context).finish();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Its count view ticks at the policy interval to poll the balance, then reports the timeout
     * when the duration runs out.
     */
    public class LoadingDialog implements StatusDialog, CountDownView.TickListener {

        public AlertDialog dialog;
        public View contentView;
        public CountDownView countView;

        public LoadingDialog() {
        }

        public void createDialog() {
            this.dialog = (new AlertDialog.Builder(PayDialogHelper.this.context, R.style.dialogNoBg)).create();
            this.contentView = LayoutInflater.from(PayDialogHelper.this.context)
                .inflate(R.layout.dialog_loading, null);
            this.countView = (CountDownView) this.contentView.findViewById(R.id.count_view);
            // The count view takes its interval and duration from the validated timeoutConfig.
            this.countView.setConfig(PayDialogHelper.this.timeoutConfig);
            this.countView.setOnTickListener(this);
            // Not cancelable, so only a balance change or the end of the countdown closes it.
            this.dialog.setCancelable(false);
        }

        public final boolean isShowing() {
            return this.dialog != null && this.dialog.isShowing();
        }

        public void dismiss() {
            try {
                if (this.isShowing()) {
                    this.dialog.dismiss();
                    // Clearing the AlertDialog makes the next show build a fresh dialog and a
                    // fresh count view.
                    this.dialog = null;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        public void show() {
            try {
                if (this.dialog == null) {
                    this.createDialog();
                }

                // The countdown starts before the dialog is shown. If either step throws, the
                // exception is ignored.
                this.countView.startCountDown();
                this.dialog.show();
                this.dialog.setContentView(this.contentView);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        @Override
        public void onInterval() {
            // Polls only while the dialog is open, so ticks arriving after a dismissal do nothing.
            if (this.isShowing()) {
                PayDialogHelper.this.requestBalance();
            }

        }

        @Override
        public void onCountDownFinish() {
            try {
                // This check lets only one outcome happen. If a balance change has already
                // dismissed the dialog, the timeout does nothing, and the reverse also holds.
                if (this.isShowing()) {
                    this.dismiss();
                    if (PayDialogHelper.this.failCallback != null) {
                        PayDialogHelper.this.failCallback.run();
                    } else {
                        PayDialogHelper.this.getDialog(1).show();
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }

        }

    }


}
