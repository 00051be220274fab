/*
 * Declares the coin-conversion endpoints. Reads of records, amounts, user state and withdrawal
 * levels go through query parameters. Bind and withdraw requests send their whole payload as one
 * ApiBody object, and every method returns an RxJava Flowable.
 */
package com.android.zhuishushenqi.httpcore.api.coin;

import com.sollalix.zhuishushenqi.model.UserBindInfo;
import com.sollalix.zhuishushenqi.model.UserBindResult;
import com.sollalix.zhuishushenqi.model.WithdrawInfo;
import com.sollalix.zhuishushenqi.model.WithdrawResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertNumBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertRecordsBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertUserResult;
import com.sollalix.zhuishushenqi.model.virtualcoin.WithDrawListBean;
import com.ixlefen.ApiBody;
import com.ixlefen.GetApiPath;
import com.ixlefen.MethodLabel;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface ConvertApis {

    /**
     * This is a string literal, so it is a compile-time constant, and the compiler copies it into
     * any class that reads it.
     */
    public static final String HOST = "https://convert.reader.example";

    /**
     * Paged by the page and pageSize int query parameters, alongside token and b-zssq.
     */
    @GetApiPath("/convert/records")
    Flowable<ConvertRecordsBean> getConvertRecords(@QueryParam("token") String token, @QueryParam("b-zssq") String bZssq, @QueryParam("page") int page, @QueryParam("pageSize") int pageSize);

    @GetApiPath("/convert/num")
    Flowable<ConvertNumBean> getConvertNum(@QueryParam("token") String token, @QueryParam("sm") String sm);

    @GetApiPath("/convert/user")
    Flowable<ConvertUserResult> getConvertUser(@QueryParam("token") String token, @QueryParam("packageName") String packageName);

    @GetApiPath("/convert/level")
    Flowable<WithDrawListBean> getWithDrawList(@QueryParam("token") String token, @QueryParam("sm") String sm);

    /**
     * Neither bind nor withdraw takes a separate token argument; each sends only its ApiBody
     * object.
     */
    @MethodLabel("/convert/bind")
    Flowable<UserBindResult> postConvertBind(@ApiBody UserBindInfo userBindInfo);

    @MethodLabel("/convert/withdraw")
    Flowable<WithdrawResult> postConvertWithdraw(@ApiBody WithdrawInfo withdrawInfo);
}
