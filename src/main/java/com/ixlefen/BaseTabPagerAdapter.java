/*
 * Connects the home screen's bottom tab bar to its view pager and routes launch intents to a page.
 * initViews must run first. It looks up the tab layout, divider and pager in the activity, builds
 * the pager adapter from createFragments, and forwards pager and tab events to the abstract hooks
 * a subclass supplies. The intent handlers and setCurrentTab then rely on the viewPager and
 * tabLayout fields it fills, and several of them catch the exception raised while those are still
 * null. Pages are addressed by fixed index: 0 is the book-city page, 2 carries the unread badge, 3
 * is the bookshelf and 4 is the "mine" tab.
 */
package com.ixlefen;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.model.event.BookRemoteSignEvent;
import com.android.zhuishushenqi.module.task.vip.VipIncomeHelperKt;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.view.HomeViewPager;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabPagerAdapter implements WebCallback {

    /**
     * Stays null if building it in initViews threw an Error, and the pager then receives that null
     * as its adapter.
     */
    public FragmentListPagerAdapter pagerAdapter;

    public CommonTabLayout tabLayout;

    public View dividerLine;

    /**
     * Read in initViews. "1" shows the teenager-mode notice at startup and "2" shows it when tab 4
     * is deselected, in each case only while AdStateHolder.rewardedFlag is set, and the flag is
     * then cleared so one flag yields one notice.
     */
    public String teenagerShowPosition;

    public ViewPager viewPager;

    public final List<Fragment> fragments = new ArrayList<>(5);

    /**
     * 创建Fragment
     */
    public abstract List<Fragment> createFragments(FragmentActivity activity);

    /**
     * 创建tab页项
     */
    public abstract ArrayList<TabEntity> createTabItems();

    /**
     * 切换tab
     */
    public abstract void onTabSwitch(FragmentActivity activity, int index);

    /**
     * 切换tab动画
     */
    public abstract void onPageScrolled(FragmentActivity activity, int tabIndex,
                                        float positionOffset, int positionOffsetPixels);

    /**
     * 点击tab
     */
    public abstract void onTabClicked(FragmentActivity activity, int tabIndex);

    /**
     * 点击 tab 前
     */
    public abstract void onTabPreSelect(FragmentActivity activity, int tabIndex);

    /**
     * 获取 Fragment
     */
    public abstract Fragment getFragment(int index);

    public abstract void registerTabListener(FragmentActivity activity);

    public abstract void onTabSelected(FragmentActivity activity, int tabIndex);

    public abstract void onPageScrollStateChanged(FragmentActivity activity, int state);

    public abstract void onDetach(FragmentActivity activity);

    /**
     * Relabels the title of tab 4. Any exception, including the NullPointerException when
     * tabLayout is unset, is only printed, so the label stays as it was.
     */
    public void updateMineTabText(boolean isLogin) {
        try {
            TextView textView = tabLayout.getTitleView(4);
            if (isLogin) {
                textView.setText("我的");
            } else {
                textView.setText("未登录");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Push feedback is reported before navigating, and both share one try, so if the feedback call
     * throws, the jump is skipped.
     */
    public final void handlePushIntent(FragmentActivity activity, Intent intent) {
        try {
            GeTuiIntentService.sendFeedbackFromIntent(intent);
            // 跳转
            PushJumpHandler.handleIntent(intent, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Frgment的总数
     */
    public int getFragmentCount() {
        // Counts by building the list through createFragments(null), up to three times per call,
        // so subclasses must accept a null activity there. A null or empty list gives 0.
        return createFragments(null) == null || createFragments(null).size() == 0 ? 0 : createFragments(null).size();
    }

    /**
     * Acts only when extra_select_specific_pager is true. The page defaults to 3 when
     * home_tab_index is missing, and passing false switches without the slide animation.
     */
    public void handleSpecificPager(Intent activityIntent) {
        if (!activityIntent.getBooleanExtra("extra_select_specific_pager", false)) {
            return;
        }
        int index = activityIntent.getIntExtra("home_tab_index", 3);
        viewPager.setCurrentItem(index, false);
        if (activityIntent.getBooleanExtra("extra_locate_book_help_index", false)) {
            BusProvider.getStore().post(new LocateBookHelpEvent());
        }

        // A book-city sub-tab title is forwarded only for page 0 and only if non-empty; e.g. index
        // 0 with a title posts BookCitySelectTabEvent carrying that title.
        if (index == 0) {
            String tabTitle = activityIntent.getStringExtra("book_city_tab_title");
            if (!TextUtils.isEmpty(tabTitle)) {
                BusProvider.getStore().post(new BookCitySelectTabEvent(tabTitle));
            }
        }
    }

    /**
     * Does nothing before initViews sets tabLayout, and exceptions from the tab layout are printed
     * rather than thrown.
     */
    public void setCurrentTab(int index) {
        try {
            if (tabLayout != null) {
                tabLayout.j(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    public void initViews(FragmentActivity activity) {
        // Returning here leaves every view field null, so later handlers fall to their null checks
        // or catch blocks.
        if (ActivityUtils.isFinishingOrDestroyed(activity)){
            return;
        }
        // The config is read once, so a later change is seen only when initViews runs again.
        teenagerShowPosition = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), "key_teenager_open_show_position");
        dividerLine = activity.findViewById(R.id.home_divider_line);
        tabLayout = (CommonTabLayout) activity.findViewById(R.id.home_main_tab);
        tabLayout.setTextSelectColor(Color.parseColor("#EE4745"));
        // The view must be a HomeViewPager, or this cast throws ClassCastException outside any
        // try.
        viewPager = (HomeViewPager) activity.findViewById(R.id.home_main_vp);
        try {
            // Only an Error is caught here; an Exception thrown by createFragments propagates out
            // of initViews.
            pagerAdapter = new FragmentListPagerAdapter(
                    activity.getSupportFragmentManager(), createFragments(activity));
        } catch (Error e) {
            e.printStackTrace();
        }
        try {
            // A limit equal to the page count keeps all pages attached when switching tabs.
            viewPager.setOffscreenPageLimit(getFragmentCount());
            viewPager.setAdapter(pagerAdapter);

            // Forwards ViewPager callbacks to the abstract hooks, adding the activity. The
            // qualified BaseTabPagerAdapter.this is needed because the listener's own methods have
            // the same names.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    BaseTabPagerAdapter.this.onPageScrolled(activity, position, positionOffset,
                            positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    onTabSelected(activity, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    BaseTabPagerAdapter.this.onPageScrollStateChanged(activity, state);
                }
            });

            tabLayout.setTabData(createTabItems());
            Intent intent = activity.getIntent();
            // A missing intent or extra passes -1 to onTabSwitch, so subclasses must treat -1 as
            // no requested tab.
            int checkPos = intent != null ? intent.getIntExtra("home_tab_index", -1) : -1;
            onTabSwitch(activity, checkPos);
            if ("1".equals(teenagerShowPosition) && AdStateHolder.rewardedFlag) {
                TeenagerModeHelper.shouldShowOpenNotice(activity);
                AdStateHolder.rewardedFlag = false;
            }
            // Tab title views exist only after setTabData above, so the label is set afterwards.
            updateMineTabText(AccountManager.isLoggedIn());
            //当tab被选中的时候
            tabLayout.setOnTabSelectListener(new SelectionListener() {
                @Override
                public void onSelected(int index) {
                    // For tab 0, the reselect event is posted before the subclass's pre-select
                    // hook runs.
                    if (index == 0){
                        BusProvider.getStore().post(new BookCityTabReSelectedEvent());
                    }
                    onTabPreSelect(activity, index);
                }

                @Override
                public void onDeselected(int index) {
                    // Order here: the subclass click hook, then the position-"2" teenager notice
                    // for tab 4, then VipIncomeHelperKt.dismissPop.
                    onTabClicked(activity, index);
                    if ("2".equals(teenagerShowPosition) && index == 4 && AdStateHolder.rewardedFlag) {
                        TeenagerModeHelper.shouldShowOpenNotice(activity);
                        AdStateHolder.rewardedFlag = false;
                    }
                    VipIncomeHelperKt.dismissPop(activity);
                }
            });
            // Styled last, after setTabData has created the tab views the badge sits on.
            showUnreadBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showUnreadBadge() {
        // Nothing in this method catches, so a caller outside initViews needs tabLayout set first;
        // initStyle is applied only when tab 2 returns a message view.
        MsgView view = tabLayout.getMsgView(2);
        if (view != null) {
            MsgViewStyleKt.initStyle(view);
        }
    }

    /**
     * Runs on a background executor. It resets the unread count, then resets the device badge to 0
     * by one of two paths: the device-specific reset when DeviceChecker supports it, otherwise the
     * generic reset, and that only if AccountManager enables it.
     */
    public void clearBadge(FragmentActivity activity) {
        BackgroundExecutor.getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                // 重置角标
                GeTuiIntentService.resetUnreadCount();
                Logger4.logError("GeTuiPushHelper", "清空角标");
                if (DeviceChecker.isSupported()) {
                    LoginStateChecker.resetForDevice(GlobalConfig.getInstance().getContext(), 0);
                } else {
                    if (AccountManager.isBadgeResetEnabled()) {
                        LoginStateChecker.reset(GlobalConfig.getInstance().getContext(), 0);
                    }
                }
            }
        });
    }

    /**
     * Moves to page 0 only when extra_back_to_home is set and another page is showing; this
     * setCurrentItem call animates.
     */
    public final void handleBackToHome(Intent intent) {
        try {
            if (intent.getBooleanExtra("extra_back_to_home", false)) {
                if (viewPager.getCurrentItem() == 0) {
                    return;
                }
                viewPager.setCurrentItem(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A jumpIndex of -1 (extra absent) and any value at or beyond the fragment count are ignored;
     * e.g. with 5 fragments, 4 switches the page and 5 does nothing. Unlike its siblings this has
     * no try, so intent must be non-null.
     */
    public final void handleCoinTaskJump(Intent intent) {
        int jumpIndex = intent.getIntExtra("CoinTaskWebJumpEvent", -1);
        if (viewPager != null
                && jumpIndex < this.getFragmentCount() && jumpIndex >= 0) {
            if (viewPager.getCurrentItem() == jumpIndex) {
                return;
            }
            int oldIndex = viewPager.getCurrentItem();
            if (jumpIndex < this.getFragmentCount()) {
                if (jumpIndex == oldIndex) {
                    return;
                }
                viewPager.setCurrentItem(jumpIndex, false);
            }
        }
    }

    /**
     * Same pattern as handleBackToHome, but for page 3.
     */
    public final void handleBookshelfJump(Intent intent) {
        try {
            if (intent.getBooleanExtra("__jump_bookshelf", false)) {
                if (viewPager.getCurrentItem() == 3) {
                    return;
                }
                viewPager.setCurrentItem(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always moves to page 0, then selects the book-city sub-tab titled 短剧. The activity must be a
     * HomeActivity, or the cast throws and the exception is only printed.
     */
    public final void handleShortPlayJump(Intent intent, FragmentActivity activity) {
        try {
            if (intent.getBooleanExtra("__jump_short_play", false)) {
                viewPager.setCurrentItem(0);
                ((HomeActivity) activity).getBookCityFragment().selectTab("短剧");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns activity results into bus events: request code 2 posts BookRemoteSignEvent and 99
     * posts ActivityResultEvent. resultCode and data are not inspected.
     */
    public void onActivityResult2(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 2) {
                Logger4.logDebug("REQUEST_CODE_COMMENT_TASK", "REQUEST_CODE_COMMENT_TASK");
                BusProvider.getStore().post(new BookRemoteSignEvent());
            }
            if (requestCode == 99) {
                BusProvider.getStore().post(new ActivityResultEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bookHome extra picks a page directly: homeTag1 gives 0, homeTag2 gives 1, and homeTag3
     * gives 2 plus a tracking event. Any other value, or none, runs the generic handlers instead.
     */
    public void handleBookHomeIntent(FragmentActivity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getStringExtra("bookHome") != null && intent.getStringExtra("bookHome").equals("homeTag1")) {
            viewPager.setCurrentItem(0);
        } else if (intent.getStringExtra("bookHome") != null && intent.getStringExtra("bookHome").equals("homeTag2")) {
            viewPager.setCurrentItem(1);
        } else if (intent.getStringExtra("bookHome") != null && intent.getStringExtra("bookHome").equals("homeTag3")) {
            viewPager.setCurrentItem(2);
            String bookId = intent.getStringExtra("book_id");
            EventParams params = EventParams.create();
            // Fixed page and area labels plus the intent's book_id, which may be null, go into the
            // tracked click event.
            params.put("page_name", "站外").put("book_id", bookId).put("page_area", "保活弹框").put("button_name", "领福利");
            SensorsEventTracker.track("ReadNotificationClick", params);
        } else {
            // 解析intent 并进行跳转
            handleBackToHome(intent);
            handleCoinTaskJump(intent);
            handleSpecificPager(intent);
            handlePushIntent(activity, intent);
            handleBookshelfJump(intent);
            handleShortPlayJump(intent, activity);
        }
    }
}
