/*
 * Drives a search screen: it keeps a search history of at most six entries, fetches hot words,
 * recommended words and a keyword match tip from the search service, and builds live search
 * results. search(keyword) zips two streams into one list for the view. The first holds shelf
 * books whose names match, taken from read records and book files; the second holds server
 * auto-suggestions. Each stream turns a failure into an empty list, so the zip still emits when
 * one source fails. loadSearchHistory, addSearchHistory and clearHistory share searchHistory, and
 * the add and clear methods show each change and write it back to the same serialized file.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.model.search.SearchHotWordsResult;
import com.sollalix.zhuishushenqi.model.search.SearchMatchResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendBookResult;
import com.sollalix.zhuishushenqi.protect.ApiProtector;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchAllBookShelfBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookShelfBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchSuggestEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchTitleEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseSearchMainPresenter extends BaseViewPresenter<SearchMainView> implements PresenterContract {
    /**
     * Newest first. It stays null until loadSearchHistory delivers or addSearchHistory creates it,
     * and while it is null clearHistory does nothing.
     */
    public List<String> searchHistory;
    /**
     * Must be set before fetchAutoSuggest, search, fetchRecommendBooks, fetchBookMatch or
     * fetchHotWords runs, because each of them calls it directly.
     */
    public SearchRetrofitHelper searchHelper;

    public final Flowable<List<SearchAutoSuggestResult.KeywordsBean>> fetchAutoSuggest(final String keyword) {
        // The defense payload is sent twice: once URL-encoded and once as its MD5, which acts as
        // the request signature.
        String defense = ApiProtector.getDefenseJson();
        String encode = ApiProtector.urlEncode(defense);
        String sign = ApiProtector.md5(defense);
        return this.searchHelper.getSearchAutoSuggest(keyword, "com.sollalix.zhuishushenqi.newadfree2", UserHelper.getInstance().getToken(), encode, sign, AppChannelManager.getChannel()).compose(RxTransformers.bindLifecycle(this.view)).map(new Function<SearchAutoSuggestResult, List<SearchAutoSuggestResult.KeywordsBean>>() {
            @Override
            public List<SearchAutoSuggestResult.KeywordsBean> apply(SearchAutoSuggestResult result) throws Exception {
                // A null, not-ok or keyword-less response becomes an empty list rather than null,
                // so the zip in search always receives a list.
                if (result == null || !result.isOk() || CollectionUtils.isEmpty(result.getKeywords())) {
                    return new ArrayList<>();
                }
                return result.getAllKeywords();
            }
        }).onErrorReturn(new Function<Throwable, List<SearchAutoSuggestResult.KeywordsBean>>() {
            @Override
            public List<SearchAutoSuggestResult.KeywordsBean> apply(Throwable throwable) throws Exception {
                // Network or mapping errors also become an empty list, so a failed suggestion
                // request does not fail the whole zipped search.
                return new ArrayList<>();
            }
        });
    }

    /**
     * Emits one list on the io scheduler, with read-record matches first and book-file matches
     * after them, each wrapped in a BookShelfItem.
     */
    public final Flowable<List<BookShelfItem>> queryLocalBooks(final String keyword) {
        return Flowable.create(new FlowableOnSubscribe<List<BookShelfItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BookShelfItem>> emitter) throws Exception {
                List<BookShelfItem> itemsons = new ArrayList<>();
                List<BookReadRecord> boons = BookReadRecordHelper.getInstance().getAllBookNameContainKeyWord(keyword);
                if (!CollectionUtils.isEmpty(boons)) {
                    int size = boons.size();
                    for (int i = 0; i < size; i++) {
                        BookReadRecord record = boons.get(i);
                        if (record != null) {
                            BookShelfItem item = new BookShelfItem();
                            item.setReadRecord(record);
                            // Start time comes from the last read time and end time from the
                            // update time; either one stays unset when its date is null.
                            if (record.readTime != null) {
                                item.setStartTime(record.readTime.getTime());
                            }
                            if (record.getUpdated() != null) {
                                item.setEndTime(record.getUpdated().getTime());
                            }
                            itemsons.add(item);
                        }
                    }
                }
                List<BookFile> fileList = BookFileHelper.getInstance().getAllBookNameContainKeyWord(keyword);
                if (!CollectionUtils.isEmpty(fileList)) {
                    int size2 = fileList.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        BookFile boof = fileList.get(i2);
                        if (boof != null) {
                            BookShelfItem item2 = new BookShelfItem();
                            item2.setBookFile(boof);
                            // Book files carry only an update time, so start and end both use it,
                            // and both fall back to 0 when it is null.
                            item2.setEndTime(boof.getUpdated() != null ? boof.getUpdated().getTime() : 0);
                            item2.setStartTime(boof.getUpdated() != null ? boof.getUpdated().getTime() : 0);
                            itemsons.add(item2);
                        }
                    }
                }
                // Exactly one list is emitted; it is empty when neither query finds anything.
                emitter.onNext(itemsons);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).compose(RxTransformers.bindLifecycle(this.view)).observeOn(Schedulers.io()).onErrorReturn(new Function<Throwable, List<BookShelfItem>>() {
            @Override
            public List<BookShelfItem> apply(Throwable throwable) throws Exception {
                // A database error yields an empty list, so the zip in search still gets its shelf
                // half.
                return new ArrayList<>();
            }
        });
    }

    public void search(final String keyword) {
        // Zip pairs the first emission of each stream, so results reach the view only after both
        // the local query and the suggestion request have produced a list.
        Flowable.zip(queryLocalBooks(keyword), fetchAutoSuggest(keyword), new BiFunction<List<BookShelfItem>, List<SearchAutoSuggestResult.KeywordsBean>, List<SearchResultEntity>>() {
            @Override
            public List<SearchResultEntity> apply(List<BookShelfItem> bookShelfItems, List<SearchAutoSuggestResult.KeywordsBean> suggestItems) throws Exception {
                List<SearchResultEntity> resultEntities = new ArrayList<>();
                int shelfCount = 0;
                if (!CollectionUtils.isEmpty(bookShelfItems)) {
                    // Example: three shelf matches produce this header, the first book as its own
                    // entry at exposure position 1, and one grouped entry holding the other two.
                    resultEntities.add(new SearchTitleEntity("我的书架"));
                    shelfCount = bookShelfItems.size();
                    if (shelfCount == 1) {
                        SearchBookShelfBookEntity bookShelfBookEntity = new SearchBookShelfBookEntity(bookShelfItems.get(0));
                        bookShelfBookEntity.setSensorsExposurePosition(1);
                        resultEntities.add(bookShelfBookEntity);
                    } else {
                        // First shelf match is shown alone, the rest are grouped in one entry
                        List<BookShelfItem> shelfItems = new ArrayList<>(shelfCount);
                        // Works on a copy, so removing index 0 below leaves bookShelfItems
                        // untouched.
                        shelfItems.addAll(bookShelfItems);
                        SearchBookShelfBookEntity bookShelfBookEntity2 = new SearchBookShelfBookEntity(shelfItems.get(0));
                        bookShelfBookEntity2.setSensorsExposurePosition(1);
                        resultEntities.add(bookShelfBookEntity2);
                        shelfItems.remove(0);
                        resultEntities.add(SearchAllBookShelfBookEntity.createSearchAllBookShelfBookEntity("", shelfItems));
                    }
                }
                if (!CollectionUtils.isEmpty(suggestItems)) {
                    // The bookstore header is added only when a shelf section comes before it;
                    // with no shelf matches the suggestions open the list without a title.
                    if (shelfCount != 0) {
                        resultEntities.add(new SearchTitleEntity("在书城中找到以下内容"));
                    }
                    resultEntities.addAll(SearchSuggestEntity.createSearchSuggestEntities(suggestItems));
                }
                return resultEntities;
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(RxTransformers.bindLifecycle(this.view)).subscribe(new NormalSubscriber<List<SearchResultEntity>>(this.view) {
            @Override
            public void onSuccess(List<SearchResultEntity> searchResultEntities) {
                // The view gets the list even when it is empty. The report counts every entity,
                // including titles and the grouped shelf entry, and an empty list is reported as
                // unsuccessful with count 0.
                BaseSearchMainPresenter.this.view.showResults(searchResultEntities);
                if (CollectionUtils.isEmpty(searchResultEntities)) {
                    SearchStats.getInstance().reportSearchBooks(keyword, false, 0);
                } else {
                    SearchStats.getInstance().reportSearchBooks(keyword, true, searchResultEntities.size());
                }
            }
        });
    }

    public void fetchRecommendBooks() {
        // Only a non-empty new-hot-words list reaches the view; an empty or not-ok response leaves
        // the view as it was.
        this.searchHelper.getSearchRecommendBooks("minenoFree", GlobalConfig.getInstance().getContext().getPackageName()).compose(RxTransformers.bindLifecycle(this.view)).subscribe(new NormalSubscriber<SearchRecommendBookResult>(this.view) {
            @Override
            public void onSuccess(SearchRecommendBookResult result) {
                if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getNewHotWords())) {
                    List<SearchRecommendBookResult.NewHotWordsBean> list = result.getNewHotWords();
                    BaseSearchMainPresenter.this.view.showRecommendWords(list);
                }
            }
        });
    }

    public void fetchBookMatch(final String keyword) {
        // The request is cut off with an error after 2 seconds; the callbacks then run on the main
        // thread.
        this.searchHelper.getBookMatchSearch(keyword, "minenoFree", "android", "com.sollalix.zhuishushenqi.newadfree2").compose(RxTransformers.bindLifecycle(this.view)).timeout(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new NormalSubscriber<SearchMatchResult>(this.view) {
            @Override
            public void onSuccess(SearchMatchResult searchMatchResult) {
                // A null, not-ok or blank-data response still calls showSearchTip for the keyword,
                // passing null data and type, so the tip is refreshed in every outcome.
                if (searchMatchResult == null || !searchMatchResult.isOk() || TextUtils.isEmpty(searchMatchResult.getData())) {
                    BaseSearchMainPresenter.this.view.showSearchTip(keyword, null, null);
                    return;
                }
                String data = searchMatchResult.getData();
                BaseSearchMainPresenter.this.view.showSearchTip(keyword, data, searchMatchResult.getBookType());
            }

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String errorMsg) {
                // A failure is shown the same way as an empty match.
                BaseSearchMainPresenter.this.view.showSearchTip(keyword, null, null);
            }
        });
    }

    public void clearHistory() {
        // Clears the list in place and saves it empty; nothing is shown or written when no history
        // was loaded or added.
        List<String> list = this.searchHistory;
        if (list != null) {
            list.clear();
            this.view.showHistory(this.searchHistory);
            StorageUtils.writeSerializedObject(this.searchHistory, AppConstants.searchHistoryDir, "search_history.txt");
        }
    }

    public void loadSearchHistory() {
        Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception {
                // The stored object is cast unchecked to a string list, and a null read becomes an
                // empty list, so the view always gets a non-null history.
                List<String> history = (List<String>) StorageUtils.readSerializedObject(AppConstants.searchHistoryDir, "search_history.txt");
                if (history == null) {
                    emitter.onNext(new ArrayList<>());
                } else {
                    emitter.onNext(history);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxTransformers.bindLifecycle(this.view)).subscribe(new NormalSubscriber<List<String>>(this.view) {
            @Override
            public void onSuccess(List<String> history) {
                // The loaded list replaces the field, so words added through addSearchHistory
                // before this delivers are not kept; run it first.
                BaseSearchMainPresenter.this.searchHistory = history;
                BaseSearchMainPresenter.this.view.showHistory(history);
            }
        });
    }

    public void fetchHotWords() {
        // Mirrors fetchRecommendBooks: only a non-empty hot-word list is passed to the view.
        this.searchHelper.getSearchHotWords("main_free", "com.sollalix.zhuishushenqi.newadfree2").compose(RxTransformers.bindLifecycle(this.view)).subscribe(new NormalSubscriber<SearchHotWordsResult>(this.view) {
            @Override
            public void onSuccess(SearchHotWordsResult result) {
                if (result != null && result.isOk() && !CollectionUtils.isEmpty(result.getSearchHotWords())) {
                    List<SearchHotWordsResult.SearchHotWordsBean> list = result.getSearchHotWords();
                    BaseSearchMainPresenter.this.view.showHotWords(list);
                }
            }
        });
    }

    public void addSearchHistory(String word) {
        if (this.searchHistory == null) {
            this.searchHistory = new ArrayList<>();
        }
        // A repeated word is taken out first, so it moves to the front instead of appearing twice;
        // this also lowers the size, so no old entry is dropped.
        if (this.searchHistory.contains(word)) {
            this.searchHistory.remove(word);
        }
        // Keep at most six entries, newest first
        if (this.searchHistory.size() >= 6) {
            // The last entry is the oldest. Example: [a,b,c,d,e,f] plus g drops f and gives
            // [g,a,b,c,d,e].
            List<String> list = this.searchHistory;
            list.remove(list.size() - 1);
        }
        this.searchHistory.add(0, word);
        this.view.showHistory(this.searchHistory);
        // Written after every add, so the file always matches what the view shows.
        StorageUtils.writeSerializedObject(this.searchHistory, AppConstants.searchHistoryDir, "search_history.txt");
    }
}
