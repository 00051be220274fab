/*
 * Binds each CategoryDetailModel.BooksBean in a category's book list to a row with a cover, title,
 * optional alias, intro, author, major and minor categories, and one statistic that depends on the
 * sort. The page context fields are filled through the setters and setPageInfo. Binding, exposure
 * and click code read them when they run, so they should be set before rows appear. Exposure
 * callbacks and row clicks both build a SensorsBookExtraBean and pass it to CategoryBookTracker's
 * tag or module method, chosen by isSpecialMode. A click also opens NewBookInfoActivity for the
 * book.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.adapter.ZSBaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.AccountManager;
import com.ixlefen.BookCountFormatter;
import com.ixlefen.BookSensorsReporter;
import com.ixlefen.CategoryBookTracker;
import com.ixlefen.CountFormatter;
import com.ixlefen.StatHelper;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.exposure.RecyclerItemExposureHelper;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;

import java.util.List;

import kotlin.Pair;

/**
 * Implements the exposure listener, so the adapter that draws the rows is also the one that
 * reports when they become visible.
 */
public class CategoryDetailListAdapter extends ZSBaseQuickAdapter<CategoryDetailModel.BooksBean, CategoryDetailListAdapter.BookViewHolder> implements RecyclerItemExposureHelper.ExposureListener {
    /**
     * Passed to StatHelper both for the exposure report made on each bind and for the report made
     * on a book click.
     */
    public String categoryName;
    public String sourcePage;
    /**
     * Sort code read by bindStatText and getSortLabel. Values 1 to 4 pick a statistic and a label;
     * any other value matches no case in either method.
     */
    public int sortType;
    /**
     * When true, exposures and clicks go to CategoryBookTracker's tag methods, which get no module
     * name; when false they go to the module methods.
     */
    public boolean isSpecialMode;

    /**
     * Told about a row click before tracking runs. It may be null, and then notifyItemExposed does
     * nothing.
     */
    public RecyclerItemExposureHelper.ItemClickListener exposureListener;

    /**
     * Set together through setPageInfo and copied into every tracking payload built on exposure
     * and click.
     */
    public String moduleName;
    public String tagName;
    public boolean isRanked;
    public String topItemName;

    /**
     * Each row is inflated from category_detail_recycler_item.
     */
    public CategoryDetailListAdapter(@Nullable List<CategoryDetailModel.BooksBean> data) {
        super(R.layout.category_detail_recycler_item, data);
    }

    /**
     * Only events where the item becomes exposed are reported. index is the raw adapter position
     * and includes headers, so the header count is subtracted to find the book. For example, with
     * one header, index 3 maps to the book at 2, and index 0 (the header) gives -1 and is skipped.
     */
    @Override
    public void onItemExposed(boolean isExposed, int index) {
        if (!isExposed) {
            return;
        }
        int realIndex = index - getHeaderLayoutCount();
        if (realIndex < 0) {
            return;
        }
        CategoryDetailModel.BooksBean bookItem = getItem(realIndex);
        // If no item is found at that index, nothing is reported.
        if (bookItem == null) {
            return;
        }
        String bookId = bookItem.get_id();

        SensorsBookExtraBean sensorsBookExtraBean = new SensorsBookExtraBean();
        // The reported position is one-based on the raw index, so index 3 is sent as 4. The area
        // label comes from the current sortType.
        sensorsBookExtraBean.setBook_id(bookId)
                .setPage_name("分类")
                .setPage_top_item(topItemName)
                .setPage_area(getSortLabel(sortType))
                .setPage_tag(tagName)
                .setPosition_index(index + 1)
                .setBook_show_type("两行简介");
        if (isSpecialMode) {
            CategoryBookTracker.trackTagExposure(mContext, isRanked, tagName, index, bookItem, sensorsBookExtraBean);
        } else {
            CategoryBookTracker.trackModuleExposure(mContext, isRanked, moduleName, tagName, index, bookItem, sensorsBookExtraBean);
        }
    }

