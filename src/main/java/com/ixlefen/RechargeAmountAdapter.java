/*
 * Shows recharge products in a RecyclerView, each with a struck-through base currency, a total
 * that adds any voucher gifts, the pay price and an optional activity note. The product list is
 * set from outside and its items carry their own selected flag; a click moves the selection to
 * that row, tells the listener, then redraws all rows only if the selection changed. Colours and
 * backgrounds follow the dark theme flag fixed at construction.
 */
package com.ixlefen;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.zhuishushenqi.R;

import java.util.List;

public class RechargeAmountAdapter extends RecyclerView.Adapter<RechargeAmountAdapter.RechargeViewHolder> {

	public OnItemClickListener itemClickListener;
	public List<UnitePayProductsModel.Products> products;
	public boolean darkTheme;//true夜间皮肤

	/**
	 * When false, a product's VIP voucher gift is left out of the total.
	 */
	public boolean vipGiftEnabled;

	public RechargeAmountAdapter(boolean isDarkTheme,boolean vipGiftEnable) {
		this.darkTheme = isDarkTheme;
		this.vipGiftEnabled=vipGiftEnable;
	}

	@Override
	public RechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new RechargeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reader_charge_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RechargeViewHolder holder, int position) {
		final UnitePayProductsModel.Products product = getProduct(position);
		// A position past the end, or a null or empty list, leaves the holder as it was, including
		// without a new click listener.
		if (null==product){
			return;
		}

		holder.originalCurrencyView.setText(product.getCurrency() + "书币");
		Paint paint = holder.originalCurrencyView.getPaint();
		// setFlags replaces every paint flag with strike-through, which is why anti-aliasing has
		// to be turned on again right after.
		paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		paint.setAntiAlias(true);
		holder.priceView.setText(product.getPayPrice());
		UnitePayProductsModel.ProductActivityBean activityBean=product.getActivity();
		if (null != activityBean && !TextUtils.isEmpty(activityBean.getDes())) {
			holder.activityDescView.setVisibility(View.VISIBLE);
			holder.activityDescView.setText(activityBean.getDes());
		} else {
			holder.activityDescView.setVisibility(View.GONE);
			// The cast expects RelativeLayout params; if it fails, the 14dp top margin is skipped
			// and the rest of the row still binds.
			try{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.originalCurrencyView.getLayoutParams();
				layoutParams.topMargin = DensityUtil2.dpToPx(14f);
				holder.originalCurrencyView.setLayoutParams(layoutParams);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		// With no activity note the currency line gets the 14dp top margin above; the total itself
		// comes from computeCurrencyTotal.
		int realCurrency = computeCurrencyTotal(product, activityBean);
		holder.realCurrencyView.setText(realCurrency + "书币");
		holder.itemView.setSelected(product.isSelected());
		if (darkTheme) {
			holder.itemView.setBackgroundResource(R.drawable.bg_recharge_amount_check_dark);
			holder.priceView.setTextColor(0xFF606568);
		} else {
			holder.itemView.setBackgroundResource(R.drawable.bg_recharge_amount_check);
			holder.priceView.setTextColor(0xFF393C3E);
		}

		// The handler keeps the position and product from this bind.
		holder.itemView.setOnClickListener(v -> onItemClicked(position, product, v));
	}

	/**
	 * Starts from the product's currency and adds a voucher-gift activity value, then a VIP
	 * voucher-gift value when vipGiftEnabled; for example 100 plus an activity gift of 20 plus a
	 * VIP gift of 10 gives 130, or 120 with VIP gifts disabled.
	 */
	public final int computeCurrencyTotal(UnitePayProductsModel.Products product, UnitePayProductsModel.ProductActivityBean activityBean) {
		int actualCurrency = product.getCurrencyInt();
		if(null!=activityBean){
			if (activityBean.isVoucherGift()){
				actualCurrency+=activityBean.getValueInt();
			}
		}

		UnitePayProductsModel.VipActivity vaBean=product.getVipActivity();
		if (vipGiftEnabled && null!=vaBean && vaBean.isVoucherGift()){
			actualCurrency+=vaBean.getValueInt();
		}

		return actualCurrency;
	}

	@SensorsDataInstrumented
	private void onItemClicked(int position, UnitePayProductsModel.Products product, View view) {
		// Selection is updated before the listener runs, so the listener already sees the new
		// selected flags; the redraw follows it.
		boolean selectionChanged = updateSelection(position);
		if (null != itemClickListener) {
			itemClickListener.onItemClick(position, product);
		}

		if (selectionChanged) {
			notifyDataSetChanged();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public final UnitePayProductsModel.Products getProduct(int position) {
		if (null != products && !products.isEmpty() && position < products.size()) {
			return products.get(position);
		}

		return null;
	}

	/**
	 * Marks only newPosition selected and clears every other item; returns false only when
	 * newPosition was already selected. A position outside the list clears all items and still
	 * returns true; products must be non-null here.
	 */
	public final boolean updateSelection(int newPosition) {
		boolean selectionChanged = true;
		final int itemCount = products.size();
		for (int i = 0; i < itemCount; i++) {
			UnitePayProductsModel.Products product = products.get(i);
			if (i == newPosition) {
				selectionChanged = !product.isSelected();
				product.setSelected(true);
			} else {
				product.setSelected(false);
			}
		}

		return selectionChanged;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return null != products ? products.size() : 0;
	}

	/**
	 * The list is kept by reference and every row is redrawn.
	 */
	public void setProducts(List<UnitePayProductsModel.Products> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

   public interface OnItemClickListener {
		void onItemClick(int position,UnitePayProductsModel.Products product);
	}

	public static class RechargeViewHolder extends RecyclerView.ViewHolder {
		public TextView originalCurrencyView;
		public TextView realCurrencyView;
		public TextView priceView;
		public TextView activityDescView;
		public RechargeViewHolder(@NonNull View itemView) {
			super(itemView);
			originalCurrencyView = itemView.findViewById(R.id.tv_original_currency);
			realCurrencyView=itemView.findViewById(R.id.tv_real_currency);
			priceView = itemView.findViewById(R.id.tv_price);
			activityDescView = itemView.findViewById(R.id.tv_charge_activity_desc);

		}
	}
}
