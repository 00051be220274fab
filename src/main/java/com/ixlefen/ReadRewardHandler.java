/*
 * Accumulates reading seconds into several counters on each page turn and pause. The total is
 * reported to FreeTime, TodayReadTimeTracker and AppStats only while the network is connected and
 * the user is logged in. onBookOpened reports the previous book, then restores the total from
 * FeatureSwitch and resets the per-book counters. onPageRead adds the seconds since the previous
 * event, and onPagePause adds the trailing interval and then reports. A report zeroes the total
 * first; a failed upload adds the callback's seconds back, and a successful one clears the
 * read-task counter and notifies listeners. Either outcome posts a PostReadTimeEvent.
 */
package com.ixlefen;

import android.util.Log;

import com.sollalix.zhuishushenqi.time.FreeTime;

import kotlin.jvm.functions.Function2;

public class ReadRewardHandler extends ReadTimeTrackerBase {
    /**
     * Counted alongside the other totals but cleared only by onBookOpened and resetSession, never
     * by a report.
     */
    public int mSensorsReadDurationSec;

    /**
     * 总阅读时长
     */
    public int mTotalReadDurationSec;

    /**
     * 阅读任务累计时长，上报成功后清零
     */
    public int mTotalReadDurationForReadTask;

    /**
     * 打开书籍后的累计阅读时长，随翻页事件发送
     */
    public int mReadTotalTimeSecNotReset;

    /**
     * 打开书籍后的累计翻页阅读时长
     */
    public int mOneBookPageReadTimeSec;

    /**
     * Replaced only after onBookOpened has reported the previous book, so that final report
     * carries the old id.
     */
    public String currentBookId;

    public void reportCurrentRead(boolean fromUser, boolean fromPause) {
        reportReadTime(currentBookId, false, fromUser, fromPause);
    }

