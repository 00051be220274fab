/*
 * Runs the coin recharge screen, opened only after a login check in the static launchers. On
 * create it binds its views and requests the payment names and two product lists. The async reply
 * prunes the names, draws them as one or two rows of selectable buttons, and fills a two-column
 * grid with the products for the selected name. The selected name, its view and the pay button's
 * tag (the product to buy) are shared state that several methods update in turn. The pay button
 * builds a charge entry for a routed pay controller, and event handlers then record the created
 * order id and act on the final result.
 */
package com.sollalix.zhuishushenqi.ui.recharge.unite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.PayUserCountModel;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;
import com.sollalix.zhuishushenqi.model.virtualcoin.CoinConfigBean;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.AccountUtils;
import com.ixlefen.AdStateHolder;
import com.ixlefen.ApiCallback3;
import com.ixlefen.ApiError;
import com.ixlefen.GoldCoinApiClient;
import com.ixlefen.AppPrefs;
import com.ixlefen.BasePayController;
import com.ixlefen.BuyBalanceHelper;
import com.ixlefen.BuyUtils;
import com.ixlefen.AppChannelManager;
import com.ixlefen.ChargeProductAdapter;
import com.ixlefen.ChargeTracker;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventParams;
import com.ixlefen.SensorsEventTracker;
import com.ixlefen.HttpClient;
import com.ixlefen.HuaweiAuth;
import com.ixlefen.OnEvent;
import com.ixlefen.OrderCreatedEvent;
import com.ixlefen.PayApi2;
import com.ixlefen.PayDialogHelper;
import com.ixlefen.PayEvent;
import com.ixlefen.PayMessageFormatter;
import com.ixlefen.PayRouter;
import com.ixlefen.PayType;
import com.ixlefen.RangedIntHolder;
import com.ixlefen.ResponseCallback;
import com.ixlefen.RxTransformers;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.UserHelper;
import com.ixlefen.AccountManager;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.TextUtil;
import com.ixlefen.Logger2;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.H5BookExposureBean;

import java.util.List;

/**
 * Implements View.OnClickListener so initView can route the pay button and the activity link to
 * the single onClick below.
 */
