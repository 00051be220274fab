/*
 * Holds three independent lists, posts, reviews and docs, each starting empty, and decides the end
 * of paging for each list by its size.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.model.DiscussSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityListModel implements Serializable {
    public String error;
    /**
     * A stored flag that none of the isLast methods read.
     */
    public boolean last = false;
    public boolean ok;
    public List<DiscussSummary> posts = new ArrayList<>();
    public List<DiscussSummary> reviews = new ArrayList<>();
    public List<DiscussSummary> docs = new ArrayList<>();

    /**
     * A page with fewer than 20 items counts as the last: 19 ends paging, but exactly 20 assumes
     * another page follows, even if that page turns out empty.
     */
    public boolean isDocsLast() {
        return docs.size() < 20;
    }

    public boolean isLast() {
        return posts.size() < 20;
    }

    public boolean isReviewsLast() {
        return reviews.size() < 20;
    }
}
