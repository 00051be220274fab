/*
 * Holds a paged response: an untyped code, a message, a total count, an ok flag and a DataBean
 * with a version string and a list of TablistBean tabs. Each tab carries an alias, title, id,
 * order, tab type and edit flag. It also holds a BookCitySinglePagePromotion, whose colours are
 * resolved through that class's lazy getters.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

import java.util.List;

public class BookCityAllPagesBean {
	/**
	 * This field is declared as Object, so any value type can be stored, and callers must check
	 * its type before using it.
	 */
	private Object code;

	private DataBean data;

	private String msg;

	private int total;

	private boolean ok;

	public Object getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getTotal() {
		return total;
	}

	public boolean isOk() {
		return ok;
	}

	public void setCode(Object obj) {
		this.code = obj;
	}

	public void setData(DataBean dataBean) {
		this.data = dataBean;
	}

	public void setMsg(String str) {
		this.msg = str;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public static class DataBean {
		private List<TablistBean> tablist;

		private String version;

		public List<TablistBean> getTablist() {
			return tablist;
		}

		public String getVersion() {
			return version;
		}

		public void setTablist(List<TablistBean> tablistList) {
			this.tablist = tablistList;
		}

		public void setVersion(String str) {
			this.version = str;
		}

		/**
		 * Primitive fields are 0 or false until their setters run. Promotion stays null if it is
		 * never set, so callers need a null check or
		 * BookCitySinglePagePromotion.defaultInstance().
		 */
		public static class TablistBean {
			private String alias;

			private boolean canEdit;

			private int order;

			private BookCitySinglePagePromotion promotion;

			private int tabtype;

			private String title;

			private String _id;

			public String getAlias() {
				return alias;
			}

			public int getOrder() {
				return order;
			}

			public BookCitySinglePagePromotion getPromotion() {
				return promotion;
			}

			public int getTabtype() {
				return tabtype;
			}

			public String getTitle() {
				return title;
			}

			public String get_id() {
				return _id;
			}

			public boolean isCanEdit() {
				return canEdit;
			}

			public void setAlias(String str) {
				this.alias = str;
			}

			public void setCanEdit(boolean canEdit) {
				this.canEdit = canEdit;
			}

			public void setOrder(int order) {
				this.order = order;
			}

			public void setPromotion(BookCitySinglePagePromotion promotion) {
				this.promotion = promotion;
			}

			public void setTabtype(int tabtype) {
				this.tabtype = tabtype;
			}

			public void setTitle(String str) {
				this.title = str;
			}

			public void set_id(String str) {
				this._id = str;
			}
		}
	}
}
