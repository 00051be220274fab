/*
 * Shows a purchase panel for buying or caching a book's chapters and acts as the ReaderBuyView for
 * ReaderBuyPresenter. initIntentData copies intent extras into a BookData held in buyInfo and
 * hands it to the presenter. initEventAndData then binds views once, restores the auto-buy
 * checkbox, shows a loading state and starts the price, balance and coin-config requests. The
 * presenter answers through callbacks such as showPrice, showBuyChapters, updateUserBalance,
 * onPaySuccess and showRechargeDialog, which switch between the buy content and the empty view and
 * rewrite the buy button's text. buyChapter reads that text as state, refusing purchases while a
 * price is being calculated or has failed.
 */
package com.android.zhuishushenqi.module.buy.readerbuy;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.event.ChangeBackgroundColorEvent;
import com.android.zhuishushenqi.module.buy.view.ReaderBuyBannerView;
import com.android.zhuishushenqi.module.buy.view.ReaderBuyEmptyView;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.ixlefen.AppComponent;
import com.ixlefen.AudioChapterEvents;
import com.ixlefen.BookData;
import com.ixlefen.BuyBalanceHelper;
import com.ixlefen.BuyChapterAdapter;
import com.ixlefen.BookBuyTracker;
import com.ixlefen.BuyModeFactory;
import com.ixlefen.BuyRecord;
import com.ixlefen.EventBus;
import com.ixlefen.FragmentTransactions;
import com.ixlefen.Logger4;
import com.ixlefen.MainThreadHandler;
import com.ixlefen.MonthlyBookRefreshEvent;
import com.ixlefen.PayDialogHelper;
import com.ixlefen.ReaderBuyPresenter;
import com.ixlefen.ReaderBuyStatistics;
import com.ixlefen.ReaderBuyView;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.SettingsStore;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TextUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.List;

/**
 * 批量预下载
 */
public class ReaderBuyV2Activity extends BaseActivity<ReaderBuyPresenter> implements ReaderBuyView, BuyChapterAdapter.BuyChapterAdapterListener {

    /**
     * Views from here down are looked up by id in initView and stay null until it runs, so several
     * methods null-check them before use.
     */
    public FrameLayout topContentLayout;
    public View activityContent;
    public FrameLayout topBarLayout;
    public TextView explainView;
    public RecyclerView chapterList;
    public TextView titleView;
    public ImageView closeButton;
    public ReaderBuyEmptyView emptyView;
    public View buyContent;
    public LinearLayout amountLayout;
    public TextView balanceLabel;
    public TextView userBalance;
    public ImageView refreshButton;
    public TextView wholeBookView;
    public TextView singleBuyView;
    public ReaderBuyBannerView bannerView;
    public RelativeLayout priceLayout;
    public TextView priceLabel;
    public TextView priceView;
    public TextView chapterBuyText;
    public CheckBox autoBuyCheckBox;

    /**
     * Purchase parameters read from the intent in initIntentData and passed to the presenter with
     * setBuyParams; methods here later write balances and flags such as checkPending and
     * subPageShown on it.
     */
    public BookData buyInfo;

    /**
     * Mode-specific view helper, created once in initView by BuyModeFactory, that receives price
     * updates and chapter batches.
     */
    public BuyModeFactory.BuyMode priceHelper;
    /**
     * Time in milliseconds of the last accepted buy tap; zero means no tap yet. buyChapter drops
     * taps that come within 600 ms of it.
     */
    public volatile long lastClickTime = 0;
    /**
     * Request id set by the presenter through setBuyTag and forwarded to the recharge fragment in
     * showRechargeDialog.
     */
    public String payRequestId;

    /**
     * Set by onPaySuccess before finishing, so finish skips posting its chapter record after a
     * successful payment.
     */
    public boolean purchaseSucceeded = false;

    /**
     * Keeps initView to a single run, so a retry through initEventAndData does not rebind views or
     * recreate priceHelper.
     */
    public boolean initialized = false;

    /**
     * Static, so it is shared by every instance: raised in initIntentData and cleared in finish
     * and onDestroy.
     */
    public static boolean isActive = false;