    public final void reportReadTime(final String bookId, final boolean resetValue, boolean fromUser, boolean fromPause) {
        if (mTotalReadDurationSec > 0
                && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext())
                && AccountManager.isLoggedIn()) {
            // 上报的最大值是1790
            int read = Math.min(mTotalReadDurationSec, 1790);
            Log.i("ReadGold", "上报阅读时长=" + mTotalReadDurationSec + "秒");
            // The total is zeroed before the asynchronous report, so seconds read meanwhile start
            // a new count; e.g. a stored 2000 is reported as min(2000, 1790) = 1790.
            resetReadDuration();
            FreeTime.INSTANCE.addReadTime(read, resetValue, fromPause, fromUser);
            TodayReadTimeTracker.INSTANCE.track(read);
            AppStats.INSTANCE.reportReadDuration(read, bookId, fromPause, new Function2<Boolean, Integer, Boolean>() {

                @Override
                public Boolean invoke(Boolean success, Integer time) {
                    // On failure the returned seconds are added back and persisted unless
                    // resetValue was set, as onBookOpened does, so they go out with the next
                    // report.
                    if (!success && !resetValue) {
                        addReadDuration(ReadRewardHandler.this, time);
                        FeatureSwitch.setUserReadTimeDuration(getTotalReadDuration(ReadRewardHandler.this));
                    }
                    // Success also clears the read-task counter and tells listeners how many
                    // seconds were accepted.
                    if (success) {
                        AdClickUtils.reportReadTime(time * 1L);
                        AdClickUtils.saveReadDuration(time);
                        setReadTaskDuration(ReadRewardHandler.this, 0);
                        notifyReadTimeListeners(ReadRewardHandler.this, time);
                    }
                    EventBus.getStore().post(new PostReadTimeEvent(success, resetValue, fromUser, fromPause));
                    return success;
                }
            });
        } else {
            // Offline, logged out or with nothing counted, a failed event is still posted, so
            // subscribers get an outcome from both branches.
            EventBus.getStore().post(new PostReadTimeEvent(false, resetValue, fromUser, fromPause));
        }
    }

    @Override
    public void onPageRead(String bookId, TextPage pageData, boolean documentLoaded) {
        if (pageData == null || pageData.chapter == null) return;
        ChapterState request = ChapterState.from(bookId, pageData);
        long time = System.currentTimeMillis();
        // lastTimeMillis advances even when the interval is not counted, so a later page never
        // adds a skipped interval.
        int value = secondsBetween(lastTimeMillis, time);
        lastTimeMillis = time;
        value = clampRetryDelay(value);
        boolean isSend = false;
        // Seconds count only when the document is loaded and isValidRequest accepts the previous
        // page's request.
        if (documentLoaded && isValidRequest(lastRequest)) {
            mTotalReadDurationSec += value;
            mTotalReadDurationForReadTask += value;
            mOneBookPageReadTimeSec += value;
            mReadTotalTimeSecNotReset += value;
            mSensorsReadDurationSec += value;
            FeatureSwitch.setUserReadTimeDuration(mTotalReadDurationSec);
            isSend = true;
        }
        int currentIndex = pageData.pageIndex;
        // retryCount still holds the previous chapter index here, so the event spans from that
        // chapter to the current page index.
        postReadEvent(retryCount, currentIndex, mReadTotalTimeSecNotReset);
        // Any of isDifferentCode, isServerError on the total or a listener's checkUnreported
        // triggers a report and sendPendingReport(1) before the state below is updated.
        if (isDifferentCode(request, retryCount) || isServerError(mTotalReadDurationSec) || isRewardReached()) {
            reportSession(currentBookId, false);
            sendPendingReport(1);
        }

        if (value > 0 && isSend) {
            Logger4.logInfo("ReadGold", "单页阅读时长=" + value + "秒，本次累积阅读时长=" + mTotalReadDurationSec + "秒");
            EventBus.getStore().post(new PageReadTimeEvent(value));
        }
        // The chapter index and request are saved last, so the checks above compare against the
        // previous page; onBookOpened resets them to -1 and null.
        retryCount = pageData.chapter.chapterIndex;
        lastRequest = request;
    }

    @Override
    public void onPagePause() {
        Logger2.debug("ReadRewardHandler", "onPagePause");
        try {
            long lastReadTime = System.currentTimeMillis();
            // Pause adds the trailing interval to every counter except mOneBookPageReadTimeSec, so
            // getPageReadTimeSec covers page turns only.
            if (isValidRequest(lastRequest)) {
                int duration = clampRetryDelay(secondsBetween(lastTimeMillis, lastReadTime));
                mTotalReadDurationSec += duration;
                mTotalReadDurationForReadTask += duration;
                mReadTotalTimeSecNotReset += duration;
                mSensorsReadDurationSec += duration;
            }
            Logger4.logWarn("ReadRewardHandler", "onPagePause mTotalReadDurationSec=" + mTotalReadDurationSec + ", mReadTotalTimeSecNotReset=" + mReadTotalTimeSecNotReset + ", mSensorsReadDurationSec=" + mSensorsReadDurationSec + ", mTotalReadDurationForReadTask=" + mTotalReadDurationForReadTask);
            lastTimeMillis = lastReadTime;
            FeatureSwitch.setUserReadTimeDuration(mTotalReadDurationSec);
            sendPendingReport(2);
            reportSession(currentBookId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBookOpened(String bookId) {
        try {
            lastRequest = null;
            retryCount = -1;
            // The total is restored from FeatureSwitch with the current value as default, and the
            // read-task counter starts from it.
            mTotalReadDurationSec = FeatureSwitch.getUserReadTimeDuration(mTotalReadDurationSec);
            mTotalReadDurationForReadTask = mTotalReadDurationSec;
            mReadTotalTimeSecNotReset = 0;
            mSensorsReadDurationSec = 0;
            mOneBookPageReadTimeSec = 0;
            // The previous book is reported with resetValue true before the id changes, so a
            // failed upload is not added back.
            reportSession(currentBookId, true);
            currentBookId = bookId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPageReadTimeSec() {
        return mOneBookPageReadTimeSec;
    }

    public final void notifyListeners(int reportDuration) {
        if (listeners != null && !listeners.isEmpty()) {
            for (ReadTimeCallback listener : listeners) {
                if (listener != null) {
                    listener.onReadTimeUploaded(reportDuration);
                }
            }
        }
    }

    /**
     * With no listeners this is false; otherwise it is true as soon as one listener's
     * checkUnreported accepts the current total.
     */
    public final boolean isRewardReached() {
        if (listeners != null && !listeners.isEmpty()) {
            for (ReadTimeCallback listener : listeners) {
                if (listener.checkUnreported(mTotalReadDurationSec)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void postReadEvent(int index, int newIndex, int readSeconds) {
        EventBus.getStore().post(RangeInfo.of(index, newIndex, readSeconds));
    }

    public void onRelease() {
        clearListeners();
    }

    public void resetSession() {
        lastRequest = null;
        mSensorsReadDurationSec = 0;
    }

    /**
     * Clears both the field and the copy kept through FeatureSwitch.
     */
    public void resetReadDuration() {
        mTotalReadDurationSec = 0;
        FeatureSwitch.setUserReadTimeDuration(0);
    }
    
    public final void reportSession(String bId, boolean resetReadTime) {
        reportReadTime(bId, resetReadTime, false, false);
    }

    public static ReadRewardHandler orNewHandler(ReadRewardHandler handler) {
        return handler == null ? new ReadRewardHandler() : handler;
    }

    public static int getTotalReadDuration(ReadRewardHandler handler) {
        return handler.mTotalReadDurationSec;
    }

    /**
     * These static helpers let the anonymous report callback update this handler; addReadDuration
     * returns the new total.
     */
    public static int addReadDuration(ReadRewardHandler handler, int secs) {
        return handler.mTotalReadDurationSec += secs;
    }

    public static int setReadTaskDuration(ReadRewardHandler handler, int secs) {
        return handler.mTotalReadDurationForReadTask = secs;
    }

    public static void notifyReadTimeListeners(ReadRewardHandler handler, int secs) {
        handler.notifyListeners(secs);
    }


}
