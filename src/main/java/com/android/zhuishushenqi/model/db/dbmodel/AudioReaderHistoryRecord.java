package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * History of a book read aloud: the chapter and track reached, the position in it and when it changed.
 */
public class AudioReaderHistoryRecord {

    public String bookId;
    public String chapterName;
    public int track;
    public String lastTime;
    public long updataTime;

    public AudioReaderHistoryRecord() {
    }

    public AudioReaderHistoryRecord(String bookId, String chapterName, int track, String lastTime, long updataTime) {
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.track = track;
        this.lastTime = lastTime;
        this.updataTime = updataTime;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getTrack() {
        return this.track;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    public String getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public long getUpdataTime() {
        return this.updataTime;
    }

    public void setUpdataTime(long updataTime) {
        this.updataTime = updataTime;
    }

}
