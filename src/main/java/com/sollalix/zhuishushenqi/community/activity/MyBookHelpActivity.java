/*
 * Shows a tabbed screen of one user's book-help questions and answers. initAllWidget reads the
 * user id from the intent and closes at once when it is empty. It then builds the tab titles:
 * three for another user, and four or five for the signed-in user's own page. The number of titles
 * sizes the pager adapter, and showContent puts a CommonNavigator over the same title list, so
 * titles and pages line up by index. An optional locate-tab extra then picks the starting page.
 */
package com.sollalix.zhuishushenqi.community.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.magicindicator.MagicIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixlefen.AccountManager;
import com.ixlefen.AdConfigStore;
import com.ixlefen.BookHelpPagerAdapter;
import com.ixlefen.ExposureReporter;
import com.ixlefen.ExposureTracker;
import com.ixlefen.MagicIndicatorBinder;
import com.ixlefen.RecommendTitleAdapter;
import com.ixlefen.StatusBarUtils;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class MyBookHelpActivity extends BaseActivity {
    public static final String LOCATE_TAB = "my_book_help_locate_tab";
    private int locate_tab;
    private BookHelpPagerAdapter mBookHelpPagerAdapter;
    private CommonNavigator mCommonNavigator;
    private MagicIndicator mIndicator;
    private String mUserId;
    private String mUserName;
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ViewPager mViewPager;

    public int getLayoutId() {
        return R.layout.activity_book_help;
    }

    public void initAllWidget() {
        Intent intent = getIntent();
        // With a null intent no extras are read: mUserId stays null, locate_tab stays 0, and the
        // screen is built as another user's page.
        if (intent != null) {
            this.mUserId = intent.getStringExtra("user_id");
            if (TextUtils.isEmpty(this.mUserId)) {
                finish();
                return;
            }
            this.mUserName = intent.getStringExtra("user_name");
            this.locate_tab = intent.getIntExtra(LOCATE_TAB, 0);
            GeTuiIntentService.sendFeedbackFromIntent(intent);
        }
        YJToolBar toolbar = (YJToolBar) findViewById(R.id.book_help_toolbar);
        if (!TextUtils.isEmpty(AccountManager.getCurrentUserId()) && AccountManager.getCurrentUserId().equals(this.mUserId)) {
            toolbar.setGravityTitle("我的书荒问答");
            this.mTitleList.add("提问");
            this.mTitleList.add("回答");
            this.mTitleList.add("关注");
            this.mTitleList.add("未发布");
            // The fifth tab is added only when an account exists, its user has isBookSay set, and
            // AdConfigStore's pending-answer switch is on. If any of these fails, the page keeps
            // four tabs.
            if (!(AccountManager.getAccount() == null || !AccountManager.getAccount().getUser().isBookSay() || !AdConfigStore.getInstance().isPendingAnswerEnabled())) {
                this.mTitleList.add("待回答");
            }
        } else {
            toolbar.setGravityTitle(this.mUserName + "的书荒问答");
            this.mTitleList.add("提问");
            this.mTitleList.add("回答");
            this.mTitleList.add("关注");
        }
        setBarColor();
        this.mIndicator = (MagicIndicator) findViewById(R.id.book_help_indicator);
        this.mViewPager = (ViewPager) findViewById(R.id.book_help_viewpage);
        // A limit of 99 is far above the five possible tabs, so each tab page stays alive once
        // created and is not rebuilt on swipes.
        this.mViewPager.setOffscreenPageLimit(99);
        // The adapter gets only the tab count, so page i matches title i purely by its order in
        // mTitleList.
        this.mBookHelpPagerAdapter = new BookHelpPagerAdapter(getSupportFragmentManager(), this.mUserId, this.mTitleList.size());
        this.mViewPager.setAdapter(this.mBookHelpPagerAdapter);
        showContent();
        int i = this.locate_tab;
        // Tab 0 is already showing, so only indexes 1 to size-1 move the pager, without animation.
        // For example, locate 4 with three tabs is ignored.
        if (i > 0 && i < this.mTitleList.size()) {
            this.mViewPager.setCurrentItem(this.locate_tab, false);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        ExposureReporter.getInstance().clearExposures(hashCode());
        ExposureTracker.removeCachedExposures(hashCode());
    }

    public void setBarColor() {
        this.mTintManager.setStatusBarTintEnabled(true);
        StatusBarUtils.applyStatusBarStyle(this, this.mTintManager);
    }

    private void showContent() {
        this.mCommonNavigator = new CommonNavigator(this);
        this.mCommonNavigator.setScrollPivotX(0.9f);
        // In adjust mode the titles share the indicator's width instead of scrolling. The pivot
        // sets where a selected title settles when the navigator does scroll.
        this.mCommonNavigator.setAdjustMode(true);
        this.mCommonNavigator.setAdapter(new RecommendTitleAdapter(this.mViewPager, this.mTitleList));
        this.mIndicator.setNavigator(this.mCommonNavigator);
        MagicIndicatorBinder.bindViewPager(this.mIndicator, this.mViewPager);
    }
}
