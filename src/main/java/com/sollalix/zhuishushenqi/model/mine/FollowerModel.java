/*
 * Maps a follower-list response with an ok flag, a code and the followers list.
 */
package com.sollalix.zhuishushenqi.model.mine;

import com.sollalix.zhuishushenqi.model.Follower;

import java.util.ArrayList;
import java.util.List;

//{"ok":true,"followers":[]}
public class FollowerModel {
    /**
     * Starts as an empty list, so the empty array in the sample above reads the same as a missing
     * one.
     */
    public List<Follower> followers = new ArrayList<>();
    public String code;
    public boolean ok;
}
