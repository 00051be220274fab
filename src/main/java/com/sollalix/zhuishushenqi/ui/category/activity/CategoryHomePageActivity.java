/*
 * Runs a two-pane category screen: the left list holds top-level category names, and the right
 * list is a two-column grid of section headers, category items and ad banners. The presenter
 * mPresenter loads the data and calls back setLeftCategories, setSectionPositions,
 * showRightCategories and setLoadState. Tapping a left name scrolls the right grid to that
 * section's start. Scrolling the grid by hand moves the left selection and selectLine to the
 * section in view. The flags isPendingScroll and skipNextSync tell scrolls made by code apart from
 * scrolls made by the user.
 */
package com.sollalix.zhuishushenqi.ui.category.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsBaseItemBean;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsModel;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.ixlefen.CategoryAdapter;
import com.ixlefen.CategoryNameAdapter;
import com.ixlefen.CategoryHomeView;
import com.ixlefen.CategoryPage;
import com.ixlefen.AppComponent;
import com.ixlefen.ExposureTracker;
import com.ixlefen.FloatLayerStats;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.ItemClickListener;
import com.ixlefen.PageTracker;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类首页
 *
 */
@Deprecated
public class CategoryHomePageActivity extends BaseActivity<CategoryPage> implements CategoryHomeView, View.OnClickListener {

    public LinearLayout contentLayout;// 左右分类显示布局
    public RelativeLayout emptyLayout;// 空布局
    public RelativeLayout errorLayout;// 错误是显示的布局

    public Button refreshButton;// 刷新按钮

    public ProgressBar loadingBar;// 加载中的提示

    public RecyclerView leftList;// 左边列大分类的展示
    public RecyclerView rightList;// 右边小分类展示
    public View selectLine;// 左边列表滑动的选择线
    public GridLayoutManager rightLayoutManager;// 右侧列的LayoutManager

    public CategoryAdapter rightAdapter;// 右边网格样式的adapter
    public CategoryNameAdapter leftAdapter;// 左边列表的adapter

    /**
     * Entry i is the right-list adapter position where left category i's section begins. It stays
     * null until the presenter calls setSectionPositions, and left clicks and scroll sync both
     * depend on it.
     */
    public List<Integer> sectionPositions; // 记录一级分类在右侧列表中的起始位置
    /**
     * Zero means the height has not been measured yet; measureItemHeight fills it in once a left
     * row exists.
     */
    public int itemHeight; // item 高度，后续使用
    /**
     * Set when the target lies below the visible range. scrollToPosition only brings the target
     * into view at the bottom, so the next onScrolled makes a second scroll that moves it to the
     * top.
     */
    public boolean isPendingScroll; // 标记是否正在等待左侧联动移动
    /**
     * Set before an immediate scroll made by code, so the onScrolled it causes does not replace
     * the left selection the user just tapped.
     */
    public boolean skipNextSync; // 标记是否忽略下一次滑动事件
    /**
     * Last code passed to setLoadState; -1 until the first call.
     */
    public int state = -1;

    public String positionId;

    @Override
    public int getLoadState() {
        return state;
    }

