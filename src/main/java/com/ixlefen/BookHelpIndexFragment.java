/*
 * Shows a paged list of help questions with a tag filter, a search entry and entries for
 * publishing, asking and answering, and acts as the view its presenter reports back to.
 * initViewAndData wires the header, list and adapter, shows the loading state and then requests
 * the first page. The presenter answers through showDataList, showLoadMoreDataList, showTags,
 * showBanner and the empty and error callbacks. Paging state lives in nextCursor and filter state
 * in selectedTagIds, tagIds and tagNames; every tag change goes through refreshTagState, which
 * resets the cursor and reloads the first page. For the unfiltered list only, the cursor is kept
 * in shared preferences with today's date so that a same-day reload continues from the last page.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerIndexActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpSearchActivity;
import com.android.zhuishushenqi.module.bookhelp.adapter.QuestionTagsAdapter;
import com.android.zhuishushenqi.module.bookhelp.adapter.ZssqBookHelpIndexAdapter;
import com.android.zhuishushenqi.module.bookhelp.fragment.BottomBookHelpEnterDialog;
import com.android.zhuishushenqi.module.bookhelp.fragment.ChooseQuestionTagsDialog;
import com.android.zhuishushenqi.module.booksshelf.ZSRefreshHeaderView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.IndexBannerBean;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;
import com.sollalix.zhuishushenqi.newbookhelp.AddQuestionActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.peltario.epubreader.DensityUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookHelpIndexFragment extends BasePresenterFragment<BookHelpIndexPresenter> implements
        BookHelpView, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, LoadMoreListener,
        AppBarLayout.e, ChooseQuestionTagsDialog.OnTagsConfirmListener {

    /**
     * Log tag used by loadSavedNextCursor.
     */
    public static String TAG = "ZssqBookHelpIndexFragment";

    public SmartRefreshLayout refreshLayout;
    public ProgressBar loadingBar;
    public View emptyView;
    public TextView voucherEmptyText;
    public RecyclerView recyclerView;
    public ZssqBookHelpIndexAdapter indexAdapter;
    public ImageView addBookHelp;
    public TextView searchInput;
    public RecyclerView tagRecyclerView;
    public QuestionTagsAdapter tagsAdapter;
    public TextView chooseMoreTag;
    /**
     * Backing list handed to the adapter; showDataList clears and refills this same instance, so
     * the fragment and adapter share it.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();

    /**
     * Cursor for the next page; an empty or null value after a response means no more pages, and
     * "" sent in a request asks for the first page.
     */
    public String nextCursor;
    /**
     * Comma-joined ids of the selected tags, or null when none are selected; a non-empty value
     * switches to filtered mode, where the cursor is not saved and the empty text and footer show
     * tagNames.
     */
    public String tagIds;
    public String tagNames;

    // extra params
    public BookHelpParams extraParams;

    /**
     * Inflated on first need in updateFooter; footerShown records whether it is attached so that
     * removal happens only while it is.
     */
    public TextView footerView;
    public boolean footerShown;
    /**
     * Screen height minus the top of the search box, measured after the first layout and passed to
     * the tag dialog; it stays 0 until that layout has run.
     */
    public int availableHeight;
    /**
     * Holds at most 3 ids, a limit enforced by the tag click handler; the same set is passed to
     * the tags adapter.
     */
    public Set<String> selectedTagIds = new HashSet<>(3);
    /**
     * Full tag list from the last showTags; the tag dialog is built from it, and when it is empty
     * a pull-to-refresh also asks for tags.
     */
    public List<QuestionTag.Tag> allTags = new ArrayList<>();

    /**
     * The three values are read back in onCreate, where they are wrapped in BookHelpParams.
     */
    public static BookHelpIndexFragment newInstance(String postSourceModule, String postSourcePositionId,
                                                    String postSourceDirectPath) {
        BookHelpIndexFragment fragment = new BookHelpIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_post_source_module", postSourceModule);
        bundle.putString("extra_post_source_position_id", postSourcePositionId);
        bundle.putString("extra_post_source_direct_path", postSourceDirectPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // extraParams is never left null, even without arguments, because the adapter and the
        // search click both use it.
        if(getArguments() != null) {
        	extraParams = new BookHelpParams(getArguments());
        }else {
            extraParams = new BookHelpParams(new Bundle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_help_index;
    }

    /**
     * Starts from the cursor saved today, if any, and asks for tags as well as questions; nothing
     * is requested when no presenter is present.
     */
    public void initData() {
        if (mPresenter != null) {
        	nextCursor = loadSavedNextCursor();
            requestQuestions(true);
        }
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getQtService().inject(this);
    }

    @Override
    public void initViewAndData(View rootView) {
        refreshLayout = rootView.findViewById(R.id.main_refresh_layout);
        ZSRefreshHeaderView refreshHeaderView = new ZSRefreshHeaderView(this.mActivity);
        refreshLayout.H(true);
        refreshLayout.Q(refreshHeaderView);
        refreshLayout.M(this);
        AppBarLayout appBarHeader = rootView.findViewById(R.id.appbar_header);
        appBarHeader.b(this);
        // initHeader must run before the layout listener below, because it is what assigns
        // searchInput.
        initHeader(appBarHeader);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        loadingBar = rootView.findViewById(R.id.pb_loading);
        emptyView = rootView.findViewById(R.id.empty_view);
        voucherEmptyText = rootView.findViewById(R.id.voucher_empty_text);
        addBookHelp = rootView.findViewById(R.id.add_book_help);
        addBookHelp.setOnClickListener(this);
        indexAdapter = new ZssqBookHelpIndexAdapter(items, this, extraParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(indexAdapter);
        indexAdapter.setOnLoadMoreListener(this, recyclerView);
        // Loading state is shown until showDataList switches to state 1 or an empty or error
        // callback replaces it.
        setContentState(3);
        initData();

        // Measures the space below the search box once, for the tag dialog height
        searchInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect outRect = new Rect();
                searchInput.getGlobalVisibleRect(outRect);
                int screenHeight = DensityUtil.getScreenHeight(GlobalConfig.getInstance().getContext());
                // For example, a 1920 px screen with the search box top at 300 px gives 1620; the
                // listener is removed after this first pass, so later layouts do not re-measure.
                availableHeight = screenHeight - outRect.top;
                searchInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.refreshLayout.M(null);
        this.refreshLayout.L(null);
        try {
            // The cached exposures are keyed by the activity's hash code; getActivity can return
            // null once the fragment is detached, and the resulting exception is caught here.
            ExposureTracker.removeCachedExposures(getActivity().hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is zero or negative as the bar collapses, so its absolute value is used; for
        // instance, with a 120 px search box an offset of -130 posts true.
        int i = Math.abs(verticalOffset);
        if (i >= this.searchInput.getHeight()) {
            EventBus.getStore().post(new BookHelpSearchEvent(true));
        } else {
            EventBus.getStore().post(new BookHelpSearchEvent(false));
        }
        // The add button is shown only when the absolute offset equals exactly the value returned
        // by appBarLayout.m(), and it is hidden at every other offset.
        if (i == appBarLayout.m()) {
            this.addBookHelp.setVisibility(View.VISIBLE);
        } else {
            this.addBookHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRefresh() {
        ((ViewGroup) this.tagRecyclerView.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            // Only the unfiltered list's cursor is saved; a filtered list goes on from its own.
            if (TextUtils.isEmpty(tagIds)) {
                nextCursor = loadSavedNextCursor();
            }
            // Tags are requested again only when none have been loaded yet.
            requestQuestions(CollectionUtils.isEmpty(allTags));
        }
        this.refreshLayout.q(1000);
    }

    @Override
    public void showLoadMoreDataList(NewBookHelpQuestionBean bean) {
        // Appends a page to the end of the list, whereas showDataList replaces the list; a null
        // bean leaves every state unchanged.
        if (bean != null) {
            nextCursor = bean.getNext();
            if (!CollectionUtils.isEmpty(bean.getQuestions())) {
                indexAdapter.addData(bean.getQuestions());
            }
            if (TextUtils.isEmpty(tagIds)) {
                saveNextCursor(nextCursor);
            }
            // A non-empty cursor re-arms paging; an empty one ends it and shows the filter footer
            // if a filter is active.
            if (!TextUtils.isEmpty(nextCursor)) {
                indexAdapter.loadMoreComplete();
            } else {
                indexAdapter.loadMoreEnd(true);
                updateFooter();
            }
        }
    }

    @Override
    public void showDataList(NewBookHelpQuestionBean data) {
        // Content state is set first; an empty question list below overrides it with the empty
        // view.
        setContentState(1);
        if (data != null) {
            this.nextCursor = data.getNext();
            // The old rows are cleared and the adapter reset before the new page is added, so this
            // response replaces rather than extends the list.
            if (!CollectionUtils.isEmpty(this.items)) {
                items.clear();
                indexAdapter.resetState();
                indexAdapter.notifyDataSetChanged();
            }
            if (!CollectionUtils.isEmpty(data.getQuestions())) {
                items.addAll(data.getQuestions());
                // The exposure limit and the cached ids are set before setNewData, so the adapter
                // has them when it rebinds.
                indexAdapter.setLimit(data.getExposureRecordEndPos());
                indexAdapter.addCachedIds(data.getLocalCacheQuestionIds());
                indexAdapter.setNewData(items);
            } else {
                showEmptyData();
            }
            if (TextUtils.isEmpty(tagIds)) {
                saveNextCursor(this.nextCursor);
            }
            if (!TextUtils.isEmpty(this.nextCursor)) {
                indexAdapter.loadMoreComplete();
                // More pages remain, so an end-of-list footer left from an earlier response is
                // taken off.
                if (footerShown) {
                    indexAdapter.removeFooterView(footerView);
                    footerShown = false;
                }
            } else {
                indexAdapter.loadMoreEnd(true);
                updateFooter();
            }
        }
    }

    @Override
    public void showBanner(IndexBannerBean data) {
        // The banner is inserted only when the list has more than two rows; with 5 questions it
        // becomes the third row, and it is then followed by increaseLimit on the adapter whose
        // limit showDataList set.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        if (items.size() > 2) {
            indexAdapter.addData(2, data);
            indexAdapter.increaseLimit();
        }
    }

    /**
     * States 0 (empty) and 2 (error) share one layout, 1 shows the list and 3 shows the spinner;
     * any other value changes nothing. Exceptions are caught, for example when this is called
     * before the views are bound.
     */
    public void setContentState(int state) {
        try {
            switch (state) {
                case 0:
                case 2:
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                    voucherEmptyText.setText("\u6682\u65e0\u4e66\u8352\u95ee\u9898");
                    // When a filter is active, the default empty text is replaced by the tag names
                    // followed by a second line.
                    if (!TextUtils.isEmpty(tagIds)) {
                        voucherEmptyText.setText(tagNames.concat("\n").concat("\u6682\u65e0\u7ed3\u679c\uff0c\u6362\u6362\u6807\u7b7e\u8bd5\u8bd5\u5427~"));
                    }
                    break;
                case 1:
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    break;
                case 3:
                    loadingBar.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same sort, tags, cursor and page size of 20 as requestQuestions, but passes
        // true and then false for the last two flags, so tags are never requested when loading
        // more.
        if (mPresenter != null) {
            mPresenter.loadQuestions(ZssqAccountManager.getToken(), "trend", tagIds, nextCursor,
                    20, true, false);
        }
    }

    @Override
    public void showEmptyData() {
        setContentState(0);
    }

    @Override
    public void showErrorData() {
    	setContentState(2);
    }

    @Override
    public void showLoadMoreFailView() {
        // Marks the current load-more attempt as failed in the adapter.
        indexAdapter.loadMoreFail();
    }

    @Override
    public void showTags(List<QuestionTag.Tag> tagList) {
        ((ViewGroup) tagRecyclerView.getParent()).setVisibility(View.VISIBLE);
        // The full list is kept for the dialog, while populateTags shows clones of at most the
        // first 10.
        allTags = tagList;
        populateTags(tagList, false);
    }

    /**
     * In filtered mode, the footer is removed before it is added, so repeated calls never attach
     * two copies; in unfiltered mode, it is removed only if it is attached.
     */
    public final void updateFooter() {
        if (!TextUtils.isEmpty(tagIds)) {
            if (footerView == null) {
                footerView = (TextView) View.inflate(getActivity(), R.layout.book_help_index_footer_view, null);
            }
            String text = tagNames.concat("\n").concat("\u76f8\u5173\u95ee\u9898\u90fd\u5728\u8fd9\u91cc\u4e86\uff0c\u6362\u6362\u6807\u7b7e\u8bd5\u8bd5\u5427~");
            footerView.setText(text);
            indexAdapter.removeFooterView(footerView);
            indexAdapter.addFooterView(footerView);
            footerShown = true;
        } else {
            if (footerShown) {
                indexAdapter.removeFooterView(footerView);
                footerShown = false;
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reports a page view each time the fragment becomes visible.
        EventTrackUtil.reportAll(null, "\u53d1\u73b0", "\u4e66\u8352\u4e92\u52a9", "\u4e66\u8352\u4e92\u52a9-\u4e3b\u9875");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views are matched by identity; the tracking call at the end runs for every click,
        // including clicks on views that match no branch.
        if (v == searchInput) {
            Intent intent = new Intent(getActivity(), ZssqBookHelpSearchActivity.class);
            PostSourceHelper.putPositionAndPath(intent, extraParams.getPostSourcePositionId(), extraParams.getPostSourceDirectPath());
            startActivity(intent);
        } else if (v == addBookHelp) {
        	showPublishDialog();
        } else if (v == chooseMoreTag) {
        	showChooseTagsDialog();
        	EventTrackUtil.report(null, "\u53d1\u73b0", "\u4e66\u8352\u4e92\u52a9\u9996\u9875", "\u6807\u7b7e\u7b5b\u9009\u6309\u94ae");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initHeader(AppBarLayout appBarHeader) {
        appBarHeader.findViewById(R.id.head_go_question).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
            	// The checks run in a fixed order: interception, then phone binding, then a
            	// report, then login. Each early return still makes the tracking call.
            	if(AccountUtils.shouldIntercept(mActivity)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            		return;
            	}
            	if(!ZssqAccountManager.isPhoneBound()) {
    		        DialogUtil.showBindPhoneDialog(mActivity);
            		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		            return;
		        }
		        EventTrackUtil.report(null, "\u53d1\u73b0", "\u4e66\u8352\u4e92\u52a9\u9996\u9875", "\u53bb\u63d0\u95ee\u6309\u94ae");
		        if(!ZssqAccountManager.isLoggedIn()) {
		            mActivity.startActivity(ZssqLoginActivity.createIntent(mActivity));
		            SensorsDataAutoTrackHelper.trackViewOnClick(v);
		            return;
		        }
                Intent intent = new Intent(mActivity, AddQuestionActivity.class);
                mActivity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        appBarHeader.findViewById(R.id.head_go_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
            	if(AccountUtils.shouldIntercept(mActivity)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
            		return;
            	}
            	if(!ZssqAccountManager.isPhoneBound()) {
		            DialogUtil.showBindPhoneDialog(mActivity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
		            return;
		        }
                EventTrackUtil.report(null, "\u53d1\u73b0", "\u4e66\u8352\u4e92\u52a9\u9996\u9875", "\u53bb\u56de\u7b54\u6309\u94ae");
                // Unlike the ask button, this path has no login check before starting the answer
                // screen.
                Intent intent = new Intent(mActivity, ZssqBookHelpAnswerIndexActivity.class);
                mActivity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        searchInput = appBarHeader.findViewById(R.id.search_input_edit);
        tagRecyclerView = appBarHeader.findViewById(R.id.tag_recycler_view);
        LinearLayoutManager tagsManager = new LinearLayoutManager(getContext());
        tagsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(tagsManager);
        // The adapter is given the same selectedTagIds set that the click handler below changes.
        tagsAdapter = new QuestionTagsAdapter(null, selectedTagIds);
        tagRecyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection flag is toggled first. If that selects a fourth tag, the toast is
                // shown and the flag reset, and the method returns without refreshing; so with 3
                // selected, tapping another leaves the selection unchanged.
                QuestionTag.Tag tag = tagsAdapter.getItem(position);
                if (tag != null) {
                    tag.setSelect(!tag.isSelect());
                    TextView textView = (TextView) view;
                    if (tag.isSelect()) {
                        if (selectedTagIds.size() >= 3) {
                            ToastUtil.show("\u6700\u591a\u9009\u62e93\u4e2a\u6807\u7b7e");
                            tag.setSelect(false);
                            return;
                        }
                        selectedTagIds.add(tag.getId());
                        textView.setBackgroundResource(R.drawable.bg_book_help_tag_choose_selected);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        EventTrackUtil.report(EventParams.create().put("btn_content", tag.getName()),
                                "\u53d1\u73b0", "\u4e66\u8352\u4e92\u52a9\u9996\u9875", "\u6807\u7b7e\u70b9\u51fb");
                    } else {
                        // Deselecting removes the id and restores the unselected background and
                        // text colour.
                        selectedTagIds.remove(tag.getId());
                        textView.setBackgroundResource(R.drawable.bg_book_help_tag_choose);
                        textView.setTextColor(Color.parseColor("#879099"));
                    }
                    refreshTagState();
                }
            }
        });
        chooseMoreTag = appBarHeader.findViewById(R.id.tv_choose_more_tag);
        chooseMoreTag.setOnClickListener(this);
        searchInput.setOnClickListener(this);
    }

    /**
     * Rebuilds tagIds and tagNames from the current selection, then scrolls to the top and reloads
     * the first page without asking for tags. tagIds comes from a HashSet, so its id order is
     * unspecified.
     */
    public final void refreshTagState() {
        if (selectedTagIds.size() == 0) {
            tagIds = null;
            tagNames = null;
            chooseMoreTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_select_more, 0, 0, 0);
        } else {
            tagIds = CollectionUtils.join(new ArrayList<>(selectedTagIds), ",");
            final List<QuestionTag.Tag> data = tagsAdapter.getData();
            // Names are collected from the first 10 shown tags in display order, each followed by
            // a three-character separator.
            int dataCount = Math.min(data.size(), 10);
            StringBuilder builder = new StringBuilder();
            QuestionTag.Tag tag;
            for (int i = 0; i < dataCount; i++) {
                tag = data.get(i);
                if (tag.isSelect()) {
                    builder.append(tag.getName());
                    builder.append(" \u00b7 ");
                }
            }
            // The delete drops the first two characters of the last separator: "A · B · " becomes
            // "A · B ". A single one-letter name gives length 4 and still passes this check.
            if (builder.length() >= 4) {
                tagNames = builder.delete(builder.length() - 3, builder.length() - 1).toString();
            }
        }
        recyclerView.scrollToPosition(0);
        // An empty cursor makes the request start at the first page, and showDataList then
        // replaces the list.
        nextCursor = "";
        requestQuestions(false);
    }

    /**
     * Requests a first page of 20 questions with sort "trend" and the current tags; refreshTags
     * asks the presenter to load tags too.
     */
    public final void requestQuestions(boolean refreshTags) {
        if (mPresenter != null) {
            mPresenter.loadQuestions(ZssqAccountManager.getToken(), "trend", tagIds, nextCursor,
                    20, false, refreshTags);
        }
    }

    @Override
    public void onTagsConfirmed(ArrayList<QuestionTag.Tag> tagList) {
        // The set is emptied before the confirmed list is shown; populateTags with mayReport
        // reports each tag that is selected among the first 3 positions.
        selectedTagIds.clear();
        populateTags(tagList, true);
        tagRecyclerView.scrollToPosition(0);
        // refreshTagState is posted rather than called directly, so it runs on a later main-thread
        // pass, after the list updated by populateTags has been laid out; it derives tagIds from
        // selectedTagIds, the set the adapter holds.
        tagRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                refreshTagState();
                // The red-dot icon is set only when a filter remains; when no tags are selected,
                // refreshTagState has already restored the plain icon.
                if (!TextUtils.isEmpty(tagIds)) {
                    chooseMoreTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_select_more_red_piont, 0, 0, 0);
                }
            }
        });
    }

    /**
     * ArrayList's copy constructor copies only the list, so setSelect here changes the same tag
     * objects held in allTags. Each tag is marked by matching its id against selectedTagIds, and
     * null entries are skipped.
     */
    public final ArrayList<QuestionTag.Tag> copyTagsWithSelection() {
        ArrayList<QuestionTag.Tag> tags = new ArrayList<>(allTags);
        for (QuestionTag.Tag tag : tags) {
            if (tag == null) continue;
            tag.setSelect(false);
            for (String id : selectedTagIds) {
                if (TextUtils.equals(id, tag.getId())) {
                    tag.setSelect(true);
                    break;
                }
            }
        }
        return tags;
    }

    /**
     * Shows at most the first 10 tags as clones, so the adapter's toggling does not touch the
     * caller's objects. Null tags and null clones are skipped, so fewer than 10 can appear. The
     * position limit of 3 for reporting counts positions in the input list.
     */
    public final void populateTags(List<QuestionTag.Tag> tags, boolean mayReport) {
        final int limit = Math.min(tags.size(), 10);
        List<QuestionTag.Tag> newTags = new ArrayList<>();
        QuestionTag.Tag tag;
        QuestionTag.Tag newTag;
        for (int i = 0; i < limit; i++) {
            tag = tags.get(i);
            if (tag == null) continue;
            newTag = tag.clone();
            if (newTag != null) newTags.add(newTag);
            if (mayReport && i < 3 && tag.isSelect()) {
                EventTrackUtil.report(EventParams.create().put("btn_content", tag.getName()),
                        "\u53d1\u73b0", "\u4e66\u8352\u4e92\u52a9\u9996\u9875", "\u6807\u7b7e\u70b9\u51fb");
            }
        }
        tagsAdapter.setNewData(newTags);
    }

    public final void showPublishDialog() {
    	// Returns without doing anything when the fragment has no activity, because the dialog
    	// needs its fragment manager.
    	if(getActivity() == null)
    		return;
        EventTrackUtil.report(null, "\u53d1\u73b0", "\u4e66\u8352\u4e92\u52a9\u9996\u9875", "\u53d1\u5e03\u6309\u94ae");
        BottomBookHelpEnterDialog publishDialog = BottomBookHelpEnterDialog.newInstance();
        publishDialog.show(getActivity().getSupportFragmentManager(), "bottomBookHelpEnterDialog");
    }

    public final void showChooseTagsDialog() {
    	if(getActivity() == null)
    		return;
        // The dialog gets the height measured after the first layout, or 0 if that measurement has
        // not run yet.
        ChooseQuestionTagsDialog tagsDialog = ChooseQuestionTagsDialog.newInstance(copyTagsWithSelection(),
                availableHeight);
        tagsDialog.setOnTagsConfirmListener(BookHelpIndexFragment.this);
        tagsDialog.show(getActivity().getSupportFragmentManager(), "chooseQuestionTagsDialog");
    }

    /**
     * Stores "today,cursor" under a single key, overwriting the previous value; a null cursor is
     * stored as empty.
     */
    public static void saveNextCursor(String nextCursor) {
        String curTime = DateTimeUtil.getTodayString();
        Logger2.error("zc123", "save_curday_next:" + curTime + "," + nextCursor);
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(),
                "book_help_question_list_data_next_every_day", curTime.concat(",").concat(nextCursor == null ? "" : nextCursor));
    }

    /**
     * Returns the saved cursor only when its date part equals today, otherwise "", which means the
     * first page.
     */
    public static String loadSavedNextCursor() {
        String next = "";
        String curTime;
    	Context context = GlobalConfig.getInstance().getContext();
    	String savedTime_next = SharedPreferencesUtil.getString2(context, "book_help_question_list_data_next_every_day", "");
        Logger2.error(TAG, "get_curday_next:" + savedTime_next);
    	if(!TextUtils.isEmpty(savedTime_next)) {
    		try {
                curTime = DateTimeUtil.getTodayString();
                // When the stored cursor was empty, split drops the trailing empty piece, so
                // reading times[1] throws and the catch leaves the result as "".
                String[] times = savedTime_next.split(",");
                if(TextUtils.equals(times[0], curTime))
                    next = times[1];
            } catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
        return next;
    }
}
