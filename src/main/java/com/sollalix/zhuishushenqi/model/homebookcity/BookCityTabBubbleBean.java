/*
 * Holds an untyped code, a message, an ok flag and a list of DataBean entries, each with an id, a
 * title and a list of bubble strings.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

import java.util.List;

public class BookCityTabBubbleBean {

	private Object code;

	private List<DataBean> data;

	private String msg;

	private boolean ok;

	public Object getCode() {
		return code;
	}

	public List<DataBean> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isOk() {
		return ok;
	}

	public void setCode(Object obj) {
		this.code = obj;
	}

	public void setData(List<DataBean> list) {
		this.data = list;
	}

	public void setMsg(String str) {
		this.msg = str;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	/**
	 * Lists and strings here stay null until set, and getBubbles returns the stored list itself,
	 * not a copy.
	 */
	public static class DataBean {
		private List<String> bubbles;

		private String title;

		private String _id;

		public List<String> getBubbles() {
			return bubbles;
		}

		public String getTitle() {
			return title;
		}

		public String get_id() {
			return _id;
		}

		public void setBubbles(List<String> list) {
			this.bubbles = list;
		}

		public void setTitle(String str) {
			this.title = str;
		}

		public void set_id(String str) {
			this._id = str;
		}
	}

}
