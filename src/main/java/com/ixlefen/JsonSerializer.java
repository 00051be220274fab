package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * Options of one ApiService request (cache, tags, the local book it is about), handed to the
 * request as a ApiRequestOptions. getInstance gives a fresh set; toJson and serialize attach the book.
 */
public class JsonSerializer implements ApiRequestOptions<Object, Object> {
    public boolean cache;
    public String[] tags;
    public BookInfo book;

    public static JsonSerializer getInstance() {
        return new JsonSerializer();
    }

    public ApiRequestOptions toJson(BookInfo book) {
        return withBook(book);
    }

    public ApiRequestOptions serialize(BookInfo book) {
        return withBook(book);
    }

    @Override
    public ApiRequestOptions withCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    @Override
    public ApiRequestOptions withTags(String... tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public ApiRequestOptions withBook(BookInfo book) {
        this.book = book;
        return this;
    }
}
