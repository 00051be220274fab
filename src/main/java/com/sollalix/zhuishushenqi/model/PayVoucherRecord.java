package com.sollalix.zhuishushenqi.model;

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
    private String expired;
    private String created;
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

    public String getCreated()
    {
      return this.created;
    }

    public String getExpired()
    {
      return this.expired;
    }
  }
}
