/*
 * Shows a screen with three voucher tabs, each backed by a fragment in a ViewPager. onCreate reads
 * a token from the launching intent and then builds the adapter. The adapter's constructor fills
 * the shared fragments list and attaches every fragment not yet added in a single transaction. The
 * tab layout is then bound to the pager. createIntent builds the launching intent under the same
 * extra key that onCreate reads.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.SelectionListener;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TabFragmentAdapter;
import com.ixlefen.PayVoucherFragment;
import com.ixlefen.IntentBuilder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class PayVoucherActivity extends BaseActivity {

    public String token;
    public List<PayVoucherFragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public VoucherPagerAdapter pagerAdapter;
    /**
     * Each title is also the tag its fragment is attached under, so getFragment can look it up by
     * tab index.
     */
    public String titles[] = new String[]{"可使用","已用完","已过期"};

    public PayVoucherActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_voucher);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        // This must run before the adapter is built, because the adapter's constructor calls
        // getFragment, which passes token to each new fragment.
        token = getIntent().getStringExtra("token_key");
        initTitle("追书券");
        tabLayout = findViewById(R.id.pay_voucher_tab);
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new VoucherPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab layout takes its labels from titles, whose three entries line up with getCount
        // and the three fragments.
        tabLayout.setViewPager(viewPager, titles);
        setupTabListener();
    }

    public final void setupTabListener() {
        tabLayout.setOnTabSelectListener(new SelectionListener() {
            @Override
            public void onSelected(int i) {

            }

            @Override
            public void onDeselected(int i) {
                // The pager switches to page i only from this callback; onSelected above does
                // nothing.
                viewPager.setCurrentItem(i);
            }
        });
        viewPager.setCurrentItem(0);
    }

    // Reuses a fragment already attached under the tab's title, otherwise creates a new one
    public PayVoucherFragment getFragment(int i) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(titles[i]);
        // On a first launch no fragment carries the tag, so one is created for tab i. If the
        // manager already holds a tagged fragment, that one is reused rather than duplicated.
        if (null == fragment) {
            fragment = PayVoucherFragment.newInstance(token,i);
        }
        return (PayVoucherFragment) fragment;
    }

    public class VoucherPagerAdapter extends TabFragmentAdapter {
        public VoucherPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(0,getFragment(0));
            fragments.add(1,getFragment(1));
            fragments.add(2,getFragment(2));

            FragmentTransaction beginTransaction = fm.beginTransaction();
           int length = 3;
            for (int i = 0; i < length; i++) {
                Fragment fragment = fragments.get(i);
                // Reused fragments are already added and are skipped, so only newly created ones
                // are added into the pager's container.
                if (!fragment.isAdded()) {
                    beginTransaction.add(viewPager.getId(), fragment, titles[i]);
                }
            }
            if (!beginTransaction.isEmpty()) {
                beginTransaction.commit();
                // Runs the committed adds now, not later, so the fragments are attached before the
                // pager asks for items.
                fm.executePendingTransactions();
            }
        }
        @Override
        public String getTabTitle(int i) {
            return titles[i];
        }

        @Override
        public int getCount() {
            // Fixed at three, matching titles and the fragments list filled in the constructor.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position){
           return titles[position];
        }
    }

    public static Intent createIntent(Context context, String token) {
        return new IntentBuilder().setTarget(context, PayVoucherActivity.class).withString("token_key", token).build();
    }
}
