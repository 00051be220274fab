/*
 * Shows the books written by one author in a list and opens a book's detail screen when a row is
 * tapped. onCreate reads the author and the entry flags from the launching intent, sets up the
 * adapter and click listener, then calls loadData. loadData shows the loading view and asks the
 * search client for the author's books, and the callback switches the base class's state views to
 * content, empty or error. A tap attaches the entry flags and tracking extras to the detail intent
 * and reports one exposure event, chosen by how the screen was reached. source must be set before
 * the adapter and the click handler read it.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.ixlefen.BookSensorsReporter;
import com.ixlefen.DataCallback;
import com.ixlefen.ExposureManager;
import com.ixlefen.IntentBuilder;
import com.ixlefen.SearchApiClient;
import com.ixlefen.SearchResultAdapter;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorBooksActivity extends BaseLoadingActivity {

    public ListView listView;
    public SearchResultAdapter adapter;
    public String author;
    public boolean fromSearch;
    public boolean fromBookinfo;
    public String searchWord;
    public boolean fromBookinfoRecommend;
    public String source = "";

    /**
     * The author is stored under the "keyword" extra, which onCreate reads back into author. No
     * entry flags are set, so a screen opened this way keeps source as "".
     */
    public static Intent createIntent(Context context, String author) {
        return new IntentBuilder().setTarget(context, AuthorBooksActivity.class).withString("keyword", author).build();
    }

    public final void loadAuthorBooks() {
        Map<String, String> params = new HashMap<>();
        params.put("author", author);
        // Only the first page is requested, starting at offset 0, and no later page is fetched.
        params.put("start", "0");
        params.put("packageName", "com.sollalix.zhuishushenqi.newadfree2");
        SearchApiClient.getInstance().searchAccurateAuthor(params, new DataCallback() {

            @Override
            public void onFailure(String message) {
                showErrorView();
                return;
            }

            @Override
            public void onSuccess(Object... args) {
                // If args or its first element is null, no state view is changed, so the loading
                // view stays on screen.
                if (args != null) {
                    if (args[0] != null) {

                        // The first argument is cast to SearchResultRoot, so any other type would
                        // throw here.
                        List<BookSummary> books = ((SearchResultRoot) args[0]).getBooks();
                        if (books != null) {
                            // The list goes to the adapter whether or not it is empty, so an empty
                            // result also replaces any rows shown before.
                            if (books.size() > 0) {
                                showContentView();
                            } else {
                                showEmptyView();
                            }
                            adapter.setBooks(books);
                        } else {
                            showErrorView();
                            ToastUtil.show(AuthorBooksActivity.this, R.string.search_failed);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        showLoadingView();
        loadAuthorBooks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base class's content container, which exists only after
        // super.onCreate has run above.
        inflateContent(R.layout.listview_search);

        Intent intent = this.getIntent();
        if (intent != null) {
            author = intent.getStringExtra("keyword");
            fromSearch = intent.getBooleanExtra("fromSearch", false);
            fromBookinfo = intent.getBooleanExtra("fromBookinfo", false);
            searchWord = intent.getStringExtra("searchWord");
            fromBookinfoRecommend = intent.getBooleanExtra("fromBookinfoRecommend", false);
        }
        // "-1" is the default search word when the intent has none; it is later passed as the
        // search key in the tracking extras.
        if (this.searchWord == null) {
            this.searchWord = "-1";
        }
        setupTitle(this.author);
        listView = (ListView) findViewById(R.id.search_list);
        adapter = new SearchResultAdapter(LayoutInflater.from(this));
        adapter.setKeyword(author);
        adapter.setFromBookinfoRecommend(fromBookinfoRecommend);
        // If both flags are set, fromBookinfo wins and source becomes "274".
        if (this.fromBookinfo) {
            this.source = "274";
        } else if (this.fromSearch) {
            this.source = "25";
        }
        this.adapter.setSource(this.source);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position also counts list header rows, so they are subtracted to get the adapter
                // index. With one header, position 1 gives index 0.
                int index = position - listView.getHeaderViewsCount();
                BookSummary book;
                // Taps on headers or out-of-range rows skip navigation but still reach the
                // auto-track call at the end.
                if ((index >= 0) && (index < adapter.getCount())) {
                    book = adapter.getItem(index);
                    if (book != null) {
                        Intent intent = NewBookInfoActivity.createIntent(AuthorBooksActivity.this, book.getId());
                        intent.putExtra("isFromAuthorBooks", true);


                        // Only one flag is forwarded: fromInput when the screen came from search,
                        // otherwise fromBookinfo.
                        if (fromSearch) {
                            intent.putExtra("fromInput", fromSearch);
                        } else {
                            intent.putExtra("fromBookinfo", fromBookinfo);
                        }
                        ExposureManager tracker = ExposureManager.getInstance();
                        String pageSource = source;
                        String searchKey = searchWord;
                        String authorName = author;
                        String firstUnset = "-1";
                        // The reported position is one-based, so index 0 becomes "1".
                        String positionText = "" + (index + 1);
                        String secondUnset = "-1";
                        tracker.putTrackExtras(intent, pageSource, searchKey, authorName, firstUnset, positionText, secondUnset);
                        // The event type is chosen in this order: search first, then detail-page
                        // recommendation, then the plain author list. Each uses the same one-based
                        // position.
                        if (fromSearch) {
                            BookSensorsReporter.trackSearchExposure("书籍曝光",
                                    book.getId(),
                                    book.getTitle(),
                                    author,
                                    index + 1,
                                    book.isAllowMonthly(),
                                    book.isAllowFree(),
                                    !book.isSerial(), Boolean.valueOf(true));
                        } else if (fromBookinfoRecommend) {
                            BookSensorsReporter.trackRecommendExposure("书籍曝光",
                                    book.getId(),
                                    book.getTitle(),
                                    "详情页作者推书",
                                    index + 1,
                                    book.isAllowMonthly(),
                                    book.isAllowFree(),
                                    !book.isSerial(), Boolean.valueOf(true));
                        } else {
                            BookSensorsReporter.trackListExposure("书籍曝光",
                                    book.getId(),
                                    book.getTitle(),
                                    "作者书籍列表",
                                    index + 1,
                                    book.isAllowMonthly(),
                                    book.isAllowFree(),
                                    !book.isSerial());
                        }
                        startActivity(intent);
                    }
                }
                // This runs on every click, including header taps and rows whose book is null.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        loadData();
    }
}
