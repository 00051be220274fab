/*
 * Holds process-wide splash ad state in public static fields and exposes one eagerly built
 * singleton, whose methods each hand the call to a static dispatcher in the protection runtime
 * along with a fixed integer key, a receiver and the arguments. Instance methods pass this as the
 * receiver. The static access methods pass null as the receiver and take the manager as an
 * explicit first argument. The nested timers, Runnables and click listeners store the views,
 * activities and DismissCallback objects they are built with in final fields, then route their own
 * callbacks through the same dispatcher. Every click listener reports the click to the Sensors
 * Analytics helper after its dispatch returns.
 */
package com.ad.splash.manager;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Splash ad manager singleton.
 * Every method body is dispatched by index to the protection runtime.
 */
public final class SplashAdManager {

    // ==================== Singleton Instance ====================
    public static final SplashAdManager instance = new SplashAdManager();

    // ==================== Main Handler ====================
    public static Handler mainHandler;

    // ==================== State Fields ====================
    public static boolean splashShown;
    /**
     * These flags are public and static, so any code in the process can read or write them
     * directly without going through setters such as setAdLoaded; all start false until assigned.
     */
    public static boolean adLoaded;
    public static boolean adClicked;
    public static boolean countdownFinished;
    public static boolean paused;
    /**
     * Starts at 0 by Java default, so any elapsed time computed from it before assignment would be
     * measured from the epoch.
     */
    public static long startTime;
    /**
     * Defaults to 0; setAdPosition and getAdPosition pass their values through the dispatcher
     * rather than reading or writing this field in Java.
     */
    public static int adPosition;

    // Activity references
    public static WeakReference<Activity> activityRef;
    /**
     * Weak references let the activities be garbage-collected after they finish, so get() can
     * return null at any later point and every read must handle that.
     */
    public static WeakReference<Activity> pendingActivityRef;

    // Current ad configuration
    public static AdPageController currentAd;

    // Skip view reference
    public static WeakReference<View> skipViewRef;

    // Countdown timers
    public static CountDownTimer countdownTimer;
    /**
     * Both timers are single static slots; replacing either reference does not stop a started
     * CountDownTimer, which keeps firing until cancel() is called on that same object.
     */
    public static CountDownTimer autoCloseTimer;

    // Pending tasks
    public static Runnable pendingTask;

    // ==================== Callback Interface ====================

    public interface DismissCallback {
        /**
         * A single no-argument hook passed to showAdAndNotify, showWithCallback, hideAdAndNotify
         * and several nested timers and listeners; because it carries no data, implementers must
         * capture whatever state they need themselves.
         */
        void onDismiss();
    }

    // ==================== Accessors ====================

    public static final AdPageController accessCurrentAd(SplashAdManager manager) {
        // The l variant returns Object, so this cast throws ClassCastException if the dispatcher
        // hands back anything other than an AdPageController or null.
        return (AdPageController) Abeea493da710e86f057a62a687a9b222071bade0.l(-12530, null, manager);
    }

    public static final void accessShowInContainer(SplashAdManager manager, Activity activity, ViewGroup container, View content, long delayMs) {
        // Takes the same arguments in the same order as showInContainer, but with the manager
        // passed explicitly and null as the receiver.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12529, null, manager, activity, container, content, delayMs);
    }

    public static final void accessShowAd(SplashAdManager manager, Activity activity, boolean finish) {
        // Static counterpart of showAd, taking the manager as a parameter so code that holds only
        // a reference to it can still reach this path.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12532, null, manager, activity, finish);
    }

    public static final void accessShowAdAndNotify(SplashAdManager manager, Activity activity, boolean finish, DismissCallback callback) {
        // The callback is forwarded unchanged; nothing in Java invokes it here.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12531, null, manager, activity, finish, callback);
    }

    public static final void accessStopCountdown(SplashAdManager manager, TextView countdownView) {
        // Takes the TextView that the countdown acts on, the same parameter that the instance
        // stopCountdown takes.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12494, null, manager, countdownView);
    }

    public static final void accessSetPendingTask(SplashAdManager manager, Runnable runnable) {
        // The Runnable is forwarded unchanged along with the manager.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12493, null, manager, runnable);
    }

    public static final void accessSetWeakReference(SplashAdManager manager, WeakReference reference) {
        // The parameter is a raw WeakReference, so the compiler does not check its referent type;
        // a referent of the wrong type only fails where it is later cast.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12496, null, manager, reference);
    }

