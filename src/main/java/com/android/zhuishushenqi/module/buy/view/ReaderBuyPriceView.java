/*
 * Shows a price summary bar with a total row, a batch-discount row and a VIP row. bindPrice sets
 * each row's text and visibility from the total, the discount list and the order, login and free
 * flags, then hides the whole bar when none of the three rows is visible. bindPrice reads the
 * stored open-VIP listener when it runs, so setOpenVipClickListener must be called first.
 * setTextSafely and isVisibleView tolerate views that are missing from the layout.
 */
package com.android.zhuishushenqi.module.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.ixlefen.BitmapTransformer;
import com.zhuishushenqi.R;

import java.util.List;

public class ReaderBuyPriceView extends FrameLayout {

  public View totalPriceLayout;

  public TextView totalPriceText;

  public View batchDiscountLayout;

  public TextView batchDiscountText;

  public View vipDiscountLayout;

  public TextView openVipEntrance;

  public TextView vipDiscountText;

  public TextView vipDiscountDesc;

  public View.OnClickListener openVipClickListener;

  public ReaderBuyPriceView(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public ReaderBuyPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public final void initView(Context context) {
    // Inflating with this as the root attaches the layout's children to this FrameLayout, so the
    // lookups below search the whole bar.
    View dayMode = LayoutInflater.from(context).inflate(R.layout.layout_reader_buy_price_bar, this);
    totalPriceLayout = dayMode.findViewById(R.id.rl_total_price);
    totalPriceText = (TextView) dayMode.findViewById(R.id.tv_total_price_value);
    batchDiscountLayout = dayMode.findViewById(R.id.rl_batch_discount);
    batchDiscountText = (TextView) dayMode.findViewById(R.id.tv_batch_discount_value);
    vipDiscountLayout = dayMode.findViewById(R.id.rl_vip_discount);
    openVipEntrance = (TextView) dayMode.findViewById(R.id.tv_open_vip_entrance);
    vipDiscountText = (TextView) dayMode.findViewById(R.id.tv_vip_discount_value);
    vipDiscountDesc = (TextView) dayMode.findViewById(R.id.tv_vip_discount_desc);
  }

  public void bindPrice(List<BatchPayPriceResponse.DiscountInfoBean> discounts, int total,
      boolean isBatchOrder, boolean isLogin, boolean isFree) {
    // A total of 0 or less hides the row, but its text is still set.
    if (total > 0) {
      BitmapTransformer.setVisibilities(View.VISIBLE, totalPriceLayout);
    } else {
      BitmapTransformer.setVisibilities(View.GONE, totalPriceLayout);
    }
    setTextSafely(totalPriceText, String.format("%d 书币", total));

    // The entry with type 1 feeds the batch row and type 0 the VIP row; either row shows a saving
    // only for logged-in users.
    BatchPayPriceResponse.DiscountInfoBean batchDiscount = findDiscount(discounts, 1);
    if (batchDiscount != null && isLogin) {
      // The saving is the total minus the discounted price rounded up: a total of 99 with discount
      // 0.8 gives ceil(79.2) = 80, shown as -19.
      int discountPrice = total - (int) Math.ceil(batchDiscount.getDiscount() * total);
      setTextSafely(batchDiscountText, String.format("-%d 书币", discountPrice));
      BitmapTransformer.setVisibilities(View.VISIBLE, batchDiscountText, batchDiscountLayout);
    } else {
      BitmapTransformer.setVisibilities(View.GONE, batchDiscountLayout);
    }

    // For batch orders the VIP row always shows, with the open-VIP entrance in place of a saving,
    // regardless of login or discount data.
    if (isBatchOrder) {
      BitmapTransformer.setVisibility(openVipEntrance, View.VISIBLE);
      BitmapTransformer.setVisibility(vipDiscountText, View.GONE);
      BitmapTransformer.setClickListeners(openVipClickListener, openVipEntrance);
      BitmapTransformer.setVisibilities(View.VISIBLE, vipDiscountLayout);
    } else {
      BitmapTransformer.setVisibility(openVipEntrance, View.GONE);
      BitmapTransformer.setVisibility(vipDiscountText, View.VISIBLE);
      BatchPayPriceResponse.DiscountInfoBean vipDiscount = findDiscount(discounts, 0);
      if (vipDiscount != null && isLogin) {
        int discountPrice = total - (int) Math.ceil(vipDiscount.getDiscount() * total);
        setTextSafely(vipDiscountText, String.format("-%d 书币", discountPrice));
        BitmapTransformer.setVisibilities(View.VISIBLE, vipDiscountLayout);
      } else {
        BitmapTransformer.setVisibilities(View.GONE, vipDiscountLayout);
      }
    }

    setTextSafely(vipDiscountDesc, isFree ? "开通VIP免费看" : "会员再享折上8折");

    // The bar stays visible while any one of the rows is visible.
    boolean hasVisible = isVisibleView(batchDiscountLayout) || isVisibleView(vipDiscountLayout)
        || isVisibleView(totalPriceLayout);
    setVisibility(hasVisible ? View.VISIBLE : View.GONE);
  }

  public final boolean isVisibleView(View view) {
    return view != null && view.getVisibility() == View.VISIBLE;
  }

  public final void setTextSafely(TextView textView, CharSequence text) {
    if (textView != null) {
      textView.setText(text);
    }
  }

  public final BatchPayPriceResponse.DiscountInfoBean findDiscount(
      List<BatchPayPriceResponse.DiscountInfoBean> discounts, int discount_type) {
    // A null or empty list gives null; otherwise the first entry with the matching type wins.
    if (discounts == null || discounts.isEmpty()) {
      return null;
    }
    for (BatchPayPriceResponse.DiscountInfoBean discount : discounts) {
      if (discount.getType() == discount_type) {
        return discount;
      }
    }
    return null;
  }

  public void setOpenVipClickListener(OnClickListener openVipClickListener) {
    this.openVipClickListener = openVipClickListener;
  }
}
