package com.sollalix.zhuishushenqi.model.networkdiagnosis;

import java.util.List;

public class PublicNetworkBean
{
  private List<PublicNetworkBean.DomainBean> domain;

  public List<PublicNetworkBean.DomainBean> getDomain()
  {
    return this.domain;
  }

  public static class DomainBean
  {
    private String value;
    private String key;

    public String getKey()
    {
      return this.key;
    }

    public String getValue()
    {
      return this.value;
    }
  }
}
