/*
 * Holds a text with a vote count and orders votes by ascending count.
 */
package com.sollalix.zhuishushenqi.model;

public class Vote implements Comparable<Vote> {

	private String Content;
	private int Count;

	public String getContent() {
		return Content;
	}

	public int getCount() {
		return Count;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCount(int count) {
		Count = count;
	}

	/**
	 * Returns this count minus the other's: 3 against 5 gives -2, so the entry with 3 sorts first.
	 */
	@Override
	public int compareTo(Vote vote) {
		return this.getCount()-vote.getCount();
	}

}
