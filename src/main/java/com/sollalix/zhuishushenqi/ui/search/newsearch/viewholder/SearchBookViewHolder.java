/*
 * Binds one book search result into a list row and wires up its clicks. bind records an exposure
 * and picks one of four layouts, depending on whether the book has aliases and highlighted
 * protagonists. It then fills the text and a tag that depends on the sort index, lays keyword
 * highlighting over the plain text, and attaches click listeners. The adapter and callback from
 * the base holder supply the page tag, the sort index, the membership check and the activity used
 * for navigation. The bookshelf and read buttons fetch full book info asynchronously before they
 * add the book to the shelf or open the reader.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.HighLight;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookEntity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.SearchResultAdapter;
import com.ixlefen.BookSensorsReporter;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.AddOrDeleteBookEvent;
import com.ixlefen.BusProvider;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.ApiError;
import com.ixlefen.SensorsBookInfoHelper;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ReaderManager;
import com.ixlefen.ToastUtil;
import com.ixlefen.SearchStats;
import com.ixlefen.BookApi;
import com.ixlefen.BookShelfTracker;
import com.ixlefen.PromLinkHandler;
import com.ixlefen.AccountManager;
import com.ixlefen.PageTracker;
import com.ixlefen.DataCallback;
import com.ixlefen.BookSyncHelper;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean;

public class SearchBookViewHolder extends SearchResultViewHolder<SearchBookEntity> {
    public CoverViewWithShade coverView;
    public TextView titleView;
    public TextView aliasView;
    public TextView shortIntroView;
    public TextView authorView;
    public TextView majorCategoryView;
    public TextView minorCategoryView;
    public LinearLayout categoryLayout;
    public TextView protagonistsView;
    public LinearLayout bottomLayout;
    /**
     * Holds the bookshelf and read buttons. bind hides it on every call and shows it only in the
     * protagonist layouts when the adapter contains the entity. The item click reads its
     * visibility to choose the reported search location.
     */
    public View readLayout;
    public TextView bookshelfView;
    public TextView goReadView;

    /**
     * Views are looked up once here, so each bind only updates them.
     */
    public SearchBookViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * These static accessors are used by the anonymous item click listener, which reaches the
     * holder through SearchBookViewHolder.this.
     */
    public static String pageTagOf(SearchBookViewHolder holder) {
        return holder.getPageTag();
    }

    public static SensorsBookExtraBean extraBeanOf(SearchBookViewHolder holder, SearchBookEntity entity) {
        return holder.buildExtraBean(entity);
    }

    public static View readLayoutOf(SearchBookViewHolder holder) {
        return holder.readLayout;
    }

    public static TextView bookshelfViewOf(SearchBookViewHolder holder) {
        return holder.bookshelfView;
    }

    /**
     * Inflates without attaching to parent, since the RecyclerView attaches the row itself. The
     * layout must contain every id that bindViews looks up.
     */
    public static SearchResultViewHolder create(Context ctx, ViewGroup parent) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_search_book_item, parent, false);
        return new SearchBookViewHolder(view);
    }

    @Override
    public void bind(Context context, SearchBookEntity entity, int position) {
        // A null context or a missing book summary returns before any exposure is recorded or any
        // view is touched.
        if (context == null) {
            return;
        }

        if (entity == null || entity.getBookSummary() == null) {
            return;
        }

        BookSummary bookInfo = entity.getBookSummary();

        // 曝光数据
        String pageTag = "书籍$_$" + getPageTag();
        BookExposureBean bookExposureBean = new BookExposureBean("1006", "25", bookInfo.getId(), bookInfo.getTitle(), pageTag, "0", position + 1);
        PageTracker.getInstance().addExposure(bookExposureBean);

        coverView.setImageUrl(bookInfo);
        titleView.setText(bookInfo.getTitle());

        // Layout params are fetched once, changed in whichever branch runs, and set back together
        // after the branches so the views are laid out again with their new margins.
        final RelativeLayout.LayoutParams shortIntroParam = (RelativeLayout.LayoutParams) shortIntroView.getLayoutParams();
        final RelativeLayout.LayoutParams aliasViewParam = (RelativeLayout.LayoutParams) aliasView.getLayoutParams();
        final RelativeLayout.LayoutParams protagonistParam = (RelativeLayout.LayoutParams) protagonistsView.getLayoutParams();

        // Hidden first so a recycled row does not keep read buttons from an earlier book. Only the
        // two protagonist branches may show it again.
        readLayout.setVisibility(View.GONE);
        // 根据别名与主角是否存在选择布局
        boolean notAlias = bookInfo.getAliases() == null || bookInfo.getAliases().isEmpty();
        // Protagonists count only if the book has names and the highlight also lists protagonist
        // matches. For example, names present with a null highlight makes notProtagonist true, so
        // the row falls to the alias-only or plain layout.
        boolean notProtagonist = bookInfo.getProtagonists() == null || bookInfo.getProtagonists().length <= 0 || bookInfo.getHighlight() == null || bookInfo.getHighlight().getProtagonists() == null || bookInfo.getHighlight().getProtagonists().length <= 0;

        // Both alias and protagonists: both lines are shown, the bottom layout is hidden and the
        // intro is clipped to one line to make room.
        if (!notAlias && !notProtagonist) {
            protagonistsView.setVisibility(View.VISIBLE);
            aliasView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);

            aliasView.setText(context.getString(R.string.search_book_result_alias,
                    bookInfo.getAliases()));
            protagonistsView.setText(joinProtagonists(bookInfo.getProtagonists()));
            shortIntroView.setMaxLines(1);

            // Margins are converted from dp using the global application context rather than the
            // context passed to bind.
            aliasViewParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 1);
            protagonistParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 5);
            shortIntroParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 11);

            // The read row appears only for entities the adapter reports it contains, and its
            // button labels are refreshed from the current shelf state on each bind.
            if (getAdapter().containsEntity(entity)) {
                readLayout.setVisibility(View.VISIBLE);
                updateReadButtons(entity.getBookSummary().getId(), entity.getBookSummary().isAllowFree());
            }

        } else if (!notAlias) {
            protagonistsView.setVisibility(View.GONE);
            aliasView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            aliasView.setText(context.getString(R.string.search_book_result_alias,
                    bookInfo.getAliases()));
            shortIntroView.setMaxLines(1);

            aliasViewParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 5);
            shortIntroParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 6);
            shortIntroParam.bottomMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 11);

        } else if (!notProtagonist) {
            protagonistsView.setVisibility(View.VISIBLE);
            aliasView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            protagonistsView.setText(joinProtagonists(bookInfo.getProtagonists()));
            shortIntroView.setMaxLines(2);

            protagonistParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 8);
            shortIntroParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 12);

            if (getAdapter().containsEntity(entity)) {
                readLayout.setVisibility(View.VISIBLE);
                updateReadButtons(entity.getBookSummary().getId(), entity.getBookSummary().isAllowFree());
            }

        } else {
            protagonistsView.setVisibility(View.GONE);
            aliasView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            shortIntroView.setMaxLines(2);

            shortIntroParam.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 12);
            shortIntroParam.bottomMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 11);
        }

        shortIntroView.setLayoutParams(shortIntroParam);
        aliasView.setLayoutParams(aliasViewParam);
        protagonistsView.setLayoutParams(protagonistParam);

        authorView.setText(bookInfo.getAuthor());
        shortIntroView.setText(bookInfo.getShortIntro());

        // Category views are made visible each time before they are conditionally hidden, because
        // a recycled row may have hidden them for a previous book.
        categoryLayout.setVisibility(View.VISIBLE);
        majorCategoryView.setVisibility(View.VISIBLE);
        minorCategoryView.setVisibility(View.VISIBLE);

        if (bookInfo.getMajorCate() != null && !bookInfo.getMajorCate().isEmpty()) {
            majorCategoryView.setText(bookInfo.getMajorCate());
        } else {
            majorCategoryView.setVisibility(View.GONE);
        }
        // bindTag may hide or restyle minorCategoryView according to the sort index.
        bindTag(context, getSortType(), bookInfo);
        // Highlighting must run after the plain text is set, because it overwrites those texts and
        // reads the protagonists view's current text.
        applyHighlight(context, bookInfo);
        // Listeners are attached again on every bind so the lambdas capture this entity and
        // position.
        bindItemClick(itemView, entity, position);
        bindClicks(entity);

    }

    /**
     * Builds a fixed prefix followed by the names separated by single spaces, so {"A","B"} gives
     * "主角：A B". bind calls it only when notProtagonist is false, which guarantees a non-null,
     * non-empty array.
     */
    public final String joinProtagonists(String[] names) {
        StringBuilder sb = new StringBuilder("主角：");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            if (i < names.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * Combines fixed page-name, page-area and show-type labels with the page tag, exposure
     * position and recommend type. Any exception, such as a null summary, yields null, which the
     * item click still passes to trackRecommendClick.
     */
    public final SensorsBookExtraBean buildExtraBean(SearchBookEntity entity) {
        try {
            BookSummary info = entity.getBookSummary();
            String bookId = info.getId();
            SensorsBookExtraBean readEvent = new SensorsBookExtraBean();
            readEvent.setBook_id(bookId)
                    .setPage_name("搜索")
                    .setPage_area("搜索书籍类")
                    .setPage_tag(getPageTag())
                    .setPosition_index(entity.getSensorsExposurePosition())
                    .setBook_show_type("两行简介+标签")
                    .setRecommend_type(info.getRecommend_type());
            return readEvent;

        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Without an adapter the page tag is empty and the sort index is 0, which selects the
     * minor-category tag in bindTag.
     */
    public final String getPageTag() {
        return getAdapter() != null ? getAdapter().getPageTag() : "";
    }

    public final int getSortType() {
        return getAdapter() != null ? getAdapter().getPageIndex() : 0;
    }

    /**
     * A book counts as on the shelf when the local read-record helper returns a non-null record.
     * That state shows grey text on the disabled background, while allowFree chooses between the
     * two read labels.
     */
    public final void updateReadButtons(String bookId, boolean allowFree) {
        boolean isOnShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;

        if (isOnShelf) {
            bookshelfView.setText("已加书架");
            bookshelfView.setTextColor(Color.parseColor("#CCCCCC"));
            bookshelfView.setBackgroundResource(R.drawable.bg_search_add_bookshelf_disable);
        } else {
            bookshelfView.setText("加入书架");
            bookshelfView.setTextColor(Color.parseColor("#262626"));
            bookshelfView.setBackgroundResource(R.drawable.bg_search_add_bookshelf);
        }

        if (allowFree) {
            goReadView.setText("立即免费阅读");
        } else {
            goReadView.setText("开始阅读");
        }
    }

    public final void bindViews(View itemView) {
        coverView = (CoverViewWithShade) itemView.findViewById(R.id.cover_view);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        aliasView = (TextView) itemView.findViewById(R.id.tv_alias);
        shortIntroView = itemView.findViewById(R.id.tv_short_intro);
        authorView = itemView.findViewById(R.id.tv_author);
        majorCategoryView = itemView.findViewById(R.id.tv_major_category);
        minorCategoryView = itemView.findViewById(R.id.tv_minor_category);
        categoryLayout = itemView.findViewById(R.id.ll_search_book_category);

        protagonistsView = itemView.findViewById(R.id.tv_protagonists);
        bottomLayout = itemView.findViewById(R.id.ll_bottom);

        readLayout = itemView.findViewById(R.id.cl_read);
        bookshelfView = itemView.findViewById(R.id.tv_bookshelf);
        goReadView = itemView.findViewById(R.id.tv_go_read);

    }

    /**
     * The button listeners are replaced on each bind, so a recycled row never acts on the previous
     * book.
     */
    public final void bindClicks(SearchBookEntity entity) {
        bookshelfView.setOnClickListener(view -> onBookshelfClick(entity, view));

        goReadView.setOnClickListener(view -> onReadClick(entity, view));
    }

    @SensorsDataInstrumented
    private void onBookshelfClick(SearchBookEntity entity, View view) {
        // The shelf is checked again at click time rather than trusting the label, so tapping a
        // book already on the shelf only records the click.
        String bookId = entity.getBookSummary().getId();
        boolean isOnShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
        if (!isOnShelf) {
            // Adding needs the full BookInfo, so it is fetched first. The shelf changes happen
            // only in the success callback and only for non-null info.
            BookApi.fetchBookInfo(bookId, new DataCallback<BookInfo>() {
                @Override
                public void onGetDataSuccess(BookInfo info) {
                    if (info != null) {
                        // The local record is created before the sync and the bus event. The
                        // button is then switched to the same on-shelf look that updateReadButtons
                        // uses.
                        BookReadRecordHelper.getInstance().create(info);
                        BookSyncHelper.syncShelfAdd(view.getContext(), bookId);
                        BusProvider.getStore().post(new AddOrDeleteBookEvent(bookId, true));
                        BookShelfTracker.trackBookAddShelf(info,
                                "搜索",
                                "搜索",
                                "搜索主角名");
                        bookshelfView.setText("已加书架");
                        bookshelfView.setTextColor(Color.parseColor("#CCCCCC"));
                        bookshelfView.setBackgroundResource(R.drawable.bg_search_add_bookshelf_disable);
                    }
                }

                @Override
                public void onGetDataFail(ApiError t) {
                    // Casts the row's context to Activity, so the holder must be inflated with an
                    // Activity context.
                    ToastUtil.showToast((Activity) itemView.getContext(), "获取书籍信息失败");
                }
            });
        }

        // Click tracking runs at once, before the asynchronous fetch completes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReadClick(SearchBookEntity entity, View view) {
        String bookId = entity.getBookSummary().getId();
        // Every tap fetches the book info. A fetch failure and a null success result both show the
        // same toast.
        BookApi.fetchBookInfo(bookId, new DataCallback<BookInfo>() {
            @Override
            public void onGetDataSuccess(BookInfo info) {
                if (info != null) {
                    // The source details are stored in memory under the book id before the reader
                    // is launched.
                    SensorsBookInfoHelper.saveToMemory(bookId, new SensorsBookExposureBean().fillNormalBean(
                            "搜索", "搜索主角名",
                            null, null, null, null
                    ).fillBookInfoSourceBean(
                            "书籍曝光"
                    ));

                    ReaderOtherIntentParam readerOtherParam = new ReaderOtherIntentParam.Builder()
                            .fromSourcePage(2).build();
                    ReaderLauncher.with((Activity) itemView.getContext(), readerOtherParam).openBook(info);
                    // The reader manager receives the book info after the reader launch call.
                    ReaderManager.getInstance().setBookInfo(info);

                } else {
                    ToastUtil.showToast((Activity) itemView.getContext(), "获取书籍信息失败");
                }
            }

            @Override
            public void onGetDataFail(ApiError t) {
                ToastUtil.showToast((Activity) itemView.getContext(), "获取书籍信息失败");
            }
        });

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Title, author and alias use the red search color, while protagonists use
     * AccountManager.highlight's own styling. Any exception, such as a missing highlight object, is
     * logged and leaves the plain text from bind in place.
     */
    public final void applyHighlight(Context context, BookSummary book) {
        try {
            HighLight highLight = book.getHighlight();
            String[] titleHighlight = highLight.getTitle();
            String[] authorHighlight = highLight.getAuthor();
            String[] aliasesHighlight = highLight.getAliases();
            String[] protagonistsHighlight = highLight.getProtagonists();

            // Each field is replaced only when it has matches; otherwise the plain text set by
            // bind stays.
            if (titleHighlight != null && titleHighlight.length > 0) {
                int redColor = ContextCompat.getColor(GlobalConfig.getInstance().getContext(),
                        R.color.text_red_aliases_search);
                final SpannableString spannable = AccountManager.highlightKeywords(book.getTitle(),
                        titleHighlight, redColor);
                titleView.setText(spannable);
            }

            if (authorHighlight != null && authorHighlight.length > 0) {
                int redColor = ContextCompat.getColor(GlobalConfig.getInstance().getContext(),
                        R.color.text_red_aliases_search);
                final SpannableString spannable = AccountManager.highlightKeywords(book.getAuthor(), authorHighlight, redColor);
                authorView.setText(spannable);
            }

            if (aliasesHighlight != null && aliasesHighlight.length > 0) {
                int redColor = ContextCompat.getColor(GlobalConfig.getInstance().getContext(),
                        R.color.text_red_aliases_search);
                // The alias text is rebuilt from the same string resource bind used, so the
                // highlighted string matches what the alias view shows.
                final SpannableString spannable = AccountManager.highlightKeywords(context.getString(R.string.search_book_result_alias, book.getAliases()),
                        aliasesHighlight, redColor);
                aliasView.setText(spannable);
            }

            if (protagonistsHighlight != null && protagonistsHighlight.length > 0) {
                // Highlights the protagonists view's current text, which bind set to
                // joinProtagonists output only in the layouts that show protagonists.
                final SpannableString spannable = AccountManager.highlight(protagonistsView.getText().toString(), protagonistsHighlight);
                protagonistsView.setText(spannable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets a click listener on the whole row. A book without a promotion link opens the detail
     * page, and one with a link hands it to PromLinkHandler. Both paths then report the click to
     * the analytics trackers.
     */
    public final void bindItemClick(View itemView, SearchBookEntity entity, int position) {
        final BookSummary book = entity.getBookSummary();
        itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                try {
                    // The activity from the callback is used both to build the detail intent and
                    // by the promotion link handler.
                    FragmentActivity activity = getCallback().getActivity();
                    if (book != null) {
                        String promLink = book.getPromLink();
                        // With a null promotion link the detail page opens; any link, even an
                        // empty one, goes to PromLinkHandler instead.
                        if (promLink == null) {
                            String pageTag = pageTagOf(SearchBookViewHolder.this);
                            final Intent intent = NewBookInfoActivity.createIntent(activity, book.getId());
                            PageTracker
                                    .getInstance()
                                    .putSourceExtras(intent,
                                            "25",
                                            pageTag,
                                            "书籍$_$" + pageTag,
                                            "-1",
                                            (position + 1) + "",
                                            "-1");
                            intent.putExtra("from_search_to_bookdetail", true);
                            // Marks the detail page as opened from search and carries the adapter
                            // position at click time, which can differ from the position captured
                            // at bind.
                            intent.putExtra("extra_search_to_book_info_index", getAdapterPosition());
                            // The callback is told about the detail intent before it starts the
                            // activity for a result.
                            getCallback().onStartBookDetail(intent);
                            getCallback().startActivityForResult(intent, 18);
                        } else {
                            new PromLinkHandler(activity, book.getPromLink()).handle();
                        }
                        // Tracking runs after both the detail and promotion branches.
                        SensorsBookExtraBean extraBean = extraBeanOf(SearchBookViewHolder.this, entity);
                        BookSensorsReporter.trackRecommendClick(extraBean);

                        String searchLocation = "搜索结果";
                        // The label switches when the read row is visible, which happens only for
                        // rows bound in a protagonist layout that the adapter contains.
                        if (readLayoutOf(SearchBookViewHolder.this).getVisibility() == View.VISIBLE) {
                            searchLocation = "搜索主角名";
                        }
                        SearchStats.getInstance().reportSearchResult(1, book.getId(), book.getTitle(), entity.getSensorsExposurePosition());
                        SearchBookTracker.trackSearchResultClick("",
                                null,
                                book.getId(),
                                book.getTitle(),
                                searchLocation,
                                entity.getSensorsExposurePosition(),
                                book.isAllowMonthly(),
                                book.isAllowFree(),
                                !book.isSerial(),
                                extraBean);
                    }
                    SearchResultAdapter adapter = getAdapter();
                    if (adapter != null) {
                        // Exposure is triggered with the position captured at bind, even when the
                        // book is null.
                        adapter.triggerExposure(position);
                    }
                } catch (Exception e) {
                    // Any exception is logged and swallowed. The click tracking after the try
                    // block still runs.
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * sortType comes from getSortType. Cases 1 to 3 use the selected tag styling and cases 0 and 4
     * use the plain styling. In every case except 2, a missing or zero value hides the tag.
     */
    public final void bindTag(Context context, int sortType, BookSummary book) {
        switch (sortType) {
            case 0:
                String subCate = book.getMinorCate();
                if (subCate != null && !subCate.isEmpty()) {
                    minorCategoryView.setText(subCate);
                    minorCategoryView.setBackgroundResource(R.drawable.search_bg_result_tag);
                    minorCategoryView.setTextColor(context.getResources().getColor(R.color.text_gray_88));
                } else {
                    minorCategoryView.setVisibility(View.GONE);
                }
                break;

            case 1:
                int follower = book.getLatelyFollower();
                if (follower != 0) {
                    // The follower count is formatted by formatWanOneDecimal before being placed
                    // into the follower string resource.
                    String followString = ContentTypeUtils.formatWanOneDecimal(follower);
                    minorCategoryView.setText(context.getString(R.string.search_book_result_follower,
                            "" + followString));
                    minorCategoryView.setBackgroundResource(R.drawable.search_bg_result_tag_selected);
                    minorCategoryView.setTextColor(context.getResources().getColor(R.color.search_filter_sort_text_state_selected));
                } else {
                    minorCategoryView.setVisibility(View.GONE);
                }
                break;

            case 2:
                float retention = book.getRetentionRatio();
                // Unlike the other cases, a zero ratio keeps the tag visible and shows a
                // placeholder, without changing its background or text color.
                if (retention != 0f) {
                    minorCategoryView.setText(context.getString(R.string.search_book_result_retention,
                            "" + retention));
                    minorCategoryView.setBackgroundResource(R.drawable.search_bg_result_tag_selected);
                    minorCategoryView.setTextColor(context.getResources().getColor(R.color.search_filter_sort_text_state_selected));
                } else {
                    minorCategoryView.setText("--");
                }

                break;
            case 3:
                float weight = book.getWeight();
                if (weight != 0) {
                    // The weight is truncated to a long before formatting, so 12345.9 is formatted
                    // as 12345.
                    String w = ContentTypeUtils.formatWanOneDecimal((long) weight);
                    minorCategoryView.setText(context.getString(R.string.search_book_result_weight,
                            w));
                    minorCategoryView.setBackgroundResource(R.drawable.search_bg_result_tag_selected);
                    minorCategoryView.setTextColor(context.getResources().getColor(R.color.search_filter_sort_text_state_selected));
                } else {
                    minorCategoryView.setVisibility(View.GONE);
                }
                break;

            case 4:
                int wordCount = book.getWordCount();
                if (wordCount != 0) {
                    // The word count is formatted compactly and suffixed with the word character.
                    String readerCountString = ContentTypeUtils.formatCompact(wordCount);
                    minorCategoryView.setText(readerCountString + "字");
                    minorCategoryView.setBackgroundResource(R.drawable.search_bg_result_tag);
                    minorCategoryView.setTextColor(context.getResources().getColor(R.color.text_gray_88));
                } else {
                    minorCategoryView.setVisibility(View.GONE);
                }
                break;

        }
    }
}
