package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.logout.UserSafeActivity;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginState;
import com.sollalix.zhuishushenqi.about.privacy.PrivacyPermissionActivity;

/**
 * The app settings: account safety, privacy, and signing out (shown only when signed in).
 */
public class SettingsActivity extends BaseActivity
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setupToolbar("设置");
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    addRow(content, "账号安全", v -> startActivity(new Intent(this, UserSafeActivity.class)));
    addRow(content, "隐私设置", v -> PrivacyPermissionActivity.startActivity(this));
    if (AccountManager.isLoggedIn())
    {
      addRow(content, "退出登录", v -> {
        LoginState.clearUserSession(this);
        finish();
      });
    }
    setContentView(content);
  }

  private void addRow(LinearLayout content, String text, View.OnClickListener listener)
  {
    TextView row = new TextView(this);
    row.setText(text);
    row.setPadding(48, 40, 48, 40);
    row.setOnClickListener(listener);
    content.addView(row);
  }
}
