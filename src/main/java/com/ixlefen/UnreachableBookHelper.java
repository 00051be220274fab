package com.ixlefen;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * The books the app cannot offer itself: whether they are shown (once the user accepted their
 * protocol), and where the browser button leads for them.
 */
public class UnreachableBookHelper {
    private static UnreachableBookHelper instance;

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
}
