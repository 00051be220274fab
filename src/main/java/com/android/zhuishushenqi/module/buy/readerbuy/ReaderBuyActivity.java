/*
 * Shows a bottom sheet for buying reader chapters, with VIP and recharge options and an
 * explanation page. initIntentData copies the intent extras into a BookData and hands it to the
 * presenter; initEventAndData then binds views and starts the balance and price requests. The
 * presenter answers through the ReaderBuyView callbacks (showBuyChapters, showPrice,
 * showPriceInfo, onPaySuccess, onBuyFailed, showRechargeDialog). The buy button's label doubles as
 * state: setPriceLoading, showPriceError, showPrice and showPriceInfo write it, and tryBuyChapter
 * reads it to decide whether to buy. The VIP, recharge and explanation pages are added as
 * fragments into fl_content; setLoadingVisible hides the panel and resumeBuyPanel brings it back.
 */
package com.android.zhuishushenqi.module.buy.readerbuy;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.event.ChangeBackgroundColorEvent;
import com.android.zhuishushenqi.module.buy.view.ReaderBuyEmptyView;
import com.android.zhuishushenqi.module.buy.view.ReaderBuyPriceView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.BookData;
import com.ixlefen.AccountManager;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.AudioChapterEvents;
import com.ixlefen.BuyBalanceHelper;
import com.ixlefen.BuyChapterAdapter;
import com.ixlefen.BuyChapterSpacingDecoration;
import com.ixlefen.BookBuyTracker;
import com.ixlefen.BuyRecord;
import com.ixlefen.ChargeTracker;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.FragmentTransactions;
import com.ixlefen.MainThreadHandler;
import com.ixlefen.MonthlyBookRefreshEvent;
import com.ixlefen.PayDialogHelper;
import com.ixlefen.PreferenceManager2;
import com.ixlefen.ReaderBuyPresenter;
import com.ixlefen.ReaderBuyView;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.TextUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.Logger4;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.List;

/**
 * The presenter reports results through ReaderBuyView, and BuyChapterAdapter reports a picked
 * batch through onChapterSelected.
 */
public class ReaderBuyActivity extends BaseActivity<ReaderBuyPresenter> implements ReaderBuyView, BuyChapterAdapter.BuyChapterAdapterListener {
    public FrameLayout flTopContent;
    public TextView tvBalanceDesc;
    public TextView tvBuyPrice;
    public TextView tvBuyOriginPrice;
    public TextView tvBuyTag;
    public RelativeLayout rlBuyTag;
    public LinearLayout llActivityContent;
    public TextView tvWholeBook;
    public LinearLayout llBuyContent;
    public RecyclerView rvBuyChapter;
    public ImageView ivBuyRefresh;
    public TextView tvUserBalance;
    public ImageView ivBuyClose;
    public ReaderBuyEmptyView viewEmptyReaderBuy;
    public TextView tvChapterBuy;
    public CheckBox cbAutoBuy;
    public ProgressBar pbPriceWaiting;
    public TextView tvRetryPrice;
    public ImageView ivRetryPrice;
    public FrameLayout flContent;
    public FrameLayout flTopBar;
    public ReaderBuyPriceView priceInfoView;
    public LinearLayout llAmount;

    /**
     * Time in milliseconds of the last tap that reached tryBuyChapter's debounce; 0 means no tap
     * yet, so the first tap always passes.
     */
    public volatile long lastClickTime = 0L;
    /**
     * Set by onPaySuccess before it calls finish, so finish skips posting its BuyRecord; onDestroy
     * resets it.
     */
    public boolean paySuccess = false;
    public BuyChapterAdapter buyChapterAdapter;
    /**
     * Built in initIntentData and handed to the presenter and the adapter; initAutoBuyCheck fills
     * in the cached balances, and the sub-pages toggle subPageShowing.
     */
    public BookData buyInfo;
    /**
     * The last tag given to setBuyTag, passed on to the recharge fragment in showRechargeDialog.
     */
    public String buyTagText;

