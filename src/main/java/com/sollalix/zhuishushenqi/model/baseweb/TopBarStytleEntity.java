package com.sollalix.zhuishushenqi.model.baseweb;

public class TopBarStytleEntity
{
  private String color;
  private String background;
  private String back;
  private String titlePosition;

  public String getColor()
  {
    return this.color;
  }

  public String getBackground()
  {
    return this.background;
  }

  public String getBack()
  {
    return this.back;
  }

  public String getTitlePosition()
  {
    return this.titlePosition;
  }
}
