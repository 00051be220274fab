/*
 * Builds analytics parameters for the video post detail page under the discovery category and
 * sends them to one of two trackers. StatisticsTracker gets button clicks and video start or
 * finish; SensorsEventTracker gets page show, post show and stay-time events. Each post method
 * returns silently when the bean or its data is missing, and reads user id, nickname, post id,
 * title and video duration with null fallbacks. Post show and stay time share the same source
 * logic, which merges an exposure bean cached under the post id with the caller's fromInfo map.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.talvavan.analysis.sensors.model.SensorsActivityShowBean;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;

import java.util.Map;

public class DashenAnalytics {


  /**
   * Takes the post data directly, while trackVideoPostClick sends the same fields but unwraps them
   * from the outer bean; the user id is null when the post has no user.
   */
  public static void trackPostClick(String btnName, TopicDetailBean.DataBean data) {
    if (data == null) {
      return;
    }
    EventParams builder = EventParams.create();
    builder.put("btn_click_category1",
        "发现");
    builder.put("btn_click_category2", "视频帖子详情页");
    builder.put("btn_click_category3", btnName);

    builder.put("dashen_id", data.getUser() == null ? null : data.getUser().getUserId());
    builder.put("post_id", data.get_id());
    builder.put("dashen_post_type", "视频");
    StatisticsTracker.trackButtonClick(builder);
  }


  /**
   * Same click event as trackPostClick, but returns early when either the bean or its data is
   * null.
   */
  public static void trackVideoPostClick(String btnName, TopicDetailBean item) {
    if (item == null || item.getData() == null) {
      return;
    }

    TopicDetailBean.DataBean data = item.getData();


    EventParams builder = EventParams.create();
    builder.put("btn_click_category1", "发现");
    builder.put("btn_click_category2", "视频帖子详情页");
    builder.put("btn_click_category3", btnName);

    builder.put("dashen_id", data.getUser() == null ? null : data.getUser().getUserId());
    builder.put("post_id", data.get_id());
    builder.put("dashen_post_type", "视频");
    StatisticsTracker.trackButtonClick(builder);

  }

  /**
   * Generic click with only two category levels; no post or user fields are added and no argument
   * is checked for null.
   */
  public static void trackClick(String btnName, String categoryName2) {
    EventParams builder = EventParams.create();

    builder.put("btn_click_category1", btnName);
    builder.put("btn_click_category2", categoryName2);
    StatisticsTracker.trackButtonClick(builder);
  }


  /******************************** 大神埋点*************************************************/


  /**
   * 大神 停留时长
   */
  public static void trackContinueShow(Map fromInfo,TopicDetailBean bean, long startTime) {
    if (bean == null || bean.getData() == null) {
      return;
    }

    TopicDetailBean.DataBean data = bean.getData();
    try {
      EventParams params = EventParams.create();

      // When an exposure bean of the activity type is cached under this post id, source level one
      // gets a fixed label and level two gets that bean's first activity category.
      BaseSensorsExposureBean fromMemory = SensorsBookInfoHelper.getFromMemory(data.get_id());
      if (fromMemory instanceof SensorsActivityShowBean) {
        String activity_category1 = ((SensorsActivityShowBean) fromMemory).getActivity_category1();
        params.putString("dashen_content_source1", "运营资源位");
        params.putString("dashen_content_source2", activity_category1);
      }

      // A non-empty fromInfo map supplies all four source levels and is put after the cached
      // values, so its entries are the last ones written for levels one and two; a null or empty
      // map leaves the cached ones alone.
      if(fromInfo!= null&& fromInfo.size() != 0){
        params.put("dashen_content_source1", fromInfo.get("dashen_content_source1"));
        params.put("dashen_content_source2", fromInfo.get("dashen_content_source2"));
        params.put("dashen_content_source3", fromInfo.get("dashen_content_source3"));
        params.put("dashen_content_source4", fromInfo.get("dashen_content_source4"));
      }

      params.put("dashen_id", data.getUser() == null ? null : data.getUser().getUserId());
      params.put("dashen_name", data.getUser() == null ? null : data.getUser().getNickname());
      params.put("dashen_post_id", data.get_id());
      params.put("dashen_post_name", data.getTitle());
      params.put("video_total_time",
              data.getVideo() == null ? 0 : data.getVideo().getDuration());
      params.put("dashen_post_type", "视频");
      // startTime is taken as seconds since the epoch because it is subtracted from the current
      // time in seconds; for example, a start 75 seconds ago gives visit_time 75.
      params.put("visit_time", (int) (System.currentTimeMillis() / 1000 - startTime));
      SensorsEventTracker.track("DashenPageContinueShow", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 大神 指定帖子曝光
   */
  public static void trackPostShow(Map fromInfo,TopicDetailBean bean) {

    if (bean == null || bean.getData() == null) {
      return;
    }
    // The page show event goes out before the post show, and it is sent even if building the post
    // parameters later fails.
    trackPageShow();


    TopicDetailBean.DataBean data = bean.getData();

    try {
      EventParams params = EventParams.create();
      BaseSensorsExposureBean fromMemory = SensorsBookInfoHelper.getFromMemory(data.get_id());
      if (fromMemory instanceof SensorsActivityShowBean) {
        String activity_category1 = ((SensorsActivityShowBean) fromMemory).getActivity_category1();
        params.putString("dashen_content_source1", "运营资源位");
        params.putString("dashen_content_source2", activity_category1);
      }

      if(fromInfo!= null&& fromInfo.size() != 0){
        params.put("dashen_content_source1", fromInfo.get("dashen_content_source1"));
        params.put("dashen_content_source2", fromInfo.get("dashen_content_source2"));
        params.put("dashen_content_source3", fromInfo.get("dashen_content_source3"));
        params.put("dashen_content_source4", fromInfo.get("dashen_content_source4"));
      }

      params.put("dashen_id", data.getUser() == null ? null : data.getUser().getUserId());
      params.put("dashen_name", data.getUser() == null ? null : data.getUser().getNickname());
      params.put("dashen_post_id", data.get_id());
      params.put("dashen_post_name", data.getTitle());
      params.put("dashen_post_type", "视频");
      SensorsEventTracker.track("DashenPostShow", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 贴子页面 曝光
   */
  public static void trackPageShow() {
    // Uses fixed page categories only, so it needs no post data.
    EventParams params = EventParams.create();
    params.putString("page_category1", "发现");
    params.putString("page_category2", "视频帖子详情页");
    SensorsEventTracker.track("ZSPageShow", params);
  }

  /**
   * 视频播放完成
   */
  public static void trackPlayEnd(TopicDetailBean topicDetailBean, Boolean is_finish_playing,
      int playedTime) {
    if (topicDetailBean == null || topicDetailBean.getData() == null) {
      return;
    }
    TopicDetailBean.DataBean item = topicDetailBean.getData();
    TopicDetailBean.DataBean.UserBean user = item.getUser();
    TopicDetailBean.DataBean.VideoBean video = item.getVideo();

    String dashen_id = user == null ? null : user.getUserId();
    String postId = item.get_id();
    // A post without video reports a total time of 0, and that 0 also becomes the playing time
    // when the finish flag is TRUE.
    int video_total_time = video == null ? 0 : video.getDuration();

    // The playing time is the full duration only when is_finish_playing is TRUE, otherwise
    // playedTime; a 120-second video played for 95 seconds reports 120 if finished and 95 if not.
    int real_playing_time = is_finish_playing != null && is_finish_playing ? video_total_time
        : playedTime;
    EventParams params = EventParams.create()
      .putString("dashen_id", dashen_id)
      .putString("post_id", postId)
      .putInt("video_total_time", video_total_time)
      .putBoolean("is_finish_playing", is_finish_playing)
      .putInt("real_playing_time", real_playing_time);

    StatisticsTracker.reportVideoFinish(params);
  }

  /**
   * 视频播放开始
   */
  public static void trackPlayStart(TopicDetailBean topicDetailBean) {
    if (topicDetailBean == null || topicDetailBean.getData() == null) {
      return;
    }
    TopicDetailBean.DataBean item = topicDetailBean.getData();
    TopicDetailBean.DataBean.UserBean user = item.getUser();
    TopicDetailBean.DataBean.VideoBean video = item.getVideo();
    String dashen_id = user == null ? null : user.getUserId();
    String postId = item.get_id();
    int video_total_time = video == null ? 0 : video.getDuration();


    EventParams params = EventParams.create()
      .putString("dashen_id", dashen_id)
      .putString("post_id", postId)
      .putInt("video_total_time", video_total_time);

    StatisticsTracker.reportVideoStart(params);
  }
}
