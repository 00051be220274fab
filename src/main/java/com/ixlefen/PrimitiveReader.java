package com.ixlefen;

import com.android.zhuishushenqi.model.http.ContactRetrofitHelper;
import com.android.zhuishushenqi.model.http.RetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.mine.ContactFollowerModel;

/**
 * Presenter of the contacts page: loads the app friends found among the uploaded contacts.
 */
public class PrimitiveReader extends BaseViewPresenter<FollowContactView> implements PresenterContract {

    public RetrofitHelper retrofitHelper;

    public ContactRetrofitHelper contactHelper;

    public void loadFollowers(int start, int total) {
        contactHelper.getAppFriends(start, total)
                .compose(RxTransformers.<ContactFollowerModel>bindView(view))
                .subscribe(new NormalSubscriber<ContactFollowerModel>(view) {
                    @Override
                    public void onSuccess(ContactFollowerModel model) {
                        if (model != null && model.ok) {
                            view.showFollowers(model.users);
                        } else {
                            view.showErrorMsg("");
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }
}
