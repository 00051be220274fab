package com.ixlefen;

import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;

/** The reader's recharge page as RechargePresenter drives it. */
public interface RechargeView extends BaseView {

    void onPayProductsLoaded(UnitePayProductsModel model);

    void onPayInfoLoaded(UnitePayProductsModel model);

    void updateBalance(int balance, int voucherBalance);

    void showChargeResult(String orderId, String payChannel);

    /** A recharge activity configured for the page; the page has no banner for it. */
    default void showRechargeActivity(String title, String link) {
    }
}
