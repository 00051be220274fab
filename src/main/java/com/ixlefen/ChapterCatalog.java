/*
 * Defines a chapter catalog for a book: chapter lookup by index, cache and load checks, order keys
 * and source id. It also observes the book cache through the parent interface. The nested helper
 * fills in omitted arguments, chosen by mask bits, before it calls the real methods. It also sends
 * the observer and release calls to BookCacheObserver.ObserverHelper.
 */
package com.ixlefen;

import androidx.lifecycle.Observer;

import com.android.zhuishushenqi.module.audio.chapter.util.CommonsKt;
import com.sollalix.zhuishushenqi.model.ChapterLink;

import java.util.ArrayList;

import kotlin.contracts.ExperimentalContracts;

@ExperimentalContracts
public interface ChapterCatalog extends BookCacheObserver {
    ArrayList<ChapterLink> getChapters();

    boolean hasChapters();

    boolean containsKey(int i);

    String getChapterName(int i);

    ChapterLink getChapter(int i);

    String getOrderKey(int i, ChapterLink chapterLink, int i2);

    boolean isChapterCached(ChapterLink chapterLink, int i);

    String getSourceId();

    ArrayList<String> getChapterUrls();

    boolean isChapLoaded(int i, String str);

    int getChapterCount();

    // Static helpers for default arguments and default interface methods; mask bits mark omitted arguments.
    static final class ChapterCatalogDefaults {
        /**
         * Mask bits 1, 2 and 4 mark an omitted index, chapter and order. They are resolved in that
         * order because each default is derived from the one before. For mask 6 with index 3, the
         * chapter is getChapter(3) and the order is that chapter's getOrder(). A negative index
         * gives a null chapter and order -1.
         */
        public static String getOrderKey(ChapterCatalog this_, int i, ChapterLink chapterLink, int default_order, int mask, Object marker) {
            // A non-null marker means a super call, which cannot be served here, so it throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrderKey");
            }
            if ((mask & 1) != 0) {
                i = -1;
            }
            if ((mask & 2) != 0) {
                chapterLink = i >= 0 ? this_.getChapter(i) : null;
            }
            if ((mask & 4) != 0) {
                default_order = chapterLink != null ? chapterLink.getOrder() : -1;
            }
            return this_.getOrderKey(i, chapterLink, default_order);
        }

        /**
         * With bit 2 set, an index of -1 gives an empty string. Any other index gives the
         * URL-encoded link of its chapter, and a null chapter passes null to urlEncode.
         */
        public static boolean isChapLoaded(ChapterCatalog this_, int i, String str, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isChapLoaded");
            }
            if ((mask & 1) != 0) {
                i = -1;
            }
            if ((mask & 2) != 0) {
                if (i == -1) {
                    str = "";
                } else {
                    ChapterLink chapterLink = this_.getChapter(i);
                    str = CommonsKt.urlEncode(chapterLink != null ? chapterLink.getLink() : null);
                }
            }
            return this_.isChapLoaded(i, str);
        }

        /**
         * The four observer getters and release delegate with no logic of their own.
         */
        public static Observer<ChapBodyEvent> observeChapterUpdates(ChapterCatalog this_) {
            return BookCacheObserver.ObserverHelper.observeChapterIn(this_);
        }

        public static Observer<ChapBodyEvent> observeChapterErrors(ChapterCatalog this_) {
            return BookCacheObserver.ObserverHelper.observeBodyOut(this_);
        }

        public static Observer<ChapterKeyEvent> observeDownloadStatus(ChapterCatalog this_) {
            return BookCacheObserver.ObserverHelper.observeKeyIn(this_);
        }

        public static Observer<ChapterKeyEvent> observeDownloadErrors(ChapterCatalog this_) {
            return BookCacheObserver.ObserverHelper.observeKeyOut(this_);
        }

        public static void release(ChapterCatalog this_) {
            BookCacheObserver.ObserverHelper.syncCache(this_);
        }
    }
}
