/*
 * Receives reward-video callbacks from the AnyThink SDK and mostly just logs them under the
 * "anythink_reward" tag: ad info for playback and reward events, and the full error text for
 * failures. The one callback that acts is download confirmation for GDT-network ads, which shows a
 * web-view confirm dialog and confirms directly if the dialog cannot be built or shown.
 */
package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.topon.DownloadApkConfirmDialogWebView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class AnyThinkRewardVideoListener implements ATRewardVideoExListener {

    @Override
    public void onAgainReward(ATAdInfo atAdInfo) {
        Logger2.info("anythink_reward", "onAgainReward:\n" + atAdInfo.toString());
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
        Logger2.info("anythink_reward", "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + b);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atDownloadConfirmInfo) {
        // Only GDT confirmation info is handled; confirmation info from any other network gets no
        // dialog and no callback here.
        if (atDownloadConfirmInfo instanceof GDTDownloadFirmInfo) {
            GDTDownloadFirmInfo firmInfo = (GDTDownloadFirmInfo) atDownloadConfirmInfo;
            try {
                DownloadApkConfirmDialogWebView downloadApkConfirmDialogWebView = new DownloadApkConfirmDialogWebView(context, firmInfo.appInfoUrl, firmInfo.confirmCallBack);
                downloadApkConfirmDialogWebView.show();
                Logger2.info("anythink_reward", "nonDownloadConfirm open confirm dialog");
            } catch (Throwable e) {
                DownloadConfirmCallBack confirmCallBack = firmInfo.confirmCallBack;
                if (confirmCallBack != null) {
                    confirmCallBack.onConfirm();
                }
            }

        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        Logger2.error("anythink_reward", "onReward:\n" + atAdInfo.toString());
    }

    @Override
    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {
        Logger2.info("anythink_reward", "onRewardedVideoAdAgainPlayClicked:\n" + atAdInfo.toString());
    }

    @Override
    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {
        Logger2.info("anythink_reward", "onRewardedVideoAdAgainPlayEnd:\n" + atAdInfo.toString());
    }

    @Override
    public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        Logger2.info("anythink_reward", "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {
        Logger2.info("anythink_reward", "onRewardedVideoAdAgainPlayStart:\n" + atAdInfo.toString());
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        Logger2.info("anythink_reward", "onRewardedVideoAdPlayFailed error: " + adError.getFullErrorInfo());
    }
}
