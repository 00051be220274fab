/*
 * Hands out one lazily created HTTP API helper typed with BookInfoApis, whose BaseHttpApi base
 * gets BookInfoApis.HOST as its request host; creation is rechecked under the class lock.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.api.BookInfoApis;

public class BookInfoManager extends BaseHttpApi<BookInfoApis> {
    public static BookInfoManager instance;

    public static BookInfoManager getInstance() {
        if (instance == null) {
            synchronized (BookInfoManager.class) {
                if (instance == null) {
                    instance = new BookInfoManager();
                }
            }
        }
        return instance;
    }


    @Override
    public String getRequestHost() {
        return BookInfoApis.HOST;
    }

}
