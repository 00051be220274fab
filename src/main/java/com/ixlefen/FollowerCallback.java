/*
 * View callback that receives the loaded list of followers.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.Follower;

import java.util.List;

public interface FollowerCallback extends BaseView {
    void onFollowersLoaded(List<Follower> followers);
}
