/*
 * Plain mutable holder for a span's start and end positions and times, duration, timestamp, page,
 * line, row and column counts, and a byte payload.
 */
package com.ixlefen;

public class PageLayoutInfo {
	public long timestamp;
	public long startPosition;
	public int rows;
	public int columns;
	public int pageCount;
	public int lineCount;
	/**
	 * endPosition, endTime, timestamp, rows, columns, lineCount and data have setters but no
	 * getters here, so they are read through the public fields.
	 */
	public long endPosition;
	public long startTime;
	public long endTime;
	public long duration;
	public byte[] data;

	public int getPageCount() {
		return pageCount;
	}
	public long getDuration() {
		return duration;
	}
	public long getStartPosition() {
		return startPosition;
	}
	public long getStartTime() {
		return startTime;
	}
	/**
	 * Stores the caller's array reference, so later changes to that array show through.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setStartPosition(long startPosition) {
		this.startPosition = startPosition;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public void setEndPosition(long endPosition) {
		this.endPosition = endPosition;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public void setColumns(int columns) {
		this.columns = columns;
	}
}
