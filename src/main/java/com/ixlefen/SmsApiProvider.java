package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.sms.SmsApis;

/** The shared client of SmsApis. */
public class SmsApiProvider extends BaseHttpApi<SmsApis> {
    public static SmsApiProvider instance;

    public static synchronized SmsApiProvider getInstance() {
        if (instance == null) {
            instance = new SmsApiProvider();
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return SmsApis.HOST;
    }
}
