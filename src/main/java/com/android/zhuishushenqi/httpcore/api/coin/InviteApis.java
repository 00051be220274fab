/*
 * Posts token, code and extData as form fields to /invite/bind on a fixed literal host, returning
 * an RxJava Flowable of InviteBindBean.
 */
package com.android.zhuishushenqi.httpcore.api.coin;

import com.sollalix.zhuishushenqi.model.virtualcoin.InviteBindBean;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.MethodLabel;
import com.ixlefen.FormField;

import io.reactivex.Flowable;

public interface InviteApis {
    public static final String HOST = "https://activitynew.reader.example";

    @MethodLabel("/invite/bind")
    @FormUrlEncoded
    Flowable<InviteBindBean> postInviteBind(@FormField("token") String token, @FormField("code") String code, @FormField("extData") String extData);
}
