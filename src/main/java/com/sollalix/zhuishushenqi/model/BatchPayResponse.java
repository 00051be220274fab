package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class BatchPayResponse
{
  private List<BatchPayResponse.ChaptersBean> data;
  private boolean ok;
  private int useCurrency;
  private int useVoucher;
  private List<BatchPayResponse.ChaptersBean> chapters;
  private boolean balanceNotEnough;
  private String code;
  private String msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public int getUseCurrency()
  {
    return this.useCurrency;
  }

  public int getUseVoucher()
  {
    return this.useVoucher;
  }

  public List<BatchPayResponse.ChaptersBean> getChapters()
  {
    return this.chapters;
  }

  public boolean isBalanceNotEnough()
  {
    return this.balanceNotEnough;
  }

  public String getCode()
  {
    return this.code;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public static class ChaptersBean
  {
    private int order;
    private String key;

    public int getOrder()
    {
      return this.order;
    }

    public String getKey()
    {
      return this.key;
    }
  }

  public List<BatchPayResponse.ChaptersBean> getData()
  {
    return this.data;
  }
}
