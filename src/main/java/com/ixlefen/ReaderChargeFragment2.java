/*
 * Fragment that shows a coin recharge panel and, on demand, a monthly VIP panel, both driven
 * through an injected presenter. Setup reads the balance and origin arguments and takes book data
 * from the host activity when that is a ReaderBuyV2Activity. It then either reuses products
 * already held there or asks the presenter to load them. Pay events and error messages go to
 * whichever panel reports itself showing. A successful purchase shows a toast, waits one second,
 * notifies the activity and pops the back stack. A static flag set when a monthly WeChat payment
 * starts makes the next visible turn query the agreement status.
 */
package com.ixlefen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyV2Activity;
import com.sollalix.zhuishushenqi.model.PayAgreementModel;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.zhuishushenqi.R;

public class ReaderChargeFragment2 extends BaseFragment<RechargePresenter> implements RechargeView {
    /**
     * Created by initMonthlyView and null until the monthly panel is first opened.
     */
    public MonthlyPayPanel vipView;
    public RechargePanel rechargeView;
    /**
     * The monthly layout is inflated from this stub only the first time showMonthlyView runs.
     */
    public ViewStub monthlyStub;
    /**
     * Null unless the host activity is a ReaderBuyV2Activity; it is passed to the recharge panel
     * and to tracking.
     */
    public BookData buyInfo;

