package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

public class Author implements java.io.Serializable
{
  private String _id;
  private String avatar;
  private String nickname;
  private int lv;
  private String type;
  private String gender;

  public void set_id(String _id)
  {
    this._id = _id;
  }

  public void setAvatar(String avatar)
  {
    this.avatar = avatar;
  }

  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }

  public void setLv(int lv)
  {
    this.lv = lv;
  }

  public String getScaleAvatar()
  {
    return ApiService.staticsImageBase + this.avatar + "-avatars";
  }

  public String getNickname()
  {
    return this.nickname;
  }

  public int getLv()
  {
    return this.lv;
  }

  public int getStateType()
  {
    return UserInfo.getStateType(this.type);
  }

  public String get_id()
  {
    return this._id;
  }

  public String getAvatar()
  {
    return this.avatar;
  }

  public String getType()
  {
    return this.type;
  }

  public boolean isMale()
  {
    return "male".equals(this.gender);
  }

  public boolean isCommentator()
  {
    return "commentator".equals(this.type);
  }
}
