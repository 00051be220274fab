/*
 * Loads the message home page and clears unread counts through the API from ApiProvider, pushing
 * results to the bound HomeView. Both requests pass the account token and compose the view-binding
 * and scheduler transformers. Both treat an ecode of "0" as success.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.message.MessageApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.message.HomePageModel;
import com.sollalix.zhuishushenqi.model.message.UnreadClearModel;

public class MessagePresenter extends BaseViewPresenter<HomeView> implements PresenterContract {

    public ApiProvider apiProvider = ApiProvider.getInstance();

    public void loadHomePage() {
        // The token is read from AccountManager at call time; the second argument is a fixed
        // value.
        apiProvider.getApi().getHomePage(AccountManager.getToken(), "102")
                .compose(RxTransformers.bindView(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<HomePageModel>(view) {
                    @Override
                    public void onSuccess(HomePageModel homePageModel) {
                        // Every non-success path calls showHomePage(null) after showErrorMsg. A
                        // non-zero ecode shows an empty message, and a null model shows a fixed
                        // unknown-error text.
                        if (homePageModel != null) {
                            if ("0".equals(homePageModel.ecode)) {
                                view.showHomePage(homePageModel);
                            } else {
                                view.showErrorMsg("");
                                view.showHomePage(null);
                            }
                        } else {
                            view.showErrorMsg("未知错误");
                            view.showHomePage((HomePageModel) null);
                        }

                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        // Request errors show the subscriber's message and likewise pass null to
                        // showHomePage.
                        view.showErrorMsg(msg);
                        view.showHomePage((HomePageModel) null);
                    }
                });
    }

    public void clearUnread() {
        apiProvider.getApi().unreadClear(AccountManager.getToken())
                .compose(RxTransformers.bindView(view))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new NormalSubscriber<UnreadClearModel>(view) {

                    @Override
                    public void onSuccess(UnreadClearModel unreadClearModel) {
                        // Only ecode "0" switches the view to its empty state. A non-zero ecode or
                        // a null model shows an error message and does not call showEmptyState.
                        if (unreadClearModel != null) {
                            if ("0".equals(unreadClearModel.ecode)) {
                                view.showEmptyState();
                            } else {
                                view.showErrorMsg("");
                            }
                        } else {
                            view.showErrorMsg("未知错误");
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                    }
                });
    }


}
