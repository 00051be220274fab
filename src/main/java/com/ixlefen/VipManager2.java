package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * The listening rights of the audio player: whether the user listens without ads (VIP or an
 * earned ad-free period), the book and chapter being listened to, and the listening time a
 * reward grants.
 */
public class VipManager2 {
    private static VipManager2 instance;

    public String bookId;
    public String bookTitle;
    public int chapterNum;

    public interface ListenTimeCallback {
        void execute(long time);
    }

    public static synchronized VipManager2 getInstance() {
        if (instance == null) {
            instance = new VipManager2();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public boolean isVip() {
        return UserHelper.getInstance().isVip();
    }

    public boolean isAdFree() {
        return isVip() || RewardAdManager.isInAdFreePeriod();
    }

    public void updateChapter(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void recordLocalListen(String bookId, String bookTitle, int chapterNum) {
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.chapterNum = chapterNum;
    }

    public void recordListen(BookInfo book, int chapterNum) {
        recordLocalListen(book.getId(), book.getTitle(), chapterNum);
    }

    /** The listening time earned by count rewards (the configured reward time each). */
    public void requestListenTime(Activity activity, int count, String source, ListenTimeCallback callback) {
        long time = AdvertJudge.INSTANCE.getListenTime() * Math.max(count, 1);
        if (callback != null) {
            callback.execute(time);
        }
    }

    public void showListenTimeDialog(Activity activity, int chapterNum, String source, ListenTimeCallback callback) {
        updateChapter(chapterNum);
        requestListenTime(activity, 1, source, callback);
    }
}
