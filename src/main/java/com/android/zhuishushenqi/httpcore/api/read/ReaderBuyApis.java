/*
 * Declares chapter purchase calls on the auth base URL: the batch purchase options, the price of a
 * book, the price of a chapter range, and two purchase requests, a full batch buy and a shorter
 * new-user variant. Every call returns a Flowable and sends the third-token header. A chapter
 * range is described the same way throughout, by bookId, cp, startSeqId and chapterNum, so the
 * same four values can be passed from a price lookup to a buy.
 */
package com.android.zhuishushenqi.httpcore.api.read;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;
import com.ixlefen.MethodLabel;
import com.ixlefen.QueryParam;
import com.ixlefen.FormField;
import com.ixlefen.FormUrlEncoded;
import com.ixlefen.GetApiPath;
import com.ixlefen.HeaderParam;
import com.ixlefen.StaticHeaders;

import io.reactivex.Flowable;

public interface ReaderBuyApis {
    public static final String HOST = ApiService.getAuthBaseUrl();

    /**
     * Apart from the range fields, the form adds client details and the wholeBuy and version
     * values; wholeBuy is a boolean and version an int, while isiOS and every other field are
     * Strings.
     */
    @MethodLabel("/purchase/crypto/v2/batchBuy")
    @FormUrlEncoded
    Flowable<BatchPayResponse> postBatchBuy(@HeaderParam("third-token") String thirdToken,
                                            @FormField("token") String token,
                                            @FormField("bookId") String bookId,
                                            @FormField("cp") String cp,
                                            @FormField("startSeqId") String startSeqId,
                                            @FormField("chapterNum") String chapterNum,
                                            @FormField("productLine") String productLine,
                                            @FormField("rm") String rm,
                                            @FormField("isiOS") String isiOS,
                                            @FormField("channelId") String channelId,
                                            @FormField("platform") String platform,
                                            @FormField("appVersion") String appVersion,
                                            @FormField("wholeBuy") boolean wholeBuy,
                                            @FormField("extData") String extData,
                                            @FormField("deliveryChannel") String deliveryChannel,
                                            @FormField("version") int version
    );

    //新用户免费购买接口
    @FormUrlEncoded
    @MethodLabel("/purchase/crypto/freeBuy")
    Flowable<BatchPayResponse> newUserBatchBuy(@HeaderParam("third-token") String thirdToken,
                                               @FormField("token") String token,
                                               @FormField("bookId") String bookId,
                                               @FormField("cp") String cp,
                                               @FormField("startSeqId") String startSeqId,
                                               @FormField("chapterNum") String chapterNum);

    /**
     * The version=3 query is part of the path, so callers cannot change it; the StaticHeaders
     * entry adds header_retry_buy with value 1.
     */
    @GetApiPath("/purchase/batchConfig?version=3")
    @StaticHeaders("header_retry_buy:1")
    Flowable<BatchResponse> getBatchConfigList(@HeaderParam("third-token") String thirdToken);

    /**
     * Takes the third-token value under the name cacheToken and sends header_retry_buy as 3; the
     * book is passed as the book query parameter.
     */
    @GetApiPath("/purchase/book/price")
    @StaticHeaders("header_retry_buy:3")
    Flowable<PurchaseBookPriceInfo> getPurchaseBookPrice(@HeaderParam("third-token") String cacheToken,
                                                         @QueryParam("platform") String platform,
                                                         @QueryParam("book") String book);

    /**
     * platform=android and version=3 are fixed in the path while token and the range go in as
     * query parameters, so this read takes the same values as newUserBatchBuy but through the
     * query rather than the form.
     */
    @GetApiPath("/purchase/v2/batchInfo?platform=android&version=3")
    @StaticHeaders("header_retry_buy:2")
    Flowable<BatchPayPriceResponse> getBatchPayPrice(@HeaderParam("third-token") String thirdToken,
                                                     @QueryParam("token") String token,
                                                     @QueryParam("bookId") String bookId,
                                                     @QueryParam("cp") String cp,
                                                     @QueryParam("startSeqId") String startSeqId,
                                                     @QueryParam("chapterNum") String chapterNum);
}
