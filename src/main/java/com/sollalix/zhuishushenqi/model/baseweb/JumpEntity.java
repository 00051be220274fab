package com.sollalix.zhuishushenqi.model.baseweb;

import com.sollalix.zhuishushenqi.reader.txtreader.turntable.data.TurntableReaderTask;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;

public class JumpEntity
{
  private String id;
  private H5BookExposureBean sensors;
  private String title;
  private String[] operate;
  private String source;
  private String code;
  private String pageType;
  private TurntableReaderTask turntableReaderTask;
  private String keyword;
  private String mobile;
  private String link;
  private String topicId;
  private boolean transparentTitle;
  private int pageStyle;
  private String jumpType;

  public String getId()
  {
    return this.id;
  }

  public H5BookExposureBean getSensors()
  {
    return this.sensors;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String[] getOperate()
  {
    return this.operate;
  }

  public String getSource()
  {
    return this.source;
  }

  public String getCode()
  {
    return this.code;
  }

  public String getPageType()
  {
    return this.pageType;
  }

  public TurntableReaderTask getTurntableReaderTask()
  {
    return this.turntableReaderTask;
  }

  public String getKeyword()
  {
    return this.keyword;
  }

  public String getMobile()
  {
    return this.mobile;
  }

  public String getLink()
  {
    return this.link;
  }

  public String getTopicId()
  {
    return this.topicId;
  }

  public boolean isTransparentTitle()
  {
    return this.transparentTitle;
  }

  public int getPageStyle()
  {
    return this.pageStyle;
  }

  public String getJumpType()
  {
    return this.jumpType;
  }
}
