/*
 * Holds one exposure of a book: its id, a position and the exposure time. It has plain getters and
 * setters and a toString that prints all three values.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class BookReadExposureRecord {
    private String bookId;
    private long exposureTimeStump;
    /**
     * position is -1 until it is set; the no-arg constructor leaves it there, and the
     * three-argument constructor overwrites it.
     */
    private int position = -1;

    public BookReadExposureRecord(String bookId, int position, long exposureTimeStump) {
        this.bookId = bookId;
        this.position = position;
        this.exposureTimeStump = exposureTimeStump;
    }

    public BookReadExposureRecord() {
    }

    public String getBookId() {
        return this.bookId;
    }

    public long getExposureTimeStump() {
        return this.exposureTimeStump;
    }

    public int getPosition() {
        return this.position;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setExposureTimeStump(long exposureTimeStump) {
        this.exposureTimeStump = exposureTimeStump;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // bookId is quoted in the output, so a null id prints as 'null'.
        return "BookReadExposureRecord{bookId='" + this.bookId + "', position=" + this.position + ", exposureTimeStump=" + this.exposureTimeStump + '}';
    }
}
