package com.ixlefen;

import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;

/** A list of book-help questions loaded page by page, and its empty and error states. */
public interface BookHelpQuestionListView extends BaseView {
    void showDataList(NewBookHelpQuestionBean data);

    void showLoadMoreDataList(NewBookHelpQuestionBean data);

    void showEmptyData();

    void showErrorData();

    void showLoadMoreFailView();
}
