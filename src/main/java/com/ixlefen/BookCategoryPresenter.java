/*
 * Presenter for a category book list: it keeps the query parameters sent with the category detail
 * request and a FilterHolder of filter condition lists, turns the user's picks into query fields,
 * loads pages of books and pushes results and state codes to the view. attachView creates the
 * FilterHolder and detachView drops it, so the filter methods need an attached view.
 * loadCategories fetches minor tags, rebuilds filter list 1, then requests the first book page.
 * loadBooks requests either a first or a next page, using the offset kept in the query's unread
 * count, which grows by 30 after each non-empty page.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsBean;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class BookCategoryPresenter extends BaseViewPresenter<AuthorBooksView> implements PresenterContract {

    public CategoryRetrofitHelper categoryHelper;
    public FilterHolder filterHolder;
    public CategoryQuery queryParams;

    /**
     * The account token goes in as the source only when logged in; otherwise it stays null. The
     * unread count starts at 0, which marks the next request as a first page. Cover "1" is the
     * starting sort key, since cover later receives mapSortKey's codes.
     */
    public BookCategoryPresenter() {

        String source = null;
        if (AccountManager.isLoggedIn()) {
            source = AccountManager.getAccount().getToken();
        }
        queryParams = new CategoryQuery.Builder().withAuthor("com.sollalix.zhuishushenqi.newadfree2")
                .withCover("1")
                .withUnreadCount(0)
                .withProgress(30)
                .withSource(source)
                .build();
    }

    /**
     * 根据排序字符串获取排序类型
     * 0，综合排序
     * 1，按人气排序
     * 2，按留存排序
     * 3，按评分排序
     * 4，按字数排序
     */
    public final String mapSortKey(String sortBy) {
        // A null title gives null, and so does any title outside the five listed. applyQuery
        // treats null as keep the current cover, while selectCondition type 7 writes it straight
        // in.
        if (sortBy == null) {
            return null;
        }
        switch (sortBy) {
            case "综合":
                return "0";
            case "人气":
                return "1";
            case "留存":
                return "2";
            case "评分":
                return "3";
            case "字数":
                return "4";
        }
        return null;
    }

    /**
     * 构建分类筛选条件
     */
    public final void buildFilterConditions(List<String> mins) {
        // A null or empty tag list returns early and leaves the previous minor tags in place.
        if (CollectionUtils.isEmpty(mins)) {
            return;
        }
        // An existing list is cleared in place rather than replaced, so a reference obtained
        // earlier from getFilterList(1) sees the new tags.
        if (filterHolder.getMinorTags() == null) {
            filterHolder.setMinorTags(new ArrayList<FilterCondition>());
        } else {
            filterHolder.getMinorTags().clear();
        }

        List<FilterCondition> list = filterHolder.getMinorTags();
        // The leading 全部 entry is built with true as its last argument, while tag entries get
        // false; elsewhere in this presenter an entry whose isSelected() is true is handled as the
        // catch-all entry.
        FilterCondition condition = new FilterCondition(FilterCondition.State.SELECTED, "全部", true);

        list.add(condition);

        for (int i = 0, size = mins.size(); i < size; i++) {
            String min = mins.get(i);
            // Null tag names are skipped, so positions in the list can differ from positions in
            // mins plus one.
            if (min != null) {
                condition = new FilterCondition(FilterCondition.State.CANSELECTED, min, false);
                list.add(condition);
            }
        }
    }

    /**
     * A failed tag request is replaced by an empty bean, so the flatMap still runs and the first
     * book page is requested anyway. Only a failure of the book request reaches onError, which
     * shows error state 3 and the connect-failed message.
     */
    public void loadCategories(String gender, String major) {
        categoryHelper.getCategoryCatsData(gender, major, queryParams.getAuthor())
                .compose(RxTransformers.bindView(mView))
                .onErrorReturn(new Function<Throwable, CategoryCatsBean>() {
                    @Override
                    public CategoryCatsBean apply(Throwable throwable) throws Exception {
                        return new CategoryCatsBean();
                    }
                })
                .flatMap(new Function<CategoryCatsBean, Publisher<CategoryDetailModel>>() {
                    @Override
                    public Publisher<CategoryDetailModel> apply(CategoryCatsBean categoryCatsBean) throws Exception {
                        if (categoryCatsBean != null && categoryCatsBean.isOk() && categoryCatsBean.getData() != null) {
                            buildFilterConditions(categoryCatsBean.getData().getMins());
                        }
                        // Filter list 1 is pushed even when the tags were not rebuilt, so the view
                        // then gets the previous minor tags, or null if none were ever built.
                        mView.updateFilters(1, getFilterList(1));

                        return categoryHelper.getCategoryDetailBooksData(queryParams);
                    }
                })
                .compose(RxTransformers.bindView(mView))
                .subscribe(new NormalSubscriber<CategoryDetailModel>(mView) {
                    @Override
                    public void onSuccess(CategoryDetailModel model) {
                        handleFirstPage(model);
                    }



                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                        super.onError(errorType, msg);
                        mView.showErrorState(3);
                        mView.showLoadingState(com.zhuishushenqi.R.string.remote_connect_failed_toast);
                    }
                });
    }

    /**
     * showLoading resets the offset to 0 and forces a first-page request. isLoadMore is captured
     * before the request because a successful page changes the offset. Example: after one full
     * page the offset is 30, so loadBooks(false, false) routes the result to handleMoreResult.
     */
    public void loadBooks(boolean showLoading, final boolean clearList) {
        if (showLoading) {
            queryParams.setUnreadCount(0);
        }
        final boolean isLoadMore = (queryParams.getUnreadCount() != 0);
        categoryHelper.getCategoryDetailBooksData(queryParams)
                .compose(RxTransformers.bindView(mView))
                .subscribe(new NormalSubscriber<CategoryDetailModel>(mView) {

                    @Override
                    public void onSuccess(CategoryDetailModel model) {
                        if (isLoadMore) {
                            handleMoreResult(model);
                        } else {
                            if (clearList) {
                                mView.showEmptyState();
                            }
                            handleFirstPage(model);
                        }
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                        super.onError(errorType, msg);
                        if (isLoadMore) {
                            mView.showLoadMoreViewState(3);
                        } else {
                            mView.showErrorState(3);
                            if (clearList) {
                                mView.showEmptyState();
                            }
                            mView.showLoadingState(com.zhuishushenqi.R.string.remote_connect_failed_toast);
                        }
                    }
                });

    }

    /**
     * Stores gender as the query's book id, maps sort to a cover code and sets the sort, finish,
     * charge and duration selections in the holder. It then reports the sort type and refreshes
     * the filter lists in the view.
     */
    public void applyQuery(String gender, boolean showLoading, String finish, String hasCP, String sort, String duration) {
        queryParams.setBookId(gender);

        filterHolder.initSortTags(showLoading, sort);

        // A sort that mapSortKey does not know leaves the previous cover in place.
        String coverParam = mapSortKey(sort);
        if (coverParam != null) {
            queryParams.setCover(coverParam);
        }

        filterHolder.setFinishSelection(finish);

        filterHolder.setChargeSelection(hasCP);

        filterHolder.setDurationSelection(duration);

        // A cover that does not parse as an int, such as null, is caught here, so the filter
        // refreshes below still run.
        try {
            mView.updateSortType(Integer.parseInt(queryParams.getCover()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mView.updateFilters(1, getFilterList(1));
        mView.updateFilters(3, getFilterList(3));
        mView.updateFilters(4, getFilterList(4));
        mView.updateFilters(5, getFilterList(5));
        mView.updateFilters(6, getFilterList(6));
        mView.updateFilters(7, getFilterList(7));
    }

    /**
     * Single-choice selection: the tapped entry becomes SELECTED and every other entry becomes
     * CANSELECTED. It returns false for a missing or empty list, or when the tapped entry is not
     * CANSELECTED. Types 1, 2 and 6 change only the states, and filterIndex must lie inside the
     * list.
     */
    public boolean selectCondition(int filterIndex, int type) {
        List<FilterCondition> list = this.getFilterList(type);
        if (CollectionUtils.isEmpty(list)) {
            return false;
        } else {
            int count = list.size();
            FilterCondition condition = list.get(filterIndex);
            if (condition.getState() != FilterCondition.State.CANSELECTED) {
                return false;
            }
            condition.setState(FilterCondition.State.SELECTED);
            for (int i = 0; i < count; i++) {
                if (i != filterIndex) {
                    FilterCondition csel = list.get(i);
                    csel.setState(FilterCondition.State.CANSELECTED);
                }
            }

            // The switch helpers below throw on a null title. Example: type 4 with 新书 gives {null,
            // "true"}, which clears the description and sets the update time to "true".
            String newValue = condition.getTitle();
            switch (type) {
                case 3:
                    queryParams.setCategory(mapPriceType(newValue));
                    break;
                case 4:
                    String[] status = mapStatusToArray(newValue);
                    queryParams.setDescription(status[0]);
                    queryParams.setUpdateTime(status[1]);
                    break;
                case 5:
                    queryParams.setStatus(mapDurationDays(newValue));
                    break;
                case 7:
                    queryParams.setCover(mapSortKey(newValue));
                    break;
            }
            return true;
        }
    }

    /**
     * Multi-choice toggle used for lists whose values are joined by updateQueryParam. Tapping the
     * catch-all entry selects it, resets all other entries and clears the query field. Tapping a
     * tag flips it between SELECTED and CANSELECTED; tapping a disabled tag shows changeName as a
     * toast instead.
     */
    public boolean toggleCondition(int changeIndex, int changeType, String changeName) {
        List<FilterCondition> list = this.getFilterList(changeType);
        if (CollectionUtils.isEmpty(list)) {
            return false;
        } else {
            int count = list.size();
            FilterCondition fccur = list.get(changeIndex);
            if (fccur.isSelected()) {
                if (fccur.getState() != FilterCondition.State.CANSELECTED) {
                    return false;
                }
                fccur.setState(FilterCondition.State.SELECTED);

                for (int i = 0; i < count; i++) {
                    if (i != changeIndex) {
                        FilterCondition csel = list.get(i);
                        csel.setState(FilterCondition.State.CANSELECTED);
                    }
                }

                updateQueryParam(changeType, null);
                return true;
            } else {
                if (fccur.getState() == FilterCondition.State.SELECTED) {
                    fccur.setState(FilterCondition.State.CANSELECTED);
                } else if (fccur.getState() == FilterCondition.State.CANSELECTED) {
                    fccur.setState(FilterCondition.State.SELECTED);
                } else {
                    mView.showToast(changeName);
                }

                // This pass also resets the catch-all entry to CANSELECTED whenever a specific tag
                // is toggled, and counts only the selected specific tags.
                int selectedCount = 0;
                for (int j = 0; j < count; j++) {
                    FilterCondition tmp = list.get(j);
                    if (tmp.isSelected()) {
                        tmp.setState(FilterCondition.State.CANSELECTED);
                    } else if (tmp.getState() == FilterCondition.State.SELECTED) {
                        ++selectedCount;
                    }
                }

                // at most three conditions may be selected at once
                if (selectedCount >= 3) {
                    // With three selected, every other unselected specific tag is disabled.
                    // Example: A, B and C selected, then tapping D only shows the toast, and the
                    // count stays 3.
                    for (int i = 0; i < count; i++) {
                        FilterCondition tmp = list.get(i);
                        if (tmp.getState() == FilterCondition.State.CANSELECTED && !tmp.isSelected()) {
                            tmp.setState(FilterCondition.State.CANNOTSELECTED);
                        }
                    }
                    updateQueryParam(changeType, list);
                    return true;
                } else if (selectedCount > 0) {
                    // Below three, tags disabled earlier become selectable again.
                    for (int i = 0; i < count; i++) {
                        FilterCondition tmp = list.get(i);
                        if (tmp.getState() == FilterCondition.State.CANNOTSELECTED && !tmp.isSelected()) {
                            tmp.setState(FilterCondition.State.CANSELECTED);
                        }
                    }
                    updateQueryParam(changeType, list);
                    return true;
                } else {
                    // Deselecting the last selected tag is undone: it is reselected and false is
                    // returned, so a selection is cleared only through the catch-all entry.
                    fccur.setState(FilterCondition.State.SELECTED);
                    return false;
                }
            }
        }
    }


    @Override
    public void detachView() {
        super.detachView();
        // getFilterList dereferences the holder, so the filter methods must not run between this
        // call and the next attachView.
        this.filterHolder = null;
    }

    public List<FilterCondition> getFilterList(int filterListType) {

        // Unknown types return null, which selectCondition and toggleCondition treat as an empty
        // list and answer with false.
        switch (filterListType) {
            default:
                return null;
            case 1:
                return this.filterHolder.getMinorTags();
            case 3:
                return this.filterHolder.getChargeTags();
            case 4:
                return this.filterHolder.getFinishTags();
            case 2:
                return this.filterHolder.getFeatureTags();
            case 5:
                return this.filterHolder.getUpdateTags();
            case 6:
                return this.filterHolder.getLastChapterTags();
            case 7:
                return this.filterHolder.getSortTags();
        }
    }

    @Override
    public void attachView(BaseView iMVPView) {
        super.attachView(iMVPView);
        // A fresh holder on each attach means minor tags and selections do not survive a detach
        // and reattach.
        filterHolder = new FilterHolder();
    }

    public final void handleFirstPage(CategoryDetailModel model) {
        // A null or not-ok model shows error state 3 with the load-failed message. An ok model
        // with no books shows error state 1.
        if (model != null && model.isOk()) {
            if (CollectionUtils.isEmpty(model.getBooks())) {
                mView.showErrorState(1);
            } else {
                mView.appendBooks(model.getBooks(), false);
                // The offset grows by 30 whatever the page size. A page of fewer than 30 books
                // sets load-more state 1, and a full page sets state 2. Example: 18 books moves
                // the offset from 0 to 30 and sets state 1.
                queryParams.addUnreadCount(30);
                mView.showErrorState(2);
                if (model.getBooks().size() < 30) {
                    mView.showLoadMoreViewState(1);
                } else {
                    mView.showLoadMoreViewState(2);
                }
            }
        } else {
            mView.showErrorState(3);
            mView.showLoadingState(com.zhuishushenqi.R.string.remote_date_load_failed_toast);
        }
    }

    public final void handleMoreResult(CategoryDetailModel model) {
        // Failure sets load-more state 3. An empty page sets state 1 without advancing the offset,
        // so a retry asks for the same offset.
        if (model == null || !model.isOk()) {
            mView.showLoadMoreViewState(3);
            mView.showLoadingState(com.zhuishushenqi.R.string.remote_date_load_failed_toast);
        } else {
            if (model.getBooks() == null || model.getBooks().size() == 0) {
                mView.showLoadMoreViewState(1);
            } else {
                mView.appendBooks(model.getBooks(), true);
                queryParams.addUnreadCount(30);
                if (model.getBooks().size() < 30) {
                    mView.showLoadMoreViewState(1);
                } else {
                    mView.showLoadMoreViewState(2);
                }
            }
        }
    }

    // 根据条件更新查询参数
    public final void updateQueryParam(int type, List<FilterCondition> fltList) {
        // Only types 1 and 6 write the query; other types are ignored. A null list, as passed by
        // the catch-all branch of toggleCondition, clears the field. Type 1 sends the selected
        // titles and type 6 sends the selected positions.
        switch (type) {
            case 1:
                if (CollectionUtils.isEmpty(fltList)) {
                    queryParams.setTitle(null);
                } else {
                    queryParams.setTitle(joinSelectedNames(fltList));
                }
                break;
            case 6:
                if (CollectionUtils.isEmpty(fltList)) {
                    queryParams.setLastChapter(null);
                } else {
                    queryParams.setLastChapter(joinSelectedIndexes(fltList));
                }
                break;
        }
    }

    /**
     * Comma-joins the titles of the SELECTED specific entries. It returns null if none are
     * selected, or once a SELECTED catch-all entry is reached. Example: [全部 CANSELECTED, A
     * SELECTED, B CANSELECTED, C SELECTED] gives "A,C".
     */
    public final String joinSelectedNames(List<FilterCondition> fltList) {
        StringBuilder sb = new StringBuilder();
        boolean all = false;
        if (fltList != null && fltList.size() > 0) {
            for (int i = 0, size = fltList.size(); i < size; ++i) {
                FilterCondition item = fltList.get(i);
                if (item.getState() == FilterCondition.State.SELECTED) {
                    if (item.isSelected()) {
                        all = true;
                        break;
                    }
                    sb.append(item.getTitle()).append(",");
                }
            }
        }

        // The substring drops the trailing comma left by the last append.
        return (all || sb.length() == 0) ? null : sb.substring(0, sb.length() - 1);
    }

    /**
     * Same walk as joinSelectedNames, but it joins list positions, and these count the catch-all
     * entry at 0. The list from that example gives "1,3".
     */
    public final String joinSelectedIndexes(List<FilterCondition> fltList) {
        StringBuilder sb = new StringBuilder();
        boolean all = false;
        if (fltList != null && fltList.size() > 0) {
            for (int i = 0, size = fltList.size(); i < size; ++i) {
                FilterCondition item = fltList.get(i);
                if (item.getState() == FilterCondition.State.SELECTED) {
                    if (item.isSelected()) {
                        all = true;
                        break;
                    }
                    sb.append(i).append(",");
                }
            }
        }

        return (all || sb.length() == 0) ? null : sb.substring(0, sb.length() - 1);
    }

    /**
     * Unknown titles give null, and a null title throws from the string switch.
     */
    public final String mapPriceType(String item) {
        switch (item) {
            case "VIP":
                return "2";
            case "免费":
                return "1";
            case "付费":
                return "3";
        }
        return null;
    }

    public final String[] mapStatusToArray(String item) {
        // Slot 0 holds the 完结 or 连载 flag and slot 1 holds the 新书 flag. Each title fills at most
        // one slot and leaves the other null.
        String[] result = new String[2];
        switch (item) {
            case "完结":
                result[0] = "false";
                break;
            case "连载":
                result[0] = "true";
                break;
            case "新书":
                result[1] = "true";
                break;
        }
        return result;
    }

    public final String mapDurationDays(String item) {
        // Turns a day-range title into its day count as a string. Unknown titles give null, and a
        // null title throws.
        switch (item) {
            case "3天内":
                return "3";
            case "7天内":
                return "7";
            case "15天内":
                return "15";
            case "30天内":
                return "30";
        }
        return null;
    }
}
