/*
 * Holds string fields for avatar, nickname, gender, type and id, and int counts for exp,
 * followers, followings, tweets and lv. It also holds a double rank, three boolean flags and a
 * nested GroupingBean of four int group ids. It only stores and returns values; no getter converts
 * or checks anything.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

public class BookCityUserGroupInfo {

	private String avatar;

	private boolean bindMobile;

	/**
	 * These int counts start at 0 when not set, so 0 can mean either a real zero or a value that
	 * never arrived.
	 */
	private int exp;

	private int followers;

	private int followings;

	private String gender;

	private boolean genderChanged;

	/**
	 * This field is null until setGrouping runs, so reading a group id needs a null check here
	 * first.
	 */
	private GroupingBean grouping;

	private int lv;

	private String nickname;

	private boolean ok;

	/**
	 * Rank is kept as a double, unlike the other numbers, so fractional values survive.
	 */
	private double rank;

	private int tweets;

	private String type;

	/**
	 * The id is returned as stored, null included.
	 */
	private String _id;

	public String getAvatar() {
		return avatar;
	}

	public int getExp() {
		return exp;
	}

	public int getFollowers() {
		return followers;
	}

	public int getFollowings() {
		return followings;
	}

	public String getGender() {
		return gender;
	}

	public GroupingBean getGrouping() {
		return grouping;
	}

	public int getLv() {
		return lv;
	}

	public String getNickname() {
		return nickname;
	}

	public double getRank() {
		return rank;
	}

	public int getTweets() {
		return tweets;
	}

	public String getType() {
		return type;
	}

	public String get_id() {
		return _id;
	}

	public boolean isBindMobile() {
		return bindMobile;
	}

	public boolean isGenderChanged() {
		return genderChanged;
	}

	public boolean isOk() {
		return ok;
	}

	public void setAvatar(String str) {
		this.avatar = str;
	}

	public void setBindMobile(boolean bindMobile) {
		this.bindMobile = bindMobile;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setFollowers(int followers) {
		this.followers = followers;
	}

	public void setFollowings(int followings) {
		this.followings = followings;
	}

	public void setGender(String str) {
		this.gender = str;
	}

	public void setGenderChanged(boolean genderChanged) {
		this.genderChanged = genderChanged;
	}

	public void setGrouping(GroupingBean groupingBean) {
		this.grouping = groupingBean;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	public void setNickname(String str) {
		this.nickname = str;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public void setRank(double rank) {
		this.rank = rank;
	}

	public void setTweets(int tweets) {
		this.tweets = tweets;
	}

	public void setType(String str) {
		this.type = str;
	}

	public void set_id(String str) {
		this._id = str;
	}

	/**
	 * Holds four int group ids for levels 2 to 5, each 0 by default; the getters and setters use
	 * the underscored names as they stand.
	 */
	public static class GroupingBean {

		private int level2_group_id;

		private int level3_group_id;

		private int level4_group_id;

		private int level5_group_id;

		public int getLevel2_group_id() {
			return level2_group_id;
		}

		public int getLevel3_group_id() {
			return level3_group_id;
		}

		public int getLevel4_group_id() {
			return level4_group_id;
		}

		public int getLevel5_group_id() {
			return level5_group_id;
		}

		public void setLevel2_group_id(int level2_group_id) {
			this.level2_group_id = level2_group_id;
		}

		public void setLevel3_group_id(int level3_group_id) {
			this.level3_group_id = level3_group_id;
		}

		public void setLevel4_group_id(int level4_group_id) {
			this.level4_group_id = level4_group_id;
		}

		public void setLevel5_group_id(int level5_group_id) {
			this.level5_group_id = level5_group_id;
		}
	}
}
