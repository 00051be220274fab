/*
 * Adds up seconds spent reading, crediting each interval to the page being left, and asks the base
 * class to send reports. Page changes and pauses add elapsed time to failCount; onBookOpened,
 * clearCurrentPage and resetState clear parts of that state.
 */
package com.ixlefen;

public class OnlineReadTimeTracker extends ReadTimeTrackerBase {

    public static OnlineReadTimeTracker getOrCreate(OnlineReadTimeTracker tracker) {
        return tracker == null ? new OnlineReadTimeTracker() : tracker;
    }

    @Override
    public void onPageRead(String bookId, TextPage paramTbReadMark, boolean countTime) {
        // A page without text is only logged and changes no field.
        if (paramTbReadMark != null && paramTbReadMark.text != null) {
            long timestamp = System.currentTimeMillis();
            ChapterState request = ChapterState.from(bookId, paramTbReadMark);
            int secondsSpent = secondsBetween(this.lastTimeMillis, timestamp);
            // The timestamp moves on before counting, so each interval is used once, even when
            // countTime drops it.
            this.lastTimeMillis = timestamp;
            if (countTime && isValidRequest(this.lastRequest)) {
                this.failCount += clampRetryDelay(secondsSpent);
            }
            if (isServerError(this.failCount)) {
                sendPendingReport(1);
            }
            // The new page becomes lastRequest only after the interval was credited to the
            // previous one.
            this.retryCount = request.chapterIndex;
            this.lastRequest = request;
            return;
        }
        Logger2.debug("LocalReadHandler", "onPagerChange[textPage is invalid]");
    }

    @Override
    public void onPagePause() {
        long timestamp = System.currentTimeMillis();
        if (isValidRequest(this.lastRequest)) {
            this.failCount += clampRetryDelay(secondsBetween(this.lastTimeMillis, timestamp));
        }
        this.lastTimeMillis = timestamp;
        // A pause always sends with argument 2; a page change sends with 1 only when isServerError
        // accepts the total.
        sendPendingReport(2);
    }

    @Override
    public void onBookOpened(String bookId) {
        this.failCount = 0;
        this.retryCount = -1;
        this.lastRequest = null;
    }

    public void clearCurrentPage() {
        this.lastRequest = null;
    }

    /**
     * Unlike onBookOpened, this keeps retryCount.
     */
    public void resetState() {
        this.failCount = 0;
        this.lastRequest = null;
    }
}
