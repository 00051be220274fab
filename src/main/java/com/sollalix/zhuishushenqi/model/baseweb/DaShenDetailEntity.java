/*
 * Holds a topic id together with one user's id, name and icon, plus a subscribed flag. The flag is
 * a primitive boolean, so it reads false until set, while the string fields stay null. Each method
 * only reads or writes its own field.
 */
package com.sollalix.zhuishushenqi.model.baseweb;

public class DaShenDetailEntity {
    private String topicId;
    private String userId;
    private boolean subscribed;
    private String userName;
    private String userIcon;

    public String getTopicId() {
        return topicId;
    }


    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSubscribed() {
        return subscribed;
    }


    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
