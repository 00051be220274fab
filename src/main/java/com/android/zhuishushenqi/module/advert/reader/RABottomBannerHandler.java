/*
 * Sets up the strip under the reader's bottom banner ad, taking its text, look and click action
 * from ReaderAdManager settings. In random guide mode, each call draws between a VIP offer and
 * closing ads through a rewarded video. Otherwise the configured below-banner type picks the
 * action. Clicks lead to startVip or closeAdWithReward and are then passed to the Sensors
 * auto-track helper.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.adclose.RewardVideoHandler;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.ixlefen.AccountManager;
import com.ixlefen.PayClickTracker;

import java.util.Random;

public class RABottomBannerHandler {
    public static final int ACTION_VIP = 1;
    public static final int ACTION_REWARD = 2;

    /**
     * A null activity or layout leaves the view untouched. The action is drawn once per call and
     * captured by the listener, so the text and the click action match until the next call.
     */
    public static void handleRABottomBanner(final Activity activity, RABottomBannerView layout) {
        if (activity == null || layout == null) {
            return;
        }

        ReaderAdManager adManager = ReaderAdManager.getInstance();
        if (adManager.isBannerGuideRandomType) {
            final  int actionType = getActionType();
            Bitmap bitmap = AdImageManager.getInstance().getBitmapFromCache(ReaderAdManager.getInstance().getBelowBannerIcon());
            layout.setBackground(adManager.mBannerGuideBackgroundDrawable);
            layout.fill(actionType == ACTION_VIP ? adManager.mBannerGuideVipDesc: adManager.mBannerGuideVideoDesc, Color.WHITE, bitmap);
            layout.setOnClickListener(v -> {
                if (ACTION_VIP == actionType) {
                    startVip(activity);
                } else {
                    closeAdWithReward(activity);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }else {
            final  String belowBannerType = adManager.getBelowBannerType();
            layout.setBackground(null);
            //是否显示查看更多
            layout.setTextVisible(!"0".equals(belowBannerType));
            // This mode uses fixed opaque blue text and no icon.
            layout.fill(adManager.getBelowBannerText(), 0xFF1667B8, null);
            layout.setOnClickListener(v -> {
                if ("2".equals(belowBannerType)) {
                    closeAdWithReward(activity);
                } else if ("1".equals(belowBannerType)) {
                    startVip(activity);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    /**
     * nextInt(100) gives 0 to 99, so the configured number acts as a percentage. With 30, draws of
     * 0 to 29 pick VIP, about 30 times in 100; 0 never picks VIP, and 100 or more always does.
     */
    private static int getActionType(){
        int randomNum = new Random().nextInt(100);
        return randomNum < ReaderAdManager.getInstance().mBannerGuideVipRandomNum ? ACTION_VIP : ACTION_REWARD;
    }

    /**
     * Logged-out users are sent to login instead, and no VIP page opens. Inside the reader, the
     * VIP center gets the book id, the title (empty without book info) and the chapter index;
     * elsewhere it gets only the source labels.
     */
    private static void startVip(Activity activity){
        if (!AccountManager.isLoggedIn()) {
            Intent intent = ZssqLoginActivity.createIntent(activity);
            activity.startActivity(intent);
            return;
        }
        if(activity instanceof ReaderNewActivity){
            ReaderNewActivity context = (ReaderNewActivity) activity;
            PayClickTracker payClickTracker = new PayClickTracker(activity);
            ReaderIntentBookInfo readerIntentBookInfo = context.bookInfo;
            String bookId = readerIntentBookInfo != null ? readerIntentBookInfo.bookId : "";
            String bookName = readerIntentBookInfo != null ? readerIntentBookInfo.bookTitle : "";
            payClickTracker.openVipCenterForChapter("阅读器", "banner广告底部开通vip", bookId, bookName, context.chapterIndex);
        }else{
            PayClickTracker payClickTracker = new PayClickTracker(activity);
            payClickTracker.openVipCenterWithCategories("阅读器", "banner广告底部开通vip");
        }
    }

    /**
     * A new handler is made on every click.
     */
    private static void closeAdWithReward(Activity activity){
        RewardVideoHandler closeAdHandler = new RewardVideoHandler();
        closeAdHandler.handleAdClose(activity);
    }

}
