/*
 * Shows one activity popup over an Activity, reports show and click stats, and relays show, click
 * and close events to a PopupListener2 by document id. The popup view is built once in the
 * constructor and reused by every show call. show stores the activity and document, dismisses any
 * earlier popup, wraps the view in a PopupDisplayer popup, and fills it from a supplied bitmap or
 * the document's cover URL. The view's click and close callbacks both dismiss first and then
 * notify the listener; a click also navigates through PopupNavigator. VipManager's activity-popup
 * flag is set to the show result and cleared by dismiss.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupView;
import com.sollalix.zhuishushenqi.ui.activitypopup.PopupDisplayer;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerPage;

public class ActivityPopupManager implements ActivityPopupView.CloseClickListener, ActivityPopupView.PopupClickListener {

    public Activity activity;
    public ActivityPopupView popupView;
    public PopupListener2 listener;
    /**
     * Non-null only between a show and the next dismiss; isShowing depends on this.
     */
    public PopupDisplayer.Popup displayer;
    public ActivityPopupBean.ActivityDocBean activityDoc;

    public ActivityPopupManager(Context context, PopupListener2 listener) {
        this.listener = listener;
        createView(context);
    }

    @Override
    public void onPopupClick() {
        // 弹窗点击
        dismiss();
        // dismiss leaves activityDoc in place, so its id is still available here; a click reaches
        // the listener through onPopupShown.
        if (listener != null && activityDoc != null) {
            FloatLayerStats.trackClick(activityDoc);
            listener.onPopupShown(activityDoc.get_id());
        }
        if (activity != null && activityDoc != null) {
            PopupNavigator.handlePopupClick(activity, activityDoc);
        }
    }

    @Override
    public void onCloseClick() {
        // 关闭点击回调
        dismiss();
        if (listener != null && activityDoc != null) {
            listener.onPopupClose(activityDoc.get_id());
        }
    }

    /**
     * Safe to call when nothing is showing: the view is hidden and the flag cleared either way,
     * and nulling displayer makes a second call skip the popup teardown.
     */
    public void dismiss() {
        TextUtil.hideView(popupView);
        VipManager.getInstance().setActivityPopShowing(false);
        if (displayer != null) {
            displayer.dismissPopup();
            displayer = null;
        }
    }

    /**
     * Maps the document's float-layer page to the event-source key that show passes to PopupStats.
     */
    public final String buildFloatLayerKey(ActivityPopupBean.ActivityDocBean document) {
        return FloatLayerPage.getEventSourceByPage(document.getFloatLayerPage());
    }

    public final void createView(Context context) {
        // The view is built from the application context; the Activity itself is given only later,
        // to PopupDisplayer in show.
        Context appContext = context.getApplicationContext();
        popupView = new ActivityPopupView(appContext);
        popupView.setCloseClickListener(this);
        popupView.setPopupClickListener(this);
    }

    public boolean isShowing() {
        return displayer != null && displayer
            .isShowing("activity_popup");
    }

    public void show(Activity activity, ActivityPopupBean.ActivityDocBean activityDoc, Bitmap bitmap) {
        this.activity = activity;
        this.activityDoc = activityDoc;
        // 在弹窗展示前，先隐藏之前的弹窗
        dismiss();
        boolean displaySuccess = false;
        // With a null document nothing is built, displaySuccess stays false and the flag ends up
        // cleared.
        if (this.activityDoc != null && popupView != null) {
            displayer = PopupDisplayer.createPopup(activity, popupView);
            // A caller-supplied bitmap wins; otherwise the cover path is made absolute and loaded
            // by the view.
            if (bitmap == null) {
                // 显示新的
                String absoluteUrl = NavigationHelper.toAbsoluteUrl(activityDoc.getCover());
                popupView.loadCoverImage(absoluteUrl);
            } else {
                popupView.setBackgroundBitmap(bitmap);
            }
            // 展示弹窗
            displaySuccess = displayer.show(popupView, "activity_popup");
            // 埋点
            PopupStats.reportShow(buildFloatLayerKey(activityDoc), activityDoc.get_id());
            // 行为统计上报
            FloatLayerStats
                .trackShow(activity.hashCode(), activityDoc);
        }
        // 展示成功后回调
        if (displaySuccess && listener != null && this.activityDoc != null) {
            listener.onPopupAction(this.activityDoc.get_id());
        }
        VipManager.getInstance().setActivityPopShowing(displaySuccess);
    }

    /**
     * onPopupAction fires after a successful show, onPopupShown from onPopupClick, and
     * onPopupClose from onCloseClick.
     */
    public interface PopupListener2 {

        // 弹窗展示成功
        void onPopupAction(String _id);

        // 弹窗点击
        void onPopupShown(String _id);

        void onPopupClose(String _id);
    }
}
