package com.ad.splash.manager;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.network.api.AdNetworkClient2.ResultCallback;
import com.zalroro.ad.yzz.network.model.AdCreative;
import com.zalroro.ad.yzz.network.model.AdPlacements;
import com.zalroro.ad.yzz.network.model.AdTemplate;

import java.util.List;

/**
 * 广告展示管理器
 * 方法体由加固运行时按编号执行
 */
public final class AdViewManager {
    /**
     * 广告列表
     */
    public static List<AdTemplate> adList;

    /**
     * Eagerly created singleton. adList is static, so every caller shares one list, whichever
     * instance it holds.
     */
    public static final AdViewManager INSTANCE = new AdViewManager();

    /**
     * Static entry. Null fills the receiver slot, and the manager and new list travel as
     * arguments.
     */
    public static final void access$setAdList$p(AdViewManager adViewManager, List adList) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12727, null, adViewManager, adList);
    }

    /**
     * 获取广告信息
     */
    public final AdCreative getAdInfo() {
        // Any result that is not an AdCreative fails here with ClassCastException. Null passes
        // through.
        return (AdCreative) Abeea493da710e86f057a62a687a9b222071bade0.l(-12722, this, null);
    }

    /**
     * 显示广告
     */
    public final void showAd(AdAdapterItem adAdapterItem, FrameLayout frameLayout, TextView textView, AdViewCallback adViewCallback) {
        // Same four arguments as hideAd. This class forwards them as they are, with no null
        // checks.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12721, this, adAdapterItem, frameLayout, textView, adViewCallback);
    }

    /**
     * 隐藏广告
     */
    public final void hideAd(AdAdapterItem adAdapterItem, FrameLayout frameLayout, TextView textView, AdViewCallback adViewCallback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12723, this, adAdapterItem, frameLayout, textView, adViewCallback);
    }

    public final void onConfigUpdate(AdPageController adPageController) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12724, this, adPageController);
    }

    public final void onConfigRemoved(AdPageController adPageController) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12686, this, adPageController);
    }

    /**
     * 广告展示回调
     */
    public interface AdViewCallback {
        TextView getView();

        void onBind(TextView textView);
    }

    /**
     * 广告数据监听器
     */
    public static final class AdDataListener implements ResultCallback {
        @Override
        public void onFailed(String str, String str2) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12725, this, str, str2);
        }

        @Override
        public void onSuccess(String str, Object obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12728, this, str, obj);
        }

        /**
         * Takes the typed AdPlacements, whereas onSuccess receives a raw Object.
         */
        public void handleResult(String orderNo, AdPlacements adPlacements) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12726, this, orderNo, adPlacements);
        }
    }
}
