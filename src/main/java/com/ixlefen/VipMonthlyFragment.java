/*
 * Runs the VIP monthly purchase panel hosted by ReaderBuyActivity. Setup binds views, then
 * requests recharge products and the user's VIP status. Up to three products fill existing slots
 * in productContainer. The chosen product is kept as the confirm button's tag, and the confirm
 * click reads that tag and starts payment through PayRouter with the chosen pay way. Event-bus
 * handlers record the created order id and react to the payment result. A success leads to the
 * success flow on PayDialogHelper; a failure with a known order leads to an order check. products,
 * payWayIndex, voucherGift and orderId are shared across these callbacks.
 */
package com.ixlefen;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyActivity;
import com.android.zhuishushenqi.module.buy.view.ReaderBuyEmptyView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;

import java.util.List;

public class VipMonthlyFragment extends BasePresenterFragment<ProviderImpl> implements View.OnClickListener {

    public TextView myVipText;
    public TextView payWayText;
    public View couponIcon;
    public TextView confirmPayButton;
    public ImageView newUserIcon;
    public TextView firstPayDoubleText;
    public LinearLayout productContainer;
    public LinearLayout contentLayout;
    public TextView voucherExpireText;
    public ReaderBuyEmptyView emptyView;

    /**
     * Replaced on each successful product load and null until then; the confirm click does nothing
     * while it is null.
     */
    public List<UnitePayProductsModel.Products> products;
    // 0 = WeChat Pay, 1 = Alipay
    public int payWayIndex = 0;
    /**
     * Set by showActivityInfo for each shown product whose activity has a value, so it holds the
     * last such product's flag; onSuccess reads it after refreshProducts to decide on the voucher
     * expiry line.
     */
    public boolean voucherGift;

    /**
     * Created lazily by getPayDialogInstance and reused, so the callbacks set in handleVipOpened
     * land on the same dialog used by the confirm click.
     */
    public PayDialogHelper payDialog;
    /**
     * Set when an order is created and used on a failed payment to check that order.
     */
    public String orderId;

    public static VipMonthlyFragment newInstance() {
        return new VipMonthlyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_reader_monthly;
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getComponent().inject(this);
    }

    @Override
    public void initViewAndData(View rootView) {
        // Views must be bound first: loadProducts writes to emptyView right away, and both load
        // callbacks write to bound views.
        bindViews(rootView);
        loadProducts();
        loadBalance();
    }

