/*
 * Declares one annotated request that fetches the given URL and emits its raw response body as an
 * Observable.
 */
package com.sollalix.zhuishushenqi.adcenter.http.download;

import com.ixlefen.GetApiPath;
import com.ixlefen.MethodMarker;
import com.ixlefen.UrlParam;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface DownloadService {

    @GetApiPath
    @MethodMarker
    Observable<ResponseBody> download(@UrlParam String url);
}
