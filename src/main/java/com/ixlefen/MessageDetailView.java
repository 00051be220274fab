package com.ixlefen;

import com.sollalix.zhuishushenqi.model.message.DetailMesListModel;

/** The message list of one group: shows a page, or reloads after a message was deleted. */
public interface MessageDetailView extends BaseView {
    void showDetailList(DetailMesListModel model);

    void refreshData();
}
