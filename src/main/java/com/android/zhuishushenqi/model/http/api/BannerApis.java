/*
 * Declares the hot-feed banner endpoint. HOST is picked from ApiService.isDebugEnabled() only
 * once, when the interface is first initialised.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.feed.HotBannerBean;
import com.ixlefen.GetApiPath;

import io.reactivex.Flowable;

public interface BannerApis {

  // 调试时使用测试环境地址
  String HOST = (ApiService.isDebugEnabled())
          ? "http://api-testing.example"
          : "http://community.example";

  /**
   * 获取热门页 banner
   */
  @GetApiPath("/community/hots/banners")
  Flowable<HotBannerBean> getHotFeedBanner();
}
