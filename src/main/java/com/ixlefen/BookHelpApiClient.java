package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;

/** The shared client of BookHelpApis. */
public class BookHelpApiClient extends BaseHttpApi<BookHelpApis> {
    public static BookHelpApiClient instance;

    public static synchronized BookHelpApiClient getInstance() {
        if (instance == null) {
            instance = new BookHelpApiClient();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return BookHelpApis.HOST;
    }
}
