/*
 * Pairs a chapter id with a read timestamp held as a long. CoinReadChapterRecordDao stores each
 * one as a table row.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class CoinReadChapterRecord {

    private String chapterId;
    private long readTimeSTamp;

    /**
     * Argument order matches the DAO's column order used by readEntity.
     */
    public CoinReadChapterRecord(String chapterId, long readTimeSTamp) {
        this.chapterId = chapterId;
        this.readTimeSTamp = readTimeSTamp;
    }

    public String getChapterId() {
        return chapterId;
    }

    public long getReadTimeSTamp() {
        return readTimeSTamp;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setReadTimeSTamp(long readTimeSTamp) {
        this.readTimeSTamp = readTimeSTamp;
    }

    public CoinReadChapterRecord() {
    }
}
