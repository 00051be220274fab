/*
 * Drives the reader's overflow menu popup: initViews binds the menu items and decides which are
 * visible from reader state, updateMenuItems refreshes labels, icons and night-mode tinting, and
 * onClick routes each tap to its action. The item fields are filled only in initViews, so
 * updateMenuItems and onClick depend on it having run first; updateMenuItems dereferences them
 * without null checks except for the report and copy-link items. Each handled tap dismisses the
 * popup, and every tap ends by reporting the view to the click tracker.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.zhuishushenqi.R;

public class ReaderMenuPopup extends BasePopupWindow4 {

    public TextView changeSourceItem;
    /**
     * Kept from the constructor because updateMenuItems and onClick need it for drawables,
     * starting activities and the reader-activity type checks.
     */
    public Context context;
    public ReaderContext listener;
    public TextView commentItem;
    public TextView subscribeItem;
    public View itemLine0, itemLine1, itemLine2, itemLine3, itemLine4, itemLine5, itemLine6;
    public View popupView;
    public TextView serviceItem;
    public TextView reportErrorItem;
    public TextView reportItem;
    public TextView copyUrlItem;
    public TextView shareItem;

    public ReaderMenuPopup(Context context, View parent) {
        super(context, parent);
        this.context = context;
    }

    @Override
    public int getAnimStyle() {
        return R.style.home_menu_anim;
    }

    @Override
    public int getLayoutId() {
        return R.layout.reader_new_popupwindow_layout;
    }

    /**
     * Looks up each item by id and registers this popup as click listener for the first six
     * unconditionally; the report and copy-link items are wired only in the branch that shows
     * them.
     */
    @Override
    public void initViews(Context context, View view) {
        popupView = view.findViewById(R.id.popup_view);
        serviceItem = view.findViewById(R.id.menu_item_0);
        serviceItem.setOnClickListener(this);
        shareItem = view.findViewById(R.id.menu_item_1);
        shareItem.setOnClickListener(this);
        reportErrorItem = view.findViewById(R.id.menu_item_2);
        reportErrorItem.setOnClickListener(this);
        changeSourceItem = view.findViewById(R.id.menu_item_3);
        changeSourceItem.setOnClickListener(this);
        commentItem = view.findViewById(R.id.menu_item_4);
        commentItem.setOnClickListener(this);
        subscribeItem = view.findViewById(R.id.menu_item_5);
        subscribeItem.setOnClickListener(this);
        itemLine0 = view.findViewById(R.id.item_0_line);
        itemLine1 = view.findViewById(R.id.item_1_line);
        itemLine2 = view.findViewById(R.id.item_2_line);
        itemLine3 = view.findViewById(R.id.item_3_line);
        itemLine4 = view.findViewById(R.id.item_4_line);
        itemLine5 = view.findViewById(R.id.item_5_line);
        itemLine6 = view.findViewById(R.id.item_6_line);
        reportItem = view.findViewById(R.id.menu_item_6);
        copyUrlItem = view.findViewById(R.id.menu_item_7);
        // The report entry is hidden only when the context is the reader activity with
        // reportHidden set; any other context shows it.
        if (context instanceof ReaderNewActivity && ((ReaderNewActivity) context).reportHidden) {
            TextUtil.setVisibility(itemLine5, View.GONE);
            TextUtil.setVisibility(reportItem, View.GONE);
        } else {
            TextUtil.setVisibility(itemLine5, View.GONE);
            TextUtil.setVisibility(reportItem, View.VISIBLE);
            TextUtil.setOnClickListener(reportItem, this);
        }
        // The copy-link entry appears only while the reader error page holds error code -6.
        if (-6 == ReaderErrorPage.getInstance().getErrorCode()) {
            TextUtil.setVisibility(itemLine6, View.GONE);
            TextUtil.setVisibility(copyUrlItem, View.VISIBLE);
            TextUtil.setOnClickListener(copyUrlItem, this);
        } else {
            TextUtil.setVisibility(itemLine6, View.GONE);
            TextUtil.setVisibility(copyUrlItem, View.GONE);
        }
        // menu_item_3 is the change-source item; it is shown only when the manager reports the
        // series as readable.
        if (ReaderManager.getInstance().isSeriesReadable()) {
            view.findViewById(R.id.menu_item_3).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.menu_item_3).setVisibility(View.GONE);
        }
        // The subscribe entry, menu_item_5, is shown only when the manager reports that the serial
        // book can be fed.
        if (ReaderManager.getInstance().canFeedSerialBook()) {
            TextUtil.setVisibility(itemLine4, View.GONE);
            view.findViewById(R.id.menu_item_5).setVisibility(View.VISIBLE);
        } else {
            TextUtil.setVisibility(itemLine4, View.GONE);
            view.findViewById(R.id.menu_item_5).setVisibility(View.GONE);
        }
    }

    public void setListener(ReaderContext listener) {
        this.listener = listener;
    }

    /**
     * Reads the switches at call time, so labels and icons reflect a later switch change only
     * after this is called again.
     */
    public void updateMenuItems() {
        // Each toggle label names the action a tap would take: hide discussion while comments are
        // shown, show discussion otherwise.
        if (ReaderSwitches.isChapterCommentShown()) {
            commentItem.setText("隐藏讨论");
        } else {
            commentItem.setText("显示讨论");
        }
        // Likewise the subscribe label offers to turn the subscription off while update notices
        // are on, and to subscribe otherwise.
        if (ReaderSwitches.isUpdateNoticeEnabled()) {
            subscribeItem.setText("关闭订阅");
        } else {
            subscribeItem.setText("订阅更新");
        }
        Drawable drawServer = ContextCompat.getDrawable(context, R.drawable.book_service_icon);
        Drawable drawShare = ContextCompat.getDrawable(context, R.drawable.book_share);
        Drawable drawError = ContextCompat.getDrawable(context, R.drawable.ic_report_error);
        Drawable drawChange = ContextCompat.getDrawable(context, R.drawable.book_change_resource);
        Drawable drawReport = ContextCompat.getDrawable(context, R.drawable.ic_report);
        Drawable drawCopyLink = ContextCompat.getDrawable(context, R.drawable.ic_copy_chapter_url);
        Drawable drawComment;
        // The comment and subscribe icons switch variant on the same flags as their labels.
        if (ReaderSwitches.isChapterCommentShown()) {
            drawComment = ContextCompat.getDrawable(context, R.drawable.reader_top_more_show_24_24_n);
        } else {
            drawComment = ContextCompat.getDrawable(context, R.drawable.reader_top_more_show_24_24_p);
        }
        Drawable drawSort;
        if (ReaderSwitches.isUpdateNoticeEnabled()) {
            drawSort = ContextCompat.getDrawable(context, ThemeResources.readerTopInform24P);
        } else {
            drawSort = ContextCompat.getDrawable(context, ThemeResources.readerTopInform24N);
        }
        // Night mode dims icons to alpha 153 of 255, about 60%, and uses a text color with alpha
        // 0x80 instead of 0xF2, keeping the same RGB part.
        if (ReaderSwitches.isNightMode()) {
            ViewStyleKt.setDrawablesAlpha(153, drawServer, drawShare, drawError, drawChange, drawReport, drawCopyLink, drawComment, drawSort);
            ViewStyleKt.setTextColors("#80C4C4C4", serviceItem, shareItem, reportErrorItem, changeSourceItem, commentItem, subscribeItem, reportItem, copyUrlItem);
        } else {
            ViewStyleKt.setDrawablesAlpha(255, drawServer, drawShare, drawError, drawChange, drawReport, drawCopyLink, drawComment, drawSort);
            ViewStyleKt.setTextColors("#F2C4C4C4", serviceItem, shareItem, reportErrorItem, changeSourceItem, commentItem, subscribeItem, reportItem, copyUrlItem);
        }
        // setCompoundDrawables draws each drawable at its existing bounds, so every icon is given
        // a size here before being attached below.
        drawServer.setBounds(0, 0, drawShare.getMinimumWidth(), drawShare.getMinimumHeight());
        drawShare.setBounds(0, 0, drawShare.getMinimumWidth(), drawShare.getMinimumHeight());
        drawError.setBounds(0, 0, drawError.getMinimumWidth(), drawError.getMinimumHeight());
        drawChange.setBounds(0, 0, drawChange.getMinimumWidth(), drawChange.getMinimumHeight());
        drawComment.setBounds(0, 0, drawComment.getMinimumWidth(), drawComment.getMinimumHeight());
        drawSort.setBounds(0, 0, drawSort.getMinimumWidth(), drawSort.getMinimumHeight());
        drawReport.setBounds(0, 0, drawReport.getMinimumWidth(), drawReport.getMinimumHeight());
        drawCopyLink.setBounds(0, 0, drawReport.getMinimumWidth(), drawReport.getMinimumHeight());

        serviceItem.setCompoundDrawables(drawServer, null, null, null);
        shareItem.setCompoundDrawables(drawShare, null, null, null);
        reportErrorItem.setCompoundDrawables(drawError, null, null, null);
        changeSourceItem.setCompoundDrawables(drawChange, null, null, null);
        commentItem.setCompoundDrawables(drawComment, null, null, null);
        subscribeItem.setCompoundDrawables(drawSort, null, null, null);
        // Padding of 10 pixels separates each icon from its label.
        shareItem.setCompoundDrawablePadding(10);
        reportErrorItem.setCompoundDrawablePadding(10);
        changeSourceItem.setCompoundDrawablePadding(10);
        commentItem.setCompoundDrawablePadding(10);
        subscribeItem.setCompoundDrawablePadding(10);
        // findViewById returns null when the layout lacks the id, so these two items are checked
        // before use.
        if (reportItem != null) {
            reportItem.setCompoundDrawables(drawReport, null, null, null);
            reportItem.setCompoundDrawablePadding(10);
        }
        if (copyUrlItem != null) {
            copyUrlItem.setCompoundDrawables(drawCopyLink, null, null, null);
            copyUrlItem.setCompoundDrawablePadding(10);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every path, including an id with no branch, ends at the tracking call after the chain.
        int id = v.getId();
        if (id == R.id.menu_item_0) {
            dismiss();
            // Customer service: records the entry with the account manager, starts the web intent
            // built for the FAQ URL, then logs two tracking events.
            AccountManager.onCustomerServiceEntry();
            context.startActivity(IntentFactory.createHeartModeWebIntent(context, "专属客服", AppConfig2.FAQ_URL));
            ReaderEventTracker.trackReaderSettingCategory("客户入口");
            StatisticsTracker.trackButtonClickLevels(null, "阅读器-菜单-反馈");
        } else if (id == R.id.menu_item_1) {
            dismiss();
            // The share click is tracked with the book id when the reader activity holds book
            // info, otherwise with an empty id.
            if (context instanceof ReaderNewActivity) {
                ReaderIntentBookInfo readerIntentBookInfo = ((ReaderNewActivity) context).bookInfo;
                ShareTracker.trackShareClick("阅读器内部分享", readerIntentBookInfo != null ? readerIntentBookInfo.bookId : "");
            }
            // The dialog's callback performs the share on the reader activity; with any other
            // context the chosen type is ignored.
            new ShareBookDialog(context, new ShareBookDialog.OnShareListener() {
                @Override
                public void onShareTypeSelected(int shareType) {
                    if (context instanceof ReaderNewActivity) {
                        ((ReaderNewActivity) context).performShare(shareType);
                    }
                }
            }).createDialog().show();
            // Share and error-report taps post a ReaderMenuEvent on the store bus after opening
            // their dialog.
            BusProvider.getStore().post(new ReaderMenuEvent());
        } else if (id == R.id.menu_item_2) {
            dismiss();
            // The dialog needs an Activity, so another context skips it but still dismisses and
            // posts the event.
            if (context instanceof Activity) {
                ComplaintReasonHelper.getInstance().showFeedbackDialog(((Activity) context));
            }
            BusProvider.getStore().post(new ReaderMenuEvent());
        } else if (id == R.id.menu_item_4) {
            dismiss();
            if (context instanceof ReaderNewActivity) {
                ((ReaderNewActivity)context).readerConfig.toggleChapterComments();
            }

        } else if (id == R.id.menu_item_5) {
            // Unlike the other items, the subscribe handler runs before dismiss and receives the
            // item view itself.
            if (context instanceof ReaderNewActivity) {
                ((ReaderNewActivity)context).readerConfig.handleSubscribeClick(subscribeItem);
            }
            dismiss();
        } else if (id == R.id.menu_item_6) {
            dismiss();
            if (context instanceof Activity) {
                ComplaintReasonHelper.getInstance().showReportDialog(((Activity) context));
            }
        } else if (id == R.id.menu_item_7) {
            dismiss();
            ReaderManager.getInstance().copyChapterLink(context);
        }
        // Runs after whichever branch matched, so the tracker sees each click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
