package com.ixlefen;

import com.sollalix.zhuishushenqi.model.mine.ContactFollower;

import java.util.List;

/** The contacts page: the contacts who already use the app. */
public interface FollowContactView extends BaseView {
    void showFollowers(List<ContactFollower> followers);
}
