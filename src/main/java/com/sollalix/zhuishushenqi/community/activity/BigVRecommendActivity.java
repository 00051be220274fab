package com.sollalix.zhuishushenqi.community.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BigVRecommendAdapter;
import com.ixlefen.BigVRecommendPresenter;
import com.ixlefen.RecommendView;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModels;
import com.zhuishushenqi.R;

import java.util.ArrayList;

/**
 * The recommended well-known users to follow: one page of them, each with a follow button.
 */
public class BigVRecommendActivity extends BaseActivity<BigVRecommendPresenter> implements RecommendView
{
  public RecyclerView recyclerView;
  public BigVRecommendAdapter adapter;

  @Override
  public int getLayout()
  {
    return R.layout.activity_big_v_recommend;
  }

  @Override
  public void initInject()
  {
    AppComponentHolder.getInstance().getLtService().inject(this);
  }

  @Override
  public void initToolbar(ToolbarBuilder toolbarBuilder)
  {
    toolbarBuilder.getToolBar().setButtons("", "", R.drawable.bookdetails_icon_back_24_24, 0);
    toolbarBuilder.getToolBar().setTitle("推荐关注");
  }

  @Override
  public void initEventAndData()
  {
    recyclerView = (RecyclerView) findViewById(R.id.recycler);
    adapter = new BigVRecommendAdapter(this, this, new ArrayList<>());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    adapter.loading = true;
    mPresenter.loadRecommend(AccountManager.getToken(), 0, 20);
  }

  @Override
  public void getRecommendCallBack(BigVRecommendModels models)
  {
    adapter.loading = false;
    if (models == null || models.getUsers() == null)
    {
      ToastUtil.show("加载失败");
    }
    else
    {
      adapter.appendModels(models.getUsers());
    }
    adapter.setFooterVisible(false);
  }
}
