/*
 * Shows server-configured float layers over the current Activity through a single process-wide
 * instance. requestFloatLayer fetches the list with a token, stores it through saveActivities, and
 * then posts a FloatLayerRefreshEvent on the bus. When an Activity resumes, the instance posts
 * itself with a 50 ms delay. run then picks the first bean that matches the Activity, loads its
 * cover, and shows it through FloatLayerHelper. The fields activity, activities, currentBean,
 * loading and coverBitmap are shared state. The helper's show, close and click callbacks act only
 * when their id equals currentBean's id.
 */
package com.ixlefen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.floatlayer.FloatLayerBean;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerCondition;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerPage;
import com.sollalix.zhuishushenqi.ui.floatlayer.RedirectTypeHandler;

import java.util.List;

public class FloatLayerManager implements FloatLayerHelper.FloatLayerListener, Runnable {
    public static final String TAG = FloatLayerManager.class.getSimpleName();
    public Activity activity;
    public List<FloatLayerBean.ActivityBean> activities;
    public boolean loading = false;
    /**
     * Runs on the main looper. release sets this to null, so every use checks it first.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by checkAndShowFloatLayer, even to null. A callback for any other id is ignored.
     */
    public FloatLayerBean.ActivityBean currentBean;
    public FloatLayerHelper floatLayerView;
    public static FloatLayerManager instance;
    /**
     * The most recently loaded cover. showFloatLayer requires it to be non-null.
     */
    public Bitmap coverBitmap;
    // Broadcasts a refresh event once new float layer data is available.
    public Runnable showTask = new Runnable() {
        @Override
        public void run() {
            BusProvider.getInstance().post(new FloatLayerRefreshEvent());
        }
    };

    /**
     * Lazily created. After release, the next call builds a fresh instance with a new handler.
     */
    public static FloatLayerManager getInstance() {
        if (instance == null) {
            instance = new FloatLayerManager();
        }
        return instance;
    }

    /**
     * Removes both pending runnables before dropping the handler, so a queued run or showTask
     * never fires afterwards. A fetch still in flight then finds handler null and posts no refresh
     * event.
     */
    public static void release() {
        if (instance != null) {
            instance.clearActivities();
            instance.activity = null;
        }
        if (instance != null && instance.handler != null) {
            instance.handler.removeCallbacks(instance);
            instance.handler.removeCallbacks(instance.showTask);
            instance.handler = null;
        }
        instance = null;
    }

    @Override
    public void onShow(String s) {
        Logger2.debug(TAG, "onFloatLayerShow floatLayerId:" + s);
        if (currentBean != null && TextUtils.equals(currentBean.get_id(), s)) {
            FloatLayerStats.trackShow(activity.hashCode(), currentBean);
        }
    }

    @Override
    public void onClose(String s) {
        Logger2.debug(TAG, "onFloatLayerClose floatLayerId:" + s);
        // Stores today's value from DateUtils2.getTodayInt() as a string, under a key suffixed
        // with the layer id.
        if (currentBean != null && TextUtils.equals(currentBean.get_id(), s)) {
            FloatLayerPrefs.getInstance().putString("LAST_FLOATLAYER_SHOW_TIME" + s, String.valueOf(DateUtils2.getTodayInt()));
        }
        // Cleared whether or not the id matched.
        currentBean = null;
    }

    @Override
    public void onBodyClick(String floatLayerId) {
        Logger2.debug(TAG, "onFloatLayerClick floatLayerId:" + floatLayerId);
        if (currentBean != null && TextUtils.equals(floatLayerId, currentBean.get_id())) {
            FloatLayerStats.trackClick(currentBean);
            RedirectTypeHandler.handleRedirect(activity, currentBean);
        }
    }

    /**
     * Afterwards findActivityBean returns null until the next successful fetch.
     */
    public void clearActivities() {
        if (activities != null) {
            activities.clear();
        }
        activities = null;
        currentBean = null;
    }

    public final void dismissFloatLayerView() {
        if (floatLayerView != null && floatLayerView.isShowing()) {
            floatLayerView.dismiss();
        }
    }

