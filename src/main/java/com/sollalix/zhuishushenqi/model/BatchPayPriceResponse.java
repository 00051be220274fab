package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class BatchPayPriceResponse
{
  private boolean ok;
  private boolean allowVoucher;
  private BookPriceInfo.DocBean.DiscountBean bookDiscountInfo;
  private String price;
  private String realPrice;
  private List<BatchPayPriceResponse.DiscountInfoBean> discountDesc;
  private String msg;
  private boolean encryptError;
  private int discount;
  private String discountType;
  private boolean allowBeanVoucher;

  public boolean isOk()
  {
    return this.ok;
  }

  public boolean isAllowVoucher()
  {
    return this.allowVoucher;
  }

  public BookPriceInfo.DocBean.DiscountBean getBookDiscountInfo()
  {
    return this.bookDiscountInfo;
  }

  public String getPrice()
  {
    return this.price;
  }

  public String getRealPrice()
  {
    return this.realPrice;
  }

  public List<BatchPayPriceResponse.DiscountInfoBean> getDiscountDesc()
  {
    return this.discountDesc;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public boolean isEncryptError()
  {
    return this.encryptError;
  }

  public int getDiscount()
  {
    return this.discount;
  }

  public String getDiscountType()
  {
    return this.discountType;
  }

  public boolean isAllowBeanVoucher()
  {
    return this.allowBeanVoucher;
  }

  public static class DiscountInfoBean
  {
    private int type;
    private int discount;

    public int getDiscount()
    {
      return this.discount;
    }

    public int getType()
    {
      return this.type;
    }
  }
}
