package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The user's pay account: balance and records, for the account of the "token" extra.
 */
public class PayAccountActivity extends BaseActivity
{
  public static Intent createIntent(Context context, String token)
  {
    Intent intent = new Intent(context, PayAccountActivity.class);
    intent.putExtra("token", token);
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
