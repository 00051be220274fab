/*
 * Drives a monthly-payment panel. bindView resolves views, restores the last pay method from
 * session prefs and wires click listeners; bindProducts fills up to three product slots or shows
 * an empty view. The selected product rides on the confirm button's tag, set by bindProducts and
 * selectIndex, read by onConfirmClick to call callback.onPay and by onPayEvent to report success
 * to listener. The pay method lives in payType and changes through the pay-way dialog. bindView
 * must run before bindProducts, which uses the views findViews resolves.
 */
package com.ixlefen;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.module.buy.view.ReaderBuyEmptyView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.zhuishushenqi.R;

import java.util.List;

public class MonthlyPayPanel extends BasePayView {
    /**
     * Index into productList of the chosen product; bindProducts resets it to 0 when it falls
     * outside the shown slots.
     */
    public int selectedIndex;
    public ImageView newUserIcon;
    public RelativeLayout containerRoot;
    public View discountIcon;
    public TextView firstPayDoubleText;
    public TextView vipText;
    public LinearLayout productContainer;
    public LinearLayout contentView;

    /**
     * Overwritten by each bindActivityText call, so the last product whose activity got bound
     * decides it; bindProducts reads it afterwards for the voucher expiry line.
     */
    public boolean voucherGift;

    public MonthlyPayPanel(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        selectedIndex = 0;
    }

