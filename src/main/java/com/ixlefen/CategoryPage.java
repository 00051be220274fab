package com.ixlefen;

import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;

import java.util.List;

/** The presenter of the category home page, as the page and its injector see it. */
public abstract class CategoryPage extends BaseViewPresenter<CategoryHomeView> implements PresenterContract {

    public CategoryRetrofitHelper retrofitHelper;

    /** Loads the categories (the left list). */
    public abstract void loadCatsData();

    /** Loads the home page's sections (the right list). */
    public abstract void loadHomePage();

    /** The index of the last section that starts at or before position. */
    public abstract int findHeaderIndexAtOrBefore(List<Integer> headerPositions, int targetPosition);
}
