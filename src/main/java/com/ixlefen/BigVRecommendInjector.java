/*
 * Injects the recommendation helper into a BigVRecommendPresenter by assigning its recommendHelper
 * field directly.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BigVRecommendHelper;

public final class BigVRecommendInjector implements MembersInjector<BigVRecommendPresenter> {
    public static void injectRecommendHelper(BigVRecommendPresenter presenter, BigVRecommendHelper recommendHelper) {
        presenter.recommendHelper = recommendHelper;
    }
}
