/*
 * Holds the process-wide state of an ad page shown in a WebView and exposes its operations:
 * lifecycle hooks, page creation and lookup, URL checks, script evaluation, show and hide. The
 * instance methods pass this as receiver, while the access* statics pass null as receiver and take
 * the manager as an explicit first argument. State lives in static fields shared by the singleton,
 * the timer task list and the nested Runnable and ValueCallback classes. Those classes capture an
 * Activity, View, WebViewHolder or string when constructed and act on it only when run or when a
 * value arrives.
 */
package com.ad.splash.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.newsweb.listener.WebEventListener;
import com.zalroro.ad.yzz.view.WbDisplayView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 方法体均由加固 SDK 的本地分发器按编号执行
public final class AdPageManager {
    /**
     * Must stay declared above the static block, because that block passes it to each task
     * constructor and a later declaration would hand them null.
     */
    public static final AdPageManager INSTANCE = new AdPageManager();
    // 主线程句柄
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts null at class load, so any reader must handle the case where no holder has been
     * stored yet.
     */
    public static WebViewHolder webManager;
    // 任务列表
    public static ArrayList<TimerBase> list;
    /**
     * The field name matches its type name, and Java resolves a bare NameChecker in an expression
     * to this field rather than the type.
     */
    public static final NameChecker NameChecker = new NameChecker();

    static {
        // 10 is only the initial backing capacity; the block below adds four tasks, so no growth
        // happens during class load.
        list = new ArrayList<>(10);
        // Fields declared below this block, such as isReady and statsHelper, still hold their
        // defaults (false and null) while these constructors run.
        try {
            // Each task receives the singleton, and the add order fixes each task's index in the
            // list.
            list.add(new BooleanTask(INSTANCE));
            list.add(new AdTimer(INSTANCE));
            list.add(new TimeTask(INSTANCE));
            list.add(new SchedulerTask(INSTANCE));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Becomes true only after the static block has finished, following declaration order.
     */
    public static boolean isReady = true;
    /**
     * A weak reference does not keep the view alive, so get() can return null once the view is
     * collected.
     */
    public static WeakReference<View> viewRef;
    // 页面配置
    public static AdPageController adConfig;
    // 状态
    public static int state;
    public static int counter;
    public static boolean loaded;
    public static boolean isPaused;
    /**
     * Weak so a finished Activity can be collected; every get() must allow for null.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * One PageTasks object is created at class load and shared by every caller.
     */
    public static PageTasks statsHelper = new PageTasks();
    public static Object lock;

    /**
     * Casts the returned object to WebViewHolder; a null result passes the cast unchanged, and any
     * other type fails with ClassCastException.
     */
    public static final WebViewHolder accessCreatePage(AdPageManager manager, ViewGroup group) {
        return (WebViewHolder) Abeea493da710e86f057a62a687a9b222071bade0.l(-12561, null, manager, group);
    }

    /**
     * Like every void access* method here, it ignores any result and hands the manager over as an
     * argument rather than as the receiver.
     */
    public static final void accessInitialize(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12564, null, manager);
    }

    /**
     * The int passes through unchanged; nothing on this side checks its range.
     */
    public static final void accessSetState(AdPageManager manager, int value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12563, null, manager, value);
    }

