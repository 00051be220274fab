/*
 * Shows the user's book-help questions in two tabs, published and followed, inside a ViewPager
 * kept in step with a RadioGroup in both directions. onCreate reads the account token when logged
 * in, loads the tab titles and builds TabPagerAdapter. The adapter constructor eagerly creates
 * both fragments, reusing any the fragment manager already holds under the matching tab title. It
 * adds the missing fragments to the pager's container and commits them synchronously. The title
 * bar action opens the book-help area.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqFindBookHelperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.MyBookHelpFragment;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TabFragmentAdapter;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class MyBookHelpActivity extends BaseActivity {
    public ViewPager viewPager;
    /**
     * Index 0 is the publish tab and 1 the attention tab; the adapter constructor fills the list.
     */
    public List<MyBookHelpFragment> fragments = new ArrayList<>();
    public RadioGroup tabGroup;
    public RadioButton publishRadio;
    public RadioButton attentionRadio;
    public TabPagerAdapter pagerAdapter;
    public String[] tabTitles;
    /**
     * Stays null when not logged in and is passed as is to newly created fragments.
     */
    public String token;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_book_help);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        if(AccountManager.isLoggedIn()){
            token = AccountManager.getAccount().getToken();
        }
        // Must be loaded before TabPagerAdapter is built, because the titles double as fragment
        // tags and need at least two entries.
        tabTitles = getResources().getStringArray(R.array.mybookhelp_tab);
        setTitleWithAction("书荒提问", "书荒区", new TitleBarActionListener() {
            @Override
            public void onAction() {
                Intent intent = new Intent(MyBookHelpActivity.this, ZssqFindBookHelperActivity.class);
                startActivity(intent);
            }
        });
        tabGroup = (RadioGroup) findViewById(R.id.my_bookhelp_tab);
        publishRadio = (RadioButton) findViewById(R.id.rb_publish);
        attentionRadio = (RadioButton) findViewById(R.id.rb_attention);
        viewPager = (ViewPager) findViewById(R.id.my_bookhelp_vp);
        // Built after viewPager is found because the constructor uses viewPager.getId() as the
        // fragment container.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of two keeps both pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int currentIndex) {
                // Pager swipes move the radio selection; the radio listener below moves the pager,
                // keeping both in sync.
                switch (currentIndex) {
                    case 0:
                        tabGroup.check(R.id.rb_publish);
                        break;
                    case 1:
                        tabGroup.check(R.id.rb_attention);
                        break;
                }
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
                if (checkId == R.id.rb_publish) {
                    viewPager.setCurrentItem(0);
                } else if (checkId == R.id.rb_attention) {
                    viewPager.setCurrentItem(1);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkId);
            }
        });
    }

    public class TabPagerAdapter extends TabFragmentAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(0,getOrCreateFragment(0));
            fragments.add(1,getOrCreateFragment(1));
            final FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < 2; i++) {
                final Fragment fragment = fragments.get(i);
                // Fragments found by tag are already added and are skipped; new ones are tagged
                // with their tab title so getOrCreateFragment can find them later.
                if (!fragment.isAdded()) {
                    transaction.add(
                        viewPager.getId(),
                        fragment,
                        tabTitles[i]);
                }
            }
            if (!transaction.isEmpty()) {
                transaction.commit();
                // Runs the additions immediately so both fragments are attached before the pager
                // requests them.
                fm.executePendingTransactions();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public String getTabTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public final MyBookHelpFragment getOrCreateFragment(int position) {
        final MyBookHelpFragment fragment = (MyBookHelpFragment) getSupportFragmentManager()
                .findFragmentByTag(tabTitles[position]);
        // A new fragment receives the token and its tab position; an existing one is reused with
        // whatever state it already holds.
        return (fragment == null ? MyBookHelpFragment.newInstance(token,position) : fragment);
    }
}
