/*
 * Decides what happens after a reader ad's close button is tapped. It either shows an
 * AdClosePopupView over the ad container or, once today's stored click count reaches the
 * configured limit, sends the user straight to VIP purchase or login. The popup's item callbacks
 * dismiss it and hand off to an IAdCloseHandler (reward video, VIP or report), which is kept in
 * mAdCloseHandler so it can be released. State lives in a lazily created singleton, and recycle()
 * releases the handler, dismisses the popup and clears that singleton. Because the popup's dismiss
 * listener calls recycle(), a dismissal ends the current instance, and the next getInstance()
 * builds a fresh one.
 */
package com.android.zhuishushenqi.module.advert.adclose;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.adcenter.bean.AdComplainListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdCountLimitBean;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.RewardAdManager;
import com.ixlefen.AdCloseListener;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.ChargeTracker;
import com.ixlefen.PayClickTracker;
import com.ixlefen.AccountManager;
import com.ixlefen.AdConfigManager;
import com.zhuishushenqi.R;

public class ReaderAdCloseClickHelper {
    /**
     * This is volatile so the double-checked locking in getInstance() publishes a fully built
     * instance. recycle() sets it back to null.
     */
    private static volatile ReaderAdCloseClickHelper sInstance;
    private PopupWindow mPopupWindow;
    private AdClosePopupView mContentView;
    /**
     * Holds the handler picked from the popup; releaseAdCloseAction() releases it and clears it.
     */
    private IAdCloseHandler mAdCloseHandler;


    /**
     * 处理广告关闭按钮点击
     *
     * @param activity 当前界面
     * @param parent   广告容器
     * @param nativeAd 原生广告数据
     */
    public void handleAdCloseClick(final Activity activity, View parent,
                                   final NativeAd nativeAd,
                                   final AdCloseListener feedbackItemClickListener) {
        // The stored value must hold a date part and an integer count separated by "&&"; split[1]
        // is parsed as an int. A blank value means there is no record, and the popup is shown.
        String adCloseClickStr = SharedPreferencesUtil.getString2(activity, "ad_close_button_click", "");
        if (NumberFormatUtil.isBlank(adCloseClickStr)) {
            // All three calls in this method pass 1 as adCount. That value later becomes the
            // complaint count reported after a successful report.
            showAdClosePopup(activity, parent, nativeAd, feedbackItemClickListener, 1);
        } else {
            AdCountLimitBean.ItemBean adLimitBean = ReaderAdManager.getInstance().getAdLimitBean();
            String[] split = adCloseClickStr.split("&&");
            int lastClickInt = Integer.parseInt(split[1]);
            String lastClickDateStr = split[0];
            // The limit applies only when a limit bean exists and the stored date equals today's;
            // otherwise the flow falls through to the popup. Example: today's record with count 3
            // against value 3 fails 3 < 3 and opens the VIP flow, while count 2 shows the popup.
            if (adLimitBean != null && TextUtils.equals(lastClickDateStr, DateTimeUtil.getTodayDateString())) {
                // 当天关闭按钮点击次数达到上限后 开通会员
                if (lastClickInt < adLimitBean.value) {
                    showAdClosePopup(activity, parent, nativeAd, feedbackItemClickListener, 1);
                } else {
                    goVip(activity);
                }
            } else {
                showAdClosePopup(activity, parent, nativeAd, feedbackItemClickListener, 1);
            }
        }
    }

