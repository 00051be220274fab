/*
 * Implements BookAidApis itself by forwarding getBookAidInfo to the mApi instance and wrapping the
 * result in transformFull, so it fits wherever that interface is expected.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BookAidApis;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

public class BookAidHttpHelper extends BaseHttpApi<BookAidApis> implements BookAidApis {

    @Override
    public String getRequestHost() {
        return HOST;
    }

    @Override
    public Flowable<Object> getBookAidInfo() {
        return transformFull(mApi.getBookAidInfo());
    }
}
