/*
 * Extends Author with follower and following counts, both stored as strings, and an isFollowing
 * flag.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.model.Author;

import java.io.Serializable;

public class User extends Author implements Serializable {
    public String followers;
    public String followings;
    public boolean isFollowing;
}