    /**
     * These keys must match the ones initViewAndData reads; a from value of 1 selects the
     * current-chapter tracking label.
     */
    public static ReaderChargeFragment2 newInstance(int zsCoin, int zsVoucher, boolean isVoucherEnable,
                                                    int needChargeZsCoin, String presentTag, int from) {
        ReaderChargeFragment2 fragment = new ReaderChargeFragment2();
        Bundle args = new Bundle();
        args.putInt("zs_coin", zsCoin);
        args.putInt("zs_voucher", zsVoucher);
        args.putBoolean("zs_voucher_enable", isVoucherEnable);
        args.putInt("need_charge_zs_coin", needChargeZsCoin);
        args.putString("need_charge_zs_coin_present_tag", presentTag);
        args.putInt("zs_where_from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reader_charge_v2;
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getFragmentComponent().inject(this);
    }

    @Override
    public void initViewAndData(final View root) {
        // The presenter gets the view and any book data before the panel is built and products are
        // requested below.
        mPresenter.attachView(this);
        FragmentActivity activity = getActivity();
        if (activity instanceof ReaderBuyV2Activity) {
            this.buyInfo = ((ReaderBuyV2Activity) activity).buyInfo;
            mPresenter.setReaderInfo(this.buyInfo);
        }
        mPresenter.attach(activity);
        monthlyStub = (ViewStub) root.findViewById(R.id.view_stub_monthly);
        // buyInfo is already set at this point, so the new panel receives it; the panel must exist
        // before bindView and updateCoins run.
        initRechargeView();
        rechargeView.bindView(root.findViewById(R.id.rl_recharge_content_view));
        // Without arguments the balances are not pushed to the panel and where stays 0, which
        // selects the cache label.
        int where = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            int zsCoin = bundle.getInt("zs_coin", 0);
            int zsVoucher = bundle.getInt("zs_voucher", 0);
            where = bundle.getInt("zs_where_from", 0);
            rechargeView.updateCoins(zsCoin, zsVoucher);
        }
        rechargeView.refreshView();
        // An origin of 1 logs the current-chapter recharge exposure label; any other value logs
        // the cache recharge label.
        BookBuyTracker.trackNewBuyCoinShow(this.buyInfo, where == 1 ? "本章充值书币页面曝光" : "缓存充值书币页面曝光");
        // Products the host activity already holds are reused. Otherwise the presenter loads them
        // and reports back through onPayProductsLoaded.
        if (this.buyInfo != null && this.buyInfo.payProducts != null) {
            onPayProductsLoaded(this.buyInfo.payProducts);
        } else {
            mPresenter.loadPayProducts();
        }
        mPresenter.showRechargePopupFromConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPayProductsLoaded(UnitePayProductsModel model) {
        if (rechargeView != null) {
            rechargeView.showProducts(model);
        }
    }

    @Override
    public void onPayInfoLoaded(UnitePayProductsModel model) {
        if (vipView != null) {
            vipView.showProducts(model);
        }
    }

    /**
     * Prepares the panel on every call but inflates the stub only once, because a ViewStub cannot
     * be inflated a second time after it replaces itself in the layout.
     */
    public final void showMonthlyView() {
        initMonthlyView();
        if (vipView.getContentView() == null) {
            View vipContent = monthlyStub.inflate();
            vipView.setContentView(vipContent);
        }
        // Only one panel is visible at a time, and getActivePayView relies on that to route
        // events.
        rechargeView.hide();
        vipView.show();
        vipView.refreshView();
    }

    @Override
    public void showChargeResult(String orderId, String payChannel) {
        if (rechargeView != null) {
            rechargeView.showChargeResult(orderId, payChannel);
        }
    }

    @Subscribe
    public void onPayFinish(PayEvent payEvent) {
        PayDialogContract payDialogContract = getActivePayView();
        if (payDialogContract != null) {
            payDialogContract.onPayFinish(payEvent);
        }
    }

    @Subscribe
    public void onPayStart(OrderCreatedEvent orderCreatedEvent) {
        try {
            PayDialogContract payDialogContract = getActivePayView();
            if (payDialogContract != null) {
                payDialogContract.onPayStart(orderCreatedEvent);
            }
            // Records whether this order is a continuous-monthly product paid through WeChat;
            // onVisibilityChanged reads the flag when the page becomes visible again.
            if (orderCreatedEvent != null) {
                if ("连续包月".equals(orderCreatedEvent.getProductType()) && "weixinpay".equals(orderCreatedEvent.getPayChannel())) {
                    AdStateHolder.guideShown = true;
                } else {
                    AdStateHolder.guideShown = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBalance(int zsCoin, int zsVoucher) {
        if (rechargeView != null) {
            rechargeView.updateCoins(zsCoin, zsVoucher);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Hiding does nothing; the agreement check runs only when the page becomes visible.
        if (!isVisible) {
            return;
        }
        try {
            if (AdStateHolder.guideShown) {
                // If noticeShown is also set, the flag is cleared so the query runs this once;
                // otherwise it stays set and the query repeats on the next visible turn.
                if (AdStateHolder.noticeShown) {
                    AdStateHolder.guideShown = false;
                }
                PayApi2.queryAgreement(AccountManager.getLoginToken(), new ResponseCallback<PayAgreementModel>() {
                    @Override
                    public void onSuccess(PayAgreementModel data) {
                        PayDialogContract dialogContract = getActivePayView();
                        // An ecode of 0 with an agreement whose status is "normal" counts as
                        // signed and triggers a balance refresh; any other reply tells the active
                        // panel the payment failed.
                        if (data != null && data.getEcode() == 0
                                && data.getAgreement() != null
                                && "normal".equals(data.getAgreement().getStatus())) {
                            PayApi2.refreshBalance(AccountManager.getAccount().getToken());
                        } else if (dialogContract != null) {
                            dialogContract.onPayFinish(new PayEvent(false));
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        PayDialogContract dialogContract = getActivePayView();
                        // A failed query is reported to the active panel as an unsuccessful
                        // payment, the same as an unsigned agreement.
                        if (dialogContract != null) {
                            dialogContract.onPayFinish(new PayEvent(false));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(int code, String msg) {
        PayDialogContract payDialogContract = getActivePayView();
        if (payDialogContract != null) {
            payDialogContract.showErrorMsg(code, msg);
        }
    }

    @Override
    public void showErrorMsg(String error) {
        PayDialogContract payDialogContract = getActivePayView();
        if (payDialogContract != null) {
            payDialogContract.showErrorMsg(error);
        }
    }

    public final PayDialogContract getActivePayView() {
        // The recharge panel wins if both report showing. The result is null when neither exists
        // or shows, so every caller checks for null.
        if (rechargeView != null && rechargeView.isShowing()) {
            return rechargeView;
        }
        if (vipView != null && vipView.isShowing()) {
            return vipView;
        }
        return null;
    }

    public void closeBuyPage() {
        try {
            // If the fragment is detached, activity is null, the instanceof test fails, and the
            // NullPointerException from popBackStack is caught and printed.
            FragmentActivity activity = getActivity();
            if (activity instanceof ReaderBuyV2Activity) {
                ReaderBuyV2Activity buyActivity = (ReaderBuyV2Activity) activity;
                buyActivity.setLoading(false);
            }
            activity.getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initMonthlyView() {
        // The panel is created only once, but the listener and callback are set again on each
        // call.
        if (vipView == null) {
            vipView = new MonthlyPayPanel(getActivity());
        }
        vipView.setListener((product, payment) -> handleVipPay(product, payment));
        vipView.setCallback(new PayDialogContract.ActionListener() {
            @Override
            public void onCloseClick() {
                // Closing the monthly panel returns to the recharge panel instead of leaving the
                // page.
                vipView.hide();
                rechargeView.show();
                rechargeView.refreshView();
            }

            @Override
            public void onPay(UnitePayProductsModel.Products product, String payment) {
                // A monthly purchase from the callback goes to chargeVip, while a recharge
                // purchase goes to chargeBalanceInsufficient.
                mPresenter.chargeVip(product, payment);
            }

            @Override
            public void onLoadPayInfo() {
                mPresenter.loadPayInfo();
            }
        });
    }

    public final void initRechargeView() {
        // A new panel is built on every call from the current buyInfo, so buyInfo must be set
        // first.
        rechargeView = new RechargePanel(getActivity(), buyInfo);
        rechargeView.setCallback(new RechargePanel.Callback() {
            @Override
            public void onReloadProducts() {
                mPresenter.loadPayProducts();
            }

            @Override
            public void onOpenMonthly() {
                // The panel is shown before its products arrive; onPayInfoLoaded fills them in
                // when the presenter returns.
                showMonthlyView();
                mPresenter.loadPayInfo();
            }

            @Override
            public void onPay(UnitePayProductsModel.Products product, String payment) {
                // 此处与chargeVip区分对待
                mPresenter.chargeBalanceInsufficient(product, payment);
            }

            @Override
            public void onRefreshBalance() {
                mPresenter.refreshBalance();
            }

            @Override
            public void onCloseClick() {
                // Closing the recharge panel leaves the whole buy page rather than switching
                // panels.
                closeBuyPage();
            }
        });
        // Pay requests from this listener start the shared recharge popup, separate from the
        // callback's onPay path.
        rechargeView.setOnPayListener((product, payMethodCode) -> handleProductPay(product, payMethodCode));
    }

    private void handleProductPay(final UnitePayProductsModel.Products product, final String payment) {
        requestProductPay(product, payment);
    }

    private void handleVipPay(final UnitePayProductsModel.Products product, final String payment) {
        requestVipPay(product, payment);
    }

    /**
     * Both listener pay paths open the same presenter popup; only the runnable run on success
     * differs.
     */
    public final void requestProductPay(final UnitePayProductsModel.Products product, final String payMethodCode) {
        Runnable paySuccessRunnable = new Runnable() {
            @Override
            public void run() {
                onProductPaySuccess(product);
            }
        };
        mPresenter.startRechargePopup(payMethodCode, paySuccessRunnable);
    }

    public final void requestVipPay(final UnitePayProductsModel.Products product, final String payMethodCode) {
        Runnable paySuccessRunnable = new Runnable() {
            @Override
            public void run() {
                onVipPurchaseSuccess();
            }
        };
        mPresenter.startRechargePopup(payMethodCode, paySuccessRunnable);
    }

    /**
     * Returns early unless the host is a ReaderBuyV2Activity, so no toast or close happens then.
     * The toast is also skipped when the product or its name is empty.
     */
    private void onProductPaySuccess(UnitePayProductsModel.Products product) {
        try {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof ReaderBuyV2Activity)) {
                return;
            }
            final ReaderBuyV2Activity buyActivity = (ReaderBuyV2Activity) activity;
            buyActivity.setLoading(false);
            if (product != null && !TextUtils.isEmpty(product.getName())) {
                ToastUtil.showToast(activity, product.getName() + "，充值成功");
            }
            // Closing is posted 1000 ms later on the main thread, after the loading state is
            // cleared and the toast is shown.
            MainThreadRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeBuyPageAfterDelay(buyActivity);
                }
            }, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeBuyPageAfterDelay(ReaderBuyV2Activity buyActivity) {
        // A recharge success calls onRechargeSuccess, while the VIP path calls reloadAfterRecharge
        // before the page is popped.
        buyActivity.onRechargeSuccess();
        closeBuyPage();
    }

    private void onVipPurchaseSuccess() {
        try {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof ReaderBuyV2Activity)) {
                return;
            }
            final ReaderBuyV2Activity buyActivity = (ReaderBuyV2Activity) activity;
            // Loading is cleared before the toast and before the delayed close, the same order as
            // the recharge path.
            buyActivity.setLoading(false);
            ToastUtil.showToast(activity, "您已成功开通VIP");
            MainThreadRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeBuyPageDelayed(buyActivity);
                }
            }, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeBuyPageDelayed(ReaderBuyV2Activity buyActivity) {
        if (buyActivity != null) {
            // The activity reloads its purchase state before the fragment leaves the back stack.
            buyActivity.reloadAfterRecharge();
        }
        closeBuyPage();
    }
}
