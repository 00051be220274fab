/*
 * Shows the message home screen: three count badges that open the like, comment and follow detail
 * lists, with recent messages in a RecyclerView below them. initEventAndData only builds the views
 * and shows a loading state. The data comes from onResume, which calls loadHomePage each time the
 * screen returns, so counts cleared in a detail screen are up to date. The presenter answers
 * through showHomePage, or through showEmptyState, which simply loads again. A toolbar action asks
 * for confirmation and then clears all unread counts.
 */
package com.sollalix.zhuishushenqi.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.message.HomePageModel;
import com.ixlefen.LoginRequiredEvent;
import com.ixlefen.ForumRefreshEvent;
import com.ixlefen.EventBus;
import com.ixlefen.MessageAdapter;
import com.ixlefen.HomeView;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponent;
import com.ixlefen.MessagePresenter;
import com.ixlefen.AccountManager;
import com.ixlefen.Subscribe;
import com.ixlefen.ConfirmDialog;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements HomeView, View.OnClickListener, LoadingView.OnClickRealodListener {
    /**
     * The adapter is built over this list. showHomePage therefore clears and refills it in place,
     * then notifies the adapter.
     */
    public List<HomePageModel.Data.MessageData> messages = new ArrayList<>();
    public TextView likeCountView;
    public TextView commentCountView;
    public TextView followCountView;
    public MessageAdapter adapter;
    public LoadingView loadingView;

    public void setBarColor(){
        if(AccountManager.isNightTheme()){
            return;
        }
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    }

    @Override
    public int getLayout() {
        return R.layout.message_home_layout;
    }

    @Override
    public void initEventAndData() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        likeCountView = (TextView) findViewById(R.id.tx_view1);
        // The count views share this listener, but their ids match no case in onClick, so taps on
        // them are only tracked.
        likeCountView.setOnClickListener(this);
        commentCountView = (TextView) findViewById(R.id.tx_view2);
        commentCountView.setOnClickListener(this);
        followCountView = (TextView) findViewById(R.id.tx_view3);
        followCountView.setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        // Starts in the loading state until the first showHomePage.
        loadingView = LoadingView.addTo((FrameLayout) findViewById(R.id.fl_root), this).setErrorStyle0();
        loadingView.showLoading(true);
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getLtService().injectMessageActivity(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarContainer) {
        setBarColor();
        toolbarContainer.getToolBar().setTitle("我的消息");


        toolbarContainer.setButtons("", "", R.drawable.ab_back3, R.drawable.message_clear_icon);
        toolbarContainer.getToolBar().setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                new ConfirmDialog(MessageActivity.this, "", "确定清除消息的所有未读么？", "确定", "取消", new ConfirmDialog.ConfirmListener(){

                    @Override
                    public void onPositiveClick() {
                        // Only the positive button acts. Cancel just closes the dialog.
                        mPresenter.clearUnread();
                    }
                }, new ConfirmDialog.CancelListener() {

                    @Override
                    public void onNegativeClick() {

                    }
                }).build().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showHomePage(HomePageModel homePageModel) {
        // A null model means the load failed, so a retry view is shown.
        if (homePageModel == null) {
            loadingView.showRetry();
            return;
        }

        // The nested fields home, top and list are read without null checks. Any exception is
        // printed, and the views keep whatever they had already been given.
        try {
            loadingView.showLoading(false);
            likeCountView.setText(homePageModel.home.top.like);
            commentCountView.setText(homePageModel.home.top.comment);
            followCountView.setText(homePageModel.home.top.follow);
            messages.clear();
            messages.addAll(homePageModel.home.list);
            // The adapter's list was filled in place, so a notify is enough and no new adapter is
            // needed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyState() {
        // The presenter's empty state leads to a fresh load, not an empty view.
        mPresenter.loadHomePage();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Each row opens MesDetailActivity with a "group" key that decides which list and
            // empty state it shows, plus a toolbar title.
            case R.id.rl_1:
                intent = new Intent(this, MesDetailActivity.class);
                intent.putExtra("group", "like");
                intent.putExtra("title", "收到的赞与收藏");
                startActivity(intent);
                break;
            case R.id.rl_2:
                intent = new Intent(this, MesDetailActivity.class);
                intent.putExtra("group", "comment");
                intent.putExtra("title", "评论");
                startActivity(intent);
                break;
            case R.id.rl_3:
                intent = new Intent(this, MesDetailActivity.class);
                intent.putExtra("group", "follow");
                intent.putExtra("title", "新增关注");
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe
    public void finishEvent(ForumRefreshEvent event) {
        // Any ForumRefreshEvent closes this screen.
        finish();
    }

    @Override
    public void onClickReaload() {
        mPresenter.loadHomePage();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing this screen always posts a LoginRequiredEvent on the event bus.
        EventBus.getStore().post(new LoginRequiredEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, including the first, which replaces the loading state set in
        // initEventAndData.
        mPresenter.loadHomePage();
    }
}