    @Override
    public void onResume() {
        // Re-reads the stored balances and checkbox state each time the page returns to the
        // foreground, so values saved while it was hidden are picked up.
        super.onResume();
        restoreAutoBuyState();
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        exitPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExplainClicked(View view) {
        openExplainPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRefreshClicked(View view) {
        refreshBalance();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onChapterBuyClicked(View view) {
        buyChapter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClicked(View view) {
        // Reruns the whole load sequence; the initialized flag stops initView from running a
        // second time.
        initEventAndData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the buy content, puts the message in the empty view and wires its retry action back to
     * a full reload.
     */
    private void showErrorView(String errorMsg) {
        showBuyContent(false);
        if (emptyView != null) {
            emptyView.showErrorMsg(errorMsg);
            emptyView.setOnRetry(this::onRetryClicked);
        }
    }

    public final void handleDiscountPrices(List<BatchPayPriceResponse.DiscountInfoBean> discountInfo, int totalPrice, int discountPrice, int balance) {
        // Shows the parameter-error toast when no buy info has been set.
        if (buyInfo == null) {
            showParamError();
        }
    }

    public final void showErrorOnUiThread(String errorMsg) {
        // Moves the error display onto the UI thread with runOnUiThread, so callers on any thread
        // can use it.
        runOnUiThread(() -> showErrorView(errorMsg));
    }

    public final void showPriceFailed() {
        if (chapterBuyText != null) {
            // This button text also acts as a marker: checkBuyStateBlocked finds it and refuses
            // purchases until the text is replaced.
            chapterBuyText.setText("价格获取失败");
        }
    }

    public final void showCalculating(boolean calculating) {
        // Passing false leaves the current text unchanged. Only true writes the calculating
        // marker, which blocks buyChapter.
        if (calculating && chapterBuyText != null) {
            chapterBuyText.setText("计算中...");
        }
    }

    public final void updateBalance(int cornBalance, int voucherBalance) {
        // Skipped before initView has bound the balance view; the styled text is built by
        // BuyBalanceHelper from coin and voucher counts.
        if (userBalance != null) {
            SpannableStringBuilder span = BuyBalanceHelper.buildBalanceText(cornBalance, voucherBalance);
            userBalance.setText(span);
        }
    }

    @Override
    public void updateUserBalance(int coins, int vouchers) {
        updateBalance(coins, vouchers);
    }

    @Override
    public void setBuyTag(String requestId) {
        payRequestId = requestId;
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.show("支付成功，已购买所选章节");
        // Must be set before finish, because finish decides whether to post its chapter record
        // from this flag.
        purchaseSucceeded = true;
        finish();
    }

    @Override
    public void onBuyFailed(String reason) {
        // Brings the buy content back and writes the price-failed marker, so further taps are
        // refused until a new price rewrites the button.
        showBuyContent(true);
        showPriceFailed();
    }

    @Override
    public void showRechargeDialog(int costValue, int balanceValue, boolean hasVouchers, int priceMode) {
        // Queues the panel content to hide after 100 ms and layers the recharge fragment into
        // fl_content. The last argument is 1 only for a single buy outside batch-cache mode; for
        // example, buyType 9 gives 0 even when singleBuy is true.
        setLoading(true);
        boolean autoSubscribeMode = !isBatchCacheMode() && buyInfo.singleBuy;
        FragmentTransactions.addStyledReaderFragment(this, R.id.fl_content, costValue, balanceValue, hasVouchers, priceMode, payRequestId, autoSubscribeMode ? 1 : 0);
    }

    private void trackExposure() {
        trackBuyPageExposure();
    }

    /**
     * Picks one exposure event by mode, with batch-cache mode (buyType 9) checked before
     * singleBuy, and everything else reported as the batch cache page.
     */
    public final void trackBuyPageExposure() {
        if (isBatchCacheMode()) {
            BookBuyTracker.trackNewBuyCoinShow(buyInfo, "全本缓存页面曝光");
        } else if (buyInfo.singleBuy) {
            BookBuyTracker.trackNewBuyCoinShow(buyInfo, "购买本章浮层页曝光");
        } else {
            BookBuyTracker.trackNewBuyCoinShow(buyInfo, "批量缓存页面曝光");
        }
    }

    public void exitPage() {
        finish();
    }

    @Override
    public void showPriceInfo(int cornCost, int vourcherCost, boolean hasBalance) {
        // The two cost values are written into the balance view through the same path used for
        // balances.
        updateBalance(cornCost, vourcherCost);
        if (chapterBuyText != null) {
            // A book counts as free only when buy info exists and its price is 0; every other case
            // gets the recharge prompt text.
            boolean isFreeBook = buyInfo != null && buyInfo.price == 0;
            String buttonText;
            if (isFreeBook) {
                buttonText = hasBalance ? "继续阅读" : "免费下载";
            } else {
                buttonText = "余额不足，充值低至4折";
            }
            chapterBuyText.setText(buttonText);
        }
        if (hasBalance) {
            // With a balance available the purchase starts right away, still subject to
            // buyChapter's debounce and button-text checks.
            buyChapter();
        }
    }

    public void openExplainPage() {
        showFragment();
    }

    /**
     * Three cases. With no valid balance, checkPending is cleared and exposure is tracked at once;
     * if corn balance exists as well, checkPending is set again and the presenter is handed the
     * same callback. With a valid balance, only the presenter path runs. With neither, only the
     * immediate tracking happens.
     */
    public final void checkAndLoadPrice() {
        Runnable callback = this::trackExposure;
        boolean hasValidBalance = BuyBalanceHelper.hasValidBalance();
        boolean hasCorn = BuyBalanceHelper.hasCornBalance();
        if (!hasValidBalance) {
            buyInfo.checkPending = false;
            callback.run();
        }
        if (hasValidBalance || hasCorn) {
            buyInfo.checkPending = true;
            mPresenter.fetchUserPayCount(callback);
        }
    }

    public final void setAutoBuyVisible(boolean visible) {
        // True hides the checkbox and false shows it. Callers pass isBatchCacheMode(), so the
        // checkbox is hidden when buyType is 9.
        TextUtil.setVisibility(visible ? View.GONE : View.VISIBLE, autoBuyCheckBox);
    }

    public final void showBuyContent(boolean showMain) {
        // The outer content is always made visible first, then the buy content and the empty view
        // are swapped so exactly one of them shows.
        TextUtil.setVisibility(View.VISIBLE, activityContent);
        if (showMain) {
            TextUtil.setVisibility(View.VISIBLE, buyContent);
            TextUtil.setVisibility(View.GONE, emptyView);
        } else {
            TextUtil.setVisibility(View.GONE, buyContent);
            TextUtil.setVisibility(View.VISIBLE, emptyView);
        }
    }

    private void hideActivityContent() {
        TextUtil.setVisibility(View.GONE, activityContent);
    }

    public void setLoading(boolean loading) {
        try {
            if (loading) {
                // Hiding is posted to the main thread after 100 ms, while showing below takes
                // effect immediately.
                MainThreadHandler.runOnMainThreadDelayed(this::hideActivityContent, 100);
            } else {
                TextUtil.setVisibility(View.VISIBLE, activityContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showLoadingState() {
        showBuyContent(false);
        // Relies on emptyView being bound, so initView must already have run; 2 is the display
        // mode passed with the message.
        emptyView.showErrorMsg(2, "正在加载数据...");
    }

    public final void restoreAutoBuyState() {
        try {
            // Balances default to 0 when nothing has been stored; the auto-buy flag is kept per
            // book under a key that ends with the bookId and defaults to true.
            buyInfo.cornBalance = SettingsStore.getAdFreePrefs().getInt("user_corn_balance", 0);
            buyInfo.voucherBalance = SettingsStore.getAdFreePrefs().getInt("user_voucher_balance", 0);
            boolean autoBuyEnabled = SettingsStore.getAdFreePrefs().getBoolean("auto_buy_chapter" + buyInfo.bookId, Boolean.TRUE);
            autoBuyCheckBox.setChecked(autoBuyEnabled);
            // The listener is attached after setChecked, so restoring the stored value does not
            // fire tracking or rewrite the preference.
            autoBuyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Only checking the box is tracked, but both states are saved for this book.
                    if (checked) {
                        BookBuyTracker.trackNewBuyCoinClick(buyInfo, "点击勾选自动购买");
                    }
                    SettingsStore.getAdFreePrefs().putBoolean("auto_buy_chapter" + buyInfo.bookId, checked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                }
            });
        } catch (Exception e) {
            // Any failure, such as a null checkbox or null buy info, is printed and ignored, so
            // the page keeps running.
            e.printStackTrace();
        }
    }

    public final boolean checkBuyStateBlocked() {
        // Empty text passes. Otherwise the button text is matched for the calculating,
        // price-failed and continue-reading markers, each of which shows a toast and blocks the
        // purchase.
        CharSequence statusText = chapterBuyText.getText();
        if (!TextUtils.isEmpty(statusText)) {
            String status = statusText.toString();
            if (status.contains("计算中")) {
                ToastUtil.show("计算中，请稍后再试");
                return true;
            } else if (status.contains("价格获取失败")) {
                ToastUtil.show("价格获取失败，请重试");
                return true;
            } else if (status.contains("价格获取失败")) {
                ToastUtil.show("价格获取失败，请重试");
                return true;
            } else if (status.contains("继续阅读")) {
                ToastUtil.show("章节购买中");
                return true;
            }
        }
        return false;
    }

    public final boolean isBatchCacheMode() {
        // buyType 9, read from the BATCH_BOOK_BUY_TYPE extra, marks batch-cache mode; missing buy
        // info counts as not.
        return buyInfo != null && 9 == buyInfo.buyType;
    }

    @Override
    public void finish() {
        isActive = false;
        super.finish();
        // Plays the same slide animations used when the page opens.
        overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
        // Runs only when buySense is above zero and no payment succeeded. It posts a BuyRecord
        // with 2 as its first argument, carrying the book id and current chapter number, through
        // AudioChapterEvents.
        if (buyInfo != null && buyInfo.buySense > 0 && !this.purchaseSucceeded) {
            String bookId = buyInfo.bookId;
            int chapterIndex = buyInfo.currentChapterNumber;
            BuyRecord record = new BuyRecord(2, null, bookId, chapterIndex, 0);
            AudioChapterEvents.postChapterBuy(bookId, record);
        }
    }

    @Override
    public boolean hasCustomerTheme() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_activity_reader_buy_v2;
    }

    @Override
    public void onChapterSelected(int chapterNumber) {
        showCalculating(true);
        mPresenter.selectBatchChapter(chapterNumber);
    }

    @Override
    public void initEventAndData() {
        // Order matters: views must be bound before restoreAutoBuyState and showLoadingState touch
        // them, and buyInfo must already hold a bookId for the price request below.
        EventBus.getStore().post(new ChangeBackgroundColorEvent());
        if (!initialized) {
            initialized = true;
            this.initView();
        }
        restoreAutoBuyState();
        showLoadingState();
        checkAndLoadPrice();
        mPresenter.fetchGoldCoinConfig();
        mPresenter.fetchUserBalance(false, false);
        mPresenter.fetchPurchaseBookPrice(buyInfo.bookId, false);
        // The paying flag raised here is cleared again in onBackPressed.
        PayDialogHelper.setPaying(true);
        //打点
        BookBuyTracker.trackBookBuyExposure(buyInfo);
    }

    @Override
    public void initInject() {

        AppComponent.getInstance().getLtService().inject(this);

    }

    @Override
    public void initIntentData() {
        // Missing int extras default to 0 and isSerial defaults to true. remainingChapterCount is
        // total minus current, for example 120 and 35 give 85.
        isActive = true;
        buyInfo = new BookData();
        Intent intent = this.getIntent();
        buyInfo.chapterName = intent.getStringExtra("chapterName");
        buyInfo.currentChapterOrder = intent.getIntExtra("currentChapterOrder", 0);
        buyInfo.currentChapterNumber = intent.getIntExtra("currentChapterNumber", 0);
        buyInfo.totalChapterNumber = intent.getIntExtra("totalChapterNumber", 0);
        buyInfo.bookId = intent.getStringExtra("bookId");
        buyInfo.bookTitle = intent.getStringExtra("bookTitle");
        buyInfo.tocId = intent.getStringExtra("tocID");
        buyInfo.needPay = intent.getBooleanExtra("needPay", false);
        buyInfo.whereFrom = intent.getStringExtra("WhereFrom");
        buyInfo.canUseFreeBuy = intent.getBooleanExtra("CAN_USE_FREE_BUY", false);
        buyInfo.buyType = intent.getIntExtra("BATCH_BOOK_BUY_TYPE", 0);
        buyInfo.chapterName = intent.getStringExtra("chapterName");
        buyInfo.remainingChapterCount = buyInfo.totalChapterNumber - buyInfo.currentChapterNumber;
        buyInfo.serial = intent.getBooleanExtra("isSerial", true);
        buyInfo.questionUser = intent.getBooleanExtra("question_user", false);
        buyInfo.bookIsMonthly = intent.getBooleanExtra("isBookIsMonthly", false);
        buyInfo.allowFree = intent.getBooleanExtra("isAllowFree", false);
        buyInfo.notQuestionOrAnswerUser = intent.getBooleanExtra("not_question_or_answer_user", false);
        buyInfo.clickSource = intent.getStringExtra("click_source");
        buyInfo.buySense = intent.getIntExtra("buySense", 0);
        buyInfo.singleBuy = intent.getBooleanExtra("isSingleBuy", false);
        Bundle extras = intent.getExtras();
        // bookInfoDecorator is read only when the intent has an extras bundle; otherwise it stays
        // unset.
        if (extras != null) {
            buyInfo.bookInfoDecorator = (BookInfoDecorator) extras.getSerializable("bookInfoDecorator");
        }
        // Buy info is handed to the presenter only after every field above has been filled.
        mPresenter.setBuyParams(buyInfo);
        ReaderBuyStatistics.onPageOpen();
    }

    @Override
    public void initToolbar(ToolbarBuilder newToolbar) {
        newToolbar.hide();
    }


    public final void initView() {
        this.topContentLayout = (FrameLayout) this.findViewById(R.id.fl_top_content);
        this.activityContent = this.findViewById(R.id.ll_activity_content);
        this.topBarLayout = (FrameLayout) this.findViewById(R.id.fl_top_bar);
        this.explainView = (TextView) this.findViewById(R.id.tv_buy_explain);
        this.titleView = (TextView) this.findViewById(R.id.tv_buy_title);
        this.closeButton = (ImageView) this.findViewById(R.id.iv_buy_close);
        this.emptyView = (ReaderBuyEmptyView) this.findViewById(R.id.view_empty_reader_buy);
        this.buyContent = this.findViewById(R.id.ll_buy_content);
        this.amountLayout = (LinearLayout) this.findViewById(R.id.ll_amount);
        this.balanceLabel = (TextView) this.findViewById(R.id.tv_balance_label);
        this.userBalance = (TextView) this.findViewById(R.id.tv_user_balance);
        this.refreshButton = (ImageView) this.findViewById(R.id.iv_buy_refresh);
        this.wholeBookView = (TextView) this.findViewById(R.id.tv_whole_book);
        this.singleBuyView = (TextView) this.findViewById(R.id.tv_single_buy);
        this.bannerView = (ReaderBuyBannerView) this.findViewById(R.id.rbbv_banner_view);
        this.chapterList = (RecyclerView) this.findViewById(R.id.rv_buy_chapter);
        this.priceLayout = (RelativeLayout) this.findViewById(R.id.rl_price);
        this.priceLabel = (TextView) this.findViewById(R.id.tv_price_label);
        this.priceView = (TextView) this.findViewById(R.id.tv_price);
        this.chapterBuyText = (TextView) this.findViewById(R.id.tv_chapter_buy);
        this.autoBuyCheckBox = (CheckBox) this.findViewById(R.id.cb_auto_buy);

        // Each of these four controls runs its action and then reports the click to analytics.
        TextUtil.setClickListener(closeButton, this::onCloseClicked);
        TextUtil.setClickListener(explainView, this::onExplainClicked);
        TextUtil.setClickListener(refreshButton, this::onRefreshClicked);
        TextUtil.setClickListener(chapterBuyText, this::onChapterBuyClicked);

        // Created only once, because initView itself runs once per instance.
        if (priceHelper == null) {
            priceHelper = BuyModeFactory.create(this);
            priceHelper.setupViews();
        }

    }

    @Override
    public void onNetworkError() {
        showErrorOnUiThread("服务器开小差了");
    }

    @Override
    public void onBackPressed() {
        try {
            // If a fragment such as the recharge or explain page is on the back stack, retryLoad
            // restores the panel before super pops that fragment; otherwise only the closing
            // animation is set.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                retryLoad();
            } else {
                this.overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
        // Runs after super, whether or not the back press closed the page.
        PayDialogHelper.setPaying(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        purchaseSucceeded = false;
        isActive = false;
        ReaderBuyStatistics.onPageClose();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reach this method only when no child view consumed them. Going through
        // performClick means the close handler's exit and analytics both run.
        if (TextUtil.isVisible(activityContent) && closeButton != null) {
            // In single-buy mode a touch outside the content closes the page
            if (buyInfo != null && buyInfo.singleBuy && !TextUtil.isTouchInside(activityContent, event)) {
                closeButton.performClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showPrice(List<BatchPayPriceResponse.DiscountInfoBean> discountInfo, int currentPrice, int discountPrice, int balance, boolean hasEnough, boolean fromCache) {
        // Restores the panel and clears the loading state before the price is pushed to the mode
        // helper.
        setLoading(false);
        showBuyContent(true);
        showCalculating(false);
        setAutoBuyVisible(isBatchCacheMode());
        updateBalance(buyInfo.cornBalance, buyInfo.voucherBalance);
        if (priceHelper != null) {
            // The first argument is true exactly when the balance passed in is 0.
            priceHelper.updatePrice(balance == 0, fromCache, currentPrice);
        }
        handleDiscountPrices(discountInfo, currentPrice, balance, discountPrice);
        // Pay flags are reset only after the new price has been shown.
        mPresenter.resetPayFlags();
    }

    @Override
    public void setCustomersStyle() {
        // Sets a transparent status bar, picks the dark or light theme from the reader's night
        // mode and applies the opening animation.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
        setTheme(ReaderSwitches.isNightMode() ? R.style.ReaderBuyThemeDark : R.style.ReaderBuyThemeLight);
        overridePendingTransition(R.anim.new_batch_up, R.anim.new_batch_down);
    }

    @Override
    public void showParamError() {
        ToastUtil.show("参数异常，请尝试重新进入阅读器");
    }

    @Override
    public boolean isAutoBuyChecked() {
        // Missing buy info counts as unchecked. Before the checkbox is bound, the stored per-book
        // preference is read instead.
        if (buyInfo == null) {
            return false;
        } else if (autoBuyCheckBox == null) {
            return SettingsStore.getAdFreePrefs().getBoolean("auto_buy_chapter" + buyInfo.bookId);
        } else {
            return autoBuyCheckBox.isChecked();
        }
    }

    public void onRechargeSuccess() {
        Logger4.logDebug(TAG, "onBookCoinRechargeSuccess");
        mPresenter.refreshBalanceIfLoggedIn();
    }

    @Override
    public void showToast(int msgResId, String msgText) {
        // A positive resource id wins. If that resource cannot be found, the code falls back to
        // msgText; empty text shows nothing.
        if (msgResId > 0) {
            try {
                ToastUtil.showInContext(this, getResources().getString(msgResId));
                return;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(msgText)) {
            ToastUtil.showInContext(this, msgText);
        }
    }

    public void reloadAfterRecharge() {
        Logger4.logDebug(TAG, "onBookCoinRechargeSuccess");
        mPresenter.fetchGoldCoinConfig();
        mPresenter.fetchUserBalance(false, false);
        // Monthly books post a refresh event and close the panel. Other books reload their price
        // after the config and balance requests start.
        if (buyInfo != null && buyInfo.bookIsMonthly) {
            EventBus.getStore().post(new MonthlyBookRefreshEvent());
            finish();
        } else {
            mPresenter.fetchPurchaseBookPrice(buyInfo.bookId, false);
        }
    }

    @Override
    public void showBuyChapters(List<BatchResponse.Batch> data, int currentChapterOrder) {
        // Shows the chapter batches through the mode helper, after the same visibility and balance
        // updates that showPrice makes.
        setLoading(false);
        setAutoBuyVisible(isBatchCacheMode());
        updateBalance(buyInfo.cornBalance, buyInfo.voucherBalance);
        if (priceHelper != null) {
            priceHelper.updateBatches(data, currentChapterOrder);
        }
    }

    public void showFragment() {
        // The explain page is added into fl_content. subPageShown stays true until retryLoad
        // clears it.
        setLoading(true);
        FragmentTransactions.addShelfFragment(this, R.id.fl_content);
        buyInfo.subPageShown = true;
    }

    @Override
    public void goToLogin() {
        // The panel closes once login starts, so returning from login does not land on a stale
        // purchase page.
        ZssqLoginActivity.launchLogin(this);
        this.finish();
    }

    public void buyChapter() {
        // Debounce example: an accepted tap at 1000 ms makes a tap at 1400 ms (400 ms later)
        // return here, while one at 1700 ms goes through. The time is recorded before the state
        // checks, so a blocked tap still counts as accepted.
        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 600) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (checkBuyStateBlocked()) return;
        if (buyInfo == null) {
            showParamError();
        } else {
            mPresenter.buyCacheChapters();
        }
    }

    @Override
    public void onBackToBuyPanel() {
        // Returning from a sub page uses the same restore path as the back button.
        retryLoad();
    }

    public void refreshBalance() {
        // Starts the refresh animation on the button, then requests the balance with true as the
        // second argument, where the initial load passes false.
        BuyBalanceHelper.startRefreshAnim(refreshButton);
        mPresenter.fetchUserBalance(false, true);
    }

    public final void retryLoad() {
        buyInfo.subPageShown = false;
        setLoading(false);
        // The price is fetched again only when the empty view is showing, meaning the panel was
        // left in an error or loading state; otherwise the content is just made visible.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            showLoadingState();
            mPresenter.fetchPurchaseBookPrice(buyInfo.bookId, true);
        }
    }
}
