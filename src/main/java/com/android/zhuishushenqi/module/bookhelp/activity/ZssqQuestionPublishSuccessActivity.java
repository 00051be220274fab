package com.android.zhuishushenqi.module.bookhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.bookhelp.adapter.ZssqQuestionPublishSuccessAdapter;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookHelpQuestionPresenter;
import com.ixlefen.QuestionDetailView;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.sollalix.zhuishushenqi.model.bookhelp.InvitedBigGodBeans;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown after a question is published: loads the question and lists the users invited to answer
 * it, each with a follow button.
 */
public class ZssqQuestionPublishSuccessActivity extends BaseActivity<BookHelpQuestionPresenter> implements QuestionDetailView {
    public String questionId;
    public RecyclerView recyclerView;
    public ZssqQuestionPublishSuccessAdapter adapter;

    public static Intent createIntent(Context context, String questionId) {
        Intent intent = new Intent(context, ZssqQuestionPublishSuccessActivity.class);
        intent.putExtra("questionId", questionId);
        return intent;
    }

    @Override
    public void initIntentData() {
        questionId = getIntent().getStringExtra("questionId");
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarBuilder) {
        toolbarBuilder.getToolBar().setTitle("发布成功");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_question_publish_success;
    }

    @Override
    public void initEventAndData() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZssqQuestionPublishSuccessAdapter(new ArrayList<InvitedBigGodBeans.InvitedBigGod>(), this);
        recyclerView.setAdapter(adapter);
        mPresenter.loadQuestionDetail(questionId, "");
    }

    @Override
    public void showQuestionDetail(QuestionDetailBean.QuestionBean bean) {
    }

    @Override
    public void showInvitedBigGods(List<InvitedBigGodBeans.InvitedBigGod> invitedBigGods) {
        adapter.setNewData(invitedBigGods);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorView() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }
}
