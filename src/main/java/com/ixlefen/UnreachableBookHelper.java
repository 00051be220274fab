package com.ixlefen;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * The books the app cannot offer itself: whether they are shown (once the user accepted their
 * protocol), where the browser button leads for them, and the reports of their search result and
 * page, which carry the keyword, label and position of the search click that led there.
 */
public class UnreachableBookHelper {
    private static UnreachableBookHelper instance;
    private String keyword;
    private String clickLabel;
    private String clickPosition;

    public static synchronized UnreachableBookHelper getInstance() {
        if (instance == null) {
            instance = new UnreachableBookHelper();
        }
        return instance;
    }

    public static boolean isUnreachableBookOpen() {
        return ConfigManager.getInstance().getBoolean("switch_unreachable_book_protocol", false);
    }

    /**
     * Copies text (the title to search for, or the publisher's account to contact) for the user
     * and opens the book's page, when it has one.
     */
    public void jumpToUnreachableBook(Activity activity, String text, String bookId, int bookType, String bookUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(bookId, text));
            }
        }
        if (!TextUtils.isEmpty(bookUrl)) {
            activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, text, bookUrl));
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setClickLabel(String clickLabel) {
        this.clickLabel = clickLabel;
    }

    public void setClickPosition(String clickPosition) {
        this.clickPosition = clickPosition;
    }

    /** Forgets the search click, when the page closes. */
    public void release() {
        keyword = null;
        clickLabel = null;
        clickPosition = null;
    }

    public void onBookExposed(String bookId, String searchKeyword, int position) {
        Analytics.logEvent("UnreachableBookExposure", EventParams.create()
                .putString("book_id", bookId)
                .putString("keyword", searchKeyword)
                .putInteger("position", position));
    }

    public void reportPageShow(String bookId, String title, boolean fromShelf, boolean allowExit,
            boolean noOfficialCopyright, int officialCopyright) {
        Analytics.logEvent("UnreachableBookPageShow", searchParams(bookId)
                .putString("book_name", title)
                .putBoolean("allow_exit", allowExit)
                .putBoolean("no_official_copyright", noOfficialCopyright)
                .putInteger("official_copyright", officialCopyright));
    }

    public void reportRecommendShow(String bookId, int position) {
        Analytics.logEvent("UnreachableBookRecommendShow", searchParams(bookId).putInteger("position", position));
    }

    public void reportBaiduSearchClick(String bookId) {
        Analytics.logEvent("UnreachableBookSearchClick", searchParams(bookId));
    }

    public void reportReadClick(String bookId) {
        Analytics.logEvent("UnreachableBookReadClick", searchParams(bookId));
    }

    public void reportContactEditorClick(String bookId) {
        Analytics.logEvent("UnreachableBookContactClick", searchParams(bookId));
    }

    private EventParams searchParams(String bookId) {
        return EventParams.create()
                .putString("book_id", bookId)
                .putString("keyword", keyword)
                .putString("click_label", clickLabel)
                .putString("click_position", clickPosition);
    }
}
