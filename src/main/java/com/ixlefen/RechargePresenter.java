/*
 * Drives a reader recharge screen. It loads balance and product data through PayApi2 and reports
 * them to the view, and it turns a chosen product into an H5ChargeEntry that PayRouter's
 * controller pays. The Activity is held weakly after attach. Every callback that touches the view
 * first checks isActivityAlive, so results that arrive after detachView or finishing are dropped.
 * One lazily created PayDialogHelper serves the popup and charge paths until detachView clears it.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class RechargePresenter extends BaseViewPresenter<RechargeView> implements PresenterContract {

    /**
     * Weak so the presenter does not keep the Activity alive; getActivity returns null before
     * attach, after detachView, or once the Activity is collected.
     */
    public WeakReference<Activity> activityRef;
    public BookData readerInfo;
    public PayDialogHelper popupHelper;

    private Activity getActivity() {
        return this.activityRef != null ? this.activityRef.get() : null;
    }

    public void attach(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing these makes pending callbacks fail isActivityAlive and makes getPopupHelper
        // build a new helper after the next attach.
        this.activityRef = null;
        this.readerInfo = null;
        this.popupHelper = null;
    }

    public void setReaderInfo(BookData bookData) {
        this.readerInfo = bookData;
    }

    /**
     * 通过弹层助手发起充值，失败时提示充值异常
     */
    public void startRechargePopup(String text, Runnable changeAction) {
        PayDialogHelper popupHelper = getPopupHelper();
        // Both callbacks are set before showLoading, so a failure during loading already shows the
        // toast.
        popupHelper.setChangeCallback(changeAction);
        popupHelper.setFailCallback(() -> ToastUtil.showToast(getActivity(), "充值异常"));
        popupHelper.showLoading(text);
    }

    /**
     * 读取配置并展示充值活动弹层
     */
    public void showRechargePopupFromConfig() {
        try {
            // The config must be a JSON object. title is required, and if it is missing getString
            // throws JSONException, which is caught so nothing is shown. link is optional and
            // defaults to "". Example: {"title":"X"} calls showRechargeActivity("X", "").
            String config = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), "reader_recharge_popup_activity");
            if (!TextUtils.isEmpty(config)) {
                JSONObject json = new JSONObject(config);
                String title = json.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    String tips = json.has("link") ? json.getString("link") : "";
                    view.showRechargeActivity(title, tips);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PayDialogHelper getPopupHelper() {
        if (popupHelper == null) {
            // The helper gets whatever Activity getActivity returns at first use and is reused
            // until detachView.
            popupHelper = new PayDialogHelper(getActivity());
        }
        return popupHelper;
    }

    /**
     * 异步请求余额并设置更新view
     */
    public void refreshBalance() {
        PayApi2.fetchConfig(new ResponseCallback<PayBalance>() {
            @Override
            public void onSuccess(PayBalance payBalance) {
                // The view is updated only while the Activity is alive and the response reports
                // isOk; the failure path shows a global toast without that check.
                if (!isActivityAlive(RechargePresenter.this.getActivity())) {
                    return;
                }
                if ((payBalance != null) && payBalance.isOk()) {
                    int balance = payBalance.getBalance();
                    int voucherBalance = payBalance.getVoucherBalance();
                    view.updateBalance(balance, voucherBalance);
                    ToastUtil.showGlobalToast("更新余额成功");
                }
            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showGlobalToast("更新余额失败");
            }
        });
    }

    public final boolean isActivityAlive(Activity activity) {
        return (activity != null) && !activity.isFinishing();
    }

    /**
     * 加载支付配置数据
     */
    public void loadPayInfo() {
        String uid = AccountManager.getUserId();
        // The loading state is shown before the request is sent.
        view.showErrorMsg(2, "正在加载数据...");
        PayApi2.getRechargeProducts(uid, "reader-pay", AppChannelManager.getChannel(),
                new ApiCallback3<UnitePayProductsModel>() {
                    @Override
                    public void onFailure(Object error) {
                        if (!isActivityAlive(RechargePresenter.this.getActivity())) {
                            return;
                        }
                        view.showErrorMsg("获取支付信息失败，请重试");
                    }

                    @Override
                    public void onSuccess(UnitePayProductsModel model) {
                        if (!isActivityAlive(RechargePresenter.this.getActivity())) {
                            return;
                        }

                        // Unlike loadPayProducts, success here depends on isSuccess and not on a
                        // non-empty product list.
                        if ((model != null) && model.isSuccess()) {
                            // 更新支付商品信息
                            view.onPayInfoLoaded(model);
                        } else {
                            view.showErrorMsg("获取支付信息失败，请重试");
                        }
                    }
                });
    }

    /**
     * 加载支付数据
     */
    public void loadPayProducts() {
        String uid = AccountManager.getUserId();
        view.showErrorMsg(2, "正在加载数据...");
        PayApi2.getProductsByScene(uid, "reader-pay", AppChannelManager.getChannel(),
                new ApiCallback3<UnitePayProductsModel>() {
                    @Override
                    public void onFailure(Object error) {
                        if (!isActivityAlive(RechargePresenter.this.getActivity())) {
                            return;
                        }
                        view.showErrorMsg("获取支付信息失败，请重试");
                    }

                    @Override
                    public void onSuccess(UnitePayProductsModel model) {
                        if (!isActivityAlive(RechargePresenter.this.getActivity())) {
                            return;
                        }
                        // A null or empty products list counts as failure even when the request
                        // succeeded.
                        if ((model != null) && (!CollectionUtils.isEmpty(model.products))) {
                            // 更新支付商品信息
                            view.onPayProductsLoaded(model);
                        } else {
                            view.showErrorMsg("获取支付信息失败，请重试");
                        }
                    }
                });
    }

    /**
     * 书币充值点击VIP弹层-充值 VIP
     *
     * @param product 产品模型
     */
    public void chargeVip(UnitePayProductsModel.Products product, String payType) {
        // Only the VIP new-charge flag is set, so is_first_recharge comes from
        // BuyBalanceHelper.isFirstVipRecharge.
        startCharge(product,
                payType,
                "122",
                "3",
                new H5BookExposureBean("阅读器", "书币充值点击VIP弹层"),
                null,
                true,
                "8");
    }

    /**
     * 余额不足底部弹层-充值
     *
     * @param product 产品模型
     */
    public void chargeBalanceInsufficient(UnitePayProductsModel.Products product, String payType) {
        // Only the plain new-charge flag is set, so is_first_recharge comes from
        // BuyBalanceHelper.isFirstRecharge.
        startCharge(product,
                payType,
                "1122",
                "2",
                new H5BookExposureBean("阅读器", "余额不足底部弹层"),
                true,
                null,
                "1");
    }

    /**
     * 开始充值，适用于余额充值与VIP充值
     *
     * @param product           产品
     * @param payType           支付类型
     * @param payPlatform       支付平台
     * @param channel           传给支付控制器的渠道
     * @param h5BookExposureBean 曝光信息
     * @param isNewCharge       非空时写入新充值标记
     * @param isNewChargeVip    非空时写入VIP新充值标记
     * @param payChannel        付费渠道
     */
    public final void startCharge(UnitePayProductsModel.Products product,
                             String payType,
                             String payPlatform,
                             String channel,
                             H5BookExposureBean h5BookExposureBean,
                             Boolean isNewCharge,
                             Boolean isNewChargeVip,
                             String payChannel) {
        // A null product returns silently; any exception while building the entry or paying is
        // logged and dropped.
        if (product == null) {
            return;
        }
        try {
            PayDialogHelper popupHelper = getPopupHelper();
            // The popup helper requests the balance and receives the product texts before the
            // payment controller is created.
            popupHelper.requestBalance();
            // 填充弹层文字
            popupHelper.setTexts(product.getPayMes(), product.getPayPrice());
            H5ChargeEntry entry = new H5ChargeEntry();
            entry.setProductId(product.get_id());
            entry.setProductName(product.getName());
            entry.setPayChannel(payChannel);
            entry.setPayPlatform(payPlatform);
            entry.setScene("reader-pay");
            entry.setSensors(h5BookExposureBean);
            entry.setPayType(payType);
            if (isNewCharge != null) {
                entry.setIs_new_charge(isNewCharge);
                entry.setIs_first_recharge(BuyBalanceHelper.isFirstRecharge());
            }
            // If both flags are given, this block runs second and its first-recharge value
            // overwrites the earlier one.
            if (isNewChargeVip != null) {
                entry.setIs_new_charge_vip(isNewChargeVip);
                entry.setIs_first_recharge(BuyBalanceHelper.isFirstVipRecharge());
            }
            BookInfoDecorator bookInfoDecorator = null;
            if (readerInfo != null) {
                // The chapter sent is one more than readerInfo.chapterIndex.
                entry.setChapterIndex(readerInfo.chapterIndex + 1);
                bookInfoDecorator = readerInfo.bookInfoDecorator;
                entry.setBookInfoDecorator(bookInfoDecorator);
            }
            // Falls back to ChapterApi's decorator when readerInfo is absent or has no decorator.
            if (bookInfoDecorator == null &&
                    ChapterApi.getInstance().bookInfoDecorator != null){
                entry.setBookInfoDecorator(ChapterApi.getInstance().bookInfoDecorator);
            }
            BasePayController payController = PayRouter.create(getActivity()).getPayment(entry);
            // setChannel comes before pay, so the channel is in place when the payment starts.
            payController.setChannel(channel);
            payController.pay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