    public final void bindViews(View rootView) {
        RelativeLayout contentView = rootView.findViewById(R.id.rl_content_monthly);
        ImageView closeIcon = rootView.findViewById(R.id.iv_close);

        myVipText = rootView.findViewById(R.id.tv_my_vip);
        payWayText = rootView.findViewById(R.id.tv_pay_way);
        couponIcon = rootView.findViewById(R.id.ic_lijian);
        confirmPayButton = rootView.findViewById(R.id.tv_confirm_pay);
        newUserIcon = rootView.findViewById(R.id.iv_new_user_ic);
        firstPayDoubleText = rootView.findViewById(R.id.tv_first_pay_double);
        productContainer = rootView.findViewById(R.id.ll_monthly_container);
        contentLayout = rootView.findViewById(R.id.ll_monthly_content_view);
        voucherExpireText = rootView.findViewById(R.id.tv_voucher_expire);

        payWayText.setOnClickListener(this);
        contentView.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        // Initial label from the locally known VIP state; loadBalance can overwrite it with the
        // server's status.
        myVipText.setText(UserHelper.getInstance().isVip() ? " 已开通" : " 未开通");

        emptyView = rootView.findViewById(R.id.view_empty_reader_buy);
        // The retry button reruns the product request.
        emptyView.setOnRetry(view -> {
            loadProducts();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        confirmPayButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // No successful product load yet, so there is nothing to pay for.
                if (products == null) {
                    return;
                }
                // The tag is the first product set by refreshProducts, or the one last tapped via
                // selectProduct.
                final UnitePayProductsModel.Products product = (UnitePayProductsModel.Products) confirmPayButton.getTag();
                if (product != null) {
                    // The dialog gets the product's message and price before payment starts.
                    getPayDialogInstance().requestBalance();
                    getPayDialogInstance().setTexts(product.getPayMes(), product.getPayPrice());
                    startPayment(payWayIndex, product);
                } else {
                    ToastUtil.show("支付信息有错误");
                }
            }
        });
    }

    public final void loadProducts() {
        String userId = AccountManager.getUserId();
        // Shows a loading message in the empty view while the request is pending.
        emptyView.showErrorMsg(2, "正在加载数据...");
        PayApi2.getRechargeProducts(userId, "reader-pay", AppChannelManager.getChannel(),
                new CommentCallback<UnitePayProductsModel>() {
                    @Override
                    public void onFailure(Object o) {
                        // Callbacks can arrive after the host activity is gone; returning avoids
                        // touching views that are no longer in use.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        emptyView.showErrorMsg("获取支付信息失败，请重试");
                    }

                    @Override
                    public void onSuccess(UnitePayProductsModel result) {
                        try {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (result == null || !result.isSuccess()) {
                                emptyView.showErrorMsg("获取支付信息失败，请重试");
                                return;
                            }
                            // Products are stored before the scene check, so the list is shown
                            // even when the response has no scene.
                            products = result.getProducts();
                            refreshProducts();
                            final UnitePayProductsModel.Scene scene = result.getScene();
                            if (scene == null) {
                                return;
                            }
                            // The new-user icon and first-pay text are made visible only when the
                            // scene has a description.
                            if (!TextUtils.isEmpty(scene.getDes())) {
                                TextUtil.setVisibility(newUserIcon, View.VISIBLE);
                                TextUtil.setVisibility(firstPayDoubleText, View.VISIBLE);
                                String value = scene.getDes();
                                TextUtil.setText(firstPayDoubleText, value);
                            }
                            // voucherGift was just set by refreshProducts; an expiry of 7 gives
                            // "*充值加送的书券有效期为7天", and zero or less adds no text.
                            if (voucherGift) {
                                int voucherExpire = scene.getVoucherExpire();
                                if (voucherExpire > 0) {
                                    voucherExpireText.setText(String.format("*充值加送的书券有效期为%s天", voucherExpire + ""));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void refreshProducts() {
        // A null or empty list leaves the content hidden and shows this message instead.
        if (CollectionUtils.isEmpty(products)) {
            emptyView.showErrorMsg("未找到支付商品列表");
            return;
        }
        // Hides the empty view (GONE) and shows the content (VISIBLE).
        TextUtil.setVisibility(emptyView, 8);
        TextUtil.setVisibility(contentLayout, 0);

        int count = products.size();
        // Only three slots are filled: with 5 products, indexes 0 to 2 are shown.
        if (count > 3) {
            count = 3;
        }

        for (int i = 0; i < count; i++) {
            UnitePayProductsModel.Products product = products.get(i);
            // A null product leaves its slot untouched, in whatever state the layout gives it.
            if (product != null) {
                // Each slot must be a RelativeLayout whose children 0, 1 and 2 are the price, name
                // and voucher TextViews.
                final RelativeLayout monthlyPriceContainer = (RelativeLayout) productContainer.getChildAt(i);
                TextUtil.setVisibility(monthlyPriceContainer, View.VISIBLE);
                final TextView productPrice = (TextView) monthlyPriceContainer.getChildAt(0);
                final TextView productName = (TextView) monthlyPriceContainer.getChildAt(1);
                productPrice.setText("¥".concat(product.getPrice()));
                productName.setText(product.getName());
                // The first product is preselected and tagged so confirm works without any tap.
                if (i == 0) {
                    confirmPayButton.setTag(product);
                    monthlyPriceContainer.setSelected(true);
                }
                final UnitePayProductsModel.ProductActivityBean activity = product.getActivity();
                // Activity text is shown only when the activity's value is non-empty.
                if (activity != null && !TextUtils.isEmpty(activity.getValue())) {
                    final TextView monthlyVoucherText = (TextView) monthlyPriceContainer.getChildAt(2);
                    showActivityInfo(activity, monthlyVoucherText);
                }
                monthlyPriceContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The tapped slot's index in the container equals the product index,
                        // because slot i was filled from products.get(i).
                        final int position = productContainer.indexOfChild(v);
                        final int childCount = productContainer.getChildCount();
                        // Walks every child so the tapped slot becomes the only selected one.
                        for (int j = 0; j < childCount; j++) {
                            final View child = productContainer.getChildAt(j);
                            if (j == position) {
                                child.setSelected(true);
                                selectProduct(j);
                            } else if (child.isSelected()) {
                                child.setSelected(false);
                            }
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    public final void loadBalance() {
        PayApi2.fetchConfig(new ResponseCallback<PayBalance>() {
            @Override
            public void onSuccess(PayBalance result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Views may not be bound yet; a missing label or a failed response leaves the text
                // as set in bindViews.
                if (result == null || !result.isOk() || myVipText == null) {
                    return;
                }
                // Checks run in this order, so an expired flag wins over the others; if no flag
                // matches, the label stays unchanged.
                if (result.isHasExpiredVip()) {
                    myVipText.setText(" 已过期");
                } else if (result.isNormalVip()) {
                    myVipText.setText(" 已开通");
                } else if (result.isNotVip()) {
                    myVipText.setText(" 未开通");
                } else if (result.isQuickExpireVip()) {
                    myVipText.setText(" 即将到期");
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_way:
                // Opens the pay-way picker with the current index selected; the chosen index then
                // drives the icon, label and later the pay type.
                DialogUtil.showPayWaysDialog(getActivity(), payWayIndex, new PayWayCallback() {
                    @Override
                    public void onPayWaySelected(int index) {
                        payWayIndex = index;

                        int drawableId;
                        String payWay;
                        if (payWayIndex == 0) {
                            drawableId = R.drawable.ic_recharge_wechat;
                            payWay = " 微信支付 ";
                            // The coupon icon is shown when WeChat Pay (index 0) is chosen.
                            TextUtil.setVisible(couponIcon, true);
                        } else {
                            drawableId = R.drawable.ic_ali_pay;
                            payWay = " 支付宝 ";
                        }
                        payWayText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
                        payWayText.setText(payWay);
                    }
                });
                break;
            case R.id.iv_close:
                try {
                    ((ReaderBuyActivity) getActivity()).setLoadingVisible(false);
                    FragmentHelper.remove(getActivity(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Every click handled here is reported to analytics, including ones with no action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe
    public void onPayFinish(PayEvent event) {
        try {
            // A successful payment runs the VIP-opened flow; otherwise a known order is checked.
            if (event.isSuccess()) {
                handleVipOpened();
            } else if (orderId != null) {
                BuyBalanceHelper.checkOrder(orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onPayStart(OrderCreatedEvent event) {
        if (event != null) {
            // Kept until the next created order, so a later failure checks the most recent one.
            orderId = event.getOrderId();
        }
    }

    public final void handleVipOpened() {
        // Skips the flow if the host is gone, finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        final String paySource = payWayIndex == 0 ? "微信支付" : "支付宝支付";
        // On change the loading view is hidden and a success toast shown; 1000 ms later, if the
        // activity still exists, it is told recharge finished and this fragment is removed.
        getPayDialogInstance().setChangeCallback(() -> {
            try {
                if (getActivity() == null) {
                    return;
                }
                ((ReaderBuyActivity) getActivity()).setLoadingVisible(false);
                ToastUtil.showSuccess(getActivity(), "您已成功开通VIP");
                UiThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((ReaderBuyActivity) getActivity()).onRechargeFinished();
                            FragmentHelper.remove(getActivity(), VipMonthlyFragment.this);
                        }
                    }
                }, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        getPayDialogInstance().setFailCallback(() -> ToastUtil.showError(getActivity(), "充值异常"));
        // Both callbacks are registered before the loading is shown, so they are in place when it
        // reports back.
        getPayDialogInstance().showLoading(paySource);
    }

    public final void selectProduct(int position) {
        // Out-of-range positions are ignored: with 3 products, a tap at index 3 keeps the previous
        // tag.
        if (products != null && position >= 0 && position < products.size()) {
            confirmPayButton.setTag(products.get(position));
        }
    }

    public final void showActivityInfo(UnitePayProductsModel.ProductActivityBean activity,
                                  TextView monthlyVoucherText) {
        // A non-empty description takes priority; the voucher text below is used only when there
        // is none.
        final String des = activity.getDes();
        voucherGift = activity.isVoucherGift();
        if (!TextUtils.isEmpty(des)) {
            TextUtil.setVisibility(monthlyVoucherText, View.VISIBLE);
            final String highLight = BuyBalanceHelper.findHighlight(des);
            if (TextUtils.isEmpty(highLight)) {
                TextUtil.setText(monthlyVoucherText, des);
            } else {
                // Example: des "充值送10书券" with highlight "10" gives start 3, so characters 3 to 5
                // are highlighted; a highlight not found in des shows plain text.
                final int start = des.indexOf(highLight);
                if (start >= 0) {
                    monthlyVoucherText.setText(BuyBalanceHelper.highlight(des, start, start + highLight.length()));
                } else {
                    TextUtil.setText(monthlyVoucherText, des);
                }
            }
        } else {
            if (voucherGift) {
                TextUtil.setVisibility(monthlyVoucherText, View.VISIBLE);
                final String voucherInfo = "加送" + activity.getValue() + "书劵";
                // Highlights just the value: "加送500书劵" has length 7, so the range 2 to 5 covers
                // "500".
                monthlyVoucherText.setText(BuyBalanceHelper.highlight(voucherInfo, 2, voucherInfo.length() - 2));
            }
        }
    }

    /**
     * Builds a charge entry with fixed channel, platform and scene values, then hands it to a pay
     * controller; any exception is printed and no payment starts.
     */
    public final void startPayment(int payWay, UnitePayProductsModel.Products orderInfo) {
        if (orderInfo == null) {
            return;
        }
        try {
            H5ChargeEntry model = new H5ChargeEntry();
            model.setProductId(orderInfo.get_id());
            model.setProductName(orderInfo.getName());
            model.setPayChannel("8");
            model.setPayPlatform("122");
            model.setScene("reader-pay");
            // Reads the current purchase info from the host ReaderBuyActivity; the chapter index
            // is added only when that info exists.
            BookData buyInfo = ((ReaderBuyActivity) getActivity()).buyInfo;
            model.setSensors(new H5BookExposureBean("阅读器", "底部弹层"));
            if (buyInfo != null) {
                model.setChapterIndex(buyInfo.chapterIndex);
            }
            if (ChapterApi.getInstance().bookInfoDecorator != null) {
                model.setBookInfoDecorator(ChapterApi.getInstance().bookInfoDecorator);
            }
            // Index 1 means Alipay; every other index pays with WeChat.
            if (payWay == 1) {
                model.setPayType("alipay");
            } else {
                model.setPayType("wechat");
            }
            BasePayController controller = PayRouter.from(getActivity()).createController(model);
            controller.setChannel("3");
            controller.pay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PayDialogHelper getPayDialogInstance() {
        // Reusing one helper keeps the dialog's texts and callbacks in one place across the
        // confirm click and the payment result.
        if (payDialog == null) {
            payDialog = new PayDialogHelper(getActivity());
        }
        return payDialog;
    }
}
