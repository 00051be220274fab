/*
 * Requests the app-friends list from ContactApis.HOST, passing the base class's current token with
 * the caller's start and total. It returns the Flowable that transformFull produces from the mApi
 * call.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.ContactApis;
import com.sollalix.zhuishushenqi.model.mine.ContactFollowerModel;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

public class ContactRetrofitHelper extends BaseHttpApi<ContactApis> {

    public Flowable<ContactFollowerModel> getAppFriends(int start, int total) {
        return transformFull(mApi.getAppFriends(getCurrentToken(), start, total));
    }

    @Override
    public String getRequestHost() {
        return ContactApis.HOST;
    }
}
