/*
 * Holds cashback figures as strings (amount, rate, original rate and their display texts) and is
 * Serializable. The string getters replace null with an empty string. The two float getters parse
 * the rate strings through a shared helper that falls back to 0.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import java.io.Serializable;

public class CashBack
  implements Serializable
{
  private String amount;
  private String amountText;
  private String originRate;
  private String originRateText;
  private String rate;
  private String rateText;

  /**
   * Returns 0 for null or empty input, and for text that Float.parseFloat rejects, in which case
   * it also prints the stack trace. For example, "12.5" gives 12.5f and "abc" gives 0.0f.
   */
  private static float toFloatValue(String value)
  {
    if (!TextUtils.isEmpty(value))
    {
      try
      {
        return Float.parseFloat(value);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return 0.0F;
      }
    }
    return 0.0F;
  }

  public String getAmount()
  {
    return this.amount == null ? "" : this.amount;
  }

  public String getAmountText()
  {
    return this.amountText == null ? "" : this.amountText;
  }

  public String getOriginRate()
  {
    return this.originRate == null ? "" : this.originRate;
  }

  /**
   * Reads the raw field rather than getOriginRate; a null field is still safe here because the
   * helper maps null to 0.
   */
  public float getOriginRateFloat()
  {
    return toFloatValue(this.originRate);
  }

  public String getOriginRateText()
  {
    return this.originRateText == null ? "" : this.originRateText;
  }

  public String getRate()
  {
    return this.rate == null ? "" : this.rate;
  }

  public float getRateFloat()
  {
    return toFloatValue(this.rate);
  }

  public String getRateText()
  {
    return this.rateText == null ? "" : this.rateText;
  }

  public void setAmount(String amount)
  {
    this.amount = amount;
  }

  public void setAmountText(String amountText)
  {
    this.amountText = amountText;
  }

  public void setOriginRate(String originRate)
  {
    this.originRate = originRate;
  }

  public void setOriginRateText(String originRateText)
  {
    this.originRateText = originRateText;
  }

  public void setRate(String rate)
  {
    this.rate = rate;
  }

  public void setRateText(String rateText)
  {
    this.rateText = rateText;
  }
}
