package com.sollalix.zhuishushenqi.model.baseweb;

public class SaveImageEntity
{
  private String imageValue;
  private boolean base64;
  private boolean jumpToWeChat;

  public String getImageValue()
  {
    return this.imageValue;
  }

  public boolean isBase64()
  {
    return this.base64;
  }

  public boolean isJumpToWeChat()
  {
    return this.jumpToWeChat;
  }
}
