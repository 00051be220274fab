/*
 * Holds a text reader's layout, font, theme, background, advert and toolbar settings, and reports
 * each change to registered ActionCallback observers. A Builder collects the starting values.
 * build() passes it to the private constructor, which creates the empty observer list and then
 * feeds every Builder value through the public setters, so creation gets the same clamping and
 * skip rules as later changes. Most setters return early when the value is unchanged; otherwise
 * they store the value and call notifyObservers with an event key, the old value and the new
 * value. A few setters store without checking for equality, and some ignore particular inputs or
 * stay silent.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Theme;

import java.util.ArrayList;

public class ReaderConfig {
    private int sideMargin = 20;
    private int advertType = 2;
    private int blendAdAlign = 0;
    private int bannerAdHeight;
    private int adMarginTo = 50;
    /**
     * -1 is both the default and the value setAutoReaderShadow ignores, so once a drawable id is
     * stored, the setter cannot bring this field back to -1.
     */
    private int autoReaderShadow = -1;
    private int batteryIcon = R.drawable.sdk_reader_battery_bg_gray_day;
    /**
     * This is a color resource id. The constructor always overwrites it with the Builder's
     * backgroundColor, which starts at 0.
     */
    private int backgroundColor = R.color.text_color_white;
    private int buttonLayoutMarginTop = 50;
    /**
     * setFontSize keeps this within 5..50. An unset Builder fontSize of 0 is not equal to 10, so
     * it is clamped and stored as 5.
     */
    private int fontSize = 10;
    /**
     * setLineSpace keeps this within minLineSpace..maxLineSpace. An unset Builder value of 0 is
     * stored as 1.
     */
    private int lineSpace = 3;
    private int speedLevel = 5;
    private int topTitleMarginBottom = 13;
    private int topTitleMarginTop = 15;
    private int topTitleTextSize = 12;
    private int chapterCommentHeight;
    private Theme theme = Theme.DAY_LIGHT;
    private FontType fontType = FontType.SIMPLIFIED;
    /**
     * This may be null. setTypeface stores and announces whatever it receives, including the same
     * holder again.
     */
    private FontHolder typeface;
    /**
     * Every setBackgroundColor call clears this field, so a non-null drawable is kept only when it
     * is set after the color.
     */
    private Drawable backgroundDrawable;
    private PageStyle pageStyle = PageStyle.COVER;

    private boolean chapterEndAd = false;
    private boolean autoPreload;
    private boolean bottomBarDiscuss = false;
    private boolean endPageDiscuss = true;
    private boolean pageLongClick;
    private boolean stateBar = false;
    private boolean titleBarButton = false;
    private boolean titleBarMenu;
    private boolean titleBarTask;
    private boolean ttsReader;
    private boolean titleProgress = false;

    /**
     * setTextColor skips null, and this field starts non-null, so it never becomes null.
     */
    private String textColor = "#000000";
    /**
     * This stays null until setTitleColor gets a non-empty string. After that, the setter cannot
     * set it back to null or empty.
     */
    private String titleColor = null;

    /**
     * These bounds are applied by setLineSpace after its equality check.
     */
    private final int maxLineSpace = 30;  // 最大行间距
    private final int minLineSpace = 1;  // 最小行间距
    private ReaderConfig(Builder builder) {
        // This line must come first. Every notifying setter below clones this list, and a null
        // list would throw. Because the list is still empty, the setter calls below only store
        // values and send no events.
        observers = new ArrayList<>();
        setBlendAdAlign(Builder.getBlendAdAlign(builder));
        setBannerAdHeight(Builder.getBannerAdHeight(builder));
        setAdvertType(Builder.getAdvertType(builder));
        setAdMarginTo(Builder.getAdMarginTo(builder));
        setButtonLayoutMarginTop(Builder.getButtonLayoutMarginTop(builder));
        setTitleProgress(Builder.isTitleProgress(builder));
        setTitleBarButton(Builder.isTitleBarButton(builder));
        setTitleBarTask(Builder.isTitleBarTask(builder));
        setTitleBarMenu(Builder.isTitleBarMenu(builder));
        setBatteryIcon(Builder.getBatteryIcon(builder));
        setTopTitleMarginTop(Builder.getTopTitleMarginTop(builder));
        setTopTitleTextSize(Builder.getTopTitleTextSize(builder));
        setTopTitleMarginBottom(Builder.getTopTitleMarginBottom(builder));
        setSideMargin(Builder.getSideMargin(builder));
        setAutoPreload(Builder.isAutoPreload(builder));
        setPageLongClick(Builder.isPageLongClick(builder));
        // A Builder value of -1 is dropped here, which leaves the field at its own -1 default.
        setAutoReaderShadow(Builder.getAutoReaderShadow(builder));
        setSpeedLevel(Builder.getSpeedLevel(builder));
        setTtsReader(Builder.isTtsReader(builder));

        setFontSize(Builder.getFontSize(builder));
        setLineSpace(Builder.getLineSpace(builder));
        setTheme(Builder.getTheme(builder));
        setFontType(Builder.getFontType(builder));
        setTypeface(Builder.getTypeface(builder));
        // setBackgroundColor always stores its argument and sets the drawable to null, so it has
        // to run before setBackgroundDrawable. In the reverse order, any Builder drawable would be
        // wiped. A null Builder drawable is then ignored.
        setBackgroundColor(Builder.getBackgroundColor(builder));
        setBackgroundDrawable(Builder.getBackgroundDrawable(builder));
        setPageStyle(Builder.getPageStyle(builder));
        setStateBar(Builder.isStateBar(builder));
        // setTextColor skips null and setTitleColor skips null or empty. So when the Builder
        // leaves its strings null, the defaults "#000000" and null remain.
        setTextColor(Builder.getTextColor(builder));
        setTitleColor(Builder.getTitleColor(builder));

        setBottomBarDiscuss(Builder.isBottomBarDiscuss(builder));
        setEndPageDiscuss(Builder.isEndPageDiscuss(builder));
        setChapterCommentHeight(Builder.getChapterCommentHeight(builder));
        setChapterEndAd(Builder.isChapterEndAd(builder));
    }

    public Theme getTheme() {
        return theme;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getTopTitleMarginBottom() {
        return topTitleMarginBottom;
    }

    public int getTopTitleMarginTop() {
        return topTitleMarginTop;
    }

    public int getTopTitleTextSize() {
        return topTitleTextSize;
    }

    public boolean isTtsReader() {
        return ttsReader;
    }

    public FontHolder getTypeface() {
        return typeface;
    }

    /**
     * Holds the callbacks in registration order. addObserver keeps the entries unique by equals,
     * and notifyObservers loops over a copy of this list.
     */
    private ArrayList<ActionCallback> observers;

    public void clearObservers(){
        // A notification already running keeps its own snapshot, so clearing only affects later
        // events.
        observers.clear();
    }
    public void removeObserver(ActionCallback observer){
        // Removal matches by equals. Because addObserver never inserts duplicates, one call
        // removes the callback completely.
        observers.remove(observer);
    }
    /**
     * Most numeric setters follow this pattern: read the old value, return early when it is equal
     * so no event fires, otherwise store the new value and notify with the event key, old value
     * and new value.
     */
    public int setAdMarginTo(int adMarginTo) {
        int preValue = this.adMarginTo;
        if (preValue == adMarginTo) {
            return adMarginTo;
        }
        this.adMarginTo = adMarginTo;
        notifyObservers("ad_margin_to", preValue, this.adMarginTo);
        return this.adMarginTo;

    }

    public int setAdvertType(int advertType) {
        int preValue = this.advertType;
        if (preValue == advertType) {
            return advertType;
        }

        this.advertType = advertType;
        notifyObservers("advert_type", preValue, this.advertType);
        return advertType;
    }

    public boolean setAutoPreload(boolean autoPreload) {

        if (this.autoPreload == autoPreload){
            return autoPreload;
        }

        this.autoPreload = autoPreload;

        // The old value is passed as !autoPreload. That is exact, because this line is reached
        // only when the flag actually changed.
        notifyObservers("auto_preload", !autoPreload, autoPreload);
        return autoPreload;
    }

    /**
     * An argument of -1 returns at once without touching the field, so it means "no change" rather
     * than "reset". Any other id is stored and announced even when it equals the current one,
     * because there is no equality check.
     */
    public int setAutoReaderShadow(@DrawableRes int autoReaderShadow) {
        if (autoReaderShadow == -1){
            return autoReaderShadow;
        }

        int preValue = this.autoReaderShadow;
        this.autoReaderShadow = autoReaderShadow;
        notifyObservers("auto_reader_shadow", preValue, autoReaderShadow);
        return autoReaderShadow;
    }

    /**
     * There is no equality check. Every call stores the id, clears backgroundDrawable and
     * notifies, so returning from a drawable background to a color takes just this call.
     */
    public int setBackgroundColor(int backgroundColor) {
        int preValue = this.backgroundColor;
        this.backgroundColor = backgroundColor;
        this.backgroundDrawable = null;
        notifyObservers("background_color", preValue, backgroundColor);
        return backgroundColor;
    }

    /**
     * A null argument is ignored, so only setBackgroundColor can clear the drawable. The event key
     * is shared with setBackgroundColor, so a listener on that key may receive either a boxed
     * Integer color id or a Drawable.
     */
    public Drawable setBackgroundDrawable(Drawable backgroundDrawable) {

        if (backgroundDrawable == null){
            return backgroundDrawable;
        }

        Drawable preValue = this.backgroundDrawable;
        this.backgroundDrawable = backgroundDrawable;
        notifyObservers("background_color", preValue, backgroundDrawable);
        return backgroundDrawable;
    }

    /**
     * This setter returns nothing. A height equal to the current one is dropped without an event.
     */
    public void setBannerAdHeight(int height) {
        int preValue = this.bannerAdHeight;
        if (this.bannerAdHeight == height) {
            return;
        }
        this.bannerAdHeight = height;
        notifyObservers("banner_ad_height", preValue, bannerAdHeight);
    }

    public int setBatteryIcon(@DrawableRes int batteryIcon) {

        int preValue = this.batteryIcon;
        if (preValue != batteryIcon) {
            this.batteryIcon = batteryIcon;
            // ActionCallback.onEvent receives the key string passed here exactly as written, so
            // changing it changes what observers see.
            notifyObservers("bottery_icon", preValue, batteryIcon);
        }

        return batteryIcon;
    }

    public void setBlendAdAlign(int value) {
        int preValue = this.blendAdAlign;
        if (preValue == value) {
            return;
        }

        this.blendAdAlign = value;
        notifyObservers("blend_ad_align", preValue, blendAdAlign);
    }

    public int setButtonLayoutMarginTop(int buttonLayoutMarginTop) {

        int preValue = this.buttonLayoutMarginTop;
        if (preValue != buttonLayoutMarginTop) {
            this.buttonLayoutMarginTop = buttonLayoutMarginTop;
            notifyObservers("button_layout_magrin_top", preValue, buttonLayoutMarginTop);
        }

        return buttonLayoutMarginTop;
    }

    public int setChapterCommentHeight(int value) {

        int preValue = this.chapterCommentHeight;

        if (preValue != value) {
            this.chapterCommentHeight = value;
            notifyObservers("chapter_comment_height", preValue, value);
        }

        return value;
    }

    /**
     * The early return compares the raw argument before clamping and returns the old value. Values
     * out of range are clamped, and the clamped value is stored, announced and returned: 80
     * becomes 50, and 2 becomes 5. If the field already holds 50, a call with 80 passes the
     * equality test, is clamped to 50, and notifies with old and new both equal to 50.
     */
    public int setFontSize(int fontSize) {
        int preValue = this.fontSize;
        if (preValue == fontSize) {
            return preValue;
        }

        // The bounds are literals here, while setLineSpace uses the final fields.
        if (fontSize > 50) {
            fontSize = 50;
        } else if (fontSize < 5) {
            fontSize = 5;
        }

        this.fontSize = fontSize;

        notifyObservers("font_size", preValue, fontSize);
        return fontSize;
    }

    /**
     * Enum values compare by identity, so == is the full equality test. Null is accepted and
     * stored.
     */
    public FontType setFontType(FontType fontType) {

        FontType preValue = this.fontType;
        if (preValue == fontType) {
            return fontType;
        }

        this.fontType = fontType;

        notifyObservers("font_type", preValue, fontType);
        return fontType;
    }

    /**
     * This follows the same order as setFontSize: an equality check on the raw argument, then a
     * clamp to 1..30. For example, 0 becomes 1 and 45 becomes 30, and the clamped value is
     * returned.
     */
    public int setLineSpace(int lineSpace) {
        int preValue = this.lineSpace;

        if (preValue == lineSpace){
            return lineSpace;
        }

        if (lineSpace > maxLineSpace)
            lineSpace = maxLineSpace;
        if (lineSpace < minLineSpace)
            lineSpace = minLineSpace;

        this.lineSpace = lineSpace;
        notifyObservers("line_space", preValue, lineSpace);
        return lineSpace;
    }

    public boolean setPageLongClick(boolean pageLongClick) {

        if (this.pageLongClick == pageLongClick){
            return pageLongClick;
        }

        this.pageLongClick = pageLongClick;

        notifyObservers("page_long_click", !pageLongClick, pageLongClick);
        return pageLongClick;
    }

    public PageStyle setPageStyle(PageStyle pageStyle) {

        PageStyle preValue = this.pageStyle;
        if (preValue == pageStyle){
            return pageStyle;
        }

        this.pageStyle = pageStyle;

        notifyObservers("page_style", preValue, pageStyle);
        return pageStyle;
    }

    /**
     * There is no equality check. Every call, even with the same holder or null, replaces the
     * field and notifies.
     */
    public FontHolder setTypeface(FontHolder typeface) {

        FontHolder preValue = this.typeface;

        this.typeface = typeface;
        notifyObservers("typeface", preValue, typeface);
        return typeface;
    }

    public void addObserver(ActionCallback callback) {
        // contains uses equals, so a callback equal to one already registered is not added again
        // and is called only once per event.
        if (!observers.contains(callback)) {
            observers.add(callback);
        }
    }

    public boolean setBottomBarDiscuss(boolean bottomBarDiscuss) {

        if (this.bottomBarDiscuss == bottomBarDiscuss) {
            return bottomBarDiscuss;
        }

        this.bottomBarDiscuss = bottomBarDiscuss;

        notifyObservers("bottom_bar_discuss", !bottomBarDiscuss, bottomBarDiscuss);
        return bottomBarDiscuss;
    }

    /**
     * Callbacks run one after another on the caller's thread, in registration order. If one
     * throws, the loop stops, later observers miss that event, and the exception reaches the
     * setter's caller after the field has already changed.
     */
    private void notifyObservers(String event, Object preValue, Object newValue) {

        // 遍历副本，回调中增删观察者不影响本次通知
        ArrayList<ActionCallback> clone = (ArrayList<ActionCallback>) observers.clone();
        // clone makes a shallow copy: the list is new but holds the same callback objects. So a
        // callback removed during this loop still gets this event.
        final int count = clone.size();
        for (int i = 0; i < count; i++) {
            ActionCallback observer = clone.get(i);
            observer.onEvent(event, preValue, newValue);
        }
    }

    public boolean setChapterEndAd(boolean chapterEndAd) {
        if (this.chapterEndAd == chapterEndAd) {
            return this.chapterEndAd;
        }

        this.chapterEndAd = chapterEndAd;
        notifyObservers("chapter_end_ad", !chapterEndAd, chapterEndAd);
        return this.chapterEndAd;
    }

    public int getAdvertType() {
        return advertType;
    }

    public boolean setEndPageDiscuss(boolean endPageDiscuss) {

        if (this.endPageDiscuss == endPageDiscuss){
            return endPageDiscuss;
        }

        this.endPageDiscuss = endPageDiscuss;

        notifyObservers("end_page_discuss", !endPageDiscuss, endPageDiscuss);
        return endPageDiscuss;
    }

    public boolean isAutoPreload() {
        return autoPreload;
    }

    /**
     * The one-argument form never notifies. Only setTitleBarButton(value, true) sends an event,
     * and the constructor uses this silent form.
     */
    public boolean setTitleBarButton(boolean titleBarButton) {
        return setTitleBarButton(titleBarButton, false);
    }

    /**
     * When notify is false, the change is stored without an event, and observers can see it only
     * by reading isTitleBarButton. The early return on an equal value applies either way.
     */
    public boolean setTitleBarButton(boolean titleBarButton, boolean notify) {

        if (this.titleBarButton == titleBarButton){
            return this.titleBarButton;
        }

        this.titleBarButton = titleBarButton;

        if (notify)
            notifyObservers("title_bar_button", !titleBarButton, titleBarButton);
        return this.titleBarButton;
    }

    public int getAutoReaderShadow() {
        return autoReaderShadow;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public boolean setTitleBarMenu(boolean titleBarMenu) {

        if (this.titleBarMenu == titleBarMenu){
            return titleBarMenu;
        }

        this.titleBarMenu = titleBarMenu;

        notifyObservers("title_bar_menu", !titleBarMenu, titleBarMenu);
        return this.titleBarMenu;
    }

    public boolean setTitleBarTask(boolean titleBarTask) {

        if (this.titleBarTask == titleBarTask) {
            return this.titleBarTask;
        }

        this.titleBarTask = titleBarTask;

        notifyObservers("title_bar_task", !titleBarTask, titleBarTask);
        return this.titleBarTask;
    }

    public int getBannerAdHeight() {
        return bannerAdHeight;
    }

    public boolean setTitleProgress(boolean titleProgress) {
        // This is the same split as setTitleBarButton: the one-argument form stores the value
        // without notifying.
        return setTitleProgress(titleProgress, false);
    }

    public int getBatteryIcon() {
        return batteryIcon;
    }

    public boolean setTitleProgress(boolean titleProgress, boolean notify) {

        if (this.titleProgress == titleProgress) {
            return this.titleProgress;
        }

        this.titleProgress = titleProgress;

        if (notify)
            notifyObservers("title_progress", !titleProgress, titleProgress);
        return this.titleProgress;
    }

    public int getBlendAdAlign() {
        return blendAdAlign;
    }

    public int setSideMargin(int sideMargin) {

        int preValue = this.sideMargin;

        if (preValue == sideMargin){
            return sideMargin;
        }

        this.sideMargin = sideMargin;
        notifyObservers("side_margin", preValue, sideMargin);
        return sideMargin;
    }

    public int getChapterCommentHeight() {
        return chapterCommentHeight;
    }

    /**
     * Unlike font size and line space, no range is enforced, so any int is stored and announced.
     */
    public int setSpeedLevel(int speedLevel) {
        int preValue = this.speedLevel;
        if (preValue != speedLevel) {
            this.speedLevel = speedLevel;
            notifyObservers("speed_level", preValue, speedLevel);
        }
        return speedLevel;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean setStateBar(boolean stateBar) {

        if (this.stateBar == stateBar){
            return stateBar;
        }

        this.stateBar = stateBar;

        notifyObservers("state_bar", !stateBar, stateBar);

        return this.stateBar;
    }

    public FontType getFontType() {
        return fontType;
    }

    /**
     * Null is skipped. Any other string is stored and announced without checking its format or
     * equality, so repeating the current color still fires an event.
     */
    public String setTextColor(String textColor) {

        if (textColor == null){
            return textColor;
        }

        String preValue = this.textColor;
        this.textColor = textColor;
        notifyObservers("text_color", preValue, textColor);
        return textColor;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public Theme setTheme(Theme theme) {

        Theme preValue = this.theme;

        if (preValue == theme){
            return theme;
        }

        this.theme = theme;
        notifyObservers("theme", preValue, theme);
        return theme;
    }

    public boolean isPageLongClick() {
        return pageLongClick;
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so neither can replace a stored title color.
     * Otherwise this behaves like setTextColor and notifies even when the value is unchanged.
     */
    public String setTitleColor(String titleColor) {

        if (TextUtils.isEmpty(titleColor)){
            return titleColor;
        }

        String preValue = this.titleColor;
        this.titleColor = titleColor;
        notifyObservers("title_color", preValue, titleColor);
        return titleColor;
    }

    public PageStyle getPageStyle() {
        return pageStyle;
    }

    public int setTopTitleMarginBottom(int topTitleMarginBottom) {

        int preValue = this.topTitleMarginBottom;

        if (preValue == topTitleMarginBottom) {
            return topTitleMarginBottom;
        }

        this.topTitleMarginBottom = topTitleMarginBottom;
        notifyObservers("top_title_margin_botton", preValue, topTitleMarginBottom);
        return topTitleMarginBottom;
    }

    public boolean isBottomBarDiscuss() {
        return bottomBarDiscuss;
    }

    public int setTopTitleMarginTop(int topTitleMarginTop) {

        int preValue = this.topTitleMarginTop;

        if (preValue == topTitleMarginTop) {
            return topTitleMarginTop;
        }

        this.topTitleMarginTop = topTitleMarginTop;
        notifyObservers("top_title_margin_top", preValue, topTitleMarginTop);
        return topTitleMarginTop;
    }

    public boolean isChapterEndAd() {
        return chapterEndAd;
    }

    public int setTopTitleTextSize(int topTitleTextSize) {

        int preValue = this.topTitleTextSize;

        if (preValue == topTitleTextSize) {
            return topTitleTextSize;
        }

        this.topTitleTextSize = topTitleTextSize;
        notifyObservers("top_title_text_size", preValue, topTitleTextSize);
        return topTitleTextSize;
    }

    public boolean isEndPageDiscuss() {
        return endPageDiscuss;
    }

    public boolean setTtsReader(boolean ttsReader) {

        if (this.ttsReader == ttsReader){
            return ttsReader;
        }

        this.ttsReader = ttsReader;

        notifyObservers("tts_reader", !ttsReader, ttsReader);
        return ttsReader;
    }

    public boolean isTitleBarButton() {
        return titleBarButton;
    }

    public boolean isTitleBarMenu() {
        return titleBarMenu;
    }

    public boolean isTitleBarTask() {
        return titleBarTask;
    }

    public int getSideMargin() {
        return sideMargin;
    }

    public int getSpeedLevel() {
        return speedLevel;
    }

    public boolean isStateBar() {
        return stateBar;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Collects starting values for build(), which hands them to ReaderConfig through the static
     * accessors below. Setters exist for 16 fields. The rest, such as sideMargin, speedLevel, the
     * advert and comment values, colors and background, keep the defaults declared here.
     */
    public static class Builder {
        // 顶部标题
        private int topTitleMarginTop = 15;
        private int topTitleTextSize = 12;
        private int topTitleMarginBottom = 13;

        // 侧边距
        private int sideMargin = 20;
        private int chapterCommentHeight;

        // 是否预加载
        private boolean autoPreload = false;

        // 是否触发页面长按事件
        private boolean pageLongClick = false;

        // 翻页阴影
        private int autoReaderShadow = -1;

        private int speedLevel = 5;

        /**
         * These fields have no initializer. fontSize and lineSpace start at 0 and, unless set,
         * reach ReaderConfig's clamps as 5 and 1.
         */
        private int fontSize;
        private int lineSpace;
        private Theme theme;
        private FontType fontType;
        private FontHolder typeface;
        /**
         * The Builder has no setter for these, so they reach the constructor as 0 and null.
         */
        private int backgroundColor;
        private Drawable backgroundDrawable;
        private PageStyle pageStyle;

        private boolean bottomBarDiscuss;

        /**
         * These are also setter-less and stay null, which the ReaderConfig setters treat as
         * keeping the defaults.
         */
        private String textColor;
        private String titleColor;

        private int advertType = 2;
        private int adMarginTo = 50;
        private int buttonLayoutMarginTop = 50;

        // 是否开启进度
        private boolean titleProgress = false;

        // 是否开启标题栏按钮
        private boolean titleBarButton = false;

        // 是否开启任务
        private boolean titleBarTask = false;

        // 是否开启菜单
        private boolean titleBarMenu = false;

        // 融合广告 对齐
        private int blendAdAlign;

        // Banner 广告高度
        private int bannerAdHeight;

        // 电池icon
        private int batteryIcon = R.drawable.sdk_reader_battery_bg_gray_day;

        // 章末广告
        private boolean chapterEndAd;

        // 是否支持语音播放
        private boolean ttsReader;

        // 是否显示状态栏
        private boolean stateBar;

        // 是否显示章末评论
        private boolean endPageDiscuss = true;

        public Builder() {

        }

        /**
         * These static accessors take the builder as an argument and let the ReaderConfig
         * constructor read each field. They only read and never modify the builder.
         */
        static int getTopTitleMarginTop(Builder builder) {
            return builder.topTitleMarginTop;
        }

        static boolean isStateBar(Builder builder) {
            return builder.stateBar;
        }

        static int getChapterCommentHeight(Builder builder) {
            return builder.chapterCommentHeight;
        }

        static boolean isPageLongClick(Builder builder) {
            return builder.pageLongClick;
        }

        static boolean isTitleProgress(Builder builder) {
            return builder.titleProgress;
        }

        static boolean isTitleBarButton(Builder builder) {
            return builder.titleBarButton;
        }

        static boolean isTitleBarTask(Builder builder) {
            return builder.titleBarTask;
        }

        static boolean isTitleBarMenu(Builder builder) {
            return builder.titleBarMenu;
        }

        static int getBatteryIcon(Builder builder) {
            return builder.batteryIcon;
        }

        static int getBlendAdAlign(Builder builder) {
            return builder.blendAdAlign;
        }

        static int getBannerAdHeight(Builder builder) {
            return builder.bannerAdHeight;
        }

        static int getTopTitleTextSize(Builder builder) {
            return builder.topTitleTextSize;
        }

        static int getTopTitleMarginBottom(Builder builder) {
            return builder.topTitleMarginBottom;
        }

        static int getSideMargin(Builder builder) {
            return builder.sideMargin;
        }

        static boolean isAutoPreload(Builder builder) {
            return builder.autoPreload;
        }

        static int getAutoReaderShadow(Builder builder) {
            return builder.autoReaderShadow;
        }

        static int getSpeedLevel(Builder builder) {
            return builder.speedLevel;
        }

        static boolean isTtsReader(Builder builder) {
            return builder.ttsReader;
        }

        static int getFontSize(Builder builder) {
            return builder.fontSize;
        }

        static int getAdvertType(Builder builder) {
            return builder.advertType;
        }

        static int getLineSpace(Builder builder) {
            return builder.lineSpace;
        }

        static Theme getTheme(Builder builder) {
            return builder.theme;
        }

        static FontType getFontType(Builder builder) {
            return builder.fontType;
        }

        static FontHolder getTypeface(Builder builder) {
            return builder.typeface;
        }

        static int getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }

        static Drawable getBackgroundDrawable(Builder builder) {
            return builder.backgroundDrawable;
        }


        static PageStyle getPageStyle(Builder builder) {
            return builder.pageStyle;
        }


        static boolean isBottomBarDiscuss(Builder builder) {
            return builder.bottomBarDiscuss;
        }

        public static boolean isEndPageDiscuss(Builder builder) {
            return builder.endPageDiscuss;
        }

        static String getTextColor(Builder builder) {
            return builder.textColor;
        }

        static String getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        static int getAdMarginTo(Builder builder) {
            return builder.adMarginTo;
        }

        static int getButtonLayoutMarginTop(Builder builder) {
            return builder.buttonLayoutMarginTop;
        }

        static boolean isChapterEndAd(Builder builder) {
            return builder.chapterEndAd;
        }

        /**
         * Each call creates a separate ReaderConfig with its own empty observer list. Builder
         * setter calls made afterwards do not reach configs already built.
         */
        public ReaderConfig build() {
            return new ReaderConfig(this);
        }

        /**
         * Builder setters only record the value, with no clamping. Range limits apply when build()
         * passes the values through ReaderConfig's setters.
         */
        public ReaderConfig.Builder setBatteryIcon(int batteryIcon) {
            this.batteryIcon = batteryIcon;
            return this;
        }


        public ReaderConfig.Builder setFontSize(int fontSize) {
            // For example, 100 stored here becomes 50 in the built config.
            this.fontSize = fontSize;
            return this;
        }

        public ReaderConfig.Builder setFontType(FontType fontType) {
            this.fontType = fontType;
            return this;
        }

        public ReaderConfig.Builder setLineSpace(int lineSpace) {
            this.lineSpace = lineSpace;
            return this;
        }

        public ReaderConfig.Builder setPageStyle(PageStyle pageStyle) {
            this.pageStyle = pageStyle;
            return this;
        }

        public ReaderConfig.Builder setBottomBarDiscuss(boolean bottomBarDiscuss) {
            this.bottomBarDiscuss = bottomBarDiscuss;
            return this;
        }

        public ReaderConfig.Builder setTitleBarButton(boolean titleBarButton) {
            this.titleBarButton = titleBarButton;
            return this;
        }

        public ReaderConfig.Builder setTitleBarMenu(boolean titleBarMenu) {
            this.titleBarMenu = titleBarMenu;
            return this;
        }

        public ReaderConfig.Builder setTitleBarTask(boolean titleBarTask) {
            this.titleBarTask = titleBarTask;
            return this;
        }

        public ReaderConfig.Builder setTitleProgress(boolean titleProgress) {
            this.titleProgress = titleProgress;
            return this;
        }

        public ReaderConfig.Builder setStateBar(boolean stateBar) {
            this.stateBar = stateBar;
            return this;
        }

        public ReaderConfig.Builder setTheme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public ReaderConfig.Builder setTopTitleMarginBottom(int topTitleMarginBottom) {
            this.topTitleMarginBottom = topTitleMarginBottom;
            return this;
        }

        public ReaderConfig.Builder setTopTitleMarginTop(int topTitleMarginTop) {
            this.topTitleMarginTop = topTitleMarginTop;
            return this;
        }

        public ReaderConfig.Builder setTtsReader(boolean ttsReader) {
            this.ttsReader = ttsReader;
            return this;
        }

        public ReaderConfig.Builder setTypeface(FontHolder typeface) {
            // The same holder reference is passed on to the built config and to any config built
            // later from this builder.
            this.typeface = typeface;
            return this;
        }
    }
}
