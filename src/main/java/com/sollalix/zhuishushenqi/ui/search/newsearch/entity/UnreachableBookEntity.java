/*
 * Search result row of type 18 wrapping a single unreachable-book info record, which can be
 * swapped out through the setter after construction.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookInfo.UnreachableBookInfoBean;

public class UnreachableBookEntity extends SearchResultEntity {
    private UnreachableBookInfoBean mBookInfo;

    public UnreachableBookEntity(UnreachableBookInfoBean bookInfo) {
        this.mBookInfo = bookInfo;
        setItemType(18);
    }

    public UnreachableBookInfoBean getBookInfo() {
        return this.mBookInfo;
    }

    public void setBookInfo(UnreachableBookInfoBean bookInfo) {
        this.mBookInfo = bookInfo;
    }
}
