/*
 * Binds purchasable top-up products into RecyclerView rows. For each row, bindItem fills the
 * price, the currency label, the activity and voucher badges and the selection colours, and sets a
 * click handler that forwards to an optional listener. onCreateViewHolder returns a plain holder
 * for the header when the view type is Integer.MIN_VALUE and otherwise inflates a product row.
 * onBindViewHolder binds only product holders, so the header is never rebound. Setting or clearing
 * the header also switches the base adapter's load-more on or off.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.zhuishushenqi.R;

import java.text.DecimalFormat;

public class ChargeProductAdapter extends BaseLoadMoreAdapter<UnitePayProductsModel.Products, ChargeProductAdapter.ProductViewHolder> {
    /**
     * Wrapped by EmptyViewHolder for the header view type; setHeaderView keeps load-more enabled
     * only while this is non-null.
     */
    public View headerView;
    public Context context;
    public LayoutInflater inflater;
    /**
     * May stay null; clicks are then only reported to the analytics tracker.
     */
    public OnItemClickListener clickListener;

    public ChargeProductAdapter(Context context) {
        super(null);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindItem(ProductViewHolder viewHolder, int position) {
        // getItem may yield null for a position, and the row is then left as it was.
        UnitePayProductsModel.Products products = getItem(position);
        if (products == null || viewHolder == null || viewHolder.itemView == null) {
            return;
        }
        // The leading sign character is prepended to the two-decimal price, e.g. 6.0 becomes the
        // sign followed by "6.00".
        SpannableString spannableString = new SpannableString("\uffe5" + formatPrice(products.getPriceDouble()));
        int sizeLarge = DensityUtil2.dp2px(context, 16);
        // The span covers indices 0 to 1, so only the leading sign is enlarged to 16dp and the
        // digits keep the layout's size.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeLarge), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextUtil.setText(viewHolder.moneyView, spannableString);
        if (!TextUtils.isEmpty(products.getCurrency())) {
            TextUtil.setText(viewHolder.currencyView, products.getCurrency() + "书币");
            TextUtil.setVisibility(viewHolder.currencyView, View.VISIBLE);
        } else {
            TextUtil.setVisibility(viewHolder.currencyView, View.GONE);
        }
        updateActivityInfo(viewHolder, products);
        updateSelection(viewHolder, products);

        // The listener captures the position and product from this bind, so a click reports the
        // values the row was bound with.
        TextUtil.setOnClickListener(viewHolder.itemView, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ChargeProductAdapter.this.clickListener != null) {
                    ChargeProductAdapter.this.clickListener.onItemClick(v, position, products);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows the activity description only when it is non-empty. The voucher count adds the
     * activity value, parsed from a string with bad input counting as 0, to the VIP activity
     * value, which counts only when the current user is VIP. For example, values "10" and 5 give a
     * label built from 15 for a VIP user and 10 for anyone else, and a total of 0 hides the label.
     */
    public final void updateActivityInfo(ProductViewHolder viewHolder, UnitePayProductsModel.Products products) {
        if (products == null) {
            return;
        }
        UnitePayProductsModel.ProductActivityBean activity = products.getActivity();
        if (activity != null && !TextUtils.isEmpty(activity.getDes())) {
            TextUtil.setVisibility(viewHolder.activityDescView, View.VISIBLE);
            TextUtil.setText(viewHolder.activityDescView, activity.getDes());
        } else {
            TextUtil.setVisibility(viewHolder.activityDescView, View.GONE);
        }


        long bookVoucherCount = 0;
        if (activity != null && activity.isVoucherGift()) {
            bookVoucherCount += parseLongOrZero(activity.getValue());
        }
        UnitePayProductsModel.VipActivity vipActivity = products.getVipActivity();
        if (UserHelper.getInstance().isVip() && vipActivity != null && vipActivity.isVoucherGift()) {
            bookVoucherCount += vipActivity.getValueInt();
        }

        if (bookVoucherCount > 0) {
            TextUtil.setText(viewHolder.voucherView,
                    "送" + bookVoucherCount + "书券");
            TextUtil.setVisibility(viewHolder.voucherView, View.VISIBLE);
        } else {
            TextUtil.setVisibility(viewHolder.voucherView, View.GONE);
        }
    }

    /**
     * Sets the row's selected state so its selector background can react. Selected rows get white
     * text on every label; unselected rows get separate greys and a gold voucher colour. The
     * description background is swapped to match in both cases.
     */
    public final void updateSelection(ProductViewHolder viewHolder, UnitePayProductsModel.Products products) {
        if (viewHolder == null || products == null) {
            return;
        }
        boolean selected = products.isSelected();
        viewHolder.itemView.setSelected(selected);
        if (selected) {
            int colorSelected = Color.parseColor("#FFFFFFFF");
            setTextColorSafe(viewHolder.moneyView, colorSelected);
            setTextColorSafe(viewHolder.currencyView, colorSelected);
            setTextColorSafe(viewHolder.voucherView, colorSelected);
            setTextColorSafe(viewHolder.activityDescView, colorSelected);
            viewHolder.activityDescView.setBackgroundResource(R.drawable.bg_charge_activity_selected);
        } else {
            setTextColorSafe(viewHolder.moneyView, Color.parseColor("#FF333333"));
            setTextColorSafe(viewHolder.currencyView, Color.parseColor("#FF959595"));
            setTextColorSafe(viewHolder.voucherView, Color.parseColor("#FFB98C31"));
            setTextColorSafe(viewHolder.activityDescView, Color.parseColor("#FFFFFFFF"));
            viewHolder.activityDescView.setBackgroundResource(R.drawable.bg_charge_activity);
        }
    }

    /**
     * Skips views that the row layout did not provide.
     */
    public static void setTextColorSafe(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Returns 0 for null or empty input; for non-numeric text such as "abc", the
     * NumberFormatException is caught, printed and 0 is returned.
     */
    public static long parseLongOrZero(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Long.parseLong(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            bindItem((ProductViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type reserved for the header view
        if (Integer.MIN_VALUE == viewType) {
            return new EmptyViewHolder(headerView);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public ProductViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_* attributes are not applied
        // during inflation.
        View view = inflater.inflate(R.layout.layout_charge_recycler_item, null);
        return new ProductViewHolder(view);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Load-more is tied to the header: passing null turns it off.
        setLoadMoreEnabled(headerView != null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView currencyView;
        public TextView moneyView;
        public TextView voucherView;
        public TextView activityDescView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            currencyView = (TextView) itemView.findViewById(R.id.tv_charge_currency);
            moneyView = (TextView) itemView.findViewById(R.id.tv_charge_money);
            voucherView = (TextView) itemView.findViewById(R.id.tv_charge_voucher);
            activityDescView = (TextView) itemView.findViewById(R.id.tv_charge_activity_desc);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, UnitePayProductsModel.Products products);
    }

    /**
     * The pattern always gives two decimals and at least one integer digit, e.g. 12.5 becomes
     * "12.50" and 0.5 becomes "0.50". If formatting throws, the method returns null.
     */
    public static String formatPrice(double price) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String result = decimalFormat.format(price);
            if (TextUtils.equals(result, "0")) {
                return price + "";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
