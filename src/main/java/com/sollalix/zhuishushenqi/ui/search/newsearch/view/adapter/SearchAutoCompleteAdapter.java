/*
 * Binds the search autocomplete list: section titles, suggestion rows of several kinds, bookshelf
 * books and a collapsed row that stands for many shelf books, each view type with its own layout.
 * convert routes each holder by view type to a bind method, and the suggestion binder then routes
 * again by the suggestion's tag string. Bind methods fill the views, record exposure analytics and
 * attach click listeners. A click posts an AutoCompleteClickEvent through postKeywordSearch, opens
 * a detail, list, author or reader screen, and reports stats. The keyword field, set through
 * setKeyword, is shared by all these paths and read when a row binds or is clicked, so the value
 * in place at that moment is what gets reported.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryCatDetailListActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryTagDetailListActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedIntroActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedListActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchAllBookShelfBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookShelfBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchSuggestEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchTitleEntity;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.EventBus;
import com.ixlefen.SearchExposureStats;
import com.ixlefen.ToastUtil;
import com.ixlefen.IntentFactory;
import com.ixlefen.SearchStats;
import com.ixlefen.LaunchGuard;
import com.ixlefen.AutoCompleteClickEvent;
import com.ixlefen.ExposureManager;
import com.zhuishushenqi.R;

import java.io.File;
import java.util.List;

public class SearchAutoCompleteAdapter extends BaseMultiItemQuickAdapter<SearchResultEntity, BaseViewHolder> {

    /**
     * Current query text. Exposure beans and click listeners read this field when they run rather
     * than capturing it per row. It stays null until setKeyword is called.
     */
    public String keyword;

    /**
     * Registers one layout per view type number. BaseMultiItemQuickAdapter picks the layout from
     * each item's type, and convert switches on the same numbers, so a new row kind needs an entry
     * in both places.
     */
    public SearchAutoCompleteAdapter(List<SearchResultEntity> data) {
        super(data);
        addItemType(14, R.layout.search_result_title_item);
        addItemType(16, R.layout.search_result_book_shelf_item);
        addItemType(17, R.layout.search_result_all_book_shelf_item);
        addItemType(15, R.layout.search_result_suggest_item);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchResultEntity item) {
        // A view type with no case here binds nothing, and the row keeps its inflated layout as it
        // is.
        switch (holder.getItemViewType()) {
            case 14:
                convertTitle(holder, item);
                break;
            case 16:
                convertBookShelf(holder, item);
                break;
            case 17:
                convertAllBookShelf(holder, item);
                break;
            case 15:
                convertSuggest(holder, item);
                break;
        }
    }

    /**
     * Suggestion rows share one layout, and the keyword bean's tag decides which binder fills it.
     * Any row that cannot be bound is hidden with GONE rather than left showing stale content.
     */
    public final void convertSuggest(final BaseViewHolder holder, SearchResultEntity item) {
        if (!(item instanceof SearchSuggestEntity)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        final SearchSuggestEntity suggestEntity = (SearchSuggestEntity) item;
        final SearchAutoSuggestResult.KeywordsBean keywordsBean = suggestEntity.getKeywordsBean();
        // A missing bean or tag hides the row. This check is also needed because a Java switch on
        // a null String throws, and the binders below read the bean without their own null checks.
        if (keywordsBean == null || keywordsBean.getTag() == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        String tag = keywordsBean.getTag();
        switch (tag) {
            case "bookname":
                bindBookSuggestion(holder, suggestEntity);
                break;
            case "bookauthor":
                bindAuthorSuggestion(holder, suggestEntity);
                break;
            case "cat":
                bindCategorySuggestion(holder, suggestEntity);
                break;
            case "tag":
                bindTagSuggestion(holder, suggestEntity);
                break;
            case "protagonist":
                bindProtagonistSuggestion(holder, suggestEntity);
                break;
            // An unrecognised tag hides the row in the same way as a missing one.
            default:
                holder.itemView.setVisibility(View.GONE);
                break;
        }
    }

    public final void bindProtagonistSuggestion(BaseViewHolder holder, final SearchSuggestEntity suggestEntity) {
        final SearchAutoSuggestResult.KeywordsBean keywordsBean = suggestEntity.getKeywordsBean();
        // Visibility and every optional view are set explicitly. The holder may be recycled from a
        // hidden row, or from a suggestion with another tag that showed different views.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.tv_book, true);
        holder.setImageResource(R.id.iv_left_tag, R.drawable.search_ic_suggest_book);
        // The main title shows the protagonist, and tv_book shows the book text wrapped in 《》.
        // This binder is the only one that makes tv_book visible.
        holder.setText(R.id.tv_main_title, keywordsBean.getProtagonist());
        holder.setVisible(R.id.tv_right_tag1, true);
        holder.setText(R.id.tv_right_tag1, "主角");
        holder.setText(R.id.tv_book, "《" + keywordsBean.getText() + "》");
        holder.setVisible(R.id.tv_right_tag2, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final String bookName = keywordsBean.getText();
                postKeywordSearch(bookName, true);
                final String bookId = keywordsBean.getId();
                Intent intent = NewBookInfoActivity.createIntent(mContext, bookId);
                // The position is made 1-based: adapter position 2 is reported as "3". The keyword
                // is read from the field at click time, so a query changed after binding is what
                // gets tracked.
                ExposureManager.getInstance().putTrackExtras(intent, "25", keyword, "搜索$_$搜索联想$_$" + keyword, "-1", String.valueOf((holder.getAdapterPosition() + 1)), "-1");
                SearchBookTracker.trackSuggestClick("书籍曝光", bookId, bookName, "联想搜索", suggestEntity.getSensorsExposurePosition());
                intent.putExtra("fromInput", true);
                mContext.startActivity(intent);
                // Apart from the book-info screen it opens, the flow matches a book-name
                // suggestion click. The difference is the result code passed here, which is 7
                // rather than 1.
                SearchStats.getInstance().reportSearchResult(7, bookId, bookName, suggestEntity.getSensorsExposurePosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void bindTagSuggestion(BaseViewHolder holder, final SearchSuggestEntity suggestEntity) {
        final SearchAutoSuggestResult.KeywordsBean keywordsBean = suggestEntity.getKeywordsBean();
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.tv_book, false);
        holder.setImageResource(R.id.iv_left_tag, R.drawable.search_ic_suggest_tag);
        holder.setText(R.id.tv_main_title, keywordsBean.getText());
        holder.setVisible(R.id.tv_right_tag1, true);
        holder.setText(R.id.tv_right_tag1, "标签");
        holder.setVisible(R.id.tv_right_tag2, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final String tag = keywordsBean.getText();
                postKeywordSearch(tag, false);
                // The tag list is opened with empty strings for its other four arguments. The
                // extra marks the screen as reached from a search.
                Intent intent = CategoryTagDetailListActivity.newIntent(mContext, tag, "", "", "", "");
                intent.putExtra("extra_from_search_more", true);
                mContext.startActivity(intent);
                SearchStats.getInstance().reportTagSearch(suggestEntity.getSensorsExposurePosition(), keywordsBean.getText());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void bindAuthorSuggestion(BaseViewHolder holder, final SearchSuggestEntity suggestEntity) {
        final SearchAutoSuggestResult.KeywordsBean keywordsBean = suggestEntity.getKeywordsBean();
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.tv_book, false);
        holder.setImageResource(R.id.iv_left_tag, R.drawable.search_ic_suggest_author);
        holder.setText(R.id.tv_main_title, keywordsBean.getText());
        holder.setVisible(R.id.tv_right_tag1, true);
        holder.setText(R.id.tv_right_tag1, "作者");
        holder.setVisible(R.id.tv_right_tag2, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final String author = keywordsBean.getText();
                // Author clicks post a non-suggestion search event, open the author's books screen
                // with the author as the search word, and then report the author search.
                SearchAutoCompleteAdapter.this.postKeywordSearch(author, false);
                Intent intent = AuthorBooksActivity.createIntent(mContext, author);
                intent.putExtra("fromSearch", true);
                intent.putExtra("searchWord", author);
                mContext.startActivity(intent);
                SearchStats.getInstance().reportAuthorSearch(suggestEntity.getSensorsExposurePosition(), keywordsBean.getText());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void bindCategorySuggestion(BaseViewHolder holder, final SearchSuggestEntity suggestEntity) {
        final SearchAutoSuggestResult.KeywordsBean keywordsBean = suggestEntity.getKeywordsBean();
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.tv_book, false);
        holder.setImageResource(R.id.iv_left_tag, R.drawable.search_ic_suggest_category);
        holder.setText(R.id.tv_main_title, keywordsBean.getText());
        holder.setVisible(R.id.tv_right_tag1, true);
        holder.setText(R.id.tv_right_tag1, "分类");
        if (keywordsBean.getGender() == null) {
            // Without a gender no click handler is bound
            holder.setVisible(R.id.tv_right_tag2, false);
            holder.itemView.setOnClickListener(null);
            return;
        } else {
            switch (keywordsBean.getGender()) {
                case "female":
                    holder.setVisible(R.id.tv_right_tag2, true);
                    holder.setText(R.id.tv_right_tag2, "女频");
                    break;
                case "male":
                    holder.setVisible(R.id.tv_right_tag2, true);
                    holder.setText(R.id.tv_right_tag2, "男频");
                    break;
                default:
                    holder.setVisible(R.id.tv_right_tag2, false);
                    break;
            }
        }
        // The listener is only attached once the gender check above has passed. Because a null
        // gender returns early, this binding only happens for rows that carry a gender.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String major = keywordsBean.getMajor();
                String minor = keywordsBean.getAlias();
                String gender = keywordsBean.getGender();
                SearchAutoCompleteAdapter.this.postKeywordSearch(major, false);
                // An empty alias means no screen is opened. The search event is still posted and
                // the category click is still reported.
                if (!TextUtils.isEmpty(minor)) {
                    Intent intent = CategoryCatDetailListActivity.newIntent(mContext, gender, major, minor, "25");
                    mContext.startActivity(intent);
                }
                SearchStats.getInstance().reportCategorySearch(suggestEntity.getSensorsExposurePosition(), major);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void bindBookSuggestion(BaseViewHolder holder, final SearchSuggestEntity suggestEntity) {
        final SearchAutoSuggestResult.KeywordsBean keywordsBean = suggestEntity.getKeywordsBean();
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.tv_book, false);
        holder.setVisible(R.id.tv_book, false);
        holder.setImageResource(R.id.iv_left_tag, R.drawable.search_ic_suggest_book);
        holder.setText(R.id.tv_main_title, keywordsBean.getText());
        // Only contentType "picture" shows a label in tv_right_tag1. Every other content type
        // hides both right-hand tags.
        if ("picture".equals(keywordsBean.getContentType())) {
            holder.setVisible(R.id.tv_right_tag1, true);
            holder.setText(R.id.tv_right_tag1, "漫画");
            holder.setVisible(R.id.tv_right_tag2, false);
        } else {
            holder.setVisible(R.id.tv_right_tag1, false);
            holder.setVisible(R.id.tv_right_tag2, false);
        }
        // addExposure is called on every bind of the row, including rebinds after
        // notifyDataSetChanged. The position is 1-based, matching the tracking extras set in the
        // click listener.
        BookExposureBean bean = new BookExposureBean("1006", "25", keywordsBean.getId(), keywordsBean.getText(),
                "搜索" + "$_$" + "搜索联想" + "$_$" + keyword, "0", holder.getAdapterPosition() + 1);
        ExposureManager.getInstance().addExposure(bean);
        // The analytics exposure uses the entity's own sensors position, not the adapter position.
        // The click tracking below uses the same value.
        SearchBookTracker.trackBookExposure(holder.itemView.getContext(),keywordsBean.getId(), keywordsBean.getText(),
                "联想搜索", suggestEntity.getSensorsExposurePosition(), null, null, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final String bookName = keywordsBean.getText();
                SearchAutoCompleteAdapter.this.postKeywordSearch(bookName, true);
                final String bookId = keywordsBean.getId();
                Intent intent = NewBookInfoActivity.createIntent(mContext, bookId);
                ExposureManager.getInstance().putTrackExtras(intent, "25", keyword, "搜索$_$搜索联想$_$" + keyword, "-1", String.valueOf((holder.getAdapterPosition() + 1)), "-1");
                SearchBookTracker.trackSuggestClick("书籍曝光", bookId, bookName, "联想搜索", suggestEntity.getSensorsExposurePosition());
                intent.putExtra("fromInput", true);
                mContext.startActivity(intent);
                SearchStats.getInstance().reportSearchResult(1, bookId, bookName, suggestEntity.getSensorsExposurePosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The collapsed shelf row shows no per-book data. Clicking it expands it in place into one
     * shelf-book row per book.
     */
    public final void convertAllBookShelf(BaseViewHolder holder, SearchResultEntity item) {
        if (!(item instanceof SearchAllBookShelfBookEntity)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // The list is captured at bind time. The click uses this captured list even if the entity
        // changes afterwards.
        final List bookShelfList = ((SearchAllBookShelfBookEntity) item).getBookShelfList();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Replace the collapsed entry with one entry per shelf book
                List<SearchResultEntity> data = getData();
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position. This range check stops remove from throwing in that case or
                // when the position lies past the end of the data.
                if (adapterPosition >= 0 && adapterPosition < data.size()) {
                    data.remove(adapterPosition);
                    // The collapsed entry is swapped for the new entities in place. With the
                    // collapsed row at position 4 and three books, the books land at 4, 5 and 6,
                    // and every later row moves down by two. notifyDataSetChanged then rebinds the
                    // whole list.
                    data.addAll(adapterPosition, SearchBookShelfBookEntity.createSearchBookShelfBookEntities(bookShelfList));
                    SearchAutoCompleteAdapter.this.notifyDataSetChanged();
                }
                // The click is reported even when the position check failed and nothing was
                // expanded.
                SearchExposureStats.reportBookClick("1", keyword);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The shelf item's type picks the binder: 0 binds a read record and 2 binds a local file. Any
     * other type only makes the row visible.
     */
    public final void convertBookShelf(BaseViewHolder holder, SearchResultEntity item) {
        if (!(item instanceof SearchBookShelfBookEntity)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        SearchBookShelfBookEntity entity = (SearchBookShelfBookEntity) item;
        int type = entity.getBookShelf().getType();
        switch (type) {
            case 0:
                convertBookReadRecord(holder, entity);
                break;
            case 2:
                convertBookShelfFile(holder, entity);
                break;
        }
    }

    /**
     * A local file row shows a fixed text-file icon, the file name and an empty author. Its click
     * opens the file in the reader only after several checks pass.
     */
    public final void convertBookShelfFile(final BaseViewHolder holder, SearchBookShelfBookEntity entity) {
        final BookFile bookFile = entity.getBookShelf().getBookFile();
        // A null file returns before any text or listener is set for this bind.
        if (bookFile == null) {
            return;
        }
        CoverViewWithShade coverView = holder.getView(R.id.cover_view);
        coverView.setImageResource(R.drawable.home_shelf_txt_icon);
        holder.setText(R.id.tv_book_name, bookFile.getName());
        // The author is cleared because local files have none, so no text from a recycled holder
        // remains in that view.
        holder.setText(R.id.tv_book_author, "");
        SearchBookTracker.trackBookExposure(mContext, null, bookFile.getName(), "已在书架书",
                entity.getSensorsExposurePosition(), null, null, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The canOpen gate is only checked when the context is an Activity. A blocked open
                // still records the view click before returning.
                if (mContext instanceof Activity
                                && !ReaderLauncher.canOpen((Activity) mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Existence is checked on getFilePath, while the reader is given getPathAndName.
                File file = new File(bookFile.getFilePath());
                if (file.exists()) {
                    ReaderIntentBookInfo bookInfo = new ReaderIntentBookInfo();
                    bookInfo.filePath = bookFile.getPathAndName();
                    bookInfo.fileName = bookFile.getName();
                    bookInfo.txtLocalFlag = "TXT_LOCAL_FLAG";

                    // This guard runs after the book info is built but before any launch or stats.
                    // A blocked open therefore reports only the view click.
                    if (LaunchGuard.shouldBlockOpen()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    Activity activity = (Activity) mContext;
                    // The reader is started only while the activity is neither finishing nor
                    // destroyed. The search stats below are reported either way.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.startActivity(IntentFactory.createIntent(activity, ReaderNewActivity.class, bookInfo));
                    }
                    SearchExposureStats.reportSearch("1", keyword, bookFile.getName(), "2");
                    SearchBookTracker.trackBookClick("书籍曝光", null, bookFile.getName(), "已在书架书", entity.getSensorsExposurePosition(), null, null, null);
                } else {
                    // For a missing file the user sees a toast, the stored file record is deleted,
                    // and a BookSyncEvent is posted to notify subscribers.
                    ToastUtil.show(mContext, "书籍不存在");
                    TxtFileObject.delete(bookFile);
                    EventBus.getStore().post(new BookSyncEvent());
                }
                // Each path through this listener calls trackViewOnClick exactly once, either on
                // an early return or here.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A read-record row shows the cover, title and author from the stored record. Its click either
     * goes to a feed screen or opens the book in the reader.
     */
    public final void convertBookReadRecord(final BaseViewHolder holder, final SearchBookShelfBookEntity entity) {
        final BookReadRecord bookRecord = entity.getBookShelf().getReadRecord();
        if (bookRecord == null) {
            return;
        }
        final CoverViewWithShade coverView = holder.getView(R.id.cover_view);
        coverView.setImageUrl(bookRecord.getFullCover());
        holder.setText(R.id.tv_book_name, bookRecord.getTitle());
        holder.setText(R.id.tv_book_author, bookRecord.getAuthor());
        // The exposure path adds a fourth segment after the keyword. This row passes the adapter
        // position unchanged, unlike the suggestion rows, which add one to it.
        BookExposureBean bean = new BookExposureBean("1006", "25", bookRecord.getBookId(), bookRecord.getTitle(),
                "搜索" + "$_$" + "搜索联想" + "$_$" + keyword + "$_$" + "已在书架", "0", holder.getAdapterPosition());
        ExposureManager.getInstance().addExposure(bean);
        SearchBookTracker.trackBookExposure(mContext, bookRecord.getBookId(), bookRecord.getTitle(), "已在书架书",
                entity.getSensorsExposurePosition(), bookRecord.isAllowMonthly(), bookRecord.is_ff(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // For a feeding record, the stored "feed_intro" boolean chooses between the intro
                // screen and the list screen. No reader is opened in this branch.
                if (bookRecord.isFeeding()) {
                    Intent targetIntent = SharedPreferencesUtil.getBoolean(mContext, "feed_intro")
                            ? new Intent(mContext, FeedIntroActivity.class)
                            : new Intent(mContext, FeedListActivity.class);
                    mContext.startActivity(targetIntent);
                    SearchExposureStats.reportSearch("1", keyword, bookRecord.getBookId(), "1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    // The reader parameters are built with fixed values and a source label, then
                    // the reader is launched for this record.
                    ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
                    param.setReaderSourceFrom(1);
                    param.setFromWhere("搜索-自动提示书架书");
                    ReaderLauncher.with((Activity) mContext, param).open(bookRecord);
                    SearchBookTracker.trackBookClick("书籍曝光", bookRecord.getBookId(), bookRecord.getTitle(), "已在书架书",
                            entity.getSensorsExposurePosition(), bookRecord.allowMonthly, bookRecord._ff, null);
                    SearchExposureStats.reportSearch("1", keyword, bookRecord.getBookId(), "2");
                    // Only an unread record is written and synced, so opening a book that is
                    // already read causes no write. The flag is cleared before save so the stored
                    // copy matches.
                    if (bookRecord.isUnread()) {
                        bookRecord.setUnread(false);
                        BookReadRecordHelper.getInstance().save(bookRecord);
                        EventBus.getStore().post(new BookSyncEvent());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });
    }

    /**
     * A title row only sets its text. A mismatched item type hides the row instead.
     */
    public final void convertTitle(BaseViewHolder holder, SearchResultEntity item) {
        if (!(item instanceof SearchTitleEntity)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        SearchTitleEntity titleEntity = (SearchTitleEntity) item;
        holder.setText(R.id.tv_title, titleEntity.getTitle());
    }

    /**
     * Posts the chosen text on the event bus. The flag is true for book-name and protagonist
     * clicks and false for author, tag and category clicks.
     */
    public final void postKeywordSearch(String keyword, boolean isAutoSuggestChoose) {
        EventBus.getStore().post(new AutoCompleteClickEvent(keyword, isAutoSuggestChoose));
    }

    /**
     * Listeners read the field when they run. A new keyword therefore also applies to clicks on
     * rows that were bound earlier.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
