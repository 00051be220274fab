/*
 * View contract, on top of BaseView, that a presenter drives to show a comment list as multi-type
 * adapter items, together with its refresh, loading, load-more failure and empty states, error and
 * toast messages, a single comment's detail and updated comment counts.
 */
package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.CommentDetail;

import java.util.List;

public interface CommentView extends BaseView {

    void showError(Object error);

    void showToast(String message);

    void showRefreshResult(boolean success, final int commentTotal);

    void appendComments(List<MultiItemEntity> list, int errCode);

    void showMessage(String message);

    void setEmptyState(boolean state);

    void showComments(List<MultiItemEntity> list, int errCode);

    void setRefreshing(boolean enableClick, boolean refresh);

    void setLoading(boolean loading);

    void showCommentDetail(CommentDetail commentDetail);

    void showLoadMoreFailView();

    void showEmptyView();

    void updateCount(boolean commentAll, int count);

}
