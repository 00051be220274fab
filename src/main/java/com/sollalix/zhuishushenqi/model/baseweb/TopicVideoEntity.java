package com.sollalix.zhuishushenqi.model.baseweb;

public class TopicVideoEntity
{
  private String topicId;
  private String sensors;

  public String getTopicId()
  {
    return this.topicId;
  }

  public String getSensors()
  {
    return this.sensors;
  }
}
