/*
 * Stores ThreadBean objects by id, along with their current page, maximum page and timestamp, and
 * removes them.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.ThreadBean;

public interface ThreadCacheStore {
    void removeThread(String id);

    void saveThread(ThreadBean threadBean);

    void saveThreadPage(String id, int currPage, int maxPage, long timestamp);

    ThreadBean getThread(String id);
}
