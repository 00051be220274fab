/*
 * Holds one book's download progress, keyed by book_id, and DownloadStatusRecordDao stores it with
 * one table column per field. It carries page and chapter counters, a running byte size as a long
 * and an integer status code. Fields are public and also exposed through getters and setters. Only
 * getBook_id changes what it returns, mapping a null id to an empty string.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class DownloadStatusRecord {

  public String book_id;
  public int totalDownPageCnt;
  public int totalChapterPage;
  public int curDownloadCnt;
  public int curChapterIdx;
  public int curChapterCounter;
  public long curAllFileDownSize;
  public int currentDownloadStatus;

  /**
   * The parameter order matches the DAO's columns 0–7, and readEntity relies on that order when it
   * calls this constructor by position.
   */
  public DownloadStatusRecord(String book_id, int totalDownPageCnt, int totalChapterPage,
      int curDownloadCnt, int curChapterIdx, int curChapterCounter, long curAllFileDownSize,
      int currentDownloadStatus) {
    this.book_id = book_id;
    this.totalDownPageCnt = totalDownPageCnt;
    this.totalChapterPage = totalChapterPage;
    this.curDownloadCnt = curDownloadCnt;
    this.curChapterIdx = curChapterIdx;
    this.curChapterCounter = curChapterCounter;
    this.curAllFileDownSize = curAllFileDownSize;
    this.currentDownloadStatus = currentDownloadStatus;
  }

  public DownloadStatusRecord() {
  }

  public String getBook_id() {
    // Because null becomes '', the DAO's hasKey is true for every record, and a record with no id
    // is stored under the empty-string key.
    return this.book_id == null ? "" : this.book_id;
  }

  public long getCurAllFileDownSize() {
    return this.curAllFileDownSize;
  }

  public int getCurChapterCounter() {
    return this.curChapterCounter;
  }

  public int getCurChapterIdx() {
    return this.curChapterIdx;
  }

  public int getCurDownloadCnt() {
    return this.curDownloadCnt;
  }

  public int getCurrentDownloadStatus() {
    return this.currentDownloadStatus;
  }

  public int getTotalChapterPage() {
    return this.totalChapterPage;
  }

  public int getTotalDownPageCnt() {
    return this.totalDownPageCnt;
  }

  public void setBook_id(String book_id) {
    this.book_id = book_id;
  }

  public void setCurAllFileDownSize(long curAllFileDownSize) {
    this.curAllFileDownSize = curAllFileDownSize;
  }

  public void setCurChapterCounter(int curChapterCounter) {
    this.curChapterCounter = curChapterCounter;
  }

  public void setCurChapterIdx(int curChapterIdx) {
    this.curChapterIdx = curChapterIdx;
  }

  public void setCurDownloadCnt(int curDownloadCnt) {
    this.curDownloadCnt = curDownloadCnt;
  }

  public void setCurrentDownloadStatus(int currentDownloadStatus) {
    this.currentDownloadStatus = currentDownloadStatus;
  }

  public void setTotalChapterPage(int totalChapterPage) {
    this.totalChapterPage = totalChapterPage;
  }

  public void setTotalDownPageCnt(int totalDownPageCnt) {
    this.totalDownPageCnt = totalDownPageCnt;
  }

}
