package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

/**
 * The status bar color of a web screen: the page's own color until the page or the toolbar sets
 * another.
 */
public class ToolbarColorController implements NavBarStyler {
    public ZssqWebData webData;
    public Activity activity;

    public void init(ZssqWebData webData, Activity activity) {
        this.webData = webData;
        this.activity = activity;
    }

    @Override
    public void setStatusBarColor(int color) {
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity, color);
        }
    }

    /** The toolbar takes its color from the screen's own style. */
    @Override
    public void setTitleBarColor(int color) {
    }

    public void setColor(int color) {
        setStatusBarColor(color);
    }

    public void resetColor() {
        if (webData != null) {
            setStatusBarColor(webData.getStatusBarColor());
        }
    }
}
