/*
 * Heading row of type 14 that stores the raw title and runs it through AccountManager.formatTitle
 * each time getTitle is called.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.ixlefen.AccountManager;

public class SearchTitleEntity extends SearchResultEntity {
    private String mTitle;

    public static SearchTitleEntity createSearchTitleEntity(String title) {
        return new SearchTitleEntity(title);
    }

    public SearchTitleEntity(String title) {
        this.mTitle = title;
        setItemType(14);
    }

    public String getTitle() {
        return AccountManager.formatTitle(this.mTitle);
    }

    /**
     * Stores the unformatted value; formatting happens only when the title is read.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }
}
