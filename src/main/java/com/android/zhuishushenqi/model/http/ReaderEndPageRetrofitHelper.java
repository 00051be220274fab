/*
 * Implements ReaderEndPageApis itself and forwards each method to mApi, an inherited instance of
 * the same interface. Callers can therefore use it wherever that interface is expected, but every
 * Flowable they receive has first gone through transformFull. Arguments are passed unchanged and
 * in order, and no token, user type or channel is added. The base class gets the host from
 * getRequestHost.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.ReaderEndPageApis;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.model.ReEditShortComment;
import com.sollalix.zhuishushenqi.model.Topic;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitBuyModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

import java.util.List;

public class ReaderEndPageRetrofitHelper extends BaseHttpApi<ReaderEndPageApis> implements ReaderEndPageApis {

  @Override
  public Flowable<Topic> getBookDiscussion(String book, String sort, String distillate, String start, String limit) {
    return transformFull(mApi.getBookDiscussion(book, sort, distillate, start, limit));
  }

  @Override
  public Flowable<List<MenuAd>> getBannerAdsList() {
    return transformFull(mApi.getBannerAdsList());
  }

  @Override
  public Flowable<BookInfo> getBookInfo(String id, String source) {
    return transformFull(mApi.getBookInfo(id, source));
  }

  @Override
  public Flowable<FreeLimitStatusModel> getFreeLimitStatus(String bookType, String bookId, String bookSource, long timeStamp) {
    // timeStamp is a long here but a String in getFreeLimitRecommend and purchaseFreeLimitBook. A
    // caller holding one form must convert it before calling the others.
    return transformFull(mApi.getFreeLimitStatus(bookType, bookId, bookSource, timeStamp));
  }

  @Override
  public Flowable<FreeLimitRecommendModel> getFreeLimitRecommend(String bookType, String bookId, String source, String timeStamp) {
    return transformFull(mApi.getFreeLimitRecommend(bookType, bookId, source, timeStamp));
  }

  @Override
  public Flowable<FreeLimitBuyModel> purchaseFreeLimitBook(String bookType, String bookId, String bookSource, String timeStamp) {
    // Takes the same four String arguments as getFreeLimitRecommend but calls
    // purchaseFreeLimitBook on mApi and returns a FreeLimitBuyModel.
    return transformFull(mApi.purchaseFreeLimitBook(bookType, bookId, bookSource, timeStamp));
  }

  @Override
  public Flowable<ReEditShortComment> getEditShortComment(String id, String flag) {
    return transformFull(mApi.getEditShortComment(id, flag));
  }

  /**
   * @return 获取 apis 数据 域名
   */
  @Override
  public String getRequestHost() {
    return ReaderEndPageApis.HOST;
  }
}
