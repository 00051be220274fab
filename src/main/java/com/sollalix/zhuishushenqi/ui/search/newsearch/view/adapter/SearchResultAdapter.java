/*
 * Drives a RecyclerView of mixed search results; each view type gets its own holder from
 * SearchResultViewHolderFactory. convert hands the holder this adapter and the SearchBookFragment,
 * then lets the holder bind itself. As the exposure listener, the adapter reports book rows and
 * tag-book rows to SearchBookTracker once they become visible. The page tag and page index are
 * held here and set from outside. notifyBookChanged refreshes a book row after a shelf add or
 * delete event.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.TagBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchResultViewHolder;
import com.ixlefen.AddOrDeleteBookEvent;
import com.ixlefen.GlobalConfig;
import com.ixlefen.SearchBookFragment;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.SearchResultViewHolderFactory;
import com.talvavan.analysis.sensors.exposure.RecyclerItemExposureHelper;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;

import java.util.List;
import java.util.Objects;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultEntity, SearchResultViewHolder> implements RecyclerItemExposureHelper.ExposureListener {

    public SearchBookFragment presenter;
    public Context context;
    public String pageTag;
    public int pageIndex;

    public SearchResultAdapter(Context context, SearchBookFragment presenter, List<SearchResultEntity> data) {
        super(data);
        this.presenter = presenter;
        this.context = context;
    }

    /** The keyword the results were searched with. */
    public String getKeyword() {
        // Returns null when the adapter was built without a presenter.
        return presenter != null ? presenter.keyword : null;
    }

    public String getPageTag() {
        return pageTag;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    // Only the first book item in the list is compared.
    public boolean containsEntity(SearchBookEntity entity) {
        for (int i = 0; i < getData().size(); i ++) {
            if (getData().get(i).getItemType() == 10) {
                return getData().get(i) == entity;
            }
        }
        return false;
    }

    /**
     * Rows are matched by book id with Objects.equals, so two null ids also count as a match. Only
     * the first matching book row is refreshed, because the loop breaks after notifyItemChanged.
     * Any exception is dropped without a log.
     */
    public void notifyBookChanged(AddOrDeleteBookEvent event) {
        try {
            List<SearchResultEntity> datas = getData();
            for (int i = 0; i < datas.size(); i ++) {
                SearchResultEntity result = datas.get(i);
                // The type check and the instanceof check are both needed before the cast and the
                // summary lookup.
                if (result.getItemType() == 10) {
                    if (result instanceof SearchBookEntity) {
                        SearchBookEntity bookEntity = (SearchBookEntity) result;
                        BookSummary bookSummary = bookEntity.getBookSummary();
                        if (bookSummary != null) {
                            if (Objects.equals(bookSummary.getId(), event.bookId)) {
                                this.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public SearchResultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        SearchResultViewHolder holder = SearchResultViewHolderFactory.createViewHolder(context, viewType, parent);
        return holder;
    }

    public RecyclerItemExposureHelper.ItemClickListener exposureListener;

    /**
     * Forwards a click position to the listener from setExposureListener, together with the
     * attached RecyclerView. Without a listener it does nothing.
     */
    public void triggerExposure(int pos) {
        RecyclerItemExposureHelper.ItemClickListener exposureListener = this.exposureListener;
        if (exposureListener != null) {
            exposureListener.onItemClicked(getRecyclerView(), pos);
        }
    }

    public void setExposureListener(RecyclerItemExposureHelper.ItemClickListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    @Override
    public void onItemExposed(boolean invisibleToVisible, int pos) {
        // Only transitions from hidden to visible are reported; visible-to-hidden calls return at
        // once.
        if (!invisibleToVisible) {
            return;
        }
        // An entity that matches neither branch, including null, reports nothing.
        SearchResultEntity entity = getItem(pos);
        RecyclerItemExposureHelper.log("搜索结果曝光" + pos);
        if (entity instanceof SearchBookEntity) {
            SearchBookEntity bookEntity = (SearchBookEntity) entity;
            BookSummary book = bookEntity.getBookSummary();
            String bookId = book.getId();
            SensorsBookExtraBean bookExtraBean = new SensorsBookExtraBean();
            bookExtraBean.setBook_id(bookId)
                    .setPage_name("搜索")
                    .setPage_area("搜索书籍类")
                    .setPage_tag(pageTag)
                    .setPosition_index(bookEntity.getSensorsExposurePosition())
                    .setBook_show_type("两行简介+标签")
                    .setRecommend_type(book.getRecommend_type());
            SearchBookTracker.trackResultExposure(
                    GlobalConfig.getInstance().getContext(),
                    book.getId(),
                    book.getTitle(),
                    "搜索结果",
                    bookEntity.getSensorsExposurePosition(),
                    book.isAllowMonthly(),
                    book.isAllowFree(),
                    !book.isSerial(),
                    bookExtraBean);
        } else if (entity instanceof TagBookEntity) {
            RecyclerItemExposureHelper.log("搜索结果页标签框 曝光" + pos);
            TagBookEntity tagBookEntity = (TagBookEntity) entity;
            String tag = tagBookEntity.getQuery();
            int i = 0;
            // One exposure is reported for each book inside the tag box. The pre-increment makes
            // the first book's index 1, and that same i is then passed to trackTagBookExposure.
            for (CategoryDetailModel.BooksBean book : tagBookEntity.getTagBooks()) {
                //书籍曝光
                String bookId = book.get_id();
                SensorsBookExtraBean bookExtraBean = new SensorsBookExtraBean()
                        .setPage_name("搜索")
                        .setPage_tag(tag)
                        .setPage_area("搜索结果页标签框")
                        .setPosition_index(++ i)
                        .setBook_show_type("中图")
                        .setBook_id(bookId);

                SearchBookTracker.trackTagBookExposure(
                        GlobalConfig.getInstance().getContext(),
                        bookId,
                        book.getTitle(),
                        "搜索结果",
                        "搜索结果页标签框",
                        tagBookEntity.getTag(),
                        i,
                        book.isAllowMonthly(),
                        book.isAllowFree(),
                        !book.isSerial(),
                        bookExtraBean
                );
            }
        }
    }

    @Override
    public void convert(SearchResultViewHolder helper, SearchResultEntity item) {
        // Binding is skipped when the holder, the item or the context is null, so such a row keeps
        // whatever it showed before.
        if (helper == null || item == null || context == null) {
            return;
        }
        // The holder gets the adapter and the presenter before bind, so both are already set while
        // it binds.
        helper.setAdapter(this);
        helper.setExposureHelper(presenter);
        helper.bind(context, item, helper.getLayoutPosition());
    }
}
