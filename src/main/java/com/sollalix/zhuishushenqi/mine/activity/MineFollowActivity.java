package com.sollalix.zhuishushenqi.mine.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.magicindicator.MagicIndicator;
import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixlefen.ContactManager;
import com.ixlefen.FriendTabEvent;
import com.ixlefen.MagicIndicatorBinder;
import com.ixlefen.RecommendTitleAdapter;
import com.ixlefen.EventBus;
import com.ixlefen.MineFollowPresenter;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponent;
import com.ixlefen.Logger2;
import com.ixlefen.TabPagerAdapter;
import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the follow and fan lists for the user in the "user_id" extra. A third friends tab and the
 * contacts upload appear only when that id is the signed-in account.
 */
public class MineFollowActivity extends BaseActivity<MineFollowPresenter> implements View.OnClickListener {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public String userId;
    public int position;
    public List<String> tabTitles = new ArrayList<>();
    public CommonNavigator commonNavigator;
    public boolean isFriend;
    public View toolbarView;
    public TabPagerAdapter adapter;

    @Override public int getLayout() {
        return R.layout.activity_mine_follow;
    }

    @Override public void initInject() {
        AppComponent.getInstance().getLtService().injectMineFollowActivity(this);
    }

    @Override public void initIntentData() {
    }

    @Override public void initToolbar(ToolbarBuilder toolbar) {
        toolbarView = View.inflate(this, R.layout.minefollow_toolbar_extra, null);
        toolbarView.findViewById(R.id.tx_back).setOnClickListener(this);
        toolbar.setCustomView(toolbarView);
    }

    @Override public void initEventAndData() {
        setBarColor();
        userId = getIntent().getStringExtra("user_id");
        // Without a user id nothing is set up. The return keeps showContent from touching views
        // that were never looked up.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        position = getIntent().getIntExtra("position", 0);
        tabTitles.add("关注");
        tabTitles.add("粉丝");
        // This flag decides three things: the third tab, the contacts upload, and the release in
        // onDestroy.
        isFriend = AccountManager.isCurrentUser(userId);
        if (isFriend) {
            tabTitles.add("好友");
        }
        // The indicator lives in the toolbar view inflated in initToolbar, so that must have run
        // before this line.
        magicIndicator = (MagicIndicator) toolbarView.findViewById(R.id.mine_indicator);
        viewPager = (ViewPager) findViewById(R.id.mine_viewpage);
        if (isFriend) {
            // Before API 23, permissions are granted at install. From 23 on, the upload runs only
            // if contacts access was already granted, because no request is made here.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(MineFollowActivity.this,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    getLocalContacts();
                }
            } else {
                getLocalContacts();
            }
        }
        adapter = new TabPagerAdapter(getSupportFragmentManager(), userId, isFriend);
        viewPager.setAdapter(adapter);
        showContent();
    }

    /**
     * Both outcomes replace the adapter with one built with the friend flag set, so the pages are
     * rebuilt whether or not the upload worked.
     */
    public final void getLocalContacts() {
        ContactManager.getInstance().uploadContacts(MineFollowActivity.this, new ContactManager.UploadCallback() {
            @Override public void onComplete(boolean isOpenSuccess) {
                adapter = new TabPagerAdapter(getSupportFragmentManager(), userId, true);
                viewPager.setAdapter(adapter);
            }

            @Override public void onUploadFail(String msg) {
                adapter = new TabPagerAdapter(getSupportFragmentManager(), userId, true);
                viewPager.setAdapter(adapter);
                // An expired token goes to the account handling instead of being shown as an error
                // text.
                if ("TOKEN_INVALID".equals(msg)) {
                    AccountManager.handleTokenInvalid(MineFollowActivity.this);
                } else {
                    showErrorMsg(msg);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tx_back) {
            finish();
        }
        // This runs for every click, including after finish() for the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBarColor() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    }

    public final void showContent() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.9f);
        commonNavigator.setAdapter(new RecommendTitleAdapter(viewPager, tabTitles));
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorBinder.bindViewPager(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                Logger2.error(TAG, "position");
                // Position is checked first, so get(2) is only evaluated when a third page exists.
                // The title check keeps index 2 tied to the friends tab.
                if (position == 2 && "好友".equals(tabTitles.get(2))) {
                    // The event is posted only while the home screen is not in the foreground.
                    if (!HomeActivity.isForeground) {
                        EventBus.getStore().post(new FriendTabEvent());
                    }
                }
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
        // The tab comes from the "position" extra and defaults to the first tab.
        viewPager.setCurrentItem(position);
        // This keeps every tab alive off screen. With 3 tabs the limit is 2; with 2 tabs it is 1.
        viewPager.setOffscreenPageLimit(tabTitles.size() - 1);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // This mirrors the isFriend condition under which the upload may have started.
        if (isFriend) {
            ContactManager.getInstance().release();
        }
    }
}
