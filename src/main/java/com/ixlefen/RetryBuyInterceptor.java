/*
 * OkHttp interceptor for requests tagged with a header_retry_buy header. It strips the tag and
 * sends the request; when DeviceCompat.isEnabled() is true, it reads the whole body and asks
 * shouldRetry whether to resend with a fresh third-token header. The tag's value, 1, 2 or 3, picks
 * the Gson model the body is parsed into. Untagged requests pass through unchanged.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class RetryBuyInterceptor
  implements Interceptor
{
  /**
   * Upper bound on resends per call; 0 or less means no resend.
   */
  public int maxRetries = 1;
  public final Gson gson = new Gson();
  
  public RetryBuyInterceptor(int maxRetries)
  {
    this.maxRetries = maxRetries;
  }
  
  // Retries when the response reports an encryption error; unknown types and unparsable bodies also count
  public final boolean shouldRetry(String json, String retryType)
  {
    try
    {
      if ("1".equalsIgnoreCase(retryType))
      {
        BatchResponse batchResponse = gson.fromJson(json, BatchResponse.class);
        return (batchResponse != null) && (!batchResponse.isOk()) && (batchResponse.isEncryptError());
      }
      if ("2".equalsIgnoreCase(retryType))
      {
        BatchPayPriceResponse payPriceResponse = gson.fromJson(json, BatchPayPriceResponse.class);
        return (payPriceResponse != null) && (!payPriceResponse.isOk()) && (payPriceResponse.isEncryptError());
      }
      if ("3".equalsIgnoreCase(retryType))
      {
        PurchaseBookPriceInfo priceInfo = gson.fromJson(json, PurchaseBookPriceInfo.class);
        return (priceInfo != null) && (!priceInfo.isOk()) && (priceInfo.isEncryptError());
      }
    }
    catch (JsonSyntaxException e)
    {
      e.printStackTrace();
    }
    return true;
  }
  
  @Override
  public Response intercept(Interceptor.Chain chain)
    throws IOException
  {
    Request request = chain.request();
    String retryType = request.headers().get("header_retry_buy");
    if (TextUtils.isEmpty(retryType)) {
      return chain.proceed(request);
    }
    Request.Builder builder = request.newBuilder();
    // The tag is used only here and never reaches the server.
    builder.removeHeader("header_retry_buy");
    Request strippedRequest = builder.build();
    Response response = chain.proceed(strippedRequest);
    if ((response != null) && (DeviceCompat.isEnabled()))
    {
      ResponseBody body = response.body();
      if (body == null) {
        return response;
      }
      BufferedSource source = body.source();
      if ((source != null) && (source.buffer() != null))
      {
        // Loading the whole body and reading a clone of the buffer leaves the original body
        // readable for later consumers.
        source.request(Long.MAX_VALUE);
        boolean retry = shouldRetry(source.buffer().clone().readString(Charset.defaultCharset()), retryType);
        int retryCount = 0;
        // The decision comes from the first response alone. Once set, the request is resent
        // maxRetries times and the last response is returned.
        while ((retry) && (retryCount < maxRetries))
        {
          retryCount += 1;
          // Each resend fetches a new token from CryptoUtils2 and sets it in place of any existing
          // third-token value.
          response = chain.proceed(strippedRequest.newBuilder().removeHeader("third-token").header("third-token", CryptoUtils2.getToken()).build());
        }
      }
    }
    return response;
  }
}
