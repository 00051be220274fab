/*
 * Response wrapper with an ok flag, a msg string and an array of tweets typed as the nested Temp
 * class of TimelineResult. Tweets stays null until it is set.
 */
package com.sollalix.zhuishushenqi.model;

public class HotTweetResult {
    private String msg;
    private boolean ok;
    private TimelineResult.Temp[] tweets;

    public String getMsg() {
        return this.msg;
    }

    public TimelineResult.Temp[] getTweets() {
        return this.tweets;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setTweets(TimelineResult.Temp[] tweets) {
        this.tweets = tweets;
    }
}
