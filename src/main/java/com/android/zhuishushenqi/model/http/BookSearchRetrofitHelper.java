/*
 * Sends search autocomplete and full-search requests. Before calling mApi, both methods get a
 * defense JSON from ApiProtector and send it URL-encoded along with its MD5 digest, the user id
 * and the app channel.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BookSearchApis;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.protect.ApiProtector;
import com.ixlefen.BaseHttpApi;
import com.ixlefen.AppChannelManager;
import com.ixlefen.UserHelper;

import io.reactivex.Flowable;

public class BookSearchRetrofitHelper extends BaseHttpApi<BookSearchApis> {
    @Override
    public String getRequestHost() {
        return BookSearchApis.HOST;
    }

    /**
     * The digest is computed over the raw JSON, not the encoded text, and both come from one
     * getDefenseJson result, so they always describe the same payload.
     */
    public Flowable<SuggestCompleteRoot> getAutoComplete(String str, String bookId) {
        String json = ApiProtector.getDefenseJson();
        String encodedJson = ApiProtector.urlEncode(json);
        String md5 = ApiProtector.md5(json);
        return transformFull(this.mApi.getAutoComplete(str, "com.sollalix.zhuishushenqi.newadfree2", bookId, UserHelper.getInstance().getUserId(), encodedJson, md5, AppChannelManager.getChannel()));
    }

    /**
     * Sends the fixed string 1 as the second argument; bookId leads and str comes after the
     * package literal.
     */
    public Flowable<SearchResultRoot> getSearchBookResult(String bookId, String str) {
        String json = ApiProtector.getDefenseJson();
        String encodedJson = ApiProtector.urlEncode(json);
        String md5 = ApiProtector.md5(json);
        return transformFull(this.mApi.getSearchBookResult(bookId, "1", "com.sollalix.zhuishushenqi.newadfree2", str, UserHelper.getInstance().getUserId(), encodedJson, md5, AppChannelManager.getChannel()));
    }
}
