package com.sollalix.zhuishushenqi.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;

/**
 * Asks the user to log in, in a dialog over the current screen: the "message" extra says why.
 * Confirming opens the login screen.
 */
public class ZsDialogActivity extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    MyAlertDialog dialog = new MyAlertDialog(this);
    dialog.setOnDismissListener(d -> finish());
    dialog.show();
    String message = getIntent().getStringExtra("message");
    if (message != null) {
      dialog.setDetail(message);
    }
    dialog.setOnDialogListener(new MyAlertDialog.OnDialogListener()
    {
      @Override
      public void onConfirm()
      {
        startActivity(new Intent(ZsDialogActivity.this, ZssqLoginActivity.class));
      }
    });
  }
}
