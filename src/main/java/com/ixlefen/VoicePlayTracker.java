/*
 * Measures listening time for an audio book and reports start, segment and finish events through
 * ReadEventReporter. accumulateElapsed adds the time since lastTimestamp to listenSeconds and
 * moves lastTimestamp forward; every report, pause and stop goes through it. The first chapter
 * change after reset sends the start event, later chapter changes and spaced progress callbacks
 * send segments, and onDestroy sends the total.
 */
package com.ixlefen;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

public class VoicePlayTracker implements PlayStats {

    public String voiceKey;
    public String voicePlayType;
    public int chapterOrder;
    public boolean vipChapter;
    public boolean transfer;
    public int readCount;
    public long lastTimestamp;
    public int listenSeconds;
    public boolean firstChapter;
    public BookInfoDecorator bookInfo;
    public volatile boolean reporting;
    private boolean paused;

    public VoicePlayTracker() {
        reset();
    }

    @Override
    public void onProgress(int progress) {
        // The reporting flag keeps calls from overlapping, and progress values of 5 or below are
        // ignored.
        if (reporting || progress <= 5) {
            return;
        }
        reporting = true;
        long current = System.currentTimeMillis();
        // If lastTimestamp is 310 000 ms behind now, secondsBetween gives 310, so a segment is
        // reported and the clock restarts.
        if (secondsBetween(current, lastTimestamp) >= 300) {
            reportSegment();
        }
        reporting = false;
    }

    @Override
    public void onResume() {
        paused = false;
        lastTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        accumulateElapsed();
        paused = true;
    }

    @Override
    public void onStop() {
        accumulateElapsed();
        paused = true;
    }

    @Override
    public void onChapterChanged(@NonNull Bundle args) {
        ++readCount;

        int chapterOrder = args.getInt("chapter_order_num");
        boolean lastFirstChapter = firstChapter;
        firstChapter = false;
        // The previous chapter's segment is reported before its fields are overwritten; this is
        // skipped on the first change after reset and when the order is unchanged or not yet
        // positive.
        if (!lastFirstChapter && this.chapterOrder > 0 && this.chapterOrder != chapterOrder) {
            reportSegment();
        }
        this.chapterOrder = chapterOrder;
        vipChapter = args.getBoolean("is_vip_chapter");
        voiceKey = args.getString("voice_key");
        voicePlayType = args.getString("voice_play_type");
        transfer = args.getBoolean("is_transfer");

        // The start event is sent only after the fields are stored, so voiceKey is set; it also
        // resets lastTimestamp, which discards time before the first chapter.
        if (lastFirstChapter) {
            reportStart();
        }
    }

    public final void reportSegment() {
        if (TextUtils.isEmpty(voiceKey)) {
            return;
        }
        int seconds = accumulateElapsed();
        if (seconds == 0) {
            return;
        }

        ReadEventReporter.reportBookContinueRead(bookInfo, chapterOrder, vipChapter, voiceKey, voicePlayType, transfer, seconds);
    }

    public final void reportTotal() {
        // listenSeconds is checked before the final accumulation, so time counted only by that
        // accumulation cannot trigger a report on its own.
        if (TextUtils.isEmpty(voiceKey) || listenSeconds <= 0) {
            return;
        }
        if (!paused) {
            accumulateElapsed();
        }
        ReadEventReporter.reportBookFinishRead(bookInfo, chapterOrder, vipChapter, voiceKey, voicePlayType, transfer, readCount, listenSeconds);
    }

    public final void reportStart() {
        lastTimestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(voiceKey)) {
            return;
        }

        ReadEventReporter.reportBookStartRead(bookInfo, voiceKey, voicePlayType, transfer);
    }

    public void bindBook(@NonNull BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }

        String bookKey = bookInfo.getId();
        BaseSensorsExposureBean cache = SensorsBookInfoHelper.getBookInfo(bookKey);
        this.bookInfo = new BookInfoDecorator(cache)
                .fillBookData(bookKey, bookInfo.getTitle(), bookInfo.isAllowMonthly(), bookInfo.isAllowFree(), !bookInfo.isSerial());
    }

    public final int accumulateElapsed() {
        long current = System.currentTimeMillis();
        // a single interval counts for at most 1800 seconds
        int seconds = Math.min(secondsBetween(current, lastTimestamp), 1800);
        // With a 2500-second gap, 1800 is added and lastTimestamp moves to now, so the other 700
        // seconds are dropped.
        listenSeconds += seconds;
        lastTimestamp = current;
        return seconds;
    }

    public final int secondsBetween(long timestamp1, long timestamp2) {
        // Integer division truncates, so an 8500 ms gap gives 8; because of abs, the argument
        // order does not matter.
        return (int) (Math.abs(timestamp1 - timestamp2) / 1000);
    }

    /**
     * Called from the constructor; it restarts the clock and marks the next chapter change as the
     * first, while bookInfo and chapterOrder keep their values.
     */
    public final void reset() {
        firstChapter = true;
        readCount = 0;
        listenSeconds = 0;
        voicePlayType = null;
        voiceKey = null;
        vipChapter = false;
        transfer = false;
        reporting = false;
        lastTimestamp = System.currentTimeMillis();
    }

    public void onDestroy() {
        reportTotal();
    }
}
