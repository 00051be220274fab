package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * The setters return raw RequestBuilder2, so chained calls drop the Request and Response types.
 */
public interface RequestBuilder2<Request, Response> {
    RequestBuilder2 withCache(boolean cache);


    RequestBuilder2 withTags(String... tags);

    RequestBuilder2 withBook(BookInfo localBook);
}
