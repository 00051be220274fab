package com.ixlefen;

import com.sollalix.zhuishushenqi.model.bookhelp.IndexBannerBean;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;

import java.util.List;

/** The book-help home: questions page by page, their tags and the banner, and the list's states. */
public interface BookHelpView extends BaseView {
    void showDataList(NewBookHelpQuestionBean data);

    void showLoadMoreDataList(NewBookHelpQuestionBean data);

    void showEmptyData();

    void showErrorData();

    void showLoadMoreFailView();

    void hideRefresh();

    void showTags(List<QuestionTag.Tag> tags);

    void showBanner(IndexBannerBean banner);
}