    /**
     * Static entry point used by the anonymous Runnable in showErrorMessage.
     */
    public static void setBuyPanelVisible(ReaderBuyActivity activity, boolean visible) {
        activity.showBuyPanel(visible);
    }

    @SensorsDataInstrumented
    private void onPayClick(View v) {
        onBuyButtonClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void updateUserBalance(int balance, int voucher) {
        tvUserBalance.setText(BuyBalanceHelper.formatBalance(balance, voucher));
    }

    @Override
    public void setBuyTag(String tag) {
        boolean visible = !TextUtils.isEmpty(tag);
        buyTagText = tag;
        TextUtil.setVisibility(visible ? View.VISIBLE : View.GONE, tvBuyTag, rlBuyTag);
        if (visible) {
            if (tvBuyTag != null) {
                tvBuyTag.setText(tag);
            }
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.showToast("支付成功，已购买所选章节");
        paySuccess = true;
        finish();
    }

    @Override
    public void onBuyFailed(String msg) {
        showBuyPanel(true);
        showPriceError();
    }

    @Override
    public void showRechargeDialog(int balance, int voucher, boolean useVoucher, int discount) {
        setLoadingVisible(true);
        String source = "click_source_buy".equals(buyInfo.clickSource) ? "余额不足底部弹层" : "点击缓存余额不足底部弹层";
        if (!TextUtils.isEmpty(source)) {
            ChargeTracker.reportChargeWithBook("ChargePageShow", "阅读器", source, "书币",
                    buyInfo.currentChapterNumber, buyInfo.bookId, buyInfo.bookTitle);
        }
        FragmentTransactions.addReaderFragment(this, R.id.fl_content, balance, voucher, useVoucher, discount, buyTagText);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void showPriceInfo(int balance, int voucher, boolean canBuy) {
        tvUserBalance.setText(BuyBalanceHelper.formatBalance(balance, voucher));
        boolean freeRead = buyInfo != null && buyInfo.payPrice == 0;
        String tip = freeRead ? (canBuy ? "继续阅读" : "免费下载") : "余额不足，充值并购买";
        tvChapterBuy.setText(tip);
        if (canBuy) {
            tryBuyChapter();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_activity_reader_buy;
    }

    @Override
    public void onChapterSelected(int batchId) {
        setPriceLoading(true);
        mPresenter.selectBatchChapter(batchId);
    }

    public void onExplainClick() {
        showExplainPage();
    }

    /**
     * Entry point for the VIP path; a missing buyInfo or teenager mode stops it before
     * showVipPage.
     */
    public void onBuyButtonClick() {
        if (buyInfo == null) {
            showParamError();
            return;
        }
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(this);
            return;
        }
        showVipPage();
    }

    /**
     * The outer container is always made visible, which undoes the hide from setLoadingVisible.
     * The buy content and the empty view are then swapped.
     */
    public final void showBuyPanel(boolean show) {
        TextUtil.setVisibility(View.VISIBLE, llActivityContent);
        if (show) {
            TextUtil.setVisibility(View.VISIBLE, llBuyContent);
            TextUtil.setVisibility(View.GONE, viewEmptyReaderBuy);
        } else {
            TextUtil.setVisibility(View.VISIBLE, viewEmptyReaderBuy);
            TextUtil.setVisibility(View.GONE, llBuyContent);
        }
    }

    /**
     * The checks run in order: debounce, label state, teenager mode, missing buyInfo. Taps at 1000
     * ms and 1400 ms drop the second. lastClickTime is updated before the label checks, so a
     * rejected tap still starts a new 600 ms window.
     */
    public void tryBuyChapter() {
        CharSequence text;
        // ignore repeated taps within 600 ms
        if (lastClickTime > 0L && System.currentTimeMillis() - lastClickTime < 600L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The label is the only record of whether a price is loading, failed or settled.
        text = this.tvChapterBuy.getText();
        if (!TextUtils.isEmpty(text) && text.toString().contains("计算中")) {
            ToastUtil.showToast("计算中，请稍后再试");
            return;
        }
        if (!TextUtils.isEmpty(text) && text.toString().contains("价格获取失败")) {
            ToastUtil.showToast("价格获取失败，请重试");
            return;
        }
        if (!TextUtils.isEmpty(text) && text.toString().contains("继续阅读")) {
            ToastUtil.showToast("章节购买中");
            return;
        }
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            DialogUtil.showTeenagerModeDialogSimple(this);
            return;
        }
        if (buyInfo == null) {
            showParamError();
            return;
        }
        mPresenter.buyCacheChapters();
    }

    @Override
    public void initEventAndData() {
        EventBus.getStore().post(new ChangeBackgroundColorEvent());
        flTopContent = findViewById(R.id.fl_top_content);
        llActivityContent = findViewById(R.id.ll_activity_content);
        tvWholeBook = findViewById(R.id.tv_whole_book);
        tvChapterBuy = findViewById(R.id.tv_chapter_buy);
        cbAutoBuy = findViewById(R.id.cb_auto_buy);
        llAmount = findViewById(R.id.ll_amount);
        llBuyContent = findViewById(R.id.ll_buy_content);
        tvBuyPrice = findViewById(R.id.tv_buy_price);
        tvBuyOriginPrice = findViewById(R.id.tv_buy_origin_price);
        rvBuyChapter = findViewById(R.id.rv_buy_chapter);
        ivBuyRefresh = findViewById(R.id.iv_buy_refresh);
        tvUserBalance = findViewById(R.id.tv_user_balance);
        tvBalanceDesc = findViewById(R.id.tv_balance_desc);
        ivBuyClose = findViewById(R.id.iv_buy_close);
        viewEmptyReaderBuy = findViewById(R.id.view_empty_reader_buy);
        pbPriceWaiting = findViewById(R.id.pb_price_waiting);
        tvRetryPrice = findViewById(R.id.tv_retry_price);
        ivRetryPrice = findViewById(R.id.iv_retry_price);
        flContent = findViewById(R.id.fl_content);
        flTopBar = findViewById(R.id.fl_top_bar);
        tvBuyTag = findViewById(R.id.tv_buy_tag);
        rlBuyTag = findViewById(R.id.rl_buy_tag);
        priceInfoView = findViewById(R.id.price_info_view);

        // Each listener below runs its handler first and then reports the click to the analytics
        // helper.
        priceInfoView.setOpenVipClickListener(this::onPayClick);
        tvChapterBuy.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                tryBuyChapter();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivBuyRefresh.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRefreshPriceClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvRetryPrice.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                retryPriceRequest();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivRetryPrice.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                retryPriceRequest();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivBuyClose.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_buy_explain).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                onExplainClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Loads the cached coin and voucher balances into buyInfo, which showPrice and
        // showBuyChapters later format into the balance text.
        initAutoBuyCheck();
        // The panel stays hidden behind the loading view until showPrice calls showBuyPanel(true).
        showLoading();
        mPresenter.fetchGoldCoinConfig();
        mPresenter.fetchUserBalance(false, false);
        // Reads buyInfo.bookId, so initIntentData must already have built buyInfo.
        mPresenter.fetchPurchaseBookPrice(buyInfo.bookId, false);
        // The paying flag set here is cleared in onBackPressed.
        PayDialogHelper.setPaying(true);
        BookBuyTracker.trackBookBuyExposure(buyInfo);
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initIntentData() {
        buyInfo = new BookData();
        buyInfo.chapterName = getIntent().getStringExtra("chapterName");
        buyInfo.currentChapterOrder = getIntent().getIntExtra("currentChapterOrder", 0);
        buyInfo.currentChapterNumber = getIntent().getIntExtra("currentChapterNumber", 0);
        buyInfo.totalChapterNumber = getIntent().getIntExtra("totalChapterNumber", 0);
        buyInfo.bookId = getIntent().getStringExtra("bookId");
        buyInfo.bookTitle = getIntent().getStringExtra("bookTitle");
        // The chained assignment gives chapterId and tocId the same value.
        buyInfo.chapterId = buyInfo.tocId = getIntent().getStringExtra("tocID");
        buyInfo.needPay = getIntent().getBooleanExtra("needPay", false);
        buyInfo.whereFrom = getIntent().getStringExtra("WhereFrom");
        buyInfo.canUseFreeBuy = getIntent().getBooleanExtra("CAN_USE_FREE_BUY", false);
        buyInfo.buyType = getIntent().getIntExtra("BATCH_BOOK_BUY_TYPE", 0);
        buyInfo.chapterName = getIntent().getStringExtra("chapterName");
        // Chapters left after the current one, stored in both fields; for example, total 100 and
        // current 40 give 60.
        buyInfo.chapterCount = buyInfo.remainChapterCount = buyInfo.totalChapterNumber - buyInfo.currentChapterNumber;
        buyInfo.serial = getIntent().getBooleanExtra("isSerial", true);
        buyInfo.questionUser = getIntent().getBooleanExtra("question_user", false);
        buyInfo.monthlyBook = getIntent().getBooleanExtra("isBookIsMonthly", false);
        buyInfo.allowFree = getIntent().getBooleanExtra("isAllowFree", false);
        buyInfo.notQuestionOrAnswerUser = getIntent().getBooleanExtra("not_question_or_answer_user", false);
        buyInfo.clickSource = getIntent().getStringExtra("click_source");
        buyInfo.buySense = getIntent().getIntExtra("buySense", 0);
        // bookInfoDecorator is read only when the intent has an extras bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            buyInfo.bookInfoDecorator = (BookInfoDecorator) bundle.getSerializable("bookInfoDecorator");
        }
        mPresenter.setBuyParams(buyInfo);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarContainer) {
        toolbarContainer.hide();
    }

    @Override
    public void onNetworkError() {
        showErrorMessage("服务器开小差了");
    }

    public void onRefreshPriceClick() {
        // Starts the refresh animation and asks the presenter for the balance with the second flag
        // set, unlike the initial load in initEventAndData.
        BuyBalanceHelper.startRefreshAnimation(ivBuyRefresh);
        mPresenter.fetchUserBalance(false, true);
    }

    public void retryPriceRequest() {
        // Asks again for the price of the batch that is currently selected, putting the label back
        // to the calculating state first.
        if (buyInfo == null) {
            showParamError();
            return;
        }
        setPriceLoading(true);
        mPresenter.fetchBatchPayPrice(buyInfo.bookId, buyInfo.chapterId, buyInfo.bookTitle, buyInfo.selectedBatchId, true);
    }

    @Override
    public boolean hasCustomerTheme() {
        return true;
    }

    @Override
    public void setCustomersStyle() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
        setTheme(ReaderSwitches.isNightMode() ? R.style.ReaderBuyThemeDark : R.style.ReaderBuyThemeLight);
        overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
    }

    public final void showErrorMessage(String message) {
        // Runs through runOnUiThread so any caller can use it. The error view's retry button
        // reruns the whole of initEventAndData.
        runOnUiThread(new Runnable() {
            public void run() {
                setBuyPanelVisible(ReaderBuyActivity.this, false);
                viewEmptyReaderBuy.showErrorMsg(message);
                viewEmptyReaderBuy.setOnRetry(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        initEventAndData();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });
    }

    public final void showLoading() {
        // Hides the buy content and shows the empty view in its loading state.
        showBuyPanel(false);
        viewEmptyReaderBuy.showErrorMsg(2, "正在加载数据...");
    }

    public final void resumeBuyPanel() {
        // Called when a sub-page closes. It shows the container at once, and if the empty view is
        // still up because the price never arrived, it restarts loading with the second flag true.
        buyInfo.subPageShowing = false;
        setLoadingVisible(false);
        if (viewEmptyReaderBuy.getVisibility() == View.VISIBLE) {
            showLoading();
            mPresenter.fetchPurchaseBookPrice(buyInfo.bookId, true);
        }
    }

    public final void setWholeBookMode(boolean wholeBook) {
        // In whole-book mode the button is half the screen width less 32 dp, by 45 dp tall. For
        // example, a 1080 px screen at density 3 gives (1080 - 96) / 2 = 492 px by 135 px. A
        // layout error is printed, and the visibility below still changes.
        try {
            if (wholeBook) {
                LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams((int)((DensityUtil2.getScreenWidth(this) - DensityUtil2.dp2px(32.0F)) / 2.0F), DensityUtil2.dp2px(45.0F));
                dp.setMargins(DensityUtil2.dp2px(16.0F), DensityUtil2.dp2px(9.0F), DensityUtil2.dp2px(9.0F), DensityUtil2.dp2px(9.0F));
                tvWholeBook.setLayoutParams(dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wholeBook) {
            tvWholeBook.setSelected(true);
            TextUtil.setVisibility(View.VISIBLE, tvWholeBook);
            // The batch grid and the auto-buy box are hidden in whole-book mode, since there are
            // no batches to choose.
            TextUtil.setVisibility(View.GONE, rvBuyChapter, cbAutoBuy);
        } else {
            TextUtil.setVisibility(View.VISIBLE, rvBuyChapter, cbAutoBuy);
            TextUtil.setVisibility(View.GONE, tvWholeBook);
        }
    }

    @Override
    public void goToLogin() {
        ZssqLoginActivity.launchLogin(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
        if (buyInfo != null && buyInfo.buySense > 0 && !paySuccess) {
            AudioChapterEvents.postChapterBuy(
                    buyInfo.bookId,
                    new BuyRecord(
                            2,
                            null,
                            buyInfo.bookId,
                            buyInfo.currentChapterNumber,
                            0));
        }
    }

    @Override
    public void showParamError() {
        ToastUtil.showToast("参数异常，请尝试重新进入阅读器");
    }

    public void showVipPage() {
        // Hides the panel, reports the VIP page view with the source chosen from clickSource, and
        // adds the VIP fragment. Unlike showExplainPage, it leaves subPageShowing unchanged.
        setLoadingVisible(true);
        String source = "click_source_buy".equals(buyInfo.clickSource) ? "底部弹层" : "点击缓存底部弹层";
        ChargeTracker.reportChargeWithBook("ChargePageShow", "阅读器", source, "vip",
                buyInfo.currentChapterNumber, buyInfo.bookId, buyInfo.bookTitle);
        FragmentTransactions.addBuyFragment(this, R.id.fl_content);
    }

    public void showExplainPage() {
        // subPageShowing stays true until resumeBuyPanel clears it.
        setLoadingVisible(true);
        FragmentTransactions.addShelfFragment(this, R.id.fl_content);
        buyInfo.subPageShowing = true;
    }

    public void onRechargeFinished() {
        // Reloads the config and balance. A monthly book posts a refresh event and closes the
        // sheet; any other book fetches the price again.
        Logger4.logDebug(TAG, "onBookCoinRechargeSuccess");
        mPresenter.fetchGoldCoinConfig();
        mPresenter.fetchUserBalance(false, false);
        if (buyInfo != null && buyInfo.monthlyBook) {
            EventBus.getStore().post(new MonthlyBookRefreshEvent());
            finish();
        } else {
            mPresenter.fetchPurchaseBookPrice(buyInfo.bookId, false);
        }
    }

    public void refreshBalanceAfterRecharge() {
        // A lighter refresh that only updates the balance, through the presenter's logged-in
        // check.
        Logger4.logDebug(TAG, "onBookCoinRechargeSuccess");
        mPresenter.refreshBalanceIfLoggedIn();
    }

    @Override
    public boolean isAutoBuyChecked() {
        if (buyInfo == null) {
            return false;
        }
        return cbAutoBuy == null ? PreferenceManager2.getAdFreePrefs().getBoolean("auto_buy_chapter" + buyInfo.bookId) : cbAutoBuy.isChecked();
    }

    @Override
    public void showToast(int resId, String msg) {
        if (resId > 0) {
            try {
                ToastUtil.show(this, getResources().getString(resId));
                return;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }

    public final void initAutoBuyCheck() {
        // Runs at init and on every onResume. It reads the cached balances and the per-book
        // auto-buy flag, which defaults to true. The listener is attached after setChecked, so
        // restoring the state neither writes the preference nor reports a click. Any error, such
        // as an unbound checkbox, is printed and ignored.
        try {
            buyInfo.coinBalance = PreferenceManager2.getAdFreePrefs().getInt("user_corn_balance", 0);
            buyInfo.voucherBalance = PreferenceManager2.getAdFreePrefs().getInt("user_voucher_balance", 0);
            boolean autoBuy = PreferenceManager2.getAdFreePrefs().getBooleanOrDefault("auto_buy_chapter" + buyInfo.bookId, true);
            cbAutoBuy.setChecked(autoBuy);
            cbAutoBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PreferenceManager2.getAdFreePrefs().putBoolean("auto_buy_chapter" + buyInfo.bookId, isChecked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                resumeBuyPanel();
            } else {
                overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
        PayDialogHelper.setPaying(false);
    }

    @Override
    public void onDestroy() {
        // Clears the payment flag so a later instance starts out not paid.
        super.onDestroy();
        paySuccess = false;
    }

    @Override
    public void onResume() {
        // Reads the cached balances and auto-buy flag again each time the activity comes back to
        // the front.
        super.onResume();
        initAutoBuyCheck();
    }

    @Override
    public void showPrice(List<BatchPayPriceResponse.DiscountInfoBean> discountInfos, int originPrice, int discountPrice, int price, boolean supportVoucher, boolean enough) {
        refreshBuyList();
        setLoadingVisible(false);
        showBuyPanel(true);
        setPriceLoading(false);
        boolean wholeBook = buyInfo.buyType == 9;
        setWholeBookMode(wholeBook);
        tvBuyPrice.setText(BuyBalanceHelper.formatPrice(price, "书币"));
        tvBalanceDesc.setText(supportVoucher ? "(支付时，优先使用书券抵扣)" : "(本书仅支持书币购买)");
        tvUserBalance.setText(BuyBalanceHelper.formatBalance(buyInfo.coinBalance, buyInfo.voucherBalance));
        tvChapterBuy.setText(price == 0 ? "免费下载" : (enough ? "确认购买" : "余额不足，充值并购买"));
        if (price != 0 && !enough) {
            String source = "click_source_buy".equals(buyInfo.clickSource) ? "余额不足底部弹层" : "点击缓存余额不足底部弹层";
            ChargeTracker.reportChargeWithBook("ChargeEntranceShow", "阅读器", source, "书币", buyInfo.currentChapterNumber, buyInfo.bookId, buyInfo.bookTitle);
        }
        // Must run after setPriceLoading(false), which always shows the original price; this call
        // then hides it again when there is no discount.
        updatePriceView(discountInfos, originPrice, price, discountPrice);
        mPresenter.resetPayFlags();
    }

    public void setLoadingVisible(boolean visible) {
        // Hiding is delayed by 150 ms on the main thread, while showing happens at once.
        try {
            if (visible) {
                MainThreadHandler.runOnMainThreadDelayed(new Runnable() {
                    public void run() {
                        TextUtil.setVisibility(View.GONE, llActivityContent);
                    }
                }, 150);
            } else {
                TextUtil.setVisibility(View.VISIBLE, llActivityContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBuyChapters(List<BatchResponse.Batch> batches, int selectedIndex) {
        setLoadingVisible(false);
        boolean wholeBook = buyInfo.buyType == 9;
        setWholeBookMode(wholeBook);
        tvUserBalance.setText(BuyBalanceHelper.formatBalance(buyInfo.coinBalance, buyInfo.voucherBalance));
        if (buyChapterAdapter == null) {
            buyChapterAdapter = new BuyChapterAdapter(this);
            buyChapterAdapter.setBuyInfo(buyInfo);
            rvBuyChapter.addItemDecoration(new BuyChapterSpacingDecoration());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rvBuyChapter.setAdapter(buyChapterAdapter);
            rvBuyChapter.setLayoutManager(gridLayoutManager);
        }
        buyChapterAdapter.setBatches(batches);
        buyChapterAdapter.setSelectedIndex(selectedIndex);
    }

    public final void updatePriceView(List<BatchPayPriceResponse.DiscountInfoBean> discounts, int originPrice, int price, int discountPrice) {
        // A VIP entry is offered only to non-VIP users with a positive price, and not for a
        // whole-book purchase unless the book is monthly. For example, a non-VIP user with price
        // 50, buyType 9 and a non-monthly book gets no entry.
        if (buyInfo == null) {
            showParamError();
            return;
        }
        boolean preBuyAvailable = (!AccountManager.isVipUser(this) && price > 0) && (buyInfo.buyType != 9 || buyInfo.monthlyBook);
        if (preBuyAvailable) {
            String source = "click_source_buy".equals(buyInfo.clickSource) ? "底部弹层" : "点击缓存底部弹层";
            ChargeTracker.reportChargeWithBook("ChargeEntranceShow", "阅读器", source, "vip",
                    buyInfo.currentChapterNumber, buyInfo.bookId, buyInfo.bookTitle);
        }

        tvBuyOriginPrice.setText(BuyBalanceHelper.strikeThrough(String.format("%d书币", originPrice)));
        // The struck-through original price shows only when both prices are positive; origin 100
        // with discount 20 shows it, and discount 0 hides it.
        TextUtil.setVisibility(originPrice <= 0 || discountPrice <= 0 ? View.GONE : View.VISIBLE, tvBuyOriginPrice);

        boolean isFreeBook = !buyInfo.monthlyBook && buyInfo.buyType == 9 && discountPrice == 0;
        boolean isMonthlyUser = AccountManager.isVipUser(this) && buyInfo.monthlyBook;
        // The discount is hidden for a zero price, for a VIP user on a monthly book, and for a
        // non-monthly whole-book purchase with discountPrice 0.
        boolean showDiscount = price != 0 && !isMonthlyUser && !isFreeBook;

        if (priceInfoView != null) {
            priceInfoView.bindPrice(discounts, originPrice, preBuyAvailable, showDiscount, buyInfo.monthlyBook);
        }
    }

    @Override
    public void onBackToBuyPanel() {
        resumeBuyPanel();
    }

    public final void refreshBuyList() {
        // The list is redrawn only when it is visible and the adapter has been built by
        // showBuyChapters.
        if (rvBuyChapter.getVisibility() == View.VISIBLE && buyChapterAdapter != null) {
            buyChapterAdapter.notifyDataSetChanged();
        }
    }

    public final void showPriceError() {
        // Hides the price views and shows the retry controls. The failure label makes
        // tryBuyChapter refuse taps until a retry succeeds.
        TextUtil.setVisibility(View.GONE, pbPriceWaiting, tvBuyPrice, tvBuyOriginPrice, priceInfoView);
        TextUtil.setVisibility(View.VISIBLE, tvRetryPrice, ivRetryPrice);
        tvChapterBuy.setText("价格获取失败");
    }

    public final void setPriceLoading(boolean loading) {
        // The loading label holds the text that tryBuyChapter looks for. Ending the load leaves
        // the label alone, and showPrice writes the final one.
        if (loading) {
            tvBuyPrice.setText("计算中...");
            tvChapterBuy.setText("计算中...");
            TextUtil.setVisibility(View.VISIBLE, pbPriceWaiting, tvBuyPrice);
            TextUtil.setVisibility(View.GONE, tvBuyOriginPrice, tvRetryPrice, ivRetryPrice);
            return;
        }
        TextUtil.setVisibility(View.GONE, ivRetryPrice, tvRetryPrice, pbPriceWaiting);
        TextUtil.setVisibility(View.VISIBLE, tvBuyOriginPrice);
    }

}
