/*
 * Maps a following-list response with an ok flag, a code and the followings list, which defaults
 * to empty.
 */
package com.sollalix.zhuishushenqi.model.mine;

import com.sollalix.zhuishushenqi.model.Follower;

import java.util.ArrayList;
import java.util.List;

public class FollowingModel {
    public boolean ok;
    public List<Follower> followings = new ArrayList<>();
    public String code;
}