    public static final void accessSetFlag(SplashAdManager manager, boolean flag) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12495, null, manager, flag);
    }

    public static final void accessHideAd(SplashAdManager manager, Activity activity, boolean finish) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12490, null, manager, activity, finish);
    }

    public static final boolean accessIsSplashShown(SplashAdManager manager) {
        // The z variant yields a primitive boolean, so no cast or null check is needed on the
        // result.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12489, null, manager);
    }

    public static final boolean accessIsAdLoaded(SplashAdManager manager) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12492, null, manager);
    }

    // ==================== State Query Methods ====================

    public final boolean isAdReady() {
        // With no arguments, the instance queries pass null in the argument slot as a placeholder;
        // callers cannot influence it.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12590, this, null);
    }

    public final boolean canShow() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12592, this, null);
    }

    public final boolean hasAd() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12581, this, null);
    }

    public final boolean isAdVisible() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12584, this, null);
    }

    public final String getAdTag() {
        // The cast fails with ClassCastException if the dispatcher returns a non-String; null
        // passes through, so callers should not assume a tag exists.
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12586, this, null);
    }

    public final int getAdPosition() {
        // The i variant returns a primitive int, so no unboxing or null handling is involved.
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12582, this, null);
    }

    public final Handler getMainHandler() {
        // The public static mainHandler field stays null until something assigns it; this getter
        // obtains its value through the dispatcher instead of returning the field directly.
        return (Handler) Abeea493da710e86f057a62a687a9b222071bade0.l(-12578, this, null);
    }

    // ==================== Show Logic ====================

    public final void showAd(Activity activity, boolean forceShow) {
        // The boolean is forwarded as given; its effect is decided entirely by the dispatched
        // body.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12484, this, activity, forceShow);
    }

    public final void showAdAndNotify(Activity activity, boolean finish, DismissCallback callback) {
        // Arguments are forwarded in the order activity, finish, callback, the same order as in
        // hideAdAndNotify.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12483, this, activity, finish, callback);
    }

    public final void showInContainer(Activity activity, ViewGroup container, View content, long delayMs) {
        // The delay is a primitive long, so callers cannot pass null for it.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12482, this, activity, container, content, delayMs);
    }

    public final void showWithCallback(Activity activity, DismissCallback callback) {
        // Takes no finish flag, unlike showAdAndNotify, so any finishing choice is made inside the
        // dispatched body.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12481, this, activity, callback);
    }

    // ==================== Close Logic ====================

    public final void hideAd(Activity activity, boolean finish) {
        // Takes the same arguments as showAd and accessHideAd; the activity reference is strong
        // for the duration of the call only.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12501, this, activity, finish);
    }

    public final void hideAdAndNotify(Activity activity, boolean finish, DismissCallback callback) {
        // Takes the same signature as showAdAndNotify.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12504, this, activity, finish, callback);
    }

    public final void dismissAd(Activity activity, boolean finish) {
        // This is a separate entry point from hideAd with identical parameters, so changing one
        // does not change the other.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12500, this, activity, finish);
    }

    // ==================== Countdown ====================

    public final void stopCountdown(TextView countdownView) {
        // startCountdown and stopCountdown each take the TextView to act on, while cancelCountdown
        // takes none and therefore cannot target a particular view.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12510, this, countdownView);
    }

    public final void startCountdown(TextView countdownView) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12503, this, countdownView);
    }

    public final void cancelCountdown() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12502, this, null);
    }

    public final boolean isCountdownFinished() {
        // This is read through the dispatcher rather than from the static countdownFinished field.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12579, this, null);
    }

    // ==================== Event Reporting ====================

    public final void reportEvent(String event) {
        // The event string is forwarded as is; no null or empty check happens in Java.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12509, this, event);
    }

    // ==================== Pause/Resume ====================

    public final void pause() {
        // No matching resume method exists in this class.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12485, this, null);
    }

    public final void setConfigState(boolean isRemoteOnly, AdPageController config) {
        // Forwards a flag together with a configuration object; the type of the configuration
        // matches the static currentAd field.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12511, this, isRemoteOnly, config);
    }

    // ==================== Batch Tag Operations ====================

    public final boolean canShowItemWithTags(AdAdapterItem adAdapterItem, List<String> tags) {
        // Lists are passed by reference, so the dispatched body sees the caller's live list, and
        // any change it makes is visible to the caller.
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12505, this, adAdapterItem, tags);
    }

    public final boolean canShowItem(AdAdapterItem adAdapterItem) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12506, this, adAdapterItem);
    }

    public final String getItemUrl(AdAdapterItem adAdapterItem) {
        // The result is cast to String, so a null result passes through to the caller.
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12507, this, adAdapterItem);
    }

    public final int countValidAds(List<AdAdapterItem> adItems) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12508, this, adItems);
    }

    public final void sortAds(List<AdAdapterItem> items) {
        // Returns void, so any reordering has to happen in place on the caller's list; an
        // unmodifiable list would throw on modification.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12588, this, items);
    }

    public final Integer findMinIndex(List<AdAdapterItem> adItems) {
        // Returns a boxed Integer, unlike findAdIndex; the cast lets null through, and
        // auto-unboxing a null result throws NullPointerException.
        return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-12486, this, adItems);
    }

    public final Integer findMaxIndex(List<AdAdapterItem> adItems) {
        return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-12497, this, adItems);
    }

    public final Integer findLastValidIndex(List<AdAdapterItem> items) {
        return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-12589, this, items);
    }

    public final int findAdIndex(List<AdAdapterItem> adItems, int direction) {
        // Returns a primitive int, so this index lookup cannot yield null and needs no unboxing
        // check.
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12491, this, adItems, direction);
    }

    public final Integer findFirstValidIndex(List<AdAdapterItem> items) {
        return (Integer) Abeea493da710e86f057a62a687a9b222071bade0.l(-12591, this, items);
    }

    // ==================== State Management ====================

    public final void setAdLoaded(boolean loaded) {
        // The setters take primitive values, so none of them can receive null.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12512, this, loaded);
    }

    public final void setAdClicked(boolean clicked) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12498, this, clicked);
    }

    public final void setCountdownFinished(boolean finished) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12499, this, finished);
    }

    public final boolean isSplashShown() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12606, this, null);
    }

    public final boolean isSplashShowing() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12605, this, null);
    }

    public final void setAdPosition(int position) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12488, this, position);
    }

    public final void attachActivity(Activity activity) {
        // The activity is held strongly only during this call; any lasting reference is up to the
        // dispatched body.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12487, this, activity);
    }

    // ==================== Utility Methods ====================

    public final boolean isTimerActive() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12608, this, null);
    }

    public final boolean isInteractive() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12607, this, null);
    }

    public final boolean isFinishing() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12602, this, null);
    }

    public final boolean isExpired() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12577, this, null);
    }

    public final long getDuration() {
        // The j variant returns a primitive long, shared by getDuration, getElapsedTime and
        // getStartTime.
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-12585, this, null);
    }

    public final boolean canAutoClose() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12601, this, null);
    }

    public final long getElapsedTime() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-12587, this, null);
    }

    public final long getStartTime() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-12580, this, null);
    }

    public final String getAdSource() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12583, this, null);
    }

    public final boolean isRunning() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12604, this, null);
    }

    // ==================== Lifecycle Methods ====================

    public final void onDestroy() {
        // onDestroy and release are separate entry points with their own keys; calling one does
        // not invoke the other in Java.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12598, this, null);
    }

    public final void release() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12603, this, null);
    }

    // ==================== Countdown Classes ====================

    public static final class TextCountdownTimer extends CountDownTimer {
        /**
         * This is a strong reference, so a running timer keeps this TextView reachable until the
         * timer finishes or is cancelled.
         */
        public final TextView textView;

        public TextCountdownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            // The super call must come first, because CountDownTimer stores the duration and the
            // interval; counting starts only when start() is called. For example, 5000 and 1000
            // give ticks about one second apart for five seconds.
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onFinish() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12536, this, null);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is the remaining time passed in by CountDownTimer on each tick,
            // and it is forwarded unchanged.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12535, this, millisUntilFinished);
        }
    }

    public static final class CallbackCountdownTimer extends CountDownTimer {
        public final TextView textView;
        public final Activity activity;
        /**
         * All three references are strong and final, fixed for the lifetime of the timer.
         */
        public final DismissCallback callback;

        public CallbackCountdownTimer(TextView textView, Activity activity, DismissCallback callback,
                                      long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onFinish() {
            // CountDownTimer calls onFinish once when the time runs out, but not after cancel().
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12540, this, null);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12539, this, millisUntilFinished);
        }
    }

    // ==================== Inner Classes ====================

    public static final class ContainerViewTask implements Runnable {
        /**
         * This is a raw WeakReference, so its referent may already be cleared by the time run
         * executes, and its type is unchecked.
         */
        public final WeakReference reference;
        public final ViewGroup container;
        public final View content;

        public ContainerViewTask(WeakReference reference, ViewGroup container, View content) {
            this.reference = reference;
            this.container = container;
            this.content = content;
        }

        @Override
        public void run() {
            // The Runnable interface lets this task be posted to a Handler and run later, once the
            // delay has elapsed.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12513, this, null);
        }
    }

    public static final class ActivityClickListener implements View.OnClickListener {
        /**
         * This is held strongly, so the activity stays reachable for as long as the view holding
         * this listener is alive.
         */
        public final Activity activity;

        public ActivityClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // The dispatch runs before tracking, so if it throws, the click is not reported to
            // analytics.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12533, this, view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static final class EmptyClickListener implements View.OnClickListener {
        /**
         * The listener holds no state, so one shared instance can serve every view.
         */
        public static final EmptyClickListener INSTANCE = new EmptyClickListener();

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12538, this, view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static final class TextCallbackListener implements View.OnClickListener {
        public final DismissCallback callback;

        public TextCallbackListener(DismissCallback callback) {
            this.callback = callback;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // The tracking call follows the dispatch, in the same order as in the other listeners.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12544, this, view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static final class CallbackClickListener implements View.OnClickListener {
        public final DismissCallback callback;

        public CallbackClickListener(DismissCallback callback) {
            this.callback = callback;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // The callback stored in the constructor is available to the dispatched body through
            // this listener's field.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12537, this, view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static final class LayoutClickListener implements View.OnClickListener {
        public final FrameLayout layout;
        public final View view;

        public LayoutClickListener(FrameLayout layout, View view) {
            this.layout = layout;
            this.view = view;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // The view parameter shadows the field of the same name; the clicked view is the one
            // passed in here.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12543, this, view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static final class ActivityLayoutClickListener implements View.OnClickListener {
        public final boolean finish;
        public final Activity activity;
        public final FrameLayout layout;
        public final View view;

        public ActivityLayoutClickListener(boolean finish, Activity activity, FrameLayout layout, View view) {
            this.finish = finish;
            this.activity = activity;
            this.layout = layout;
            this.view = view;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // The dispatched body receives this listener, and through it the stored finish flag,
            // activity, layout and view.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12515, this, view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static final class NoOpClickListener implements View.OnClickListener {
        public static final NoOpClickListener INSTANCE = new NoOpClickListener();

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // The instance is shared like EmptyClickListener, but its calls use their own dispatch
            // key.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12534, this, view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static final class DelayedCallbackRunnable implements Runnable {
        public final Activity activity;
        public final boolean finish;
        public final DismissCallback callback;

        /**
         * Captures the arguments for a later run; the activity is held strongly until the runnable
         * itself is released.
         */
        public DelayedCallbackRunnable(Activity activity, boolean finish, DismissCallback callback) {
            this.activity = activity;
            this.finish = finish;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // This can run after a delay, so the stored activity may already be finishing when it
            // executes.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12541, this, null);
        }

        public static final class CallbackAdapter implements DismissCallback {
            public final DelayedCallbackRunnable runnable;

            /**
             * Wraps the enclosing runnable so that a later onDismiss can reach its activity,
             * finish flag and callback.
             */
            public CallbackAdapter(DelayedCallbackRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onDismiss() {
                // Routes the dismissal through its own dispatch key, carrying the wrapped runnable
                // as this.
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12542, this, null);
            }
        }
    }

    public static final class ActivityDismissTask implements Runnable {
        public final Activity activity;
        public final boolean finish;

        /**
         * Stores only an activity and a flag, with no callback, unlike DelayedCallbackRunnable.
         */
        public ActivityDismissTask(Activity activity, boolean finish) {
            this.activity = activity;
            this.finish = finish;
        }

        @Override
        public void run() {
            // This is invoked when the task is executed, for example after being posted to a
            // Handler, and it passes only this.
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12516, this, null);
        }
    }
}
