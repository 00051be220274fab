/*
 * Launch screen that decides whether to show the splash advert fragment or go straight to a home
 * screen, and starts the app's SDKs and configuration along the way. onCreate sets up a
 * full-screen window and does early initialisation. onResume then either calls initServices
 * directly or, until the protocol has been accepted, defers it to the
 * ReaderPresenter.checkProtocol callback. initServices makes the screen choice first: a CPS
 * channel query whose callback decides, the splash fragment, or navigateNext. It then initialises
 * SDKs and requests the ad switch config. The fragmentAdded and navigated flags make
 * showSplashFragment and navigateNext take effect at most once per instance, because several
 * callbacks and repeated resumes can reach them.
 */
package com.sollalix.zhuishushenqi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.gdt.GDTAdHelper;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.splash.ColdSplashManager;
import com.umeng.analytics.MobclickAgent;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;
import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.model.CpsChannelInfo;
import com.sollalix.zhuishushenqi.protect.ApiProtector;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerModeHomeActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.AdActivityTracker;
import com.ixlefen.AdConfigManager;
import com.ixlefen.AdFileCache;
import com.ixlefen.AdRepository;
import com.ixlefen.AdStateHolder;
import com.ixlefen.AdSwitchCallback;
import com.ixlefen.AdSwitchConfigCache;
import com.ixlefen.ApiError;
import com.ixlefen.AppChannelManager;
import com.ixlefen.AppExecutors;
import com.ixlefen.CrashReporter;
import com.ixlefen.EcpmReporter;
import com.ixlefen.EventTracker;
import com.ixlefen.SensorsEventTracker;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.BookApiProvider;
import com.ixlefen.InterstitialManager;
import com.ixlefen.IntentRouter;
import com.ixlefen.Logger4;
import com.ixlefen.LoginStateChecker;
import com.ixlefen.PermissionStateManager;
import com.ixlefen.PermissionUtils;
import com.ixlefen.ReaderPresenter;
import com.ixlefen.SdkInitializer;
import com.ixlefen.SensorsAnalysisManager;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.SplashAdFragment;
import com.ixlefen.SplashAdvertReward;
import com.ixlefen.StartupChecker;
import com.ixlefen.StorageHelper;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.UserHelper;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;
import com.talvavan.ad.click.AdClickManager;

import java.util.HashMap;

/**
 * The DeepLink annotation lets the deep link dispatcher route its URI to this splash activity as
 * well as the launcher.
 */
@DeepLink("zssqfree://openDeepLink")
public class SplashActivity extends FragmentActivity {
    public BookApiProvider helper;
    public boolean initialized;
    /**
     * Set by navigateNext on its first call, so later calls from the CPS callback, a failed
     * fragment transaction or a repeated onResume do nothing.
     */
    public boolean navigated;
    /**
     * Holds the fragment added by showSplashFragment; stays null when the splash was never shown,
     * which onRestart checks before forwarding to it.
     */
    public SplashAdFragment splashFragment;
    public static final String TAG = SplashActivity.class.getSimpleName();
    public static final Object LOCK = "";
    public boolean fragmentAdded;
    /**
     * Result handler for the CPS channel query started in initServices; every outcome ends in one
     * of three actions: interstitial plus HomeActivity, the splash fragment, or navigateNext.
     */
    public AppChannelManager.CpsCallback cpsCallback = new AppChannelManager.CpsCallback() {
        @Override
        public void onSuccess(CpsChannelInfo cpsChannelInfo) {
            // A valid scene type routes through the interstitial built from the channel info and
            // opens HomeActivity directly, bypassing both navigateNext and the splash fragment.
            if (cpsChannelInfo != null && cpsChannelInfo.isSceneTypeValid()) {
                InterstitialManager.getInstance().setCallback(IntentRouter.fromCpsChannel(cpsChannelInfo)).show();
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
                return;
            }
            // Otherwise this makes the same splash-or-navigate choice that initServices makes when
            // no query runs; an intent opened for the reader always skips the splash here.
            if (UserHelper.getInstance().shouldShowSplash() && !SplashActivity.this.isOpenedForReader()) {
                SplashActivity.this.showSplashFragment();
            } else {
                SplashActivity.this.navigateNext();
            }
        }

        @Override
        public void onFail() {
            // A failed query is treated exactly like a missing or invalid channel.
            if (UserHelper.getInstance().shouldShowSplash() && !SplashActivity.this.isOpenedForReader()) {
                SplashActivity.this.showSplashFragment();
            } else {
                SplashActivity.this.navigateNext();
            }
        }
    };

