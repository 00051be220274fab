/*
 * Holds one page of results with separate feeds and posts lists, an error text, and ok and last
 * flags. Each list runs Feed.handle() on its items once, on the first call to its getter.
 */
package com.sollalix.zhuishushenqi.model.feed;

import java.util.List;

public class FeedListResult {

	private String error;
	private List<Feed> feeds;
	private List<Feed> posts;
	private boolean last;
	private boolean ok;
	private boolean hasHandler = false;
	private boolean hasPostsHandler = false;

	private void handlerFeeds() {
		if (feeds != null && feeds.size() > 0) {
			for (Feed feed : feeds) {
				feed.handle();
			}
		}
	}

	private void hanlderPosts() {
		if (posts != null && posts.size() > 0) {
			for (Feed post : posts) {
				post.handle();
			}
		}
	}

	public String getError() {
		return error;
	}

	public List<Feed> getFeeds() {
		// The flag is set even when the list is null or empty, so a list assigned later through
		// setFeeds comes back without processing; getPosts works the same way.
		if (!hasHandler) {
			handlerFeeds();
			hasHandler = true;
		}
		return feeds;
	}

	public List<Feed> getPosts() {
		if (!hasPostsHandler) {
			hanlderPosts();
			hasPostsHandler = true;
		}
		return posts;
	}

	public boolean isLast() {
		return last;
	}

	public boolean isOk() {
		return ok;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setFeeds(List<Feed> feeds) {
		this.feeds = feeds;
	}

	public void setLast(boolean isLast) {
		this.last = isLast;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public void setPosts(List<Feed> posts) {
		this.posts = posts;
	}

}
