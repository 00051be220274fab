/*
 * Runs the recharge panel of a reader purchase screen. It fills the balance and the amount still
 * needed from the fragment arguments, loads recharge products asynchronously, and lets the user
 * pick a product and a payment method before starting a charge. bindViews wires the listeners and
 * starts initBalanceAndPrice, reloadProducts and setupPresentTag. reloadProducts stores the
 * products and calls renderProducts, which may trim the list and tags the preselected product on
 * the confirm button; the confirm click reads that tag and calls submitCharge. Subscribed events
 * record the created order's id and, on success, run onPaySuccess, which refreshes the host
 * activity's balance and pops this fragment. Several methods cast the host activity to
 * ReaderBuyActivity.
 */
package com.ixlefen;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读器充值弹窗
 */
public class ReaderChargeFragment extends BaseFragment<AdManager> implements View.OnClickListener {

    public TextView needRechargeText;
    public TextView payWayText;
    public TextView voucherExpireText;
    public TextView voucherDescText;
    public FrameLayout payCoinPresentLayout;
    public TextView coinPresentTagText;

    public TextView balanceText;

    public ReaderBuyEmptyView emptyView;//数据请求错误视图

    public TextView confirmPayText;
    public int payType = 0;// 0是微信支付，1是支付宝支付
    public int needChargeCoin;//需要充值多少书币
    public String selectedProductName;//支付商品名称
    public String pendingPayTag;//待支付标识
    /**
     * Null until the product request succeeds, and possibly replaced by a trimmed list in
     * limitProducts; the confirm click does nothing while it is null.
     */
    public List<UnitePayProductsModel.Products> products;
    /**
     * Created lazily by getPayManager; read it through that method rather than directly, because
     * it may still be null.
     */
    public PayDialogHelper payManager;
    public View lijianIcon;
    /**
     * Set by renderProducts when any product shows a voucher label; reloadProducts reads it
     * afterwards to decide whether to show the voucher expiry note.
     */
    public boolean voucherTextShown;
    public ImageView newUserIcon;
    public TextView firstPayDoubleText;
    public ImageView updateBalanceIcon;
    public LinearLayout rechargeContentLayout;
    public LinearLayout productContainer;

