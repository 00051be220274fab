/*
 * Holds one account's data as plain mutable fields, each read and written through its own getter
 * and setter with no checks or conversion; there is no constructor, so fields never set stay at
 * null, 0 or false.
 */
package com.sollalix.zhuishushenqi.community.model;

public class BigVRecommendModel
{
    /**
     * The underscore is part of the property name, so its accessors are get_id and set_id, not
     * getId and setId.
     */
    private String _id;
    private String avatar;
    /**
     * Its getter is named getFollowStatus, not isFollowStatus, so code that expects the is-prefix
     * form for booleans will not find it.
     */
    private boolean followStatus;
    /**
     * Both counts are plain ints, so an unset count reads as 0, the same as a real zero.
     */
    private int follower;
    private int following;
    private String gender;
    private int lv;
    private String mobile;
    private String mobileNick;
    private String nickname;
    private int recType;
    private String type;

    public String getAvatar()
    {
        return this.avatar;
    }

    public boolean getFollowStatus()
    {
        return this.followStatus;
    }

    public int getFollower()
    {
        return this.follower;
    }

    public int getFollowing()
    {
        return this.following;
    }

    public String getGender()
    {
        return this.gender;
    }

    public int getLv()
    {
        return this.lv;
    }

    public String getMobile()
    {
        return this.mobile;
    }

    public String getMobileNick()
    {
        return this.mobileNick;
    }

    public String getNickname()
    {
        return this.nickname;
    }

    public int getRecType()
    {
        return this.recType;
    }

    public String getType()
    {
        return this.type;
    }

    public String get_id()
    {
        return this._id;
    }

    public void setAvatar(String paramString)
    {
        this.avatar = paramString;
    }

    public void setFollowStatus(boolean paramBoolean)
    {
        this.followStatus = paramBoolean;
    }

    public void setFollower(int paramInt)
    {
        this.follower = paramInt;
    }

    public void setFollowing(int paramInt)
    {
        this.following = paramInt;
    }

    public void setGender(String paramString)
    {
        this.gender = paramString;
    }

    public void setLv(int paramInt)
    {
        this.lv = paramInt;
    }

    public void setMobile(String paramString)
    {
        this.mobile = paramString;
    }

    public void setMobileNick(String paramString)
    {
        this.mobileNick = paramString;
    }

    public void setNickname(String paramString)
    {
        this.nickname = paramString;
    }

    public void setRecType(int paramInt)
    {
        this.recType = paramInt;
    }

    public void setType(String paramString)
    {
        this.type = paramString;
    }

    /**
     * Setters only store what they are given; null is accepted for every String field.
     */
    public void set_id(String paramString)
    {
        this._id = paramString;
    }
}
