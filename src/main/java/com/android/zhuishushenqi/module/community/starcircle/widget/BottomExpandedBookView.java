/*
 * Shows a topic's books in a vertical list below a header that gives the book count and holds a
 * shrink control. Both constructors inflate the layout and attach an empty adapter. show() makes
 * the view visible and fills the list through showBooks() only until one topic with books has been
 * bound, which the booksLoaded flag records. Tapping the shrink control does not hide the view
 * itself; it posts a BookListShrinkEvent to the bus store, and hide() sets it GONE.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.ixlefen.BookListShrinkEvent;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BusProvider;
import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;
import com.ixlefen.TopicBookAdapter;
import com.zhuishushenqi.R;

import java.util.List;

public class BottomExpandedBookView extends LinearLayout {

    public TextView bookCountView;
    public RecyclerView bookList;
    public TextView shrinkView;

    public TopicBookAdapter adapter;
    /**
     * Set only after showBooks() gets past its null and empty checks, so show() keeps retrying on
     * each call until a topic with books arrives, and then never reloads.
     */
    public boolean booksLoaded;

    public BottomExpandedBookView(Context context) {
        super(context);
        initView(context);
    }

    public BottomExpandedBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void hide(){
        setVisibility(GONE);
    }

    /**
     * Runs from both constructors; the adapter starts with no books and is filled later by
     * showBooks().
     */
    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.community_bottom_expanded_book_view, this);
        this.bookCountView = findViewById(R.id.tv_all_book_count);
        this.shrinkView = findViewById(R.id.tv_shrink);
        this.bookList = findViewById(R.id.rv_book_list);
        this.adapter = new TopicBookAdapter(context, null);
        this.bookList.setAdapter(adapter);
        this.bookList.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Returns with nothing changed when the topic, its data or its book list is null or empty,
     * which leaves booksLoaded false.
     */
    public final void showBooks(TopicDetailBean topic) {
        if (topic == null || topic.getData() == null) {
            return;
        }
        TopicDetailBean.DataBean dataBean = topic.getData();
        List<TopicDetailBean.DataBean.BooksBean> books = dataBean
                .getBooks();
        if (CollectionUtils.isEmpty(books)) {
            return;
        }
        int size = books.size();
        ViewGroup.LayoutParams listLayoutParams = bookList
                .getLayoutParams();
        // at most six rows of 80dp are shown
        int itemHeight = DensityUtil2.dp2px(GlobalConfig.getInstance()
                .getContext(), 80.0f);
        // The list height is fixed from the count, e.g. 3 books give 3 × 80dp in pixels, while 10
        // books are capped at 6 × 80dp and the rest scroll.
        if (size >= 6) {
            listLayoutParams.height = itemHeight * 6;
        } else {
            listLayoutParams.height = itemHeight * size;
        }
        this.booksLoaded = true;
        bookCountView.setText(String.format("共%d本书籍", size));
        // The user id stays null when the topic has no user, and the adapter receives it as null.
        String userId = null;
        if (dataBean.getUser() != null) {
            userId = dataBean.getUser().getUserId();
        }
        adapter.setBooks(books)
                .setUserId(userId).setPostId(dataBean.get_id());
        adapter.notifyDataSetChanged();
        // Each successful call replaces the listener, so only one click handler is ever attached.
        this.shrinkView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                BusProvider.getStore()
                        .post(new BookListShrinkEvent(1));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Visibility is set before loading, so the view appears even when the topic has no books and
     * the list stays empty.
     */
    public void show(TopicDetailBean topic){
        setVisibility(VISIBLE);
        if (!booksLoaded){
            showBooks(topic);
        }
    }
}
