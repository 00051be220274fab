package com.sollalix.zhuishushenqi.model.baseweb;

import java.io.Serializable;

/**
 * What the web page screen is opened with (under the extra "zssq_web_data"): title and address,
 * the page style, and where the page was opened from (a book, a splash, an ad, a position).
 */
public class ZssqWebData implements Serializable {
    private String title;
    private String url;
    private int pageStyle;
    private String bookId;
    private String destId;
    private boolean fromSplash;
    private boolean fromAdvert;
    private boolean fromThird;
    private boolean fromSearch;
    private int fromPosition = -1;
    private boolean heartMode;
    private String fullScreenType = "";
    private int statusBarColor = 0xFFFFFFFF;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public boolean isFromSplash() {
        return fromSplash;
    }

    public void setFromSplash(boolean fromSplash) {
        this.fromSplash = fromSplash;
    }

    public boolean isFromAdvert() {
        return fromAdvert;
    }

    public void setFromAdvert(boolean fromAdvert) {
        this.fromAdvert = fromAdvert;
    }

    /** Whether the page was opened from the search input. */
    public boolean isFromSearch() {
        return fromSearch;
    }

    public boolean isFromThird() {
        return fromThird;
    }

    public void setFromThird(boolean fromThird) {
        this.fromThird = fromThird;
    }

    /** The position the page was opened from: 0 for position 3, -1 otherwise. */
    public int getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
    }

    /** Whether the page asks for the heart-mode page style. */
    public boolean filterHeartMode() {
        return heartMode;
    }

    /** "" for a page under the toolbar, "full_screen_common" for one that fills the screen. */
    public String getFullScreenType() {
        return fullScreenType;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }
}
