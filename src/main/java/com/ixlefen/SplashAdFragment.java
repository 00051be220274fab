/*
 * Runs the app's splash screen: it decides whether an opening ad is due, shows either a directly
 * served image ad or one ad from several SDK wrappers, and then leaves for the home screen.
 * onResume starts startSplashFlow, which loads the ad config through requestSplashAd and
 * loadAdvertBean. CPT and CPM configs go through DirectAdCallback to showDirectSplashAd and
 * showSplashImage; SDK configs go through handleSdkAdvert and showAdByType to one show*Ad method,
 * and SDK failures fall back through retryOrFinish. Several clocks can end the screen: a
 * five-second Timer watchdog, an Rx total countdown, the main-thread skip countdown and the
 * auto-close runnable. Every exit funnels into goHome, guarded by the jumped and goingHome flags.
 */
package com.ixlefen;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.event.HomeInitEvent;
import com.android.zhuishushenqi.model.event.SplashFinishEvent;
import com.android.zhuishushenqi.module.advert.AdEventHandler;
import com.android.zhuishushenqi.module.advert.topon.splash.TopOnDoubleSplashControl;
import com.android.zhuishushenqi.module.advert.topon.splash.TopOnSplashAdvert;
import com.android.zhuishushenqi.module.splash.ColdSplashManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;
import com.sollalix.zhuishushenqi.adcenter.bean.SplashDirectAdBean;
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.SplashAdvert;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerModeHomeActivity;
import com.sollalix.zhuishushenqi.ui.SplashActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.widget.AdContainerLayout;
import com.zhuishushenqi.R;
import com.talvavan.ad.click.AdClickManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * The fields below are shared by every ad callback, timer and click listener, so any path that
 * ends the splash has to clear the clocks the other paths started.
 */
