package com.ixlefen;

import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsBaseItemBean;

import java.util.List;

/**
 * The category home page as its presenter drives it: the section titles on the left, the items on
 * the right and where each section starts. Load states: 1 empty, 2 content, 3 error.
 */
public interface CategoryHomeView extends BaseView {
    int getLoadState();

    void setLoadState(int state);

    void setLeftCategories(List<String> categories, boolean choosePos);

    void showRightCategories(List<CategoryV2StaticsBaseItemBean> items);

    void setSectionPositions(List<Integer> positions);

    void showMessage(int resId);
}
