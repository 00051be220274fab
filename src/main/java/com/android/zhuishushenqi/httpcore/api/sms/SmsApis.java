/*
 * Declares SMS calls on the host from HostConfig.getSmsHost(): sending a code to a mobile number,
 * posting an SDK report by app name, reading the SMS config, and checking a code from the SMS SDK.
 * All four return ApiCall.
 */
package com.android.zhuishushenqi.httpcore.api.sms;

import com.sollalix.zhuishushenqi.model.SmsConfigBean;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.virtualcoin.BaseCoinBean;
import com.ixlefen.MethodLabel;
import com.ixlefen.HostConfig;
import com.ixlefen.PathParam;
import com.ixlefen.QueryParam;
import com.ixlefen.ApiCall;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.HeaderParam;

public interface SmsApis {
    public static final String HOST = HostConfig.getSmsHost();

    /**
     * Only the send call uses the third-token header; the phone number goes into the path while
     * appName, captchaType and type go in the form.
     */
    @MethodLabel("/sms/crypto/sendSms/{mobile}")
    @FormUrlEncoded
    ApiCall<BaseModel> sendCryptoSms(@HeaderParam("third-token") String thirdToken,
                                     @PathParam("mobile") String mobile,
                                     @FormField("appName") String appName,
                                     @FormField("captchaType") String captchaType,
                                     @FormField("type") String type);

    @MethodLabel("/sms/sdk/report")
    @FormUrlEncoded
    ApiCall<BaseCoinBean> smsReport(@FormField("appName") String appName);

    @GetApiPath("/sms/config")
    ApiCall<SmsConfigBean> getSmsConfig(@QueryParam("appName") String appName, @QueryParam("token") String token);

    /**
     * Mobile, zone and code travel as form fields; unlike the config read, token here is a form
     * field rather than a query parameter.
     */
    @MethodLabel("/sms/check/smsSdkCode")
    @FormUrlEncoded
    ApiCall<BaseCoinBean> checkSmsSdkCode(@FormField("mobile") String mobile,
                                          @FormField("zone") String zone,
                                          @FormField("code") String code,
                                          @FormField("token") String token);
}
