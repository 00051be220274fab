/*
 * Builds the panel shown when a reader ad's close button is tapped. It inflates its layout into
 * itself, routes four items to one click handler, and picks the VIP item's label once, at
 * construction. Clicks are turned, by view id, into calls on an optional OnAdCloseClickCallback,
 * so the owner must register that callback before any item does anything. The reward-video item's
 * visibility is set from outside through setRewardVideoViewVisibility().
 */
package com.android.zhuishushenqi.module.advert.adclose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.vip.VipStatus;
import com.zhuishushenqi.R;

public class AdClosePopupView extends FrameLayout implements View.OnClickListener {
    private OnAdCloseClickCallback mOnAdCloseClickCallback;
    private View mReportView;
    private View mCloseView;
    private View mVipView;
    private View mRewardVideoView;
    private TextView mVipTextView;

    public AdClosePopupView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AdClosePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout to this FrameLayout, so inflate is this
        // view itself and the lookups below search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_reader_ad_close_popup, this);

        mRewardVideoView = inflate.findViewById(R.id.item_reward_video);
        mVipView = inflate.findViewById(R.id.item_vip);
        mReportView = inflate.findViewById(R.id.item_report);
        mCloseView = inflate.findViewById(R.id.ad_close);
        mVipTextView = inflate.findViewById(R.id.item_vip_name);

        mRewardVideoView.setOnClickListener(this);
        mVipView.setOnClickListener(this);
        mReportView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);

        // The VIP label keeps the default text unless the audit limit is reached and the one-cent
        // recharge offer is shown; in that case VipStatus supplies the ad text.
        if (AuditMode.instance.isLimitReached()) {
            mVipTextView.setText((VipStatus.instance.isOneCentRechargeShow()) ? VipStatus.instance.getAdText() : "开通会员 去广告");
        } else {
            mVipTextView.setText("开通会员 去广告");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each of the four ids maps to one callback method. Any other id is ignored, and with no
        // callback set a click does nothing beyond tracking.
        int id = view.getId();
        if (R.id.item_reward_video == id) {
            // 观看广告
            if (mOnAdCloseClickCallback != null) {
                mOnAdCloseClickCallback.onRewardVideoClick();
            }
        } else if (R.id.item_vip == id) {
            // 会员
            if (mOnAdCloseClickCallback != null) {
                mOnAdCloseClickCallback.onVipClick();
            }
        } else if (R.id.item_report == id) {
            // 举报
            if (mOnAdCloseClickCallback != null) {
                mOnAdCloseClickCallback.onReportClick();
            }
        } else if (R.id.ad_close == id) {
            // 关闭弹窗
            if (mOnAdCloseClickCallback != null) {
                mOnAdCloseClickCallback.onCloseClick();
            }
        }
        // This runs after the branch for every click, including clicks with no callback set, so
        // each tap reaches the auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnAdCloseClickCallback(OnAdCloseClickCallback onAdClickCallback) {
        mOnAdCloseClickCallback = onAdClickCallback;
    }

    public interface OnAdCloseClickCallback {
        // 视频广告点击
        void onRewardVideoClick();

        // 会员点击
        void onVipClick();

        // 举报
        void onReportClick();

        // 关闭弹窗
        void onCloseClick();
    }

    public void setRewardVideoViewVisibility(int visibility) {
        // The call is skipped when the visibility already matches. The null check guards against
        // findViewById having returned null.
        if (mRewardVideoView != null && mRewardVideoView.getVisibility() != visibility) {
            mRewardVideoView.setVisibility(visibility);
        }
    }
}
