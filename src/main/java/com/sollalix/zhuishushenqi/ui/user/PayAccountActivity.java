package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlefen.ApiManager;
import com.ixlefen.AsyncTaskBase;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

/**
 * The user's pay account, for the account of the "token" extra: the coin and voucher balances
 * (the voucher row opens the vouchers), and a row that opens the charge records.
 */
public class PayAccountActivity extends BaseActivity
{
  private TextView balanceView;
  private TextView voucherView;
  private String token;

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
    this.token = getIntent().getStringExtra("token");
    int padding = (int) (16 * getResources().getDisplayMetrics().density);
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setPadding(padding, padding, padding, padding);
    this.balanceView = new TextView(this);
    this.voucherView = new TextView(this);
    TextView recordsView = new TextView(this);
    recordsView.setPadding(0, padding, 0, 0);
    recordsView.setText("充值记录");
    recordsView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        startActivity(PayChargeActivity.createIntent(PayAccountActivity.this, PayAccountActivity.this.token, "充值记录"));
      }
    });
    this.voucherView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        startActivity(PayVoucherActivity.createIntent(PayAccountActivity.this, PayAccountActivity.this.token));
      }
    });
    content.addView(this.balanceView);
    content.addView(this.voucherView);
    content.addView(recordsView);
    setContentView(content);
    setupToolbar("我的账户");
    if (this.token != null) {
      new BalanceTask(this).start(this.token);
    }
  }

  private void showBalance(PayBalance balance)
  {
    this.balanceView.setText("书币: " + balance.getBalance());
    this.voucherView.setText("书券: " + balance.getVoucherBalance());
  }

  private class BalanceTask extends AsyncTaskBase<String, PayBalance>
  {
    BalanceTask(Activity activity)
    {
      super(activity);
    }

    @Override
    public PayBalance doTaskInBackground(String... params)
    {
      try {
        return ApiManager.getInstance().getApiService().getPayBalance(params[0], true);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }

    @Override
    public void doStuffWithResult(PayBalance result)
    {
      if (result != null && result.isOk()) {
        showBalance(result);
      }
    }
  }
}
