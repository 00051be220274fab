/*
 * Reads and writes reader settings and per-book purchase flags through SharedPreferencesUtil on
 * the global context; a few values live in SharedPrefs instead. Each getter supplies a fallback
 * for when nothing is stored, and some of these come from ReaderSettings defaults. The background,
 * full-screen, orientation, page-scroll, text-line and text-size setters also push the new value
 * into ReaderSettings. bookId and bookTitle hold the book last passed to setBookInfo. The methods
 * at the end forward to the earlier getters and setters under other names.
 */
package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.model.OpenWinMoneyBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

public class FeatureSwitch {
    /**
     * bookId stays null until setBookInfo runs, so isBookSupported returns false for every id
     * before that.
     */
    public static String bookId;
    public static String bookTitle;
    public static boolean initialized;

    /**
     * Falls back to true when nothing is stored. System brightness and volume-key flipping also
     * default to true, while screen-click flipping defaults to false.
     */
    public static boolean isShowChapterComment() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "is_show_chapter_comment", true);
    }

    public static boolean isUseSystemBrightness() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "is_use_system_brightness", true);
    }

    public static boolean isFlipOnScreenClick() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "flip_on_screen_click", false);
    }

    public static int getAutoSpeed() {
        // Falls back to an auto speed of 5, and to a brightness of 50 in getBrightness.
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "auto_speed", 5);
    }

    public static int getBackgroundMode() {
        // Only the upper bound is checked against the swatch count, so a stored -1 is returned as
        // -1.
        int mode = SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "new_reader_background_mode_v2", ReaderSettings.getDefaultBackgroundMode());
        // One mode per background swatch (ThemeResources.paperBackgrounds); any other reads as 0.
        if (mode >= ThemeResources.paperBackgrounds.length) {
            return 0;
        }
        return mode;
    }

    public static int getBrightness() {
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "brightness", 50);
    }

    public static String getFontType() {
        // A stored name matching any of the seven listed font files reads back as
        // system_font_default. Any other name, known or not, is returned as stored. For example,
        // "fzsk.ttf" comes back as "system_font_default".
        String fontType = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "font_type", "system_font_default");
        switch (fontType) {
            case "fzjlx.ttf":
            case "myrbsxt.TTF":
            case "fzmw.ttf":
            case "syht.TTF":
            case "fzsk.ttf":
            case "fzyh.TTF":
            case "syst.TTF":
                return "system_font_default";
            default:
                return fontType;
        }
    }

    public static int getNotchHeight() {
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "notch_height", 0);
    }

    public static int getPageScroll() {
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "new_page_scroll", ReaderSettings.getDefaultPageScroll());
    }

    public static int getScreenOffTime() {
        // With nothing stored, this returns 2 * 60 * 1000 = 120000.
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "reader_screen_off_time", 2 * 60 * 1000);
    }

    public static int getTextLine() {
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "text_line", ReaderSettings.getDefaultTextLine());
    }

    public static int getTextSize() {
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "text_size", ReaderSettings.getDefaultTextSize());
    }

    public static int getUpdateProtocolVersion() {
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "update_protocal_version", 0);
    }

    public static int getUserReadTimeDuration(int def) {
        // Read from SharedPrefs rather than SharedPreferencesUtil, so the caller supplies the
        // fallback.
        return SharedPrefs.getInstance().getInt("int_reader_user_read_time_duration", def);
    }

    public static int getVipBackgroundMode() {
        // Returns -1 when no VIP background mode has been stored.
        return SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "ke_vip_bg_mode", -1);
    }

    /**
     * The key is the prefix with the id appended, so "abc" reads "advert_buy_chapterabc". A null
     * id builds "advert_buy_chapternull".
     */
    public static boolean isAdvertBuyChapter(String bookId) {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "advert_buy_chapter" + bookId, false);
    }

    /**
     * Returns a constant and reads no stored key.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static boolean isAutoBuyChapter(String bookId) {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "auto_buy_chapter" + bookId, false);
    }

    public static boolean isClickProtocol() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "click_protocal", false);
    }

    public static boolean isConvertT() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "convert_t", false);
    }

    public static boolean isCustomerNightTheme() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "customer_night_theme", false);
    }

    /**
     * Reads any boolean key, defaulting to false. It pairs with setFlag for keys not covered by
     * the named accessors.
     */
    public static boolean isFlag(String key) {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), key, false);
    }

    public static boolean isFullScreen() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "new_reader_opt_full_screen", ReaderSettings.isDefaultFullScreen());
    }

    public static boolean isOrientation() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "new_reader_orientation", ReaderSettings.isDefaultOrientation());
    }

    public static boolean isProtectEye() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "protect_eye", false);
    }

    public static boolean isRewardMode() {
        // When orientation is on, reward mode reads as false whatever is stored. Otherwise it
        // defaults to true until it has been switched off.
        if (isOrientation()) {
            return false;
        }
        return SharedPrefs.getInstance().getBoolean("bool_reader_reward_mode_enabled", Boolean.TRUE);
    }

    public static boolean isSystemFont() {
        // Checks the raw stored name, not the result of getFontType. So "syht.TTF" counts as a
        // system font here, even though getFontType reports it as system_font_default.
        String fontType = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "font_type", "system_font_default");
        switch (fontType) {
            case "myrbsxt.TTF":
            case "syht.TTF":
            case "syst.TTF":
                return true;
            default:
                return false;
        }
    }

    public static boolean isTocSortDown() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "IsTocSortDown", false);
    }

    public static boolean isVolumeKeysFlip() {
        return SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "volume_keys_flip", true);
    }

    public static void setAdvertBuyChapter(String bookId, boolean buy) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "advert_buy_chapter" + bookId, buy);
    }

    /**
     * The parameter order is (flag, bookId), the reverse of setAdvertBuyChapter. The key is built
     * the same way as in isAutoBuyChapter.
     */
    public static void setAutoBuyChapter(boolean buy, String bookId) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "auto_buy_chapter" + bookId, buy);
    }

    public static void setAutoSpeed(int autoSpeed) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "auto_speed", autoSpeed);
    }

    public static void setBackgroundMode(int mode) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "new_reader_background_mode_v2", mode);
        // The stored value is written first, then ReaderSettings is updated. getBackgroundMode
        // reads only the stored value.
        ReaderSettings.setBackgroundMode(mode);
    }

    public static void setBookInfo(ReaderIntentBookInfo bookInfo) {
        // Reads the fields directly, so a null bookInfo throws.
        bookId = bookInfo.bookId;
        bookTitle = bookInfo.bookTitle;
    }

    public static void setBrightness(int brightness) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "brightness", brightness);
    }

    public static void setClickProtocol(boolean clickProtocol) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "click_protocal", clickProtocol);
    }

    public static void setConvertT(boolean convert) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "convert_t", convert);
    }

    public static void setCustomerNightTheme(boolean customerNightTheme) {
        // The same value goes under two keys. isCustomerNightTheme and isNightMode read only
        // "customer_night_theme".
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "customer_night_theme", customerNightTheme);
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "night_mode", customerNightTheme);
    }

    public static void setFlag(String key, boolean value) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), key, value);
    }

    public static void setFlipOnScreenClick(boolean flipOnScreenClick) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "flip_on_screen_click", flipOnScreenClick);
    }

    public static void setFontType(String fontType) {
        // Any name is stored as given. getFontType later maps the seven listed files back to the
        // default.
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "font_type", fontType);
    }

    public static void setFullScreen(boolean fullScreen) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "new_reader_opt_full_screen", fullScreen);
        ReaderSettings.setFullScreen(fullScreen);
    }

    public static void setNotchHeight(int height) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "notch_height", height);
    }

    public static void setOrientation(boolean orientation) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "new_reader_orientation", orientation);
        ReaderSettings.setOrientation(orientation);
    }

    public static void setPageScroll(int pageScroll) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "new_page_scroll", pageScroll);
        ReaderSettings.setPageScroll(pageScroll);
    }

    public static void setProtectEye(boolean protectEye) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "protect_eye", protectEye);
    }

    /**
     * Turning reward mode on needs a logged-in account. In that case it stores true and calls
     * loadOpenWinMoney with the account token, ignoring the result. If no one is logged in, it
     * only opens the login screen and stores nothing, so the previous value stays. Turning it off
     * always stores false.
     */
    public static void setRewardMode(Context context, boolean reward) {
        if (reward) {
            if (AccountManager.isLoggedIn()) {
                SharedPrefs.getInstance().putBoolean("bool_reader_reward_mode_enabled", reward);
                GoldCoinApi.getInstance().loadOpenWinMoney(AccountManager.getAccount().getToken(), new ResponseCallback<OpenWinMoneyBean>() {
                    @Override // com.ixlefen.ResponseCallback
                    public void onFailure(ApiError error) {
                    }

                    @Override // com.ixlefen.ResponseCallback
                    public void onSuccess(OpenWinMoneyBean result) {
                    }
                });
                return;
            }
            try {
                // The intent is built with the global context but started from the context passed
                // in. A failure to start it is printed and swallowed.
                context.startActivity(ZssqLoginActivity.createIntent(GlobalConfig.getInstance().getContext()));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        SharedPrefs.getInstance().putBoolean("bool_reader_reward_mode_enabled", reward);
    }

    public static void setScreenOffTime(int screenOff) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "reader_screen_off_time", screenOff);
    }

    public static void setShowChapterComment(boolean isShowChapterComment) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "is_show_chapter_comment", isShowChapterComment);
    }

    public static void setTextLine(int textLine) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "text_line", textLine);
        ReaderSettings.setTextLine(textLine);
    }

    public static void setTextSize(int textSize) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "text_size", textSize);
        ReaderSettings.setTextSize(textSize);
    }

    public static void setTocSortDown(boolean sortDown) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "IsTocSortDown", sortDown);
    }

    public static void setUpdateProtocolVersion(int version) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "update_protocal_version", version);
    }

    public static void setUseSystemBrightness(boolean isUseSystemBrightness) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "is_use_system_brightness", isUseSystemBrightness);
    }

    public static void setUserReadTimeDuration(int duration) {
        SharedPrefs.getInstance().putInt("int_reader_user_read_time_duration", duration);
    }

    public static void setVipBackgroundMode(int mode) {
        // AdStyleRegistry is updated before the value is stored. getVipBackgroundMode reads only
        // the stored value.
        AdStyleRegistry.INSTANCE.setVipBackgroundMode(mode);
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "ke_vip_bg_mode", mode);
    }

    public static void setVolumeKeysFlip(boolean volumeKeysFlip) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "volume_keys_flip", volumeKeysFlip);
    }

    /** A notch (cut-out) height is known, so the settings panel keeps clear of it. */
    public static boolean isLeftInsetEnabled() {
        return getNotchHeight() > 0;
    }

    /**
     * Equals the stored notch height, which is 0 when none has been saved.
     */
    public static int getLeftInset() {
        return getNotchHeight();
    }

    /**
     * Page-turn mode and page scroll are one stored value. savePageTurnMode also updates
     * ReaderSettings through setPageScroll.
     */
    public static int getPageTurnMode() {
        return getPageScroll();
    }

    public static void savePageTurnMode(int mode) {
        setPageScroll(mode);
    }

    public static boolean isSystemBrightness() {
        return isUseSystemBrightness();
    }

    /** The "rm" request flag: reward mode is on. */
    public static boolean isRmEnabled() {
        return isRewardMode();
    }

    public static int getBackgroundType() {
        return getBackgroundMode();
    }

    public static boolean isNightMode() {
        return isCustomerNightTheme();
    }

    /** The book is the one the reader was opened with (setBookInfo). */
    public static boolean isBookSupported(String id) {
        // The match is exact and case-sensitive, and a null id gives false.
        return id != null && id.equals(bookId);
    }
}
