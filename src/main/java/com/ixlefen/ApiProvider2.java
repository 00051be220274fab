package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;

/** The shared client of BookHelpApis. */
public class ApiProvider2 extends BaseHttpApi<BookHelpApis> {
    public static ApiProvider2 instance;

    public static synchronized ApiProvider2 getInstance() {
        if (instance == null) {
            instance = new ApiProvider2();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return BookHelpApis.HOST;
    }
}
