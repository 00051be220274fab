/*
 * Static helpers that place a text reader at a position. They find which page holds a chapter id,
 * turn a percentage into a page index, locate playing text inside a chapter, and check whether the
 * reader manager's current book matches. seekToProgress works out a page index from the percentage
 * and passes it through findChapterIndex before moving the view. isPlayingMatch needs
 * ReaderManager to have been created and returns false otherwise.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.view.TxtReaderView;

import java.util.List;

public class ReaderChapterUtils {

    // Moves the index to a neighbouring page when that page's text holds the target and the current one does not.
    public static int findChapterIndex(TxtReaderView reader, int idx, String targetChapterId) {
        TextPage page1 = reader.getPage(idx - 1);
        TextPage page = reader.getPage(idx);
        String chapTitle = page != null ? page.text : "";
        String chapTitle1 = page1 != null ? page1.text : "";
        // When page idx yields null or empty text, only the previous page is checked and the next
        // page is never consulted.
        if (TextUtils.isEmpty(chapTitle)) {
            if (!TextUtils.isEmpty(chapTitle1) && chapTitle1.contains(targetChapterId)) {
                return idx - 1;
            }
            return idx;
        }
        // The following page is tried first. Failing that, the previous and current texts are
        // joined so a target split across the page break still matches. Example: the previous page
        // ends "ch", the current page starts "ap12" and the target is "chap12", which gives idx -
        // 1.
        if (!chapTitle.contains(targetChapterId)) {
            TextPage nextPage = reader.getPage(idx + 1);
            String nextTitle = nextPage != null ? nextPage.text : "";
            if (!TextUtils.isEmpty(nextTitle) && nextTitle.contains(targetChapterId)) {
                return idx + 1;
            } else if (!TextUtils.isEmpty(chapTitle1)) {
                if ((chapTitle1 + chapTitle).contains(targetChapterId)) {
                    return idx - 1;
                }
            }
        }
        // Also reached when the current page already contains the target, so a match there keeps
        // idx.
        return idx;
    }

    public static boolean isPlayingMatch(boolean offLine, String sourceOrAuthor, String bookId) {
        if (!ReaderManager.isCreated()) {
            return false;
        }
        ReaderManager manager = ReaderManager.getInstance();
        if (offLine != manager.isOfflineMode()) {
            return false;
        }
        // Offline books compare the author or source argument and online books compare the book
        // id; a mode mismatch has already returned false.
        return offLine ? TextUtils.equals(sourceOrAuthor, manager.getBookAuthor()) : TextUtils.equals(bookId, manager.getBookIdOrEmpty());
    }

    // Position of the playing text in the chapter, or a position derived from the read percentage.
    public static int findPlayingPosition(TxtChapter chapter, ReaderOtherIntentParam intentParam) {
        if (chapter == null || intentParam == null) {
            return -1;
        }
        String content = chapter.content;
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        int start = -1;
        String playing = intentParam.getPlayingText();
        if (!TextUtils.isEmpty(playing)) {
            start = content.indexOf(playing);
        }
        // Used when there is no playing text or it is not found. Multiplying before dividing keeps
        // the result exact to the character. Example: 2000 characters at 35 percent gives 700.
        if (start < 0) {
            int percent = intentParam.getReadPercentage();
            start = content.length() * percent / 100;
        }
        return start;
    }

    public static boolean isFromSourcePage(ReaderIntentBookInfo book) {
        if (book != null) {
            ReaderOtherIntentParam param = book.mOtherIntentParam;
            if (param != null && 7 == param.getFromSourcePage()) {
                return true;
            }
        }
        return false;
    }

    public static void seekToProgress(TxtReaderView reader, TextPage cpage, String chapId, int progress) {
        if (reader == null) {
            return;
        }
        List<TextPage> pages = reader.getPages();
        // A null page list counts as zero pages, which gives a target of 0.
        int chapCount = pages != null ? pages.size() : 0;
        // Example: 40 pages at 25 percent gives index 10. At 100 percent the formula gives 40, one
        // past the last page, so it is set to 39 below.
        int targetIndex = chapCount * progress / 100;
        if (progress == 100) {
            targetIndex = chapCount - 1;
        }
        // Is -1 when there is no current page, so any found index counts as different and moves
        // the view.
        int curIndex = cpage != null ? cpage.index : -1;
        targetIndex = findChapterIndex(reader, targetIndex, chapId);
        // A negative result from findChapterIndex leaves the view as it is, and so does landing on
        // the page already shown.
        if (targetIndex >= 0) {
            if (targetIndex != curIndex) {
                reader.setCurrentIndex(targetIndex);
            }
        }
    }
}
