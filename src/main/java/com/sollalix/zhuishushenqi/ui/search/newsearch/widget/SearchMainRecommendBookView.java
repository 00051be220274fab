/*
 * Shows up to six hot-recommendation entries in a grid, with a change button that redraws the
 * selection. setInitRecommendBookData stores the caller's list and calls showRecommendWords. That
 * method sorts the shared list and takes its first six entries. It adds a random 1 to 3 to each
 * entry's show count, gives the entries to the adapter and reports their exposure. It then writes
 * the whole list to a cache file on a background executor. Clicking the change button repeats this
 * over the same list, and clicking a grid cell opens the book detail screen and reports the click.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter;
import com.ixlefen.AppConfig3;
import com.ixlefen.BackgroundExecutor;
import com.ixlefen.CollectionUtils;
import com.ixlefen.ExposureManager;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.SearchExposureStats;
import com.ixlefen.SearchLogger;
import com.ixlefen.StorageUtils;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchMainRecommendBookView extends LinearLayout {

    public TextView changeView;
    public HotSearchGridView gridView;
    public HotRecommendSearchAdapter adapter;
    /**
     * Holds the same list object the caller passed in, so sorting it and changing show counts also
     * alters the caller's list; the change button, showRecommendWords and the cache write all use
     * it.
     */
    public List<HotRecommendSearchAdapter.SortWords> words;

    public SearchMainRecommendBookView(Context context) {
        super(context);
        initView(context);
    }

    public SearchMainRecommendBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchMainRecommendBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_main_recommend_book_view, this);
        changeView = findViewById(R.id.tv_change);
        gridView = findViewById(R.id.rl_hot_recommend_search);
        adapter = new HotRecommendSearchAdapter(getContext());
        gridView.setAdapter(adapter);
        bindListeners();
    }

    public final void bindListeners() {
        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Until setInitRecommendBookData has stored a non-empty list, the button only
                // records the click; the tracking call sits in both branches so every click is
                // recorded.
                if (CollectionUtils.isEmpty(words)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showRecommendWords();
                SearchLogger.logSearchShow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotRecommendSearchAdapter.SortWords item = (HotRecommendSearchAdapter.SortWords) adapter.getItem(position);
                // A cell without a book id has nothing to open, so the click is only tracked.
                if (item == null || item.getBookId() == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                Intent intent = NewBookInfoActivity.createIntent(getContext(), item.getBookId());
                // The fifth argument is the 1-based rank, so the cell at position 0 sends "1".
                ExposureManager.getInstance().putSourceExtras(intent,
                        "25",
                        "-1",
                        "热门推荐",
                        "-1",
                        String.valueOf(position + 1),
                        "-1");
                intent.putExtra("whereClick", "recommend");
                getContext().startActivity(intent);
                SearchExposureStats.reportSortWordsClick(item);
                SearchLogger.logSortWordsClick(item);
                SearchBookTracker.trackBookEvent("书籍曝光", item.getBookId(), item.getContent(), "热门推荐", position + 1);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public final void showRecommendWords() {
        Collections.sort(words);
        int maxShowCount = 6;
        // With 4 words, showCount is 4; with 10 words, only the first 6 after sorting are shown.
        int showCount = Math.min(words.size(), maxShowCount);
        List<HotRecommendSearchAdapter.SortWords> shows = new ArrayList<HotRecommendSearchAdapter.SortWords>();
        for (int i = 0; i < showCount; i++) {
            HotRecommendSearchAdapter.SortWords w = words.get(i);
            // Math.random() is in [0, 1), so the cast gives 0, 1 or 2 and the bump is 1 to 3; the
            // next sort sees the bumped counts.
            int randNumber = ((int)(Math.random() * 3)) + 1;
            w.setShow(w.getShow() + randNumber);
            shows.add(w);

            // Exposure stats get the 0-based index, while the tracker below gets the 1-based rank.
            SearchExposureStats.sendSortWordsExposure(w, i);
            SearchBookTracker.trackBookExposure(null, w.getBookId(), w.getContent(), "热门推荐", (i + 1), null, null, null);
        }
        adapter.setItems(shows);
        adapter.notifyDataSetChanged();
        // The write runs off the UI thread and covers the full list with its updated counts, not
        // just the entries shown.
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //更新缓存
                StorageUtils.writeSerializedObject(words, AppConfig3.searchHistoryDir,
                        HOT_RECOMMEND_CACHE_NAME);
            }
        });
    }

    /**
     * File name of the cache kept in AppConfig3.searchHistoryDir.
     */
    private static final String HOT_RECOMMEND_CACHE_NAME = "hot_recommend.txt";

    /**
     * 初始化加载 热门推荐
     */
    public void setInitRecommendBookData(List<HotRecommendSearchAdapter.SortWords> words) {
        // On null or empty input the view only hides; any list stored earlier stays in words.
        if (CollectionUtils.isEmpty(words)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.words = words;
            showRecommendWords();
        }
    }
}
