/*
 * Models one ad response as a JsonModel tree. It has top-level display fields, an AdMaterial for
 * creative content, URL lists, Tag entries, and nested TrackingConfig, SwitchConfig, ExtraConfig
 * and AdInfo objects. Each nested type has its own fromJson. Every fromJson and getter hands the
 * instance, plus any argument, to Abeea493da710e86f057a62a687a9b222071bade0 with a fixed code.
 * Object getters cast the result, so a mismatched type shows up as ClassCastException at the
 * getter. The List casts are unchecked, so wrong element types surface only when elements are
 * used.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.ad.bean.AdSlotType;

import java.util.List;

import org.json.JSONObject;

public final class AdResponse extends JsonModel {

  public String title;
  public int width;
  public int height;
  /**
   * startTime and expireTime are longs returned by their getters without a cast, and no unit for
   * them is stated in this code.
   */
  public long startTime;
  public long expireTime;

  public AdMaterial material;

  /**
   * impressionUrls and clickUrls are plain string lists, unlike the TrackingConfig entries, which
   * wrap each event's URLs in a UrlList that also has a backup list.
   */
  public List<String> impressionUrls;
  public List<String> clickUrls;

  public List<Tag> tags;
  public List<String> downloadUrls;
  public List<String> closeUrls;

  public TrackingConfig tracking;
  public AdInfo adInfo;
  public SwitchConfig switches;
  public ExtraConfig extra;

  public final AdMaterial getMaterial() {
    return (AdMaterial) Abeea493da710e86f057a62a687a9b222071bade0.l(-11730, this, null);
  }

  public final List<String> getClickUrls() {
    return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-11729, this, null);
  }

  public final TrackingConfig getTracking() {
    return (TrackingConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-11732, this, null);
  }

  public final List<String> getImpressionUrls() {
    return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-11731, this, null);
  }

  public final List<String> getCloseUrls() {
    return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-10798, this, null);
  }

  public final List<String> getDownloadUrls() {
    return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-10797, this, null);
  }

  public final AdInfo getAdInfo() {
    return (AdInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-10800, this, null);
  }

  public final SwitchConfig getSwitches() {
    return (SwitchConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-10794, this, null);
  }

  public final ExtraConfig getExtra() {
    return (ExtraConfig) Abeea493da710e86f057a62a687a9b222071bade0.l(-10799, this, null);
  }

  public final int getWidth() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-10793, this, null);
  }

  public final int getHeight() {
    return Abeea493da710e86f057a62a687a9b222071bade0.i(-10796, this, null);
  }

  public final String getTitle() {
    return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-10795, this, null);
  }

  public final long getStartTime() {
    return Abeea493da710e86f057a62a687a9b222071bade0.j(-10790, this, null);
  }

  public final long getExpireTime() {
    return Abeea493da710e86f057a62a687a9b222071bade0.j(-10789, this, null);
  }

  public final List<Tag> getTags() {
    return (List<Tag>) Abeea493da710e86f057a62a687a9b222071bade0.l(-10792, this, null);
  }

  @Override
  public void fromJson(JSONObject jSONObject) {
    // The whole JSONObject goes to a single call, and this method's Java body assigns none of the
    // public fields, nested ones included.
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11735, this, jSONObject);
  }

  /**
   * Holds one UrlList per playback event. Only startUrls has a fixed getter; the others are
   * reached through two lookups, one keyed by AdSlotType and one by a name string, which pass
   * their key as the call argument.
   */
  public static final class TrackingConfig extends JsonModel {

    public UrlList startUrls;
    public UrlList firstQuartileUrls;
    public UrlList midpointUrls;
    public UrlList thirdQuartileUrls;
    public UrlList completeUrls;
    public UrlList pauseUrls;
    public UrlList skipUrls;
    public UrlList errorUrls;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11727, this, jSONObject);
    }

    public final UrlList getStartUrls() {
      return (UrlList) Abeea493da710e86f057a62a687a9b222071bade0.l(-11722, this, null);
    }

    /**
     * A null result casts to null without error, so callers that go on to call getUrls need a null
     * check.
     */
    public final UrlList getUrlsFor(AdSlotType item) {
      return (UrlList) Abeea493da710e86f057a62a687a9b222071bade0.l(-11725, this, item);
    }

    /**
     * The name is handed over unchanged, with no trimming or case folding in Java.
     */
    public final UrlList getUrlsByName(String name) {
      return (UrlList) Abeea493da710e86f057a62a687a9b222071bade0.l(-11728, this, name);
    }
  }

  /**
   * The switches are stored as int fields but read through boolean methods. How a stored int maps
   * to true or false is therefore decided inside the call, not by a comparison written in Java.
   */
  public static final class SwitchConfig extends JsonModel {

    public int closeEnabled;
    public int skipEnabled;
    public int muteEnabled;
    public int replayEnabled;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11742, this, jSONObject);
    }

    public final boolean isCloseEnabled() {
      return Abeea493da710e86f057a62a687a9b222071bade0.z(-11741, this, null);

    }

    public final boolean isSkipEnabled() {
      return Abeea493da710e86f057a62a687a9b222071bade0.z(-11744, this, null);
    }

    public final boolean isMuteEnabled() {
      return Abeea493da710e86f057a62a687a9b222071bade0.z(-11743, this, null);
    }

    public final boolean isReplayEnabled() {
      return Abeea493da710e86f057a62a687a9b222071bade0.z(-11738, this, null);
    }
  }

  /**
   * Both lists are public and non-final, so callers can replace them directly as well as through
   * parsing.
   */
  public static final class ExtraConfig extends JsonModel {

    public List<String> extraUrls;
    public List<String> ignoreUrls;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11737, this, jSONObject);
    }

    public final List<String> getExtraUrls() {
      return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-11740, this, null);
    }

    public final List<String> getIgnoreUrls() {
      return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-11739, this, null);
    }
  }

  /**
   * A name and value string pair, kept in the tags list of the response.
   */
  public static final class Tag extends JsonModel {

    public String name;
    public String value;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11764, this, jSONObject);
    }

    public final String getName() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11763, this, null);
    }

    public final String getValue() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11726, this, null);
    }
  }

  /**
   * Pairs a primary URL list with a backup list. Neither getter falls back to the other in Java
   * when one is empty or null.
   */
  public static final class UrlList extends JsonModel {

    public List<String> urls;
    public List<String> backupUrls;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11734, this, jSONObject);
    }

    public final List<String> getUrls() {
      return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-11733, this, null);
    }

    public final List<String> getBackupUrls() {
      return (List<String>) Abeea493da710e86f057a62a687a9b222071bade0.l(-11736, this, null);
    }
  }

  /**
   * Describes the advertised app with ten string fields, each with its own getter. Values such as
   * appSize and updateTime are kept as strings, so any numeric or date parsing is left to callers.
   */
  public static final class AdInfo extends JsonModel {

    public String adId;
    public String advertiser;
    public String appName;
    public String appVersion;
    public String developer;
    public String permissionUrl;
    public String privacyUrl;
    public String functionDesc;
    public String appSize;
    public String updateTime;

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11721, this, jSONObject);
    }

    public final String getAdId() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11724, this, null);
    }

    public final String getAdvertiser() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11723, this, null);
    }

    public final String getAppName() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11718, this, null);
    }

    public final String getAppVersion() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11717, this, null);
    }

    public final String getDeveloper() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11720, this, null);
    }

    public final String getPermissionUrl() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11719, this, null);
    }

    public final String getPrivacyUrl() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11714, this, null);
    }

    public final String getFunctionDesc() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11713, this, null);
    }

    public final String getAppSize() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11716, this, null);
    }

    public final String getUpdateTime() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11715, this, null);
    }
  }

  /**
   * Every field starts as an empty string rather than null, so a fresh, unparsed instance holds
   * non-null text in its fields. The getters return the call's result, not these fields, so
   * whether they can yield null rests on that call.
   */
  public static final class AdMaterial extends JsonModel {

    public String title = "";
    public String description = "";
    public String imageUrl = "";
    public String videoUrl = "";
    public String landingUrl = "";
    public String deepLink = "";
    public String packageName = "";

    @Override
    public void fromJson(JSONObject jSONObject) {
      Abeea493da710e86f057a62a687a9b222071bade0.v(-11772, this, jSONObject);
    }

    public final String getTitle() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11771, this, null);
    }

    public final String getDescription() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11766, this, null);
    }

    public final String getImageUrl() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11765, this, null);
    }

    public final String getVideoUrl() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11768, this, null);
    }

    public final String getLandingUrl() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11767, this, null);
    }

    public final String getDeepLink() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11762, this, null);
    }

    public final String getPackageName() {
      return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-11761, this, null);
    }
  }
}
