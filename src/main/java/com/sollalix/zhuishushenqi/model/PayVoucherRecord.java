package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class PayVoucherRecord
{
  private boolean ok;
  private PayVoucherRecord.Voucher[] vouchers;

  public boolean isOk()
  {
    return this.ok;
  }

  public PayVoucherRecord.Voucher[] getVouchers()
  {
    return this.vouchers;
  }

  public static class Voucher
  {
    private Date expired;
    private Date created;
    private String amount;
    private String balance;
    private String from;

    public String getFrom()
    {
      return this.from;
    }

    public String getBalance()
    {
      return this.balance;
    }

    public String getAmount()
    {
      return this.amount;
    }

    public Date getCreated()
    {
      return this.created;
    }

    public Date getExpired()
    {
      return this.expired;
    }
  }
}
