package com.ixlefen;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.model.activitypopup.ActivityPopupBean;

import java.util.List;

/** The activity popups last loaded and when each was last shown. */
public final class PopupPrefs extends PreferenceReader {
    private static final PopupPrefs INSTANCE = new PopupPrefs();
    private static final String KEY_POPUP = "activity_popup";

    private PopupPrefs() {
        super("activity_popup");
    }

    public static PopupPrefs getInstance() {
        return INSTANCE;
    }

    /** Stores the loaded popups; null clears them. */
    public void saveActivityPopup(ActivityPopupBean bean) {
        putString(KEY_POPUP, bean == null ? null : new Gson().toJson(bean));
    }

    /** The popups saved last, or null. */
    public List<ActivityPopupBean.ActivityDocBean> getActivityDocs() {
        String json = getString(KEY_POPUP);
        if (json == null) {
            return null;
        }
        ActivityPopupBean bean = new Gson().fromJson(json, ActivityPopupBean.class);
        return bean == null ? null : bean.getResults();
    }
}
