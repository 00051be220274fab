/*
 * Loads recommendation models through the helper for the given sex, type and fail values, applying
 * schedulers tied to the view, and hands the outcome to the view's getRecommendCallBack.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BigVRecommendHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;

public class BigVRecommendPresenter extends BaseViewPresenter<RecommendView> implements PresenterContract {

    public BigVRecommendHelper recommendHelper;

    public void loadRecommend(String sex, int type, int fail) {
        recommendHelper.getRecommend(sex, type, fail).compose(RxTransformers.applySchedulers(mView)).subscribe(new NormalSubscriber<BigVRecommendModels>(mView) {

            @Override
            public void onError(ErrorType type_, String message) {
                // Any error reaches the view as a null result, so the view must handle null as the
                // failure case.
                BigVRecommendPresenter.this.mView.getRecommendCallBack(null);
            }

            @Override
            public void onSuccess(BigVRecommendModels result) {
                // A null success result is dropped without calling the view, so the view hears
                // nothing for that request.
                if (result == null) return;

                RecommendView view = BigVRecommendPresenter.this.mView;
                view.getRecommendCallBack(result);
            }
        });
    }
}
