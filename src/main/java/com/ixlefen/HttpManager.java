package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.message.MessageCommentApis;

/** The one client for the comment-posting requests on the main API host. */
public class HttpManager extends BaseHttpApi<MessageCommentApis> {
    private static HttpManager instance;

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return MessageCommentApis.HOST;
    }
}
