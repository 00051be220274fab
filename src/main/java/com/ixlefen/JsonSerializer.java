package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * Options of one ApiService request (cache, tags, the local book it is about), handed to the
 * request as a RequestBuilder2. getInstance gives a fresh set; toJson and serialize attach the book.
 */
public class JsonSerializer implements RequestBuilder2<Object, Object> {
    public boolean cache;
    public String[] tags;
    public BookInfo book;

    public static JsonSerializer getInstance() {
        return new JsonSerializer();
    }

    public RequestBuilder2 toJson(BookInfo book) {
        return withBook(book);
    }

    public RequestBuilder2 serialize(BookInfo book) {
        return withBook(book);
    }

    @Override
    public RequestBuilder2 withCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    @Override
    public RequestBuilder2 withTags(String... tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public RequestBuilder2 withBook(BookInfo book) {
        this.book = book;
        return this;
    }
}
