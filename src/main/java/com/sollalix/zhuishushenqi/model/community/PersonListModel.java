/*
 * Pairs a page of posts with the personal header shown above them.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.model.DiscussSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonListModel implements Serializable {
    public boolean last;
    public String error;
    public boolean ok;
    public List<DiscussSummary> posts = new ArrayList<>();
    public PersonalHeaderModel headerModel;

    /**
     * Ignores the last field: 19 posts mean the last page, while 20 mean more may follow.
     */
    public boolean isLast() {
        return posts.size() < 20;
    }
}
