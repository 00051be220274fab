package com.ixlefen;

import android.content.Context;
import android.view.View;

import com.sollalix.zhuishushenqi.mine.widget.MineNestedScrollView;
import com.sollalix.zhuishushenqi.model.mine.UserFollowModel;
import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;

/** What the mine tab's views hand to their helper: building the views, binding the user's data, clicks. */
public interface MineViewCallback extends WebCallback {

    void bindUserState(AccountPresenter presenter);

    void updateEnterCodeVisibility(MineNestedScrollView stackView, UserShituInfoBean bean);

    void onInviteFriendsClick(MineNestedScrollView stackView, View v);

    void initViews(Context context, MineNestedScrollView stackView);

    void bindFollowModel(MineNestedScrollView stackView, UserFollowModel userFollowModel);

    void hideActivityEntries(MineNestedScrollView stackView);

    void onViewInflated(MineNestedScrollView stackView);
}
