package com.sollalix.zhuishushenqi.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.SingleLayoutAdapter;
import com.ixlefen.EventBus;
import com.ixlefen.FeedRemovedEvent;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

/**
 * The feed shelf (养肥区): the feeding books, those with the most chapters added since they were
 * moved in first. A tap opens the book in the reader, a row's button takes it out of the feed, and
 * the title bar's action opens FeedAddActivity to move shelf books in.
 */
public class FeedListActivity extends BaseActivity {
    public BookAdapter adapter;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feed_list);
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        this.setupTitleWithAction(R.string.feed_list, R.string.feed_add, new BaseActivity.TitleBarActionListener() {
            @Override
            public void onAction() {
                FeedListActivity.this.startActivity(new Intent(FeedListActivity.this, FeedAddActivity.class));
            }
        });
        this.adapter = new BookAdapter(this.getLayoutInflater());
        this.listView = (ListView) this.findViewById(R.id.book_feed_list);
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyView(this.findViewById(R.id.book_feed_list_empty));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReaderLauncher.with(FeedListActivity.this, ReaderOtherIntentParam.newInstance(2)).open(FeedListActivity.this.adapter.getItem(position));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so books moved in on FeedAddActivity show on return.
        this.adapter.setData(BookReadRecordHelper.getInstance().getAllFeedingOrderByCount());
    }

    /** The book goes back to the shelf; the shelf syncs the removal and reloads on the event. */
    public final void removeFromFeed(BookReadRecord record) {
        record.setFeeding(false);
        BookReadRecordHelper.getInstance().save(record);
        EventBus.getStore().post(new FeedRemovedEvent(record.getBookId()));
        this.adapter.setData(BookReadRecordHelper.getInstance().getAllFeedingOrderByCount());
    }

    public class BookAdapter extends SingleLayoutAdapter<BookReadRecord> {
        public BookAdapter(LayoutInflater inflater) {
            super(inflater, R.layout.list_item_feed_list);
        }

        @Override
        public int[] getViewIds() {
            return new int[]{R.id.book_feed_list_cover, R.id.book_feed_list_title, R.id.book_feed_list_desc, R.id.book_feed_list_remove};
        }

        @Override
        public void update(int position, final BookReadRecord item) {
            this.findView(0, CoverView.class).setImageUrl(item.getFullCover(), R.drawable.cover_default);
            this.setText(1, item.getTitle());
            this.setText(2, String.format("移入后更新了%d章", item.getChapterCount() - item.getChapterCountAtFeed()));
            this.findView(3, View.class).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    FeedListActivity.this.removeFromFeed(item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