    public static final void accessAttach(AdPageManager manager, Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12654, null, manager, activity);
    }

    /**
     * The view, activity, duration and flag pass through unchanged; nothing here rejects a zero or
     * negative duration.
     */
    public static final void accessDisplayView(AdPageManager manager, View view, Activity activity, long duration, boolean is_white) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12653, null, manager, view, activity, duration, is_white);
    }

    public static final void accessSetWebManager(AdPageManager manager, WebViewHolder holder) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12656, null, manager, holder);
    }

    public static final void accessEvaluateScript(AdPageManager manager, String s) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12655, null, manager, s);
    }

    public static final void accessLoadInPage(AdPageManager manager, String url, WebViewHolder holder) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12650, null, manager, url, holder);
    }

    /**
     * Takes a raw WeakReference, so the compiler does not check the referent type and a reference
     * to a non-Activity object is accepted.
     */
    public static final void accessSetActivityRef(AdPageManager manager, WeakReference reference) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12649, null, manager, reference);
    }

    public static final void accessSetPausedState(AdPageManager manager, boolean value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12652, null, manager, value);
    }

    public static final void accessReset(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12651, null, manager);
    }

    public static final void accessSetCounter(AdPageManager manager, int value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12646, null, manager, value);
    }

    public static final void accessRemoveView(AdPageManager manager, ViewGroup group) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12645, null, manager, group);
    }

    public static final void accessPostMessage(AdPageManager manager, String s) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12648, null, manager, s);
    }

    /**
     * Same raw-type rule as accessSetActivityRef, here for the view reference.
     */
    public static final void accessSetViewRef(AdPageManager manager, WeakReference reference) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12647, null, manager, reference);
    }

    /**
     * Returns a raw ArrayList, so callers get no element type and must cast each item they read.
     */
    public static final ArrayList accessGetList(AdPageManager manager) {
        return (ArrayList) Abeea493da710e86f057a62a687a9b222071bade0.l(-12642, null, manager);
    }

    public static final AdPageController accessGetAdConfig(AdPageManager manager) {
        return (AdPageController) Abeea493da710e86f057a62a687a9b222071bade0.l(-12641, null, manager);
    }

    public static final WeakReference accessGetActivityRef(AdPageManager manager) {
        return (WeakReference) Abeea493da710e86f057a62a687a9b222071bade0.l(-12644, null, manager);
    }

    public static final WeakReference accessGetViewRef(AdPageManager manager) {
        return (WeakReference) Abeea493da710e86f057a62a687a9b222071bade0.l(-12643, null, manager);
    }

    public static final Handler accessGetMainHandler(AdPageManager manager) {
        return (Handler) Abeea493da710e86f057a62a687a9b222071bade0.l(-12670, null, manager);
    }

    public static final PageTasks accessGetStatsHelper(AdPageManager manager) {
        return (PageTasks) Abeea493da710e86f057a62a687a9b222071bade0.l(-12669, null, manager);
    }

    public static final WebViewHolder accessGetWebManager(AdPageManager manager) {
        return (WebViewHolder) Abeea493da710e86f057a62a687a9b222071bade0.l(-12672, null, manager);
    }

    /**
     * Boolean queries come back as a primitive, so there is no cast and no null result.
     */
    public static final boolean accessIsReady(AdPageManager manager) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12671, null, manager);
    }

    public static final boolean accessIsVisible(AdPageManager manager) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12666, null, manager);
    }

    public static final void accessClear(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12665, null, manager);
    }

    public static final void accessOnLoadStart(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12668, null, manager);
    }

    public static final void accessOnLoadFinish(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12667, null, manager);
    }

    public static final void accessShowLoading(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12662, null, manager);
    }

    public static final void accessOnResume(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12661, null, manager);
    }

    public static final void accessOnPause(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12664, null, manager);
    }

    public static final void accessOnBack(AdPageManager manager) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12663, null, manager);
    }

    public static final boolean accessIsShowing(AdPageManager manager) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12658, null, manager);
    }

    /**
     * Instance counterpart of accessCreatePage: the receiver is this and the group is the only
     * argument.
     */
    public final WebViewHolder createPage(ViewGroup vg) {
        return (WebViewHolder) Abeea493da710e86f057a62a687a9b222071bade0.l(-12657, this, vg);
    }

    /**
     * Methods without parameters still pass an explicit null as the trailing argument.
     */
    public final void initialize() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12660, this, null);
    }

    public final void attach(Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12659, this, activity);
    }

    /**
     * Takes the WebView as a separate argument, unlike attach, which takes only the activity.
     */
    public final void attachWebView(Activity activity, WebView view) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12622, this, activity, view);
    }

    /**
     * Takes the same arguments as accessDisplayView except the manager, which is this here.
     */
    public final void displayView(View view, Activity activity, long duration, boolean is_white) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12621, this, view, activity, duration, is_white);
    }

    /**
     * The parameter shadows the static adConfig field, so the argument is what gets passed on, not
     * the currently stored config.
     */
    public final void setConfig(AdPageController adConfig) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12624, this, adConfig);
    }

    public final void setCurrentPage(WebViewHolder holder) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12623, this, holder);
    }

    public final void bindDisplayView(WbDisplayView displayView) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12618, this, displayView);
    }

    public final void loadInPage(String url, WebViewHolder holder) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12617, this, url, holder);
    }

    public final void setPausedState(boolean is_paused) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12620, this, is_paused);
    }

    /**
     * The URL queries hasPermission, checkUrl, isBlocked, isValidUrl and isLoadingUrl each pass
     * the string unchanged, null included, and return a primitive answer.
     */
    public final boolean hasPermission(String url) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12619, this, url);
    }

    public final void reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12613, this, null);
    }

    /**
     * A null result survives the cast, so callers must check it before using the WebView.
     */
    public final WebView findWebView(ViewGroup vg) {
        return (WebView) Abeea493da710e86f057a62a687a9b222071bade0.l(-12614, this, vg);
    }

    public final void detach(Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12616, this, activity);
    }

    public final boolean checkUrl(String url) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12615, this, url);
    }

    public final WebViewHolder getPage(ViewGroup vg) {
        return (WebViewHolder) Abeea493da710e86f057a62a687a9b222071bade0.l(-12610, this, vg);
    }

    public final void clear() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12609, this, null);
    }

    public final void onActivityDestroy(Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12612, this, activity);
    }

    public final boolean isBlocked(String url) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12611, this, url);
    }

    public final void onLoadStart() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12638, this, null);
    }

    public final void removeView(ViewGroup vg) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12637, this, vg);
    }

    public final boolean isValidUrl(String url) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12640, this, url);
    }

    public final void onLoadFinish() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12639, this, null);
    }

    public final boolean isLoadingUrl(String url) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12634, this, url);
    }

    public final void showLoading() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12633, this, null);
    }

    public final void evaluateScript(String script) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12636, this, script);
    }

    /**
     * The raw List is cast to List<Result2> without checking elements, so a wrong element type
     * fails only when an item is read as Result2.
     */
    public final List<Result2> getListeners() {
        return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-12635, this, null);
    }

    public final void postMessage(String action) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12630, this, action);
    }

    public final AdPageController getAdConfig() {
        return (AdPageController) Abeea493da710e86f057a62a687a9b222071bade0.l(-12629, this, null);
    }

    /**
     * Returns a primitive boolean, not a WebView object.
     */
    public final boolean getWebView() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12632, this, null);
    }

    public final boolean isReady() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12631, this, null);
    }

    public final boolean isVisible() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12626, this, null);
    }

    public final boolean isAttached() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12625, this, null);
    }

    public final void onResume() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12628, this, null);
    }

    public final void onPause() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12627, this, null);
    }

    public final void onDestroy() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12718, this, null);
    }

    public final void onStart() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12717, this, null);
    }

    public final void onStop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12720, this, null);
    }

    public final void onBack() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12719, this, null);
    }

    public final void clearCache() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12714, this, null);
    }

    public final void reload() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12713, this, null);
    }

    public final void show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12716, this, null);
    }

    public final void hide() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12715, this, null);
    }

    public final boolean isShowing() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12710, this, null);
    }

    /**
     * Reading EmptyRunnable.INSTANCE here loads that nested class during this class's
     * initialization.
     */
    public static Runnable emptyTask = EmptyRunnable.INSTANCE;
    /**
     * Created once at class load; run passes this anonymous instance itself as receiver.
     */
    public static Runnable showTask = new Runnable() {
        @Override
        public void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12545, this, null);
        }
    };
    /**
     * This object is distinct from ResetTask.INSTANCE and runs under a different key, so the two
     * are not interchangeable.
     */
    public static Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12549, this, null);
        }
    };


    // 内部类
    public static final class PageTasks {
        /**
         * PageTasks has no fields of its own, so any two instances carry identical data.
         */
        public final void onBack() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12597, this, null);
        }

        public final void onClose() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12600, this, null);
        }

        public final void onFail() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12599, this, null);
        }

        public final void onRetry() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12594, this, null);
        }

        public final void onShow() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12593, this, null);
        }

        public final void onHide() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12596, this, null);
        }

        public final void onRefresh() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12595, this, null);
        }
    }

    public static final class EmptyRunnable implements Runnable {
        /**
         * Stateless, so one shared INSTANCE can serve every caller.
         */
        public static final EmptyRunnable INSTANCE = new EmptyRunnable();

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12550, this, null);
        }
    }

    public static final class ResetTask implements Runnable {
        /**
         * Stateless like EmptyRunnable, with its own shared INSTANCE.
         */
        public static final ResetTask INSTANCE = new ResetTask();

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12566, this, null);
        }
    }

    public static final class ViewHideTask implements Runnable {
        /**
         * The activity, view and flag are fixed at construction and read only when run executes.
         * These are strong references, so a queued task keeps the activity alive until it runs or
         * is dropped.
         */
        public final Activity activity;
        public final View hideWhenFail;
        public final boolean tag;

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12565, this, null);
        }

        /**
         * Stores all three arguments as given; null is not rejected.
         */
        public ViewHideTask(Activity activity2, View hideWhenFail2, boolean tag2) {
            this.activity = activity2;
            this.hideWhenFail = hideWhenFail2;
            this.tag = tag2;
        }
    }

    /**
     * Implements the raw ValueCallback, so onReceiveValue receives Object. It forwards that Object
     * itself rather than calling onResult, and each method runs under its own key.
     */
    public static final class ScriptEmptyCallback<T> implements ValueCallback {
        public static final ScriptEmptyCallback INSTANCE = new ScriptEmptyCallback<>();

        public final void onResult(String result) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12567, this, result);
        }

        @Override
        public void onReceiveValue(Object value) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12562, this, value);
        }
    }

    /**
     * Same shape as ViewHideTask: the activity, view and flag are captured at construction and
     * held strongly until the task is released.
     */
    public static final class ViewShowTask implements Runnable {
        public final Activity activity;
        public final View view;
        public final boolean tag;

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12568, this, null);
        }

        public ViewShowTask(Activity activity2, View view2, boolean tag2) {
            this.activity = activity2;
            this.view = view2;
            this.tag = tag2;
        }
    }

    /**
     * Binds one WebViewHolder so that a value delivered later can be tied to that holder. The
     * holder stays strongly referenced for as long as this callback is.
     */
    public static final class ValueCallbackHandler<T> implements ValueCallback {
        public final WebViewHolder manager;

        public ValueCallbackHandler(WebViewHolder manager2) {
            this.manager = manager2;
        }

        public final void onResult(String result) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12556, this, result);
        }

        @Override
        public void onReceiveValue(Object value) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12555, this, value);
        }
    }

    public static final class ActivityPendingTask implements Runnable {
        /**
         * Keeps a strong reference to the activity until the task itself is released.
         */
        public final Activity activity;

        public ActivityPendingTask(Activity activity2) {
            this.activity = activity2;
        }

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12554, this, null);
        }
    }

    /**
     * ActivityTaskD, ActivityTaskC and ActivityTaskB each wrap a single Activity and differ only
     * in field name and dispatch key.
     */
    public static final class ActivityTaskD implements Runnable {
        public final Activity showWhenFail;

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12559, this, null);
        }

        public ActivityTaskD(Activity showWhenFail2) {
            this.showWhenFail = showWhenFail2;
        }
    }

    public static final class ActivityTaskC implements Runnable {
        public final Activity activity;

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12560, this, null);
        }

        public ActivityTaskC(Activity activity2) {
            this.activity = activity2;
        }
    }

    public static final class ActivityTaskB implements Runnable {
        public final Activity showWhenLoad;

        @Override
        public void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12557, this, null);
        }

        public ActivityTaskB(Activity showWhenLoad2) {
            this.showWhenLoad = showWhenLoad2;
        }

        /**
         * A static nested class, so it holds no reference to any ActivityTaskB, and one INSTANCE
         * serves every view.
         */
        public static final class ClickListener implements View.OnClickListener {
            public static final ClickListener INSTANCE = new ClickListener();

            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Forwards first, then reports the click; if the forward throws, trackViewOnClick
                // is skipped.
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12558, this, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }

    public static final class ViewCloseTask implements Runnable {
        /**
         * Holds the WebViewHolder that run acts on.
         */
        public final WebViewHolder manager;

        @Override
        public void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12574, this, null);
        }

        public ViewCloseTask(WebViewHolder manager2) {
            this.manager = manager2;
        }

        /**
         * A static nested class, so ScriptCallback.INSTANCE is shared and carries no ViewCloseTask
         * or holder.
         */
        public static final class ScriptCallback<T> implements ValueCallback {
            public static final ScriptCallback INSTANCE = new ScriptCallback<>();

            public final void onResult(String result) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12548, this, result);
            }

            @Override
            public void onReceiveValue(Object value) {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12547, this, value);
            }
        }
    }

    public static final class ActivityUrlTask implements Runnable {
        public final Activity activity;
        public final String url;

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12553, this, null);
        }

        public ActivityUrlTask(Activity activity2, String url2) {
            this.activity = activity2;
            this.url = url2;
        }
    }

    public static final class ScriptResultCallback<T> implements ValueCallback {
        /**
         * Unlike ScriptEmptyCallback, binds a holder at construction; ScriptResultTask pairs one
         * of these with a result string.
         */
        public final WebViewHolder manager;

        public ScriptResultCallback(WebViewHolder manager2) {
            this.manager = manager2;
        }

        public final void onResult(String result) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12551, this, result);
        }

        @Override
        public void onReceiveValue(Object value) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12546, this, value);
        }
    }

    /**
     * No fields; each WebEventListener callback passes this as receiver and null as its only
     * argument.
     */
    public static final class PageEventListener implements WebEventListener {

        @Override
        public void onPageShow() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12573, this, null);
        }

        @Override
        public void onPageHide() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12576, this, null);
        }

        @Override
        public void onPageStart() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12575, this, null);
        }

        @Override
        public void onPageFinish() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12570, this, null);
        }

        @Override
        public void onClose() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12569, this, null);
        }

        @Override
        public void onLogin() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12572, this, null);
        }

        @Override
        public void onLoadError() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12571, this, null);
        }
    }

    /**
     * Captures the callback and result together so the result can be handled later, on whichever
     * thread runs the task.
     */
    public static final class ScriptResultTask implements Runnable {
        public final ScriptResultCallback callback;
        public final String result;

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12552, this, null);
        }

        /**
         * Neither argument is checked, so a null callback or result is stored as is.
         */
        public ScriptResultTask(ScriptResultCallback callback2, String result2) {
            this.callback = callback2;
            this.result = result2;
        }
    }

}
