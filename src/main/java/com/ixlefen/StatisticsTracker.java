/*
 * Static helpers that report analytics events through EventTracker.track under fixed event names.
 * Helpers that add keys first replace a null params with EventParams.create, then write their keys
 * into that object, so a caller's params is changed in place. The plain forwarding helpers pass
 * params through as given, including null.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.comment.ReaderEndCommentHelper;

public class StatisticsTracker
{
  public static void reportLoginPageShow(EventParams params)
  {
    EventParams eventParams = params;
    if (params == null) {
      eventParams = EventParams.create();
    }
    eventParams.put("page_name", "登录页");
    ReaderEndCommentHelper helper = ReaderEndCommentHelper.INSTANCE;
    // The login source key is added only when the helper returns non-empty text; the page-show
    // event is sent either way.
    if (!helper.getLoginSource().isEmpty()) {
      eventParams.put("login_source", helper.getLoginSource());
    }
    EventTracker.track("ZSPageShow", eventParams);
  }
  
  /**
   * Forwarded unchanged, with no replacement of a null params.
   */
  public static void reportVideoFinish(EventParams params)
  {
    EventTracker.track("VideoFinishPlaying", params);
  }
  
  public static void reportVideoStart(EventParams params)
  {
    EventTracker.track("VideoStartPlaying", params);
  }
  
  public static void reportWelfareElementShow(EventParams params, String... categories)
  {
    EventParams eventParams = params;
    if (params == null) {
      eventParams = EventParams.create();
    }
    // categories must not be null. One value fills category1, and two values fill category1 and
    // category2; zero or more than two values add nothing, but the event is still sent.
    int count = categories.length;
    if (count != 1)
    {
      if (count == 2)
      {
        eventParams.put("module_category2", categories[1]);
        eventParams.put("module_category1", categories[0]);
      }
    }
    else {
      eventParams.put("module_category1", categories[0]);
    }
    EventTracker.track("WelfareElementShow", eventParams);
  }
  
  public static void trackButtonClick(EventParams params)
  {
    EventTracker.track("ZSBtnClick", params);
  }
  
  /**
   * Each of the six keys is written with exactly the value passed; trackPageShowDetail writes the
   * same keys under ZSPageShow instead.
   */
  public static void trackButtonClickDetail(EventParams params, String pageName, String pageTopItem, String pageArea, String pageTag, String awardType, String buttonName)
  {
    EventParams eventParams = params;
    if (params == null) {
      eventParams = EventParams.create();
    }
    eventParams.put("page_name", pageName);
    eventParams.put("page_top_item", pageTopItem);
    eventParams.put("page_area", pageArea);
    eventParams.put("page_tag", pageTag);
    eventParams.put("award_type", awardType);
    eventParams.put("button_name", buttonName);
    EventTracker.track("ZSBtnClick", eventParams);
  }
  
  public static void trackButtonClickLevels(EventParams params, String... categories)
  {
    // Null or empty categories send no event at all, unlike reportWelfareElementShow. Example:
    // three values set btn_click_category3, 2 and 1.
    if ((categories != null) && (categories.length != 0))
    {
      EventParams eventParams = params;
      if (params == null) {
        eventParams = EventParams.create();
      }
      // each level also fills every lower level; more than five levels sets none
      switch (categories.length)
      {
      case 5:
        eventParams.put("btn_click_category5", categories[4]);
      case 4:
        eventParams.put("btn_click_category4", categories[3]);
      case 3:
        eventParams.put("btn_click_category3", categories[2]);
      case 2:
        eventParams.put("btn_click_category2", categories[1]);
      case 1:
        eventParams.put("btn_click_category1", categories[0]);
        break;
      default:
        break;
      }
      EventTracker.track("ZSBtnClick", eventParams);
    }
  }
  
  public static void trackPageShow(EventParams params)
  {
    EventTracker.track("ZSPageShow", params);
  }
  
  public static void trackPageShowDetail(EventParams params, String pageName, String pageTopItem, String pageArea, String pageTag, String awardType, String buttonName)
  {
    EventParams eventParams = params;
    if (params == null) {
      eventParams = EventParams.create();
    }
    eventParams.put("page_name", pageName);
    eventParams.put("page_top_item", pageTopItem);
    eventParams.put("page_area", pageArea);
    eventParams.put("page_tag", pageTag);
    eventParams.put("award_type", awardType);
    eventParams.put("button_name", buttonName);
    EventTracker.track("ZSPageShow", eventParams);
  }
  
  public static void trackPageShowLevels(EventParams params, String... categories)
  {
    // Follows the same rules as trackButtonClickLevels, with page_category keys and the ZSPageShow
    // event.
    if ((categories != null) && (categories.length != 0))
    {
      EventParams eventParams = params;
      if (params == null) {
        eventParams = EventParams.create();
      }
      // each level also fills every lower level; more than five levels sets none
      switch (categories.length)
      {
      case 5:
        eventParams.put("page_category5", categories[4]);
      case 4:
        eventParams.put("page_category4", categories[3]);
      case 3:
        eventParams.put("page_category3", categories[2]);
      case 2:
        eventParams.put("page_category2", categories[1]);
      case 1:
        eventParams.put("page_category1", categories[0]);
        break;
      default:
        break;
      }
      EventTracker.track("ZSPageShow", eventParams);
    }
  }
}
