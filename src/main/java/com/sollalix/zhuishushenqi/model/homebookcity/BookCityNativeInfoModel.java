/*
 * Wraps an ok flag and a DataBean that groups four lists: answers, book lists, reviews and nodes
 * of type BookCityNodeDataBean. The getters hand back the stored lists themselves. Any list that
 * is never set stays null, so callers check for null before iterating.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

import com.sollalix.zhuishushenqi.model.homebookcity.more.BookCityMoreBookAnswerBean;
import com.sollalix.zhuishushenqi.model.homebookcity.more.BookCityMoreBookListBean;
import com.sollalix.zhuishushenqi.model.homebookcity.more.BookCityMoreBookReviewBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;

import java.util.List;

public class BookCityNativeInfoModel {

	private DataBean data;

	private boolean ok;

	public DataBean getData() {
		return data;
	}

	public boolean isOk() {
		return ok;
	}

	public void setData(DataBean dataBean) {
		this.data = dataBean;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public static class DataBean {
		/**
		 * Each setter replaces the whole list reference, and nothing here copies, merges or checks
		 * it, so later changes a caller makes to that list show up here.
		 */
		private List<BookCityMoreBookAnswerBean> answer;
		/** 书单信息bean类 */
		private List<BookCityMoreBookListBean> bookList;
		/** 需要展示的区域和书籍信息 */
		private List<BookCityNodeDataBean> nodes;
		/** 书评 */
		private List<BookCityMoreBookReviewBean> review;

		public List<BookCityMoreBookAnswerBean> getAnswer() {
			return answer;
		}

		public List<BookCityMoreBookListBean> getBookList() {
			return bookList;
		}

		public List<BookCityNodeDataBean> getNodes() {
			return nodes;
		}

		public List<BookCityMoreBookReviewBean> getReview() {
			return review;
		}

		public void setAnswer(List<BookCityMoreBookAnswerBean> list) {
			this.answer = list;
		}

		public void setBookList(List<BookCityMoreBookListBean> list) {
			this.bookList = list;
		}

		public void setNodes(List<BookCityNodeDataBean> list) {
			this.nodes = list;
		}

		public void setReview(List<BookCityMoreBookReviewBean> list) {
			this.review = list;
		}
	}
}
