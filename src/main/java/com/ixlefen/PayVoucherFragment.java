/*
 * Shows one tab of a paged voucher list, chosen by the tag_index_key argument, and loads it with
 * the token_key argument. onCreateView inflates the views and wires the list, onActivityCreated
 * starts the first load, and VoucherLoadTask fetches pages of 10 in the background, starting at
 * the current number of loaded vouchers. Its onPostExecute appends the page and keeps or drops the
 * last-item listener, which is what requests the next page. Pull-to-refresh cancels any running
 * load, clears the list and starts again from offset 0. The vouchers list is shared by the task,
 * the adapter and both listeners.
 */
package com.ixlefen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.PayVoucherRecord;
import com.zhuishushenqi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayVoucherFragment extends Fragment {

    public PullToRefreshListView refreshListView;
    public ListView listView;
    public View loadingFooter;
    public VoucherAdapter adapter;
    /**
     * Request values and empty-state texts read from string arrays in onCreateView; both are
     * indexed by tag_index_key, so each array needs an entry for every tab index used or the
     * lookup throws.
     */
    public String[] params;
    public String[] emptyTexts;
    /**
     * Every voucher loaded so far, in page order. Its size is the offset of the next request, and
     * the adapter is handed this same list object, so clearing it empties what the list shows once
     * the adapter is notified.
     */
    public List<PayVoucherRecord.Voucher> vouchers = new ArrayList<>();
    /**
     * The most recent load task; the last-item and refresh listeners read its status to decide
     * whether to start or cancel a load.
     */
    public VoucherLoadTask loadTask;
    public View emptyView;
    public View loadingView;
    // Loads the next page when the last item becomes visible and no load is running
    public PullToRefreshBase.e lastItemListener = new PullToRefreshBase.e() {
        @Override
        public void a() {
            // A new page starts only when no task exists or the last one has finished, so two page
            // requests never overlap from here.
            if (PayVoucherFragment.this.loadTask == null || PayVoucherFragment.this.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                PayVoucherFragment.this.loadingFooter.setVisibility(View.VISIBLE);
                // Uses the one-argument constructor, so initialLoad is true.
                PayVoucherFragment.this.loadTask = new VoucherLoadTask(PayVoucherFragment.this.getActivity());
                PayVoucherFragment.this.loadTask.start(new String[0]);
            }
        }
    };

    /**
     * Binds vouchers to list rows with a cached ViewHolder per row. tagIndex is read once at
     * construction and styles every row the same way, so a recycled row never carries another
     * tab's look.
     */
    public class VoucherAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<PayVoucherRecord.Voucher> items;
        public int tagIndex;

        public class ViewHolder {

            public TextView amountUse;
            public TextView amountUseDesc;
            public TextView amountTotal;
            public TextView validityPeriod;
            public TextView amountFrom;
            public RelativeLayout container;
        }

        public VoucherAdapter(LayoutInflater layoutInflater) {
            this.inflater = layoutInflater;
            this.items = new ArrayList<>();
            // getArguments() must be non-null here, which holds when the fragment was created
            // through newInstance.
            this.tagIndex = PayVoucherFragment.this.getArguments().getInt("tag_index_key");
        }

        /**
         * Keeps a reference to the given list rather than copying it, then asks the list view to
         * redraw.
         */
        public void setVouchers(List<PayVoucherRecord.Voucher> list) {
            this.items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            ViewHolder viewHolder;
            PayVoucherRecord.Voucher voucher = this.items.get(position);
            // A fresh row is inflated and its views looked up once, with the holder stored as the
            // view's tag; a recycled row reuses that holder and only the texts and styles below
            // are set again.
            if (convertView == null) {
                ViewHolder newHolder = new ViewHolder();
                View inflate = this.inflater.inflate(R.layout.list_item_voucher_2, (ViewGroup) null);
                newHolder.amountUse = (TextView) inflate.findViewById(R.id.voucher_amount_use);
                newHolder.amountUseDesc = (TextView) inflate.findViewById(R.id.voucher_amount_use_desc);
                newHolder.amountTotal = (TextView) inflate.findViewById(R.id.voucher_amount_total);
                newHolder.validityPeriod = (TextView) inflate.findViewById(R.id.voucher_validity_period);
                newHolder.container = (RelativeLayout) inflate.findViewById(R.id.voucher_container);
                newHolder.amountFrom = (TextView) inflate.findViewById(R.id.voucher_amount_from);
                inflate.setTag(newHolder);
                itemView = inflate;
                viewHolder = newHolder;
            } else {
                ViewHolder cachedHolder = (ViewHolder) convertView.getTag();
                itemView = convertView;
                viewHolder = cachedHolder;
            }
            viewHolder.amountFrom.setText(voucher.getFrom());
            viewHolder.amountUse.setText(voucher.getBalance() + "");
            viewHolder.amountTotal.setText("总额" + voucher.getAmount());
            viewHolder.validityPeriod.setText("有效期  " + DateTimeUtil.formatDotDate(voucher.getCreated()) + " - " + DateTimeUtil.formatDotDate(voucher.getExpired()));
            // Tab 0 only sets the enabled background. Tabs 1 and 2 apply the same muted text
            // colours and label background and differ only in container background, voucher_used
            // versus voucher_disable. Any other index leaves the inflated layout's styling as it
            // is.
            int tag = this.tagIndex;
            if (tag != 0) {
                if (tag != 1) {
                    if (tag == 2) {
                        viewHolder.amountUse.setTextColor(-5921371);
                        viewHolder.amountTotal.setTextColor(-4802890);
                        viewHolder.validityPeriod.setTextColor(-4802890);
                        viewHolder.amountFrom.setTextColor(-2302756);
                        viewHolder.amountFrom.setBackgroundResource(R.drawable.unable_voucher_bg);
                        viewHolder.amountUseDesc.setTextColor(-5921371);
                        viewHolder.validityPeriod.setText("有效期  " + DateTimeUtil.formatDotDate(voucher.getCreated()) + " - " + DateTimeUtil.formatDotDate(voucher.getExpired()));
                        viewHolder.container.setBackgroundResource(R.drawable.voucher_disable);
                    }
                } else {
                    viewHolder.amountUse.setTextColor(-5921371);
                    viewHolder.amountTotal.setTextColor(-4802890);
                    viewHolder.validityPeriod.setTextColor(-4802890);
                    viewHolder.amountFrom.setTextColor(-2302756);
                    viewHolder.amountFrom.setBackgroundResource(R.drawable.unable_voucher_bg);
                    viewHolder.amountUseDesc.setTextColor(-5921371);
                    viewHolder.validityPeriod.setText("有效期  " + DateTimeUtil.formatDotDate(voucher.getCreated()) + " - " + DateTimeUtil.formatDotDate(voucher.getExpired()));
                    viewHolder.container.setBackgroundResource(R.drawable.voucher_used);
                }
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.voucher_enable);
            }
            return itemView;
        }
    }

    /**
     * Fetches one page in the background and merges it into vouchers on completion. The
     * one-argument constructor sets initialLoad to true; the two-argument one takes it from the
     * caller.
     */
    public class VoucherLoadTask extends BaseAsyncTask<String, Void, PayVoucherRecord> {
        public boolean initialLoad = true;

        public VoucherLoadTask(Context context) {
            super(context);
            this.initialLoad = true;
        }

        @Override
        public void onPostExecute(PayVoucherRecord payVoucherRecord) {
            // Runs on the main thread after doInBackground, so the views can be changed here.
            super.onPostExecute(payVoucherRecord);
            // All loading indicators and the empty view are hidden before
            // deciding what to show.
            PayVoucherFragment.this.loadingView.setVisibility(View.GONE);
            PayVoucherFragment.this.loadingFooter.setVisibility(View.GONE);
            PayVoucherFragment.this.emptyView.setVisibility(View.GONE);
            PayVoucherFragment.this.refreshListView.M();
            // Stays an empty list unless the record is non-null, reports ok and has a voucher
            // array, so a failed request or an IOException (null record) is handled like an empty
            // page below.
            List<PayVoucherRecord.Voucher> loaded = new ArrayList<>();
            if (payVoucherRecord != null && payVoucherRecord.isOk() && payVoucherRecord.getVouchers() != null) {
                loaded = Arrays.asList(payVoucherRecord.getVouchers());
            }
            // Captured before the addAll below, so it tells whether anything had been shown before
            // this page.
            boolean isEmpty = PayVoucherFragment.this.vouchers.isEmpty();
            if (loaded == null) {
                PayVoucherFragment.this.refreshListView.setOnLastItemVisibleListener(PayVoucherFragment.this.lastItemListener);
                ToastUtil.show(PayVoucherFragment.this.getActivity(), "加载失败，请检查网络或稍后再试");
                return;
            }
            int size = loaded.size();
            if (size > 0) {
                PayVoucherFragment.this.vouchers.addAll(loaded);
                PayVoucherFragment.this.adapter.setVouchers(PayVoucherFragment.this.vouchers);
                // A full page of 10 means more may follow
                if (size >= 10) {
                    // For example a page of 10 keeps the listener so reaching the end requests
                    // offset 10 next, while a page of 7 removes it and paging stops.
                    PayVoucherFragment.this.refreshListView.setOnLastItemVisibleListener(PayVoucherFragment.this.lastItemListener);
                } else {
                    PayVoucherFragment.this.refreshListView.setOnLastItemVisibleListener(null);
                }
            } else if (isEmpty) {
                PayVoucherFragment.this.emptyView.setVisibility(View.VISIBLE);
            } else {
                PayVoucherFragment.this.refreshListView.setOnLastItemVisibleListener(null);
            }
        }

        @Override
        public PayVoucherRecord doInBackground(String... args) {
            try {
                int index = PayVoucherFragment.this.getArguments().getInt("tag_index_key");
                return ApiManager.getInstance().getApi().getVoucherRecords(PayVoucherFragment.this.getArguments().getString("token_key"), PayVoucherFragment.this.params[index], PayVoucherFragment.this.vouchers.size(), 10);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public VoucherLoadTask(Context context, boolean initialLoad) {
            super(context);
            this.initialLoad = initialLoad;
        }
    }

    /**
     * Sets up the footer, click tracking, pull-to-refresh and the adapter. The footer is added
     * before setAdapter, which older ListView versions require, and starts hidden until a
     * next-page load shows it.
     */
    public final void initListView() {
        LayoutInflater from = LayoutInflater.from(getActivity());
        this.loadingFooter = from.inflate(R.layout.loading_item, (ViewGroup) null);
        if (DeviceCompat.shouldHideFooterDividers()) {
            this.listView.setFooterDividersEnabled(false);
        }
        this.listView.addFooterView(this.loadingFooter);
        this.loadingFooter.setVisibility(View.GONE);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position >= 0) {
                    PayVoucherFragment.this.vouchers.size();
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        // After a 2000 ms delay, a running task is cancelled before the list is cleared; a
        // cancelled AsyncTask skips onPostExecute, so an old page is not appended to the fresh
        // list. The new task passes initialLoad false and starts from offset 0.
        this.refreshListView.setOnRefreshListener(new PullToRefreshBase.h<ListView>() {
            @Override
            public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
                PayVoucherFragment.this.emptyView.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PayVoucherFragment.this.loadTask != null && PayVoucherFragment.this.loadTask.getStatus() != AsyncTask.Status.FINISHED && !PayVoucherFragment.this.loadTask.isCancelled()) {
                            PayVoucherFragment.this.loadTask.cancel(true);
                        }
                        PayVoucherFragment.this.vouchers.clear();
                        PayVoucherFragment.this.adapter.setVouchers(PayVoucherFragment.this.vouchers);
                        PayVoucherFragment.this.loadTask = new VoucherLoadTask(PayVoucherFragment.this.getActivity(), false);
                        PayVoucherFragment.this.loadTask.start(new String[0]);
                    }
                }, 2000L);
            }
        });
        // Created last because its constructor reads the arguments; setting it on the list view is
        // what makes rows appear.
        VoucherAdapter voucherAdapter = new VoucherAdapter(from);
        this.adapter = voucherAdapter;
        this.listView.setAdapter(voucherAdapter);
    }

    /**
     * Sets the arguments that onCreateView, the adapter and the task read token_key and
     * tag_index_key from.
     */
    public static PayVoucherFragment newInstance(String token, int tagIndex) {
        PayVoucherFragment payVoucherFragment = new PayVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("token_key", token);
        bundle.putInt("tag_index_key", tagIndex);
        payVoucherFragment.setArguments(bundle);
        return payVoucherFragment;
    }

    /**
     * Shows the full loading view, empties the list and starts a first-page task at offset 0.
     */
    public void loadVouchers() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.vouchers.clear();
        this.adapter.setVouchers(this.vouchers);
        this.loadTask = new VoucherLoadTask(getActivity());
        this.loadTask.start(new String[0]);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        loadVouchers();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.fragment_pay_voucher, viewGroup, false);
        // The arrays are loaded before anything indexes them; the empty text set just below is
        // picked by the same tab index.
        this.params = getActivity().getResources().getStringArray(R.array.pay_voucher_params);
        this.emptyTexts = getActivity().getResources().getStringArray(R.array.pay_voucher_empty_texts);
        this.refreshListView = (PullToRefreshListView) inflate.findViewById(R.id.ptr_list);
        this.listView = this.refreshListView.x();
        this.loadingView = inflate.findViewById(R.id.pb_loading);
        this.emptyView = inflate.findViewById(R.id.empty_view);
        ((TextView) inflate.findViewById(R.id.voucher_empty_text)).setText(this.emptyTexts[getArguments().getInt("tag_index_key")]);
        initListView();
        return inflate;
    }

    /**
     * This override and the four below call super first and then report the event to
     * FragmentTrackHelper for analytics; none of them changes fragment state.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
