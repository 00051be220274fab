package com.ixlefen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

/**
 * The status bar color of an embedded web page: set by the page or by the toolbar as the page
 * scrolls, and handed to the host screen to draw.
 */
public class ScrollCallback implements NavBarStyler {
    public ZssqWebData webData;
    public Activity activity;
    public WebViewHost host;
    public View statusPlaceholder;
    public int statusBarColor = Color.WHITE;

    public void bind(ZssqWebData webData, Activity activity, WebViewHost host) {
        this.webData = webData;
        this.activity = activity;
        this.host = host;
        if (webData != null) {
            statusBarColor = webData.getStatusBarColor();
        }
    }

    public void setStatusPlaceholder(View placeholder) {
        this.statusPlaceholder = placeholder;
    }

    @Override
    public void setStatusBarColor(int color) {
        statusBarColor = color;
        if (host != null) {
            host.updateStatusBar();
        }
    }

    /** The page's own title bar is drawn by the page. */
    @Override
    public void setTitleBarColor(int color) {
    }

    public void onToolbarTransparent() {
        setStatusBarColor(Color.TRANSPARENT);
    }

    public void onToolbarColorChanged(int color) {
        setStatusBarColor(color);
    }
}
