/*
 * Declares user profile endpoints on the API host: detail info, account balance, and paged
 * following and follower lists, each sending a token.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.mine.FollowerModel;
import com.sollalix.zhuishushenqi.model.mine.FollowingModel;
import com.ixlefen.GetApiPath;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface MineApis {

  String HOST = ApiService.getApiHost();

  @GetApiPath("/user/detail-info")
  Flowable<UserInfo> getPersonMes(@QueryParam("token") String token,
                                  @QueryParam("packageName") String packageName);

  /**
   * Balance sends apkChannel as its second key where getPersonMes sends packageName.
   */
  @GetApiPath("/user/account")
  Flowable<PayBalance> getBalance(@QueryParam("token") String token,
                                  @QueryParam("apkChannel") String apkChannel);


  /**
   * userid fills the path while token still goes as a query key; paging here uses page and
   * pageSize rather than the start and limit used by the other interfaces.
   */
  @GetApiPath("/user/followings/{userid}")
  Flowable<FollowingModel> getFollowings(@PathParam("userid") String userId,
                                         @QueryParam("token") String token,
                                         @QueryParam("page") int page,
                                         @QueryParam("pageSize") int pageSize);

  /**
   * Same shape as getFollowings, differing only in path and result model.
   */
  @GetApiPath("/user/followers/{userid}")
  Flowable<FollowerModel> getFollowers(@PathParam("userid") String userId,
                                       @QueryParam("token") String token,
                                       @QueryParam("page") int page,
                                       @QueryParam("pageSize") int pageSize);
}
