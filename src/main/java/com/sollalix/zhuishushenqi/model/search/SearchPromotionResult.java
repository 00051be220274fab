/*
 * Read-only model of a search promotion response: a flag, a message and an Award describing a
 * reward by name, amount, type, image, anchor and number of days until expiry. There are no
 * setters, so values exist only as the object was populated.
 */
package com.sollalix.zhuishushenqi.model.search;

public class SearchPromotionResult {
  private int code;
  private Award data;
  private String msg;
  private boolean ok;
  public Award getData() {
    return this.data;
  }

  public String getMsg() {
    return this.msg;
  }

  public boolean isOk() {
    return this.ok;
  }

  public static class Award {
    private String anchor;
    private int expireDay;
    private String image;
    private String rewardName;
    private int rewardNum;
    private int rewardType;

    public String getAnchor() {
      return this.anchor;
    }

    public int getExpireDay() {
      return this.expireDay;
    }

    public String getImage() {
      return this.image;
    }

    public String getRewardName() {
      return this.rewardName;
    }

    public int getRewardNum() {
      return this.rewardNum;
    }

    public int getRewardType() {
      return this.rewardType;
    }
  }
}
