/*
 * Configuration response made of a code, a msg and a data part, which wraps a
 * WelfareConfigJsonModel built from nested Serializable beans. isSuccessFul accepts only a code of
 * 200. Most numeric settings arrive as strings; parseIntValue turns them into ints, returning 0
 * for empty or unparseable text, and both NameValueBean.intValue and getSceneRate go through it.
 * getSceneRate returns the value of the first scenes entry whose name matches.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Only the nested beans implement Serializable; the outer holder does not.
 */
public class FlsAdConfigBean
{
  private int code;
  private DataBean data;
  private String msg;

  /**
   * Examples: "15" gives 15, while null, "", "1.5", "abc", " 7" (parseInt does not trim) and
   * "99999999999" (out of int range) all give 0. A real "0" cannot be told apart from a failure.
   */
  public static int parseIntValue(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      try
      {
        return Integer.parseInt(paramString);
      }
      catch (Exception localException)
      {
        return 0;
      }
    }
    return 0;
  }

  public DataBean getData()
  {
    return this.data;
  }

  /**
   * An exact match is required, so 201 or any other code counts as failure, and so does the
   * default of 0 when no code was set.
   */
  public boolean isSuccessFul()
  {
    return 200 == this.code;
  }

  public static class ActiveCopyBean
    implements Serializable
  {
    /**
     * Each bean fixes its own serialVersionUID, so compatible field changes do not stop earlier
     * serialized copies from being read.
     */
    private static final long serialVersionUID = 5632241359626468592L;
    public String clickCopy;
    public String maxGold;
    public String minGold;
    public String view;
    public String viewCopy;
  }

  public static class AdUnionRateBean
    implements Serializable
  {
    private static final long serialVersionUID = 2757966750711112691L;
    public String baiDu;
    public String csj;
    public String ylh;
  }

  public static class ClickExposureMistakeBean
    implements Serializable
  {
    private static final long serialVersionUID = 3184323445262228793L;
    public int highRate;
    public int interval;
    public String keywords;
    public int nonHighRate;
  }

  public static class DataBean
    implements Serializable
  {
    private static final long serialVersionUID = -4285623384909367123L;
    public String id;
    public FlsAdConfigBean.WelfareConfigJsonModel welfareConfigJsonModel;
  }

  public static class DownloadBean
    implements Serializable
  {
    private static final long serialVersionUID = -6457542781228890180L;
    public String clickCopy;
    public String downloadSecond;
    public String installCopy;
    public String installFailCopy;
    public String maxGold;
    public String minGold;
  }

  public static class DownloadPageBean
    implements Serializable
  {
    private static final long serialVersionUID = -490119006823714427L;
    public String baiduDpDisable;
    public String bdMaxGold;
    public String bdMinGold;
    public String clickCopy;
    public String goldCy;
    public String imgDisable;
    public String twoTaskCondition;
    public String twoTaskRate;
    public String viewCopy;
    public String viewCy;
  }

  public static class MistakeClickRateBean
    implements Serializable
  {
    private static final long serialVersionUID = -2834271218264967720L;
    public int interval;
    public int mistake;
    public int unMistake;
  }

  public static class NameValueBean
    implements Serializable
  {
    private static final long serialVersionUID = 3625895997227624041L;
    public String name;
    public String value;

    /**
     * Goes through parseIntValue, so a missing or non-numeric value reads as 0.
     */
    public int intValue()
    {
      return FlsAdConfigBean.parseIntValue(this.value);
    }
  }

  public static class WelfareConfigBean
    implements Serializable
  {
    private static final long serialVersionUID = 7945446717255790492L;
    public int taskCount;
  }

  public static class WelfareConfigJsonModel
    implements Serializable
  {
    private static final long serialVersionUID = -1352357712830684136L;
    public FlsAdConfigBean.ActiveCopyBean activeCopy;
    public FlsAdConfigBean.AdUnionRateBean adUnionRate;
    public FlsAdConfigBean.ClickExposureMistakeBean clickExposureMistake;
    public FlsAdConfigBean.DownloadBean download;
    public FlsAdConfigBean.DownloadPageBean downloadPage;
    public FlsAdConfigBean.MistakeClickRateBean mistakeClickRate;
    public List<FlsAdConfigBean.NameValueBean> scenes;
    public FlsAdConfigBean.WelfareConfigBean welfareConfig;

    /**
     * Returns 0 for an empty name or an empty scenes list. Null entries are skipped, and the first
     * matching name wins. Example: with scenes [a="30", a="50"], "a" gives 30 and "b" gives 0.
     */
    public int getSceneRate(String paramString)
    {
      if ((!TextUtils.isEmpty(paramString)) && (this.scenes != null) && (!this.scenes.isEmpty()))
      {
        Iterator localIterator = this.scenes.iterator();
        while (localIterator.hasNext())
        {
          FlsAdConfigBean.NameValueBean localNameValueBean = (FlsAdConfigBean.NameValueBean)localIterator.next();
          if ((localNameValueBean != null) && (TextUtils.equals(localNameValueBean.name, paramString)))
            return FlsAdConfigBean.parseIntValue(localNameValueBean.value);
        }
      }
      return 0;
    }
  }
}
