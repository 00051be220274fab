package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;

/** A screen of the user's book lists: the first page, then pages added below it. */
public interface BookListView extends BaseView {
    void showBookList(MyBooKListDataModel model);

    void appendBookList(MyBooKListDataModel model);
}
