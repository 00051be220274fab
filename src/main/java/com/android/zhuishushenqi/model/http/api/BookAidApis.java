/*
 * Declares one book-aid endpoint on the community base URL; the response is untyped, so callers
 * get a plain Object.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.ixlefen.GetApiPath;

import io.reactivex.Flowable;

public interface BookAidApis {

    String HOST = ApiService.getCommunityBaseUrl();

    /**
     * 获取荐书联权益界面数据
     */
    @GetApiPath("/bookAid/info")
    Flowable<Object> getBookAidInfo();

}
