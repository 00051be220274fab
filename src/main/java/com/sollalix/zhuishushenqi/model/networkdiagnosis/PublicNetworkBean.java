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
  }
}
