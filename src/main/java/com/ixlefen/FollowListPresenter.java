/*
 * Presenter that requests follower or following pages for a user through retrofitHelper, composes
 * each request with RxTransformers.bindView(view), and passes the resulting list or an error
 * message to the attached FollowerCallback view. retrofitHelper must be assigned before either
 * load method runs, because it is used without a null check. Both methods handle success the same
 * way: a null model shows "未知错误", a model whose ok flag is false shows an empty message, and only
 * an ok model delivers its list.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.mine.FollowerModel;
import com.sollalix.zhuishushenqi.model.mine.FollowingModel;

public class FollowListPresenter extends BaseViewPresenter<FollowerCallback> implements PresenterContract {

    public MineRetrofitHelper retrofitHelper;

    public void loadFollowers(String userId, int pageIndex) {
        retrofitHelper.getFollowers(userId, pageIndex)
                .compose(RxTransformers.bindView(view))
                .subscribe(new NormalSubscriber<FollowerModel>(view) {
                    @Override
                    public void onSuccess(FollowerModel followerModel) {
                        if (followerModel != null) {
                            if (followerModel.ok) {
                                view.onFollowersLoaded(followerModel.followers);
                            } else {
                                view.showErrorMsg("");
                            }
                        } else {
                            view.showErrorMsg("未知错误");
                        }
                    }

                    @Override
                    public void onError(ErrorType errotType, String errorMsg) {
                        // Failures reported by NormalSubscriber pass their message straight to the
                        // view; the error type is not used.
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    public void loadFollowings(String userId, int pageIndex) {
        retrofitHelper.getFollowings(userId, pageIndex)
                .compose(RxTransformers.bindView(view))
                .subscribe(new NormalSubscriber<FollowingModel>(view) {
                    @Override
                    public void onSuccess(FollowingModel followingModel) {
                        if (followingModel != null) {
                            if (followingModel.ok) {
                                // Followings are delivered through onFollowersLoaded too, so the
                                // view receives both kinds of list through the same callback.
                                view.onFollowersLoaded(followingModel.followings);
                            } else {
                                view.showErrorMsg("");
                            }
                        } else {
                            view.showErrorMsg("未知错误");
                        }
                    }

                    @Override
                    public void onError(ErrorType errotType, String errorMsg) {
                        // Same handling as for followers: the message goes to the view and the
                        // error type is ignored.
                        view.showErrorMsg(errorMsg);
                    }
                });

    }
}