public class UnitePayActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = UnitePayActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public Button payButton;
    public LinearLayout paymentContainer;
    public TextView selectedPaymentView;
    /**
     * Created lazily by getLoadingDialog and dropped in onDestroy, so always reach it through
     * getLoadingDialog.
     */
    public PayDialogHelper loadingDialog;
    /**
     * Payment names from the server with "huabei" inserted and unusable names removed by
     * filterPayments; their order sets the default selection and the button order.
     */
    public List<String> payments;
    public List<UnitePayProductsModel.Products> products;
    /**
     * Product list used only while "youyifupay" is selected; every other name uses products (see
     * getProductsFor).
     */
    public List<UnitePayProductsModel.Products> stmProducts;
    public ChargeProductAdapter adapter;
    public View explainView;
    public TextView weixinTipView, smsTipView, coinPresentTag;
    /**
     * Set to the first name left after filterPayments and then changed by selectPaymentView; stays
     * null if nothing is left.
     */
    public String selectedPayment;
    public FrameLayout coinPresentLayout;
    public UnitePayProductsModel.Products selectedProduct;
    /**
     * Starts from the local first-charge check in onCreate and may be overwritten by the server
     * count in loadUserCharge; it feeds the show event and each charge entry.
     */
    public boolean firstRecharge;
    //支付订单号
    public String payOrderId;


    /**
     * When login is needed the login screen opens instead and the recharge page is not started.
     * Callers passing "web" get a result launch with request code 100, so their own
     * onActivityResult is called when this screen closes. Any exception is printed and swallowed.
     */
    public static void startActivity(Activity activity, String comeFrom) {
        try {
            if (AccountUtils.needsLogin()) {
                activity.startActivity(ZssqLoginActivity.createIntent(activity));
                return;
            }
            Intent intent = new Intent(activity, UnitePayActivity.class);
            if ("web".equals(comeFrom)) {
                activity.startActivityForResult(intent, 100);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes both category extras, which onCreate reads back to report a page-show event; this
     * variant never launches for a result.
     */
    public static void startActivity(Activity activity, String chargeCategory1, String chargeCategory2) {
        try {
            if (AccountUtils.needsLogin()) {
                activity.startActivity(ZssqLoginActivity.createIntent(activity));
                return;
            }
            Intent intent = new Intent(activity, UnitePayActivity.class);
            intent.putExtra("charge_category1", chargeCategory1);
            intent.putExtra("charge_category2", chargeCategory2);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads firstRecharge at call time, so it must run only after that flag is final; onCreate and
     * loadUserCharge keep that order.
     */
    public final void trackRechargeShow() {
        SensorsEventTracker.track("NewBuyCoinShow", EventParams.create()
                .putBoolean("is_first_recharge", firstRecharge)
                .putString("show_type", "我的充值页面曝光"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unite_payment);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        setupTitleBar("充值");
        // Views are bound before the product request is sent, because its callback writes into
        // paymentContainer and recyclerView.
        initView();
        loadPaymentInfo();

        String chargeCategory1 = getIntent().getStringExtra("charge_category1");
        String chargeCategory2 = getIntent().getStringExtra("charge_category2");
        // Reports only when both extras are non-empty, which holds only for launches through the
        // three-argument startActivity.
        if (!TextUtils.isEmpty(chargeCategory1) && !TextUtils.isEmpty(chargeCategory2)) {
            ChargeTracker.reportCharge("ChargePageShow", chargeCategory1, chargeCategory2, "书币");
        }
        // Raised while this screen exists and lowered again in onDestroy.
        BuyUtils.Companion.setFlag(true);
        firstRecharge = BuyBalanceHelper.isFirstCharge();
        // If the local check already says this is not a first charge, the show event fires now;
        // otherwise the server count is asked first and the event fires from its callback with the
        // refined flag.
        if (!firstRecharge) {
            trackRechargeShow();
        }else{
            loadUserCharge();
        }
    }

    /**
     * Empties the shared lists on destroy; any list that never arrived (still null) is skipped.
     */
    public final void clearLists() {
        if (payments != null) {
            payments.clear();
        }
        if (products != null) {
            products.clear();
        }
        if (stmProducts != null) {
            stmProducts.clear();
        }
    }

    /**
     * Builds one horizontal row in which each button has zero width and weight 1, so all buttons
     * share the row width equally. Names without a PayType are skipped, yet the margin still comes
     * from the full list size. Each button's tag holds the raw name, which selectPaymentView reads
     * back. The button matching selectedPayment gets the selected background and is stored as
     * selectedPaymentView.
     */
    public final LinearLayout createPaymentRow(List<String> paymentList, View.OnClickListener listener) {
        LinearLayout rowContainer = new LinearLayout(this);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        rowContainer.setLayoutParams(containerParams);

        int horizontalMargin = getPaymentMargin(paymentList.size());
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        itemParams.leftMargin = horizontalMargin;
        itemParams.rightMargin = horizontalMargin;

        for (String paymentName : paymentList) {
            PayType payType = PayType.fromName(paymentName);
            if (payType == null) {
                continue;
            }
            boolean selected = TextUtils.equals(paymentName, selectedPayment);
            TextView paymentView = new TextView(this);
            paymentView.setTag(paymentName);
            paymentView.setText(PayMessageFormatter.displayName(paymentName));
            paymentView.setGravity(Gravity.CENTER);
            paymentView.setBackgroundResource(selected
                    ? payType.getSelectedIconRes()
                    : payType.getUnselectedIconRes());
            paymentView.setOnClickListener(listener);
            rowContainer.addView(paymentView, itemParams);
            if (selected) {
                selectedPaymentView = paymentView;
            }
        }
        return rowContainer;
    }

    /*删除订单*/
    public final void deleteOrder(String payOrderId) {
        // A null token is sent as an empty string; the reply is only logged, so a failed delete
        // leaves no trace on screen.
        String token = AccountManager.getToken();
            String url = ApiService.getApiHost() + String.format("/charge/order/%s?token=%s", payOrderId, token == null ? "" : token);
        HttpClient.getInstance()
                .send(HttpRequestMethod.DELETE,
                        url, null,
                        DeleteResult.class,
                        new ResponseCallback<DeleteResult>() {
                            @Override
                            public void onSuccess(DeleteResult result) {
                                Logger2.debug(TAG, "deleteOrder onSuccess");
                            }

                            @Override
                            public void onFailure(ApiError apiError) {
                                Logger2.debug(TAG, "deleteOrder onFailure");
                            }
                        });
    }

    /**
     * Walks from the end so that removing an entry never shifts the entries still to be checked.
     * Unsupported names always go, and "huaweipay" goes when HuaweiAuth is unavailable.
     * "youyifupay" is kept only if stmProducts has items, and every other name is kept only if
     * products has items. For example, with products empty but stmProducts filled, only a
     * supported "youyifupay" survives and becomes the selection.
     */
    public final void filterPayments() {
        if (CollectionUtils.isEmpty(payments)) {
            return;
        }
        final boolean hasProducts = !CollectionUtils.isEmpty(products);
        for (int index = payments.size() - 1; index >= 0; index--) {
            String paymentName = payments.get(index);
            if (!PayType.isSupported(paymentName)) {
                payments.remove(index);
                continue;
            }
            if (TextUtils.equals("youyifupay", paymentName)) {
                if (CollectionUtils.isEmpty(stmProducts)) {
                    payments.remove(index);
                }
                continue;
            }
            if (!HuaweiAuth.isAvailable() && TextUtils.equals("huaweipay", paymentName)) {
                payments.remove(index);
                continue;
            }
            if (!hasProducts) {
                payments.remove(index);
            }
        }
        // When every name was removed, selectedPayment keeps its earlier value, which is null on
        // first load.
        if (!CollectionUtils.isEmpty(payments)) {
            selectedPayment = payments.get(0);
        }
    }

    public final PayDialogHelper getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new PayDialogHelper(this);
        }
        return loadingDialog;
    }

    /**
     * Side margin for each payment button in a row: 2 buttons get 45dp, 3 get 20dp, and any other
     * count (1, 4, 5) gets 5dp, so fewer buttons sit narrower and more centred.
     */
    public final int getPaymentMargin(int count) {
        if (count == 2) {
            return DensityUtil2.dpToPx(45.0F);
        }
        if (count == 3) {
            return DensityUtil2.dpToPx(20.0F);
        }
        return DensityUtil2.dpToPx(5.0F);
    }

    /**
     * A null or unknown name falls through to the main products list.
     */
    public final List<UnitePayProductsModel.Products> getProductsFor(String paymentName) {
        if ("youyifupay".equals(paymentName)) {
            return stmProducts;
        }
        return products;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearLists();
        loadingDialog = null;
        BuyUtils.Companion.setFlag(false);
    }

    /**
     * Returns the first product already flagged as selected, or else the first product, and sets
     * that product's flag so the adapter shows it highlighted. An empty or null list gives null.
     * The method changes the list item itself, so a later call on the same list finds the same
     * product again.
     */
    public final UnitePayProductsModel.Products pickSelectedProduct(List<UnitePayProductsModel.Products> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return null;
        }
        UnitePayProductsModel.Products selectedItem = null;
        for (UnitePayProductsModel.Products item : productList) {
            if (item.isSelected()) {
                selectedItem = item;
                break;
            }
        }
        if (selectedItem == null) {
            selectedItem = productList.get(0);
        }
        // The fallback at index 0 may itself be null, so the flag is set only on a real item.
        if (selectedItem != null && !selectedItem.isSelected()) {
            selectedItem.setSelected(true);
        }
        return selectedItem;
    }

    public final void renderPaymentContainer() {
        if (CollectionUtils.isEmpty(payments)) {
            // No names at all hides the whole package section.
            BitmapTransformer.setVisibility(findViewById(R.id.ll_pay_package_container), View.GONE);
            return;
        }
        // Old rows are removed first so a later call does not stack duplicate rows.
        paymentContainer.removeAllViews();
        int paymentCount = payments.size();
        // A single payment name needs no chooser, so the section is hidden as well.
        if (paymentCount <= 1) {
            BitmapTransformer.setVisibility(findViewById(R.id.ll_pay_package_container), View.GONE);
            return;
        }
        View.OnClickListener paymentClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Clicks on anything other than a name button are only tracked.
                if (!(view instanceof TextView)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                try {
                    TextView paymentView = (TextView) view;
                    selectPaymentView(paymentView);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // More than five names are split: the first five fill row one. The second row is built
        // only when one to five names remain, that is six to ten in total, and it gets a 5dp top
        // margin. For example, 7 names give rows of 5 and 2.
        if (paymentCount > 5) {
            LinearLayout firstRow = createPaymentRow(payments.subList(0, 5), paymentClickListener);
            paymentContainer.addView(firstRow);
            int remainingPayments = paymentCount - 5;
            if (remainingPayments > 0 && remainingPayments <= 5) {
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = DensityUtil2.dpToPx(5.0F);
                LinearLayout secondRow = createPaymentRow(payments.subList(5, remainingPayments + 5), paymentClickListener);
                paymentContainer.addView(secondRow, rowParams);
            }
        } else {
            paymentContainer.addView(createPaymentRow(payments, paymentClickListener));
        }
    }

    public final void inflateExplainView() {
        // Inflated without a parent because the adapter attaches it later as the grid header.
        explainView = LayoutInflater.from(this).inflate(R.layout.charge_explain_layout, null);
        // The tip and bonus views are looked up inside this header, so they stay null if inflation
        // gave nothing.
        if (explainView != null) {
            weixinTipView = (TextView) explainView.findViewById(R.id.tv_weixin_show);
            smsTipView = (TextView) explainView.findViewById(R.id.tv_sms_show);
            coinPresentLayout = (FrameLayout) explainView.findViewById(R.id.ll_pay_coin_present);
            coinPresentTag = (TextView) explainView.findViewById(R.id.tv_coin_present_tag);
        }
    }

    /**
     * Asks the server for the user's charge counts. A successful reply sets firstRecharge when the
     * count is zero or less and stores that count, plus the sum of both monthly counts, in
     * preferences. Success, an unsuccessful reply and a failure each end in exactly one show
     * event.
     */
    public final void loadUserCharge() {
        PayApi2.queryUserCount(AccountManager.getToken(),
                new ResponseCallback<PayUserCountModel>() {
                    @Override
                    public void onSuccess(PayUserCountModel result) {
                        if (result != null && result.isSuccessful()) {
                            final int rechargeCount = result.getCharge();
                            firstRecharge = rechargeCount <= 0;
                            AppPrefs.getPrefs().putInt("int_user_charge_count", rechargeCount);
                            AppPrefs.getPrefs().putInt("int_user_monthly_pay_count", result.getContinuousMonthly() + result.getMonthly());
                            trackRechargeShow();
                        }else{
                            trackRechargeShow();
                        }
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        trackRechargeShow();
                    }
                });
    }

    /**
     * Fetches payment names and products, then runs a fixed order: filter names, draw the buttons,
     * then build the grid. The grid and the buttons both read selectedPayment, which only
     * filterPayments sets.
     */
    public final void loadPaymentInfo() {
        PayApi2.getProducts(
                AccountManager.getToken(),
                new ApiCallback3<UnitePayProductsModel>() {
                    @Override
                    public void onSuccess(UnitePayProductsModel apiResult) {
                        if (apiResult != null && apiResult.isSuccess()) {
                            payments = apiResult.getPayments();

                            // "huabei" goes at the end when there are 0 or 1 names, and otherwise
                            // at index 2. For example, [a, b, c] becomes [a, b, huabei, c], and
                            // [a] becomes [a, huabei].
                            if (payments.size() <= 1) {
                                payments.add("huabei");
                            } else {
                                payments.add(2, "huabei");
                            }
                            products = apiResult.getProducts();
                            stmProducts = apiResult.getStmProducts();
                            filterPayments();
                            renderPaymentContainer();
                            initRecyclerView();
                        } else {
                            ToastUtil.showToast(UnitePayActivity.this, "获取支付信息失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Object apiError) {
                        ToastUtil.showToast(UnitePayActivity.this, "获取支付信息失败，请重试");
                    }
                }
        );
    }

    public final void onPaySuccess() {
        queryPayStatus();
    }

    /**
     * A dialog shown on a finishing or destroyed activity cannot attach its window, so the loading
     * hint is skipped then.
     */
    public final void queryPayStatus() {
        if (!isFinishing() && !isDestroyed()) {
            String hintText = PayMessageFormatter.formatLoadingText(selectedPayment);
            getLoadingDialog().showLoading(hintText);
        }
    }

    /**
     * Event handler that passes the received integer on to BuyUtils, which decides whether a QR
     * code is shown.
     */
    @OnEvent
    public void onPayResultStart(RangedIntHolder resultCode) {
        if (resultCode != null) {
            BuyUtils.Companion.showQrCodeIfNeeded(this, resultCode.value);
        }
    }

    /**
     * On success it shows the loading hint and sets the video ad flag; on failure it deletes the
     * last recorded order, if one was recorded. payOrderId is not cleared here, so the next order
     * event replaces it.
     */
    @OnEvent
    public void onPayFinish(PayEvent event) {
        try {
            if (event.isSuccess()) {
                onPaySuccess();
                AdStateHolder.videoAdEnabled = true;
            } else {
                // 支付失败删除订单
                if (payOrderId != null) {
                    deleteOrder(payOrderId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the id of the order just created so onPayFinish can delete it if payment fails.
     */
    @OnEvent
    public void onPayStart(OrderCreatedEvent event) {
        if (event != null) {
            payOrderId = event.getOrderId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after an external pay app hands
        // control back.
        PayApi2.refreshAliPayState(UserHelper.getInstance().getUserId(), UserHelper.getInstance().getToken());
    }

    /**
     * Empty names and null products are ignored. The product is copied into a charge entry with
     * fixed channel and platform values plus analytics labels, and the payment name is mapped to a
     * pay type. A name outside the six listed leaves the pay type unset. PayRouter picks the
     * controller from the entry; a null controller means nothing is paid.
     */
    public final void startPay(String payName, UnitePayProductsModel.Products product) {
        if (TextUtils.isEmpty(payName) || product == null) {
            return;
        }
        selectedProduct = product;
        H5ChargeEntry chargeEntry = new H5ChargeEntry();
        String productId = product.get_id();
        chargeEntry.setProductId(productId);
        String productName = product.getName();
        chargeEntry.setProductName(productName);
        chargeEntry.setPayChannel("1");
        chargeEntry.setPayPlatform("1122");
        H5BookExposureBean exposure = new H5BookExposureBean("我的","书币充值");
        chargeEntry.setSensors(exposure);
        chargeEntry.setIs_new_charge(true);
        chargeEntry.setIs_first_recharge(firstRecharge);

            if ("alipay".equals(payName)) {
                chargeEntry.setPayType("alipay");
            } else if ("weixinpay".equals(payName)) {
                chargeEntry.setPayType("wechat");
            } else if ("qqpay".equals(payName)) {
                chargeEntry.setPayType("qq");
            } else if ("youyifupay".equals(payName)) {
                chargeEntry.setPayType("youyifu");
            } else if ("huaweipay".equals(payName)) {
                chargeEntry.setPayType("huawei");
            } else if ("huabei".equals(payName)) {
                chargeEntry.setPayType("huabei");
            }

        try {
            BasePayController controller = PayRouter.create(this)
                    .getPayment(chargeEntry);
            if (controller != null) {
                controller.setChannel("2");
                controller.pay();
            }
            product.getPriceDsc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pay button pays for the product stored in its tag by updatePayButton. A missing tag, as
     * before products load, shows an error toast instead. The dialog gets its texts before
     * startPay so they are ready when payment begins. Every click is tracked at the end, whichever
     * branch ran.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay) {
            UnitePayProductsModel.Products targetProduct = null;
            if (payButton != null) {
                targetProduct = (UnitePayProductsModel.Products) payButton.getTag();
            }
            if (targetProduct != null) {
                PayDialogHelper dialog = getLoadingDialog();
                dialog.requestBalance();
                dialog.setTexts(targetProduct.getPayMes(), targetProduct.getPayPrice());
                startPay(selectedPayment, targetProduct);
            } else {
                ToastUtil.showToast(this, "支付信息有错误");
            }
        } else if (id == R.id.tv_ali_activity_link) {
            DialogUtil.showNormalImagePopup(this, R.drawable.ic_ali_activity_bg);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The tag is the only link between the chosen product and onClick, so the label and the tag
     * are always set together.
     */
    public final void updatePayButton(UnitePayProductsModel.Products product) {
        if (product == null || payButton == null) {
            return;
        }
        payButton.setText("支付(" + AccountManager.formatAmount(product.getPriceDouble()) + "元)");
        payButton.setTag(product);
    }

    /**
     * Requests the bonus config and shows the bonus tag only for a good reply with non-empty
     * payment text; errors and empty text hide it. The values 0 and 8 are View.VISIBLE and
     * View.GONE.
     */
    public final void loadCoinPresent() {
        ((GoldCoinApis) GoldCoinApiClient.getInstance().getApi()).getGoldCoinConfig("minenoFree", "android", AppChannelManager.getChannel())
                .compose(RxTransformers.<CoinConfigBean>ioToMain()).safeSubscribe(new NormalSubscriber<CoinConfigBean>() {
            @Override
            public void onError(ErrorType errorType, String errorMsg) {
                BitmapTransformer.setVisibility(coinPresentLayout, 8);
            }

            @Override
            public void onSuccess(CoinConfigBean configBean) {
                if (configBean != null && configBean.isDataOk() && !TextUtils.isEmpty(configBean.data.getPaymentText())) {
                    BitmapTransformer.setVisibility(coinPresentLayout, 0);
                    coinPresentTag.setText(configBean.data.getPaymentText());
                } else {
                    BitmapTransformer.setVisibility(coinPresentLayout, 8);
                }
            }
        });
    }

    /**
     * Exactly one of the two tips is visible: the SMS tip for "youyifupay", the other tip for
     * every other name.
     */
    public final void updateTipViews() {
        if ("youyifupay".equals(selectedPayment)) {
            BitmapTransformer.setVisibility(smsTipView, View.VISIBLE);
            BitmapTransformer.setVisibility(weixinTipView, View.GONE);
        } else {
            BitmapTransformer.setVisibility(smsTipView, View.GONE);
            BitmapTransformer.setVisibility(weixinTipView, View.VISIBLE);
        }
    }

    /**
     * The old view's background is reset using the old name's type before selectedPayment is
     * overwritten; reversing that order would give the old button the new type's icon. The grid
     * then swaps to the product list for the new name, picks and highlights a product, refreshes
     * the pay button and scrolls to that product's index, which stays 0 when the list is empty.
     */
    public final void selectPaymentView(TextView currentView) {

        PayType previousType = PayType.fromName(selectedPayment);
        if (previousType != null && selectedPaymentView != null) {
            selectedPaymentView.setBackgroundResource(previousType.getUnselectedIconRes());
        }
        if (currentView != null) {
            selectedPayment = (String) currentView.getTag();
            PayType currentType = PayType.fromName(selectedPayment);
            if (currentType != null) {
                currentView.setBackgroundResource(currentType.getSelectedIconRes());
            }
        }
        selectedPaymentView = currentView;

        List<UnitePayProductsModel.Products> targetProducts = getProductsFor(selectedPayment);
        int productIndex = 0;
        if (!CollectionUtils.isEmpty(targetProducts)) {
            UnitePayProductsModel.Products selectedProductItem = pickSelectedProduct(targetProducts);
            if (selectedProductItem != null) {
                productIndex = targetProducts.indexOf(selectedProductItem);
                updatePayButton(selectedProductItem);
            }
        }
        adapter.setItems(targetProducts);
        recyclerView.scrollToPosition(productIndex);
        updateTipViews();
    }

    /**
     * Builds the product grid with the explain view as its header. A click marks only the item at
     * the clicked position as selected, redraws the grid and moves the pay button to that product.
     */
    public final void initRecyclerView() {
        inflateExplainView();
        adapter = new ChargeProductAdapter(this);
        adapter.setHeaderView(explainView);
        adapter.setOnItemClickListener(new ChargeProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, UnitePayProductsModel.Products product) {
                try {
                    List<UnitePayProductsModel.Products> adapterItems = adapter.getItems();
                    int itemCount = adapterItems.size();
                    for (int index = 0; index < itemCount; index++) {
                        UnitePayProductsModel.Products item = adapterItems.get(index);
                        boolean isTarget = index == position;
                        item.setSelected(isTarget);
                    }
                    adapter.notifyDataSetChanged();
                    updatePayButton(product);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Two columns; any item whose view type is Integer.MIN_VALUE spans both, and every other
        // item takes one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == Integer.MIN_VALUE ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Even positions get half the gap on their right and odd positions on their left, so
        // neighbours end up one full gap apart. Each item also gets a top gap of spacing plus
        // spacing/16; if spacing were 48px, the sides would be 24px and the top 51px.
        final int spacing = DensityUtil2.dpToPx(16.0F);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition % 2 == 0) {
                    rect.left = 0;
                    rect.right = spacing / 2;
                } else {
                    rect.left = spacing / 2;
                    rect.right = 0;
                }
                rect.top = spacing + spacing / 16;
            }
        };
        recyclerView.addItemDecoration(decoration);

        // Picks the first product for the name chosen by filterPayments, so the pay button is
        // armed before the user touches anything.
        List<UnitePayProductsModel.Products> targetProducts = getProductsFor(selectedPayment);
        if (!CollectionUtils.isEmpty(targetProducts)) {
            UnitePayProductsModel.Products selectedProductItem = pickSelectedProduct(targetProducts);
            updatePayButton(selectedProductItem);
        }
        adapter.setItems(targetProducts);
        updateTipViews();
        loadCoinPresent();
    }

    /**
     * Binds the grid, pay button and payment container and sends both clickable views to onClick.
     * The activity link shows only while AccountManager does not report it hidden.
     */
    public final void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.pay_product_recycler_view);
        payButton = (Button) findViewById(R.id.btn_pay);
        paymentContainer = (LinearLayout) findViewById(R.id.ll_payment_container);
        BitmapTransformer.setOnClickListener(payButton, this);
        int aliLinkId = R.id.tv_ali_activity_link;
        TextUtil.setVisible(findViewById(aliLinkId), !AccountManager.isAliActivityHidden());
        BitmapTransformer.setOnClickListener(findViewById(aliLinkId), this);
    }

}
