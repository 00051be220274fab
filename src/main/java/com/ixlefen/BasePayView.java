package com.ixlefen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.module.buy.view.ReaderBuyEmptyView;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;

import java.util.List;

/**
 * A pay panel of the reader's purchase page: it binds its inflated content, shows the products,
 * the chosen pay way and errors, and hands the pay result to the subclass. Shown or hidden with
 * its content view.
 */
public abstract class BasePayView implements PayDialogContract {
    protected final FragmentActivity activity;
    public View rootView;
    public String payType;
    public PayDialogContract.ActionListener callback;
    public PayDialogContract.Listener listener;
    public List<UnitePayProductsModel.Products> productList;
    public TextView confirmButton;
    public ImageView closeButton;
    public ReaderBuyEmptyView emptyView;
    public TextView payWayText;
    public TextView voucherExpireText;
    /** The page to report a failed payment to, if the order named one. */
    public String pendingUrl;

    public BasePayView(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public abstract void bindView(View view);

    public abstract void bindProducts(UnitePayProductsModel products);

    /** The result of a payment this panel started. */
    public abstract void onPayEvent(PayEvent payEvent);

    public View getContentView() {
        return rootView;
    }

    public void setContentView(View view) {
        bindView(view);
    }

    public void showProducts(UnitePayProductsModel products) {
        bindProducts(products);
    }

    /** Brings the panel up to date when it comes into view. */
    public void refreshView() {
    }

    public boolean isShowing() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /** "wechat" or "alipay": the pay way the next order goes through, named on the pay-way text. */
    public void setPayType(String payType) {
        this.payType = payType;
        if (payWayText != null) {
            payWayText.setText("wechat".equals(payType) ? "微信支付" : "支付宝支付");
        }
    }

    public void onPayFinish(PayEvent payEvent) {
        onPayEvent(payEvent);
    }

    public void onPayStart(OrderCreatedEvent orderCreatedEvent) {
    }

    public void showErrorMsg(int code, String msg) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showErrorMsg(code, msg);
        }
    }

    public void showErrorMsg(String msg) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showErrorMsg(msg);
        }
    }
}
