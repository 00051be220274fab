/*
 * Keeps a reader view in step with speech playback. It highlights the spoken part of the shown
 * page and runs a countdown that pauses reading and refreshes the view when that part should be
 * done. onPageChanged sets the expected key and chapter index. onChapterChanged stores the page
 * when its stamp matches that key, and onPositionChanged records the range and highlights it. View
 * and page are held weakly, timing runs on a main-looper handler, and release clears the shared
 * instance so getInstance builds a new one.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.peltario.txtreader.lib.view.TxtReaderView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class TtsReaderSync {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    public static volatile TtsReaderSync sInstance;
    public WeakReference<TextPage> chapterRef;
    /**
     * -1 means no chapter; isCurrentChapter compares pages against this value.
     */
    public int chapterIndex = -1;
    public String currentKey;
    public WeakReference<TxtReaderView> readerView;
    /**
     * Milliseconds left in the countdown; it is 0 after stopScroll and -1 after release, so
     * resumeScroll only restarts a countdown that was paused.
     */
    public long remainingMillis;
    public PageRange range;

    public Handler handler = new Handler(Looper.getMainLooper());

    public static TtsReaderSync getInstance(){
        if (sInstance == null) {
            synchronized (TtsReaderSync.class) {
                if (sInstance == null) {
                    sInstance = new TtsReaderSync();
                }
            }
        }
        return sInstance;
    }

    public static boolean hasInstance(){
        return sInstance != null;
    }

    public Runnable scrollTask = new Runnable() {


        @Override
        public void run() {
            // Each run subtracts a full second, whatever delay came before it. With 1800 ms,
            // startScroll's run leaves 800, the run 800 ms later leaves -200, and that run then
            // pauses and refreshes.
            remainingMillis -= 1000;
            if (remainingMillis > 0) {
                long delay = Math.min(remainingMillis, 1000);
                handler.postDelayed(this, delay);
            } else {
                TxtReaderView readerView = getReaderView();
                if (readerView != null) {
                    readerView.pauseReading();
                    readerView.refresh();
                }
            }
        }
    };

    public void onChapterChanged(String stamp,TextPage textPage){
        if (textPage != null && textPage.chapter != null && TextUtils.equals(currentKey, stamp)) {
            TextPage chapter = getCurrentChapter();
            if (chapter != null && chapter.chapterId != textPage.chapterId) {
                stopPaging();

            }
            setChapter(textPage);
            if (!isCurrentChapter(textPage)){
                stopPaging();
                return;
            }
            if (TextUtils.isEmpty(textPage.text)) {
                stopPaging();

                return;
            }
            showPageSegments(textPage);

        }
    }

    public static class PageRange {
        public int start;
        public int length;
    }

    public void onPageChanged(@NonNull CacheConfig config, int chapterId, String pageIndex){
        // The key that onChapterChanged must match is the extra when the config is enabled, and
        // its URL otherwise.
        currentKey = config.isEnabled() ? config.getExtra() : config.getUrl();
        int index = config.getSizeLimit();
        // A repeat call for the same index returns early, so an active countdown is not
        // interrupted.
        if (chapterIndex == index) {
            return;
        }
        stopScroll();
        chapterIndex = index;
        boolean playingMatch = ReaderChapterUtils.isPlayingMatch(config.isEnabled(), config.getExtra(), config.getUrl());
        if (!playingMatch) {

            return;
        }

        if (getReaderView() != null){
            EventData eventData = EventData.create(index, chapterId, pageIndex);
            eventData.setExtra(config.getUrl());
            eventData.setFlag(config.isEnabled());
            eventData.setAction("init");
            BusProvider.getStore().post(eventData);
        }
    }

    public void pauseReader() {
        stopPaging();
    }

    public void pauseScroll() {

        // Unlike stopScroll, this keeps remainingMillis, so resumeScroll can continue the
        // countdown.
        if (handler != null && scrollTask != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

    public void onPositionChanged(String pageIndex, int chapterId){
        updateRange(pageIndex, chapterId);
        TextPage chapter = getCurrentChapter();
        if (isCurrentChapter(chapter)) {
            showPageSegments(chapter);
        }
    }

    public void resumeScroll() {
        if (remainingMillis > 0) {
            if (handler != null && scrollTask != null) {
                handler.post(scrollTask);
            }
        }
    }

    public final void updateRange(String pageIndex, int chapterId) {

        if (range == null) {
            range = new PageRange();
        }
        range.start = chapterId;
        range.length = pageIndex != null ? pageIndex.length() : 0;
    }

    public void release() {
        reset();
        chapterIndex = -1;
        remainingMillis = -1;
        range = null;
        // Clearing the shared field makes the next getInstance call create a fresh object.
        sInstance = null;
    }

    public void setReaderView(TxtReaderView readerView) {
        clearReference(this.readerView);
        this.readerView = new WeakReference<>(readerView);
    }

    public final void stopScroll() {
        remainingMillis = 0;
        if (handler != null && scrollTask != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

    public void reset() {
        // stopPaging runs before the view reference is dropped, because it needs the view in order
        // to pause it.
        stopPaging();
        clearReference(readerView);
        clearReference(chapterRef);
        chapterRef = null;
        readerView = null;
        stopScroll();
    }

    public final void clearReference(Reference<?> ref) {
        if (ref != null) {
            ref.clear();
        }
    }

    public void stopPaging() {
        TxtReaderView readerView = getReaderView();
        if (readerView != null) {
            try {
                readerView.pauseReading();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setChapter(TextPage textChapter) {
        clearReference(this.chapterRef);
        chapterRef = new WeakReference<>(textChapter);

    }

    /**
     * Callers pass an end index as the second argument; a negative start index is skipped.
     */
    public final void showChapterSegment(int index, int length, TextPage chapter) {
        TxtReaderView readerView = getReaderView();
        if (readerView != null && chapter != null && index >= 0) {


            try {
                readerView.notifyPageChanged(index, length, chapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks one of three overlap cases between range and the page span startOffset to startOffset
     * + length; a range outside the page changes nothing, including any running countdown.
     */
    public final void showPageSegments(@NonNull TextPage textChapter) {

        if (textChapter == null) {
            return;
        }
        if (range == null) {
            return;
        }
        long pos = textChapter.startOffset;
        int pageStart = (int) pos;
        int pageEnd = (int) (pos + textChapter.length);
        String text = textChapter.text;
        int rangeLength = range.length;
        int rangeStart = Math.max(0, range.start);
        int rangeEnd = rangeStart + rangeLength;
        // Range inside the page, for example page 100 to 150 and range 120 to 148: indexes 20 to
        // 48 are highlighted, and because the page ends within 2 characters, a countdown for 28
        // characters starts.
        if (pageStart <= rangeStart && rangeEnd <= pageEnd) {

            stopScroll();
            int startIndex = rangeStart - pageStart;
            int endIndex = rangeStart + rangeLength - pageStart;
            int start = skipSpacesForward(startIndex, text);
            int end = skipSpacesBackward(endIndex, text);
            showChapterSegment(start, end, textChapter);

            if (pageEnd - rangeEnd <= 2) {
                startScroll(rangeLength);
            }
        } else if (rangeStart < pageStart && pageStart < rangeEnd && rangeEnd <= pageEnd) {
            stopScroll();
            int start = skipSpacesForward(0, text);
            int end = skipSpacesBackward(rangeEnd - pageStart, text);

            showChapterSegment(start, end, textChapter);
        } else if (pageStart <= rangeStart && rangeStart < pageEnd && pageEnd < rangeEnd) {
            stopScroll();
            int start = skipSpacesForward(rangeStart - pageStart, text);
            int end = skipSpacesBackward(pageEnd, text);

            showChapterSegment(start, end, textChapter);
            startScroll(end - start);
        }
    }

    /**
     * Skips whitespace from a start clamped to 0; for "  ab" and start 0 the result is 2. Empty
     * text returns start unchanged, even when it is negative.
     */
    public final int skipSpacesForward(int start, String text) {
        if (TextUtils.isEmpty(text)) {
            return start;
        }
        int index = Math.max(0, start);
        int result = index;
        int length = text.length();
        while (index < length && Character.isWhitespace(text.charAt(index))) {
            index++;
            result++;
        }
        return result;
    }

    /**
     * Clamps end to the last index, then steps back over whitespace; for "ab  " and end 10 the
     * result is 1, and all-whitespace text gives -1.
     */
    public final int skipSpacesBackward(int end, String text) {
        if (TextUtils.isEmpty(text)) {
            return end;
        }
        int index = Math.min(end, text.length() - 1);
        int result = index;
        while (index >= 0 && Character.isWhitespace(text.charAt(index))) {
            index--;
            result--;
        }
        return result;
    }

    public final void startScroll(int currentPageLength) {

        stopScroll();
        if (currentPageLength <= 0) {

            return;
        }
        // Per-character delay times length: 28 characters at speed 1.0 give 28 * 180 = 5040 ms.
        remainingMillis = getScrollDelay() * currentPageLength;

        handler.post(scrollTask);
    }

    /**
     * A speed below 1.0 gives 220 ms per character, 1.0 up to 1.25 gives 180, and 1.25 or more
     * gives 160.
     */
    public final long getScrollDelay() {
        float speed = SpeedManager.getInstance().getSpeed();

        if (speed < 1.0f) {
            return 220;
        } else if (speed >= 1.25f) {
            return 160;
        } else {
            return 180;
        }
    }

    public final TextPage getCurrentChapter() {
        return chapterRef != null ? chapterRef.get() : null;
    }

    public final TxtReaderView getReaderView() {
        return readerView != null ? readerView.get() : null;
    }

    public final boolean isCurrentChapter(TextPage textChapter) {
        // The page must carry a chapter whose chapterIndex equals the index set by onPageChanged.
        return textChapter != null && textChapter.chapter != null && textChapter.chapter.chapterIndex == chapterIndex;
    }
}
