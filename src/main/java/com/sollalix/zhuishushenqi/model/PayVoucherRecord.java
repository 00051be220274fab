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
  }
}