    public SplashActivity() {
        this.helper = BookApiProvider.getInstance();
    }

    /**
     * Places SplashAdFragment into R.id.fl_splash at most once per instance; if the transaction
     * throws, it falls back to navigateNext so the screen still moves on.
     */
    public final void showSplashFragment() {
        if (this.fragmentAdded) {
            return;
        }


        try {
            this.splashFragment = new SplashAdFragment();
            FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.fl_splash, this.splashFragment);
            beginTransaction.commit();
            // The flag is set only after commit returns, so a failed attempt leaves it false.
            this.fragmentAdded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            this.navigateNext();
        }
    }

    /**
     * Entry point once the protocol is settled. The navigation decision is made before the try
     * block, so an exception during the SDK and config steps below is only printed and can't keep
     * the user on this screen.
     */
    public final void initServices() {
        AccountUtils.init();
        // The CPS query is made only when enabled and the reading record does not mark an old
        // user; its callback then makes the splash-or-navigate choice itself.
        if (AppChannelManager.isCpsQueryEnabled() && !BookReadRecordHelper.getInstance().isOldUser()) {
            AppChannelManager.queryCpsChannel(false, this.cpsCallback);
        } else if (UserHelper.getInstance().shouldShowSplash() && !this.isOpenedForReader()) {
            this.showSplashFragment();
        } else {
            this.navigateNext();
        }
        try {
            // initSdkOnce is guarded by EventTracker.lastFlag, so repeated calls of initServices
            // don't run those SDK steps again.
            this.initSdkOnce(GlobalConfig.getInstance().getContext());
            ActivityProcessor.getInstance().initConfigs();
            GDTAdHelper.initSdk(GlobalConfig.getInstance().getContext());
            // For additional splash intents requestAdConfig returns at once and no ad switch is
            // requested.
            this.requestAdConfig(AdActivityTracker.isAdditionalSplashIntent(this.getIntent()));
            ActivityProcessor.getInstance().createBookShelf();
            EcpmReporter.report(1, EcpmReporter.getReportType());
            SensorsAnalysisManager.trackInstall();
            HashMap<String, Object> props = new HashMap<>();
            props.put("is_vip", AccountManager.isVip(GlobalConfig.getInstance().getContext()));
            SensorsAnalysisManager.profileSetMap(props);
            MobclickAgent.onResume(this);

            StartupChecker.check(this.getApplication());

            ApiProtector.reportStatus();
            // The null checks along account, user and id keep sign-in reporting off when no user
            // id is available.
            if (AccountManager.getAccount() != null && AccountManager.getAccount().getUser() != null && AccountManager.getAccount().getUser().getId() != null) {
                MobclickAgent.onProfileSignIn(AccountManager.getAccount().getUser().getId());
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Fetches the ad switch asynchronously and spreads it across the ad singletons; onFailure is
     * empty, so the config they already hold stays in place.
     */
    public final void requestAdConfig(boolean isAdditionalSplashIntent) {
        if (isAdditionalSplashIntent) {
            return;
        }
        new AdRepository(GlobalConfig.getInstance().getContext()).loadAdSwitch(new AdSwitchCallback() {
            @Override
            public void onSuccess(AdSwitchBean response) {
                // A null response is ignored. A response without a config bean still updates
                // AdConfigManager, AdActivityTracker and AdStateHolder, but none of the
                // config-bean consumers inside the next check.
                if (response != null) {
                    AdConfigManager.getInstance().setAdSwitch(response);
                    final AdSwitchBean.DataBean.ConfigBean configBean = response.getConfigBean();
                    AdActivityTracker.getInstance().applyConfig(configBean);
                    AdStateHolder.applyAdSwitchConfig(response.data);
                    if (configBean != null) {
                        SplashAdvertReward.applyRewardConfig(configBean);
                        AdSwitchConfigCache.saveConfig(configBean);
                        AdStateHolder.cutoffTimestamp = configBean.installTime;
                        // The chained assignment writes deviceEnd to both deviceTag and
                        // sessionTag.
                        AdStateHolder.sessionTag = AdStateHolder.deviceTag = configBean.deviceEnd;

                        ColdSplashManager.INSTANCE.updateConfig(configBean.coldStartupSplashNum, configBean.vipColdStartupSplashNum);
                        AdClickManager.getInstance().setClickConfig(configBean);
                    }
                }
            }

            @Override
            public void onFailure(ApiError statusError) {

            }
        });
    }

    /**
     * Leaves the splash screen for the right destination, once per instance. The checks run in
     * order: additional splash intents and the NEWADDADVERT marker only finish. A pending
     * interstitial callback, set in onCreate or by the CPS callback, forces HomeActivity even in
     * teenager mode. Otherwise teenager mode selects TeenagerModeHomeActivity.
     */
    public final void navigateNext() {
        if (this.navigated) {
            return;
        }
        // Set before any branch, so every exit, including the early finishes, counts as navigated.
        this.navigated = true;
        if (AdActivityTracker.isAdditionalSplashIntent(this.getIntent())) {
            this.finish();
            return;
        }
        if (getIntent() != null && "NewAddAdvert".equals(this.getIntent().getStringExtra("NEWADDADVERT"))) {
            this.finish();
            return;
        }
        if (InterstitialManager.getInstance().hasCallback()) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        Intent intent;
        if (!TeenagerModeHelper.isTeenagerModeOn()) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, TeenagerModeHomeActivity.class);
        }

        // Only the "extra" string is copied to the destination intent; other extras on the
        // incoming intent are not forwarded.
        if (getIntent() != null) {
            String extra = getIntent().getStringExtra("extra");
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra("extra", extra);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.logDebug("SplashActivity", "onCreate");
        // Zero enter and exit animations make the switch to the splash screen immediate.
        overridePendingTransition(0, 0);
        try {
            saveScreenProportion();
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = this.getWindow().getDecorView();
                decorView.setSystemUiVisibility(1024);
            }
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= 28) {
                lp.layoutInDisplayCutoutMode = 1;
            }
            this.getWindow().setAttributes(lp);
            // The launching intent is turned into an interstitial callback here; navigateNext
            // later checks hasCallback and then forces HomeActivity.
            InterstitialManager.getInstance().setCallback(IntentRouter.resolveIntent(this.getIntent())).show();
            // Activity was only brought to front: nothing to show again
            if ((this.getIntent().getFlags() & 0x400000) != 0x0) {
                this.finish();
                return;
            }
        } catch (Exception e0) {
            e0.printStackTrace();
        }
        this.setContentView(R.layout.activity_splash);
        AdFileCache.getInstance().cleanExpiredFiles();
        // The general SDK initialisation is skipped for additional splash intents, matching their
        // other shortcuts in onResume and navigateNext.
        if (!AdActivityTracker.isAdditionalSplashIntent(this.getIntent())) {
            SdkInitializer.initSdk(this.getApplicationContext());
        }
        LoginStateChecker.check(this.getApplication(), 0);
        DistributeBookRelativeHostManager.selectHost(DistributeBookRelativeHostManager.DistributeReason.AppStart);
        this.initialized = false;
    }

    /**
     * Initialises statistics, video player, cache and anti-fraud components behind a one-shot
     * flag. lastFlag is cleared before any other step, so a second call returns immediately, even
     * if an earlier call threw partway.
     */
    public void initSdkOnce(Context context) {
        if (!EventTracker.getInstance().lastFlag) {
            return;
        }
        EventTracker.getInstance().lastFlag = false;
        AppChannelManager.init();

        EventTracker.getInstance().initStatisticsWithActivity(this);

        EventTracker.getInstance().initSiSdk();

        EventTracker.getInstance().initVideoPlayer(context);
        EventTracker.getInstance().initCacheIfMainProcess();

        // Only anti-fraud initialisation is moved to the shared executor; the other steps run on
        // the calling thread.
        AppExecutors.getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                EventTracker.getInstance().initAntiFraud();
            }
        });
        ActivityProcessor.getInstance().initUserData();
    }

    /**
     * True only when the intent carries function=reader; the splash-or-navigate choices then skip
     * the fragment.
     */
    public final boolean isOpenedForReader() {
        return this.getIntent() != null && this.getIntent().getStringExtra("function") != null && this.getIntent().getStringExtra("function").equals("reader");
    }

    /**
     * Handles request code 2000 only. For each returned permission it records that its dialog was
     * shown or refreshes dependent state, clears its requesting flag, and logs the sensitive ones.
     * An exception is printed and ends the loop. super is called for every request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2000) {
            if (permissions != null && grantResults != null) {
                try {
                    for (int i = 0, n = permissions.length; i < n; i++) {
                        String permission = permissions[i];
                        int grantResult = grantResults[i];
                        if (TextUtils.equals(permission, "android.permission.ACCESS_FINE_LOCATION")) {
                            SharedPreferencesUtil.putBoolean(this, "bool_ACCESS_FINE_LOCATION_permission_dialog_shown", true);
                        } else if (TextUtils.equals(permission, "android.permission.WRITE_EXTERNAL_STORAGE") || TextUtils.equals(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                            StorageHelper.refresh();
                            SharedPreferencesUtil.putBoolean(this, "bool_EXTERNAL_STORAGE_permission_dialog_shown", true);
                        } else if (TextUtils.equals(permission, "android.permission.READ_PHONE_STATE")) {
                            SensorsAnalysisManager.registerImei();
                        }

                        PermissionStateManager.setRequesting(permission, false);
                        if (isSensitivePermission(permission)) {
                            PermissionUtils.logPermission(permission, "1");
                            // A grantResult of 0 is logged as code -1, and any other result as 0.
                            PermissionUtils.logCode(permission, "1", grantResult == 0 ? -1 : 0);
                        }
                    }
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only these three permissions are logged; READ_EXTERNAL_STORAGE is handled above but not
     * logged.
     */
    public final boolean isSensitivePermission(String permission) {
        return TextUtils.equals(permission, "android.permission.READ_PHONE_STATE") || TextUtils.equals(permission, "android.permission.WRITE_EXTERNAL_STORAGE") || TextUtils.equals(permission, "android.permission.ACCESS_FINE_LOCATION");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        ReaderPresenter.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home keys are swallowed on the splash screen
        if (keyCode == 4 || keyCode == 3) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        // Coming back to the activity lets a shown splash fragment continue via
        // resumeAfterExternalOpen; nothing happens if it was never added.
        super.onRestart();
        if (this.splashFragment != null) {
            this.splashFragment.resumeAfterExternalOpen();
        }
    }

    /**
     * Stores the screen size once as width@#height, e.g. a 1080 by 2340 display gives
     * "1080@#2340". Later launches find the stored value and return without measuring.
     */
    public final void saveScreenProportion() {
        String widthHeightSizeProportion = SharedPreferencesUtil.getString(GlobalConfig.getInstance().getContext(), "screen_width_height_size_proportion", "");
        if (!TextUtils.isEmpty(widthHeightSizeProportion)) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        String width = "" + dm.widthPixels;
        String height = "" + dm.heightPixels;
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "screen_width_height_size_proportion", width + "@#" + height);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so initServices can be called more than once. The navigated,
        // fragmentAdded and lastFlag guards stop navigation and initSdkOnce from repeating, but
        // the other initServices steps do run again.
        super.onResume();
        // Additional splash intents only show the splash fragment; they skip the protocol check
        // and initServices.
        if (AdActivityTracker.isAdditionalSplashIntent(this.getIntent())) {
            this.showSplashFragment();
            return;
        }
        // Until the protocol has been accepted, initServices waits for the checkProtocol callback,
        // which records acceptance and hands initServices as a runnable to CrashReporter.init. An
        // exception from the check runs initServices immediately instead.
        if (!FeatureSwitch.isClickProtocol()) {
            try {
                ReaderPresenter.getInstance().checkProtocol(this, new Runnable() {
                    @Override
                    public void run() {

                        final Runnable jumpRunnable = new Runnable() {
                            @Override
                            public void run() {
                                SplashActivity.this.initServices();
                            }
                        };
                        // Setting the switch here sends later resumes down the direct initServices
                        // path.
                        FeatureSwitch.setClickProtocol(true);
                        FeatureSwitch.initialized = true;
                        CrashReporter.init(GlobalConfig.getInstance().getContext(), jumpRunnable);


                    }
                });
                SensorsEventTracker.getInstance().track("开屏");
            } catch (Exception ex) {
                this.initServices();
                ex.printStackTrace();
            }
        } else {
            this.initServices();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
