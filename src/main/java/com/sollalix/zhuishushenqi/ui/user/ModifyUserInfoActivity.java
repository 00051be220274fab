package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The screen for changing the user's nickname, avatar and gender; "last_modify_time" is when the nickname last changed (-1 unknown).
 */
public class ModifyUserInfoActivity extends BaseActivity
{
  public static Intent createIntent(Context context, long lastModifyTime)
  {
    Intent intent = new Intent(context, ModifyUserInfoActivity.class);
    intent.putExtra("last_modify_time", lastModifyTime);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    setContentView(content);
  }
}
