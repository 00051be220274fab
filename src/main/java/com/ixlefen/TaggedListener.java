/*
 * Turns text results into index callbacks: the data string is parsed with
 * NumberFormatUtil.parseIntSafe and passed on with the tag, success flag and raw data, while code
 * is ignored.
 */
package com.ixlefen;

public class TaggedListener extends BaseTextListener {
	public final IndexListener listener;
	public String tag;

	public TaggedListener(String tag, IndexListener listener) {
		this.listener = listener;
		setTag(tag);
	}

	@Override
	public void onResult(String code, String data, boolean isSuccess) {
		if (listener != null) {
			listener.onIndexChanged(tag, NumberFormatUtil.parseIntSafe(data),isSuccess,data);
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
