/*
 * A floating action menu with a main button and two secondary buttons, for posting a topic and for
 * posting a vote. When an account exists, tapping the main button expands or collapses the menu
 * with animations; the article button's alpha serves as the open state. Without an account, it
 * opens login instead. A secondary button collapses the menu and then opens its posting screen,
 * passing the block set through setBlock. addTo and the chained setters let a caller create,
 * attach and configure the view in one expression.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.post.AddTopicActivity;
import com.sollalix.zhuishushenqi.ui.post.AddVoteActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

/**
 * 浮动菜单：发帖、发投票
 */
public class ReportView extends FrameLayout implements View.OnClickListener {

    /**
     * Default value of leval until setLeval is called.
     */
    public static final int NORMAL_STATE = -1;
    private static final int DURTIME = 150;
    /**
     * An 18dp step converted to pixels once, when the class loads; the tweet button moves one step
     * and the article button two.
     */
    private static final int TRANS_Y = DensityUtil2.dpToPx(18f);
    private String mBlock;
    private int leval = NORMAL_STATE;
    private Context mContext;

    private FloatingActionButton mFloatingActionButton;
    private Button mFabArtics;
    private Button mFabTweet;

    public ReportView(Context context) {
        super(context);
        init(context);
    }

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Creates the view with the parent's context and attaches it as wrap-content, for example
     * ReportView.addTo(parent).setBlock(block).
     */
    public static ReportView addTo(ViewGroup parent) {
        ReportView reportView = new ReportView(parent.getContext());
        parent.addView(reportView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return reportView;
    }

    public ReportView setBlock(String block) {
        mBlock = block;
        return this;
    }

    public ReportView setLeval(int leval) {
        this.leval = leval;
        return this;
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_new_float_menu, this);
        mFloatingActionButton = findViewById(R.id.fab_view);
        mFabArtics = findViewById(R.id.fab_article);
        mFabTweet = findViewById(R.id.fab_tweet);

        mFloatingActionButton.setOnClickListener(this);
        mFabTweet.setOnClickListener(this);
        mFabArtics.setOnClickListener(this);
    }

    /**
     * Both buttons fade out and slide back down while the main button rotates back to 0°. The
     * article button starts 100 ms later, so its fade ends at about 250 ms; the 300 ms hide
     * therefore runs after both fades have finished.
     */
    private void collspanMenu() {
        mFabTweet.animate().alpha(0).translationY(TRANS_Y).setDuration(DURTIME).setInterpolator(new DecelerateInterpolator()).start();
        mFabArtics.animate().alpha(0).translationY(TRANS_Y * 2).setDuration(DURTIME).setInterpolator(new DecelerateInterpolator()).setStartDelay(100).start();
        mFloatingActionButton.animate().rotation(0).setDuration(DURTIME).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        mFabTweet.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFabTweet.setVisibility(GONE);
                mFabArtics.setVisibility(GONE);
            }
        }, 300);
    }

    private void expandMenu() {
        // Visibility is set before animating so the fade-in can be seen; the tweet button rises
        // one step after a 35 ms delay, the article button rises two, and the main button turns
        // 135°.
        mFabTweet.setVisibility(VISIBLE);
        mFabArtics.setVisibility(VISIBLE);
        mFabTweet.animate().alpha(1).translationY(-TRANS_Y).setDuration(DURTIME).setInterpolator(new DecelerateInterpolator()).setStartDelay(35).start();
        mFabArtics.animate().alpha(1).translationY(-TRANS_Y * 2).setDuration(DURTIME).setInterpolator(new DecelerateInterpolator()).start();
        mFloatingActionButton.animate().rotation(135).setDuration(DURTIME).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fab_view) {
            if (AccountManager.getAccount() == null) {
                mContext.startActivity(ZssqLoginActivity.createIntent(mContext));
            } else if (mFabArtics.getAlpha() > 0) {
                collspanMenu();
            } else {
                expandMenu();
            }
        } else if (id == R.id.fab_tweet) {
            // Collapses the menu first, so it closes while the posting screen starts.
            collspanMenu();
            postTopic();
        } else if (id == R.id.fab_article) {
            collspanMenu();
            postVote();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tourists are sent to login, and users without a bound phone get the binding dialog; only
     * then does the topic screen open with mBlock as its mode.
     */
    private void postTopic() {
        //未登录,先去登录
        if (AccountUtils.isTourist()) {
            AccountUtils.startLoginActivity(mContext);
            return;
        }

        //未绑定手机
        if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(mContext);
            return;
        }

        Intent intent = new Intent(mContext, AddTopicActivity.class);
        intent.putExtra("add_post_mode", mBlock);
        mContext.startActivity(intent);
    }

    /**
     * Opens the same vote screen with add_post_category set to true and the current block as its
     * mode.
     */
    private void postVote() {
        Intent intent = new Intent(mContext, AddVoteActivity.class);
        intent.putExtra("add_post_category", true);
        intent.putExtra("add_post_mode", mBlock);
        mContext.startActivity(intent);
    }
}
