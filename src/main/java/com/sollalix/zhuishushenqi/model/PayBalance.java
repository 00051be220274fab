package com.sollalix.zhuishushenqi.model;

public class PayBalance
{
  private boolean ok;
  private String code;
  private long monthly;
  private String expire;
  private int balance;
  private String voucherSum;
  private int voucherBalance;
  private int beanVoucherBalance;
  private boolean newUser;
  private long time;
  private boolean hasExpiredVip;
  private boolean normalVip;
  private boolean notVip;
  private boolean quickExpireVip;
  private String message;
  public String vipStatus;
  public String expiresDay;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getCode()
  {
    return this.code;
  }

  /** Whether the monthly membership runs past now (monthly is its end time). */
  public boolean isMonthly()
  {
    return this.monthly > System.currentTimeMillis();
  }

  public String getExpire()
  {
    return this.expire;
  }

  public int getBalance()
  {
    return this.balance;
  }

  public String getVoucherSum()
  {
    return this.voucherSum;
  }

  public int getVoucherBalance()
  {
    return this.voucherBalance;
  }

  public int getBeanVoucherBalance()
  {
    return this.beanVoucherBalance;
  }

  public long getMonthly()
  {
    return this.monthly;
  }

  public boolean isNewUser()
  {
    return this.newUser;
  }

  public long getTime()
  {
    return this.time;
  }

  public boolean isHasExpiredVip()
  {
    return this.hasExpiredVip;
  }

  public boolean isNormalVip()
  {
    return this.normalVip;
  }

  public boolean isNotVip()
  {
    return this.notVip;
  }

  public boolean isQuickExpireVip()
  {
    return this.quickExpireVip;
  }

  public String getMessage()
  {
    return this.message;
  }
}
