/*
 * Holds an ok flag and one SendVoucherActivity. The activity carries an id, an int __v, a channel,
 * an int currency, start and end strings, an expiry in seconds, a minimum version string and a
 * user-type limit. Every member is a plain field read and written through accessors, with no
 * checks.
 */
package com.sollalix.zhuishushenqi.model;

public class SentVoucherRoot
{
  private SendVoucherActivity activity;
  private boolean ok;

  public SendVoucherActivity getActivity()
  {
    return this.activity;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setActivity(SendVoucherActivity paramSendVoucherActivity) {
    this.activity = paramSendVoucherActivity;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  /**
   * Static nested class, so it can be created and filled without a SentVoucherRoot.
   */
  public static class SendVoucherActivity
  {
    private int __v;
    private String _id;
    private String channel;
    private int currency;
    /**
     * start and end stay raw strings and are never parsed or compared here, so nothing checks that
     * start comes before end.
     */
    private String end;
    /**
     * Held as a long while the other numbers are ints. The value is stored exactly as given, with
     * no unit conversion.
     */
    private long expiredInSecond;
    /**
     * Kept as a string, so any version comparison is left to callers.
     */
    private String minVersion;
    private String start;
    private String userTypeLimit;

    public String getChannel()
    {
      return this.channel;
    }

    public int getCurrency()
    {
      return this.currency;
    }

    public String getEnd()
    {
      return this.end;
    }

    public long getExpiredInSecond()
    {
      return this.expiredInSecond;
    }

    public String getMinVersion()
    {
      return this.minVersion;
    }

    public String getStart()
    {
      return this.start;
    }

    public String getUserTypeLimit()
    {
      return this.userTypeLimit;
    }

    public int get__v()
    {
      return this.__v;
    }

    public String get_id()
    {
      return this._id;
    }

    public void setChannel(String paramString) {
      this.channel = paramString;
    }

    public void setCurrency(int paramInt) {
      this.currency = paramInt;
    }

    public void setEnd(String paramString) {
      this.end = paramString;
    }

    public void setExpiredInSecond(long paramLong) {
      this.expiredInSecond = paramLong;
    }

    public void setMinVersion(String paramString) {
      this.minVersion = paramString;
    }

    public void setStart(String paramString) {
      this.start = paramString;
    }

    public void setUserTypeLimit(String paramString) {
      this.userTypeLimit = paramString;
    }

    public void set__v(int paramInt) {
      this.__v = paramInt;
    }

    public void set_id(String paramString) {
      this._id = paramString;
    }
  }
}
