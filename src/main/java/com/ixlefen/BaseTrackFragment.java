package com.ixlefen;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page fragment that screen tracking follows: its title, page id and name, and the colours it
 * gives the title and status bars.
 */
public class BaseTrackFragment extends Fragment implements ScreenAutoTracker {

    /** The page's title in tracking; the class name unless a page names itself. */
    public String getSensorTitle() {
        return getClass().getSimpleName();
    }

    public String getPageId() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getSensorTitle();
    }

    /** The title bar's colour, white unless a page sets its own. */
    public int getTitleBarColor() {
        return 0xFFFFFFFF;
    }

    /** Styles the status bar for this page while it is the one shown. */
    public void applyStatusBarStyle() {
    }

    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return EventParams.create().put("$title", getSensorTitle()).build();
    }
}
