/*
 * Holds the detail of one topic. The outer class wraps a DataBean and an ok flag. The DataBean
 * gathers the topic's text fields, a tag list, counters, collected and praised flags, and nested
 * data: a list of BooksBean, a UserBean and an optional VideoBean. The only derived value is
 * BooksBean.getFullCover, which builds an image address from ApiService.staticsImageBase and the
 * stored cover. Everything else returns what its setter stored, or the Java default. None of these
 * classes implements Serializable.
 */
package com.sollalix.zhuishushenqi.model.starcircle;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.List;

public class TopicDetailBean {

	private DataBean data;
	private boolean ok;

	public DataBean getData() {
		return data;
	}

	public boolean isOk() {
		return ok;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public static class DataBean {

		private List<BooksBean> books;
		/**
		 * collected and praised are booleans that default to false, and their counts (collectCount
		 * and praiseCount) are separate ints. Setting a flag here leaves the matching count
		 * unchanged, and the reverse is also true.
		 */
		private boolean collected;
		private int commentCount;
		private String content;
		private String cover;
		private String created;
		private String description;
		private boolean praised;
		private int praiseCount;
		private int shareCount;
		/**
		 * tags and books stay null when never set, which differs from an empty list.
		 */
		private List<String> tags;
		private String title;
		private String type;
		private UserBean user;
		/**
		 * video stays null when never set, so its url, cover or duration can be read only after
		 * checking it.
		 */
		private VideoBean video;
		private int viewCount;
		private String _id;
		private int collectCount;

		public List<BooksBean> getBooks() {
			return books;
		}

		public int getCollectCount() {
			return collectCount;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public String getContent() {
			return content;
		}

		public String getCover() {
			return cover;
		}

		public String getCreated() {
			return created;
		}

		public String getDescription() {
			return description;
		}

		public int getPraiseCount() {
			return praiseCount;
		}

		public int getShareCount() {
			return shareCount;
		}

		public List<String> getTags() {
			return tags;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public UserBean getUser() {
			return user;
		}

		public VideoBean getVideo() {
			return video;
		}

		public int getViewCount() {
			return viewCount;
		}

		public String get_id() {
			return _id;
		}

		public boolean isCollected() {
			return collected;
		}

		public boolean isPraised() {
			return praised;
		}

		public void setBooks(List<BooksBean> books) {
			this.books = books;
		}

		public void setCollectCount(int collectCount) {
			this.collectCount = collectCount;
		}

		public void setCollected(boolean collected) {
			this.collected = collected;
		}

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setPraiseCount(int praiseCount) {
			this.praiseCount = praiseCount;
		}

		public void setPraised(boolean praised) {
			this.praised = praised;
		}

		public void setShareCount(int shareCount) {
			this.shareCount = shareCount;
		}

		public void setTags(List<String> tags) {
			this.tags = tags;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUser(UserBean user) {
			this.user = user;
		}

		public void setVideo(VideoBean video) {
			this.video = video;
		}

		public void setViewCount(int viewCount) {
			this.viewCount = viewCount;
		}

		public void set_id(String _id) {
			this._id = _id;
		}

		public static class BooksBean {
			private String author;
			private String cat;
			private String cover;
			private int latelyFollower;
			private String title;
			private String _id;
			/**
			 * The field is named isSerial, while its accessors are isSerial() and
			 * setSerial(boolean). Code that maps by field name sees isSerial, and code that maps
			 * by accessors sees serial.
			 */
			private boolean isSerial;
			private boolean onShelve;
			private boolean allowFree;
			private boolean allowMonthly;

			public String getAuthor() {
				return author;
			}

			public String getCat() {
				return cat;
			}

			public String getCover() {
				return cover;
			}

			/**
			 * Joins ApiService.staticsImageBase, the stored cover and the suffix "-coverxxl",
			 * adding no separator. For base "B" and cover "/c.jpg" the result is
			 * "B/c.jpg-coverxxl". A null cover puts the text "null" in the middle.
			 */
			public String getFullCover() {
				return ApiService.staticsImageBase + getCover() + "-coverxxl";
			}

			public int getLatelyFollower() {
				return latelyFollower;
			}

			public String getTitle() {
				return title;
			}

			public String get_id() {
				return _id;
			}

			public boolean isAllowFree() {
				return allowFree;
			}

			public boolean isAllowMonthly() {
				return allowMonthly;
			}

			public boolean isOnShelve() {
				return onShelve;
			}

			public boolean isSerial() {
				return isSerial;
			}

			public void setAllowFree(boolean allowFree) {
				this.allowFree = allowFree;
			}

			public void setAllowMonthly(boolean allowMonthly) {
				this.allowMonthly = allowMonthly;
			}

			public void setAuthor(String author) {
				this.author = author;
			}

			public void setCat(String cat) {
				this.cat = cat;
			}

			public void setCover(String cover) {
				this.cover = cover;
			}

			public void setLatelyFollower(int latelyFollower) {
				this.latelyFollower = latelyFollower;
			}

			public void setOnShelve(boolean onShelve) {
				this.onShelve = onShelve;
			}

			/**
			 * The parameter is named serial, so the isSerial field can be assigned without
			 * "this.".
			 */
			public void setSerial(boolean serial) {
				isSerial = serial;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void set_id(String _id) {
				this._id = _id;
			}
		}

		/**
		 * The author's counters (commentCount, praiseCount, shareCount, topicCount and viewCount)
		 * are separate from the DataBean counters of the same names. Each defaults to 0 on its
		 * own.
		 */
		public static class UserBean {
			private String avatar;
			private String backgroundImage;
			private int commentCount;
			private String description;
			private String introduction;
			private String nickname;
			private int praiseCount;
			private int shareCount;
			private boolean subscribed;
			private String tag;
			private int topicCount;
			private String userId;
			private int viewCount;

			public String getAvatar() {
				return avatar;
			}

			public String getBackgroundImage() {
				return backgroundImage;
			}

			public int getCommentCount() {
				return commentCount;
			}

			public String getDescription() {
				return description;
			}

			public String getIntroduction() {
				return introduction;
			}

			public String getNickname() {
				return nickname;
			}

			public int getPraiseCount() {
				return praiseCount;
			}

			public int getShareCount() {
				return shareCount;
			}

			public String getTag() {
				return tag;
			}

			public int getTopicCount() {
				return topicCount;
			}

			public String getUserId() {
				return userId;
			}

			public int getViewCount() {
				return viewCount;
			}

			public boolean isSubscribed() {
				return subscribed;
			}

			public void setAvatar(String avatar) {
				this.avatar = avatar;
			}

			public void setBackgroundImage(String backgroundImage) {
				this.backgroundImage = backgroundImage;
			}

			public void setCommentCount(int commentCount) {
				this.commentCount = commentCount;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setIntroduction(String introduction) {
				this.introduction = introduction;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}

			public void setPraiseCount(int praiseCount) {
				this.praiseCount = praiseCount;
			}

			public void setShareCount(int shareCount) {
				this.shareCount = shareCount;
			}

			public void setSubscribed(boolean subscribed) {
				this.subscribed = subscribed;
			}

			public void setTag(String tag) {
				this.tag = tag;
			}

			public void setTopicCount(int topicCount) {
				this.topicCount = topicCount;
			}

			public void setUserId(String userId) {
				this.userId = userId;
			}

			public void setViewCount(int viewCount) {
				this.viewCount = viewCount;
			}
		}

		/**
		 * cover and url are returned as stored, with no base prefix, unlike the covers in
		 * BooksBean. duration is an int that reads 0 when unset.
		 */
		public static class VideoBean {
			private String cover;
			private int duration;
			private String url;

			public String getCover() {
				return cover;
			}

			public int getDuration() {
				return duration;
			}

			public String getUrl() {
				return url;
			}

			public void setCover(String cover) {
				this.cover = cover;
			}

			public void setDuration(int duration) {
				this.duration = duration;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}
	}
}