    /**
     * Returns false only for an empty token, which also resets loading. If a request is already in
     * flight it returns true without sending a second one.
     */
    public boolean requestFloatLayer(String token) {
        if (TextUtils.isEmpty(token)) {
            loading = false;
            return false;
        }
        if (loading) {
            return true;
        }
        loading = true;
        int versionCode = AccountManager.getVersionCode(GlobalConfig.getInstance().getContext());
        String url = ApiService.getApiHost()
                + String.format("/v2/activity/floatLayer?token=%s&platform=android&version=%d&channel=%s&platformType=minenoFree",
                token, Integer.valueOf(versionCode), AppChannelManager.getChannel());
        HttpClient.getInstance().send(HttpRequestMethod.GET, url, null,
                FloatLayerBean.class, new ResponseCallback<FloatLayerBean>() {
                    @Override
                    public void onSuccess(FloatLayerBean obj) {
                        // Success needs the ok flag and a non-null list. Otherwise
                        // saveActivities(null) drops the stored list.
                        if (obj != null && obj.isOk() && obj.getActivitys() != null) {
                            saveActivities(obj);
                            loading = false;
                            if (handler != null) {
                                // Removing before posting means repeated successes within 50 ms
                                // produce one refresh event.
                                handler.removeCallbacks(showTask);
                                handler.postDelayed(showTask, 50);
                            }
                        } else {
                            Logger2.debug(TAG, "get floatlayer failed");
                            saveActivities(null);
                            loading = false;
                        }
                    }

                    @Override
                    public void onFailure(ApiError obj) {
                        Logger2.debug(TAG, "onFailure obj:" + obj.getMessage());
                        // On failure, the previously stored activities stay untouched.
                        loading = false;
                    }
                });
        return true;
    }

    public FloatLayerBean.ActivityBean findActivityBean(Activity activity) {
        FloatLayerBean.ActivityBean ac = null;
        // Returns null while a fetch is in flight, when activity is null, or when no list is
        // stored.
        if (activity != null && !loading && activities != null) {
            ac = FloatLayerCondition.findFirstMatching(activity, activities);
        }
        return ac;
    }

    public FloatLayerBean.ActivityBean findActivityBeanForPage(Activity activity, String floatLayerPage) {
        FloatLayerBean.ActivityBean ac = findActivityBean(activity);
        // Keeps the bean only if its page string equals floatLayerPage. TextUtils.equals counts
        // two nulls as equal.
        if (ac == null || !TextUtils.equals(floatLayerPage, ac.getFloatLayerPage())) {
            ac = null;
        }
        return ac;
    }

    /**
     * The helper is built once, with whichever Activity is current at first use, and is reused
     * afterwards. The listener is re-attached on each call.
     */
    public final void ensureFloatLayerView() {
        if (floatLayerView == null) {
            floatLayerView = new FloatLayerHelper(activity);
        }

        if (floatLayerView != null) {
            floatLayerView.setListener(this);
        }
    }

    public final void loadCoverImage(final String imageFullUrl) {
        // An empty URL ends the flow silently: currentBean stays set but nothing is shown.
        if (TextUtils.isEmpty(imageFullUrl)) {
            return;
        }
        ImageLoader.getInstance().loadImage(imageFullUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable failReason) {
                Logger2.debug(TAG, "downloadFail imageFullUrl:" + imageFullUrl);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // This callback may arrive after the Activity changed. showFloatLayer re-checks
                // activity and currentBean before showing.
                coverBitmap = loadedImage;
                showFloatLayer(imageFullUrl);
            }
        });
    }

    @Override
    public void run() {
        checkAndShowFloatLayer();
    }

    /**
     * Unlike the fetch path, this posts the refresh immediately, replacing any pending one.
     */
    public void scheduleShowTask() {
        if (handler != null) {
            handler.removeCallbacks(showTask);
            handler.post(showTask);
        }
    }

    public void clearCurrentBean() {
        currentBean = null;
    }

    public final void checkAndShowFloatLayer() {
        // When not logged in, currentBean is left as it was.
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        FloatLayerBean.ActivityBean ac = findActivityBean(activity);
        currentBean = ac;
        if (ac != null && activity != null) {
            // The cover path is made absolute before loading, and the layer appears only once the
            // image arrives.
            loadCoverImage(NavigationHelper.toAbsoluteUrl(currentBean.getCover()));
        }
    }

    public final void saveActivities(FloatLayerBean bean) {
        // The list is kept only for an ok bean. The bean, or null, is persisted to prefs either
        // way.
        if (bean != null && bean.isOk()) {
            activities = bean.getActivitys();
        } else {
            activities = null;
        }
        FloatLayerPrefs.getInstance().saveFloatLayerBean(bean);
    }

    public final void showFloatLayer(String cover) {
        // Dismisses first, so a previous layer closes even when the new one fails the checks
        // below.
        dismissFloatLayerView();
        // Shown only when a bean, an Activity and a cover all exist and FloatLayerPage accepts the
        // bean's page for this Activity.
        if (currentBean != null && activity != null && coverBitmap != null && FloatLayerPage.matchesAnyPage(activity, currentBean.getFloatLayerPage())) {
            ensureFloatLayerView();
            if (floatLayerView != null) {
                floatLayerView.show(activity, currentBean.get_id(), coverBitmap, cover);
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        this.activity = activity;
        if (activity != null && handler != null) {
            // Removing before posting leaves exactly one pending check after rapid resumes.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 50);
        }
    }

    public void onActivityPaused() {
        if (handler != null) {
            // Cancels the pending check and refresh. Nulling activity then stops a late image
            // callback from showing a layer.
            handler.removeCallbacks(this);
            handler.removeCallbacks(showTask);
        }
        dismissFloatLayerView();
        activity = null;
    }
}
