package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Listening history of one audio book: the track reached, the position in it and when it was last played.
 */
public class AudioHistoryRecord {

    public String bookId;
    public int track;
    public long lastTime;
    public long lastRead;

    public AudioHistoryRecord() {
    }

    public AudioHistoryRecord(String bookId, int track, long lastTime, long lastRead) {
        this.bookId = bookId;
        this.track = track;
        this.lastTime = lastTime;
        this.lastRead = lastRead;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getTrack() {
        return this.track;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastRead() {
        return this.lastRead;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

}