    @SensorsDataInstrumented
    private void onProductClick(View view) {
        // indexOfChild gives the slot position, which equals the productList index because
        // bindProducts fills slot i from product i.
        selectIndex(productContainer.indexOfChild(view));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The dialog reports 0 for WeChat and any other value for Alipay; the choice is saved to
     * session prefs so bindView restores it next time.
     */
    private void onPayTypeSelected(int i) {
        if (i == 0) {
            payType = "wechat";
            TextUtil.setVisible(discountIcon, true);
            setPayType(payType);
            PreferenceManager2.getSessionPrefs().putString(
                    "string_app_last_pay_type", "wechat");
        } else {
            payType = "alipay";
            setPayType(payType);
            PreferenceManager2.getSessionPrefs().putString(
                    "string_app_last_pay_type", "alipay");
        }
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        callback.onLoadPayInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        callback.onCloseClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        UnitePayProductsModel.Products products =
                (UnitePayProductsModel.Products) view.getTag();
        // The product is whatever the confirm tag holds, kept current by bindProducts and
        // selectIndex; it is null if no product was ever set.
        callback.onPay(products, payType);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPayWayClick(View view) {
        showPayWayDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindView(View view) {
        this.rootView = view;
        findViews(view);
        // Restored before setPayType so the last used method is preselected, with "wechat" as the
        // default.
        payType = PreferenceManager2.getSessionPrefs().getString(
                "string_app_last_pay_type", "wechat");
        setPayType(payType);
        vipText.setText(UserHelper.getInstance().isVip() ? "" : "");
        // Listeners are attached last because they need the views findViews has just resolved.
        bindClickListeners();
    }

    public void setListener(PayDialogContract.Listener listener) {
        this.listener = listener;
    }


    public final void updateSelectedProduct(int i) {
        // A negative, out-of-range or unbound index leaves the current tag untouched.
        if (i < 0 || productList == null || i >= productList.size())
            return;
        confirmButton.setTag(productList.get(i));
    }

    public final void updateBackIcon() {
        if (BuyBalanceHelper.isNightMode()) {
            closeButton.setImageResource(R.drawable.ic_recharge_back_dark);
        } else {
            closeButton.setImageResource(R.drawable.ic_recharge_back);
        }
    }

    public final void bindActivityText(TextView textView, @NonNull UnitePayProductsModel.ProductActivityBean productActivityBean) {
        String activityDesc = productActivityBean.getDes();
        voucherGift = productActivityBean.isVoucherGift();
        // With a description, the highlight substring is colored if found, else the text is shown
        // plain; with no description, a voucher gift shows the value highlighted instead.
        if (!TextUtils.isEmpty(activityDesc)) {
            TextUtil.setVisibility(textView, View.VISIBLE);
            String colorText = BuyBalanceHelper.findHighlightText(activityDesc);
            if (TextUtils.isEmpty(colorText)) {
                TextUtil.setText(textView, activityDesc);
            } else {
                // If the highlight text is not found, start is -1 and the plain text is shown.
                int start = activityDesc.indexOf(colorText);
                if (start >= 0) {
                    textView.setText(BuyBalanceHelper.highlight(activityDesc, start,
                            start + colorText.length()));
                } else {
                    TextUtil.setText(textView, activityDesc);
                }
            }
        } else {
            if (voucherGift) {
                TextUtil.setVisibility(textView, View.VISIBLE);
                String des = productActivityBean.getValue() + "";
                des = "" + des + "";
                // The highlighted span leaves out two characters at each end of des.
                textView.setText(BuyBalanceHelper.highlight(des, 2, des.length() - 2));
            }
        }
    }

    public void bindProducts(UnitePayProductsModel products) {
        // An empty list hides the content, shows the empty view with a message, and leaves the
        // slots untouched.
        productList = products.products;
        if (CollectionUtils.isEmpty(productList)) {
            TextUtil.setVisibility(contentView, View.GONE);
            TextUtil.setVisibility(emptyView, View.VISIBLE);
            emptyView.showErrorMsg("");
            return;
        }
        // All slots are hidden first; bindProductItem shows only the ones it fills, so slots from
        // a longer earlier list disappear.
        clearProductViews();
        int length = productContainer.getChildCount();
        int i = 0;
        View view;
        while (i < length) {
            view = contentView.getChildAt(i);
            if (view != null) {
                view.setSelected(i == selectedIndex);
            }
            i++;
        }
        TextUtil.setVisibility(emptyView, View.GONE);
        TextUtil.setVisibility(contentView, View.VISIBLE);
        // At most three products are shown
        int itemSize = productList.size();
        if (itemSize > 3) {
            itemSize = 3;
        }
        // Example: with two products and selectedIndex 2 left from an earlier three-product list,
        // the index falls back to 0.
        if (selectedIndex < 0 || selectedIndex >= itemSize) {
            selectedIndex = 0;
        }
        // A null product leaves its slot hidden, and if it is the selected one the confirm tag is
        // not updated.
        for (i = 0; i < itemSize; i++) {
            UnitePayProductsModel.Products product = productList.get(i);
            if (product != null) {
                boolean selected = (selectedIndex == i);
                if (selected && confirmButton != null) {
                    confirmButton.setTag(product);
                }
                bindProductItem((RelativeLayout) productContainer.getChildAt(i), product, selected);
            }
        }
        UnitePayProductsModel.Scene scene = products.getScene();
        // The badge and its text are only made visible here; nothing in this class hides them
        // again.
        if (scene != null && !TextUtils.isEmpty(scene.getDes())) {
            TextUtil.setVisibility(newUserIcon, View.VISIBLE);
            TextUtil.setVisibility(firstPayDoubleText, View.VISIBLE);
            TextUtil.setText(firstPayDoubleText, scene.getDes());
        }
        // Relies on voucherGift as set by bindActivityText during the slot loop above; the expiry
        // line is written only for a positive day count.
        if (scene != null && voucherGift) {
            int time = scene.getVoucherExpire();
            if (time > 0) {
                voucherExpireText.setText(String.format("*\u5145\u503c\u52a0\u9001\u7684\u4e66\u5238\u6709\u6548\u671f\u4e3a%s\u5929",
                        "" + time));
            }
        }

    }

    /** Hides every product slot; bindProducts shows the ones it fills. */
    public final void clearProductViews() {
        for (int i = 0; i < productContainer.getChildCount(); i++) {
            productContainer.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {
        updateBackIcon();
    }

    /**
     * Marks only slot i selected and updates the confirm tag; an i outside the slot range
     * deselects every slot and changes neither selectedIndex nor the tag.
     */
    public final void selectIndex(int i) {
        int length = productContainer.getChildCount();
        for (int j = 0; j < length; j++) {
            View view = productContainer.getChildAt(j);
            if (j == i) {
                selectedIndex = i;
                view.setSelected(true);
                updateSelectedProduct(j);
            } else if (view.isSelected()) {
                view.setSelected(false);
            }
        }
    }

    @Override
    public void onPayEvent(PayEvent payEvent) {
        try {
            if (payEvent.isSuccess()) {
                final String type = "".equals(payType) ? "" : "";
                // Reads back the same tagged product that onConfirmClick passed to onPay.
                UnitePayProductsModel.Products products = (UnitePayProductsModel.Products) confirmButton.getTag();
                listener.onPaySuccess(products, type);
            } else {
                // On failure, handling runs only when pendingUrl is set; exceptions from either
                // branch are printed, not rethrown.
                if (pendingUrl != null) {
                    BuyBalanceHelper.onPayFailed(pendingUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindProductItem(RelativeLayout relativeLayout,
                                      UnitePayProductsModel.Products product,
                                      boolean isSelected) {
        TextUtil.setVisibility(relativeLayout, View.VISIBLE);
        // Slot layout is positional: child 0 is the price, 1 the name, 2 the activity text, and
        // the casts depend on that order.
        TextView priceText = (TextView) relativeLayout.getChildAt(0);
        TextView chargeDesc = (TextView) relativeLayout.getChildAt(1);
        priceText.setText("" + product.getPrice());
        chargeDesc.setText(product.getName());
        relativeLayout.setSelected(isSelected);
        UnitePayProductsModel.ProductActivityBean activityBean = product.getActivity();
        // Activity text is bound only when the activity exists and has a non-empty value.
        if (activityBean != null && !TextUtils.isEmpty(activityBean.getValue())) {
            TextView activityDesc = (TextView) relativeLayout.getChildAt(2);
            bindActivityText(activityDesc, activityBean);
        }
        // Reattached on every bind; onProductClick works out the index from the clicked view.
        relativeLayout.setOnClickListener(view -> onProductClick(view));
    }


    public final void showPayWayDialog() {
        // Any pay type other than "wechat" maps to dialog index 1.
        int index = "wechat".equals(payType) ? 0 : 1;
        DialogUtil.showPayWaysDialog(getActivity(), index, type -> onPayTypeSelected(type));
    }

    public final void bindClickListeners() {
        emptyView.setOnRetry(view -> onRetryClick(view));
        closeButton.setOnClickListener(view -> onCloseClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        payWayText.setOnClickListener(view -> onPayWayClick(view));
    }

    public final void findViews(View rootView) {
        containerRoot = rootView.findViewById(R.id.rl_content_monthly);
        // The monthly content root is made visible as soon as it is found.
        containerRoot.setVisibility(View.VISIBLE);
        emptyView = rootView.findViewById(R.id.view_empty_reader_monthly);
        closeButton = rootView.findViewById(R.id.iv_monthly_close);
        vipText = rootView.findViewById(R.id.tv_my_vip);
        payWayText = rootView.findViewById(R.id.tv_monthly_pay_way);
        discountIcon = rootView.findViewById(R.id.ic_lijian);
        confirmButton = rootView.findViewById(R.id.tv_monthly_confirm_pay);
        newUserIcon = rootView.findViewById(R.id.iv_new_user_ic);
        firstPayDoubleText = rootView.findViewById(R.id.tv_first_pay_double);
        productContainer = rootView.findViewById(R.id.ll_monthly_container);
        contentView = rootView.findViewById(R.id.ll_monthly_content_view);

        voucherExpireText = rootView.findViewById(R.id.tv_monthly_voucher_expire);
        updateBackIcon();
    }


    public void setCallback(PayDialogContract.ActionListener callback) {
        this.callback = callback;
    }
}
