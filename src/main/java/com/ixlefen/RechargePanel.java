package com.ixlefen;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;

/**
 * The coin recharge panel of the reader's purchase page: it holds the user's coins and the
 * products on offer, and is shown or hidden with its content view. Pay results refresh the
 * balance through the host.
 */
public class RechargePanel implements PayDialogContract {

    /** What the panel asks of its host. */
    public interface Callback {
        void onReloadProducts();

        void onOpenMonthly();

        void onPay(UnitePayProductsModel.Products product, String payment);

        void onRefreshBalance();

        void onCloseClick();
    }

    /** Called with the product and the pay way the user chose. */
    public interface OnPayListener {
        void onPay(UnitePayProductsModel.Products product, String payMethodCode);
    }

    public final FragmentActivity activity;
    public final BookData buyInfo;
    public View rootView;
    public Callback callback;
    public OnPayListener onPayListener;
    public UnitePayProductsModel products;
    public int coins;
    public int vouchers;
    public String lastOrderId;

    public RechargePanel(FragmentActivity activity, BookData buyInfo) {
        this.activity = activity;
        this.buyInfo = buyInfo;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void bindView(View view) {
        this.rootView = view;
    }

    public void updateCoins(int coins, int vouchers) {
        this.coins = coins;
        this.vouchers = vouchers;
    }

    /** With no products yet, asks the host to load them. */
    public void refreshView() {
        if (products == null && callback != null) {
            callback.onReloadProducts();
        }
    }

    public void showProducts(UnitePayProductsModel model) {
        this.products = model;
    }

    public void showChargeResult(String orderId, String payChannel) {
        this.lastOrderId = orderId;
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

    @Override
    public void onPayFinish(PayEvent payEvent) {
        if (payEvent != null && payEvent.isSuccess() && callback != null) {
            callback.onRefreshBalance();
        }
    }

    @Override
    public void onPayStart(OrderCreatedEvent orderCreatedEvent) {
    }

    @Override
    public void showErrorMsg(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.show(msg);
    }
}
