package com.ad.splash.manager;

import android.os.Handler;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.network.api.AdNetworkClient2.ResultCallback;
import com.zalroro.ad.yzz.network.model.AdResponse;

/**
 * 广告加载管理器
 * 方法体由加固运行时按编号执行
 */
public final class AdLoaderManager {
    /**
     * All four fields are static and shared. Loader and handler stay null, and state stays 0,
     * until written.
     */
    public static AdResponse loader;
    public static boolean ready;
    public static int state;
    public static Handler handler;

    public static final AdLoaderManager INSTANCE = new AdLoaderManager();

    /**
     * Static entries. Null fills the receiver slot and the manager is passed as the first
     * argument.
     */
    public static final Handler access$getHandler$p(AdLoaderManager adLoaderManager) {
        // Any result that is not a Handler fails with ClassCastException. Null passes through.
        return (Handler) Abeea493da710e86f057a62a687a9b222071bade0.l(-12779, null, adLoaderManager);
    }

    public static final void access$setState$p(AdLoaderManager adLoaderManager, int state2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12774, null, adLoaderManager, state2);
    }

    public static final void access$setHandler$p(AdLoaderManager adLoaderManager, Handler handler2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12773, null, adLoaderManager, handler2);
    }

    public static final void access$setLoader$p(AdLoaderManager adLoaderManager, AdResponse loader2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12776, null, adLoaderManager, loader2);
    }

    public static final void access$setReady$p(AdLoaderManager adLoaderManager, boolean ready2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12775, null, adLoaderManager, ready2);
    }

    public static final int access$getState$p(AdLoaderManager adLoaderManager) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12770, null, adLoaderManager);
    }

    /**
     * 加载回调
     */
    public static final class LoadCallback implements ResultCallback {
        @Override
        public void onFailed(String str, String str2) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12777, this, str, str2);
        }

        @Override
        public void onSuccess(String str, Object obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12780, this, str, obj);
        }

        /**
         * Takes a typed AdResponse, whereas onSuccess receives a raw Object.
         */
        public void onLoaded(String orderNo, AdResponse adResponse) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12778, this, orderNo, adResponse);
        }

        /**
         * 初始化任务
         */
        public static final class InitRunnable implements Runnable {
            /**
             * Shared instance. Handler.removeCallbacks with it cancels every pending post of this
             * runnable at once.
             */
            public static final InitRunnable INSTANCE = new InitRunnable();

            @Override
            public final void run() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12783, this, null);
            }
        }
    }

    public final void load() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12769, this, null);
    }

    public final AdResponse getLoader() {
        return (AdResponse) Abeea493da710e86f057a62a687a9b222071bade0.l(-12772, this, null);
    }

    /**
     * Return types do not follow the names: getCallback yields AdMaterial, getConfig AdInfo and
     * getStyle TrackingConfig.
     */
    public final AdResponse.AdMaterial getCallback() {
        return (AdResponse.AdMaterial) Abeea493da710e86f057a62a687a9b222071bade0.l(-12771, this, null);
    }

    public final AdResponse.AdInfo getConfig() {
        return (AdResponse.AdInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-12798, this, null);
    }

    public final AdResponse.TrackingConfig getStyle() {
        return (AdResponse.TrackingConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-12799, this, null);
    }

    public final void release() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12794, this, null);
    }

    public final void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12793, this, null);
    }

    public final int getMaxRetries() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12797, this, null);
    }

    public final int getRetryCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12800, this, null);
    }
}
