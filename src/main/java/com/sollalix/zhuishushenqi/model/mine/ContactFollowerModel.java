/*
 * Maps a contact-follower response: the users list, a total, a code and an ok flag.
 */
package com.sollalix.zhuishushenqi.model.mine;

import java.util.ArrayList;
import java.util.List;

public class ContactFollowerModel {
    /**
     * Starts as an empty list; total is stored as sent and is not derived from this list.
     */
    public List<ContactFollower> users = new ArrayList<>();
    public int total;
    public String code;
    public boolean ok;}