    /**
     * Runs for each bound row. A null item leaves the row's views as they were. A StatHelper
     * exposure is reported each time a row is bound.
     */
    @Override
    public void bindItem(BookViewHolder helper, CategoryDetailModel.BooksBean item, int position) {
        if (item == null) {
            return;
        }
        StatHelper.reportExposure(item.get_id(), item.getTitle(), position, categoryName, sourcePage);
        BookViewHolder.getCover(helper).setImageUrl(item);
        BookViewHolder.getTitle(helper).setText(AccountManager.formatBookTitle((item.getTitle())));

        // The alias and both category labels show only when their value is non-null and non-empty.
        // Visibility is set in both branches because row views are reused, and a view hidden for
        // one book must reappear for the next.
        if (item.getAliases() != null && !item.getAliases().isEmpty()) {
            BookViewHolder.getAlias(helper).setVisibility(View.VISIBLE);
            BookViewHolder.getAlias(helper).setText(mContext.getString(R.string.search_book_result_alias, item.getAliases()));
        } else {
            BookViewHolder.getAlias(helper).setVisibility(View.GONE);
        }

        BookViewHolder.getShortIntro(helper).setText(item.getShortIntro());
        BookViewHolder.getAuthor(helper).setText(item.getAuthor());

        if (item.getMajorCate() != null && !item.getMajorCate().isEmpty()) {
            BookViewHolder.getMajorCategory(helper).setVisibility(View.VISIBLE);
            BookViewHolder.getMajorCategory(helper).setText(item.getMajorCate());
        } else {
            BookViewHolder.getMajorCategory(helper).setVisibility(View.GONE);
        }
        if (item.getMinorCate() != null && !item.getMinorCate().isEmpty()) {
            BookViewHolder.getMinorCategory(helper).setVisibility(View.VISIBLE);
            BookViewHolder.getMinorCategory(helper).setText(item.getMinorCate());
        } else {
            BookViewHolder.getMinorCategory(helper).setVisibility(View.GONE);
        }

        bindStatText(helper, item);

        // The listener captures this bind's item and position, so a click reports the position the
        // row had when it was last bound. The page fields, by contrast, are read at click time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The exposure helper hears about the click first, before the tracking payload is
                // built.
                notifyItemExposed(position);
                String bookId = item.get_id();

                // Same payload fields as in onItemExposed, with the one-based click position.
                SensorsBookExtraBean sensorsBookExtraBean = new SensorsBookExtraBean();
                sensorsBookExtraBean.setBook_id(bookId)
                        .setPage_name("分类")
                        .setPage_top_item(topItemName)
                        .setPage_area(getSortLabel(sortType))
                        .setPage_tag(tagName)
                        .setPosition_index(position + 1)
                        .setBook_show_type("两行简介");

                // Every click goes to the recommend-click report first, then to either the tag or
                // the module click tracker. Those trackers get the book id, not the whole item.
                BookSensorsReporter.trackRecommendClick(sensorsBookExtraBean);

                if (isSpecialMode) {
                    CategoryBookTracker.trackTagClick(isRanked, tagName, position, item.get_id(), sensorsBookExtraBean);
                } else {
                    CategoryBookTracker.trackModuleClick(isRanked, moduleName, tagName, position, item.get_id(), sensorsBookExtraBean);
                }

                Intent newBookInfoIntent = NewBookInfoActivity.createIntent(mContext, item.get_id());
                StatHelper.reportBookClick(newBookInfoIntent, item, position, categoryName, sourcePage);
                mContext.startActivity(newBookInfoIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only stores the values and redraws nothing. They take effect at the next exposure or click,
     * since those read the fields when they run.
     */
    public void setPageInfo(String moduleName, String tagName, boolean isRanked, String topItemName) {
        this.moduleName = moduleName;
        this.tagName = tagName;
        this.isRanked = isRanked;
        this.topItemName = topItemName;
    }

    /**
     * Passes the clicked position to the exposure helper's item-click callback, together with this
     * adapter's RecyclerView. Nothing happens when no listener is set.
     */
    public void notifyItemExposed(int position) {
        if (exposureListener != null) {
            exposureListener.onItemClicked(getRecyclerView(), position);
        }
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setSpecialMode(boolean specialMode) {
        isSpecialMode = specialMode;
    }

    public void setExposureListener(RecyclerItemExposureHelper.ItemClickListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Does not refresh rows already shown. bindStatText picks up the new value on the next bind,
     * while exposure and click labels use it at once.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Fills the one statistic slot, made of a value view and a unit view. Both are made visible
     * first so a row that hid them on an earlier bind can show them again. Books flagged by
     * isConfig show a fixed string with no unit, whatever the sort.
     */
    public final void bindStatText(BookViewHolder holder, CategoryDetailModel.BooksBean item) {
        BookViewHolder.getDataCategory(holder).setVisibility(View.VISIBLE);
        BookViewHolder.getDataCategoryUnit(holder).setVisibility(View.VISIBLE);

        if (item.isConfig()) {
            BookViewHolder.getDataCategory(holder).setText(mContext.getString(R.string.category_detail_editer_config_book));
            BookViewHolder.getDataCategoryUnit(holder).setVisibility(View.GONE);
            return;
        }

        // Each sort shows one field and hides both views when that field is zero. For example,
        // sort 2 with a retention ratio of 45.5 shows 45.5 with the unit %. Sort codes outside 1
        // to 4 leave both views visible and don't touch their text.
        switch (sortType) {
            case 1: { // 人气
                int latelyFollower = item.getLatelyFollower();
                if (latelyFollower != 0) {
                    // BookCountFormatter splits the count into a number and a unit suffix. The
                    // suffix is inserted into the category_book_popular string shown in the unit
                    // view.
                    Pair<String, String> pair = BookCountFormatter.formatFollowerCount(latelyFollower);
                    BookViewHolder.getDataCategory(holder).setText(pair.getFirst());
                    BookViewHolder.getDataCategoryUnit(holder).setText(mContext.getString(R.string.category_book_popular, pair.getSecond()));
                } else {
                    BookViewHolder.getDataCategory(holder).setVisibility(View.GONE);
                    BookViewHolder.getDataCategoryUnit(holder).setVisibility(View.GONE);
                }
                break;
            }

            case 2: { // 留存比例
                float retentionRatio = item.getRetentionRatio();
                if (retentionRatio != 0) {
                    BookViewHolder.getDataCategory(holder).setText(String.valueOf(retentionRatio));
                    BookViewHolder.getDataCategoryUnit(holder).setText("%");
                } else {
                    BookViewHolder.getDataCategory(holder).setVisibility(View.GONE);
                    BookViewHolder.getDataCategoryUnit(holder).setVisibility(View.GONE);
                }
                break;
            }

            case 3: { // 评分
                float weight = item.getWeight();
                if (weight != 0) {
                    // The score passes through CountFormatter.roundTo before it becomes text, and
                    // 分 is shown as its unit.
                    String formatWeight = String.valueOf(CountFormatter.roundTo(weight, 1, true));
                    BookViewHolder.getDataCategory(holder).setText(formatWeight);
                    BookViewHolder.getDataCategoryUnit(holder).setText("分");
                } else {
                    BookViewHolder.getDataCategory(holder).setVisibility(View.GONE);
                    BookViewHolder.getDataCategoryUnit(holder).setVisibility(View.GONE);
                }
                break;
            }

            case 4: { // 字数
                int wordCount = item.getWordCount();
                if (wordCount != 0) {
                    // Same split as the follower count, with the suffix going into the
                    // category_book_word_count string.
                    Pair<String, String> pair = BookCountFormatter.formatWordCount(wordCount);
                    BookViewHolder.getDataCategory(holder).setText(pair.getFirst());
                    BookViewHolder.getDataCategoryUnit(holder).setText(mContext.getString(R.string.category_book_word_count, pair.getSecond()));
                } else {
                    BookViewHolder.getDataCategory(holder).setVisibility(View.GONE);
                    BookViewHolder.getDataCategoryUnit(holder).setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Area label used in tracking payloads, following the same sort codes as bindStatText. Any
     * other code gives an empty label.
     */
    public final String getSortLabel(int sortType) {
        switch (sortType) {
            case 1:
                return "人气";
            case 2:
                return "留存";

            case 3:
                return "评分";

            case 4:
                return "字数";
            default:
                return "";
        }
    }

    /**
     * Each child view is looked up by id once, in the constructor. The adapter reads the views
     * through the static getters below.
     */
    public static class BookViewHolder extends BaseViewHolder {
        public CoverView cover;
        public TextView title;
        public TextView alias;
        public TextView shortIntro;
        public TextView author;
        public TextView dataCategory;
        public TextView dataCategoryUnit;
        public TextView majorCategory;
        public TextView minorCategory;

        /**
         * Any id that is absent from the inflated layout leaves its field null.
         */
        public BookViewHolder(View view) {
            super(view);
            this.cover = (CoverView) view.findViewById(R.id.iv_cover);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.alias = (TextView) view.findViewById(R.id.tv_alias);
            this.shortIntro = (TextView) view.findViewById(R.id.tv_short_intro);
            this.author = (TextView) view.findViewById(R.id.tv_author);

            this.dataCategory = view.findViewById(R.id.tv_data_category);
            this.dataCategoryUnit = view.findViewById(R.id.tv_data_category_unit);

            this.majorCategory = view.findViewById(R.id.tv_major_category);
            this.minorCategory = view.findViewById(R.id.tv_minor_category);
        }

        public static CoverView getCover(BookViewHolder holder) {
            return holder.cover;
        }

        public static TextView getTitle(BookViewHolder holder) {
            return holder.title;
        }

        public static TextView getDataCategory(BookViewHolder holder) {
            return holder.dataCategory;
        }

        public static TextView getDataCategoryUnit(BookViewHolder holder) {
            return holder.dataCategoryUnit;
        }

        public static TextView getAlias(BookViewHolder holder) {
            return holder.alias;
        }

        public static TextView getShortIntro(BookViewHolder holder) {
            return holder.shortIntro;
        }

        public static TextView getAuthor(BookViewHolder holder) {
            return holder.author;
        }

        public static TextView getMajorCategory(BookViewHolder holder) {
            return holder.majorCategory;
        }

        public static TextView getMinorCategory(BookViewHolder holder) {
            return holder.minorCategory;
        }
    }
}
