/*
 * Runs the teenager-mode home screen: a two-page ViewPager (book city and settings) driven by a
 * bottom CommonTabLayout, with fragments built once and kept in fragmentCache by tag. onCreate
 * sets the layout, registers a network receiver, styles the status bar and builds the pager and
 * tabs, then posts a TeenagerHomeOpenedEvent and, after one second, opens any push payload in the
 * "extra" extra. Tab taps and page swipes each update the other, so tabs and pages stay in sync.
 * Later intents can switch the page, a double back press within two seconds exits, and onDestroy
 * unregisters the receiver and, while teenager mode is on, clears shared caches.
 */
package com.sollalix.zhuishushenqi.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.flyco.tablayout.CommonTabLayout;
import com.sollalix.zhuishushenqi.push.GeTuiInTentProxyActivity;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.broadcast.NetworkConnectChangedReceiver;
import com.sollalix.zhuishushenqi.view.HomeViewPager;
import com.ixlefen.BackgroundExecutor;
import com.ixlefen.AccountManager;
import com.ixlefen.BookCityFragment;
import com.ixlefen.DeviceChecker;
import com.ixlefen.EventBus;
import com.ixlefen.TeenagerHomeOpenedEvent;
import com.ixlefen.LocationCache;
import com.ixlefen.LoginStateChecker;
import com.ixlefen.MainThreadRunner;
import com.ixlefen.NoopHolder;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.SelectionListener;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.TabEntity;
import com.ixlefen.TabItem;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.TeenagerSettingsFragment;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeenagerModeHomeActivity extends BaseActivity {

    /**
     * Static soft reference to the most recently created instance, set in onCreate, so other code
     * can reach this activity without a strong reference holding it in memory.
     */
    public static SoftReference<FragmentActivity> activityRef;

    public CommonTabLayout tabLayout; // 底部標籤欄
    public ViewPager viewPager; // 主頁面
    public List<Fragment> fragments = new ArrayList<>(); // Fragment 列表
    /**
     * Filled once by initTabsAndPager, one entry per tab, then handed to tabLayout.setTabData.
     */
    public ArrayList<TabEntity> tabEntries = new ArrayList<>();

    public NetworkConnectChangedReceiver networkReceiver;

    // 標籤標題
    public String[] tabTitles = {"\u4e66\u57ce", "\u8bbe\u7f6e"};
    /**
     * Indexed in step with tabTitles and tabIconsUnselected: entry i of each array builds tab i.
     */
    public int[] tabIconsSelected = {R.drawable.tab_more_select, R.drawable.tabbar_icon_set_24_24_p};
    public int[] tabIconsUnselected = {R.drawable.tab_more_unselect, R.drawable.tabbar_icon_set_24_24_n};

    public long lastBackPressTime = 0; // 記錄最後按下返回鍵的時間
    /**
     * Tag-to-fragment cache shared by the adapter constructor and getItem, so both get the same
     * fragment instance for "homeTag0" and for "homeTag1".
     */
    public Map<String, Fragment> fragmentCache = new HashMap<>();

    /**
     * On API 23 and later, the layout is drawn under a transparent status bar: clearing the
     * translucent flag and adding the draws-system-bar-backgrounds flag lets setStatusBarColor
     * take effect. Older versions get a solid colour from StatusBarUtil instead.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window w = activity.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setStatusBarColor(
                    activity, activity.getResources().getColor(R.color.bg_red_FF));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else, so the static reference points to this instance for the
        // whole of its life.
        activityRef = new SoftReference<>(this);
        // Zero for both resources removes the enter transition animation.
        overridePendingTransition(0, 0); // 跳過啟動動畫
        setContentView(R.layout.activity_teenager_mode_home);

        registerNetworkReceiver(this); // 註冊網絡變化監聽
        setTransparentStatusBar(this); // 設置狀態欄透明

        // Must run after setContentView, because it looks up the tab layout and pager by id.
        initViews(); // 初始化視圖
        ReaderSwitches.initSettings();

        initActivityProcessor(); // 初始化 Activity 處理器

        // 通知青少年模式主頁已打開
        EventBus.getStore().postEvent(new TeenagerHomeOpenedEvent());

        // 延遲處理推送消息
        MainThreadRunner.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Read after a 1000 ms delay from the activity's current intent; an empty
                        // or missing value opens nothing.
                        String pushData = getIntent().getStringExtra("extra");
                        if (!TextUtils.isEmpty(pushData)) {
                            GeTuiInTentProxyActivity.openPushMessage(
                                    TeenagerModeHomeActivity.this, pushData);
                        }
                    }
                },
                1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this); // 註銷網絡變化監聽

        // 如果是青少年模式，釋放資源並清除緩存
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            ActivityProcessor.getInstance().releaseCache();
            LocationCache.reset();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 根據新的 Intent 切換頁面
        if (intent.getStringExtra("bookHome") != null
                && intent.getStringExtra("bookHome").equals("homeTag1")) {
            viewPager.setCurrentItem(1); // 切換到設置頁
        } else if (intent.getStringExtra("bookHome") != null
                && intent.getStringExtra("bookHome").equals("homeTag2")) {
            viewPager.setCurrentItem(2);

        } else {
            returnToHome(intent); // 返回首頁
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);

            // 保存當前選中的標籤索引
            outState.putInt("extra_index", tabLayout.g());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // 異步執行一些清理操作
        BackgroundExecutor.getExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                GeTuiIntentService.resetUnreadCount();

                                // Supported devices are always reset; otherwise the reset runs
                                // only for a logged-in account.
                                if (DeviceChecker.isSupported()) {
                                    LoginStateChecker.resetForDevice(getApplicationContext(), 0);
                                } else if (AccountManager.isLoggedIn()) {
                                    LoginStateChecker.reset(
                                            getApplicationContext(), 0);
                                }
                            }
                        });
    }

    @Override
    public void onBackPressed() {
        try {
            long currentTime = System.currentTimeMillis();
            // Needs two presses within 2000 ms to exit. With lastBackPressTime 0, a press at 10000
            // only shows the hint and stores 10000; a press at 11500 differs by 1500, so the cache
            // is released and the activity goes back.
            if ((currentTime - lastBackPressTime) > 2000) {
                // 提示用戶再次按下返回鍵退出
                lastBackPressTime = currentTime;
                ToastUtil.show(
                        this,
                        getString(R.string.exit_hint),
                        0);
            } else {
                try {
                    ActivityProcessor.getInstance()
                            .releaseCache(); // 釋放 Activity 緩存
                    super.onBackPressed(); // 退出應用
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 初始化 Activity 處理器 */
    public void initActivityProcessor() {
        ActivityProcessor.getInstance().initAppEvents();
        ActivityProcessor.getInstance().initBookShelf();
    }

    /** 重置到首頁 */
    public void resetToFirstTab() {
        // Passing false jumps straight to the page without the smooth scroll animation.
        viewPager.setCurrentItem(0, false); // 切換到第一個標籤
    }

    /** 初始化視圖 */
    public final void initViews() {
        tabLayout = findViewById(R.id.home_main_tab); // 初始化底部標籤欄
        viewPager = (HomeViewPager) findViewById(R.id.home_main_vp); // 初始化主頁面
        try {
            // 設置適配器並初始化標籤
            HomePagerAdapter pagerAdapter =
                    new HomePagerAdapter(getSupportFragmentManager());
            // A limit of 2 covers both pages, so neither fragment's view is torn down when the
            // user switches tabs.
            viewPager.setOffscreenPageLimit(2); // 設置預加載頁面數量
            viewPager.setAdapter(pagerAdapter); // 設置適配器
            initTabsAndPager(); // 初始化標籤和頁面切換邏輯
        } catch (Exception e) {
            // Any exception while building the pager is caught and printed, which leaves the
            // screen without tabs instead of crashing.
            e.printStackTrace();
        }
    }

    /** 初始化標籤和頁面切換邏輯 */
    public final void initTabsAndPager() {
        // Fixed at two tabs, matching the two entries in each tab array and the adapter's page
        // count.
        for (int i = 0; i < 2; i++) {
            tabEntries.add(
                    new TabItem(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }
        tabLayout.setTabData(tabEntries);

        tabLayout.setOnTabSelectListener(
                new SelectionListener() {
                    @Override
                    public void onDeselected(int position) {
                        try {
                            // Although named onDeselected, this is the callback that moves the
                            // pager to the tapped tab, without animation.
                            getViewPager(TeenagerModeHomeActivity.this)
                                    .setCurrentItem(position, false);

                            // The settings page at index 1 gets one status bar style and every
                            // other page the other; the teenager time limit is then checked after
                            // each tab change.
                            if (position == 1) {
                                StatusBarUtil.setStatusBarStyle(getWindow(), false);
                            } else {
                                StatusBarUtil.setStatusBarStyle(getWindow(), true);
                            }

                            TeenagerModeHelper.checkTeenagerOvertime(
                                    TeenagerModeHomeActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSelected(int position) {}
                });

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {}

                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the bottom tab highlight in line with swipes, the reverse of the
                        // tab listener above.
                        tabLayout.setCurrentTab(position);
                    }
                });
        // The default of 3 is outside 0..1 for two fragments, so without a valid "home_tab_index"
        // extra the pager stays on its initial page.
        int intExtra = getIntent().getIntExtra("home_tab_index", 3);
        if (intExtra >= 0 && intExtra < fragments.size()) {
            viewPager.setCurrentItem(intExtra, false);
            if (intExtra == 0) {
                StatusBarUtil.setStatusBarStyle(getWindow(), true);
            }
        }
    }

    /** 首页模式适配器 */
    public class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * These tags are the fragmentCache keys, so each page maps to exactly one cached fragment.
         */
        public String[] pageTags = {"homeTag0", "homeTag1"}; // 页面标签

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            // Fills the activity's fragments list from the cache, so getItem later returns these
            // same instances.
            fragments.add(getBookFragmentCached(TeenagerModeHomeActivity.this, pageTags[0])); // 添加书城 Fragment
            fragments.add(getSettingsFragmentCached(TeenagerModeHomeActivity.this, pageTags[1])); // 添加设置 Fragment
        }

        @Override
        public Fragment getItem(int position) {
            // 根据位置返回对应的 Fragment
            if (position == 0) {
                return getBookFragmentCached(TeenagerModeHomeActivity.this, pageTags[0]);
            } else if (position == 1) {
                return getSettingsFragmentCached(TeenagerModeHomeActivity.this, pageTags[1]);
            } else {
                // Any position other than 0 or 1 falls back to the book city fragment.
                return getBookFragmentCached(TeenagerModeHomeActivity.this, pageTags[0]);
            }
        }

        @Override
        public int getCount() {
            return 2; // 页面总数
        }

        @Override
        public long getItemId(int position) {
            // A stable id per position lets FragmentPagerAdapter find the fragment it already
            // added for that page.
            return position; // 返回位置作为唯一标识
        }
    }

    /** 注册网络监听 */
    public void registerNetworkReceiver(Activity activity) {
        try {
            networkReceiver = new NetworkConnectChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // Listens for connectivity changes and for Wi-Fi state changes; if registration fails,
            // the error is caught and printed.
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            activity.registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 反注册网络监听 */
    public void unregisterReceiver(Activity activity) {
        try {
            // Skipped if the receiver was never created; an error from unregistering is caught and
            // printed.
            if (networkReceiver != null) {
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 处理跳转到首页的逻辑 */
    public final void returnToHome(Intent intent) {
        try {
            // Moves to page 0 only when "extra_back_to_home" is true and another page is showing,
            // and leaves the page as it is otherwise.
            if (intent.getBooleanExtra("extra_back_to_home", false)) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0); // 切换到第一个标签
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 加载书城 Fragment（带缓存） */
    public final Fragment loadBookFragment(String tag) {
        // Lazily creates the book city fragment on first request and reuses it afterwards; the
        // cast assumes this tag was only ever stored by this method.
        BookCityFragment bookFragment = (BookCityFragment) fragmentCache.get(tag);
        if (bookFragment == null) {
            bookFragment = BookCityFragment.newInstance(null);
            fragmentCache.put(tag, bookFragment);
        }
        return bookFragment;
    }

    /* 加载设置 Fragment（带缓存） */
    public final Fragment loadSettingsFragment(String tag) {
        TeenagerSettingsFragment settingsFragment = (TeenagerSettingsFragment) fragmentCache.get(tag);
        if (settingsFragment == null) {
            settingsFragment = TeenagerSettingsFragment.newInstance();
            fragmentCache.put(tag, settingsFragment);
        }
        return settingsFragment;
    }

    /**
     * Static accessors let code outside the activity, such as the anonymous tab listener, reach
     * its fields.
     */
    public static ViewPager getViewPager(TeenagerModeHomeActivity instance) {
        return instance.viewPager;
    }

    public static List getFragmentList(TeenagerModeHomeActivity instance) {
        return instance.fragments;
    }

    public static Fragment getBookFragmentCached(TeenagerModeHomeActivity instance, String str) {
        return instance.loadBookFragment(str);
    }

    public static Fragment getSettingsFragmentCached(TeenagerModeHomeActivity instance, String str) {
        return instance.loadSettingsFragment(str);
    }

    /**
     * Event-bus handler: posting a NoopHolder closes this screen.
     */
    @Subscribe
    public void onTeenagerClose(NoopHolder noopHolder) {
        finish();
    }
}
