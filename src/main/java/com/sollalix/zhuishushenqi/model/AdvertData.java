package com.sollalix.zhuishushenqi.model;

public class AdvertData implements java.io.Serializable
{
  public String agentIcon;
  private String _id;
  private String img;
  private String title;
  private String desc;
  private String url;
  private boolean isApk;
  private int apkSize;
  private int priority;
  private String insideLink;
  private String type;
  private String[] showAt;
  private String screenAdIcon;
  private boolean apk;
  public String adPkgName;
  public String adCorpName;
  public String adDesc;
  public int adType;
  public String adPosition;
  public String smallAppUrl;
  public String beginTime;
  public String endTime;
  public String jumpType;
  public String ownerId;
  public String productId;
  public String planId;
  public int advType;
  public String requestTime;
  public String targetPageDesc;
  public String targetPageImg;
  public String fileUrl;
  public AdvertData.AppMiitInfo appMiitInfo;

  public void set_id(String _id)
  {
    this._id = _id;
  }

  public void setImg(String img)
  {
    this.img = img;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setDesc(String desc)
  {
    this.desc = desc;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public void setIsApk(boolean isApk)
  {
    this.isApk = isApk;
  }

  public void setApkSize(int apkSize)
  {
    this.apkSize = apkSize;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public int getPriority()
  {
    return this.priority;
  }

  public void setInsideLink(String insideLink)
  {
    this.insideLink = insideLink;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void setShowAt(String[] showAt)
  {
    this.showAt = showAt;
  }

  public String[] getShowAt()
  {
    return this.showAt;
  }

  public void setScreenAdIcon(String screenAdIcon)
  {
    this.screenAdIcon = screenAdIcon;
  }

  public void setApk(boolean apk)
  {
    this.apk = apk;
  }

  public void setAdPkgName(String adPkgName)
  {
    this.adPkgName = adPkgName;
  }

  public void setAdCorpName(String adCorpName)
  {
    this.adCorpName = adCorpName;
  }

  public void setAdDesc(String adDesc)
  {
    this.adDesc = adDesc;
  }

  public boolean isApk()
  {
    return this.apk;
  }

  public String getInsideLink()
  {
    return this.insideLink;
  }

  public String getUrl()
  {
    return this.url;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getImg()
  {
    return this.img;
  }

  public String get_id()
  {
    return this._id;
  }

  /** What the law asks an app download advert to show: the app, its developer, size and links. */
  public static class AppMiitInfo
  {
    private String appName;
    private long packageSizeBytes;
    private String privacyAgreement;
    private String permissionsUrl;
    private String versionName;
    private String authorName;

    public AppMiitInfo(String appName, String authorName, long packageSizeBytes, String permissionsUrl, String privacyAgreement, String versionName)
    {
      this.appName = appName;
      this.authorName = authorName;
      this.packageSizeBytes = packageSizeBytes;
      this.permissionsUrl = permissionsUrl;
      this.privacyAgreement = privacyAgreement;
      this.versionName = versionName;
    }

    public String getAuthorName()
    {
      return this.authorName;
    }

    public String getVersionName()
    {
      return this.versionName;
    }

    public String getPermissionsUrl()
    {
      return this.permissionsUrl;
    }

    public String getPrivacyAgreement()
    {
      return this.privacyAgreement;
    }
  }

  public String getDesc()
  {
    return this.desc;
  }

  public String getAgentIcon()
  {
    return this.agentIcon;
  }
}
