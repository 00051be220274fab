/*
 * Handles the report option of the ad-close popup. It builds a bottom dialog of complaint reasons
 * from the list that ReaderAdManager returns, and a picked reason is posted as feedback about the
 * current ad. The ad, the result listener and the ad count must be set through the setters before
 * a reason is picked, because the dialog callback reads those fields at click time. release()
 * clears the ad and the listener and dismisses the dialog if it is showing.
 */
package com.android.zhuishushenqi.module.advert.adclose;

import android.app.Activity;
import android.app.Dialog;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.sollalix.zhuishushenqi.adcenter.bean.AdComplainListBean;
import com.ixlefen.ResponseCallback;
import com.ixlefen.FeedbackApi;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.ApiError;
import com.ixlefen.ComplaintDialogBuilder;

import java.util.List;

/**
 * 处理广告举报
 */
public class ReportHandler implements IAdCloseHandler {

    private Dialog mBottomDialog;
    private NativeAd mNativeAd;
    private OnFeedbackItemClickListener mOnFeedbackItemClickListener;
    private int mAdCount;

    @Override
    public void handleAdClose(Activity activity) {

        List<AdComplainListBean.ComplaintBean> complaintBeanList = ReaderAdManager.getInstance().getCompaintList();

        // With no reasons, no dialog is shown and the listener is never called.
        if (complaintBeanList == null || complaintBeanList.isEmpty()) {
            return;
        }

        // A first entry whose complainType is 0 is removed from this list before display, so
        // dialog positions index the remaining entries.
        if (complaintBeanList.get(0) != null && complaintBeanList.get(0).complainType == 0) {
            //移除 complainType 为 0 的首项
            complaintBeanList.remove(0);
        }

        int size = complaintBeanList.size();
        // Stops if removing that entry left the list empty.
        if (size == 0) {
            return;
        }
        // 获取投诉内容列表
        String[] items = new String[size];
        for (int i = 0; i < size; i++) {
            items[i] = complaintBeanList.get(i).name;
        }

        //显示弹窗
        mBottomDialog = new ComplaintDialogBuilder(activity, items, new ComplaintDialogBuilder.OnReportListener() {
            @Override
            public void onReport(int position) {
                //点击了某个投诉列表项
                handleComplaint(activity, complaintBeanList.get(position), mNativeAd, mOnFeedbackItemClickListener, mAdCount);
            }
        }).create();

        mBottomDialog.show();
    }

    /**
     * 处理广告投诉按钮点击
     *
     * @param activity    当前界面
     * @param complaint   投诉对象
     * @param nativeAd    广告数据
     * @param feedbackItemClickListener  投诉结果回调
     */
    private void handleComplaint(Activity activity,
                                 final AdComplainListBean.ComplaintBean complaint,
                                 final NativeAd nativeAd,
                                 final OnFeedbackItemClickListener feedbackItemClickListener,
                                 final int adCount) {
        if (complaint == null) {
            return;
        }
        // Requires a non-null ad, because its source type, text, link, image and placement id are
        // all read and sent.
        int reason = complaint.complainType;
        int category = nativeAd.getAdSourceType();
        // A blank title, description, link or placement id is sent as "-1", while a blank image is
        // sent as an empty string.
        String title = NumberFormatUtil.isBlank(nativeAd.getTitle()) ? "-1" : nativeAd.getTitle();
        String desc = NumberFormatUtil.isBlank(nativeAd.getDesc()) ? "-1" : nativeAd.getDesc();
        String url;
        //来源类型 1000、1001 使用内部链接
        if (nativeAd.getAdSourceType() == 1001 || nativeAd.getAdSourceType() == 1000) {
            url = nativeAd.getInsideLink();
        } else {
            url = nativeAd.getUrl();
        }
        if (NumberFormatUtil.isBlank(url)) url = "-1";
        String img = NumberFormatUtil.isBlank(nativeAd.getImg()) ? "" : nativeAd.getImg();
        String adsid = NumberFormatUtil.isBlank(nativeAd.getPlaceId()) ? "-1" : nativeAd.getPlaceId();

        FeedbackApi feedbackApi = new FeedbackApi(activity.getApplicationContext());
        feedbackApi.postFeedback(new ResponseCallback<String>() {
            @Override
            public void onFailure(ApiError apiError) {
                if (feedbackItemClickListener != null) {
                    feedbackItemClickListener.onFail();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (feedbackItemClickListener != null) {
                    // complainCount is overwritten with the popup's ad count, and only when a
                    // listener exists, just before the listener receives the complaint.
                    complaint.complainCount = adCount;
                    feedbackItemClickListener.onSuccess(complaint);
                }
            }
        }, reason, category, title, desc, url, img, adsid);
    }

    public void dismissBottomDialog() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
    }

    @Override
    public void release() {
        // Clears the fields the dialog callback reads and dismisses the dialog if it is showing.
        mNativeAd = null;
        mOnFeedbackItemClickListener = null;
        dismissBottomDialog();
        mBottomDialog = null;
    }

    public void setNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }

    public void setOnFeedbackItemClickListener(OnFeedbackItemClickListener feedbackItemClickListener) {
        mOnFeedbackItemClickListener = feedbackItemClickListener;
    }

    public void setAdCount(int adCount) {
        mAdCount = adCount;
    }

    public interface OnFeedbackItemClickListener {

        void onFail();

        void onSuccess(AdComplainListBean.ComplaintBean complaint);
    }
}
