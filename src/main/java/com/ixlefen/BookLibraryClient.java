package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.book.BookLibaryApis;

/** The shared client of BookLibaryApis. */
public class BookLibraryClient extends BaseHttpApi<BookLibaryApis> {
    public static BookLibraryClient instance;

    public static synchronized BookLibraryClient getInstance() {
        if (instance == null) {
            instance = new BookLibraryClient();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return BookLibaryApis.HOST;
    }
}
