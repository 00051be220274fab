/*
 * Presenter for the hot feed screen, which loads a banner and one page of feed entries through two
 * injected HTTP helpers. Each request is bound to the view's lifecycle and reports back through
 * the view. A success passes the result on, and an error passes a null value in place of the
 * result.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BannerRetrofitHelper;
import com.android.zhuishushenqi.model.http.TweetHotRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.feed.FeedListResult;
import com.sollalix.zhuishushenqi.model.feed.HotBannerBean;

public class FeedPresenter extends BaseViewPresenter<HotFeedView> implements PresenterContract {
    public TweetHotRetrofitHelper tweetHotHelper;
    public BannerRetrofitHelper bannerHelper;

    public void loadHotBanner() {
        // bannerHelper must be set before this runs, and the subscription ends with the view's
        // lifecycle.
        bannerHelper.getHotFeedBanner().compose(RxTransformers.bindLifecycle(view)).subscribe(new NormalSubscriber<HotBannerBean>(view) {
            @Override
            public void onSuccess(HotBannerBean result) {
                FeedPresenter.this.view.showHotBanner(result);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(ErrorType errorType, String errorMsg) {
                // A failed banner request shows no message, only a null banner.
                FeedPresenter.this.view.showHotBanner((HotBannerBean) null);
            }
        });
    }

    /**
     * The paging values go to the helper unchanged, so the caller keeps track of the cursor for
     * the next page.
     */
    public void loadHotFeed(String cursor, String type, int total, int limit) {
        tweetHotHelper.getHotFeedList(cursor, type, total, limit).compose(RxTransformers.bindLifecycle(view))
                .subscribe(new NormalSubscriber<FeedListResult>(view) {
                    @Override
                    public void onSuccess(FeedListResult feedListResult) {
                        FeedPresenter.this.view.showFeedList(feedListResult);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMsg) {
                        // The message is shown before the null list result is delivered.
                        FeedPresenter.this.view.showErrorMsg(errorMsg);
                        FeedPresenter.this.view.showFeedList(null);
                    }
                });
    }
}
