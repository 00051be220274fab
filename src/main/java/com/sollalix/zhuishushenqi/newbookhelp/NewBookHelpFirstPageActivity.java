/*
 * Shows a tabbed screen of two or three NewBookHelpFragment pages in a ViewPager, with header text
 * filled in from a background request. onCreate must load tabTitles and token before initView,
 * because building FirstPageTabAdapter calls getOrCreateFragment, which reads both. The adapter
 * constructor fills the shared fragments list and attaches each page to the fragment manager,
 * tagged with its title. Checking a radio button moves the pager, and selecting a page checks the
 * matching button. LoadInfoTask fills the intro and counts when the response is ok, and a
 * posted-question event jumps to page 1.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.NewBookHelpFirstBean;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BookApiProvider;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.PostQuestionSuccessEvent;
import com.ixlefen.ExposureTracker;
import com.ixlefen.NewBookHelpFragment;
import com.ixlefen.SubscribeEvent;
import com.ixlefen.TabFragmentAdapter;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewBookHelpFirstPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    public RelativeLayout searchInputLayout;
    public TextView searchInputView;
    public TextView askQuestionView;
    public TextView answerCountView;
    public TextView introView;
    public TextView questionCountView;
    public RadioGroup tabGroup;
    public ViewPager viewPager;
    /**
     * Stays null when no user is logged in; each newly created fragment receives it.
     */
    public String token;

    /**
     * Loaded from the newbookhelp_tab string array; a title's index is its page index, and the
     * title is also that page's fragment tag.
     */
    public String[] tabTitles;
    public FirstPageTabAdapter adapter;

    /**
     * Filled only by FirstPageTabAdapter's constructor, where list position equals page index;
     * getCount and getItem read it.
     */
    public List<NewBookHelpFragment> fragments = new ArrayList();

    public ImageView backView;

    public class FirstPageTabAdapter extends TabFragmentAdapter {
        public FirstPageTabAdapter(FragmentManager fm) {
            super(fm);
            // Pages 0 and 1 are added unconditionally, so tabTitles needs at least two entries. A
            // third page is added only when there are three or more titles; any further titles are
            // ignored.
            NewBookHelpFirstPageActivity.this.fragments.add(0, NewBookHelpFirstPageActivity.this.getOrCreateFragment(0));
            NewBookHelpFirstPageActivity.this.fragments.add(1, NewBookHelpFirstPageActivity.this.getOrCreateFragment(1));
            if (NewBookHelpFirstPageActivity.this.tabTitles.length >= 3) {
                NewBookHelpFirstPageActivity.this.fragments.add(2, NewBookHelpFirstPageActivity.this.getOrCreateFragment(2));
            }
            // Attach the tab fragments under their titles so they can be found again by tag
            FragmentTransaction ft = fm.beginTransaction();
            int count = NewBookHelpFirstPageActivity.this.fragments.size();
            for (int i = 0; i < count; i++) {
                Fragment frg = (Fragment) NewBookHelpFirstPageActivity.this.fragments.get(i);
                // A fragment found by tag is already added, so it is skipped here and never added
                // twice.
                if (frg != null && !frg.isAdded()) {
                    ft.add(NewBookHelpFirstPageActivity.this.viewPager.getId(), frg, NewBookHelpFirstPageActivity.this.tabTitles[i]);
                }
            }
            if (!ft.isEmpty()) {
                ft.commit();
                // Runs the commit at once, so the fragments are attached before initView sets this
                // adapter on the ViewPager.
                fm.executePendingTransactions();
            }
        }

        @Override
        public String getTabTitle(int position) {
            return NewBookHelpFirstPageActivity.this.tabTitles[position];
        }

        @Override
        public int getCount() {
            return NewBookHelpFirstPageActivity.this.fragments != null ? NewBookHelpFirstPageActivity.this.fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) NewBookHelpFirstPageActivity.this.fragments.get(position);
        }
    }

    public class LoadInfoTask extends BaseAsyncTask<String, Void, NewBookHelpFirstBean> {
        @Override
        public NewBookHelpFirstBean doInBackground(String... params) {
            NewBookHelpFirstBean dt;
            try {
                // An IOException becomes a null result, which onPostExecute treats the same as a
                // response that is not ok.
                dt = BookApiProvider.getInstance().getApi().getBookAidInfo();
            } catch (IOException e) {
                e.printStackTrace();
                dt = null;
            }
            return dt;
        }

        public LoadInfoTask() {
        }

        @Override
        public void onPostExecute(NewBookHelpFirstBean dt) {
            super.onPostExecute(dt);
            // On a failed or not-ok response the header views keep whatever the layout shows.
            if (dt == null || !dt.isOk()) {
                return;
            }
            String desc = dt.getInfo().getIntro();
            int q = dt.getInfo().getQuestionCount();
            int answerCount = dt.getInfo().getAnswerCount();
            NewBookHelpFirstPageActivity.this.introView.setText(desc);
            // The compact count is followed by the label 提问 (questions); the next line does the
            // same with 回答 (answers).
            NewBookHelpFirstPageActivity.this.questionCountView.setText(ContentTypeUtils.formatCompact(q) + "提问");
            NewBookHelpFirstPageActivity.this.answerCountView.setText(ContentTypeUtils.formatCompact(answerCount) + "回答");
        }
    }

    /**
     * Uses the views found by initSearchBar, so it must run after that method.
     */
    public final void initListener() {
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NewBookHelpFirstPageActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.searchInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent searchIntent = new Intent(NewBookHelpFirstPageActivity.this, (Class<?>) NewBookHelpSearchActivity.class);
                NewBookHelpFirstPageActivity.this.startActivity(searchIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.askQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent addIntent = new Intent(NewBookHelpFirstPageActivity.this, (Class<?>) AddQuestionActivity.class);
                NewBookHelpFirstPageActivity.this.startActivity(addIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void initSearchBar() {
        View bar = LayoutInflater.from(this).inflate(R.layout.newbookhelp_serach, null, false);
        this.backView = (ImageView) bar.findViewById(R.id.ab_back);
        this.searchInputView = (TextView) bar.findViewById(R.id.search_input_edit);
        this.searchInputLayout = (RelativeLayout) bar.findViewById(R.id.search_input_edit_layout);
        // The view with id search_cancel serves as the ask-question button.
        this.askQuestionView = (TextView) bar.findViewById(R.id.search_cancel);
        setCustomActionBar(bar);
    }

    /**
     * Requires tabTitles and token to be set already, because creating the adapter builds the
     * fragments from them.
     */
    public final void initView() {
        this.introView = (TextView) findViewById(R.id.short_intro);
        this.questionCountView = (TextView) findViewById(R.id.question_count);
        this.answerCountView = (TextView) findViewById(R.id.answer_count);
        this.tabGroup = (RadioGroup) findViewById(R.id.bookhelp_tab);
        this.viewPager = (ViewPager) findViewById(R.id.bookhelp_vp);
        this.adapter = new FirstPageTabAdapter(getSupportFragmentManager());
        // A limit of 3 keeps every page alive while the user switches tabs.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOnPageChangeListener(this);
        this.tabGroup.setOnCheckedChangeListener(this);
    }

    public final void loadData() {
        new LoadInfoTask().start(new String[0]);
    }

    // Reuses the fragment already registered under the tab's title, otherwise creates a new one
    public final NewBookHelpFragment getOrCreateFragment(int i) {
        // i must be below tabTitles.length. A fragment found here was registered earlier under the
        // same title.
        NewBookHelpFragment newBookHelpFragment = (NewBookHelpFragment) getSupportFragmentManager().findFragmentByTag(this.tabTitles[i]);
        if (newBookHelpFragment == null) {
            // The new fragment gets the token and its page index; the adapter constructor adds it
            // to the fragment manager.
            return NewBookHelpFragment.newInstance(this.token, i);
        }
        return newBookHelpFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_hot) {
            // setCurrentItem fires onPageSelected, which checks this same button again. RadioGroup
            // ignores a check of the button already checked, so the two listeners do not loop.
            this.viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.rb_all) {
            this.viewPager.setCurrentItem(1);
        } else if (checkedId == R.id.rb_wait_answer) {
            this.viewPager.setCurrentItem(2);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbookhelp_first);
        // Must precede initView, because the adapter and fragment tags index this array.
        this.tabTitles = getResources().getStringArray(R.array.newbookhelp_tab);
        if (AccountManager.isLoggedIn()) {
            this.token = AccountManager.getAccount().getToken();
        }
        // Order matters: the search bar views must exist before initListener, and initView needs
        // tabTitles and token.
        initSearchBar();
        initView();
        loadData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the exposure records kept under this activity's hashCode.
        ExposureTracker.getInstance().clearExposures(hashCode());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onCheckedChanged; positions above 2 leave the radio group unchanged.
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
        ViewPager viewPager = this.viewPager;
        // The event can arrive before initView has set viewPager, hence the null check; page 1 is
        // the rb_all tab.
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }
}