    /**
     * The bundle keys here must match those read in initBalanceAndPrice and setupPresentTag;
     * zsCoin2Charge becomes needChargeCoin, and presentTag controls whether the bonus tag row is
     * shown.
     */
    public static ReaderChargeFragment newInstance(int zsCoin, int zsVoucher, boolean zsVoucherEnable, int zsCoin2Charge, String presentTag) {
        ReaderChargeFragment fragment = new ReaderChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zs_coin", zsCoin);
        bundle.putInt("zs_voucher", zsVoucher);
        bundle.putBoolean("zs_voucher_enable", zsVoucherEnable);
        bundle.putInt("need_charge_zs_coin", zsCoin2Charge);
        bundle.putString("need_charge_zs_coin_present_tag", presentTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_reader_charge;
    }

    @Override
    public void initViewAndData(View rootView) {
        bindViews(rootView);
    }

    /**
     * Finds all views, attaches the listeners, then fills in the argument-based text and starts
     * loading products; it is called once from initViewAndData with the inflated layout.
     */
    public final void bindViews(View rootView) {
        //布局
        RelativeLayout contentViewLayout = rootView.findViewById(R.id.rl_recharge_content_view);//弹窗内容
        FrameLayout rechargeContentViewLayout = rootView.findViewById(R.id.fl_recharge_content_view);
        ImageView closeButton = rootView.findViewById(R.id.iv_close); //关闭充值页面
        balanceText = rootView.findViewById(R.id.tv_balance);// 余额：xx书币+xx书券
        needRechargeText = rootView.findViewById(R.id.tv_need_recharge); //还需充值：（￥6.00）
        payWayText = rootView.findViewById(R.id.tv_pay_way); //支付方式

        lijianIcon = rootView.findViewById(R.id.ic_lijian); //立减图标
        confirmPayText = rootView.findViewById(R.id.tv_confirm_pay);//确认支付
        newUserIcon = rootView.findViewById(R.id.iv_new_user_ic);
        firstPayDoubleText = rootView.findViewById(R.id.tv_first_pay_double);
        updateBalanceIcon = rootView.findViewById(R.id.iv_update_balance);

        rechargeContentLayout = rootView.findViewById(R.id.ll_recharge_content_view);// 弹窗内容
        productContainer = rootView.findViewById(R.id.ll_product_container);//充值商品选择

        emptyView = rootView.findViewById(R.id.view_empty_reader_buy);//支付信息获取失败，请重试
        voucherExpireText = rootView.findViewById(R.id.tv_voucher_expire); //充值加送的书券有效期
        voucherDescText = rootView.findViewById(R.id.tv_voucher_desc);//支付时，优先使用书券抵扣 / 本书仅支持书币购买
        payCoinPresentLayout = rootView.findViewById(R.id.ll_pay_coin_present);// 充值赠送标签
        coinPresentTagText = rootView.findViewById(R.id.tv_coin_present_tag);//充值赠送标签文案


        // The content area's listener does nothing in onClick beyond the tracking call, but
        // registering it makes the area clickable, so it consumes taps on the panel itself.
        contentViewLayout.setOnClickListener(this);
        payWayText.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        updateBalanceIcon.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The icon animation starts first; the balance query is asynchronous and updates
                // balanceText only when its callback arrives.
                playUpdateBalanceAnimation();
                queryBalance();
            }
        });

        //支付请求失败
        emptyView.setOnRetry(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Retry runs the full product request again, which puts the error view back into
                // its loading state first.
                reloadProducts();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        confirmPayText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Before the first successful product load, products is still null, so taps are
                // ignored rather than starting a payment.
                if (products == null) {
                    return;
                }
                // The tag is set to the first rendered product in renderProducts and to the tapped
                // product in saveSelectedIndex, so it always holds the currently highlighted
                // product.
                UnitePayProductsModel.Products pid = (UnitePayProductsModel.Products) confirmPayText.getTag();
                if (pid != null) {
                    // The pay manager is given the product's pay message and price before
                    // submitCharge, so its dialog already has them when onPaySuccess shows it.
                    getPayManager().requestBalance();
                    getPayManager().setTexts(pid.getPayMes(), pid.getPayPrice());
                    submitCharge(payType, pid);
                } else {
                    ToastUtil.showToast("支付信息有错误");
                }
            }
        });
        // The balance and amount text comes from arguments and appears at once; the product
        // request returns later, which is why the confirm click guards against null products.
        initBalanceAndPrice();
        reloadProducts();
        setupPresentTag(rechargeContentViewLayout);

    }

    /**
     * Shows a loading state in the error view, then requests the "reader-pay" product list for the
     * current user and channel; the callbacks run later and may find the fragment's activity
     * already gone.
     */
    public final void reloadProducts() {
        String accountKey = AccountManager.getUserId();
        emptyView.showErrorMsg(2, "正在加载数据...");
        PayApi2.getProductsByScene(accountKey, "reader-pay", AppChannelManager.getChannel(), new ApiCallback3<UnitePayProductsModel>() {
            @Override
            public void onFailure(Object model) {
                // The failure message is shown only while the host activity is still alive, so a
                // callback arriving after the screen closes does not touch its views.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    emptyView.showErrorMsg("获取支付信息失败，请重试");
                }
            }

            @Override
            public void onSuccess(UnitePayProductsModel model) {
                try {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (model == null || !model.isSuccess()) {
                        emptyView.showErrorMsg("获取支付信息失败，请重试");
                        return;
                    }
                    // renderProducts must run before the voucherTextShown check below, because
                    // that flag is only set while products are rendered.
                    products = model.getProducts();
                    renderProducts();
                    UnitePayProductsModel.Scene scene = model.getScene();
                    if (scene == null) {
                        return;
                    }
                    // The new-user icon and first-recharge text appear only when the scene has a
                    // description; otherwise they keep their layout default.
                    if (!TextUtils.isEmpty(scene.getDes())) {
                        TextUtil.setVisibility(newUserIcon, View.VISIBLE);
                        TextUtil.setVisibility(firstPayDoubleText, View.VISIBLE);
                        TextUtil.setText(firstPayDoubleText, scene.getDes());
                    }
                    // The expiry note appears only when at least one product shows a voucher label
                    // and the scene gives a positive number of days; for example, 7 gives a note
                    // with "7" inserted.
                    if (voucherTextShown) {
                        int voucherExpire = scene.getVoucherExpire();
                        if(voucherExpire > 0){
                            voucherExpireText.setText(String.format("*充值加送的书券有效期为%s天",""+ voucherExpire));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the current coin and voucher balance and rewrites the same balance line that
     * initBalanceAndPrice first filled from the arguments.
     */
    public final void queryBalance() {
        PayApi2.fetchConfig(new ResponseCallback<PayBalance>() {
            @Override
            public void onSuccess(PayBalance balance) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A non-ok response changes nothing and shows no toast; only a transport failure
                // reaches onFailure and its toast.
                if (balance != null && balance.isOk()) {
                    int coin = balance.getBalance();
                    int voucher = balance.getVoucherBalance();
                    if (balanceText != null) {
                        balanceText.setText("余额："
                                .concat(String.valueOf(coin))
                                .concat("书币+")
                                .concat(String.valueOf(voucher))
                                .concat("书券")
                        );
                        ToastUtil.showToast("更新余额成功");
                    }
                }
            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast("更新余额失败");

            }
        });
    }

    public final void playUpdateBalanceAnimation() {
        BuyBalanceHelper.playBalanceAnimation(updateBalanceIcon);
    }

    public final void onProductSelected(UnitePayProductsModel.Products mProducts) {

    }

    /**
     * Out-of-range indexes and a null list are ignored, so the confirm button keeps its previous
     * product tag.
     */
    public final void saveSelectedIndex(int index) {
        if (products != null && index >= 0 && index < products.size()) {
            UnitePayProductsModel.Products products = this.products.get(index);
            confirmPayText.setTag(products);
        }
    }

    /**
     * 支付完成
     */
    public final void onPaySuccess() {
        // Without an activity check, a payment result arriving after the screen has started
        // finishing would act on a closing screen, so it stops here.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        String tag = payType == 0 ? "微信支付" : "支付宝支付";
        // The change callback hides the host's loading view, shows the success toast using the
        // name saved in submitCharge, then waits 1000 ms before refreshing the host's balance and
        // popping this fragment.
        getPayManager().setChangeCallback(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity() != null) {
                        ((ReaderBuyActivity) getActivity()).setLoadingVisible(false);
                        if (!TextUtils.isEmpty(selectedProductName)) {
                            ToastUtil.showToast(getActivity(), selectedProductName.concat("，充值成功"));
                        }
                        //更新阅读器余额 刷新购买弹窗
                        MainThreadRunner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed task re-checks the activity because the fragment may
                                // have been detached during the delay.
                                if (getActivity() != null) {
                                    ((ReaderBuyActivity) getActivity()).refreshBalanceAfterRecharge();
                                    FragmentTransactions.popReaderChargeBackStack(getActivity(), ReaderChargeFragment.this);
                                }
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getPayManager().setFailCallback(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showErrorToast(getActivity(), "充值异常");
            }
        });
        // Both callbacks are set before showLoading, so they are already in place when the pay
        // manager reports a result.
        getPayManager().showLoading(tag);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Content-area taps fall through to the tracking call with no other effect.
            case R.id.rl_recharge_content_view:
                break;
            case R.id.tv_pay_way://选择支付方式
                // The dialog opens with the current payType so that it can show the choice already
                // made.
                DialogUtil.showPayWaysDialog(getActivity(), payType, new PayWayCallback() {
                    @Override
                    public void onPayWaySelected(int payway) {
                        // Only the label and icon change here; the chosen value is read later by
                        // the confirm click, which passes it to submitCharge.
                        payType = payway;
                        /** 重新改变图标 */
                        int resId;
                        String tag;
                        if (payType == 0) {
                            resId = R.drawable.ic_recharge_wechat;
                            TextUtil.setVisible(lijianIcon, true);
                            tag = " 微信支付 ";
                        } else {
                            resId = R.drawable.ic_ali_pay;
                            tag = " 支付宝 ";
                        }
                        payWayText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                        payWayText.setText(tag);

                    }
                });
                break;
            case R.id.iv_close:
                // The cast throws if the host is not a ReaderBuyActivity; that exception is caught
                // and printed, so the panel then stays open.
                try {
                    ((ReaderBuyActivity) getActivity()).setLoadingVisible(false);
                    FragmentTransactions.popReaderChargeBackStack(getActivity(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Tracking runs for every clicked view, including the close button and the content area.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On a failed payment with a recorded order id, the order is checked rather than treated as
     * failed outright; with no id recorded, nothing happens.
     */
    @Subscribe
    public void onPayFinish(PayEvent payEvent) {
        try {
            if (payEvent.isSuccess()) {
                onPaySuccess();
            } else {
                if (pendingPayTag != null) {
                    BuyBalanceHelper.checkPayOrder(pendingPayTag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the id of the order just created, so a later failure event can check that same order.
     */
    @Subscribe
    public void onPayStart(OrderCreatedEvent event) {
        if (event != null) {
            pendingPayTag = event.getOrderId();
        }
    }

    /**
     * Sets a minimum original price from the coins still needed, keeps products at or above it in
     * list order, and keeps at most three. For example, with 800 coins needed the minimum is 12,
     * so prices 6, 12, 30, 50 and 98 leave 12, 30 and 50.
     */
    public final void limitProducts() {
        double baseLine = 60d;
        if (needChargeCoin <= 500) {
            baseLine = 5d;
        } else if (needChargeCoin <= 1200) {
            baseLine = 12d;
        } else if (needChargeCoin <= 3000) {
            baseLine = 30d;
        }
        List<UnitePayProductsModel.Products> results = new ArrayList<>();
        // Null entries are dropped here, so after trimming no entry in products is null.
        for (UnitePayProductsModel.Products product : products) {
            if (product != null) {
                if (product.getOriginalPriceDouble() >= baseLine) {
                    results.add(product);
                }
            }
        }
        // subList returns a view backed by results, and that view then becomes the products list.
        if (results.size() > 3) {
            results = results.subList(0, 3);
        }
        products = results;
    }

    /**
     * Adds the base voucher amount to the activity voucher; for example, 100 plus 50 gives a
     * formatted 150, while a total of zero or less gives an empty string, which hides the label in
     * renderProducts.
     */
    public final String computeVoucherText(UnitePayProductsModel.Products products) {
        double voucher = products.getVoucherDouble() + products.getActivityVoucher();
        if (voucher > 0) {
            return AccountManager.formatVoucherAmount(voucher);
        } else {
            return "";
        }
    }

    /**
     * Fills the preset product slots in productContainer; slot i shows product i, so the container
     * needs at least as many child slots as products rendered, each a RelativeLayout with price,
     * name, voucher and activity TextViews at children 0 to 3.
     */
    public final void renderProducts() {
        if (CollectionUtils.isEmpty(products)) {
            emptyView.showErrorMsg("未找到支付商品列表");
            return;
        }
        TextUtil.setVisibility(emptyView, View.GONE);
        TextUtil.setVisibility(rechargeContentLayout, View.VISIBLE);
        int productCount = this.products.size();

        // Trimming by price runs only for lists of more than three; lists of three or fewer are
        // shown unfiltered.
        if (productCount > 3) {
            limitProducts();
            productCount = this.products.size();
        }

        if (productCount > 0) {
            onProductSelected(products.get(0));
        }
        for (int i = 0; i < productCount; i++) {
            UnitePayProductsModel.Products product = products.get(i);
            if (product == null) {
                continue;
            }
            // Slot i is paired with product i even when earlier products were null and skipped, so
            // the child index still matches the list index that saveSelectedIndex expects.
            RelativeLayout productLayout = (RelativeLayout) productContainer.getChildAt(i);
            TextUtil.setVisibility(productLayout, View.VISIBLE);
            TextView price = (TextView) productLayout.getChildAt(0);
            TextView name = (TextView) productLayout.getChildAt(1);
            TextView voucher = (TextView) productLayout.getChildAt(2);
            price.setText("¥".concat(product.getPrice()));
            name.setText(product.getName());

            String voucherText = computeVoucherText(product);
            if (!TextUtils.isEmpty(voucherText)) {
                voucherTextShown = true;
                TextUtil.setVisibility(voucher, View.VISIBLE);
                voucher.setText(String.format("+%s书券", voucherText));
            } else {
                // INVISIBLE keeps the label's space, so every slot keeps the same layout whether
                // or not it shows a voucher.
                TextUtil.setVisibility(voucher, View.INVISIBLE);
            }

            // The first product is preselected both visually and as the confirm button's tag, so
            // confirming without tapping a slot pays for it.
            if (i == 0) {
                confirmPayText.setTag(product);
                productLayout.setSelected(true);
            }
            UnitePayProductsModel.ProductActivityBean activity = product.getActivity();
            // The activity text view is filled only when the activity has a value; otherwise it
            // keeps its layout default.
            if (activity != null && !TextUtils.isEmpty(activity.getValue())) {
                TextView activityTextView = (TextView) productLayout.getChildAt(3);
                renderActivityText(activity, activityTextView);
            }

            // On tap, every container child is visited, the tapped slot is selected and the others
            // are cleared; the tapped index is passed to saveSelectedIndex, which ignores slots
            // beyond the current product list.
            productLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    onProductSelected(product);
                    int currentIndex = productContainer.indexOfChild(v);
                    int childCount = productContainer.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = productContainer.getChildAt(i);
                        if (i == currentIndex) {
                            if (!child.isSelected()) {
                                child.setSelected(true);
                            }
                            saveSelectedIndex(i);
                        } else if (child.isSelected()) {
                            child.setSelected(false);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Leaves the view untouched when the description is empty; otherwise it shows the description,
     * highlighting the extracted keyword only when it is non-empty and actually occurs in the
     * text.
     */
    public final void renderActivityText(UnitePayProductsModel.ProductActivityBean activity, TextView activityTextView) {
        String des = activity.getDes();
        if (!TextUtils.isEmpty(des)) {
            TextUtil.setVisibility(activityTextView, View.VISIBLE);
            String text = BuyBalanceHelper.extractHighlightKeyword(des);
            if (TextUtils.isEmpty(text)) {
                TextUtil.setText(activityTextView, des);
            } else {
                // The span runs from the first occurrence to that index plus the keyword length;
                // for example, a four-character keyword found at index 2 spans from 2 to 6.
                int index = des.indexOf(text);
                if (index >= 0) {
                    int start = index;
                    int end = start + text.length();
                    SpannableString span = BuyBalanceHelper.buildHighlightSpan(des, start, end);
                    activityTextView.setText(span);
                } else {
                    TextUtil.setText(activityTextView, des);
                }
            }
        }
    }

    /**
     * Builds a charge entry for the chosen product and hands it to the payment controller chosen
     * by PayRouter; any exception during this is caught and printed, so no payment starts and no
     * message is shown.
     */
    public final void submitCharge(int payCategory, UnitePayProductsModel.Products pid) {
        if (pid == null) {
            return;
        }
        String payTypeStr;
        try {
            // The name is saved first because the success toast in onPaySuccess reads it after the
            // payment returns.
            selectedProductName = pid.getName();
            H5ChargeEntry entry = new H5ChargeEntry();
            entry.setProductId(pid.get_id());
            entry.setProductName(pid.getName());
            entry.setPayChannel("8");
            entry.setPayPlatform("122");
            entry.setScene("reader-pay");
            entry.setSensors(new H5BookExposureBean("阅读器","余额不足底部弹层"));
            // The cast assumes a ReaderBuyActivity host; when its buyInfo is null, the entry is
            // sent without chapter or book details.
            BookData bookData = ((ReaderBuyActivity) getActivity()).buyInfo;
            if (bookData != null) {
                entry.setChapterIndex(bookData.chapterIndex);
                entry.setBookInfoDecorator(bookData.bookInfoDecorator);
            }
            // Only payCategory 1 maps to "alipay"; any other value, including unexpected ones,
            // maps to "wechat".
            if (payCategory == 1) {
                payTypeStr = "alipay";
            } else {
                payTypeStr = "wechat";
            }

            entry.setPayType(payTypeStr);
            BasePayController mPayController = PayRouter.create(getActivity()).getPayment(entry);
            mPayController.setChannel("2");
            mPayController.pay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the helper once, with the activity attached at the first call, and reuses it, so
     * callbacks set in onPaySuccess stay on the same instance.
     */
    public final PayDialogHelper getPayManager() {
        if (payManager == null) {
            payManager = new PayDialogHelper(getActivity());
        }
        return payManager;
    }

    /**
     * Reads the arguments packed by newInstance; missing coin and voucher values default to 0, and
     * a missing voucher flag defaults to enabled.
     */
    public final void initBalanceAndPrice() {
        int zsCoin = getArguments().getInt("zs_coin", 0);
        int zsVoucher = getArguments().getInt("zs_voucher", 0);
        boolean voucherEnabled = getArguments().getBoolean("zs_voucher_enable", true);
        balanceText.setText("余额："
                .concat(String.valueOf(zsCoin))
                .concat("书币+")
                .concat(String.valueOf(zsVoucher))
                .concat("书券")
        );

        needChargeCoin = getArguments().getInt("need_charge_zs_coin", 0);
        // The coin count is divided by 100 to get the amount in yuan; for example, 600 coins gives
        // 6.0.
        float price = needChargeCoin / 100f;
        String priceStr = AccountManager.formatYuan(price);
        String text = "还需充值：".concat(String.valueOf(needChargeCoin)).concat("书币").concat(" (¥ ")
                .concat(priceStr).concat(")");
        // The label prefix is five characters long, so coloring from index 5 to the end highlights
        // the amounts but not the label.
        SpannableString spannableString = BuyBalanceHelper.buildColoredText(text, 5, text.length(), "#FFEE4745");
        needRechargeText.setText(spannableString);
        //支付时，优先使用书券抵扣 书籍仅支持书币支付
        String voucherDescString;
        // The note tells the user whether vouchers are used first or whether this book accepts
        // only coins.
        if (voucherEnabled) {
            voucherDescString = "(支付时，优先使用书券抵扣)";
        } else {
            voucherDescString = "(本书仅支持书币购买)";
        }
        voucherDescText.setText(voucherDescString);

    }

    /**
     * With a non-empty present tag, the content frame is given a fixed 338.5 dp height and the tag
     * row is shown; otherwise the row is hidden and the height is left unchanged.
     */
    public final void setupPresentTag(FrameLayout rechargeContentViewLayout) {
        try {
            String presentTag = getArguments().getString("need_charge_zs_coin_present_tag", "");
            if (!TextUtils.isEmpty(presentTag)) {
                // The cast requires the frame's parent to be a RelativeLayout; any exception here
                // is caught, leaving the tag row in its layout default.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rechargeContentViewLayout.getLayoutParams();
                layoutParams.height = DensityUtil2.dp2px(getActivity(), 338.5f);
                TextUtil.setVisibility(View.VISIBLE, payCoinPresentLayout);
                coinPresentTagText.setText(presentTag);
            } else {
                TextUtil.setVisibility(View.GONE, payCoinPresentLayout);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
