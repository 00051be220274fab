/*
 * Lets the user pick books from the read-record store to move into a feed list. Each resume
 * rebuilds a BookAdapter, fills it from BookReadRecordHelper.getAllWithTopNoFeed, shows either the
 * list or an empty view, and clears the selection. Taps add or remove records in selectedBooks and
 * redraw the rows, whose checkboxes follow that list. The title action saves each selected record
 * as feeding, posts a BookRecordEvent for it, then opens FeedListActivity.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.SingleLayoutAdapter;
import com.ixlefen.EventBus;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.BookRecordEvent;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedAddActivity extends BaseActivity {
    /**
     * Recreated on every refreshBookList, so it is null until the first onResume; the click
     * listener and row binding both read whichever instance is current.
     */
    public BookAdapter adapter;
    public ListView listView;
    /**
     * Selected records in tap order; membership is tested with List.contains and remove, so it
     * depends on BookReadRecord equality. Emptied on every refresh.
     */
    public ArrayList<BookReadRecord> selectedBooks = new ArrayList<>();

    public FeedAddActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feed_add);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        // The title bar's action button is the only caller of feedSelectedBooks here.
        this.setupTitleWithAction(R.string.feed_select_book, R.string.feed_add_ok, new BaseActivity.TitleBarActionListener() {
            @Override
            public void onAction() {
                FeedAddActivity.this.feedSelectedBooks();
            }
        });
        this.listView = (ListView) this.findViewById(R.id.book_feed_add_list);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap on the same row removes the record, so each tap toggles it;
                // notifyDataSetChanged then rebinds the rows so their checkboxes match the list.
                BookReadRecord record = FeedAddActivity.this.adapter.getItem(position);
                if (FeedAddActivity.this.selectedBooks.contains(record)) {
                    FeedAddActivity.this.selectedBooks.remove(record);
                } else {
                    FeedAddActivity.this.selectedBooks.add(record);
                }

                FeedAddActivity.this.adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate reloads records each time the screen comes back
        // to the front, and also drops any selection.
        this.refreshBookList();
    }

    /**
     * Besides returning the answer, this loads the query result into the current adapter, so the
     * adapter must exist before it is called.
     */
    public final boolean hasBooksToAdd() {
        List<BookReadRecord> withTopNoFeedList = BookReadRecordHelper.getInstance().getAllWithTopNoFeed();
        this.adapter.setData(withTopNoFeedList);
        return !withTopNoFeedList.isEmpty();
    }

    public final void feedSelectedBooks() {
        if (this.selectedBooks.isEmpty()) {
            // With nothing selected only a toast is shown; no record is saved and the screen stays
            // open.
            ToastUtil.showToast(this, "你还没有选择移入的书籍");
        } else {
            Iterator<BookReadRecord> iterator = this.selectedBooks.iterator();

            while (iterator.hasNext()) {
                BookReadRecord record = iterator.next();
                record.setFeeding(true);
                // Stores the chapter count at the moment of feeding, e.g. a book with 120 chapters
                // stores 120 here.
                record.setChapterCountAtFeed(record.getChapterCount());
                BookReadRecordHelper.getInstance().save(record);
                // One event per record, posted after that record's save.
                EventBus.getStore().post(new BookRecordEvent(record));
            }

            Intent intent = new Intent(this, FeedListActivity.class);
            intent.addFlags(335544320);
            this.startActivity(intent);
        }
    }

    /**
     * Order matters: the adapter is attached to the list before hasBooksToAdd fills it with data.
     */
    public final void refreshBookList() {
        this.adapter = new BookAdapter(this.getLayoutInflater());
        this.listView.setAdapter(this.adapter);
        boolean hasBooks = this.hasBooksToAdd();
        View readContent = this.findViewById(R.id.book_feed_add_content);
        View empty = this.findViewById(R.id.book_feed_add_empty);
        // The content and empty views always get opposite visibilities, so only one of them shows.
        if (hasBooks) {
            readContent.setVisibility(0);
            empty.setVisibility(8);
        } else {
            readContent.setVisibility(8);
            empty.setVisibility(0);
        }

        // Any earlier selection is discarded, so after returning to this screen no row is checked.
        this.selectedBooks.clear();
    }

    public class BookAdapter extends SingleLayoutAdapter<BookReadRecord> {
        public BookAdapter(LayoutInflater inflater) {
            super(inflater, R.layout.list_item_feed_add);
        }

        @Override
        public int[] getViewIds() {
            // The index order here is what findView(0), setText(1) and findView(2) in update refer
            // to.
            return new int[]{R.id.book_feed_add_cover, R.id.book_feed_add_title, R.id.book_feed_add_checkbox};
        }

        @Override
        public void update(int position, BookReadRecord item) {
            this.findView(0, CoverView.class).setImageUrl(item.getFullCover(), R.drawable.cover_default);
            this.setText(1, item.getTitle());
            CheckBox checkbox = this.findView(2, CheckBox.class);
            // The box is unchecked first; with an empty selection the loop below never runs and it
            // stays unchecked.
            checkbox.setChecked(false);
            BookReadRecord record = FeedAddActivity.this.adapter.getItem(position);

            // Each pass sets the same result: checked only when the row's record is in
            // selectedBooks.
            for (int j = 0; j < FeedAddActivity.this.selectedBooks.size(); ++j) {
                if (FeedAddActivity.this.selectedBooks.contains(record)) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            }

        }
    }
}