public class SplashAdFragment extends BasePresenterFragment<SplashPresenter> implements BaseView {
    /**
     * Holds the Rx total-time countdown from startCountdownSubscription. cancelSubscription
     * disposes it once an ad shows, so it can no longer call goHome.
     */
    public Disposable countdownDisposable;
    /**
     * Holds the SDK config chosen by loadAdvertBean. retryOrFinish feeds it back into
     * handleSdkAdvert, and while it is null a failure ends the splash instead of retrying.
     */
    public AdListBean.DataBean.AdvertsBean sdkAdvertBean;
    public TextView clickAdText;
    /**
     * Whole seconds, default 3, replaced by any positive skipSplashTime from the config. It sets
     * the Rx countdown length, is handed to the TopOn fetch, and floors the Toutiao timeout at 3
     * seconds.
     */
    public int splashTotalTime = 3;
    /**
     * Set by every success callback and by a direct ad. goHome calls reportRecordShow only while
     * this is still false.
     */
    public boolean adShown = false;
    /**
     * Receives the ad list in requestSplashAd and decides after a TopOn ad whether a second splash
     * follows. onDestroyView destroys and nulls it, which is why each use checks for null.
     */
    public TopOnDoubleSplashControl doubleSplashControl = new TopOnDoubleSplashControl(this);
    public final String tag = getClass().getSimpleName();
    /**
     * Written as 1200 or 0 by scheduleSplashClose and as 3000 by showDirectSplashAd;
     * scheduleSplashClose passes it to startAutoClose as the delay.
     */
    public int autoCloseTime = 1200;
    public ApiManager apiManager = ApiManager.getInstance();
    public Handler mainHandler = new Handler();
    public AutoCloseTask autoCloseTask;
    /**
     * Once true, finishSplash and AutoCloseTask.onTimeout return without acting. It is set by an
     * ad click, by the first auto-close timeout and by onDestroy.
     */
    public boolean jumped = false;
    /**
     * Set when openUrlSchemaLink launches another installed app; it lets resumeAfterExternalOpen
     * and goHomeIfFocused go home even without window focus.
     */
    public boolean openedExternalApp = false;
    /**
     * The watchdog pair: startTimerTask creates both fields and cancelTimers cancels them and sets
     * them back to null.
     */
    public Timer timer = null;
    public TimerTask timerTask;
    public SkipCountDownTimer skipCountDownTimer;
    /**
     * Length of the skip countdown in milliseconds; updateSplashDuration recomputes it as
     * configured seconds × 1000 + 500.
     */
    public long countdownDuration = 5500L;
    public final long countdownInterval = 1000L;
    public boolean countdownFinished;
    public boolean skipClicked;
    public DownloadManager downloadManager = null;
    public ImageView adImage;
    public TextView skipView;
    public ImageView adTypeImage;
    public FrameLayout bottomContainer;
    public RelativeLayout topContainer;
    public AdContainerLayout adContainer;
    public GdtSplashAd gdtSplashAd;
    public BaiduSplashAd baiduSplashAd;
    public TouTiaoSplashAd touTiaoSplashAd;
    public SplashCallback splashCallback;
    public KuaishouSplashAd kuaishouSplashAd;
    public TopOnSplashAdvert topOnSplashAdvert;
    public FrameLayout topOnContainer;
    /**
     * The delay given to the latest startAutoClose, passed back to onTimeout only for its log
     * line.
     */
    public long autoCloseDelay;
    /**
     * Makes onResume start the splash flow on the first resume only; onDestroy resets it.
     */
    public boolean started;
    /**
     * Decremented by skipCountdownRunnable; startCountdown seeds it from countdownDuration.
     */
    public long remainingMillis = 5500L;
    public AdRequester adRequester;
    /**
     * Ticks down on the Timer's background thread inside the task built by createCountdownTask.
     */
    public int remainingSeconds = 4;
    /**
     * Type code of the SDK advertiser last dispatched by showAdByType; the ad-type badge click
     * checks it for 1.
     */
    public int advertiserType;
    /**
     * Reads autoCloseTask at run time, so it acts on the task made by the most recent
     * startAutoClose, and a cancelled task ignores the timeout.
     */
    public Runnable autoCloseRunnable = new Runnable() {
        @Override
        public void run() {
            // onTimeout checks its cancelled flag and jumped before finishing the splash.
            autoCloseTask.onTimeout(autoCloseDelay);
        }
    };
    /**
     * Set by the first goHome that gets as far as navigation; any later goHome only finishes the
     * activity. onDestroy clears it.
     */
    public boolean goingHome = false;
    /**
     * Set by cancelCountdownTimer. A set flag makes the next skip tick call goHome.
     */
    public boolean countdownCancelled;
    /**
     * One tick of the skip countdown, run on the main handler. It reposts itself every second
     * while time remains and finishes the splash on the tick that drops to 1000 ms or below.
     */
    public Runnable skipCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownCancelled) {
                goHome();
            }
            // Subtracts before drawing. Because startCountdown posts with no delay, the first tick
            // already shows one second less than the seeded value.
            remainingMillis -= 1000;
            if (remainingMillis < 0) {
                return;
            }
            if (skipView != null) {
                skipView.setVisibility(View.VISIBLE);
                Logger4.logError(tag, "倒计时:" + remainingMillis);
                if (remainingMillis > 0) {
                    // The label rounds to whole seconds. With remainingMillis 4500,
                    // Math.round(4.5f) gives 5, so the seeds 5500 → 4500 → … → 500 show 5, 4, 3,
                    // 2, 1.
                    skipView.setText(String.format(" %d S 跳过", Math.round(remainingMillis / 1000F)));
                    mainHandler.postDelayed(this, 1000);
                }
                // From a 5500 seed this is the fifth tick, at about 4 s, leaving 500. finishSplash
                // calls removeSkipCallbacks, which drops the repost queued just above.
                if (remainingMillis <= 1000) {
                    countdownFinished = true;
                    finishSplash();
                }

            }
        }
    };

    /**
     * Builds a fresh watchdog task and resets its counter to 4. Scheduled by startTimerTask with a
     * 2000 ms delay and a 1000 ms period, it counts 3, 2, 1, 0 at 2 s, 3 s, 4 s and 5 s, then ends
     * the splash.
     */
    public final void createCountdownTask() {
        remainingSeconds = 4;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                remainingSeconds--;
                Logger4.logError(tag + "TAG@@@", ">>>>>剩余的时间是：：" + remainingSeconds);
                // Runs on the Timer's own thread, not the main thread, so finishSplash and goHome
                // can be entered from here.
                if (remainingSeconds == 0){
                    cancelTimers();
                    Log.i(tag + "tmr", "stop 3 count");
                    finishSplash();
                }
            }
        };
    }

    /**
     * Shows a CPT or CPM image ad. It inflates the ad views, starts the watchdog so a slow image
     * load still ends the splash, then hands the container's on-screen rectangle to AdValidator to
     * pick the image to load.
     */
    public final void showDirectSplashAd(SplashDirectAdBean.DataBean.AdvertsBean advert) {
        autoCloseTime = 3000;
        inflateAdViews();
        // A missing adImage means the stub was not found when inflating, so there is no view to
        // draw the ad in and the splash ends at once.
        if (adImage == null) {
            finishSplash();
            return;
        }
        // Started before the null check on advert, so a null advert returns here and leaves the
        // watchdog to end the splash about 5 s later.
        startTimerTask();
        if (advert == null) {
            return;
        }
        if (adContainer != null && adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        try {
            Rect rect = new Rect();
            // The visible rectangle of the top area picks the image variant and is later used to
            // lay out the loaded image; any exception here ends the splash.
            topContainer.getGlobalVisibleRect(rect);
            String fileName = AdValidator.getSplashImageUrl(advert, rect);
            showSplashImage(rect, advert, fileName);
        } catch (Exception e) {
            Log.e("devlog", "-----eeee---" + e.getMessage());
            e.printStackTrace();
            finishSplash();
        }

    }

    /**
     * Shows an SDK splash through GdtSplashAd; rewarded is false for advertiser code 1 and true
     * for code 58. The watchdog runs until the ad reports success, and a failure is routed to
     * retryOrFinish.
     */
    public final void showGdtAd(String appID, String adposition, Map<String, Object> extraData, boolean rewarded) {
        startTimerTask();
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
        gdtSplashAd = GdtSplashRewardAdvert.createAdvert(rewarded);
        resumeAdPlayback();
        // skipView is handed to the ad so it can use it; on success this fragment hides it.
        gdtSplashAd.showAd(getActivity(), appID, adposition, adContainer, skipView, extraData, new GdtSplashAd.Listener() {
            @Override
            public void onShowAdFailed(int code) {
                Logger4.logDebug(tag, "DGT=====================没有广告=======================" + code);
                retryOrFinish();
            }

            @Override
            public void onShowAdFinished() {
                Logger4.logDebug(tag, "GDT=====================onShowAdFinished=======================广告展示完毕，跳转");
                goHome();
            }

            @Override
            public void onShowSuccess() {
                adShown = true;
                if (skipView != null) {
                    skipView.setVisibility(View.GONE);
                }
                cancelSubscription();
                Logger4.logDebug(tag, "GDT=====================原生开屏加载成功=======================");
                AnalyticsTracker.getInstance().trackEvent("initAd");
                if (adTypeImage != null) {
                    adTypeImage.setVisibility(View.VISIBLE);
                }

                cancelTimers();
            }
        });
    }

    /**
     * Fetches a TopOn splash into its own fl_topon_container rather than adContainer. It starts no
     * watchdog of its own; splashTotalTime is passed to the fetch.
     */
    public final void showTopOnAd(final String appID, final String posId, final String adposition, Map<String, Object> extraData) {
        Logger4.logDebug(tag, "showTopOnSplash-->" + posId);
        resumeAdPlayback();
        initTopOnContainer();
        topOnSplashAdvert = new TopOnSplashAdvert();
        topOnSplashAdvert.setAdPosition(adposition);
        topOnSplashAdvert.setExtraSensorsData(extraData);
        topOnSplashAdvert.fetchSplashAd(getActivity(), topOnContainer, posId, splashTotalTime, new TopOnSplashAdvert.TopOnSplashCallback() {
            @Override
            public void onShowAdFailed(int code) {
                Logger4.logDebug(tag, "onShowAdFailed-->" + code);
                retryOrFinish();
            }

            @Override
            public void onShowAdFinished() {
                Logger4.logDebug(tag, "onShowAdFinished");
                // Whether the user clicked the first ad decides, through checkDoubleSplashShow, if
                // a second splash may follow.
                boolean isClicked = topOnSplashAdvert != null && topOnSplashAdvert.isAdClicked();
                if (doubleSplashControl != null && doubleSplashControl.checkDoubleSplashShow(isClicked)) {
                    AdListBean.DataBean.AdvertsBean advertBean = doubleSplashControl.getAdvertBean();
                    Logger4.logDebug(tag, "double splash bean = " + advertBean);
                    if (advertBean != null) {
                        // Tagging the bean with the double-splash position makes loadAdvertBean
                        // use this bean itself instead of looking one up in the local list.
                        advertBean.adPosition = "dl_adr_doublesplash";
                        loadAdvertBean(advertBean);
                    } else {
                        goHome();
                    }
                } else {
                    goHome();
                }
            }

            @Override
            public void onShowSuccess() {
                Logger4.logDebug(tag, "onShowSuccess");
                adShown = true;
                if (doubleSplashControl != null) {
                    // Reports the first successful show to the double-splash control before the
                    // clocks are stopped.
                    doubleSplashControl.firstShowSuccess();
                }
                cancelSubscription();
                cancelTimers();
            }
        });
    }

    /**
     * Shows a Baidu splash in adContainer. The container is used without a null check; the only
     * caller, showAdByType, has already returned when it is null.
     */
    public final void showBaiduAd(String baiduAppID, String adposition, Map<String, Object> stringObjectMap) {
        Logger4.logDebug("devlog","baidu==================appId===================="+baiduAppID+",positionId================="+adposition);
        startTimerTask();
        adContainer.setVisibility(View.VISIBLE);
        baiduSplashAd = new BaiduSplashAd(getActivity(), baiduAppID, adposition, adContainer, stringObjectMap, new BaiduSplashAd.Listener() {
            @Override
            public void onShowAdFailed(String message) {
                Logger4.logDebug(tag, "baidu===================onShowAdfailed==================" + message);
                retryOrFinish();
            }

            @Override
            public void onAdClick() {
                cancelTimers();
            }

            @Override
            public void onShowAdFinished() {
                Logger4.logDebug(tag, "baidu==================onShowAdFinished====================广告展示完毕，跳转");
                goHome();
            }

            @Override
            public void onShowSuccess() {
                adShown = true;
                if (null != skipView && skipView.getVisibility() != View.GONE) {
                    skipView.setVisibility(View.GONE);
                }
                cancelSubscription();
                Logger4.logDebug(tag, "baidu=======================原生开屏加载成功=====================");

                AnalyticsTracker.getInstance().trackEvent("initAd");
                adTypeImage.setVisibility(View.VISIBLE);
                cancelTimers();
            }
        });
        // Unlike showGdtAd, the resume call comes after the wrapper is built, so resumeAdPlayback
        // finds this Baidu instance.
        resumeAdPlayback();
    }

    /**
     * Shows a Toutiao splash in adContainer, using the fragment's skipView and a load timeout
     * taken from splashTotalTime.
     */
    public final void showToutiaoAd(String appID, String posId, Map<String, Object> extraData) {
        startTimerTask();
        adContainer.setVisibility(View.VISIBLE);
        // At least 3 seconds: a splashTotalTime of 2 gives 3000 ms, and 5 gives 5000 ms.
        int timeout = Math.max(3, splashTotalTime) * 1000;
        touTiaoSplashAd = new TouTiaoSplashAd(getActivity(), appID, posId, adContainer, skipView, timeout, extraData, new TouTiaoSplashAd.SplashAdCallback() {
            @Override
            public void onAdError(int errorCode, String errorMsg) {
                Logger4.logDebug(tag, "TouTiao===================onShowAdfailed==================" + errorMsg);
                retryOrFinish();
            }

            @Override
            public void onAdClick() {
                cancelTimers();
            }

            @Override
            public void onAdLoaded() {
                cancelTimers();
            }

            @Override
            public void onShowAdFinished() {
                Logger4.logDebug(tag, "TouTiao=====================onShowAdFinished=======================广告展示完毕，跳转");
                goHome();
            }

            @Override
            public void onShowSuccess() {
                adShown = true;
                Logger4.logDebug(tag, "TouTiao==============onShowSuccess===============原生开屏加载成功");
                cancelSubscription();
                AnalyticsTracker.getInstance().trackEvent("initAd");
                adTypeImage.setVisibility(View.VISIBLE);
                cancelTimers();
            }
        });
        resumeAdPlayback();
    }

    /**
     * Loads a Kuaishou splash by the container id rather than the view. On success, this
     * fragment's own skip button and skip countdown end the screen instead of the ad.
     */
    public void showKuaishouAd(String appID, String posId, Map<String, Object> extraData) {
        startTimerTask();
        adContainer.setVisibility(View.VISIBLE);
        kuaishouSplashAd = new KuaishouSplashAd();
        resumeAdPlayback();
        kuaishouSplashAd.load(getActivity(), appID, posId, R.id.splash_ad_container, extraData, new KuaishouSplashAd.SplashListener() {
            @Override
            public void onAdFailed(int code) {
                Logger4.logDebug(tag, "快手广告=====================onShowAdfailed=======================广告加载失败");
                retryOrFinish();
            }

            @Override
            public void onShowAdFinished() {
                Logger4.logDebug(tag, "快手广告=====================onShowAdFinished=======================广告展示完毕，跳转");
                goHome();
            }

            @Override
            public void onShowSuccess() {
                adShown = true;
                if (skipView != null) {
                    skipView.setVisibility(View.VISIBLE);
                }
                // Starts the handler-driven skip countdown from countdownDuration; its last tick
                // calls finishSplash.
                startCountdown(countdownDuration);
                cancelSubscription();
                AnalyticsTracker.getInstance().trackEvent("initAd");
                if (adTypeImage != null) {
                    adTypeImage.setVisibility(View.VISIBLE);
                }
                cancelTimers();

            }
        });
    }

    // 根据广告类型，加载SDK广告
    public final void showAdByType(int advertiserType, final String advertiserAppId, final String showAdId, String adposition, AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        // Inflates the ad views, records the advertiser type and dispatches on it; any exception
        // is only printed.
        try {
            inflateAdViews();
            // Without a container no SDK ad can be placed, so the splash closes through the
            // auto-close path.
            if (adContainer == null) {
                scheduleSplashClose(100);
                return;
            }
            this.advertiserType = advertiserType;
            // Analytics fields built from the advertiser are handed to every wrapper.
            Map<String, Object> extraData = AdAnalytics.buildAdvertiserMap(advertiser);
            // Codes 1 and 58 go to the same wrapper, non-rewarded and rewarded; 2, 3, 33 and 56
            // each have their own method.
            switch (advertiserType) {
                case 1:
                    showGdtAd(advertiserAppId, showAdId, extraData, false);
                    break;
                case 2:
                    showBaiduAd(advertiserAppId, showAdId, extraData);
                    break;
                case 3:
                    showToutiaoAd(advertiserAppId, showAdId, extraData);
                    break;
                case 33:
                    showKuaishouAd(advertiserAppId, showAdId, extraData);
                    break;
                case 58:
                    showGdtAd(advertiserAppId, showAdId, extraData, true);
                    break;
                case 56:
                    showTopOnAd(advertiserAppId, showAdId, adposition, extraData);
                    break;
                // For an unknown code, the badge gets a fixed drawable, the auto-close is
                // scheduled and CurrentAdvert is stored as 0 in shared preferences.
                default:
                    adTypeImage.setBackgroundResource(R.drawable.min_zs);
                    scheduleSplashClose(100);
                    SharedPreferencesUtil.putInt(getActivity(), "CurrentAdvert", 0);
            }
            // Bound after dispatch, so a tap on skipView ends the splash whichever wrapper is
            // showing.
            bindSkipClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the skip countdown and goes home, unless jumped is already set by a click, a timeout
     * or onDestroy.
     */
    public void finishSplash() {
        if (jumped) {
            return;
        }
        cancelCountdownTimer();
        removeSkipCallbacks();
        goHome();
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so only the first call finds it and sets the
     * three fields; later calls keep the views from that call.
     */
    public final void inflateAdViews() {
        View rootView = getView();
        if (rootView != null && rootView.findViewById(R.id.splash_ad_stub) != null) {
            ViewStub viewStub = rootView.findViewById(R.id.splash_ad_stub);
            View inflated = viewStub.inflate();
            adImage = inflated.findViewById(R.id.splash_ad_img);
            skipView = inflated.findViewById(R.id.splash_ad_skip);
            adContainer = inflated.findViewById(R.id.splash_ad_container);
        }
    }

    /**
     * Makes the TopOn container visible; it leaves topOnContainer unchanged when the fragment has
     * no view.
     */
    public final void initTopOnContainer() {
        View rootView = getView();
        if (rootView == null) {
            Logger4.logDebug("dev--splash", "container is null");
            return;
        }
        topOnContainer = rootView.findViewById(R.id.fl_topon_container);
        if (topOnContainer != null) {
            topOnContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash;
    }

    /**
     * The delay comes only from whether login is required: 1200 ms when it is not, 0 when it is.
     */
    public void scheduleSplashClose(long closeTime) {
        if (!AccountManager.isLoginRequired(getActivity())) {
            autoCloseTime = 1200;
            startAutoClose(autoCloseTime);
        } else {
            autoCloseTime = 0;
            startAutoClose(autoCloseTime);
        }
    }

    /**
     * Only marks countdownCancelled when a SkipCountDownTimer exists.
     */
    public final void cancelCountdownTimer() {
        if (skipCountDownTimer != null) {
            countdownCancelled = true;
            // skipCountDownTimer is never assigned, so this branch is unreachable
            throw null;
        }
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getQtService().inject(this);
    }

    /**
     * Routes a splash config by advertClassify. Each branch reports the config response with code
     * 8 as success or failure, and every failure branch ends in scheduleSplashClose.
     */
    public final void loadAdvertBean(AdListBean.DataBean.AdvertsBean advertsBean) {
        // A null bean, a missing or finishing activity, or teenager mode ends the flow: the
        // watchdog task is cancelled, a failure is reported and the auto-close is scheduled.
        if (advertsBean == null || getActivity() == null || getActivity().isFinishing() || TeenagerModeHelper.isTeenagerModeOn()) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            AdAnalytics.reportAdConfigResponse(8, false);
            // The error text only tells an empty config apart from a destroyed page.
            String msg = advertsBean == null ? "开屏广告配置为空" : "开屏页已销毁";
            AdErrorReporter.reportAdError("开屏广告配置", getAdPosition(), "业务错误", "200", msg, null);
            scheduleSplashClose(100);
            return;
        }

        // The default position is dl_adr_Splash; any other non-empty position on the bean replaces
        // it. For example, dl_adr_doublesplash comes from the TopOn double-splash path.
        String adPosition = "dl_adr_Splash";
        if (!TextUtils.isEmpty(advertsBean.adPosition) && !TextUtils.equals("dl_adr_Splash", advertsBean.adPosition)) {
            adPosition = advertsBean.adPosition;
        }

        // The SDK bean normally comes from the local list for the chosen position; for the double
        // splash it is the passed bean.
        AdListBean.DataBean.AdvertsBean sdkBean = AdValidator.getFirstClassifiedAd(adRequester.getLocalAdList(adPosition));
        if (Objects.equals(adPosition, "dl_adr_doublesplash")) {
            sdkBean = advertsBean;
        }
        Logger4.logInfo(tag, "getSdkBean-->" + adPosition + ",," + sdkBean);
        if (sdkBean != null) {
            // Groups the advertisers into sdkGroupList, which handleSdkAdvert later reads to pick
            // an advertiser.
            List<List<AdListBean.DataBean.AdvertsBean.Advertiser>> lists = AdvertiserUtils.groupAdvertisers(sdkBean.advertisers);
            if (lists != null) {
                sdkBean.sdkGroupList = lists;
            }
            sdkAdvertBean = sdkBean;
        }

        // Applied even when sdkBean is null.
        AdStateHolder.applyAdvertStrategy(sdkBean);

        switch (advertsBean.advertClassify) {
            // 开屏广告类型：0-聚合Cpt广告, 1-聚合SDK广告, 2-CPM广告
            case 0: {
                AdAnalytics.reportAdConfigResponse(8, true);
                adRequester.requestCptAd(new DirectAdCallback());
                Logger4.logDebug(tag, "Splash Ad======================================CPT广告");
                break;
            }

            case 1:
                // Only the watchdog task is cancelled here, because each show method starts a new
                // watchdog through startTimerTask.
                if (timerTask != null) {
                    timerTask.cancel();
                }
                Logger4.logDebug(tag, "Splash Ad======================================SDK广告");
                List<AdListBean.DataBean.AdvertsBean.Advertiser> sdkAdvertisers = advertsBean.advertisers;
                // An SDK config with no advertisers counts as a failed config and closes the
                // splash.
                if (sdkAdvertisers == null || sdkAdvertisers.isEmpty()) {
                    AdAnalytics.reportAdConfigResponse(8, false);
                    AdErrorReporter.reportAdError("开屏广告配置", getAdPosition(), "业务错误", "200", "开屏sdk广告商配置为空", null);
                    scheduleSplashClose(100);
                    return;
                }
                AdAnalytics.reportAdConfigResponse(8, true);
                handleSdkAdvert(advertsBean);
                break;
            case 2:
                AdAnalytics.reportAdConfigResponse(8, true);
                adRequester.requestCpmAd(new DirectAdCallback());
                Logger4.logDebug(tag, "Splash Ad======================================CPM广告");
                break;
            default:
                AdAnalytics.reportAdConfigResponse(8, false);
                AdErrorReporter.reportAdError("开屏广告配置", getAdPosition(), "业务错误", "200", "开屏广告类型不匹配", null);
                scheduleSplashClose(100);
        }
    }

    @Override
    public void initViewAndData(View rootView) {
        updateSplashDuration();
        initAdConfig();
        adTypeImage = rootView.findViewById(R.id.splash_ad_type_image);
        clickAdText = rootView.findViewById(R.id.tv_splash_ad_click);
        bottomContainer = (FrameLayout) rootView.findViewById(R.id.fl_bottom_splash);
        // Taps on the bottom area are only reported to analytics; no other action is taken.
        bottomContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        topContainer = rootView.findViewById(R.id.rl_splash_top_container);

        if (adTypeImage != null) {
            adTypeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The badge opens a website only while the current advertiser type is 1.
                    if (advertiserType == 1) {
                        GdtAdvertContainer.openGdtWebsite(getActivity());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Any previous watchdog is cleared first so two Timers never run at once. The new task fires
     * at 2 s and then every second, and finishes the splash at about 5 s.
     */
    public final void startTimerTask() {
        Log.i(tag + " tmr", "start 3 count");
        cancelTimers();
        timer = new Timer();
        try {

            createCountdownTask();
            timer.schedule(timerTask, 2000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Purges, then cancels the Timer, and nulls both fields so repeated calls do nothing;
     * exceptions are printed and ignored.
     */
    public final void cancelTimers() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string until requestSplashAd has created adRequester.
     */
    public final String getAdPosition() {
        if (adRequester != null) {
            return adRequester.getPosition();
        }
        return "";
    }

    /**
     * Used by every SDK failure and by direct-ad misses. While the activity is alive and an SDK
     * config was stored, the config is replayed through handleSdkAdvert; otherwise the splash
     * finishes.
     */
    public final void retryOrFinish() {
        cancelTimers();
        if (mActivity != null && !mActivity.isFinishing()) {
            if (sdkAdvertBean != null) {
                handleSdkAdvert(sdkAdvertBean);
                return;
            }
        }
        finishSplash();
    }

    /**
     * Applies the bean's strategy, takes the first advertiser from sdkGroupList, drops the old
     * wrappers and shows the new one. A null bean or no advertiser closes the splash.
     */
    public final void handleSdkAdvert(AdListBean.DataBean.AdvertsBean advertsBean) {
        if (advertsBean == null) {
            scheduleSplashClose(100);
            return;
        }
        AdStateHolder.applyAdvertStrategy(advertsBean);
        AdListBean.DataBean.AdvertsBean.Advertiser clickBean = AdvertiserUtils.getFirstAdvertiser(advertsBean.sdkGroupList);
        if (clickBean != null) {
            Logger4.logDebug(tag, "Splash Ad======================================SDK广告========" + clickBean.advertiserName);
            // Done before showing, so resumeAdPlayback and onPause reach only the wrapper about to
            // be created.
            releaseAdObjects(clickBean);
            showAdByType(clickBean.getAdvertiserTypeInt(), clickBean.advertiserAppId, clickBean.showAdId, advertsBean.adPosition, clickBean);
        } else {
            AdErrorReporter.reportAdError("开屏广告配置", getAdPosition(), "业务错误", "200", "未找到开屏sdk广告商", null);
            scheduleSplashClose(100);
        }
    }

    /**
     * With a non-null advertiser, all wrapper references are cleared; only the Baidu wrapper is
     * released explicitly first. A null argument changes nothing.
     */
    public void releaseAdObjects(AdListBean.DataBean.AdvertsBean.Advertiser sdkFinalBean) {
        if (sdkFinalBean != null) {
            gdtSplashAd = null;
            if (baiduSplashAd != null) {
                baiduSplashAd.release();
            }
            baiduSplashAd = null;
            touTiaoSplashAd = null;
            kuaishouSplashAd = null;
            topOnSplashAdvert = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            startSplashFlow();
            started = true;
        } else {
            resumeAdPlayback();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onPause() {
        // Only the first non-null wrapper in the order gdt, baidu, toutiao, topOn is updated. The
        // first two take the flag from isAdditionalSplashIntent; the others get fixed values.
        super.onPause();
        try {
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean skip = AdActivityTracker.isAdditionalSplashIntent(getActivity().getIntent());
            if (gdtSplashAd != null) {
                gdtSplashAd.setCanSkip(skip);
            } else if (baiduSplashAd != null) {
                baiduSplashAd.setCanSkip(skip);
            } else if (touTiaoSplashAd != null) {
                touTiaoSplashAd.setCanJump(true);
            } else if (topOnSplashAdvert != null) {
                topOnSplashAdvert.setCanJump(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelTimers();
        cancelCountdownTimer();
        if (doubleSplashControl != null) {
            doubleSplashControl.destroy();
        }
        doubleSplashControl = null;
    }

    @Override
    public void onDetach() {
        // Posts HomeInitEvent on every detach.
        super.onDetach();
        Logger4.logDebug("SplashAdFragment", "onDetach");
        BusProvider.getStore().post(new HomeInitEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        goingHome = false;
        if (gdtSplashAd != null) {
            gdtSplashAd.release();
        }
        if (skipView != null) {
            skipView.setOnClickListener(null);
        }
        if (topOnSplashAdvert != null) {
            topOnSplashAdvert.destroy();
        }
        gdtSplashAd = null;
        if (baiduSplashAd != null) {
            baiduSplashAd.release();
        }
        baiduSplashAd = null;
        touTiaoSplashAd = null;
        splashCallback = null;
        kuaishouSplashAd = null;
        try {
            cancelSubscription();
            Logger4.logDebug("SplashActivity", "onDestroy");
            started = false;
            // Setting jumped makes any leftover finishSplash or auto-close timeout a no-op.
            jumped = true;
            openedExternalApp = false;
            cancelCountdownTimer();
            removeSkipCallbacks();
            if (mainHandler != null && autoCloseRunnable != null) {
                mainHandler.removeCallbacks(autoCloseRunnable);
            }
            // With the handler nulled, later startAutoClose, startCountdown and
            // removeSkipCallbacks calls skip their handler work.
            mainHandler = null;
            autoCloseRunnable = null;
            cancelTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any queued skip tick, including the self-repost made by the tick that is running.
     */
    public final void removeSkipCallbacks() {
        if (mainHandler != null && skipCountdownRunnable != null) {
            mainHandler.removeCallbacks(skipCountdownRunnable);
        }
    }

    /**
     * Acts only after openUrlSchemaLink has launched another app; goHomeIfFocused then always goes
     * home because openedExternalApp is true.
     */
    public void resumeAfterExternalOpen() {
        if (openedExternalApp) {
            goHomeIfFocused();
        }
    }

    /**
     * Applies the cached ad-switch config at once, then requests a fresh one whose values
     * overwrite it and are saved. A failed request keeps the cached values.
     */
    public void initAdConfig() {
        AdSwitchBean.DataBean.ConfigBean configBean = AdSwitchConfigCache.getConfig();
        if (configBean != null) {
            int skipSplashTime = configBean.skipSplashTime;
            // A skipSplashTime of 0 or below keeps the current value (3 by default); for example,
            // 4 makes it 4.
            splashTotalTime = skipSplashTime <= 0 ? splashTotalTime : skipSplashTime;
            ColdSplashManager.INSTANCE.updateConfig(configBean.coldStartupSplashNum, configBean.vipColdStartupSplashNum);
            Logger4.logDebug(tag, "mTotalSplashTime=======local=============" + splashTotalTime);
        }
        AdRepository repository = new AdRepository(GlobalConfig.getInstance().getContext());
        repository.loadAdSwitch(new AdSwitchCallback() {
            @Override
            public void onSuccess(AdSwitchBean adSwitchBean) {
                if (adSwitchBean == null || adSwitchBean.getConfigBean() == null) {
                    return;
                }
                AdSwitchBean.DataBean.ConfigBean configBean = adSwitchBean.getConfigBean();

                int skipSplashTime = configBean.skipSplashTime;
                // If this arrives after startCountdownSubscription, the take count there is
                // already fixed, and only the remaining-time values it maps and logs use the new
                // value.
                splashTotalTime = skipSplashTime <= 0 ? splashTotalTime : skipSplashTime;
                Logger4.logDebug(tag, "mTotalSplashTime=======servce=============" + splashTotalTime);
                AdSwitchConfigCache.saveConfig(configBean);
                AdSwitchConfig.getInstance().setConfig(adSwitchBean);
                AdActivityTracker.getInstance().applyConfig(configBean);
                AdStateHolder.applyAdSwitchConfig(adSwitchBean.data);
                SplashAdvertReward.applyRewardConfig(configBean);
                // Copies install time and device fields from the config into static state on
                // AdStateHolder.
                AdStateHolder.cutoffTimestamp = configBean.installTime;
                AdStateHolder.deviceTag = configBean.deviceEnd;
                AdStateHolder.sessionTag = configBean.deviceEndListen;
                ColdSplashManager.INSTANCE.updateConfig(configBean.coldStartupSplashNum, configBean.vipColdStartupSplashNum);
                AdClickManager.getInstance().setClickConfig(configBean);
            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    /**
     * Loads the direct-ad image into a new view in adContainer, starts the skip countdown once the
     * image is loaded, and wires the click text to open the ad's target.
     */
    public final void showSplashImage(final Rect rect, final SplashDirectAdBean.DataBean.AdvertsBean advert, String fileName) {

        final String url = advert.url;

        // Clears any earlier child views so only this image shows.
        adContainer.removeAllViews();

        SimpleDraweeView imageView = ImageLoader.getInstance().createDraweeView(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adContainer.addView(imageView, params);
        ImageLoader.getInstance().loadImage(rect, fileName, imageView, new ImageLoadListener() {

            @Override
            public void onLoadingComplete(String uri, View view, int mDisplayMode) {

                // Once the image is in, the watchdog and the Rx countdown are stopped, so only the
                // skip countdown or a click ends the splash.
                cancelTimers();
                cancelSubscription();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Log.e("dev-", "onLoadingComplete");
                    try {
                        DirectAdLayoutHelper.setDirectAdDisplaySize(rect, mDisplayMode, topContainer, bottomContainer);
                    } catch (Exception e) {

                    }
                    startCountdown(countdownDuration);
                    if (clickAdText != null) {
                        clickAdText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // If the activity is gone or finishing, the loaded image is not laid out and
                    // the splash just finishes.
                    finishSplash();
                }

            }

            @Override
            public void onLoadingFailed(String uri, View view, Throwable failReason) {
                // A failed load finishes the splash only while the activity is alive.
                if (mActivity != null && !mActivity.isFinishing()) {
                    cancelTimers();
                    Log.e("devlog", "-----eeee------onloadingfaile-");
                    finishSplash();

                }
            }
        });

        final SplashAdvert splashAdvert = AdValidator.toSplashAdvert(advert);
        // Reported with 1 when the ad is set up, and with 2 after a click that does not take the
        // early return below.
        AdStatHelper.reportDefaultError(splashAdvert, 1);
        clickAdText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Set first so the auto-close, watchdog and skip paths stop acting; every route
                // below leaves the activity itself.
                jumped = true;
                cancelAutoClose();
                String insideLink = advert.insideLink;
                if (!TextUtils.isEmpty(insideLink)) {
                    try {
                        InsideLinkParser parser = new InsideLinkParser();
                        InsideLink link = parser.parseInsideLink(insideLink);
                        FloatLayerStats.reportExposure("广告", "运营资源曝光", advert.advId, link);
                        Intent intent = new InsideLinkIntent(getActivity(), link);
                        // A true result means the link was a URL schema and was handled, either by
                        // another app or by the spread page, so the click returns before the
                        // second report.
                        if (!openUrlSchemaLink(link, url, advert.title)) {
                            ComponentName component = intent.getComponent();
                            // Only intents aimed at the book info page get the page tracking call.
                            if (component != null && NewBookInfoActivity.class.getName().equals(component.getClassName())) {
                                PageTracker.getInstance().trackIntent(intent, "G1", "-1", "", "-1", "1", "-1");
                            }
                            SplashAdFragment.this.startActivity(intent);
                            getActivity().finish();
                        } else {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    } catch (UnImplementException e) {
                        openSpreadPage(url, advert.title);
                    }
                } else {
                    handleDirectAd(advert);
                }

                AdStatHelper.reportDefaultError(splashAdvert, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        reportBookExposure(advert);

        bindSkipClick();

    }

    /**
     * Reports a book exposure only when the inside link parses to a BOOK link; a missing link or
     * any exception reports nothing.
     */
    public final void reportBookExposure(SplashDirectAdBean.DataBean.AdvertsBean advert) {

        try {
            if (advert != null) {

                String insideLink = advert.insideLink;
                if (!TextUtils.isEmpty(insideLink)) {
                    InsideLinkParser parser = new InsideLinkParser();
                    InsideLink link = parser.parseInsideLink(insideLink);
                    if (link != null && link.getType() == InsideLinkType.BOOK) {
                        String bookId = link.getValue();
                        BookExposureBean bookExposureBean = new BookExposureBean("1006", "G1", bookId, "安卓开屏广告配书", "", "0", 1);
                        PageTracker.getInstance().trackBookExposure(bookExposureBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces autoCloseTask with a new one and posts autoCloseRunnable. A negative delay is
     * clamped to 0; with no handler left after onDestroy, nothing is posted.
     */
    public void startAutoClose(long dcAutoClose) {
        Logger4.logDebug(tag, "autoClose-->" + dcAutoClose);
        autoCloseTask = new AutoCloseTask();
        autoCloseDelay = dcAutoClose;
        if (mainHandler != null) {
            if (dcAutoClose <= 0) {
                dcAutoClose = 0;
            }
            mainHandler.postDelayed(autoCloseRunnable, dcAutoClose);
        }
    }

    /**
     * Only marks the current task cancelled and clears the field; any queued runnable stays
     * posted.
     */
    public void cancelAutoClose() {
        if (autoCloseTask != null) {
            Log.i(tag, "cancelAutoClose  ");
            autoCloseTask.cancel();
            autoCloseTask = null;
        }
    }

    /**
     * Seeds the millisecond counter and posts the first tick at once, so, for example, 5500 shows
     * "5 S" immediately and finishes at about 4 s.
     */
    public final void startCountdown(final long millisInFuture) {
        remainingMillis = millisInFuture;
        if (null != mainHandler) {
            mainHandler.post(skipCountdownRunnable);
        }
    }

    /**
     * For "apk" jump types, an APK already on disk is installed and a missing one is downloaded
     * with a toast; other types open the URL in the spread page. Every APK branch, and any
     * exception, leaves through finishSplashNow.
     */
    public final void handleDirectAd(SplashDirectAdBean.DataBean.AdvertsBean advertsBean) {
        if (advertsBean == null) {
            return;
        }
        try {
            if (TextUtils.equals(advertsBean.jumpType, "apk")) {
                String file = NetworkUtils4.getApkFileName(advertsBean.url);
                String apkPath = ApkUtil.getApkPath(file);
                if (!TextUtils.isEmpty(apkPath)) {
                    File apkFile = new File(apkPath);
                    if (apkFile.exists()) {
                        finishSplashNow();
                        ApkUtil.installApk(mActivity, apkFile);
                        return;
                    }
                }
                AdEventHandler.downloadApk(mActivity, advertsBean.url, file, advertsBean.title);
                ToastUtil.showToast(mActivity, "开始下载");
                finishSplashNow();
            } else {
                openSpreadPage(advertsBean.url, advertsBean.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishSplashNow();
        }
    }

    /**
     * Handles URL_SCHEMA links only. It returns false for null links, other types, empty values,
     * values without "##", or exceptions, so the caller falls back to the link's own intent.
     */
    public final boolean openUrlSchemaLink(InsideLink link, String bannerURL, String title) {
        if (link == null) {
            return false;
        }
        try {
            if (link.getType() != InsideLinkType.URL_SCHEMA) {
                return false;
            }

            String value = link.getValue();
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            // The decoded value holds a URI and a package name joined by "##": "a##b" gives the
            // URI "a" and the package "b". Only the first two parts are used.
            String decode = URLDecoder.decode(value);
            String[] split = decode.split("##");
            if (split.length < 2) {
                return false;
            }
            String urlSchema = split[0];
            String packageName = split[1];
            boolean appInstalled = ActivityUtils.isAppInstalled(GlobalConfig.getInstance().getContext(), packageName);
            // If the package is installed, its URI is opened and openedExternalApp is set;
            // otherwise the banner URL opens in the spread page.
            if (appInstalled) {
                openedExternalApp = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSchema));
                getActivity().startActivity(intent);
            } else {
                openSpreadPage(bannerURL, title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Also true when it fell back to the spread page, because that path has already left the
        // splash.
        return true;
    }

    /**
     * Opens the advert URL in a web page marked from_splash and finishes the splash activity; an
     * empty title becomes the spread string, and a null URL does nothing.
     */
    public final void openSpreadPage(String bannerURL, String title) {

        if (bannerURL != null) {
            title = TextUtils.isEmpty(title) ? getString(R.string.spread) : title;
            Intent intent = IntentFactory.createAdvertWebIntent(getActivity(), title, bannerURL, true);
            intent.putExtra("from_splash", true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Does nothing before the ad views are inflated. skipClicked is set before finishing so the
     * tap is recorded even if finishSplash returns early.
     */
    public final void bindSkipClick() {
        if (skipView == null) {
            return;
        }
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                skipClicked = true;
                finishSplash();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Unlike finishSplash, this ignores jumped, which lets click-driven paths go home after the
     * click has already set it.
     */
    public final void finishSplashNow() {
        cancelCountdownTimer();
        removeSkipCallbacks();
        goHome();
    }

    /**
     * Emits once per second, splashTotalTime times, then calls goHome on the main thread; it is
     * the overall limit until an ad shows and cancelSubscription disposes it.
     */
    public void startCountdownSubscription() {
        try {
            countdownDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).take(splashTotalTime)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) {
                            // Maps tick indexes to seconds left: with 3, the indexes 0, 1, 2
                            // become 3, 2, 1, and the chain completes at about 3 s.
                            return splashTotalTime - aLong;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            Logger4.logDebug(tag, "开屏总倒计时===============================" + aLong);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            Logger4.logDebug(tag, "开屏总倒计时结束===============================");
                            goHome();
                        }
                    }).subscribe();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelSubscription() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Skips the ad and schedules a close unless the user is logged in and a cold-start splash is
     * due. Otherwise it starts the total countdown and the watchdog, then loads the splash config
     * from the local cache if it has advertisers, or else from the network.
     */
    public final void requestSplashAd() {
        AnalyticsTracker.getInstance().startTiming("initAd");
        boolean isLogin = UserHelper.getInstance().isLoggedIn();
        boolean needShow = ColdSplashManager.INSTANCE.needShowColdSplashAd();
        if (!isLogin || !needShow) {
            scheduleSplashClose(100);
            return;
        }
        // Both clocks start before any config is fetched, so a slow or lost response still ends
        // the splash.
        startCountdownSubscription();
        startTimerTask();
        AdAnalytics.reportAdConfigRequest(8);
        adRequester = new AdRequester(getActivity());
        AdListBean.DataBean.AdvertsBean sdkBean = adRequester.getLocalAdvert("dl_adr_Splash");
        if (sdkBean != null && sdkBean.advertisers != null && !sdkBean.advertisers.isEmpty()) {
            Logger4.logInfo(tag, "本地开屏广告配置");
            // A cached config is used at once; the network request below has empty callbacks, so
            // its result is not applied on this run.
            loadAdvertBean(sdkBean);
            if (doubleSplashControl != null) {
                doubleSplashControl.loadingAdList(sdkBean);
            }
            adRequester.requestAdList(new AdResultCallback<AdListBean.DataBean.AdvertsBean>() {
                @Override
                public void onSuccess(AdListBean.DataBean.AdvertsBean sdkBean, String adPosition) {
                }

                @Override
                public void onFailure(ApiError error, String adPosition) {
                }
            }, "dl_adr_Splash");
            cancelSdkRequests();
            return;
        }
        adRequester.requestAdList(new AdResultCallback<AdListBean.DataBean.AdvertsBean>() {
            @Override
            public void onSuccess(AdListBean.DataBean.AdvertsBean sdkBean, String adPosition) {
                Logger4.logDebug(tag, "拉取广告列表数据返回结果======================================");
                loadAdvertBean(sdkBean);
                if (doubleSplashControl != null) {
                    doubleSplashControl.loadingAdList(sdkBean);
                }
            }

            @Override
            public void onFailure(ApiError error, String adPosition) {
                // A failed network request cancels the watchdog task, reports the error code and
                // message, and closes the splash.
                Logger4.logDebug(tag, "onFailure========code======" + error.getCode() + ", msg===" + error.getMessage() + ", adPosition======" + adPosition);

                if (timerTask != null) {
                    timerTask.cancel();
                }
                AdAnalytics.reportAdConfigResponse(8, false);
                String code = error.getCode();
                String msg = error.getMessage();
                AdErrorReporter.reportAdError("开屏广告配置", getAdPosition(), AdErrorReporter.toErrorCode(code), code, msg, null);
                scheduleSplashClose(100);
            }
        }, "dl_adr_Splash");
        cancelSdkRequests();
    }

    public final void cancelSdkRequests() {
        AdSdkManager.getInstance().cancelPendingRequests();
    }

    /**
     * 开始Splash显示流程
     */
    public final void startSplashFlow() {
        // On the first run there is usually no wrapper yet, so the resume call reaches one only if
        // a wrapper already exists.
        requestSplashAd();
        resumeAdPlayback();
    }

    public final void updateSplashDuration() {
        // A configured 5 seconds gives 5500 ms; the extra 500 makes the first skip label read "5
        // S" after the immediate first tick.
        countdownDuration = AppConfigUtil.getAdSplashCountDownTime(GlobalConfig.getInstance().getContext()) * 1000L + 500L;
    }

    public final void resumeAdPlayback() {
        // Only the first non-null wrapper in this order is resumed; the Kuaishou wrapper is not
        // part of the chain.
        if (gdtSplashAd != null) {
            gdtSplashAd.resume();
        } else if (baiduSplashAd != null) {
            baiduSplashAd.resume();
        } else if (touTiaoSplashAd != null) {
            touTiaoSplashAd.onResume();
        } else if (topOnSplashAdvert != null) {
            topOnSplashAdvert.resumeJump();
        }
    }

    /**
     * Goes home only while the activity has window focus or after another app was opened from the
     * ad.
     */
    public final void goHomeIfFocused() {
        if (getActivity().hasWindowFocus() || openedExternalApp) {
            goHome();
        }
    }

    /**
     * Synchronized because the watchdog calls in from its Timer thread while other paths run on
     * the main thread. Outside SplashActivity it only posts SplashFinishEvent; inside it, the
     * first call navigates and later calls just finish.
     */
    public final synchronized void goHome() {
        Logger4.logInfo(tag, "goHome-->\n");
        cancelSubscription();
        SplashActivity activity = null;
        if (getActivity() instanceof SplashActivity) {
            activity = (SplashActivity) getActivity();
        }
        if (activity == null) {
            BusProvider.getStore().post(new SplashFinishEvent());
            return;
        }
        // An additional-splash intent, or a navigation already in progress, only closes this
        // activity without starting another.
        if (goingHome || AdActivityTracker.isAdditionalSplashIntent(activity.getIntent())) {
            activity.finish();
            return;
        }
        goingHome = true;
        if (!adShown) {
            AdAnalytics.reportRecordShow(8);
        }
        try {
            // When InterstitialManager holds a callback, the plain home activity is started
            // directly, skipping the teenager-mode check and the extra copy.
            if (InterstitialManager.getInstance().hasCallback()) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
                activity.finish();
                return;
            }
            Intent intent;
            if (!TeenagerModeHelper.isTeenagerModeOn()) {
                intent = new Intent(getActivity(), HomeActivity.class);
            } else {
                intent = new Intent(getActivity(), TeenagerModeHomeActivity.class);
            }
            Intent activityIntent = getActivity().getIntent();
            // Carries a non-empty "extra" string from the launching intent over to the home
            // screen.
            String extra = activityIntent.getStringExtra("extra");
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra("extra", extra);
            }
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            // If navigation throws, the event is posted for other listeners to handle the exit.
            BusProvider.getStore().post(new SplashFinishEvent());
        }
    }

    /**
     * Receives CPT and CPM results. Both paths cancel the watchdog task first, ignore results once
     * the activity is finishing, and fall back to the SDK path through retryOrFinish.
     */
    public class DirectAdCallback implements AdResultCallback<SplashDirectAdBean.DataBean.AdvertsBean> {
        @Override
        public void onSuccess(SplashDirectAdBean.DataBean.AdvertsBean result, String adPosition) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (result != null) {
                Logger4.logDebug(tag, "显示广告======================================");
                showDirectSplashAd(result);
                // Only adType 2 and 0 have their show recorded in AdFileCache.
                if (result.adType == 2 || result.adType == 0) {
                    long time = System.currentTimeMillis();
                    AdFileCache.getInstance().recordShow(result.advId);
                    Log.d(tag, "更新广告数据时间======================================" + (System.currentTimeMillis() - time));
                }
                // Set right after the show call, before the image has loaded.
                adShown = true;
            } else {
                Logger4.logDebug(tag, "没有直投广告显示sdk广告===========================================");
                retryOrFinish();
            }
        }

        @Override
        public void onFailure(ApiError error, String adPosition) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // adRequester being null means the request flow never started, so the splash closes
            // instead of retrying.
            if (adRequester != null) {
                Logger4.logDebug(tag, "没有直投广告显示sdk广告===========================================");
                retryOrFinish();

            } else {
                scheduleSplashClose(100);
            }
        }
    }


    /**
     * One scheduled auto-close. startAutoClose makes a new instance each time, and cancel only
     * sets a flag that onTimeout checks.
     */
    public class AutoCloseTask {
        public boolean cancelled = false;

        public void cancel() {
            cancelled = true;
            Log.i(tag, "cancelClose:" + this);
        }

        public void onTimeout(long delayMillis) {
            if (!cancelled && !jumped) {
                // finishSplash runs before jumped is set, because finishSplash itself returns
                // early once jumped is true.
                finishSplash();
                jumped = true;
                Log.i(tag, "....." + delayMillis + "," + cancelled + ": " + this);
            }
        }
    }

    /**
     * A CountDownTimer with zero length and interval and empty callbacks; cancelCountdownTimer
     * checks the field of this type.
     */
    public class SkipCountDownTimer extends CountDownTimer {

        protected SkipCountDownTimer() {
            super(0, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    }

    public interface SplashCallback {
    }

}
