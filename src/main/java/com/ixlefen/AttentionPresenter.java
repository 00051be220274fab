/*
 * Fetches the follow feed's init data, its feed list and its recommended-user list through the
 * helper, and passes each result to the attached view. Every fetch adds the view binding to the
 * request before subscribing, and builds its NormalSubscriber with that same view. fetchBigVList
 * and fetchBigVRecommend send the same request to getAttionBigVList. They differ in which view
 * method receives the result, and in whether a failure also passes null to that method.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.TweetTimeLineRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.model.feed.TimeLineInitResult;

/**
 * The helper must be assigned before any fetch. Every request is bound to the view attachedView through
 * bindToView.
 */
public class AttentionPresenter extends BaseViewPresenter<BigVFeedView> implements PresenterContract {

   public TweetTimeLineRetrofitHelper helper;

   public void fetchAttentionInit(String refreshType) {
      // Both callbacks below have empty bodies. Neither the init result nor its error reaches the
      // view from this method; only what NormalSubscriber itself does with attachedView happens.
      helper.getAttionInitData(refreshType).compose(RxTransformers.bindToView(attachedView))
         .subscribe(new NormalSubscriber<TimeLineInitResult>(attachedView) {
            @Override public void onSuccess(TimeLineInitResult timeLineInitResult) {
            }

            @Override public void onError(ErrorType type, String info) {
            }
         });
   }

   public void fetchFeedList(String sort, int page, int size) {
      helper.getAttionFeedList(sort, page, size).compose(RxTransformers.bindToView(attachedView))
         .subscribe(new NormalSubscriber<FeedListResult>(attachedView) {
            @Override public void onSuccess(FeedListResult feedListResult) {
               AttentionPresenter.this.attachedView.showFeedList(feedListResult);
            }

            @Override public void onError(ErrorType type, String info) {
               AttentionPresenter.this.attachedView.showErrorMsg(info);
               // After the message, null goes through the same showFeedList path that a successful
               // page uses, so every BigVFeedView implementation must accept a null result.
               AttentionPresenter.this.attachedView.showFeedList(null);
            }
         });
   }

   public void fetchBigVList(String sort) {
      helper.getAttionBigVList(sort).compose(RxTransformers.bindToView(attachedView))
         .subscribe(new NormalSubscriber<BigVRecommendModels>(attachedView) {
            @Override public void onSuccess(BigVRecommendModels models) {
               AttentionPresenter.this.attachedView.showBigVRecommendMore(models);
            }

            @Override public void onError(ErrorType type, String info) {
               // Unlike fetchBigVRecommend, a failure here only shows the message and makes no
               // showBigVRecommendMore call.
               AttentionPresenter.this.attachedView.showErrorMsg(info);
            }
         });
   }

   public void fetchBigVRecommend(String sort) {
      helper.getAttionBigVList(sort).compose(RxTransformers.bindToView(attachedView))
         .subscribe(new NormalSubscriber<BigVRecommendModels>(attachedView) {
            @Override public void onSuccess(BigVRecommendModels models) {
               AttentionPresenter.this.attachedView.showBigVRecommend(models);
            }

            @Override public void onError(ErrorType type, String info) {
               AttentionPresenter.this.attachedView.showErrorMsg(info);
               // As in fetchFeedList, the failure ends with a null result, so showBigVRecommend
               // must handle null.
               AttentionPresenter.this.attachedView.showBigVRecommend(null);
            }
         });
   }
}
