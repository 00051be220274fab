/*
 * Offers the books on the user's shelf as a list to pick from, plus a search bar that opens
 * AddBookSearchActivity. A tap on a list row, or a BookSelectEvent reaching the @Subscribe method,
 * starts a BookInfoTask for that book id. The task fetches the full BookInfo, posts it wrapped in
 * a BookInfoHolder to the event store, and finishes this screen, which hands the book back to the
 * screen waiting for it.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BookApiProvider;
import com.ixlefen.BookInfoHolder;
import com.ixlefen.BookSelectEvent;
import com.ixlefen.EventBus;
import com.ixlefen.EventStore;
import com.ixlefen.JsonSerializer;
import com.ixlefen.ShelfLoader;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddBookActivity extends BaseActivity {
    public RelativeLayout searchInputLayout;
    public TextView searchCancelButton;
    public ImageView backButton;
    public TextView searchInput;
    public ShelfLoader bookShelfManager;
    public CoverView testCover;
    /**
     * Holds only shelf entries of type 0. The adapter and the click listener both index this same
     * list, so a list position maps directly to a record.
     */
    public ArrayList<BookReadRecord> bookRecords = new ArrayList<BookReadRecord>();
    public BookAdapter adapter;
    public ListView bookList;

    public class ViewHolder {
        public CoverView cover;
        public TextView title;
        public TextView author;
    }

    /**
     * Reads bookRecords directly; getItem and getItemId are not backed by data, so callers use the
     * position instead.
     */
    public class BookAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bookRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and stores the ViewHolder in
            // the tag so a reused row skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AddBookActivity.this).inflate(
                        R.layout.book_shelf_item, null);
                holder.cover = (CoverView) convertView.findViewById(R.id.cover);
                holder.title = (TextView) convertView.findViewById(R.id.book_title);
                holder.author = (TextView) convertView.findViewById(R.id.author);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.cover.setImageUrl(bookRecords.get(position));// 直接使用书籍对象来进行封面的获取
            holder.title.setText(bookRecords.get(position).getTitle());
            holder.author.setText(bookRecords.get(position).getAuthor());
            return convertView;
        }

    }

    /**
     * Fetches the full info for a book chosen elsewhere; a null bookId is ignored.
     */
    @Subscribe
    public void onAddBookSearch(BookSelectEvent book) {
        if (book.bookId != null)
            new BookInfoTask(AddBookActivity.this, R.string.get_book_info, book.bookId).start(book.bookId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbookhelp_add_book);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        initSearchBar();

        // 获取书籍列表控件
        bookList = (ListView) findViewById(R.id.book_list);
        testCover = (CoverView) findViewById(R.id.test_cover);
        // 获取到书架中的书籍，并且加载到listview中
        bookShelfManager = new ShelfLoader(this);
        List<BookShelf> bookShelf = bookShelfManager.loadShelf();
        // Shelf entries whose type is not 0 are skipped, so only their book records reach the
        // list.
        if (bookShelf.size() > 0) {
            bookRecords.clear();
            for (BookShelf item : bookShelf) {// 遍历书架上的書籍
                if (item.getType() == 0) {

                    bookRecords.add(item.getBookRecord());
                }

            }
        }
        // With no qualifying books, no adapter is set and the list stays empty.
        if (bookRecords.size() > 0) {
            adapter = new BookAdapter();
            bookList.setAdapter(adapter);
        }

        // Uses the tapped row's book id both as the task field and as params[0].
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new BookInfoTask(AddBookActivity.this, R.string.get_book_info, bookRecords.get(position).getBookId())
                        .start(bookRecords.get(position).getBookId());

            }
        });
    }

    /**
     * Builds a custom action bar from the search layout. Tapping the search field opens the search
     * screen, and the back arrow closes this screen.
     */
    public final void initSearchBar() {
        View searchBar = LayoutInflater.from(this).inflate(R.layout.newbookhelp_serach, null,
                false);

        backButton = (ImageView) searchBar.findViewById(R.id.ab_back);
        // 搜索输入框
        searchInput = (TextView) searchBar.findViewById(R.id.search_input_edit);
        searchInputLayout = (RelativeLayout) searchBar.findViewById(R.id.search_input_edit_layout);
        searchCancelButton = (TextView) searchBar.findViewById(R.id.search_cancel);

        // The cancel view stays in the layout but shows no text.
        searchCancelButton.setText("");

        setCustomActionBar(searchBar);

        // 搜索框的点击事件
        searchInputLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(AddBookSearchActivity.createIntent(AddBookActivity.this));
            }
        });
        // 点击返回
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddBookActivity.this.finish();
            }
        });

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs the book info request in the background and posts its result on completion; the shared
     * bookId field and params[0] carry the same id from both callers.
     */
    public class BookInfoTask extends AsyncTaskBase<String, BookInfo> {
        // 当前展示书籍的ID
        public String bookId;

        public BookInfoTask(Activity context, int resId, String bookId) {
            super(context, resId);
            this.bookId = bookId;
        }

        @Override
        public BookInfo doTaskInBackground(String... params) {
            try {
                // The request body is a BookInfo carrying only the id, serialized to JSON and sent
                // next to the id in params[0].
                BookInfo bookInfo = new BookInfo();
                bookInfo.setId(bookId);
                // 通过书籍ID获取到书籍的详细信息

                return BookApiProvider.getInstance().getApi().getCryptoBookInfo(params[0], JsonSerializer.getInstance().toJson(bookInfo));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void doStuffWithResult(BookInfo result) {
            // Once the screen is finishing, the result is dropped and no BookInfoHolder is posted.
            if (AddBookActivity.this.isFinishing()) {
                return;
            }
            if (result != null) {
                // A null result or an exception here leaves the screen open without posting, so
                // the user can pick again.
                try {
                    // 拿到了书籍对象后加载书籍封面到预览封面中
                    testCover.setImageUrl(result);
                    EventStore store = EventBus.getStore();
                    BookInfoHolder bookInfoHolder = new BookInfoHolder(result);
                    store.post(bookInfoHolder);

                    // Finishing right after posting returns the user to the screen that opened
                    // this one.
                    AddBookActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }
}
