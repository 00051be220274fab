package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.message.MessageApis;

/** The shared client of the message requests (MessageApis). */
public class ApiProvider extends BaseHttpApi<MessageApis> {
    private static ApiProvider instance;

    public static synchronized ApiProvider getInstance() {
        if (instance == null) {
            instance = new ApiProvider();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return MessageApis.HOST;
    }
}
