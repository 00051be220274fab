/*
 * Shows the signed-in account's charge orders as a paged list, ten per request, grouped under
 * period headers, and refreshes the locally stored balance. onCreate reads the intent extras, sets
 * up the empty view and the list, then calls loadData. Each LoadOrdersTask result is appended to
 * orders, and groupOrdersByPeriod rebuilds displayOrders with header marker rows that
 * PayRecordAdapter renders. Reaching the last row starts the next page while the previous page was
 * full. UpdateBalanceTask copies the balance response into shared preferences, on create when
 * opened with isFromPage and again on destroy.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PayChargeRecord;
import com.sollalix.zhuishushenqi.ui.BaseLoadingActivity;
import com.sollalix.zhuishushenqi.widget.ScrollLoadListView;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiManager;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.IntentBuilder;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PayChargeActivity extends BaseLoadingActivity {

	/**
	 * Holds only fetched orders, never header markers, so its size is the offset of the next page
	 * request.
	 */
	public List<PayChargeRecord.Order> orders = new ArrayList<PayChargeRecord.Order>();
	/**
	 * orders plus inserted header markers; cleared and rebuilt from orders after every non-empty
	 * page.
	 */
	public List<PayChargeRecord.Order> displayOrders = new ArrayList<PayChargeRecord.Order>();

	public ScrollLoadListView listView;
	public PayRecordAdapter adapter;
	public String token;
	public boolean fromPage;
	public LoadOrdersTask loadTask;
	public View loadingFooter;
	public final String timeFlagType = "time_flag";
	
	/**
	 * The token and title are read back in onCreate under the same keys; isFromPage is not set
	 * here, so intents built this way leave fromPage false.
	 */
	public static Intent createIntent(Context context, String token, String title) {
		return new IntentBuilder().setTarget(context, PayChargeActivity.class)
				.withString("token_key", token)
				.withString(STR_TITLE_KEY, title)
				.build();
	}


	private static final String STR_TITLE_KEY = "title_key";

	@Override
	public void loadData() {
		// The offset is taken from orders.size() when the task runs, so the first call asks for
		// records from 0.
		showLoadingView();
		loadTask = new LoadOrdersTask(this);
		loadTask.start(new String[] { token });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflateContent(R.layout.scroll_listview);
		
		TextView txtEmpty = (TextView) findViewById(R.id.common_list_empty);
		txtEmpty.setGravity(Gravity.CENTER_HORIZONTAL);
		txtEmpty.setText("您还没有充值记录");
		txtEmpty.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.pay_account_empty), null, null);
		txtEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_size_15) / 3);
		txtEmpty.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.dp_24));
		
		fromPage = getIntent().getBooleanExtra("isFromPage", false);
		setTitleText(getIntent().getStringExtra(STR_TITLE_KEY));
		token = getIntent().getStringExtra("token_key");

		// The balance refresh sends the current account's token, not the token extra used for the
		// order list.
		if (fromPage) {
			new UpdateBalanceTask(this, "正在更新资产信息...").start(new String[] { AccountManager.getAccount().getToken() });
		}
		
		// init must run before loadData, because onPostExecute uses listView, adapter and
		// loadingFooter.
		init();
		loadData();
	}
	
	public final void init() {
		loadingFooter = LayoutInflater.from(this).inflate(R.layout.loading_item, null);
		// Stays hidden until lastItemListener shows it while a further page loads.
		loadingFooter.setVisibility(View.GONE);

		try {
			listView = (ScrollLoadListView) findViewById(R.id.content_scroll_list);
			listView.addFooterView(loadingFooter);
			listView.setDividerHeight(0);
			// The adapter starts on orders and is switched to displayOrders by the first non-empty
			// page.
			adapter = new PayRecordAdapter(orders);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ScrollLoadListView.OnLastItemListener lastItemListener = new ScrollLoadListView.OnLastItemListener() {
		@Override
		public void onLastItem() {
			// Starts a page only when no task exists or the last one has finished, so scrolling
			// cannot fire overlapping requests with the same offset.
			if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
				loadingFooter.setVisibility(View.VISIBLE);
				loadTask = new LoadOrdersTask(PayChargeActivity.this);
				loadTask.start(new String[] { token });
			}
		}
	};

	public class LoadOrdersTask extends BaseAsyncTask<String, Void, PayChargeRecord> {

		public LoadOrdersTask(Context context) {
			this.context = context;
		}

		@Override
		public PayChargeRecord doInBackground(String... params) {

			try {
				// Asks for 10 records starting at the count already held; after two full pages
				// orders.size() is 20, so the third request starts at 20.
				return ApiManager.getInstance().getApiService().getChargeRecords(params[0], orders.size(), 10);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(PayChargeRecord result) {
			super.onPostExecute(result);
			
			loadingFooter.setVisibility(View.GONE);
			
			// A null, not-ok or order-less response leaves this empty list, so a failed request
			// takes the empty-page branch below, which shows the empty view only if nothing has
			// been loaded yet.
			List<PayChargeRecord.Order> datas =  new ArrayList<PayChargeRecord.Order>();
			if (result != null && result.isOk() && result.getOrders() != null) {
				datas = Arrays.asList(result.getOrders());
			}
			if (datas != null) {
				int currLen = datas.size();
				if (currLen > 0) {
					showContentView();
					
					// Arrays.asList only wraps the response array; addAll copies its elements into
					// orders.
					orders.addAll(datas);
					groupOrdersByPeriod();
					adapter.setOrders(displayOrders);
					adapter.notifyDataSetChanged();
					
					// A short page is treated as the last one: with 7 results paging stops and the
					// footer is removed, while a full page of 10 re-arms the listener.
					if (currLen < 10) {
						listView.setOnLastItemListener(null);
						listView.removeFooterView(loadingFooter);
					} else {
						listView.setOnLastItemListener(lastItemListener);
					}
				} else {
					if (orders.size() == 0) {
						showEmptyView();
					}
				}
			} else {
				showErrorView();
			}
		}
	}
	
	/**
	 * Walks displayOrders once, one period after another from newest to oldest, each call
	 * continuing at the index where the previous one stopped, so it relies on orders arriving
	 * newest first. The ranges are day offsets back from now: 6 to 0, 29 to 7, 179 to 30, 364 to
	 * 180, and 365 back to the epoch.
	 */
	public final void groupOrdersByPeriod() {
		if (orders == null || orders.size() == 0) {
			return;
		}
		displayOrders.clear();
		displayOrders.addAll(orders);
		Date now = new Date();
		
		int index = 0;
		
		// The long cast keeps the millisecond products from overflowing int; 364 days is
		// 31,449,600,000 ms.
		index = insertPeriodHeader(index, "一周内", new Date(now.getTime() - (long)6*24*3600*1000), now);
		index = insertPeriodHeader(index, "一周前", new Date(now.getTime() - (long)29*24*3600*1000), new Date(now.getTime() - (long)7*24*3600*1000));
		index = insertPeriodHeader(index, "一月前", new Date(now.getTime() - (long)179*24*3600*1000), new Date(now.getTime() - (long)30*24*3600*1000));
		index = insertPeriodHeader(index, "半年前", new Date(now.getTime() - (long)364*24*3600*1000), new Date(now.getTime() - (long)180*24*3600*1000));
		index = insertPeriodHeader(index, "一年前", new Date(0), new Date(now.getTime() - (long)365*24*3600*1000));
	}
	
	/**
	 * Adds a header only if the row at startIndex falls inside dates, then skips every following
	 * row in range; if that row is outside the range, index is returned unchanged and the next
	 * period tests the same row. For rows aged 3, 10 and 40 days, the calls return 2, 4 and 6. The
	 * fourth call then finds 6 not below size 6 and returns Integer.MAX_VALUE, which makes the
	 * fifth call return at once as well.
	 */
	public final int insertPeriodHeader(int startIndex, String header, Date... dates) {
		if (startIndex >= displayOrders.size()) {
			return Integer.MAX_VALUE;
		}
		int index = startIndex;
		if (DateTimeUtil.isInDateRange(displayOrders.get(index).getCreated(), dates)) {
			PayChargeRecord.Order flagOrder = new PayChargeRecord.Order();
			// getView tells marker rows from real orders by this same pay type string.
			flagOrder.setPayType("time_flag");
			flagOrder.setTimeflag(header);
			displayOrders.add(index, flagOrder);
			index++;
		}
		while (index < displayOrders.size() && DateTimeUtil.isInDateRange(displayOrders.get(index).getCreated(), dates)) {
			index++;
		}
		return index;
	}

	/**
	 * Each row inflates one layout and switches between header mode and order mode by toggling the
	 * visibility of flagText and contentLayout.
	 */
	public class PayRecordAdapter extends BaseAdapter {

		public PayRecordAdapter(List<PayChargeRecord.Order> flows) {
			this.orders = flows;
		}
		
		public List<PayChargeRecord.Order> orders;

		public void setOrders(List<PayChargeRecord.Order> orders) {
			this.orders = orders;
		}
		
		public final String formatDate(Date date, String pattern) {
			if (date == null) {
				return "";
			}
			return new SimpleDateFormat(pattern).format(date);
		}
		
		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			PayChargeRecord.Order flow = orders.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(PayChargeActivity.this).inflate(R.layout.list_item_pay_record, null);
				holder.contentLayout = convertView.findViewById(R.id.pay_record_content_layout);
				holder.icon = (ImageView) convertView.findViewById(R.id.pay_record_item_icon);
				holder.dateText = (TextView) convertView.findViewById(R.id.pay_record_item_date);
				holder.voucherText = (TextView) convertView.findViewById(R.id.pay_record_item_voucher);
				holder.priceText = (TextView) convertView.findViewById(R.id.pay_record_item_price);
				holder.timeText = (TextView) convertView.findViewById(R.id.pay_record_item_time);
				holder.flagText = (TextView) convertView.findViewById(R.id.pay_record_item_flag);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both branches set both visibilities, because a recycled convertView may still show
			// the other mode.
			if (flow.getPayType().equals("time_flag")) {
				holder.contentLayout.setVisibility(View.GONE);
				holder.flagText.setVisibility(View.VISIBLE);
				holder.flagText.setText(flow.getTimeflag());
			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.flagText.setVisibility(View.GONE);
				
				holder.voucherText.setText(flow.getChargeString());
				holder.priceText.setText(NumberFormatUtil.formatTwoDecimals(flow.getPrice()) + "元");
				
				// Pay types not named in the switch keep this Alipay icon.
				int iconResId = R.drawable.pay_alipay_c;
				switch (flow.getPayType()) {
				case "weixinpay":
					iconResId = R.drawable.pay_wechat_c;
					break;
				case "alipay":
					iconResId = R.drawable.pay_alipay_c;
					break;
				case "youyifupay":
					iconResId = R.drawable.pay_messenger_c;
					break;
				case "androidWeixinMonthly":
					iconResId = R.drawable.pay_wechat_c;
					break;
				case "androidAliMonthly":
					iconResId = R.drawable.pay_alipay_c;
					break;
				case "ydmmMonthlypay":
					iconResId = R.drawable.pay_messenger_c;
					break;
				case "youyifuMonthlypay":
					iconResId = R.drawable.pay_messenger_c;
					break;
				case "rdoMonthlypay":
					iconResId = R.drawable.pay_messenger_c;
					break;
				case "rdopay":
					iconResId = R.drawable.pay_messenger_c;
					break;
				default:
					break;
				}
				
				holder.dateText.setText(formatDate(flow.getCreated(), "yyyy-MM-dd"));
				holder.timeText.setText(formatDate(flow.getCreated(), "HH:mm"));
				holder.icon.setImageResource(iconResId);
			}

			return convertView;
		}

		public class ViewHolder {
			public View contentLayout;
			public ImageView icon;
			public TextView dateText;
			public TextView voucherText;
			public TextView priceText;
			public TextView timeText;
			public TextView flagText;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Refreshes only when the screen was opened with a token and an account token is
		// available; the request runs in a new task after the activity has been destroyed.
		if (token != null && AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
			new UpdateBalanceTask(this, "正在更新资产信息...").start(new String[] { AccountManager.getAccount().getToken() });
		}
	}
	
	/**
	 * doTaskInBackground fetches the balance for the passed token and returns null on IOException;
	 * doStuffWithResult then either stores the values or shows a toast.
	 */
	public class UpdateBalanceTask extends AsyncTaskBase<String, PayBalance> {
		public UpdateBalanceTask(Activity context, String label) {
			super(context, label);
		}

		@Override
		public void doStuffWithResult(PayBalance result) {
			if (result != null) {
				if (result.isOk()) {
					// 更新新用户标识、包月信息和余额
					SharedPreferencesUtil.putBoolean(PayChargeActivity.this, "is_new_user",
							result.isNewUser());
					SharedPreferencesUtil.putLong(PayChargeActivity.this,
							"new_user_overtime", result.getTime());
					SharedPreferencesUtil.putBoolean(PayChargeActivity.this,
							"user_account_monthly", result.isMonthly());
					SharedPreferencesUtil.putLong(PayChargeActivity.this,
							"user_account_monthly_time", result.getMonthly());
					// The total stored is coins plus vouchers, for example 100 and 20 give 120,
					// while the two parts are also stored separately under their own keys.
					SharedPreferencesUtil.putInt(
							PayChargeActivity.this,
							"user_account_balance",
							result.getBalance() + result.getVoucherBalance());
					SharedPreferencesUtil.putInt(PayChargeActivity.this,
							"user_corn_balance", result.getBalance());
					SharedPreferencesUtil.putInt(PayChargeActivity.this,
							"user_voucher_balance", result.getVoucherBalance());
				} else if ("TOKEN_INVALID".equals(result.getCode())) {
					ToastUtil.showToast(PayChargeActivity.this,
							"帐号无效或过期，请退出登录后重试");
				}
			} else {
				// A null result comes from the IOException path in doTaskInBackground.
				ToastUtil.showToast(PayChargeActivity.this, "获取余额失败，请检查网路后重试");
			}
		}

		@Override
		public PayBalance doTaskInBackground(String... params) {
			PayBalance balance = null;
			try {
				balance = ApiManager.getInstance().getApiService().getPayBalance(params[0], true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return balance;
		}
	}
}
