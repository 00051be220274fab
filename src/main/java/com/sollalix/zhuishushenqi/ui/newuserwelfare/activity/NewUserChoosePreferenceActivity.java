package com.sollalix.zhuishushenqi.ui.newuserwelfare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.AccountManager;
import com.ixlefen.AdStateHolder;
import com.ixlefen.ApiError;
import com.ixlefen.DiskCacheUtil;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.PreferenceTagAdapter;
import com.ixlefen.ResponseCallback;
import com.ixlefen.ToastUtil;
import com.ixlefen.UserAttributeRequest;
import com.sollalix.zhuishushenqi.model.LikeCate;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.model.RecommendUserPreference;
import com.sollalix.zhuishushenqi.model.UserPreferenceTagBean;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.zhuishushenqi.R;

import java.util.ArrayList;

/**
 * The screen where a new user picks the kinds of books they like: the categories recommended to
 * new users, under a picture of their gender, up to the answer's maxSelect of them. The choice is
 * kept as the new user's attribute (and sent for a signed-in user); then the home screen opens.
 */
public class NewUserChoosePreferenceActivity extends BaseActivity
{
  public RecyclerView recyclerView;
  public TextView enterView;
  public PreferenceTagAdapter adapter;
  public final ArrayList<UserPreferenceTagBean> tags = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_user_choose_preference);
    recyclerView = (RecyclerView) findViewById(R.id.recycler);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    // A gender's picture takes the whole row; its categories share rows three by three.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
    {
      @Override
      public int getSpanSize(int position)
      {
        return tags.get(position).getType() == 0 ? 3 : 1;
      }
    });
    recyclerView.setLayoutManager(layoutManager);
    enterView = (TextView) findViewById(R.id.tv_enter);
    enterView.setEnabled(false);
    enterView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        savePreference();
      }
    });
    NewUserWelfareManager.requestRecommendPreference(new ResponseCallback<RecommendUserPreference>()
    {
      @Override
      public void onSuccess(RecommendUserPreference preference)
      {
        if (preference == null || !preference.isOk() || preference.getData() == null)
        {
          ToastUtil.show("加载失败");
          return;
        }
        showTags(preference);
      }

      @Override
      public void onFailure(ApiError error)
      {
        ToastUtil.show("加载失败");
      }
    });
  }

  public void showTags(RecommendUserPreference preference)
  {
    for (RecommendUserPreference.DataBean data : preference.getData())
    {
      tags.add(new UserPreferenceTagBean(0, data.getGender()));
      for (RecommendUserPreference.DataBean.CatsBean cat : data.getCats())
      {
        tags.add(new UserPreferenceTagBean(1, data.getGender(), cat.getName(), cat.getMajorCate()));
      }
    }
    adapter = new PreferenceTagAdapter(this, tags, preference.getMaxSelect());
    adapter.setListener(new PreferenceTagAdapter.OnSelectionChangeListener()
    {
      @Override
      public void onSelectionChanged(ArrayList<UserPreferenceTagBean> selected)
      {
        enterView.setEnabled(!selected.isEmpty());
      }
    });
    recyclerView.setAdapter(adapter);
  }

  public void savePreference()
  {
    LikeCate likeCate = new LikeCate();
    likeCate.setMale(selectedCats("male"));
    likeCate.setFemale(selectedCats("female"));
    likeCate.setPicture(selectedCats("picture"));
    likeCate.setPress(selectedCats("press"));
    NewUserAttribute attribute = AdStateHolder.getInstance().getNewUserAttribute();
    if (attribute == null)
    {
      attribute = (NewUserAttribute) DiskCacheUtil.readFromFile("new_user_attribute");
    }
    if (attribute == null)
    {
      attribute = new NewUserAttribute();
    }
    attribute.setLikeCate(likeCate);
    attribute.setPostLikeCate(false);
    AdStateHolder.getInstance().setNewUserAttribute(attribute);
    DiskCacheUtil.writeToFile(attribute, "new_user_attribute");
    // A guest's choice is sent at sign-in (LoginResultHandler posts the unsent attributes).
    if (AccountManager.isLoggedIn() && AccountManager.getAccount().getUser() != null)
    {
      AccountManager.getAccount().getUser().setLikeCate(likeCate);
      UserPropertyHelper.getInstance().setLikeCate(likeCate);
      UserAttributeRequest.create(attribute, AccountManager.getToken()).postLikeCate();
    }
    startActivity(new Intent(this, HomeActivity.class));
    finish();
  }

  public String[] selectedCats(String gender)
  {
    ArrayList<String> cats = new ArrayList<>();
    for (UserPreferenceTagBean tag : adapter.getSelectedTags())
    {
      if (gender.equals(tag.getGender()))
      {
        cats.add(tag.getMajorCate());
      }
    }
    return cats.toArray(new String[0]);
  }
}
