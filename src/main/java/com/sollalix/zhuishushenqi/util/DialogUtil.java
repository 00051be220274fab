/*
 * Static helpers that build and show the app's modal prompts: bind-phone and login prompts,
 * membership upsell prompts, a pay-method picker, a teenager-mode block, image promo popups and a
 * one-off feed intro dialog fragment. Many methods first check that the Activity is still alive,
 * then build a dialog, wire its buttons and show it. Outcomes leave through callbacks
 * (PayWayCallback, Runnables, MyAlertDialog's listener), by starting another screen, or through
 * the boolean from enableUpdateNoticeIfNeeded. The class keeps no state of its own; the only
 * persisted flags are written through SharedPreferencesUtil. Click handlers do their own work
 * first and then pass the click to the analytics auto-track helper.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.teenager.activity.CloseTeenagerModeActivity;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.ui.user.BindPhoneActivity;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.AlertDialogWrapper;
import com.ixlefen.ConfirmDialog;
import com.ixlefen.EventBusManager;
import com.ixlefen.EventParams;
import com.ixlefen.ImageLoader;
import com.ixlefen.ChargeTracker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ManagerProvider;
import com.ixlefen.NewUserPacketHelper;
import com.ixlefen.PayWayCallback;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.PayClickTracker;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

public class DialogUtil {

    /**
     * Returns the dialog without showing it, so the caller must call show(). The negative button
     * only records the click, and the framework closes the dialog. The positive button opens the
     * bind-phone flow for the given activity.
     */
    public static AlertDialog buildConfirmDialog(final Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // The activity captured here is the one passed in, so the bind flow starts from
                // that screen even if the dialog was built earlier.
                AccountManager.startBindPhone(activity);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        return builder.create();
    }


    /**
     * 发言和评论绑定手机号弹框
     */
    public static void showBindPhoneDialog(final Context context) {

        // A null context ends the call quietly: no login check and no dialog.
        if (context == null) {
            return;
        }

        // 没登录，弹登录
        if (AccountUtils.launchLoginIfNeeded(context)) {
            // A true result means the login flow was launched instead, so the bind prompt is not
            // shown on this call.
            return;
        }

        new ConfirmDialog(context,
                "友情提醒",
                "根据相关法律法规，发言评论互动需要先绑定手机号",
                "立即绑定",
                "暂不绑定", new ConfirmDialog.ConfirmListener() {

            @Override
            public void onPositiveClick() {
                // Both buttons report the same page name with the label of the button pressed,
                // which lets the two choices be counted against each other.
                StatisticsTracker.trackPageShowLevels(EventParams.create(),
                        "发布内容时手机号绑定对话框",
                        "立即绑定");

                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
            }
        }, new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                StatisticsTracker.trackPageShowLevels(EventParams.create(),
                        "发布内容时手机号绑定对话框",
                        "暂不绑定");
            }
        }).build().show();
    }

    /**
     * Dialog fragment for the feed intro layout; its single button dismisses it. Each lifecycle
     * override calls super first and then forwards the event to the fragment tracker. It extends
     * the platform DialogFragment, not the androidx one, which is why it is managed through
     * getFragmentManager().
     */
    public static class FeedIntroDialog extends DialogFragment {
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflated with a null parent because the AlertDialog supplies the container; the view
            // is handed over through setView.
            View view = ((LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_feed_intro, null);
            Button knowBtn = (Button)view.findViewById(R.id.dialog_feed_intro_btn);
            knowBtn.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(view).create();
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        @Override
        @SensorsDataInstrumented
        public void onHiddenChanged(boolean hidden) { // 支持Fragment的onHiddenChanged() 回调
            super.onHiddenChanged(hidden);
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

        @Override
        @SensorsDataInstrumented
        public void onPause() {
            super.onPause();
            FragmentTrackHelper.trackFragmentPause(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onResume() {
            super.onResume();
            FragmentTrackHelper.trackFragmentResume(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

        }

        @Override
        @SensorsDataInstrumented
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
    }

    /**
     * Shows at most one feed intro: an existing fragment with the same tag is removed in the same
     * transaction that adds the new one.
     */
    public static void showFeedIntroDialog(FragmentActivity ctx) {
        if (ctx == null) {
            return;
        }
        // getFragmentManager() is the platform manager, matching FeedIntroDialog's platform
        // DialogFragment base; the support manager would not accept it.
        FragmentManager fm = ctx.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog_feed_intro");
        if (prev != null) {
            ft.remove(prev);
        }
        com.sollalix.zhuishushenqi.util.DialogUtil.FeedIntroDialog feedIntroDialog = new com.sollalix.zhuishushenqi.util.DialogUtil.FeedIntroDialog();
        // Not cancelable, so back and outside taps do nothing; the layout's button is the only way
        // to close it.
        feedIntroDialog.setCancelable(false);
        try {
            ft.add(feedIntroDialog, "dialog_feed_intro");
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, and any exception from add or commit is swallowed, so the intro may
            // simply not appear.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Strings come from resources, and the positive button opens the VIP center tagged with the
     * "reader" source. Cancel does nothing beyond closing.
     */
    public static void showBecomeVipDialog(final Activity activity) {
        new ConfirmDialog(activity,
                activity.getResources().getString(R.string.hr_screen_become_vip_title),
                activity.getResources().getString(R.string.hr_screen_become_des),
                activity.getResources().getString(R.string.become_vip_title_confirm),
                activity.getResources().getString(R.string.become_vip_title_cancel),
                new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onPositiveClick() {
                        new PayClickTracker(activity).openVipCenter("reader");
                    }
                }, new ConfirmDialog.CancelListener() {

            @Override
            public void onCancel() {
            }
        }).build().show();
    }

    public static void showNormalImagePopup(final Activity activity, int imageRes) {
        try {
            // A finishing or destroyed activity cannot host a window, so the popup is skipped
            // rather than shown.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Resource ids 0 and -1 are treated as "no image" and nothing is shown.
            if (imageRes == 0 || imageRes == -1) {
                return;
            }
            final Dialog dialog = new Dialog(activity);
            // The window feature is requested before setContentView, because features cannot be
            // requested once content has been set.
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_normarl_img_popup, null);
            ((ImageView) rootView.findViewById(R.id.iv_img)).setImageResource(imageRes);
            ((ImageView) rootView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.setContentView(rootView);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is shown if the activity is null or finishing. The dialog is shown first and the
     * texts are set afterwards; a null argument leaves that text at the dialog's default. The
     * listener is attached even when it is null.
     */
    public static void showMyAlertDialog(Activity activity, String title, String detail, String confirm, String cancel, MyAlertDialog.OnDialogListener listener) {
        if (activity != null && !activity.isFinishing()) {
            MyAlertDialog accountDialog = new MyAlertDialog(activity);
            accountDialog.show();
            if (title != null) {
                accountDialog.setTitle(title);
            }
            if (detail != null) {
                accountDialog.setDetail(detail);
            }
            if (confirm != null) {
                accountDialog.setConfirm(confirm);
            }
            if (cancel != null) {
                accountDialog.setCancel(cancel);
            }
            accountDialog.setOnDialogListener(listener);
        }
    }

    /**
     * Shows a picker with two options: weichatCb is way 0 and aliCb is way 1. The callback
     * receives the chosen way once the dialog is dismissed. Tapping a row selects it and closes
     * the dialog; ticking a checkbox only switches the selection. The close icon keeps the current
     * choice.
     */
    public static void showPayWaysDialog(final Activity activity, int payType, final PayWayCallback callback) {

        View view = View.inflate(activity, R.layout.dialog_pay_ways,
                null);
        final View weichatLayout = view.findViewById(R.id.wechat_pay_container);
        final View aliLayout = view.findViewById(R.id.ali_pay_container);
        final CheckBox weichatCb = view
                .findViewById(R.id.tv_wechat_pay);
        final CheckBox aliCb = view.findViewById(R.id.tv_ali_pay);
        if (FeatureSwitch.isCustomerNightTheme()) {
            TextView wechatText = (TextView) view.findViewById(R.id.weixin_text);
            TextView aliText = (TextView) view.findViewById(R.id.ali_text);
            wechatText.setTextColor(0xff606568);
            aliText.setTextColor(0xff606568);
        }
        ImageView closeImg = (ImageView) view.findViewById(R.id.iv_close);
        // Any payType other than 0 starts with aliCb selected. For example, payType 0 checks
        // weichatCb, and payType 1 or 2 checks aliCb.
        weichatCb.setChecked(payType == 0);
        aliCb.setChecked(payType != 0);
        // The wrapper is created before the click listeners because they capture it to dismiss it.
        final AlertDialogWrapper payWaysDialog = new AlertDialogWrapper.DialogBuilder(activity).setContentView(view)
                .setCancelable(true).create();
        weichatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The row click sets both boxes explicitly before dismissing, so the dismiss
                // listener reads a consistent pair.
                weichatCb.setChecked(true);
                aliCb.setChecked(false);
                payWaysDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                aliCb.setChecked(true);
                weichatCb.setChecked(false);
                payWaysDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The two check listeners keep the boxes mutually exclusive without looping. Checking
        // weichatCb sets aliCb to false, which fires aliCb's listener. That listener sets
        // weichatCb to true, its current value, so no further change event fires and the chain
        // stops.
        weichatCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                weichatCb.setChecked(isChecked);
                aliCb.setChecked(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        aliCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                weichatCb.setChecked(!isChecked);
                aliCb.setChecked(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                payWaysDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only this listener reports the choice, so every dismissal that reaches it reports the
        // current state, including back-press cancel. It reads weichatCb: checked gives 0,
        // unchecked gives 1. A null callback skips reporting.
        payWaysDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    int way = 0;
                    if (!weichatCb.isChecked()) {
                        way = 1;
                    }
                    callback.onPayWaySelected(way);
                }
            }
        });
        // The dim amount is set after show(), once the window is in use; a failure there is only
        // logged, and the dialog stays up.
        if (!payWaysDialog.isShowing() && !activity.isFinishing()) {
            payWaysDialog.show();
            try {
                payWaysDialog.getWindow().setDimAmount(0.75f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same prompt with no follow-up tasks: confirm only opens the close-teenager-mode screen.
     */
    public static void showTeenagerModeDialogSimple(final Activity activity) {
        showTeenagerModeDialog(activity, null, null);
    }

    /**
     * On confirm, the close-teenager-mode screen is started before confirmTask runs. On cancel,
     * cancelTask runs. When the activity is null, finishing or destroyed, no dialog appears and
     * cancelTask runs at once, so the caller's cancel path still happens.
     */
    public static void showTeenagerModeDialog(final Activity activity, final Runnable confirmTask, final Runnable cancelTask) {

        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(activity,
                    "温馨提示",
                    "请退出青少年模式再进行充值",
                    "确定",
                    "取消",
                    new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onPositiveClick() {
                            CloseTeenagerModeActivity.startActivity(activity);

                            if (confirmTask != null) {
                                confirmTask.run();
                            }
                        }
                    }, new ConfirmDialog.CancelListener() {

                @Override
                public void onCancel() {

                    if (cancelTask != null) {
                        cancelTask.run();
                    }
                }
            });
            confirmDialog.build().show();
        } else {
            if (cancelTask != null) {
                cancelTask.run();
            }
        }
    }

    /**
     * resId supplies the title, while the description and button texts are fixed resources. The
     * payType value "4" switches both the entrance report and the VIP-center call to their
     * chapter-aware variants.
     */
    public static void showReaderChargeDialog(final Activity activity, int resId,final String payType) {
        String bookId = "";
        String bookName = "";
        int chapterIndex = 0;   //章节index
        // Book id, title and chapter index are read only when the host is ReaderNewActivity with
        // book info. Otherwise they stay "" and 0, and those defaults are what get reported.
        if (activity instanceof ReaderNewActivity) {
            ReaderNewActivity readerNewActivity = (ReaderNewActivity) activity;
            chapterIndex=readerNewActivity.chapterIndex;
            ReaderIntentBookInfo readerBookInfo= readerNewActivity.bookInfo;
            bookId = readerBookInfo!=null?readerBookInfo.bookId:"";
            bookName=readerBookInfo!=null?readerBookInfo.bookTitle:"";
        }
        if("4".equals(payType)){
            ChargeTracker.reportChargeWithBook("ChargeEntranceShow","阅读器","自动阅读","vip",chapterIndex,bookId,bookName);
        }
        // The final copies exist because bookId, bookName and chapterIndex are reassigned above,
        // so the anonymous listener cannot capture the originals.
        final String bookIdForVip=bookId;
        final String bookNameForVip=bookName;
        final int chapterIndexForVip=chapterIndex;
        new ConfirmDialog(activity,
                activity.getResources().getString(resId),
                activity.getResources().getString(R.string.hr_screen_become_des),
                activity.getResources().getString(R.string.become_vip_title_confirm),
                activity.getResources().getString(R.string.become_vip_title_cancel),
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onPositiveClick() {
                        if("4".equals(payType)){
                            new PayClickTracker(activity).openVipCenterForChapter("阅读器","自动阅读",bookIdForVip,bookNameForVip,chapterIndexForVip);
                        }else {
                            new PayClickTracker(activity).openVipCenterFromDialog("reader","阅读器","自动阅读");
                        }
                    }
                }, new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
            }
        }).build().show();

    }

    /**
     * Skipped when the activity is null, finishing, or blocked by AccountManager for its simple
     * class name. Both the outer and inner try log and swallow failures, so a broken window or
     * layout never reaches the caller.
     */
    public static void showNewUserPacketDialog(final Activity activity,String picurl) {
        try {
            if (activity != null && !AccountManager.isActivityBlocked(activity, activity.getClass().getSimpleName()) && !activity.isFinishing()) {
                try {
                    View view = View.inflate(activity, R.layout.new_user_send_vour_layout, null);
                    final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    // The feature is requested on the window before show(), and the content view
                    // is set only after show(), once the window exists. Moving setContentView
                    // earlier or requestFeature later would break this order.
                    dialog.getWindow().requestFeature(1);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.show();
                    dialog.getWindow().setContentView(view);
                    view.findViewById(R.id.iv_task_center_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    ImageView new_user_packet_content = (ImageView) view.findViewById(R.id.iv_bigPacket_bg);
                    // The image URL is ApiService.staticsImageBase with picurl appended directly,
                    // so picurl must be the path part the base expects. The default drawable shows
                    // while loading or on failure.
                    ImageLoader.getInstance().display(new_user_packet_content, ApiService.staticsImageBase + picurl, R.drawable.activity_intro_image_default);
                    new_user_packet_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Tapping the image opens the new-user packet flow before dismissing;
                            // the cancel icon only dismisses.
                            new NewUserPacketHelper(activity).open();
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    EventBusManager.getInstance().onActivityPaused(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * "currentDay" shows 1 day left and sets the second-showed flag. "threeDay" shows 3 and sets
     * the first-showed flag. Any other value keeps the layout's default text and writes no flag.
     * The flag is written as soon as the dialog is built, before the user sees it.
     */
    public static void showVipOverTimeDialog(final Activity activity, String whenExecute) {
        if (!AccountManager.isActivityBlocked(activity, activity.getClass().getSimpleName()) && !activity.isFinishing()) {
            View view = View.inflate(activity, R.layout.vip_over_time_dialog_layout, null);
            TextView left_days = (TextView) view.findViewById(R.id.left_days);
            if ("currentDay".equals(whenExecute)) {
                left_days.setText("1");
                SharedPreferencesUtil.putBoolean(activity, "vip_over_time_second_showed", true);
            } else if ("threeDay".equals(whenExecute)) {
                left_days.setText("3");
                SharedPreferencesUtil.putBoolean(activity, "vip_over_time_first_showed", true);
            }
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The view is attached with setContentView after show(), so the listener set in
            // between still applies to the shown content.
            dialog.show();
            view.findViewById(R.id.open_vip).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    new PayClickTracker(activity).openVipCenterWithCategories("我的", "vip到期续费弹窗");
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.setContentView(view);
        }
    }

    /**
     * Returns true only when the phone is unbound, in which case the bind-phone screen is started.
     * For a bound phone whose stored notice flag is false (a missing flag reads as true), push is
     * turned on and the flag is stored as true, so this happens once. In both of these bound cases
     * the result is false.
     */
    public static boolean enableUpdateNoticeIfNeeded(Activity activity) {
        boolean needStartActiviy = false;
        boolean isUpdateNoticeur_key = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "update_notice_key", true);

        boolean isPhoneBound = AccountManager.isPhoneBound(GlobalConfig.getInstance().getContext());
        if (!isPhoneBound) {
            needStartActiviy = true;
            AccountManager.startBindPhone(activity);
        } else if (!isUpdateNoticeur_key) {
            ManagerProvider.getDataManager().turnOnPush(GlobalConfig.getInstance().getContext());
            SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "update_notice_key", true);
        }
        return needStartActiviy;
    }

    /** Tells the user that they may not publish now (the account may not post). */
    public static void showPublishLimitDialog(Activity activity) {
        ToastUtil.show(activity, R.string.forbidden_tips);
    }

    /**
     * Same toast as showPublishLimitDialog.
     */
    public static void showPostPermissionDialog(Activity activity) {
        showPublishLimitDialog(activity);
    }

    /**
     * Same toast as showPublishLimitDialog.
     */
    public static void showCommentRestrictionDialog(Activity activity) {
        showPublishLimitDialog(activity);
    }
}
