/*
 * Screen shown once a monthly subscription has been opened. onCreate reads the month, voucher
 * count, price and origin from the launching intent and fills in the voucher text. It then starts
 * FetchBalanceTask with the account token; that task caches the monthly status and balances in
 * shared preferences and posts a refresh event carrying the origin. It also sets a shared ad-state
 * flag, which a delayed runnable clears five minutes later, and the button leaves for the VIP
 * zone.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.ixlefen.AccountManager;
import com.ixlefen.AdStateHolder;
import com.ixlefen.AppConfig2;
import com.ixlefen.AppConfig3;
import com.ixlefen.BusProvider;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.MonthlyBookRefreshEvent;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

import java.io.IOException;

public class OPenMonthlySuccessActivity extends BaseActivity {

	public TextView sendVoucherText;
	public Button searchBookButton;
	public TextView voucherPriceText;
	public int month;
	public String voucher;
	public String price;
	public String wherefrom;

	/**
	 * The empty handler exists only so postDelayed runs its runnable on the main thread.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}

	};

	public static String getWherefrom(OPenMonthlySuccessActivity activity) {
		return activity.wherefrom;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.month_buy_success_layout);
		StatusBarUtil.setStatusBarColor(this,
				getResources().getColor(R.color.bg_white_FF), true);
		setActionBarTitle("开通成功");
		Intent intent = getIntent();
		month = intent.getIntExtra("month", 0);
		// The voucher arrives as an int and is turned into text here; a missing extra gives "0".
		voucher = intent.getIntExtra("voucher", 0) + "";
		price = intent.getStringExtra("price");
		wherefrom = intent.getStringExtra("wherefrom");
		// The token passed here becomes params[0] in doTaskInBackground. The result is handled
		// asynchronously in doStuffWithResult, so the views are set up without waiting for it.
		new FetchBalanceTask(this).start(new String[] {
				AccountManager.getInstance().getToken() });
		initView();
		AdStateHolder.monthlyOpened = true;
		FeatureSwitch.setFlag(AppConfig2.MONTHLY_FLAG_KEY, false);
		// Clear the flag again after five minutes
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				AdStateHolder.monthlyOpened = false;
			}
		}, 300000L);
	}

	public final void initView() {
		sendVoucherText = (TextView) findViewById(R.id.tv_month_suc_send_vour);
		searchBookButton = (Button) findViewById(R.id.month_suc_search_book_btn);
		voucherPriceText = (TextView) findViewById(R.id.tv_month_suc_vour_price);
		sendVoucherText.setText(voucher + "追书券");
		voucherPriceText.setText("(" + "价值" + price + "元)");
		searchBookButton.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intentVIP = IntentFactory.createIntent(
						OPenMonthlySuccessActivity.this, "VIP专区",
						AppConfig3.VIP_ZONE_URL);
				startActivity(intentVIP);
				// Finishing after starting the VIP page means Back skips this success screen.
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public class FetchBalanceTask extends AsyncTaskBase<String, PayBalance> {
		public FetchBalanceTask(Activity activity) {
			super(activity);
		}

		@Override
		public void doStuffWithResult(PayBalance result) {
			// A null result comes from an IOException in the fetch and leaves the cached values
			// untouched.
			if (result != null) {
				if (result.isOk()) {
					SharedPreferencesUtil.putBoolean(OPenMonthlySuccessActivity.this,
							"user_account_monthly", result.isMonthly());
					SharedPreferencesUtil.putLong(OPenMonthlySuccessActivity.this,
							"user_account_monthly_time", result.getMonthly());
					SharedPreferencesUtil.putFloat(OPenMonthlySuccessActivity.this,
							"user_corn_balance",
							result.getBalance());
					SharedPreferencesUtil.putFloat(OPenMonthlySuccessActivity.this,
							"user_voucher_balance",
							result.getVoucherBalance());
					// The origin is sent with the event so that subscribers can tell which entry
					// point opened the subscription.
					BusProvider.getInstance().post(new MonthlyBookRefreshEvent(getWherefrom(OPenMonthlySuccessActivity.this)));
				} else if ("TOKEN_INVALID".equals(result.getCode())) {
					AccountManager.onTokenInvalid(OPenMonthlySuccessActivity.this);
				}
			}
		}

		@Override
		public PayBalance doTaskInBackground(String... params) {
			try {
				return apiProvider.getApi().getPayBalance(params[0], true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
