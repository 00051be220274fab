/*
 * Carries a response with a string code, a message, an ok flag and a list of ActivityBean entries.
 * Each entry describes one item by id, cover, start and end time strings, a page, a priority and
 * redirect fields. Both classes are Serializable with a fixed serialVersionUID, so changing their
 * fields carelessly can stop stored instances from being read back. Some ActivityBean getters turn
 * null into an empty string, while the others return null as stored.
 */
package com.sollalix.zhuishushenqi.model.floatlayer;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class FloatLayerBean implements Serializable {
	private static final long serialVersionUID = 1405575312491538955L;
	// 当前客户端需不需要请求
	public static final String ACTIVITY_NO_START = "ACTIVITY_NO_START";// 暂无配置,无需请求
	public static final String ACTIVITY_NO_PLATFORM = "ACTIVITY_NO_PLATFORM";// 暂无配置,Platform指定平台传错，无需请求
	public static final String ACTIVITY_NO_TYPE = "ACTIVITY_NO_TYPE";// 暂无配置,type指定类型传错，无需请求

	// 无需展示
	public static final String ACTIVITY_NO = "ACTIVITY_NO";// 暂无配置,活动不存在，无需展示
	public static final String USER_UNQUALIFIED = "USER_UNQUALIFIED";// 用户无资格，无需展示

	/**
	 * This field stays null until setActivitys is called, and the getter returns the stored list
	 * itself, so callers share that list.
	 */
	private List<ActivityBean> activitys;
	private String code;
	private String msg;
	private boolean ok;

	public List<ActivityBean> getActivitys() {
		return activitys;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isOk() {
		return ok;
	}

	public void setActivitys(List<ActivityBean> list) {
		activitys = list;
	}

	public void setCode(String string) {
		code = string;
	}

	public void setMsg(String string) {
		msg = string;
	}

	public void setOk(boolean b) {
		ok = b;
	}

	public static class ActivityBean implements Serializable {
		private static final long serialVersionUID = -5904806294410034359L;

		private String _id; // 活动ID
		private String cover;// 图片链接
		private String endTime;// 活动结束时间
		private String startTime;// 活动开始时间
		private String floatLayerPage;// 浮窗触发页面
		private String partInUserPriority;// 参与用户优先级

		private String redirectTitle;// 跳转标题
		private String redirectType;// 跳转类型
		private String redirectValue;// 跳转参数

		public String getCover() {
			return cover;
		}

		public String getEndTime() {
			return endTime == null ? "" : endTime;
		}

		public String getFloatLayerPage() {
			return floatLayerPage;
		}

		public String getPartInUserPriority() {
			return partInUserPriority == null ? "" : partInUserPriority;
		}

		/**
		 * Parses the priority text to an int. Null or empty gives 0 and "5" gives 5. Text such as
		 * "abc", " 5" or "3000000000" makes parseInt throw, and that exception is caught, printed
		 * and turned into 0, so a real priority of 0 and a bad value look the same.
		 */
		public int getPartInUserPriorityIntValue() {
			if (!TextUtils.isEmpty(partInUserPriority)) {
				try {
					return Integer.parseInt(partInUserPriority);
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
			} else
				return 0;
		}

		public String getRedirectTitle() {
			return redirectTitle == null ? "" : redirectTitle;
		}

		public String getRedirectType() {
			return redirectType;
		}

		public String getRedirectValue() {
			return redirectValue;
		}

		public String getStartTime() {
			return startTime == null ? "" : startTime;
		}

		public String get_id() {
			return _id == null ? "" : _id;
		}

		public void setCover(String string) {
			cover = string;
		}

		public void setEndTime(String string) {
			endTime = string;
		}

		public void setFloatLayerPage(String string) {
			floatLayerPage = string;
		}

		public void setPartInUserPriority(String string) {
			partInUserPriority = string;
		}

		public void setRedirectTitle(String string) {
			redirectTitle = string;
		}

		public void setRedirectType(String string) {
			redirectType = string;
		}

		public void setRedirectValue(String string) {
			redirectValue = string;
		}

		public void setStartTime(String string) {
			startTime = string;
		}

		public void set_id(String string) {
			_id = string;
		}

	}
}
