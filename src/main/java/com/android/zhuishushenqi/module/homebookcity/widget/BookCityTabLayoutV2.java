/*
 * Builds the book-city top tab strip on a MagicIndicator, with a search icon beside it. bindTabs
 * stores the tab list. Only when there are more tabs than canSlideTabCount does it build a
 * CommonNavigator, whose adapter creates one view per tab: an image tab for short-play entries,
 * and for the rest a title that changes size and colour and may show a bubble. Tab taps go to the
 * IntCallback from setOnTabClickListener. The navigator drops scroll and select events for the
 * index already selected. resetTabs rebuilds the navigator. hasSpecialTab records whether
 * BookCityTabUtils.isKindFive holds for any tab type.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;
import com.android.zhuishushenqi.module.homebookcity.widget.tab.SizeColorMixedChangeTitleView;
import com.android.zhuishushenqi.module.homebookcity.widget.tab.TabImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.magicindicator.MagicIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.ixlefen.BookCityFragment;
import com.ixlefen.BookCityHelper;
import com.ixlefen.BookCityTabUtils;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;
import com.ixlefen.IndicatorView;
import com.ixlefen.IntCallback;
import com.ixlefen.EventParams;
import com.ixlefen.PagerTitleView;
import com.ixlefen.PagerAdapterBase;
import com.ixlefen.StatisticsTracker;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookCityTabLayoutV2 extends FrameLayout {
    public MagicIndicator magicIndicator;
    public LinePagerIndicator linePagerIndicator;
    public CommonNavigator commonNavigator;
    public ImageView searchIcon;

    /**
     * Tab data read by the adapter, updateHasSpecialTab and the navigator rebuild; bindTabs sets
     * it even when it returns before building a navigator.
     */
    public List<BookCityTabsInfo> tabsInfo;
    /**
     * The tab views the adapter has created, in the order created. resetTabs clears the list
     * before a rebuild so the adapter refills it from scratch.
     */
    public List<View> tabViewList;

    public IntCallback tabClickListener;
    public BookCityFragment mainFragment;
    public boolean hasSpecialTab;

    /**
     * -1 means nothing is selected yet. The navigator compares each incoming position against this
     * value to skip repeats, and bindTabs and resetTabs set it back so the first selection after a
     * build is handled.
     */
    public int selectedIndex = -1; //默认选择position

    public BookCityTabLayoutV2(Context context) {
        super(context);
        initView(context);
    }

    public BookCityTabLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCityTabLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Opens the search screen with a book-city source tag and an empty hint, expecting a result
     * with request code 4. The cast needs the view's context to be an Activity. Any exception,
     * such as a failed cast, is caught and printed, and the click is tracked either way.
     */
    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        try {
            Intent intent = SearchMainActivity.createDefaultIntent(getContext());
            intent.putExtra("extra_search_source", "searchFromBookCity");
            intent.putExtra("extra_search_text_hint", "");
            ((Activity) getContext()).startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public MagicIndicator getMagicIndicator() {
        return magicIndicator;
    }

    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.book_city_tab_layout_v2, this);
        magicIndicator = findViewById(R.id.magic_indicator);
        searchIcon = findViewById(R.id.iv_search);
        bindSearchClick();
    }

    public final void bindSearchClick(){
        searchIcon.setOnClickListener(this::onSearchClick);
    }

    /**
     * A null or empty list changes nothing. Otherwise tabsInfo is stored, but whether a navigator
     * is built depends on the count. With 4 tabs and canSlideTabCount 5, the method returns before
     * building one; with 6 tabs it builds one. resetTabs relies on the navigator and view list
     * created here.
     */
    public void bindTabs(List<BookCityTabsInfo> tabs, int canSlideTabCount){
        if (CollectionUtils.isEmpty(tabs)){
            return;
        }
        tabsInfo = tabs;
        if (tabs.size() <= canSlideTabCount){
            return;
        }
        selectedIndex = -1;
        tabViewList = new ArrayList<>();
        linePagerIndicator = new LinePagerIndicator(getContext());
        commonNavigator = new CommonNavigator(getContext()) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll events for the page already selected are dropped before they reach the
                // navigator's scroll handling.
                if (position == selectedIndex){
                    return;
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // A repeated position is ignored. A new one is stored before super runs, so a call
                // that comes back in for the same position is skipped.
                if (position == selectedIndex){
                    return;
                }
                selectedIndex = position;
                super.onPageSelected(position);

                notifyTabSelected(selectedIndex);
            }
        };
        commonNavigator.setAdapter(new PagerAdapterBase() {

            @Override
            public int getCount() {
                // The count is read from tabsInfo each time, so a rebuild uses whatever list the
                // field holds then.
                return tabsInfo.size();
            }

            @Override
            public PagerTitleView createPageView(Context context, final int position) {
                final BookCityTabsInfo info = tabsInfo.get(position);
                // A short-play tab is an image. Its click reports the position and logs a
                // button-click event, and both happen only when a tab listener is set.
                if (info.isShortPlayTab()){
                    TabImageView tabImageView = new TabImageView(context);
                    tabImageView.setOnClickListener(new OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            if (tabClickListener != null){
                                tabClickListener.onChanged(position);
                                EventParams eventBuilder = EventParams.create();
                                eventBuilder.addParam("button_name", "短剧");
                                StatisticsTracker.trackButtonClickLevels(eventBuilder, "书城", "顶部tab-短剧");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    tabViewList.add(tabImageView);
                    return tabImageView;
                }else{
                    // The title grows from 15 to 22 and turns bold when selected, with its colour
                    // switching between the two values below.
                    SizeColorMixedChangeTitleView titleView = new SizeColorMixedChangeTitleView(context, position);
                    titleView.setSelectedTitleSize(22);
                    titleView.setNormalTitleSize(15);
                    titleView.setSelectedTitleColor(0xFF272727);
                    titleView.setNormalTitleColor(0xFF879099);
                    titleView.setSelectedTypeBold(true);
                    titleView.setTitleText(info.getTabTitle());
                    // The bubble text is looked up by tab id in the helper's state map; a missing
                    // map or key leaves it null.
                    Map<String, String> bubbleState = BookCityHelper.getInstance().getTabStates();
                    String bubbleText = null;
                    if (bubbleState != null){
                        bubbleText = bubbleState.get(info.getTabId());
                    }

                    titleView.setBubbleText(bubbleText);
                    titleView.setTabId(info.getTabId());
                    titleView.setOnClickListener(new OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            if (tabClickListener != null){
                                tabClickListener.onChanged(position);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    tabViewList.add(titleView);
                    return titleView;
                }
            }

            @Override
            public IndicatorView createIndicator(Context context) {
                return null;
            }

        });
        // 8dp of side padding, converted using the global context.
        commonNavigator.setLeftPadding(DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 8));
        commonNavigator.setRightPadding(DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 8));
        magicIndicator.setNavigator(commonNavigator);
        updateHasSpecialTab();
    }

    /**
     * Scans for the first non-null tab whose type passes isKindFive and stops there. Null entries
     * are skipped, and a null or empty list gives false.
     */
    public final void updateHasSpecialTab(){
        if (CollectionUtils.isEmpty(tabsInfo)){
            hasSpecialTab = false;
            return;
        }
        hasSpecialTab = false;
        for(int i=0;i<tabsInfo.size(); i++){
            BookCityTabsInfo bookCityTabsInfo = tabsInfo.get(i);
            if (bookCityTabsInfo == null){
                continue;
            }
            if (BookCityTabUtils.isKindFive(bookCityTabsInfo.getTabType())){
                hasSpecialTab = true;
                break;
            }
        }
    }

    public final void notifyTabSelected(int index){
    }


    public void refreshTabViews(){
        if (CollectionUtils.isEmpty(tabViewList)){
            return;
        }
        Map<String, String> bubbleState = BookCityHelper.getInstance().getTabStates();
        if (bubbleState == null)
            return;

        for (View tabView : tabViewList){
        }
    }

    public void resetTabs(List<BookCityTabsInfo> tabs){
        try {
            if (CollectionUtils.isEmpty(tabs)){
                return;
            }
            selectedIndex = -1;
            // The views and selection are cleared, then the navigator is rebuilt so the adapter
            // creates fresh tab views, and hasSpecialTab is checked again. Exceptions are
            // swallowed, for example when bindTabs never built a navigator and the fields are
            // still null.
            tabViewList.clear();
            commonNavigator.rebuild();
            updateHasSpecialTab();
        } catch (Exception ignore){}
    }

    public void setMainFragment(BookCityFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    public void setOnTabClickListener(IntCallback tabClickListener){
        this.tabClickListener = tabClickListener;
    }

    public void setSearchIconVisible(boolean visible){
        searchIcon.setVisibility(visible ? VISIBLE : GONE);
    }
}
