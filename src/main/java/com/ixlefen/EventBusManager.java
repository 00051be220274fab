/*
 * Lazily created singleton that fetches activity popup definitions for the logged-in account and
 * shows one on the current screen. requestPopups fills popupDocs and sets dataReady, then posts
 * refreshTask, which posts an EmptyMarker to the event bus. The resume callbacks record the
 * activity and post checkTask, which runs tryShow: it picks the top matching doc and shows it
 * either as a recommend-book float layer or through an ActivityPopupManager, and each path skips
 * showing if the other is already up. onActivityPaused clears the current doc, any pending tasks,
 * the shown views and the activity, but keeps the fetched docs for the next resume. Shown and
 * closed popups store today's date under a per-id preference key.
 */
package com.ixlefen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupCondition;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupRecommendBookView;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerPage;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import java.util.List;

public class EventBusManager implements ActivityPopupManager.PopupListener2 {
    public Activity activity;
    public ActivityPopupBean.ActivityDocBean currentDoc;
    public Bitmap bitmap;
    public List<ActivityPopupBean.ActivityDocBean> popupDocs;
    public String activityName;
    public ActivityPopupManager popupController;
    public FloatLayerHolder floatLayerHolder;
    public boolean dataReady;
    /**
     * Created on first call to getInstance.
     */
    public static EventBusManager instance = null;
    public static final String TAG = "";
    /**
     * Bound to the main looper, so checkTask and refreshTask run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by the resume callbacks and removed on pause.
     */
    public Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            tryShow();
        }
    };
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getStore().post(new EmptyMarker());
        }
    };

    public static EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    public EventBusManager() {
    }

    @Override
    public void onPopupShown(String adid) {
        int time = DateUtils2.getTodayInt();
        PopupPrefs.getInstance().putString("ACTIVITY_POPUP_SHOW_LAST_TIME" + adid, String.valueOf(time));
    }

    @Override
    public void onPopupClose(String adid) {
        int time = DateUtils2.getTodayInt();
        PopupPrefs.getInstance().putString("ACTIVITY_POPUP_SHOW_LAST_TIME" + adid, String.valueOf(time));
    }

    @Override
    public void onPopupAction(String adid) {
    }

    /**
     * HomeActivity is gated by the "activityPop" user feature, and every other activity is
     * allowed.
     */
    public final boolean isActivityAllowed(Activity act) {
        if (act instanceof HomeActivity) {
            return UserHelper.getInstance().hasFeature("activityPop");
        }
        return true;
    }

    public final String getLayerKey(ActivityPopupBean.ActivityDocBean doc) {
        return FloatLayerPage.getEventSourceByPage(doc.getFloatLayerPage());
    }

    /**
     * Returns false without sending anything when there is no account or its token is empty. True
     * only means the request was sent.
     */
    public boolean requestPopups() {
        if (AccountManager.getAccount() == null) return false;
        String token = AccountManager.getAccount().getToken();
        if (TextUtils.isEmpty(token))
            return false;
        // The query carries the token, the version code and the channel.
        String url = ApiService.getApiHost() + String.format("/v2/activity/popup?platform=android&shence=1&token=%s&version=%s&channel=%s&platformType=minenoFree", token, GlobalConfig.getInstance().getVersionCode() + "", AppChannelManager.getChannel());
        HttpClient.getInstance().send(HttpRequestMethod.GET, url, null, ActivityPopupBean.class, new ResponseCallback<ActivityPopupBean>() {
            @Override
            public void onSuccess(ActivityPopupBean obj) {
                if (obj != null && obj.isOk() && obj.getResults() != null) {
                    popupDocs = obj.getResults();
                    PopupPrefs.getInstance().saveActivityPopup(obj);
                    // dataReady is set on every outcome, including failure, so tryShow can proceed
                    // and fall back to stored docs.
                    dataReady = true;
                    if (handler != null) {
                        // A short delay before broadcasting the refresh marker.
                        handler.postDelayed(refreshTask, 100);
                    }
                } else {
                    // An unusable response clears both the in-memory docs and the saved copy.
                    popupDocs = null;
                    PopupPrefs.getInstance().saveActivityPopup(null);
                    dataReady = true;
                }
            }

            @Override
            public void onFailure(ApiError error) {
                Logger2.debug(TAG, "onFailure obj:" + error.getMessage());
                dataReady = true;
            }
        });
        return true;
    }

    public final void ensurePopupController() {
        // Created only when an activity is set, using its application context.
        if (popupController == null && activity != null) {
            popupController = new ActivityPopupManager(activity.getApplicationContext(), this);
        }
    }

    public final void ensureFloatLayerHolder() {
        if (floatLayerHolder == null) {
            floatLayerHolder = new FloatLayerHolder();
        }
    }

    public final boolean isActivityAlive(Activity act) {
        return act != null && !act.isFinishing() && !act.isDestroyed();
    }

    public void postRefresh() {
        // Does nothing until data has arrived. With no activity, it removes any pending refresh
        // first, so at most one is queued.
        if (dataReady && refreshTask != null) {
            if (activity != null) {
                activity.runOnUiThread(refreshTask);
            } else if (handler != null) {
                handler.removeCallbacks(refreshTask);
                handler.post(refreshTask);
            }
        }
    }

    public final void tryShow() {
        // Requires data, a login and a live, non-finishing activity, then the whitelist and the
        // per-activity gate.
        if (dataReady && AccountManager.isLogin() && isActivityAlive(activity)) {
            if (!ActivityPopupCondition.isWhitelistedActivity(activity)) {
                return;
            }
            if (!isActivityAllowed(activity)) {
                return;
            }
            // Falls back to the docs saved in PopupPrefs when nothing is held in memory.
            if (popupDocs == null && dataReady) {
                popupDocs = PopupPrefs.getInstance().getActivityDocs();
            }
            if (popupDocs != null) {
                // findTopActivity's result may be null; showPopupForDoc returns early in that
                // case.
                currentDoc = ActivityPopupCondition.findTopActivity(activity, popupDocs);
                showPopupForDoc();
            }
        }
    }

    public void recordActivityName(Activity activity) {
        if (activity != null) {
            activityName = activity.getClass().getName();
        }
    }

    public final void showPopupForDoc() {
        if (!isActivityAlive(activity) || currentDoc == null) return;
        // Recommend-book docs use the float layer, and all others use the popup manager.
        if (currentDoc.isRecommendBook()) {
            showRecommendBook();
        } else {
            // The popup is skipped while the recommend-book layer is showing.
            if (floatLayerHolder != null && floatLayerHolder.isShown("recommend_book_popup")) {
                return;
            }
            ensurePopupController();
            if (popupController != null) {
                popupController.show(activity, currentDoc, bitmap);
            }
        }
    }

    public final void showRecommendBook() {
        // The recommend-book layer is skipped while the regular popup is showing.
        if (popupController != null && popupController.isShowing()) {
            return;
        }
        ensureFloatLayerHolder();
        if (floatLayerHolder == null) return;

        ActivityPopupRecommendBookView bookView = new ActivityPopupRecommendBookView(activity);
        bookView.bindData(currentDoc);
        // The layer is shown and the stat is recorded only once per "recommend_book_popup" key.
        // The close listener is still set on the new view.
        if (!floatLayerHolder.isShown("recommend_book_popup")) {
            floatLayerHolder.show(activity, bookView, "recommend_book_popup");
            PopupStats.record(getLayerKey(currentDoc), currentDoc.get_id());
        }
        bookView.setCloseClickListener(new ActivityPopupRecommendBookView.RecommendCloseListener() {
            @Override
            public void onCloseClick() {
                if (currentDoc != null) {
                    int time = DateUtils2.getTodayInt();
                    PopupPrefs.getInstance().putString("ACTIVITY_POPUP_SHOW_LAST_TIME" + currentDoc.get_id(), String.valueOf(time));
                }
                if (floatLayerHolder != null) {
                    floatLayerHolder.clear();
                }
            }
        });
    }

    public void onActivityResumed(Activity act) {
        // Only an activity whose class name matches the one saved by recordActivityName gets past
        // this check. With no saved name, every non-null activity is rejected. The instance
        // already tracked is ignored, so checkTask is not posted again.
        if (act != null && !TextUtils.equals(activityName, act.getClass().getName())) return;
        if (act == this.activity) return;
        if (!ActivityPopupCondition.isWhitelistedActivity(act)) return;
        this.activity = act;
        if (handler != null) {
            // Any pending check is removed before posting, so only one runs per resume.
            handler.removeCallbacks(checkTask);
            handler.post(checkTask);
        }
    }

    public void onFragmentResumed(Fragment fragment) {
        if (fragment == null) return;
        if (!ActivityPopupCondition.isWhitelistedActivity(fragment.getActivity())) return;
        // Uses the fragment's host activity, with no class-name check, unlike onActivityResumed.
        this.activity = fragment.getActivity();
        if (handler != null) {
            handler.removeCallbacks(checkTask);
            handler.post(checkTask);
        }
    }

    public void onActivityPaused(Activity act) {
        // popupDocs and dataReady are kept, so a later resume can show without fetching again.
        currentDoc = null;
        bitmap = null;
        if (handler != null) {
            handler.removeCallbacks(checkTask);
            handler.removeCallbacks(refreshTask);
        }
        if (popupController != null) {
            popupController.dismiss();
        }
        if (floatLayerHolder != null) {
            floatLayerHolder.clear();
        }
        activity = null;
    }
}
