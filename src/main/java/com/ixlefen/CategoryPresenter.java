package com.ixlefen;

import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import java.util.List;

/**
 * The book list of a category tag: the tag's query, its filter rows (3 price, 4 status, 5 update
 * time, 7 sort) and its books, 20 a page. Page states: 1 empty, 2 content, 3 error, 4 loading;
 * load-more states: 1 no more, 2 page done, 3 failed.
 */
public class CategoryPresenter extends BaseViewPresenter<CategoryView> implements PresenterContract {
    private static final int PAGE_SIZE = 20;

    public CategoryRetrofitHelper retrofitHelper;
    public FilterHolder repository;
    private CategoryParams params = new CategoryParams();

    public void initParams(String tag, String positionId, String alias, String gender) {
        params = new CategoryParams.CategoryParamsBuilder()
                .setTag(tag)
                .setAlias(alias)
                .setGender(gender)
                .setPackageName("com.sollalix.zhuishushenqi.newadfree2")
                .setToken(AccountManager.getToken())
                .setStart(0)
                .setLimit(PAGE_SIZE)
                .build();
    }

    /** Shows the filter rows, with nothing chosen, and loads the first page. */
    public void loadFilters(String gender, String secondTag, String categoryTag) {
        if (repository == null) {
            repository = new FilterHolder();
        }
        repository.setChargeSelection(null);
        repository.setFinishSelection(null);
        repository.setDurationSelection(null);
        repository.initSortTags(false, null);
        CategoryView view = mView;
        if (view != null) {
            view.showFilterOptions(3, repository.getChargeTags());
            view.showFilterOptions(4, repository.getFinishTags());
            view.showFilterOptions(5, repository.getUpdateTags());
            view.showFilterOptions(7, repository.getSortTags());
            view.switchViewState(4);
        }
        loadBooks(true, false);
    }

    /** Loads the first page again (reset) or the next one; refresh ends a pull to refresh. */
    public void loadBooks(final boolean reset, final boolean refresh) {
        if (retrofitHelper == null) {
            return;
        }
        if (reset) {
            params.setStart(0);
        }
        addSubscription(retrofitHelper.getTagDetailBooks(params).subscribeWith(new NormalSubscriber<CategoryDetailModel>() {
            @Override
            public void onSuccess(CategoryDetailModel model) {
                CategoryView view = mView;
                if (view == null) {
                    return;
                }
                if (refresh) {
                    view.stopRefreshing();
                }
                List<CategoryDetailModel.BooksBean> books = model == null ? null : model.getBooks();
                int count = books == null ? 0 : books.size();
                if (reset && count == 0) {
                    view.switchViewState(1);
                    return;
                }
                params.setStart(params.getStart() + count);
                view.showBooks(books, !reset);
                view.switchViewState(2);
                view.showLoadMoreViewState(count < PAGE_SIZE ? 1 : 2);
            }

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                CategoryView view = mView;
                if (view == null) {
                    return;
                }
                if (refresh) {
                    view.stopRefreshing();
                }
                if (reset) {
                    view.switchViewState(3);
                } else {
                    view.showLoadMoreViewState(3);
                }
            }
        }));
    }

    /** A pick in the category row; false when nothing changed. */
    public boolean selectCat(int position, int type) {
        return selectFilter(position, type);
    }

    /** A pick in a single-choice row: the query follows it. False when nothing changed. */
    public boolean selectFilter(int position, int type) {
        List<FilterCondition> row = rowOf(type);
        if (row == null || position < 0 || position >= row.size()
                || row.get(position).getState() != FilterCondition.State.CANSELECTED) {
            return false;
        }
        for (int i = 0; i < row.size(); i++) {
            row.get(i).setState(i == position ? FilterCondition.State.SELECTED : FilterCondition.State.CANSELECTED);
        }
        String label = row.get(position).getTitle();
        switch (type) {
            case 3:
                params.setPrice(priceOf(label));
                break;
            case 4:
                params.setStatus(statusOf(label));
                break;
            case 5:
                params.setUpdated(durationOf(label));
                break;
            case 7:
                params.setSort(String.valueOf(position + 1));
                break;
            default:
                break;
        }
        return true;
    }

    /** A toggle in a multi-choice row of at most three picks; tooMany is shown past that. */
    public boolean selectMultiFilter(int position, int type, String tooMany) {
        List<FilterCondition> row = rowOf(type);
        if (row == null || position < 0 || position >= row.size()) {
            return false;
        }
        FilterCondition condition = row.get(position);
        if (condition.getState() == FilterCondition.State.SELECTED) {
            condition.setState(FilterCondition.State.CANSELECTED);
            return true;
        }
        int selected = 0;
        for (FilterCondition item : row) {
            if (item.getState() == FilterCondition.State.SELECTED) {
                selected++;
            }
        }
        if (selected >= 3) {
            if (mView != null) {
                mView.showToast(tooMany);
            }
            return false;
        }
        condition.setState(FilterCondition.State.SELECTED);
        return true;
    }

    private List<FilterCondition> rowOf(int type) {
        if (repository == null) {
            return null;
        }
        switch (type) {
            case 2:
                return repository.getMinorTags();
            case 3:
                return repository.getChargeTags();
            case 4:
                return repository.getFinishTags();
            case 5:
                return repository.getUpdateTags();
            case 6:
                return repository.getLastChapterTags();
            case 7:
                return repository.getSortTags();
            default:
                return null;
        }
    }

    private static String priceOf(String label) {
        switch (label) {
            case "VIP":
                return "2";
            case "免费":
                return "1";
            case "付费":
                return "3";
            default:
                return null;
        }
    }

    private static String statusOf(String label) {
        switch (label) {
            case "完结":
                return "false";
            case "连载":
                return "true";
            default:
                return null;
        }
    }

    private static String durationOf(String label) {
        switch (label) {
            case "3天内":
                return "3";
            case "7天内":
                return "7";
            case "15天内":
                return "15";
            case "30天内":
                return "30";
            default:
                return null;
        }
    }
}
