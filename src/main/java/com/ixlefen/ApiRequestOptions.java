package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * The setters return raw ApiRequestOptions, so chained calls drop the Request and Response types.
 */
public interface ApiRequestOptions<Request, Response> {
    ApiRequestOptions withCache(boolean cache);


    ApiRequestOptions withTags(String... tags);

    ApiRequestOptions withBook(BookInfo localBook);
}
