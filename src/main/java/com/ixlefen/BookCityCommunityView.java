package com.ixlefen;

import com.sollalix.zhuishushenqi.model.homebookcity.BookCityCommunityItemDataBean;

import java.util.List;

/**
 * View contract for the community section; errors are shown through BaseView.
 */
public interface BookCityCommunityView extends BaseView {

    void showLoading();

    void hideLoading();

    void showCommunityData(List<BookCityCommunityItemDataBean> list, String debug_builder);

    void showCommunityList(List<BookCityCommunityItemDataBean> list);

    void onCommunityPageChanged(int pos);

}