    @Override
    public void setLoadState(int what) {
        // Codes 1, 2, 3 and 4 mean empty, success, error and loading, and each shows exactly one
        // of the four views. Any other code is stored but leaves the views as they are.
        state = what;
        switch (what) {
            case 2: // 加载成功
                contentLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                loadingBar.setVisibility(View.GONE);
                break;
            case 3:
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);

                loadingBar.setVisibility(View.GONE);
                break;
            case 4: // 加载中
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);

                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 1://加载数据为空
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);

                loadingBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_category_home_page;
    }

    @Override
    public void setLeftCategories(List<String> categories, boolean choosePos) {
        leftAdapter.setItems(categories, choosePos);
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSectionPositions(List<Integer> positions) {
        this.sectionPositions = positions;
    }

    public final int measureItemHeight() {
        // Uses the first left row's height, assuming all rows are equal. While no row is laid out
        // it returns 0, so selectLine stays at the top; with 120px rows, position 3 gives a
        // translation of 360.
        if (itemHeight == 0 && leftList != null && leftList.getChildAt(0) != null) {
            itemHeight = leftList.getChildAt(0).getHeight();
        }
        return itemHeight;
    }

    public final void setupLeftList() {
        leftAdapter = new CategoryNameAdapter(this, new ArrayList<String>());
        leftAdapter.setTag(positionId);
        leftList.setLayoutManager(new LinearLayoutManager(this));
        leftList.setAdapter(leftAdapter);

        leftAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores the tap if the sections have not arrived yet or this category has no
                // start position.
                if (sectionPositions == null || sectionPositions.size() <= position) return;
                leftAdapter.setSelectedPosition(position);
                selectLine.setTranslationY(measureItemHeight() * position);
                int targetIndex = sectionPositions.get(position);
                // Stops any fling still running, so the leftover motion cannot carry the list past
                // the jump.
                rightList.stopScroll();
                scrollRightTo(targetIndex);
            }
        });
    }

    public final void setupRightList() {
        rightAdapter = new CategoryAdapter(this, new ArrayList<CategoryV2StaticsBaseItemBean>());
        // Two columns; the SpanSizeLookup below makes header rows (type 2) and ads (type 4) take
        // the full width, and every other row one cell.
        rightLayoutManager = new GridLayoutManager(this, 2);
        rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeader = rightAdapter.getItemViewType(position) == 2;
                boolean isAd = rightAdapter.getItemViewType(position) == 4;
                return isHeader || isAd ? 2 : 1;
            }
        });
        rightList.setLayoutManager(rightLayoutManager);
        rightList.setAdapter(rightAdapter);

        rightAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    // Any exception here, such as an out-of-range position or a failed cast, is
                    // caught and printed, so the tap does nothing.
                    CategoryV2StaticsBaseItemBean item = rightAdapter.getItems().get(position);
                    if (item == null) return;
                    // Type 3 rows are category items; items whose gender is "tag" open nothing,
                    // while the rest open the detail list with gender, name, alias and positionId.
                    if (item.getItemType() == 3) {
                        CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean itemBean = (CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean) item;
                        if ("tag".equals(itemBean.getGender())) {
                            return;
                        }
                        Intent intent = CategoryCatDetailListActivity.newIntent
                                (CategoryHomePageActivity.this, itemBean.getGender(),
                                        itemBean.getName(), itemBean.getAlias(), positionId);
                        startActivity(intent);
                    } else if (item.getItemType() == 1) {
                        // Type 1 rows are banners. The exposure is tracked before the null check,
                        // so a link that parses to null is still reported.
                        CategoryV2StaticsModel.SpreadBean.AdvsBean itemBean = (CategoryV2StaticsModel.SpreadBean.AdvsBean) item;
                        InsideLink insideLink = new InsideLinkParser().parseInsideLink(
                                itemBean.getLink());
                        FloatLayerStats.trackResourceExposure("分类首页banner", "运营资源曝光", null, insideLink);
                        // 首页广告位的跳转链接站内跳转
                        InsideLinkIntent insideLinkIntent = new InsideLinkIntent(CategoryHomePageActivity.this, insideLink);
                        if (insideLink == null) return;
                        // Only book links get tracking extras; position+1 records a 1-based slot.
                        if (InsideLinkType.BOOK == insideLink.getType()) {
                            PageTracker.getInstance().putTrackExtras(insideLinkIntent,
                                    positionId, null,
                                    "分类",
                                    "-1", String.valueOf(position+1),
                                    "-1");
                        }
                        startActivity(insideLinkIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 联动监听
        setupRightScrollListener();
    }

    public final void setupRightScrollListener() {
        rightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Second half of a far jump: the target is now on screen, so its child index is
                // target minus first visible. With target 20 and first visible 14, child 6's top
                // is scrolled to the top of the list.
                if (isPendingScroll) {
                    isPendingScroll = false;
                    if (leftAdapter.getSelectedPosition() >= sectionPositions.size()) return;
                    int targetIndex = sectionPositions.get(leftAdapter.getSelectedPosition());
                    int firstVisible = rightLayoutManager.findFirstVisibleItemPosition();

                    int indexInList = targetIndex - firstVisible;
                    if (indexInList >= 0 && indexInList < rightList.getChildCount()) {
                        int offset = rightList.getChildAt(indexInList).getTop();
                        rightList.scrollBy(0, offset);
                    }
                    return;
                }

                // ⚠️ 忽略程序触发滚动
                if (skipNextSync) {
                    skipNextSync = false;
                    return;
                }

                if (sectionPositions == null) return;
                int firstVisible = rightLayoutManager.findFirstVisibleItemPosition();
                // 计算中间可视 item
                int lastVisible = rightLayoutManager.findLastVisibleItemPosition();
                // Takes the middle visible row as the reference point; with rows 10 to 17 visible,
                // centerPos is 13, which the presenter maps to a left index using
                // sectionPositions.
                int centerPos = (firstVisible + lastVisible) / 2;

                int headerIndex = mPresenter.findHeaderIndexAtOrBefore(sectionPositions, centerPos);

                // At the very top the first category is forced on, even if the middle row already
                // falls in a later section.
                if (firstVisible == 0) {
                    headerIndex = 0;
                }

                leftAdapter.setSelectedPosition(headerIndex);
                selectLine.setTranslationY(measureItemHeight() * headerIndex);
            }
        });
    }

    @Override
    public void initEventAndData() {

        // The views are bound and both adapters created before the presenter loads, so its
        // callbacks always find adapters to fill.
        contentLayout = findViewById(R.id.content_main);
        emptyLayout = findViewById(R.id.rl_empty_container);
        errorLayout = findViewById(R.id.rl_error_container);

        refreshButton = findViewById(R.id.btn_error_refresh);
        loadingBar = findViewById(R.id.pb_loading);

        leftList = findViewById(R.id.rv_left_main_category);
        rightList = findViewById(R.id.rv_right_major_category);

        selectLine = findViewById(R.id.select_line);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
        setupLeftList();// 左侧列表
        setupRightList();// 右侧列表

        // Loads the category data and the home page; the refresh button runs the same pair again
        // through onClick.
        mPresenter.loadCatsData();
        mPresenter.loadHomePage();

        refreshButton.setOnClickListener(this);
        GeTuiIntentService.sendFeedbackFromActivity(this);
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getActivityComponent().inject(this);
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // positionId is null when the extra is absent. It is passed to the left adapter tag, to
        // detail intents and to tracking extras.
        positionId = intent.getStringExtra("extra_bi_position_id");
    }

    @Override
    public void initToolbar(ToolbarBuilder container) {
        container.getTitleBar().setTitle("分类");
        container.setBackText("").setBackClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 滚动右侧列表到指定位置：无动画
     */
    public final void scrollRightTo(int index) {
        // Picks one of three cases from the visible range. With rows 5 to 12 visible, index 3 goes
        // to scrollToPosition, which aligns it at the top. Index 8 is scrolled by child 3's top.
        // Index 20 sets isPendingScroll and is aligned in onScrolled.
        int firstVisible = rightLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = rightLayoutManager.findLastVisibleItemPosition();

        if (index <= firstVisible) {
            skipNextSync = true; // ✅ 标记下一次滚动由程序触发
            rightList.scrollToPosition(index);
        } else if (index <= lastVisible) {
            skipNextSync = true; // ✅ 同样跳过onScrolled监听
            // The target is on screen, so its child sits at index minus firstVisible, and
            // scrolling by that child's top puts it at the top of the list.
            int offset = rightList.getChildAt(index - firstVisible).getTop();
            rightList.scrollBy(0, offset);
        } else {
            isPendingScroll = true;
            rightList.scrollToPosition(index);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Shows the loading state first; the presenter's callback then replaces it with success,
        // empty or error.
        setLoadState(4);//刷新数据
        mPresenter.loadCatsData();
        mPresenter.loadHomePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exposure records are kept per activity instance, keyed by its hashCode.
        ExposureTracker.getInstance().clearExposures(hashCode());
    }

    @Override
    public void showMessage(int resId) {
        ToastUtil.showToast(this, resId);
    }

    @Override
    public void showRightCategories(List<CategoryV2StaticsBaseItemBean> items) {
        // Only the grid items are replaced; the matching section starts come separately through
        // setSectionPositions, and the two must describe the same list for scroll sync to line up.
        rightAdapter.setItems(items);
        rightAdapter.notifyDataSetChanged();
    }
}
