/*
 * Runs a help-question screen with a search bar, a sticky header and pull-to-refresh. onCreate
 * reads the source extras and the login token before initView, and initView creates
 * stickHeaderHelper before the adapter, because getOrCreateFragment passes all of these to each
 * new AnswerListFragment. A pull, or a delayed PostRefreshTask after a matching activity result,
 * posts FirstPageRefreshEvent on the bus; onRefreshReust then closes the refresh header a second
 * later. The search and ask-question clicks copy the source position id and path into the intents
 * they start. Pressing back on a page opened from a splash also starts HomeActivity.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.view.stickheaderlayout.NoScrollViewPager;
import com.sollalix.zhuishushenqi.view.stickheaderlayout.StickHeaderLayout;
import com.ixlefen.AccountManager;
import com.ixlefen.AnswerListFragment;
import com.ixlefen.BusProvider;
import com.ixlefen.CommunityIdEvent;
import com.ixlefen.PostQuestionSuccessEvent;
import com.ixlefen.EventBusManager;
import com.ixlefen.ExposureCache;
import com.ixlefen.ExposureTracker;
import com.ixlefen.FloatLayerManager;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.FirstPageRefreshEvent;
import com.ixlefen.RefreshHandler;
import com.ixlefen.RefreshScrollHandler;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StickHeaderHelper;
import com.ixlefen.SubscribeEvent;
import com.ixlefen.TabFragmentAdapter;
import com.zhuishushenqi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed page with up to three AnswerListFragment pages under a sticky header, pull-to-refresh
 * driven by FirstPageRefreshEvent, and source extras forwarded to the pages it opens.
 */
public class NewBookHelpFirstPageActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    public RelativeLayout searchInputLayout;
    public TextView askQuestionView;
    public PtrClassicFrameLayout refreshLayout;
    public StickHeaderLayout stickHeaderLayout;
    public RadioGroup tabGroup;
    public NoScrollViewPager viewPager;
    /**
     * Null when not logged in; passed to every newly created page.
     */
    public String token;

    public StickHeaderHelper stickHeaderHelper;
    /**
     * This field and sourceDirectPath come from intent extras and stay null when those extras are
     * absent. Both go to new fragments and to the search and ask-question intents.
     */
    public String sourcePositionId;
    public String sourceDirectPath;
    public RadioButton hotButton;
    public RadioButton allButton;
    public RadioButton waitAnswerButton;

    public String[] tabTitles;

    public FirstPage2TabAdapter adapter;

    public List<AnswerListFragment> fragments = new ArrayList();

    /**
     * Used only as an argument when creating fragments.
     */
    public String sourceModule;

    /**
     * Set when a tab button is touched and cleared on each page change; wasTouched is set
     * the same way but not cleared here.
     */
    public boolean userTouching = false;

    public boolean wasTouched = false;
    /**
     * Assigned in initSearchBar; initListener dereferences it, so it must run after that method.
     */
    public ImageView backView = null;
    public TextView searchInputView = null;

    /**
     * Ends the pull-to-refresh animation; onRefreshReust schedules it one second after a refresh
     * event.
     */
    public class RefreshCompleteTask implements Runnable {
        public RefreshCompleteTask() {
        }

        @Override
        public void run() {
            NewBookHelpFirstPageActivity2.this.refreshLayout.refreshComplete();
        }
    }

    /**
     * Posts a FirstPageRefreshEvent, the same event a pull-to-refresh sends.
     */
    public class PostRefreshTask implements Runnable {
        public PostRefreshTask() {
        }

        @Override
        public void run() {
            BusProvider.getInstance().post(new FirstPageRefreshEvent());
        }
    }

    public class FirstPage2TabAdapter extends TabFragmentAdapter {
        public FirstPage2TabAdapter(FragmentManager fm) {
            super(fm);
            try {
                // Caps the pages at three; for example, two titles give count 2 and the third
                // radio button has no page.
                int count = Math.min(NewBookHelpFirstPageActivity2.this.tabTitles.length, 3);
                for (int i = 0; i < count; i++) {
                    NewBookHelpFirstPageActivity2.this.fragments.add(i, NewBookHelpFirstPageActivity2.this.getOrCreateFragment(i));
                }
                // Attach the tab fragments under their titles so they can be found again by tag
                FragmentTransaction ft = fm.beginTransaction();
                for (int i2 = 0; i2 < count; i2++) {
                    Fragment frg = (Fragment) NewBookHelpFirstPageActivity2.this.fragments.get(i2);
                    if (frg != null && !frg.isAdded()) {
                        ft.add(NewBookHelpFirstPageActivity2.this.viewPager.getId(), frg, NewBookHelpFirstPageActivity2.this.tabTitles[i2]);
                    }
                }
                if (!ft.isEmpty()) {
                    ft.commit();
                    fm.executePendingTransactions();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public String getTabTitle(int position) {
            return NewBookHelpFirstPageActivity2.this.tabTitles[position];
        }

        @Override
        public int getCount() {
            return NewBookHelpFirstPageActivity2.this.fragments != null ? NewBookHelpFirstPageActivity2.this.fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when the list is null; otherwise position must be below its size.
            if (NewBookHelpFirstPageActivity2.this.fragments != null) {
                return (Fragment) NewBookHelpFirstPageActivity2.this.fragments.get(position);
            }
            return null;
        }
    }

    public final void initListener() {
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NewBookHelpFirstPageActivity2.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.searchInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent searchIntent = new Intent(NewBookHelpFirstPageActivity2.this, (Class<?>) NewBookHelpSearchActivity.class);
                // Forwards where the user came from, so the search page receives the same source
                // extras.
                PostSourceHelper.putPositionAndPath(searchIntent, NewBookHelpFirstPageActivity2.this.sourcePositionId, NewBookHelpFirstPageActivity2.this.sourceDirectPath);
                NewBookHelpFirstPageActivity2.this.startActivity(searchIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.askQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent addIntent = new Intent(NewBookHelpFirstPageActivity2.this, (Class<?>) AddQuestionActivity.class);
                PostSourceHelper.putPositionAndPath(addIntent, NewBookHelpFirstPageActivity2.this.sourcePositionId, NewBookHelpFirstPageActivity2.this.sourceDirectPath);
                NewBookHelpFirstPageActivity2.this.startActivity(addIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void initSearchBar() {
        View bar = LayoutInflater.from(this).inflate(R.layout.newbookhelp_serach, null, false);
        this.backView = (ImageView) bar.findViewById(R.id.ab_back);
        this.searchInputView = (TextView) bar.findViewById(R.id.search_input_edit);
        this.searchInputLayout = (RelativeLayout) bar.findViewById(R.id.search_input_edit_layout);
        // The view with id search_cancel acts as the ask-question button.
        this.askQuestionView = (TextView) bar.findViewById(R.id.search_cancel);
        setCustomActionBar(bar);
    }

    public final void initView() {
        this.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
        this.stickHeaderLayout = (StickHeaderLayout) findViewById(R.id.shl_root);
        this.tabGroup = (RadioGroup) findViewById(R.id.bookhelp_tab);
        this.hotButton = (RadioButton) findViewById(R.id.rb_hot);
        this.allButton = (RadioButton) findViewById(R.id.rb_all);
        this.waitAnswerButton = (RadioButton) findViewById(R.id.rb_wait_answer);
        // Records that a tab button was touched; onTouch returns false, so the RadioButton still
        // handles the touch and checks itself.
        this.hotButton.setOnTouchListener(this);
        this.allButton.setOnTouchListener(this);
        this.waitAnswerButton.setOnTouchListener(this);
        this.viewPager = (NoScrollViewPager) findViewById(R.id.bookhelp_vp);
        // Must exist before the adapter is built below, because getOrCreateFragment hands it to
        // each new fragment.
        this.stickHeaderHelper = new StickHeaderHelper(this.stickHeaderLayout, this.viewPager);
        this.refreshLayout.setEnabledNextPtrAtOnce(true);
        this.refreshLayout.setLastUpdateTimeRelateObject(this);
        this.refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                BusProvider.getInstance().post(new FirstPageRefreshEvent());
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean canRefresh = false;
                // Refresh is allowed only when shouldStickHeader() is true and
                // RefreshScrollHandler.canDoRefresh also agrees; otherwise the pull is refused.
                if (NewBookHelpFirstPageActivity2.this.stickHeaderHelper.shouldStickHeader()) {
                    canRefresh = RefreshScrollHandler.canDoRefresh(frame, content, header);
                }
                return canRefresh;
            }
        });
        this.adapter = new FirstPage2TabAdapter(getSupportFragmentManager());
        // Keeps all three pages alive, so switching tabs does not destroy their lists.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(0);
        // Adds this activity as a listener, leaving any other page listeners in place.
        this.viewPager.addOnPageChangeListener(this);
        this.tabGroup.setOnCheckedChangeListener(this);
    }

    // Reuses the fragment already registered under the tab's title, otherwise creates a new one
    public final AnswerListFragment getOrCreateFragment(int i) {
        AnswerListFragment answerListF = null;
        // A failed lookup or cast is printed, and the code falls through to creating a new
        // fragment.
        try {
            answerListF = (AnswerListFragment) getSupportFragmentManager().findFragmentByTag(this.tabTitles[i]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (answerListF == null) {
            // Only page 0 gets true for the fourth argument; every new page gets the sticky header
            // helper, the token and the three source values.
            return AnswerListFragment.newInstance(this.stickHeaderHelper, this.token, i, i == 0, this.sourceModule, this.sourcePositionId, this.sourceDirectPath);
        }
        return answerListF;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with result code 1001 triggers a refresh, which is posted 1000 ms
        // later on this thread's Handler.
        if (requestCode == 101 && resultCode == 1001) {
            new Handler().postDelayed(new PostRefreshTask(), 1000L);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, so the activity is already finishing when HomeActivity
        // is started.
        super.onBackPressed();
        // The from_splash extra counts when it is the boolean true or the string "true"; either
        // form sends the user to HomeActivity.
        boolean isFromSplash = getIntent().getBooleanExtra("from_splash", false);
        if (!isFromSplash) {
            isFromSplash = TextUtils.equals("true", getIntent().getStringExtra("from_splash"));
        }
        if (isFromSplash) {
            startActivity(new Intent(this, (Class<?>) HomeActivity.class));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_hot) {
            // setCurrentItem triggers onPageSelected, which re-checks the same button; RadioGroup
            // ignores that, so the listeners do not loop.
            this.viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.rb_all) {
            this.viewPager.setCurrentItem(1);
        } else if (checkedId == R.id.rb_wait_answer) {
            this.viewPager.setCurrentItem(2);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @SubscribeEvent
    public void onCommunityIdEvent(CommunityIdEvent s) {
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null means the fragment manager restores no saved fragments, so
        // getOrCreateFragment creates fresh pages after recreation.
        super.onCreate((Bundle) null);
        setContentView(R.layout.activity_newbookhelp_first2);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        this.tabTitles = getResources().getStringArray(R.array.newbookhelp_tab);
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra may be missing, leaving its field null.
            this.sourceModule = intent.getStringExtra("extra_post_source_module");
            this.sourcePositionId = intent.getStringExtra("extra_post_source_position_id");
            this.sourceDirectPath = intent.getStringExtra("extra_post_source_direct_path");
        }
        // Must come before initView, since the token is baked into each fragment as the adapter
        // creates it.
        if (AccountManager.isLoggedIn()) {
            this.token = AccountManager.getAccount().getToken();
        }
        initSearchBar();
        initView();
        initListener();
        GeTuiIntentService.sendFeedbackFromActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both exposure stores are keyed by this activity's hashCode, so each is cleared under the
        // same key.
        ExposureTracker.getInstance().clearExposures(hashCode());
        ExposureCache.removeCachedExposures(hashCode());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Cleared on every page change, whether the change came from a swipe, a tab check or
        // setCurrentItem.
        this.userTouching = false;
        if (position == 0) {
            this.tabGroup.check(R.id.rb_hot);
        } else if (position == 1) {
            this.tabGroup.check(R.id.rb_all);
        } else if (position == 2) {
            this.tabGroup.check(R.id.rb_wait_answer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SubscribeEvent
    public void onPostQuestionSuccess(PostQuestionSuccessEvent s) {
        ViewPager vp = this.viewPager;
        if (vp != null) {
            // Switches to page 1, the rb_all tab; the null check covers events arriving before
            // initView.
            vp.setCurrentItem(1);
        }
    }

    @SubscribeEvent
    public void onRefreshReust(FirstPageRefreshEvent event) {
        // Any FirstPageRefreshEvent reaching this activity, including the one from onActivityResult,
        // closes the refresh header one second later.
        if (this.refreshLayout != null) {
            // Delays closing the header by 1000 ms, giving the pages time to reload.
            new Handler().postDelayed(new RefreshCompleteTask(), 1000L);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.userTouching = true;
        this.wasTouched = true;
        // Returning false lets the touch continue to the button, so this listener only records the
        // touch.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The two managers are told only when the window gains focus, not when it loses it.
        if (hasFocus) {
            FloatLayerManager.getInstance().onActivityResumed(this);
            EventBusManager.getInstance().onActivityResumed(this);
        }
    }
}
