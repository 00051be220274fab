package com.sollalix.zhuishushenqi.model;

import com.ixlefen.BookCityUtils;
import com.sollalix.zhuishushenqi.api.ApiService;
import java.util.Arrays;
import java.util.Date;

public class UserInfo implements java.io.Serializable
{
  private boolean ok;
  private String nickname;
  private String userSex;
  private String code;
  private String id;
  private String avatar;
  private int lv;
  private String type;
  private long mobile;
  private String gender;
  private Date nicknameUpdated;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getNickname()
  {
    return this.nickname;
  }

  public String getUserSex()
  {
    return this.userSex;
  }

  public String getCode()
  {
    return this.code;
  }

  public String getId()
  {
    return this.id;
  }

  public String getAvatar()
  {
    return this.avatar;
  }

  public int getLv()
  {
    return this.lv;
  }

  public String getType()
  {
    return this.type;
  }

  public long getMobile()
  {
    return this.mobile;
  }

  public String getGender()
  {
    return this.gender;
  }

  public Date getNicknameUpdated()
  {
    return this.nicknameUpdated;
  }

  public int getStateType()
  {
    return getStateType(this.type);
  }

  /** Index of the user type in BookCityUtils.userRoles (the forum badge), 0 for none or unknown. */
  public static int getStateType(String type)
  {
    int index = Arrays.asList(BookCityUtils.userRoles).indexOf(type);
    return Math.max(index, 0);
  }

  /** The avatar on the statics host: size 1 small, any other size large. */
  public String getScaleAvatar(int size)
  {
    return ApiService.staticsImageBase + this.avatar + (size == 1 ? "-avatars" : "-avatarl");
  }
}
