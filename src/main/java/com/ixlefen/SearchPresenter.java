/*
 * Drives a book search screen: it builds the title-search request from a query plus the user's
 * filters and sort, fetches several result sources at once, merges them into one ordered list of
 * display entities, and pages in more books on demand. search first loads keyword suggestions. It
 * then zips seven Flowables into one list shown on the main thread: local read history, main
 * results, recommendations, rankings, unreachable books, tag books and author books. Most loaders
 * cache their list in a SearchDataStore, where null means not loaded yet and an empty list means
 * loaded with nothing. The select methods change filter lists in place, and buildFilterParams and
 * buildSortParams encode them into searchParams, sortKey and filterKey. dataStore exists only
 * between attachView and detachView.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.book.BookLibaryApis;
import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchFilterResult;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendModel;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendRankModel;
import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookInfo;
import com.sollalix.zhuishushenqi.protect.ApiProtector;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.AuthorBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchRecommendBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchRecommendRankEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.TagBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.UnreachableBookEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function7;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

public class SearchPresenter extends BaseViewPresenter<SearchView> implements PresenterContract {

    /**
     * Client for the search endpoints used below: main results, suggestions, recommendations,
     * rankings, author books and the category and tag filter lists.
     */
    public SearchRetrofitHelper searchApi;

    /**
     * Client used only by loadTagBooks to fetch books for a tag.
     */
    public CategoryRetrofitHelper categoryApi;

    /**
     * Per-view cache of loaded lists and filter conditions. attachView creates it and detachView
     * sets it to null, so every method that reads it must run while a view is attached.
     */
    public SearchDataStore dataStore;

    /**
     * Query, paging start, sort and filter values that buildSearchParams turns into the request
     * map. It starts at offset 0 with sort "0". resetAll replaces it with a new instance of the
     * same defaults, which drops the query.
     */
    public SearchParams searchParams = new SearchParams.SearchParamsBuilder()
            .setStart(0)
            .setSort("0")
            .build();

    /**
     * Text of the selected sort index, written by buildSortParams. searchBooks reports it to the
     * view with each result.
     */
    public String sortKey = "0";

    /**
     * Five filter labels separated by bars, in the order category, tag, serial state, price, word
     * count, with "-1" for a field that has nothing selected. buildFilterParams rebuilds it.
     */
    public String filterKey = "-1|-1|-1|-1|-1";

    /**
     * Emits local books whose names contain keyword: reading records first, then package files,
     * each wrapped in a BookShelfItem with start and end times in epoch milliseconds. History is
     * used only for sort "0"; any other sort, null included, yields one empty list. A non-null
     * cached history is emitted again as it is, so resetAll sets it to null to force a new
     * database query.
     */
    public final Flowable<List<BookShelfItem>> loadReadHistory(final String keyword, final String sort) {

        if (!"0".equals(sort)) {

            // Emits an empty list so the zip in combineSearchResults still gets a value from this
            // source.
            return Flowable.create(new FlowableOnSubscribe<List<BookShelfItem>>() {
                @Override
                public void subscribe(FlowableEmitter<List<BookShelfItem>> emitter) throws Exception {

                    emitter.onNext(new ArrayList<BookShelfItem>());
                }
            }, BackpressureStrategy.BUFFER);
        }

        if (dataStore.getReadHistory() != null) {

            // Cached history is reused without a database query; the stored list object itself is
            // emitted.
            return Flowable.create(new FlowableOnSubscribe<List<BookShelfItem>>() {
                @Override
                public void subscribe(FlowableEmitter<List<BookShelfItem>> emitter) throws Exception {

                    emitter.onNext(dataStore.getReadHistory());
                }
            }, BackpressureStrategy.BUFFER);
        }

        return Flowable.create(new FlowableOnSubscribe<List<BookShelfItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BookShelfItem>> emitter) throws Exception {

                // Reading records are added before package books, so they come first in the
                // emitted list.
                List<BookShelfItem> readHistory = new ArrayList<>();

                List<BookReadRecord> bookReadRecords = BookReadRecordHelper.getInstance().getAllBookNameContainKeyWord(keyword);
                if (!CollectionUtils.isEmpty(bookReadRecords)) {

                    int size = bookReadRecords.size();
                    for (int i = 0; i < size; i++) {

                        BookReadRecord record = bookReadRecords.get(i);

                        // Null entries are skipped. A record with no readTime or no updated date
                        // leaves that time at the BookShelfItem default.
                        if (record != null) {

                            BookShelfItem item = new BookShelfItem();
                            item.setReadRecord(record);

                            Date readTime = record.readTime;
                            if (readTime != null) {
                                item.setStartTime(readTime.getTime());
                            }
                            if (record.getUpdated() != null) {
                                item.setEndTime(record.getUpdated().getTime());
                            }

                            readHistory.add(item);
                        }
                    }
                }

                // load package books
                List<BookFile> packageBooks = BookFileHelper.getInstance().getAllBookNameContainKeyWord(keyword);
                if (!CollectionUtils.isEmpty(packageBooks)) {

                    int size = packageBooks.size();
                    for (int i = 0; i < size; i++) {

                        BookFile book = packageBooks.get(i);

                        if (book != null) {

                            BookShelfItem item = new BookShelfItem();
                            item.setBookFile(book);

                            // Package files have no separate read time, so start and end both take
                            // the updated time, or 0 when it is null.
                            if (book.getUpdated() != null) {
                                item.setEndTime(book.getUpdated().getTime());
                            } else {
                                item.setEndTime(0);
                            }

                            if (book.getUpdated() != null) {
                                item.setStartTime(book.getUpdated().getTime());
                            } else {
                                item.setStartTime(0);
                            }

                            readHistory.add(item);
                        }
                    }
                }

                // The list is cached before it is emitted, so a later call takes the cached branch
                // until the cache is cleared.
                dataStore.setReadHistory(readHistory);

                emitter.onNext(readHistory);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, List<BookShelfItem>>() {
                    @Override
                    public List<BookShelfItem> apply(Throwable throwable) throws Exception {

                        // A failed database read is cached as an empty list, not null, so later
                        // calls show no history instead of querying again until resetAll clears
                        // it.
                        dataStore.setReadHistory(new ArrayList<BookShelfItem>());

                        return dataStore.getReadHistory();
                    }
                });
    }

    /**
     * Runs the main title search with the current searchParams and returns its books, reporting
     * each outcome to the view. The sort key, filter key, query and price flag are read before the
     * request, so the view gets the values in effect when this call was made, even if the fields
     * change while it is in flight. hasPriceFilter is true only for price "2", which
     * buildSingleSelectParam produces for the first price option.
     */
    public final Flowable<List<BookSummary>> searchBooks() {

        final String sortKeyValue = sortKey;
        final String filterKeyValue = filterKey;
        final String keyword = searchParams.getQuery();
        final boolean hasPriceFilter = "2".equals(searchParams.getPrice());

        return searchApi.getSearchResult(buildSearchParams())
                .compose(RxTransformers.<SearchResultRoot>bindView(view))
                .map(new Function<SearchResultRoot, List<BookSummary>>() {
                    @Override
                    public List<BookSummary> apply(SearchResultRoot result) throws Exception {


                        // A null or not-ok response shows an error toast and reports zero results.
                        // The stream still gets an empty list, so the zip in combineSearchResults
                        // can go on.
                        if (result != null && result.isOk()) {
                            if (CollectionUtils.isEmpty(result.getBooks())) {
                                // 需要回调通知到UI层展示空态
                                view.onSearchResult(keyword, false, hasPriceFilter, sortKeyValue, filterKeyValue, dataStore, 0);
                                return new ArrayList<BookSummary>();
                            } else {
                                // 回调通知到UI层,记录搜索结果数量
                                view.onSearchResult(keyword, true, hasPriceFilter, sortKeyValue, filterKeyValue, dataStore, result.getBooks().size());
                                return result.getBooks();
                            }
                        } else {
                            view.showErrorToast(com.zhuishushenqi.R.string.remote_date_load_failed_toast);
                            view.onSearchResult(keyword, false, hasPriceFilter, sortKeyValue, filterKeyValue, dataStore, 0);
                            return new ArrayList<BookSummary>();
                        }
                    }
                })
                .observeOn(Schedulers.io());
    }

    /**
     * Returns recommended books for keyword, cached in dataStore. A response with data is passed
     * through SearchHelper.filterUnreadBooks, then sortRecommendFirst, and cached. An ok but empty
     * response caches an empty list. A failure leaves the cache null, so the next search requests
     * again. combineSearchResults shows these books only when at least three remain.
     */
    public final Flowable<List<SearchRecommendModel.SearchRecommendBook>> loadRecommendBooks(String keyword) {

        if (dataStore.getRecommendBooks() != null) {
            return Flowable.create(new FlowableOnSubscribe<List<SearchRecommendModel.SearchRecommendBook>>() {
                @Override
                public void subscribe(FlowableEmitter<List<SearchRecommendModel.SearchRecommendBook>> emitter) throws Exception {

                    emitter.onNext(dataStore.getRecommendBooks());
                }
            }, BackpressureStrategy.BUFFER);
        }

        return searchApi.getSearchExpiredRecommendBook(keyword, 3, 10,
                AccountManager.getToken(),
                GlobalConfig.getInstance().getContext().getPackageName(),
                UserHelper.getInstance().getUserId())
                .compose(RxTransformers.<SearchRecommendModel>bindView(view))
                .observeOn(Schedulers.io())
                .map(new Function<SearchRecommendModel, List<SearchRecommendModel.SearchRecommendBook>>() {
                    @Override
                    public List<SearchRecommendModel.SearchRecommendBook> apply(SearchRecommendModel result) throws Exception {

                        // A null result, a not-ok status and empty data all fall through to
                        // caching an empty list.
                        if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getData())) {

                            List<SearchRecommendModel.SearchRecommendBook> books = SearchHelper.sortRecommendFirst(
                                    SearchHelper.filterUnreadBooks(result.getData()));

                            // The filtered and sorted list is cached, so the cached branch emits
                            // the same order.
                            dataStore.setRecommendBooks(books);

                            return books;
                        }

                        dataStore.setRecommendBooks(new ArrayList<SearchRecommendModel.SearchRecommendBook>());
                        return dataStore.getRecommendBooks();
                    }
                }).onErrorReturn(new Function<Throwable, List<SearchRecommendModel.SearchRecommendBook>>() {
                    @Override
                    public List<SearchRecommendModel.SearchRecommendBook> apply(Throwable throwable) throws Exception {

                        // On error the cache is set to null, not empty, so the check at the top
                        // does not keep the failed load.
                        dataStore.setRecommendBooks(null);

                        return new ArrayList<>();
                    }
                });

    }

    /**
     * Loads the ranking lists that combineSearchResults shows when a search finds no books.
     * Caching follows the same rules as loadRecommendBooks: empty list for an empty response, null
     * after an error. The first request argument is a fixed string passed through unchanged.
     */
    public final Flowable<List<SearchRecommendRankModel.SearchRecommendRank>> loadRankInfo() {

        if (dataStore.getRankList() != null) {
            return Flowable.create(new FlowableOnSubscribe<List<SearchRecommendRankModel.SearchRecommendRank>>() {
                @Override
                public void subscribe(FlowableEmitter<List<SearchRecommendRankModel.SearchRecommendRank>> emitter) throws Exception {

                    emitter.onNext(dataStore.getRankList());
                }
            }, BackpressureStrategy.BUFFER);
        }

        return searchApi.getSearchRankInfo("mfbazssphb",
                AccountManager.getToken(),
                GlobalConfig.getInstance().getContext().getPackageName(),
                UserHelper.getInstance().getUserId())
                .compose(RxTransformers.<SearchRecommendRankModel>bindView(view))
                .observeOn(Schedulers.io())
                .map(new Function<SearchRecommendRankModel, List<SearchRecommendRankModel.SearchRecommendRank>>() {
                    @Override
                    public List<SearchRecommendRankModel.SearchRecommendRank> apply(SearchRecommendRankModel result) throws Exception {

                        if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getData())) {

                            // The response list itself is cached and returned, so later callers
                            // share this same list instance.
                            dataStore.setRankList(result.getData());

                            return result.getData();
                        }

                        dataStore.setRankList(new ArrayList<SearchRecommendRankModel.SearchRecommendRank>());
                        return dataStore.getRankList();
                    }
                }).onErrorReturn(new Function<Throwable, List<SearchRecommendRankModel.SearchRecommendRank>>() {
                    @Override
                    public List<SearchRecommendRankModel.SearchRecommendRank> apply(Throwable throwable) throws Exception {

                        // After a failure the cache stays null, so the next call requests again.
                        dataStore.setRankList(null);

                        return new ArrayList<>();
                    }
                });

    }

    /**
     * Fetches books matching keyword that cannot be read directly, through BookLibraryClient
     * rather than searchApi, and caches them. handleResponse is applied after bindView. The
     * response is an array, and Arrays.asList wraps it in a fixed-size list backed by that array.
     * combineSearchResults uses only its first element.
     */
    public final Flowable<List<UnreachableBookInfo.UnreachableBookInfoBean>> loadUnreachableBooks(final String keyword) {
        if (dataStore.getUnreachableBooks() != null) {
            return Flowable.create(new FlowableOnSubscribe<List<UnreachableBookInfo.UnreachableBookInfoBean>>() {
                @Override
                public void subscribe(FlowableEmitter<List<UnreachableBookInfo.UnreachableBookInfoBean>> emitter) throws Exception {

                    emitter.onNext(dataStore.getUnreachableBooks());
                }
            }, BackpressureStrategy.BUFFER);
        }

        return BookLibraryClient.getInstance().getApi()
                .searchOptBook(keyword,
                        "mineno",
                        AccountManager.getToken(),
                        "android",
                        "com.sollalix.zhuishushenqi.adfree")
                .compose(RxTransformers.<UnreachableBookInfo>bindView(view))
                .compose(RxTransformers.<UnreachableBookInfo>handleResponse())
                .observeOn(Schedulers.io())
                .map(new Function<UnreachableBookInfo, List<UnreachableBookInfo.UnreachableBookInfoBean>>() {
                    @Override
                    public List<UnreachableBookInfo.UnreachableBookInfoBean> apply(UnreachableBookInfo result) throws Exception {

                        if (result != null && result.isOk() && !CollectionUtils.isEmptyArray(result.getData())) {

                            Logger2.debug("getSearchUnreachableBookInfo", result.toString());

                            // The cache and the returned value are two separate Arrays.asList
                            // wrappers over the same array.
                            dataStore.setUnreachableBooks(Arrays.asList(result.getData()));

                            return Arrays.asList(result.getData());
                        }

                        dataStore.setUnreachableBooks(new ArrayList<UnreachableBookInfo.UnreachableBookInfoBean>());

                        return dataStore.getUnreachableBooks();
                    }
                }).onErrorReturn(new Function<Throwable, List<UnreachableBookInfo.UnreachableBookInfoBean>>() {
                    @Override
                    public List<UnreachableBookInfo.UnreachableBookInfoBean> apply(Throwable throwable) throws Exception {

                        // A null cache after a failure lets reloadFilters or the next search
                        // request again.
                        dataStore.setUnreachableBooks(null);

                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Returns up to four books for a tag taken from the suggestions, starting at offset 0. An
     * empty tag is what findTagKeyword returns when no "tag" suggestion exists; it gives an empty
     * list with no request. Results are not cached, and any error becomes an empty list.
     */
    public final Flowable<List<CategoryDetailModel.BooksBean>> loadTagBooks(String tag) {

        if (tag.isEmpty()) {
            return Flowable.just(new ArrayList<CategoryDetailModel.BooksBean>());
        }

        SearchParams current = searchParams;
        if (current != null && current.getSort() != null) {
            searchParams.getSort();
        }

        // The limit of 4 asks the server for at most four tag books, from offset 0.
        CategoryParams params = new CategoryParams.CategoryParamsBuilder()
                .setPackageName("com.sollalix.zhuishushenqi.newadfree2")
                .setVersion("3")
                .setStart(0)
                .setLimit(4)
                .setToken(AccountManager.getToken())
                .setTag(tag)
                .build();

        return categoryApi
                .getSearchTagDetailBooks(params, "booksearch")
                .compose(RxTransformers.<CategoryDetailModel>bindView(view))
                .compose(RxTransformers.<CategoryDetailModel>handleResponse())
                .observeOn(Schedulers.io())
                .map(new Function<CategoryDetailModel, List<CategoryDetailModel.BooksBean>>() {
                    @Override
                    public List<CategoryDetailModel.BooksBean> apply(CategoryDetailModel model) throws Exception {

                        // Null, not-ok and empty responses all give an empty list, and
                        // combineSearchResults then leaves out the TagBookEntity.
                        if (model != null && model.isOk() && !CollectionUtils.isEmpty(model.getBooks())) {

                            return model.getBooks();
                        }
                        return new ArrayList<>();
                    }
                })
                .onErrorReturn(new Function<Throwable, List<CategoryDetailModel.BooksBean>>() {
                    @Override
                    public List<CategoryDetailModel.BooksBean> apply(Throwable throwable) throws Exception {

                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Fetches the first page of books by the author found in the suggestions. An empty author
     * returns an empty list with no request. The token is sent only while an account is logged in,
     * and the user id only when it is non-empty. Errors and not-ok responses both yield an empty
     * list, which drops the author section.
     */
    public final Flowable<List<BookSummary>> searchAuthorBooks(String author) {
        if (author.isEmpty()) {
            return Flowable.just(new ArrayList<BookSummary>());
        }

        Map<String, String> params = new HashMap<>();
        params.put("author", author);
        params.put("start", "0");
        params.put("packageName", "com.sollalix.zhuishushenqi.newadfree2");
        params.put("channel", AppChannelManager.getChannel());

        if (AccountManager.isLogined()) {
            params.put("token", AccountManager.getAccount().getToken());
        }

        String userid = UserHelper.getInstance().getUserId();
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }

        return searchApi.getSearchAuthorBooks(params)
                .compose(RxTransformers.<SearchResultRoot>bindView(view))
                .compose(RxTransformers.<SearchResultRoot>handleResponse())
                .observeOn(Schedulers.io())
                .map(searchResultRoot -> {
                    // A null books list is replaced by an empty one.
                    if (searchResultRoot.isOk() && searchResultRoot.getBooks() != null) {

                        return searchResultRoot.getBooks();
                    }

                    return new ArrayList<BookSummary>();
                })
                .onErrorReturn(new Function<Throwable, List<BookSummary>>() {
                    @Override
                    public List<BookSummary> apply(Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Loads keyword suggestions and keeps only author, category and tag entries, in server order,
     * capped at three. Example: [bookauthor A, book X, tag T, cat C, tag U] keeps [A, T, C, U] and
     * then [A, T, C]. Because of the cap, findTagKeyword and findAuthorKeyword see only those
     * three. The cache is null after an error and an empty list when nothing is kept.
     */
    public final Flowable<List<SearchAutoSuggestResult.KeywordsBean>> loadAutoSuggest(final String keyword) {
        if (dataStore.getSuggestKeywords() != null) {
            return Flowable.create(new FlowableOnSubscribe<List<SearchAutoSuggestResult.KeywordsBean>>() {
                @Override
                public void subscribe(FlowableEmitter<List<SearchAutoSuggestResult.KeywordsBean>> emitter) throws Exception {

                    emitter.onNext(dataStore.getSuggestKeywords());
                }
            }, BackpressureStrategy.BUFFER);
        }

        // The defense JSON is sent twice: once URL-encoded and once as its MD5. Both come from the
        // same string, so they always match each other.
        String defenseJson = ApiProtector.getDefenseJson();
        String encode = ApiProtector.urlEncode(defenseJson);
        String md5 = ApiProtector.md5(defenseJson);
        return searchApi.getSearchAutoSuggest(keyword, "com.sollalix.zhuishushenqi.adfree", UserHelper.getInstance().getUserId(), encode, md5, AppChannelManager.getChannel())
                .compose(RxTransformers.<SearchAutoSuggestResult>bindView(view))
                .observeOn(Schedulers.io())
                .map(new Function<SearchAutoSuggestResult, List<SearchAutoSuggestResult.KeywordsBean>>() {
                    @Override
                    public List<SearchAutoSuggestResult.KeywordsBean> apply(SearchAutoSuggestResult result) throws Exception {

                        if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getKeywords())) {

                            List<SearchAutoSuggestResult.KeywordsBean> keywords = result.getKeywords();
                            List<SearchAutoSuggestResult.KeywordsBean> temp = new ArrayList<>();

                            int size = keywords.size();
                            for (int i = 0; i < size; i++) {

                                SearchAutoSuggestResult.KeywordsBean k = keywords.get(i);
                                if (k != null) {
                                    String tag = k.getTag();
                                    // The two checks test different tag values, so each entry is
                                    // added at most once.
                                    if ("bookauthor".equals(tag)) {
                                        temp.add(k);
                                    }
                                    if ("cat".equals(tag) || "tag".equals(tag)) {
                                        temp.add(k);
                                    }
                                }
                            }

                            // 最多保留3个提示
                            if (temp.size() > 3) {
                                // subList returns a view over temp, and that view is what gets
                                // cached and returned.
                                temp = temp.subList(0, 3);
                            }

                            dataStore.setSuggestKeywords(temp);

                            return temp;
                        }

                        dataStore.setSuggestKeywords(new ArrayList<SearchAutoSuggestResult.KeywordsBean>());
                        return dataStore.getSuggestKeywords();
                    }
                })
                .onErrorReturn(new Function<Throwable, List<SearchAutoSuggestResult.KeywordsBean>>() {
                    @Override
                    public List<SearchAutoSuggestResult.KeywordsBean> apply(Throwable throwable) throws Exception {

                        dataStore.setSuggestKeywords(null);
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * Requests the category list for keyword and stores it as filter conditions. An all-categories
     * entry is put at index 0 and every entry starts selectable. A null or empty response, or an
     * error, sets the conditions to null, which makes loadFilters request them again. Nothing is
     * returned; the result shows only through dataStore.
     */
    public final void loadCategoryFilter(final String keyword) {

        searchApi.getSearchCategoryFilter(keyword,
                AccountManager.getToken(),
                GlobalConfig.getInstance().getContext().getPackageName(),
                UserHelper.getInstance().getUserId())
                .compose(RxTransformers.<SearchFilterResult>bindView(view))
                .subscribe(new NormalSubscriber<SearchFilterResult>(view) {
                    @Override
                    public void onSuccess(SearchFilterResult result) {

                        if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getList())) {

                            List<SearchFilterCondition> conditions = new ArrayList<>();
                            // The label of this first entry is the same text buildSearchParams
                            // checks to leave out model.cat, so choosing it sends no category.
                            SearchFilterCondition first = new SearchFilterCondition(SearchFilterCondition.State.CANSELECTED, "全部分类");
                            // 读文原始数据
                            List<String> modelData = result.getList();

                            // 组装数据摸型
                            conditions.add(first);

                            int size = modelData.size();
                            for (int i = 0; i < size; i++) {

                                // Null names are skipped, so after a skipped entry the stored
                                // indexes no longer match the response indexes.
                                if (modelData.get(i) != null) {

                                    conditions.add(new SearchFilterCondition(SearchFilterCondition.State.CANSELECTED, modelData.get(i)));
                                }
                            }

                            dataStore.setCategoryConditions(conditions);
                        } else {

                            dataStore.setCategoryConditions(null);
                        }

                    }

                    @Override
                    public void onError(ErrorType errorType, String message) {
                        super.onError(errorType, message);

                        // super.onError runs first, then the cache is cleared so a later
                        // loadFilters requests again.
                        dataStore.setCategoryConditions(null);
                    }
                });
    }

    /**
     * Works like loadCategoryFilter but for tags. selectTagFilter treats the all-tags entry at
     * index 0 as special, and buildSearchParams leaves it out of model.tag.
     */
    public final void loadTagFilter(final String keyword) {

        searchApi.getSearchTagsFilter(keyword,
                AccountManager.getToken(),
                GlobalConfig.getInstance().getContext().getPackageName(),
                UserHelper.getInstance().getUserId())
                .compose(RxTransformers.<SearchFilterResult>bindView(view))
                .subscribe(new NormalSubscriber<SearchFilterResult>(view) {
                    @Override
                    public void onSuccess(SearchFilterResult result) {

                        if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getList())) {

                            List<SearchFilterCondition> conditions = new ArrayList<>();
                            SearchFilterCondition first = new SearchFilterCondition(SearchFilterCondition.State.CANSELECTED, "全部标签");
                            // 读文原始数据
                            List<String> modelData = result.getList();

                            // 组装数据摸型
                            conditions.add(first);

                            int size = modelData.size();
                            for (int i = 0; i < size; i++) {

                                if (modelData.get(i) != null) {

                                    conditions.add(new SearchFilterCondition(SearchFilterCondition.State.CANSELECTED, modelData.get(i)));
                                }
                            }

                            dataStore.setTagConditions(conditions);
                        } else {

                            dataStore.setTagConditions(null);
                        }

                    }

                    @Override
                    public void onError(ErrorType errorType, String message) {
                        super.onError(errorType, message);

                        dataStore.setTagConditions(null);
                    }
                });
    }

    /**
     * Returns the text of the first non-null suggestion tagged "tag", or "" when there is none;
     * the empty string makes loadTagBooks skip its request. Entries tagged "cat" are never picked
     * here.
     */
    public final String findTagKeyword(final List<SearchAutoSuggestResult.KeywordsBean> beans) {

        String tag = "";
        int size = beans.size();
        for (int i = 0; i < size; i++) {

            SearchAutoSuggestResult.KeywordsBean result = beans.get(i);
            if (result != null && "tag".equals(result.getTag())) {

                tag = result.getText();
                break;
            }
        }

        return tag;
    }

    /**
     * Same scan for the first "bookauthor" entry; "" makes searchAuthorBooks return an empty list
     * without a request.
     */
    public final String findAuthorKeyword(final List<SearchAutoSuggestResult.KeywordsBean> beans) {

        String keyword = "";
        int size = beans.size();
        for (int i = 0; i < size; i++) {

            SearchAutoSuggestResult.KeywordsBean result = beans.get(i);
            if (result != null && "bookauthor".equals(result.getTag())) {

                keyword = result.getText();
                break;
            }
        }

        return keyword;
    }

    /**
     * Returns the text of the first selected sort condition, or "" when the list is null, empty or
     * has nothing selected.
     */
    public String getSelectedSortText() {

        List<SearchFilterCondition> datas = dataStore.getSortConditions();
        if (CollectionUtils.isEmpty(datas)) {

            return "";
        }
        String text = "";

        int size = datas.size();
        for (int i = 0; i < size; i++) {

            SearchFilterCondition condition = datas.get(i);
            if (condition.getState() == SearchFilterCondition.State.SELECTED) {
                text = condition.getText();
                break;
            }
        }
        return text;
    }

    /**
     * Selects index 0 and makes every other condition selectable; resetAll uses it for the sort
     * list. Does nothing on a null or empty list.
     */
    public final void selectDefaultConditions(List<SearchFilterCondition> conditions) {

        if (CollectionUtils.isEmpty(conditions)) {
            return;
        }

        int size = conditions.size();
        for (int i = 0; i < size; i++) {

            if (i == 0) {
                // 第1个默认选中
                conditions.get(i).setState(SearchFilterCondition.State.SELECTED);
            } else {
                conditions.get(i).setState(SearchFilterCondition.State.CANSELECTED);
            }
        }

    }

    /**
     * Makes every condition selectable, which clears selections and any CANNOTSELECTED locks. Does
     * nothing on a null or empty list.
     */
    public final void resetConditions(List<SearchFilterCondition> conditions) {
        if (CollectionUtils.isEmpty(conditions)) {
            return;
        }

        int size = conditions.size();
        for (int i = 0; i < size; i++) {

            conditions.get(i).setState(SearchFilterCondition.State.CANSELECTED);
        }
    }

    /**
     * Merges the seven sources for one search into display entities. Flowable.zip waits for one
     * item from each source and calls the combiner with them in argument order. The order is tag
     * section, author section, main books, then rankings when no books came back. An unreachable
     * book may be put first, and the recommendation block goes among the first books. It also
     * advances the searchParams start by the number of book entities, so loadMoreResults continues
     * from there.
     */
    private Publisher combineSearchResults(final String keyword, final List<SearchAutoSuggestResult.KeywordsBean> result) throws Exception {

        // Both keywords come from the suggestions that search passes in, so the tag and author
        // sections depend on loadAutoSuggest.
        final String tag = findTagKeyword(result);
        final String author = findAuthorKeyword(result);
        // Each source Flowable is built when this method runs, and zip subscribes to them when the
        // returned publisher is subscribed.
        return Flowable.zip(loadReadHistory(keyword, searchParams.getSort()),
                searchBooks(),
                loadRecommendBooks(keyword),
                loadRankInfo(),
                loadUnreachableBooks(keyword),
                loadTagBooks(tag),
                searchAuthorBooks(author),
                new Function7<List<BookShelfItem>,
                        List<BookSummary>,
                        List<SearchRecommendModel.SearchRecommendBook>,
                        List<SearchRecommendRankModel.SearchRecommendRank>,
                        List<UnreachableBookInfo.UnreachableBookInfoBean>,
                        List<CategoryDetailModel.BooksBean>,
                        List<BookSummary>,
                        List<SearchResultEntity>>() {
                    @Override
                    public List<SearchResultEntity> apply(List<BookShelfItem> readHistory,
                                                          List<BookSummary> books,
                                                          List<SearchRecommendModel.SearchRecommendBook> recommendBooks,
                                                          List<SearchRecommendRankModel.SearchRecommendRank> rankBooks,
                                                          List<UnreachableBookInfo.UnreachableBookInfoBean> unreachableBooks,
                                                          List<CategoryDetailModel.BooksBean> tagBooks,
                                                          List<BookSummary> authorBooks) throws Exception {

                        List<SearchResultEntity> entities = new ArrayList<>();

                        if (!CollectionUtils.isEmpty(tagBooks)) {
                            entities.add(new TagBookEntity(tagBooks, tag, keyword));
                        }
                        if (!CollectionUtils.isEmpty(authorBooks)) {
                            entities.add(new AuthorBookEntity(authorBooks, author, keyword));
                        }
                        // originSize counts the tag and author sections, from 0 to 2, and is the
                        // index where book entities begin.
                        int originSize = entities.size();

                        // step 1. 书名搜索结果
                        int booksSize = 0;
                        if (!CollectionUtils.isEmpty(books)) {

                            // Positions start at 0 for a new search; loadMoreResults continues
                            // from the searchParams start.
                            entities.addAll(SearchBookEntity.createSearchBookEntities(0, books));
                            // booksSize is the number of entities createSearchBookEntities added,
                            // measured by how much the list grew.
                            booksSize = entities.size() - originSize;
                        }

                        // step 2. 插入一个不可读书籍到第1位
                        if (UnreachableBookHelper.isUnreachableBookOpen() && "0".equals(searchParams
                                .getSort())) {

                            // Only the first unreachable book is used, and only when the feature
                            // is on and sort is "0". Inserting at index 0 moves every entity
                            // already added down by one, and this entity gets exposure position 1.
                            if (!CollectionUtils.isEmpty(unreachableBooks)) {

                                UnreachableBookInfo.UnreachableBookInfoBean unreachable = unreachableBooks.get(0);
                                UnreachableBookEntity entity = new UnreachableBookEntity(unreachable);
                                entity.setSensorsExposurePosition(1);
                                entities.add(0, entity);
                            }
                        }

                        // step 3. 猜你喜欢
                        if (recommendBooks.size() >= 3) {

                            // The block needs at least three recommendations; fewer, including the
                            // empty list left after an error, skip it.
                            String title = String.format("根据你搜索的《%s》推荐", keyword);
                            String desc;

                            // brokenIndex puts the block after at most two book entities. With
                            // originSize 1 and booksSize 5 it goes at index 3, giving [tag, book,
                            // book, recommend, book, ...]. With booksSize 0 it goes right after
                            // the tag and author sections.
                            int brokenIndex = Math.min(booksSize, 2);
                            // Math.random is in [0, 1), so num is 85 to 96 inclusive. In the
                            // format string, %% writes a literal percent sign.
                            int num = (int) (85 + (Math.random() * 12));
                            desc = String.format("搜《%s》的人%d%%也喜欢看这些书", keyword, num);

                            SearchResultEntity entity = SearchRecommendBookEntity.createRecommendBookEntity(recommendBooks, desc,
                                    title);
                            // 插入到书名结果的前两项之后
                            entities.add(brokenIndex + originSize, entity);
                        }

                        // step 4. 无结果, 展示排行
                        if (booksSize == 0) {
                            // Rankings appear only when the title search added no book entities
                            // and the rank list is non-empty; they go at the end.
                            if (!CollectionUtils.isEmpty(rankBooks)) {

                                SearchRecommendRankEntity rank = SearchRecommendRankEntity.createRecommendRankEntity(rankBooks);

                                rank.setTitle("热门榜单");

                                entities.add(rank);
                            }
                        }

                        // Passes the count of book entities to increaseStart, so the start sent by
                        // the next loadMoreResults follows them.
                        searchParams.increaseStart(booksSize);

                        return entities;
                    }
                });
    }

    /**
     * Single select that cannot be cleared. Tapping the selected item returns false and changes
     * nothing. Tapping a selectable item selects it, makes every other item selectable and returns
     * true. An item in any other state is left as it is and still returns true. position must be a
     * valid index.
     */
    public boolean selectCondition(List<SearchFilterCondition> conditions, int position) {

        int size = conditions.size();

        SearchFilterCondition filter = conditions.get(position);
        if (filter.getState() == SearchFilterCondition.State.SELECTED) {

            // 点击已选中项目, 不生效
            return false;
        }

        if (filter.getState() == SearchFilterCondition.State.CANSELECTED) {

            filter.setState(SearchFilterCondition.State.SELECTED);

            // 其它项, 全部改为可选, 以实现单选效果
            for (int i = 0; i < size; i++) {

                if (i != position) {
                    conditions.get(i).setState(SearchFilterCondition.State.CANSELECTED);
                }
            }
        }

        return true;
    }

    /**
     * A new SearchDataStore is made on each attach, so nothing cached survives a detach and
     * re-attach.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);

        dataStore = new SearchDataStore();
    }

    /**
     * Maps a filter type to its list: 1 category, 2 tag, 3 price, 4 serial, 6 word count, 7 sort.
     * Any other type, 5 included, returns null.
     */
    public List<SearchFilterCondition> getFilterConditions(int type) {
        List<SearchFilterCondition> conditions = null;

        switch (type) {
            case 1:

                conditions = dataStore.getCategoryConditions();
                break;

            case 2:

                conditions = dataStore.getTagConditions();
                break;
            case 3:

                conditions = dataStore.getPriceConditions();
                break;
            case 4:

                conditions = dataStore.getSerialConditions();
                break;
            case 6:

                conditions = dataStore.getWordCountConditions();
                break;
            case 7:

                conditions = dataStore.getSortConditions();
                break;
        }

        return conditions;
    }

    /**
     * Stores filters under the same type numbers as getFilterConditions; other types are ignored.
     */
    public void updateFilter(int type, List<SearchFilterCondition> filters) {

        switch (type) {
            case 1:

                dataStore.setCategoryConditions(filters);
                break;

            case 2:

                dataStore.setTagConditions(filters);
                break;
            case 3:

                dataStore.setPriceConditions(filters);
                break;
            case 4:

                dataStore.setSerialConditions(filters);
                break;
            case 6:

                dataStore.setWordCountConditions(filters);
                break;
            case 7:

                dataStore.setSortConditions(filters);
                break;

        }
    }

    /**
     * Requests only the filter lists not loaded yet. The two requests run independently and fill
     * dataStore as each completes.
     */
    public void loadFilters(final String keyword) {

        if (dataStore.getCategoryConditions() == null) {

            loadCategoryFilter(keyword);
        }
        if (dataStore.getTagConditions() == null) {

            loadTagFilter(keyword);
        }
    }

    /**
     * Clears the cached recommendations, suggestions, both filter lists and unreachable books,
     * then requests both filter lists again. Rankings and read history stay cached. Selections in
     * the old category and tag lists are lost along with those lists.
     */
    public void reloadFilters(final String keyword) {

        dataStore.setRecommendBooks(null);
        dataStore.setSuggestKeywords(null);
        dataStore.setCategoryConditions(null);
        dataStore.setTagConditions(null);
        dataStore.setUnreachableBooks(null);

        loadCategoryFilter(keyword);
        loadTagFilter(keyword);
    }

    public void clearCache() {
        dataStore.clear();
    }

    /**
     * Starts a new search for keyword; a null or empty keyword does nothing. It resets paging to 0
     * and sends onlyTitle "true" unless from is 1, in which case the parameter is left out. It
     * then loads suggestions and flatMaps them into combineSearchResults. The merged list is shown
     * on the main thread and replaces the old one (append is false). The list state is 0 while
     * loading, 1 on success and 2 on error.
     */
    public void search(final String keyword, int from, final boolean refreshFilters) {

        if (TextUtils.isEmpty(keyword)) {

            return;
        }

        view.setListState(0);

        searchParams.setQuery(keyword);
        searchParams.setStart(0);
        searchParams.setOnlyTitle(from == 1 ? null : "true");

        loadAutoSuggest(keyword).flatMap(result -> combineSearchResults(keyword, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NormalSubscriber<List<SearchResultEntity>>(view) {
                    @Override
                    public void onSuccess(List<SearchResultEntity> result) {

                        view.showSearchResults(result, false);

                        view.finishRefresh();
                        view.setListState(1);
                    }

                    @Override
                    public void onError(ErrorType errorType, String message) {
                        super.onError(errorType, message);

                        view.setListState(2);
                        view.finishRefresh();
                        view.showErrorToast(com.zhuishushenqi.R.string.remote_connect_failed_toast);
                    }
                });
    }

    /**
     * Joins every selected condition text with commas into the request value, and appends the
     * texts joined by "+" plus a bar to baseCommand, or "-1|" when nothing is selected. Example:
     * [all, A, B] with A and B selected returns "A,B" and appends "A+B|". Returns null when
     * nothing is selected, and buildSearchParams then sends no filter. Used for both categories
     * and tags.
     */
    public final String buildCategoryParam(List<SearchFilterCondition> conditions, StringBuilder baseCommand) {

        String param = null;
        String readable = null;

        if (conditions != null && conditions.size() > 0) {

            int size = conditions.size();
            for (int i = 0; i < size; i++) {
                if (conditions.get(i).getState() == SearchFilterCondition.State.SELECTED) {
                    if (param == null) {
                        param = conditions.get(i).getText() + ",";
                        readable = conditions.get(i).getText() + "+";
                    } else {
                        param = param + conditions.get(i).getText() + ",";
                        readable = readable + conditions.get(i).getText() + "+";
                    }
                }
            }


        }

        // Removes the separator added after the last item.
        if (param != null && param.endsWith(",")) {
            param = param.substring(0, param.length() - 1);
        }

        if (readable == null) {

            baseCommand.append("-1|");
        } else {
            if (readable.endsWith("+")) {

                baseCommand.append(readable.substring(0, readable.length() - 1));
                baseCommand.append("|");
            } else {
                baseCommand.append(readable);
                baseCommand.append("|");
            }
        }

        return param;
    }

    /**
     * Reads only the first two conditions. If index 0 is selected it returns "true", otherwise if
     * index 1 is selected it returns "false", and each appends its own label. With fewer than two
     * conditions, or neither selected, it returns null and appends "-1|". Index 0 wins if both are
     * selected.
     */
    public final String buildSerialParam(List<SearchFilterCondition> conditions, StringBuilder baseCommand) {

        String param = null;
        String readable = null;

        if (conditions != null && conditions.size() > 1) {

            if (conditions.get(0).getState() == SearchFilterCondition.State.SELECTED) {
                param = "true";
                readable = "连载";
            } else if (conditions.get(1).getState() == SearchFilterCondition.State.SELECTED) {
                param = "false";
                readable = "完结";
            }
        }

        if (readable == null) {

            baseCommand.append("-1|");
        } else {
            baseCommand.append(readable);
            baseCommand.append("|");
        }

        return param;
    }

    /**
     * Works like buildCategoryParam but sends 1-based indexes instead of texts, and appends no bar
     * because word count is the last field of filterKey. Example: items 0 and 2 selected return
     * "1,3" and append their two texts joined by "+".
     */
    public final String buildMultiIndexParam(List<SearchFilterCondition> conditions, StringBuilder baseCommand) {

        String param = null;
        String readable = null;

        if (conditions != null && conditions.size() > 0) {

            int size = conditions.size();
            for (int i = 0; i < size; i++) {
                if (conditions.get(i).getState() == SearchFilterCondition.State.SELECTED) {
                    if (param == null) {
                        param = (i + 1) + ",";
                        readable = conditions.get(i).getText() + "+";
                    } else {
                        param = param + (i + 1) + ",";
                        readable = readable + conditions.get(i).getText() + "+";
                    }
                }
            }
        }

        if (param != null && param.endsWith(",")) {
            param = param.substring(0, param.length() - 1);
        }

        if (readable == null) {

            baseCommand.append("-1");
        } else {
            if (readable.endsWith("+")) {

                baseCommand.append(readable.substring(0, readable.length() - 1));
            } else {
                baseCommand.append(readable);
            }
        }

        return param;
    }

    /**
     * Sends the selected index plus 2 as text, so index 0 gives "2" and index 1 gives "3"; if more
     * than one is selected, the last one wins. Appends its label and a bar, or "-1|" with a null
     * result when nothing is selected. Used for price.
     */
    public final String buildSingleSelectParam(List<SearchFilterCondition> conditions, StringBuilder baseCommand) {

        String param = null;
        String readable = null;

        if (conditions != null && conditions.size() > 0) {

            int size = conditions.size();
            for (int i = 0; i < size; i++) {
                if (conditions.get(i).getState() == SearchFilterCondition.State.SELECTED) {

                    param = i + 2 + "";
                    readable = conditions.get(i).getText();
                }
            }
        }

        if (readable == null) {

            baseCommand.append("-1|");
        } else {
            baseCommand.append(readable);
            baseCommand.append("|");
        }

        return param;
    }

    /**
     * Returns the selected index as text and appends the same text to baseCommand. With one
     * selection at index 2 both are "2". With none it returns null and appends nothing, and
     * buildSearchParams then sends sort "0".
     */
    public final String buildSortIndex(List<SearchFilterCondition> conditions, StringBuilder baseCommand) {

        String index = null;
        if (conditions != null && conditions.size() > 0) {

            int size = conditions.size();
            for (int i = 0; i < size; i++) {
                if (conditions.get(i).getState() == SearchFilterCondition.State.SELECTED) {

                    index = i + "";
                    baseCommand.append(index);
                }
            }
        }

        return index;
    }

    /**
     * Tag multi-select with an all-tags entry at index 0. Tapping index 0 toggles it, and
     * selecting it makes every other item selectable, CANNOTSELECTED ones included. Tapping
     * another item toggles it and clears index 0; tapping an item in any other state shows
     * errorTip. Then, at three selected items past index 0, every remaining selectable one becomes
     * CANNOTSELECTED; below three they are made selectable again. Example: with tags 2 and 5
     * selected, tapping 7 selects it and locks the rest.
     */
    public void selectTagFilter(List<SearchFilterCondition> conditions, int position, String errorTip) {

        SearchFilterCondition filter = conditions.get(position);

        if (position == 0) {
            // 点击全部标签
            if (filter.getState() == SearchFilterCondition.State.SELECTED) {
                // toggle选中
                filter.setState(SearchFilterCondition.State.CANSELECTED);

            } else if (filter.getState() == SearchFilterCondition.State.CANSELECTED) {
                filter.setState(SearchFilterCondition.State.SELECTED);

                // 将其它选中的项目复位
                for (int i = 0; i < conditions.size(); i++) {

                    SearchFilterCondition condition = conditions.get(i);

                    if (i != position) {

                        condition.setState(SearchFilterCondition.State.CANSELECTED);
                    }
                }
            }
        } else {
            // 点击其它标签
            if (filter.getState() == SearchFilterCondition.State.SELECTED) {

                // toggle选中
                filter.setState(SearchFilterCondition.State.CANSELECTED);

            } else if (filter.getState() == SearchFilterCondition.State.CANSELECTED) {
                filter.setState(SearchFilterCondition.State.SELECTED);

                // 将"全部标签"置不选中
                conditions.get(0).setState(SearchFilterCondition.State.CANSELECTED);

            } else {

                view.showTip(errorTip);
            }

            // 只统计除第一位之外的选中项, 达到3项则将其它未选中的项, 置状态为不可选
            int selected = 0;
            for (int i = 0; i < conditions.size(); i++) {

                // Index 0 is left out of counting and locking, so the all-tags entry can always be
                // tapped.
                if (i == 0) continue;

                if (conditions.get(i).getState() == SearchFilterCondition.State.SELECTED) {
                    selected++;
                }
            }
            if (selected >= 3) {

                for (int i = 0; i < conditions.size(); i++) {

                    if (i == 0) continue;

                    if (conditions.get(i).getState() == SearchFilterCondition.State.CANSELECTED) {
                        conditions.get(i).setState(SearchFilterCondition.State.CANNOTSELECTED);
                    }
                }

            } else {
                // 复位
                for (int i = 0; i < conditions.size(); i++) {

                    if (i == 0) continue;

                    if (conditions.get(i).getState() == SearchFilterCondition.State.CANNOTSELECTED) {
                        conditions.get(i).setState(SearchFilterCondition.State.CANSELECTED);
                    }
                }

            }
        }
    }

    // 单选, 再次点击已选中项则取消选中
    public void selectCategoryOption(List<SearchFilterCondition> conditions, int position) {

        // Deselecting leaves nothing selected, which buildCategoryParam encodes as "-1|" and a
        // null value. An item in any other state is left unchanged.
        int size = conditions.size();

        SearchFilterCondition filter = conditions.get(position);
        if (filter.getState() == SearchFilterCondition.State.SELECTED) {
            // toggle未选中
            filter.setState(SearchFilterCondition.State.CANSELECTED);
        } else if (filter.getState() == SearchFilterCondition.State.CANSELECTED) {

            filter.setState(SearchFilterCondition.State.SELECTED);

            // 其它项, 全部改为可选, 以实现单选效果
            for (int i = 0; i < size; i++) {

                if (i != position) {
                    conditions.get(i).setState(SearchFilterCondition.State.CANSELECTED);
                }
            }
        }

    }

    // 通用选项选择
    public void selectFilterCondition(List<SearchFilterCondition> conditions, int position, String errorTip) {

        // Shared multi-select for filters other than tags, capped at three across all items, index
        // 0 included. Example: with two selected, selecting a third turns every remaining
        // selectable item CANNOTSELECTED, and deselecting one brings them back. Tapping a
        // CANNOTSELECTED item shows errorTip and changes nothing.
        SearchFilterCondition filter = conditions.get(position);
        if (filter.getState() == SearchFilterCondition.State.SELECTED) {

            // toggle选中
            filter.setState(SearchFilterCondition.State.CANSELECTED);
        } else if (filter.getState() == SearchFilterCondition.State.CANSELECTED) {
            filter.setState(SearchFilterCondition.State.SELECTED);
        } else {

            view.showTip(errorTip);
        }

        // 当前已经选择3项, 则将其它未选中的项, 置状态为不可选
        int selected = 0;
        for (int i = 0; i < conditions.size(); i++) {

            if (conditions.get(i).getState() == SearchFilterCondition.State.SELECTED) {
                selected++;
            }
        }
        if (selected >= 3) {

            for (int i = 0; i < conditions.size(); i++) {

                if (conditions.get(i).getState() == SearchFilterCondition.State.CANSELECTED) {
                    conditions.get(i).setState(SearchFilterCondition.State.CANNOTSELECTED);
                }
            }

        } else {
            // 复位
            for (int i = 0; i < conditions.size(); i++) {

                if (conditions.get(i).getState() == SearchFilterCondition.State.CANNOTSELECTED) {
                    conditions.get(i).setState(SearchFilterCondition.State.CANSELECTED);
                }
            }

        }

    }

    /**
     * Builds the title-search request map from searchParams: query, start, a page size of 50, sort
     * defaulting to "0", and each filter only when it is set. Category and tag are left out when
     * they equal the all-entry labels. Token and user id are added only when non-empty. The map
     * then goes through ApiProtector.addDeviceFlags and its return value is used, so any keys it
     * adds are sent as well.
     */
    public final Map<String, String> buildSearchParams() {

        Map<String, String> params = new HashMap<>();

        params.put("model.query", searchParams.getQuery());
        params.put("model.start", "" + searchParams.getStart());
        params.put("model.limit", "50");
        if (searchParams.getOnlyTitle() != null) {
            params.put("model.onlyTitle", searchParams.getOnlyTitle());
        }
        params.put("model.contentType2", "1");
        if (searchParams.getSort() != null) {
            params.put("model.sort", searchParams.getSort());
        } else {
            params.put("model.sort", "0");
        }
        // 筛选传参
        if (searchParams.getCat() != null && !"全部分类".equals(searchParams.getCat())) {
            params.put("model.cat", searchParams.getCat());
        }
        if (searchParams.getTag() != null && !"全部标签".equals(searchParams.getTag())) {
            params.put("model.tag", searchParams.getTag());
        }
        if (searchParams.getIsSerial() != null) {
            params.put("model.isserial", searchParams.getIsSerial());
        }
        if (searchParams.getPrice() != null) {
            params.put("model.price", searchParams.getPrice());
        }
        if (searchParams.getWordCount() != null) {
            params.put("model.wordCount", searchParams.getWordCount());
        }
        params.put("model.packageName", "com.sollalix.zhuishushenqi.newadfree2");

        String token = AccountManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        String userId = UserHelper.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        params.put("channel", AppChannelManager.getChannel());

        params = ApiProtector.addDeviceFlags(params);

        return params;
    }

    /**
     * Restores the defaults: a new searchParams with start 0, sort "0" and no query, the default
     * key texts, every filter selectable, the first sort selected, and no cached read history.
     * Until search sets a query again, loadMoreResults returns at once.
     */
    public void resetAll() {
        searchParams = new SearchParams.SearchParamsBuilder()
                .setStart(0)
                .setSort("0")
                .build();

        sortKey = "0";
        filterKey = "-1|-1|-1|-1|-1";

        resetConditions(dataStore.getCategoryConditions());
        resetConditions(dataStore.getTagConditions());
        resetConditions(dataStore.getSerialConditions());
        resetConditions(dataStore.getPriceConditions());
        resetConditions(dataStore.getWordCountConditions());
        selectDefaultConditions(dataStore.getSortConditions());

        // 置空以刷新数据
        dataStore.setReadHistory(null);
    }

    /**
     * Fetches the next page for the current query, using the start advanced by earlier pages, and
     * appends it (append is true). An empty page sets the load-more state to 3, a page with books
     * to 1, and a failed or not-ok response to 2. No request is made without a query.
     */
    public void loadMoreResults() {

        if (TextUtils.isEmpty(searchParams.getQuery())) {
            return;
        }

        searchApi.getSearchResult(buildSearchParams())
                .compose(RxTransformers.<SearchResultRoot>bindView(view))
                .subscribe(new NormalSubscriber<SearchResultRoot>(view) {
                    @Override
                    public void onSuccess(SearchResultRoot result) {

                        if (result != null && result.isOk()) {
                            if (CollectionUtils.isEmpty(result.getBooks())) {
                                // 回调通知到UI层展示已加载全文
                                view.showLoadMoreViewState(3);
                            } else {
                                view.showLoadMoreViewState(1);

                                // The entities are built with the start value before this page,
                                // so their positions continue after the rows already shown.
                                List<SearchResultEntity> entities = SearchBookEntity.createSearchBookEntities(
                                        searchParams.getStart(),
                                        result.getBooks());

                                // 更新记录搜索结果中最后一个直到什么位置
                                searchParams.increaseStart(result.getBooks().size());

                                view.showSearchResults(entities, true);
                            }
                        } else {
                            // The start is not advanced here, so trying again asks for the same
                            // page.
                            view.showLoadMoreViewState(2);
                            view.showErrorToast(com.zhuishushenqi.R.string.remote_date_load_failed_toast);
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, String message) {
                        super.onError(errorType, message);

                        view.showLoadMoreViewState(2);
                    }
                });
    }

    /**
     * Encodes the current filter selections into searchParams and filterKey, in the order
     * category, tag, serial, price, word count. All the builders append to one StringBuilder, so
     * this order sets the field order of filterKey; with nothing selected it is "-1|-1|-1|-1|-1".
     * The new values take effect on the next search or page.
     */
    public void buildFilterParams() {
        StringBuilder command = new StringBuilder();
        String cat = buildCategoryParam(dataStore.getCategoryConditions(), command);
        String tag = buildCategoryParam(dataStore.getTagConditions(), command);
        String isserial = buildSerialParam(dataStore.getSerialConditions(), command);
        String price = buildSingleSelectParam(dataStore.getPriceConditions(), command);
        String wordCount = buildMultiIndexParam(dataStore.getWordCountConditions(), command);

        searchParams.setCat(cat);
        searchParams.setTag(tag);
        searchParams.setIsSerial(isserial);
        searchParams.setPrice(price);
        searchParams.setWordCount(wordCount);

        filterKey = command.toString();
    }

    /**
     * Encodes the selected sort into searchParams and sortKey; with nothing selected the sort is
     * null and sortKey is empty.
     */
    public void buildSortParams() {
        StringBuilder command = new StringBuilder();
        String sort = buildSortIndex(dataStore.getSortConditions(), command);
        searchParams.setSort(sort);

        sortKey = command.toString();
    }

    /**
     * After this, dataStore is null, so loaders and filter methods must not be called until
     * attachView runs again.
     */
    @Override
    public void detachView() {
        super.detachView();

        dataStore = null;
    }
}
