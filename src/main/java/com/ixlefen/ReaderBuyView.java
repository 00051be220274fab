/*
 * Declares the display and navigation callbacks for a purchase screen: price and discount display,
 * batch lists with the user balance, error and login handling, payment results and a recharge
 * prompt. The implementer renders these.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;

import java.util.List;

public interface ReaderBuyView extends BaseView {

    void onBackToBuyPanel();

    void showPriceInfo(int price, int discount, boolean isAutoBuyOpen);

    void showPrice(List<BatchPayPriceResponse.DiscountInfoBean> discountInfoBeanList, int originPrice, int discount, int vipDiscount, boolean isCanDisCount, boolean isAutoBuyOpen);

    void showBuyChapters(List<BatchResponse.Batch> batchList, int userBalance);

    void showParamError();

    void onNetworkError();

    void onBuyFailed(String status);

    void goToLogin();

    void updateUserBalance(int balance, int vipDiscount);

    void onPaySuccess();

    void showRechargeDialog(int autoPay, int autoPayState, boolean result, int price);

    void showToast(int resId, String message);

    /**
     * This is the only member that returns a value; it lets the caller read the auto-buy choice
     * back from the view.
     */
    boolean isAutoBuyChecked();

    void setBuyTag(String tag);
}
