/*
 * Reward task settings: string ids, string amounts and an int interval. Only rewardAmount has a
 * setter, so the other fields stay null or 0 unless they are written by means other than this
 * class's methods. Two helpers convert values: the interval to milliseconds, and bonusAmount to an
 * int.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

public class H5RewardTaskEntity
{
  private String appId;
  private String appKey;
  private int awardInterval;
  private String bonusAmount;
  private String posId;
  private String promotionId;
  private String rewardAmount;
  private String title;

  public String getAppId()
  {
    return this.appId;
  }

  public String getAppKey()
  {
    return this.appKey;
  }

  public int getAwardInterval()
  {
    return this.awardInterval;
  }

  /**
   * The 1000L factor makes the product a long, so large intervals do not overflow int; for
   * example, 30 gives 30000, and 3000000 gives 3000000000, which is beyond the int range.
   */
  public long getAwardIntervalMillis()
  {
    return 1000L * this.awardInterval;
  }

  public String getBonusAmount()
  {
    return this.bonusAmount;
  }

  /**
   * "25" gives 25; null or "" gives 0 without any output; "2.5" or "abc" prints a stack trace and
   * then gives 0.
   */
  public int getBonusAmountInt()
  {
    try
    {
      if (!TextUtils.isEmpty(this.bonusAmount))
      {
        int i = Integer.parseInt(this.bonusAmount);
        return i;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  public String getPosId()
  {
    return this.posId;
  }

  public String getPromotionId()
  {
    return this.promotionId;
  }

  public String getRewardAmount()
  {
    return this.rewardAmount;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setRewardAmount(String paramString)
  {
    this.rewardAmount = paramString;
  }
}
