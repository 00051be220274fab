/*
 * Hosts the community home screen: a sliding tab bar over a ViewPager holding a hot feed, a follow
 * feed and a forum page. The pages are built the first time setUserVisibleHint reports the
 * fragment visible, so onCreateView must already have supplied the tab bar and pager. Page
 * selection sets the selected tab's text style. On index 1 it also shows a contact-list icon when
 * the follow fragment holds recommendation data. The fragment registers with the event bus in
 * onCreate and unregisters in onDestroy.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Dimension;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.BigVRecommendActivity;
import com.sollalix.zhuishushenqi.model.mine.ContactBean;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class TopicHomeFragment extends BaseTrackFragment implements ViewPager.OnPageChangeListener, LifecycleListener {

    /**
     * Titles are paired with pages by position, so this order must match initFragments: 0 hot, 1
     * follow, 2 forum.
     */
    public String[] tabTitles = {"热门", "关注", "论坛"};

    public FollowerFeedFragment followFragment;
    public ForumFragment forumFragment;

    public View rootView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public int currentTab = 0;

    public float indicatorOffset;

    public String userId;

    public Activity activity;

    public static List<ContactBean> contactList;
    public ImageView mailListIcon;
    /**
     * Set once initData has run, so the pages are built only on the first visible hint.
     */
    public boolean dataLoaded;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        BusProvider.getStore().register(this);
        userId = AccountManager.getUserId();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot true returns contentView itself, so rootView is the base
        // view with the topic layout added inside it.
        ViewGroup contentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflateTopicView(inflater, contentView);

        activity = getActivity();
        mailListIcon = rootView.findViewById(R.id.mail_list_icon);
        // Opens the recommendation screen and reports the click to the Sensors analytics helper.
        mailListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BigVRecommendActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return rootView;
    }
    public final View inflateTopicView(LayoutInflater inflater, ViewGroup contentView) {
        rootView = inflater.inflate(R.layout.fragment_home_topic, contentView, true);
        tabLayout = rootView.findViewById(R.id.hometopic_indicator);
        viewPager = rootView.findViewById(R.id.hometopic_viewpager);
        viewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        // initData sets the limit again from the list size.
        viewPager.setOffscreenPageLimit(3);
        return rootView;
    }

    /**
     * Order matters: the pages must exist before the tab bar is bound to the pager, and
     * updateTabStyle needs followFragment set.
     */
    public final void initData() {
        initFragments();
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles, getActivity(), fragments);
        tabLayout.setCurrentTab(0);
        indicatorOffset = tabLayout.j();
        updateTabStyle(0);
    }

    public final void initFragments() {
        // Clearing first keeps a repeated call from appending a second set of pages.
        fragments.clear();
        HotFeedFragment hotFeedFragment = new HotFeedFragment();
        hotFeedFragment.setFollowMoreListener(new HotFeedFragment.FollowMoreListener() {
            @Override
            public void onFollowMore() {
                // Index 2 is the forum page, added last below.
                tabLayout.setCurrentTab(2);
            }
        });
        followFragment = new FollowerFeedFragment();
        fragments.add(hotFeedFragment);
        fragments.add(followFragment);
        forumFragment = ForumFragment.newInstance();
        fragments.add(forumFragment);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager.removeOnPageChangeListener(this);
        // Any exception from unregistering is printed rather than propagated, so teardown still
        // completes.
        try {
            BusProvider.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int i1, float v, int i2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // On index 1 the icon is shown when either recommendation list is non-empty; if both are
        // empty, its visibility is left as it was. Every other index hides the icon but keeps its
        // layout space.
        if(arg0 == 1) {
            if(followFragment!= null) {
                if(followFragment.lastRecommendList!= null && followFragment.lastRecommendList.size() >0) {
                    mailListIcon.setVisibility(View.VISIBLE);
                    mailListIcon.setBackground(getResources().getDrawable(R.drawable.attion_more));
                }

                if(followFragment.recommendModels!= null && followFragment.recommendModels.size() >0) {
                    mailListIcon.setVisibility(View.VISIBLE);
                    mailListIcon.setBackground(getResources().getDrawable(R.drawable.attion_more));
                }
            }
        } else {
            mailListIcon.setVisibility(View.INVISIBLE);

        }
        updateTabStyle(arg0);
    }

    public final void updateTabStyle(int arg0) {
        // Also copies the selected index into followFragment, so this must not run before
        // initFragments.
        followFragment.refreshType = arg0;
        // For each index below i(), the selected one gets 20sp bold text and the rest 15sp
        // regular.
        for (int i = 0; i < tabLayout.i(); i++) {
            if (i != arg0) {
                tabLayout.k(i).setTextSize(Dimension.SP, 15.0f);
                tabLayout.k(i).setTypeface(Typeface.DEFAULT);
            } else {
                tabLayout.k(arg0).setTextSize(Dimension.SP, 20.0f);
                tabLayout.k(arg0).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When h() returns 1, the icon follows lastRecommendList alone: shown when it is
        // non-empty, hidden otherwise.
        if(tabLayout.h() == 1) {
            if (followFragment != null) {
                if(followFragment.lastRecommendList!= null && followFragment.lastRecommendList.size() >0) {
                    mailListIcon.setVisibility(View.VISIBLE);
                    mailListIcon.setBackground(getResources().getDrawable(R.drawable.attion_more));
                } else {
                    mailListIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @BusSubscribe
    public void onLoginNotifyEvent(LoginNotifyEvent event) {
        throw null;
    }

    @Override
    public int getTitleBarColor() {
        return ContextCompat.getColor(getActivity(), R.color.white);
    }

    @Override
    public void applyStatusBarStyle() {
        if (getActivity() == null) {
            return;
        }
        // Light status bar mode needs API 23; older versions get a coloured bar instead.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarLightMode(getActivity().getWindow(), true);
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.bg_red_FF));
        }
    }

    @Override
    public String getSensorTitle() {
        return "社区";
    }

    @Override
    public String getPageId() {
        return "home_topic";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData runs only the first time the fragment becomes visible, and dataLoaded is set
        // after it returns.
        if (isVisibleToUser) {
            if (!dataLoaded) {
                initData();
                dataLoaded = true;
            }
        }
    }


}