    /**
     * Follows the same VIP flow as VipHandler, but login is checked with isLoggedIn() and the
     * tracker is a local variable, not a field.
     */
    private void goVip(Activity activity) {
        //开通会员
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(activity);
            return;
        }
        if (AccountManager.isLoggedIn()) {
            if (activity instanceof ReaderNewActivity) {
                ReaderNewActivity readerNewActivity = (ReaderNewActivity) activity;
                PayClickTracker mChargeHelper = new PayClickTracker(activity);
                // In the reader, the VIP center receives the current book id, title and chapter
                // index, with empty strings when bookInfo is null.
                mChargeHelper.openVipCenterForChapter("阅读器", "关闭广告点击后",
                        readerNewActivity.bookInfo != null ? readerNewActivity.bookInfo.bookId : "",
                        readerNewActivity.bookInfo != null ? readerNewActivity.bookInfo.bookTitle : "",
                        readerNewActivity.chapterIndex);
            } else {
                PayClickTracker mChargeHelper = new PayClickTracker(activity);
                mChargeHelper.openVipCenterWithCategories("阅读器", "关闭广告点击后");
            }
        } else {
            activity.startActivity(ZssqLoginActivity.createIntent(activity));
        }

    }

    /**
     * 展示广告关闭弹窗
     *
     * @param activity 当前界面
     * @param parent   广告容器
     * @param nativeAd 原生广告数据
     * @return 是否成功
     */
    public boolean showAdClosePopup(final Activity activity, View parent,
                                    final NativeAd nativeAd,
                                    final AdCloseListener feedbackItemClickListener,
                                    int adCount) {
        // With no container there is nothing to size or anchor the popup to, so nothing is shown.
        if (parent == null) {
            return false;
        }
        // The paddings are read up front. They shrink the popup's height and offset its top, so
        // the popup covers only the container's content area.
        int paddingTop = parent.getPaddingTop();
        int paddingBottom = parent.getPaddingBottom();

        // Any popup still showing is dismissed first; its dismiss listener restores the window
        // alpha and runs recycle().
        dismissPopupWindow();

        try {
            // Builds a fresh content view whose callbacks are bound to this call's activity, ad
            // and listener, and reports that the VIP entrance was shown.
            initView(activity, nativeAd, feedbackItemClickListener, adCount);
            View viewOpenVip = parent.findViewById(R.id.tv_ad_open_vip);
            // The open-VIP strip inside the container is left out of the covered area only while
            // it is visible. Example: container height 600, paddings 20 and 30, and a visible
            // 50-pixel strip give a popup height of 500; with the strip hidden the height is 550.
            int openVipHeight = (viewOpenVip != null && viewOpenVip.getVisibility() == View.VISIBLE) ? viewOpenVip.getHeight() : 0;
            int width = parent.getWidth();
            //减去上下padding和去广告按钮高度
            int height = parent.getHeight() - paddingTop - paddingBottom - openVipHeight;
            mPopupWindow = new PopupWindow(mContentView, width, height);
            // The popup window takes no focus and accepts outside touches. A fully transparent
            // ColorDrawable serves as its background.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // The content view is made focusable, including in touch mode, so it can carry the
            // MENU key listener below.
            mPopupWindow.getContentView().setFocusableInTouchMode(true);
            mPopupWindow.getContentView().setFocusable(true);
            mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the first MENU key-down dismisses the popup; repeats and other keys
                    // return false and pass on.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_MENU)
                            && (event.getRepeatCount() == 0)) {
                        dismissPopupWindow();
                        return true;
                    }
                    return false;
                }
            });
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.7 dimming applied before showing, then ends this helper through
                    // recycle().
                    updateScreenShadow(activity, 1.0f);
                    recycle();
                }
            });
            //是否展示视频广告按钮
            mContentView.setRewardVideoViewVisibility(canShowRewardVideo()
                    ? View.VISIBLE
                    : View.INVISIBLE);

            int[] viewTopLocation = new int[2];
            // These are the container's window coordinates. The popup is placed at the container's
            // left edge, just below its top padding.
            parent.getLocationInWindow(viewTopLocation);
            updateScreenShadow(activity, 0.7f);

            mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, viewTopLocation[0], viewTopLocation[1] + paddingTop);

        } catch (Exception e) {
            // Any exception while building or showing the popup is printed and reported to the
            // caller as false.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 是否显示广告视频按钮
     */
    private boolean canShowRewardVideo() {
        // The reward item requires remaining rewards above zero, no reward lock, and reward video
        // enabled in the ad config. If any one fails, the item is hidden.
        return RewardAdManager.remainingRewards > 0
                && !RewardAdManager.isRewardLocked()
                && AdConfigManager.getInstance().isRewardVideoEnabled();
    }

    /**
     * Dismisses the popup only if it is showing. Exceptions from dismiss are swallowed so callers
     * such as recycle() carry on.
     */
    private void dismissPopupWindow() {
        try {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        } catch (Exception e) {

        }
    }

    private void initView(final Activity activity,
                          final NativeAd nativeAd,
                          final AdCloseListener feedbackItemClickListener,
                          final int adCount) {

        // A new view is created for each popup, so the callbacks below capture this call's
        // activity, ad, listener and count.
        mContentView = new AdClosePopupView(activity);

        mContentView.setOnAdCloseClickCallback(new AdClosePopupView.OnAdCloseClickCallback() {
            @Override
            public void onRewardVideoClick() {
                // Each action dismisses the popup before running its handler, then calls recycle()
                // to release the handler held by the current singleton and clear the singleton.
                dismissPopupWindow();
                mAdCloseHandler = new RewardVideoHandler();
                handleAdClose(mAdCloseHandler, activity);
                recycle();
            }

            @Override
            public void onVipClick() {
                dismissPopupWindow();
                mAdCloseHandler = new VipHandler();
                handleAdClose(mAdCloseHandler, activity);
                recycle();
            }

            @Override
            public void onReportClick() {
                // Unlike the other actions, this one does not call recycle() here. Releasing the
                // ReportHandler would dismiss its complaint dialog and clear its fields, so
                // recycle() waits for the feedback callbacks below.
                dismissPopupWindow();
                ReportHandler reportHandler = new ReportHandler();
                reportHandler.setNativeAd(nativeAd);
                reportHandler.setAdCount(adCount);
                reportHandler.setOnFeedbackItemClickListener(new ReportHandler.OnFeedbackItemClickListener() {
                    @Override
                    public void onFail() {
                        // The caller's listener, if any, gets the result first; recycle() follows
                        // either way.
                        if (feedbackItemClickListener != null) {
                            feedbackItemClickListener.onFail();
                        }
                        recycle();
                    }

                    @Override
                    public void onSuccess(AdComplainListBean.ComplaintBean bean) {
                        if (feedbackItemClickListener != null) {
                            feedbackItemClickListener.onSuccess(bean);
                        }
                        recycle();
                    }
                });
                mAdCloseHandler = reportHandler;
                handleAdClose(mAdCloseHandler, activity);
            }

            @Override
            public void onCloseClick() {
                dismissPopupWindow();
                if (feedbackItemClickListener != null) {
                    // Close only notifies the caller; no handler is created.
                    feedbackItemClickListener.onClose();
                }
                recycle();
            }
        });

        // Reports the VIP entrance as shown each time the view is built, adding chapter and book
        // details when the activity is the reader.
        if (activity instanceof ReaderNewActivity) {
            ReaderNewActivity readerNewActivity = (ReaderNewActivity) activity;
            Integer chapterIndex = readerNewActivity.chapterIndex;
            ChargeTracker.reportChargeWithBook("ChargeEntranceShow", "阅读器", "关闭广告点击后", "vip",
                    chapterIndex, readerNewActivity.bookInfo != null ? readerNewActivity.bookInfo.bookId : "",
                    readerNewActivity.bookInfo != null ? readerNewActivity.bookInfo.bookTitle : "");
        } else {
            ChargeTracker.reportCharge("ChargeEntranceShow", "阅读器", "关闭广告点击后", "vip");
        }
    }

    /**
     * 显示屏幕遮罩
     *
     * @param bgAlpha  0.0-1.0
     */
    private void updateScreenShadow(Activity activity, float bgAlpha) {
        // Dims the whole activity window by setting its alpha: 0.7 while the popup shows and 1.0
        // on dismiss. A null activity is ignored.
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 处理广告关闭
     */
    private void handleAdClose(IAdCloseHandler handler, Activity activity) {
        if(handler != null){
            try {
                // If a handler throws, the exception is printed and the popup is dismissed so it
                // does not stay over the reader.
                handler.handleAdClose(activity);
            } catch (Exception e) {
                e.printStackTrace();
                dismissPopupWindow();
            }
        }
    }

    /**
     * 释放操作
     */
    public static void recycle() {
        // This method is static so the popup callbacks can end whichever instance sInstance holds.
        // It releases that instance's handler before dismissing its popup, then nulls sInstance so
        // getInstance() creates a new one.
        if (sInstance != null) {
            sInstance.mContentView = null;
            sInstance.releaseAdCloseAction();
            sInstance.dismissPopupWindow();
        }
        sInstance = null;
    }

    private void releaseAdCloseAction() {
        if (mAdCloseHandler != null) {
            mAdCloseHandler.release();
        }
        mAdCloseHandler = null;
    }

    public static ReaderAdCloseClickHelper getInstance() {
        // In this double-checked locking, the outer check skips the lock once an instance exists,
        // and the inner check stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (ReaderAdCloseClickHelper.class) {
                if (sInstance == null) {
                    sInstance = new ReaderAdCloseClickHelper();
                }
            }
        }
        return sInstance;
    }
}
