/*
 * Declares one endpoint on the API host that lists in-app friends, identified by token and paged
 * by start and limit ints.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.mine.ContactFollowerModel;
import com.ixlefen.GetApiPath;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface ContactApis {

    String HOST = ApiService.getApiHost();

    @GetApiPath("/user/contacts/friends")
    Flowable<ContactFollowerModel> getAppFriends(@QueryParam("token") String token,
                                                 @QueryParam("start") int start,
                                                 @QueryParam("limit") int limit);
}
