/*
 * Shows up to two other books by the author of the book being viewed, each with a shelf button and
 * a click-through. onCreateView captures the host activity. Then onViewCreated registers with
 * EventBus, reads the book id and author from the arguments, binds the views and starts
 * loadRelatedBooks, whose callback adds rows through addBookView. Each row records its summary and
 * an exposure bean, and both are reported when a NewBookInfoActivity host signals that the section
 * is visible. AddOrDeleteBookEvent repaints the row whose tag equals the event's book id.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AuthorBooksFragment extends Fragment {

    /**
     * Holds one inflated row per shown book. Each row's tag is its book id, which updateShelfState
     * matches.
     */
    public LinearLayout bookContainer;
    public LinearLayout relateBookContainer;
    public TextView moreButton;

    /**
     * Id of the book being viewed, read from the arguments. loadRelatedBooks drops it from the
     * author's list.
     */
    public String bookId;
    public String bookAuthor;

    /**
     * Set in onCreateView. addBookView does nothing while it is null.
     */
    public Activity activity;

    /**
     * Stores the id and author under the argument keys that onViewCreated reads back.
     */
    public static AuthorBooksFragment newInstance(String id, String author) {

        Bundle args = new Bundle();
        args.putString("book_id", id);
        args.putString("book_author", author);
        AuthorBooksFragment fragment = new AuthorBooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static accessors give the listeners and anonymous callbacks access to the fields and
     * helpers. getHostActivity returns null until onCreateView has run.
     */
    public static Activity getHostActivity(AuthorBooksFragment fragment) {
        return fragment.activity;
    }

    public static void showMoreButton(AuthorBooksFragment fragment) {
        fragment.bindMoreClick();
    }

    public static void addBookItem(AuthorBooksFragment fragment, BookSummary book, int index) {
        fragment.addBookView(book, index);
    }

    public static String getBookAuthor(AuthorBooksFragment fragment) {
        return fragment.bookAuthor;
    }

    public static void setShelfButtonState(AuthorBooksFragment fragment, TextView view, boolean addShelf) {
        fragment.updateShelfButton(view, addShelf);
    }

    public static List<BookExposureBean> getExposureBeans(AuthorBooksFragment fragment) {
        return fragment.exposureBeans;
    }

    public static List<BookSummary> getBookSummaries(AuthorBooksFragment fragment) {
        return fragment.bookSummaries;
    }

    /**
     * Looks up the row's views by id once, so addBookView can fill them directly.
     */
    public class BookItemHolder {

        public CoverView coverView;
        public TextView titleView;
        public View containerView;
        public TextView tagsView;
        public TextView followersView;
        public TextView shelfButton;

        public BookItemHolder(View itemView) {
            coverView = itemView.findViewById(R.id.book);
            titleView = itemView.findViewById(R.id.title);
            containerView = itemView.findViewById(R.id.container);
            tagsView = itemView.findViewById(R.id.tv_tags);
            followersView = itemView.findViewById(R.id.followcount);
            shelfButton = itemView.findViewById(R.id.tv_add_to_book_shelf);
        }
    }

    /**
     * addBookView fills both lists in step and the visibility listener reads them. Nothing here
     * clears them.
     */
    public List<BookExposureBean> exposureBeans = new ArrayList<>();
    public List<BookSummary> bookSummaries = new ArrayList<>();

    /**
     * Inflates a row for the book at the zero-based index and appends it to bookContainer. The row
     * shows the cover, the title, a serial-or-finished tag joined with the major and minor
     * categories, and a formatted reader count. index + 1 is the one-based position passed to
     * click and exposure tracking, so the first row reports 1.
     */
    public final void addBookView(final BookSummary book, final int index) {
        if (activity == null) {
            return;
        }
        bookSummaries.add(book);
        View bookitem = LayoutInflater.from(activity).inflate(R.layout.newbook_author_book_item, bookContainer, false);
        final BookItemHolder bookItemHolder = new BookItemHolder(bookitem);
        bookItemHolder.coverView.setImageUrl(book, book.getFullCover());
        bookItemHolder.titleView.setText(book.getTitle());
        bookItemHolder.containerView.setTag(book.getId());
        String intro = (book.isSerial() ? "连载" : "完结");
        // The initial button state comes from the local read-record table, where a non-null shelf
        // record means the book is on the shelf.
        boolean isAddBookShelf = BookReadRecordHelper.getInstance().getOnShelf(book.getId()) != null;
        bookItemHolder.tagsView.setText(intro.concat(" · ").concat(book.getMajorCate()).concat(" · " + book.getMinorCate()));
        CharSequence followers = String.format("%s人在读", ContentTypeUtils.formatCount(book.getLatelyFollower()));
        bookItemHolder.followersView.setText(followers);
        bookItemHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens this book's detail page, attaching tracking info to the intent before it
                // starts.
                Intent intent = NewBookInfoActivity.createIntent(getActivity(), book.getId());
                PageTracker.getInstance().putTrackInfo(intent, "274", "-1", getBookAuthor(AuthorBooksFragment.this) + "$_$" + "作者其他书", "-1", String.valueOf(index + 1), "-1");
                BookExposureTracker.trackBookClick("书籍曝光", book.getId(), book.getTitle(), "详情页作者推书", index + 1, book.isAllowMonthly(), book.isAllowFree(), !book.isSerial());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The row root carries the book id as its tag, and updateShelfState relies on it to find
        // the row.
        bookitem.setTag(book.getId());
        updateShelfButton(bookItemHolder.shelfButton, isAddBookShelf);
        bindAddShelfClick(book, bookItemHolder.shelfButton);
        bookContainer.addView(bookitem);

        // The exposure bean's source label is the author plus a fixed suffix, and its position is
        // the same one-based value used for clicks.
        BookExposureBean beanUrl = new BookExposureBean("1006", "274", book.getId(), book.getTitle(), bookAuthor + "$_$" + "作者其他书", "-1", index + 1);
        exposureBeans.add(beanUrl);
    }

    /**
     * Deletes the local shelf record, notifies BookSyncHelper and shows a toast with the title; a
     * null bookId does nothing.
     */
    public void removeBook(Activity context, String bookId, String title) {
        if (bookId != null) {
            BookReadRecordHelper.getInstance().delete(bookId);
            BookSyncHelper.syncShelfRemove(context, bookId);
            ToastUtil.show(String.format(context.getString(R.string.remove_book_event), title));
        }
    }

    /**
     * Shows the more button and opens the author's full list, flagging the intent as coming from
     * book-detail recommendations.
     */
    public final void bindMoreClick() {
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = AuthorBooksActivity.createIntent(AuthorBooksFragment.this.getActivity(), bookAuthor);
                intent.putExtra("fromBookinfo", true);
                intent.putExtra("fromBookinfoRecommend", true);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fetches the author's books and decides whether the section is visible. A failed call, a
     * non-ok result or an empty list hides it. Otherwise the first entry matching bookId is
     * removed, and an empty remainder hides the section. More than two remaining books show the
     * more button, and at most the first two become rows. Example: five books including the
     * current one leave four, so the more button shows and rows 0 and 1 are added.
     */
    public final void loadRelatedBooks() {
        BookApi.loadAuthorBooks(bookAuthor, new DataCallback<SearchResultRoot>() {
            @Override
            public void onGetDataSuccess(SearchResultRoot bookApiResult) {
                if (bookApiResult != null && bookApiResult.isOk() && bookApiResult.getBooks() != null && bookApiResult.getBooks().size() > 0) {
                    try {
                        relateBookContainer.setVisibility(View.VISIBLE);
                        List<BookSummary> books = bookApiResult.getBooks();
                        // Only the first match is removed, because of the break.
                        for (Iterator<BookSummary> iterator = books.iterator(); iterator.hasNext(); ) {
                            BookSummary bookSummary = iterator.next();
                            if (TextUtils.equals(bookSummary.getId(), bookId)) {
                                iterator.remove();
                                break;
                            }
                        }
                        int count = books.size();
                        if (count == 0) {
                            relateBookContainer.setVisibility(View.GONE);
                        } else {
                            if (count > 2) {
                                showMoreButton(AuthorBooksFragment.this);
                            }
                            // i <= 1 caps the rows at two, whatever count is.
                            for (int i = 0; i < count && i <= 1; ++i) {
                                addBookItem(AuthorBooksFragment.this, books.get(i), i);
                            }
                        }
                    } catch (Exception ex) {
                        // An exception while building rows is only logged, and the section stays
                        // visible with any rows already added.
                        ex.printStackTrace();
                    }
                } else {
                    relateBookContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetDataFail(ApiError error) {
                relateBookContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * addShelf true paints the button as added: gray text with the background cleared by resource
     * 0. false paints it as not added: red text on the add drawable.
     */
    public final void updateShelfButton(TextView view, boolean addShelf) {
        if (addShelf) {
            view.setText("已加书架");
            view.setTextColor(Color.parseColor("#CCCCCC"));
            view.setBackgroundResource(0);
        } else {
            view.setText("加入书架");
            view.setTextColor(Color.parseColor("#D82626"));
            view.setBackgroundResource(R.drawable.bg_detail_add_shelf);
        }
    }

    /**
     * Each row gets its own listener holding its book and button, so a click updates only that
     * button.
     */
    public final void bindAddShelfClick(BookSummary book, TextView view) {
        view.setOnClickListener(new AddShelfClickListener(this, book, view));
    }

    /**
     * Walks the rows and repaints the shelf button of each row whose tag equals bookId. Children
     * that are not ViewGroups are skipped, and so are rows without the button.
     */
    public void updateShelfState(String bookId, boolean isAddToShelf) {
        int childCount = bookContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childView = bookContainer.getChildAt(i);
            if (childView instanceof ViewGroup) {
                String id = (String) childView.getTag();
                if (TextUtils.equals(id, bookId)) {
                    TextView shelfButton = childView.findViewById(R.id.tv_add_to_book_shelf);
                    if (shelfButton != null) {
                        updateShelfButton(shelfButton, isAddToShelf);
                    }
                }
            }
        }
    }

    /**
     * Receives shelf events while registered, from onViewCreated until onDestroy, and applies each
     * event's isAdd flag to the matching rows.
     */
    @Subscribe
    public void onAddOrDeleteBook(AddOrDeleteBookEvent bookShelfEvent) {
        if (bookShelfEvent != null) {
            updateShelfState(bookShelfEvent.bookId, bookShelfEvent.isAdd);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here, before onViewCreated runs, so loadRelatedBooks and addBookView have a
        // context.
        activity = getActivity();
        return inflater.inflate(R.layout.fragment_author_books, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the registration made in onViewCreated. A failure here is only logged.
            EventBus.getStore().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getStore().register(this);
        // Expects the arguments set by newInstance.
        bookId = getArguments().getString("book_id");
        bookAuthor = getArguments().getString("book_author");
        bookContainer = (LinearLayout) view.findViewById(R.id.books);
        relateBookContainer = (LinearLayout) view.findViewById(R.id.relate_book_root);
        moreButton = view.findViewById(R.id.more);
        // The views must be bound before this call, because its callback uses relateBookContainer,
        // moreButton and bookContainer.
        loadRelatedBooks();
        // Exposure is reported only under a NewBookInfoActivity host, whose scroll listener calls
        // onVisible.
        if (activity != null && activity instanceof NewBookInfoActivity) {
            ((NewBookInfoActivity) activity).addScrollListener(new NewBookInfoActivity.ScrollListener() {
                @Override
                public void onVisible() {
                    // Sends the collected beans, then tracks each summary with its one-based
                    // position, in the order the rows were added.
                    PageTracker.getInstance().reportExposure(exposureBeans);
                    if (!CollectionUtils.isEmpty(bookSummaries)) {
                        int size = bookSummaries.size();
                        for (int i = 0; i < size; i++) {
                            BookSummary book = bookSummaries.get(i);
                            BookExposureTracker.trackBookExposure(activity, book.getId(), book.getTitle(), "详情页作者推书", i + 1, book.isAllowMonthly(), book.isAllowFree(), !book.isSerial());
                        }
                    }
                }
            });
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Each lifecycle override calls super first, then forwards the event to the Sensors fragment
     * tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
