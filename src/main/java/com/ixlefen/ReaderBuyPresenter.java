/*
 * Runs the purchase sheet shown while reading a paid book: it asks the server whether the book is
 * priced whole or per chapter, loads the batch options, picks a default option, prices it against
 * the user's balance, and submits the purchase. All steps share one BookData held in buyParams.
 * Callbacks read it and write to it, so setBuyParams must run before any fetch, and detachView
 * clears it. The usual order is fetchPurchaseBookPrice, then fetchBatchConfigs, then
 * fetchBatchPayPrice, with fetchUserBalance filling the balances that the price checks compare
 * against. Paying goes through buyCacheChapters, which either calls buyBatch or, when the balance
 * is short, fetchRechargeProducts. Results leave as view callbacks, preference writes, BusProvider
 * events for the text reader, or AudioChapterEvents when payMode is nonzero.
 */
package com.ixlefen;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;
import com.android.zhuishushenqi.httpcore.api.read.ReaderBuyApis;
import com.android.zhuishushenqi.httpcore.api.user.AccountApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.sollalix.zhuishushenqi.model.BatchResponse.Batch;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.PayUserCountModel;
import com.sollalix.zhuishushenqi.model.PurchaseBookPriceInfo;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.sollalix.zhuishushenqi.model.virtualcoin.CoinConfigBean;
import com.talvavan.analysis.sensors.model.SensorsPayExtDataBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Presenter for a ReaderBuyView; the inherited view field is cast to ReaderBuyView at each UI
 * call, and every request is composed with bindLifecycle(view).
 */
public class ReaderBuyPresenter extends BaseViewPresenter<ReaderBuyView> implements PresenterContract {
    /**
     * Shared client whose getApi() is cast to ReaderBuyApis for the batch buy, batch config, batch
     * price and book price endpoints.
     */
    public final ReaderBuyApiClient apiManager2 = ReaderBuyApiClient.getInstance();

    private static final String TAG = "ReaderBuyPresenter";

    /**
     * Per-sheet purchase state owned by this presenter; most methods dereference it without a
     * check, so it must be set through setBuyParams first, and detachView resets it to null so the
     * response filters below can drop late replies.
     */
    public BookData buyParams = null;//由ReaderBuyPresenter管理


    /**
     * 批量购买所有的chapterCount章节
     *
     * @param bookId
     * @param firstChapterId
     * @param bookTitle
     * @param chapterCount
     * @param fromCache      是否从缓存全本进入
     */
    public void buyBatch(final String bookId, final String firstChapterId, final String bookTitle, final String chapterCount, final boolean fromCache) {
        // The requested count is recorded before the request is built, so it is counted whether or
        // not the purchase later succeeds.
        BuyCountRecorder.getInstance().record(chapterCount);
        // Chooses the new-user endpoint only when the account manager reports the new-user flow
        // and buyParams.newUser is false; reads buyParams, so it must be non-null when buyBatch is
        // called.
        boolean newFlowNewUser = AccountManager.isNewUserFlow(GlobalConfig.getInstance().getContext()) && !buyParams.newUser;
        // The new-user call sends only tokens, book, first chapter, title and count, while
        // postBatchBuy also sends the reward-mode flag as "1" or "0", channel data, the user flag,
        // fromCache and the sensors extra data.
        Flowable<BatchPayResponse> flowable =
                newFlowNewUser ? ((ReaderBuyApis) apiManager2.getApi()).newUserBatchBuy(CryptoUtils2.getToken(), AccountManager.getUserToken(), bookId, firstChapterId, bookTitle, chapterCount)
                        : ((ReaderBuyApis) apiManager2.getApi()).postBatchBuy(CryptoUtils2.getToken(), AccountManager.getUserToken(), bookId, firstChapterId, bookTitle, chapterCount, "6",
                                (FeatureSwitch.isRewardMode() ? "1" : "0"), "false",
                                ChannelInfo.getChannelId(), "android", AccountManager.getUserFlag(GlobalConfig.getInstance().getContext()),
                                fromCache, getSensorsExtData(), ChannelInfo.getChannelName(), 3);

        // The filter drops the reply and shows a parameter error when buyParams was cleared by
        // detachView while the request was running, so the subscriber below never sees a null
        // buyParams from that cause.
        flowable.compose(RxTransformers.bindLifecycle(view)).compose(RxTransformers.ioMain())
                .filter(new Predicate<BatchPayResponse>() {
                    @Override
                    public boolean test(BatchPayResponse baseResponse) throws Exception {
                        Logger4.logDebug(TAG, "getBatchConfigList currentThread:" + Thread.currentThread().getName());
                        if (buyParams == null) {
                            ((ReaderBuyView) view).showParamError();
                            return false;
                        }
                        return true;
                    }
                }).safeSubscribe(new NormalSubscriber<BatchPayResponse>() {
            @Override
            public void onSuccess(BatchPayResponse result) {
                // On success the locally cached balances are reduced by what the server reports as
                // spent, for example balance 500 and useCurrency 120 store 380; the auto-buy
                // checkbox state is saved under a key that includes the book id.
                if (result != null && result.isOk()) {
                    Logger4.logDebug(TAG, "batchPay onSuccess " + result);
                    PreferenceManager2.getAdFreePrefs().putInt("user_corn_balance", (buyParams.balance - result.getUseCurrency()));
                    PreferenceManager2.getAdFreePrefs().putInt("user_voucher_balance", (buyParams.voucherBalance - result.getUseVoucher()));
                    PreferenceManager2.getAdFreePrefs().putBoolean("auto_buy_chapter" + bookId, ((ReaderBuyView) view).isAutoBuyChecked());
                    AdStateHolder.interstitialAdShown = true;
                    // Purchases started from the whole-book cache path are not tracked here;
                    // buyCacheChapters tracks that case itself with its own label.
                    if (!fromCache) {
                        BookBuyTracker.trackBuyCoinClickWithVoucher(
                                buyParams,
                                (buyParams.singleChapter) ? "点击购买本章" : "点击批量缓存章节",
                                result.getUseCurrency(), result.getUseVoucher(), Integer.valueOf(chapterCount));
                    }
                    // With a null chapter list the method returns without calling onPaySuccess or
                    // showing any error.
                    if (result.getChapters() != null) {
                        if (result.getChapters().size() > 0) {
                            // payMode 0 is the text-reader path and publishes the bought chapters
                            // on the bus; any other payMode reports through AudioChapterEvents
                            // instead.
                            if (buyParams.payMode == 0) {
                                BusProvider.getInstance().post(new BatchPayData(result.getChapters(), bookId));
                            }

                            // Whole-book purchases (buyType 9) have no batch option, so the reader
                            // gets chapterIndex and audio gets a count of 0, then onPaySuccess
                            // runs and the batchItem handling below is skipped.
                            if (buyParams.buyType == 9) {
                                //全本逻辑单独,购买全本没有批量购买信息
                                if (buyParams.payMode == 0) {

                                    BusProvider.getInstance().post(new IntHolder4(buyParams.chapterIndex));
                                } else {
                                    AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(0, result.getChapters(),
                                            bookId, buyParams.sourceTag, 0));
                                }
                                ((ReaderBuyView) view).onPaySuccess();
                                return;
                            }

                            // The count sent after a batch buy is 1 for the single-chapter label
                            // "本章" and otherwise the number taken from the option label. For
                            // example, a label holding 50 posts IntHolder4(50) in reader mode.
                            try {
                                if (buyParams.batchItem != null) {
                                    // If extracting or parsing the number throws, the catch block
                                    // repeats the same selection once; if that throws again, the
                                    // outer catch only prints it and no count event is posted,
                                    // although onPaySuccess still runs.
                                    try {
                                        if (buyParams.batchItem.getNum().equals("本章")) {
                                            if (buyParams.payMode == 0) {

                                                BusProvider.getInstance().post(new IntHolder4(1));
                                            } else {
                                                AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(0, result.getChapters(),
                                                        bookId, buyParams.sourceTag, 1));
                                            }

                                        } else {
                                            int batchSize = Integer.parseInt(BatchTextUtils.extractNumber(buyParams.batchItem
                                                    .getNum()));
                                            if (buyParams.payMode == 0) {
                                                BusProvider.getInstance().post(new IntHolder4(batchSize));
                                            } else {
                                                AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(0, result.getChapters(),
                                                        bookId, buyParams.sourceTag, batchSize));
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (buyParams.batchItem.getNum()
                                                .equals("本章")) {
                                            if (buyParams.payMode == 0) {
                                                BusProvider.getInstance().post(new IntHolder4(1));
                                            } else {
                                                AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(0, result.getChapters(),
                                                        bookId, buyParams.sourceTag, 1));
                                            }
                                        } else {
                                            int batchSize = Integer.parseInt(BatchTextUtils.extractNumber(buyParams.batchItem
                                                    .getNum()));
                                            if (buyParams.payMode == 0) {
                                                BusProvider.getInstance().post(new IntHolder4(batchSize));
                                            } else {
                                                AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(0, result.getChapters(),
                                                        bookId, buyParams.sourceTag, batchSize));
                                            }
                                        }
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else if (buyParams.batchItem != null) {
                            try {
                                if (buyParams.batchItem.getNum().equals("本章")) {
                                    if (buyParams.payMode == 0) {

                                        BusProvider.getInstance().post(new IntHolder4(1));
                                    } else {
                                        AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(0, result.getChapters(),
                                                bookId, buyParams.sourceTag, 1));
                                    }

                                } else {
                                    int batchSize = Integer.parseInt(BatchTextUtils.extractNumber(buyParams.batchItem
                                            .getNum()));
                                    if (buyParams.payMode == 0) {
                                        BusProvider.getInstance().post(new IntHolder4(batchSize));
                                    } else {
                                        AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(0, result.getChapters(),
                                                bookId, buyParams.sourceTag, batchSize));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ((ReaderBuyView) view).onPaySuccess();
                    }
                    return;
                }

                // Failure path, reached when the result is null or not ok: audio mode gets a
                // BuyRecord with status 1, a null chapter list and a count of 0, so the audio side
                // learns that the purchase failed.
                if (buyParams.payMode > 0) {
                    AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(1, null,
                            bookId, buyParams.sourceTag, 0));
                }

                Logger4.logDebug(TAG, "batchPay onSuccess FALSE");
                if (result != null && result.isBalanceNotEnough()) {
                    PurchaseErrorHandler.handleBatchError(result);
                } else {
                    PurchaseErrorHandler.handle(null);
                    if (result != null && "COPYRIGHT_EXPIRED".equals(result.getCode())) {
                        ((ReaderBuyView) view).showToast(0, result.getMsg());
                    } else if (result != null && !result.isOk()) {
                        ((ReaderBuyView) view).showToast(0, result.getMsg());
                    } else {
                        ((ReaderBuyView) view).showToast(com.zhuishushenqi.R.string.intent_fail_str, null);
                    }
                }
            }

            @Override
            public void onError(ErrorType type, String msg) {
                Logger4.logDebug(TAG, "batchPay onError " + msg);
                // Transport errors notify audio mode the same way as a failed result, then show
                // the raw error text in a toast.
                if (buyParams.payMode > 0) {
                    AudioChapterEvents.postChapterBuy(bookId, new BuyRecord(1, null,
                            bookId, buyParams.sourceTag, 0));
                }
                PurchaseErrorHandler.handle(null);
                ToastUtil.show("batchBuy onError :" + msg);
            }
        });

    }

    /**
     * 从explain页面进入是fromExplain，否则表示从阅读页面进入
     *
     * @param buyType //当buyType等于9 说明是全本购买
     */
    public void fetchBatchConfigs(int buyType, final boolean fromExplain) {
        // Whole-book pricing skips the batch config list and goes straight to the price request,
        // passing chapterIndex as the count text; concatenating with "" turns a null title into
        // the text "null".
        if (buyType == 9) {
            fetchBatchPayPrice(buyParams.bookId, buyParams.chapterId, buyParams.bookTitle + "", buyParams.chapterIndex + "", false);
        } else {
            ((ReaderBuyApis) apiManager2.getApi()).getBatchConfigList(CryptoUtils2.getToken())
                    .compose(RxTransformers.bindLifecycle(view))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Predicate<BatchResponse>() {
                        @Override
                        public boolean test(BatchResponse result) throws Exception {
                            Logger4.logDebug(TAG, "getBatchConfigList currentThread:" + Thread.currentThread().getName());
                            if (buyParams == null) {
                                ((ReaderBuyView) view).showParamError();
                            }
                            // A non-ok reply only raises a toast here and still passes the filter
                            // when buyParams is set; the converter then yields an empty list,
                            // which onSuccess turns into onNetworkError.
                            if (result != null && !result.isOk()) {
                                String msg = TextUtils.isEmpty(result.getMsg()) ? "msg is null" : result.getMsg();
                                ToastUtil.show("getBatchConfigList on error : " + msg);
                            }
                            return buyParams != null;
                        }
                    }).observeOn(Schedulers.computation())
                    .flatMap(new Function<BatchResponse, Publisher<List<Batch>>>() {
                        @Override
                        public Publisher<List<BatchResponse.Batch>> apply(BatchResponse batchResponse) throws Exception {
                            List<Batch> batches = new ArrayList<>();
                            if (batchResponse != null && batchResponse.isOk() && batchResponse.getLevels() != null) {
                                batches = new BatchLevelConverter(batchResponse.getLevels(), buyParams.chapterCount).convert();
                                // The level type chooses the batch picked at first (see onSuccess).
                                buyParams.levelType = batchResponse.getLevelType();
                            }
                            return Flowable.just(batches);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new NormalSubscriber<List<Batch>>() {
                        @Override
                        public void onSuccess(List<Batch> batches) {
                            Logger4.logDebug(TAG, "getBatchConfigList onSuccess batches size= " + CollectionUtils.size(batches));
                            // An empty option list, whether from a failed reply or from
                            // conversion, is shown as a network error and nothing is priced.
                            if (CollectionUtils.isEmpty(batches)) {
                                ((ReaderBuyView) view).onNetworkError();
                                return;
                            } else {
                                // The saved option index is read from the explain-page key or the
                                // reader key; a reader entry also copies its value into the
                                // explain key, so the next explain entry starts from the same
                                // option.
                                int position = -1;
                                if (fromExplain) {
                                    position = PreferenceManager2.getAdFreePrefs().getInt("new_batch_choonse_chatper_position_from_explain", -1);
                                } else {
                                    position = PreferenceManager2.getAdFreePrefs().getInt("new_batch_choonse_chatper_position", -1);
                                    PreferenceManager2.getAdFreePrefs().putInt("new_batch_choonse_chatper_position_from_explain", position);
                                }
                                // Index of the last option, for example 3 when four options were
                                // returned; it is the default for short books and non-single
                                // purchases below.
                                final int batchIndex = batches.size() - 1;
                                final String bookId = buyParams.bookId;
                                final String chapterId = buyParams.chapterId;
                                final int chapterCount = buyParams.chapterCount;
                                final String bookTitle = buyParams.bookTitle + GlobalConfig.getInstance().getContext().getResources().getString(com.zhuishushenqi.R.string.no_obj_str);
                                boolean userLogged = UserHelper.getInstance().isLoggedIn();
                                boolean param1Ok = !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId);
                                // Login is checked before the ids, so a logged-out user goes to
                                // login even when the ids are missing as well.
                                if (!userLogged) {
                                    ((ReaderBuyView) view).goToLogin();
                                    return;
                                } else if (!param1Ok) {
                                    ((ReaderBuyView) view).onNetworkError();
                                    return;
                                } else if (position < 0) {
                                    // No saved position. The default depends on levelType. Any
                                    // value other than 1 or 2 selects nothing and fetches no
                                    // price.
                                    switch (buyParams.levelType) {
                                        // levelType 1 picks option index 1 when the book has at
                                        // least 10 chapters, which needs at least two options, and
                                        // otherwise the last option; for example, 8 chapters with
                                        // 3 options selects index 2.
                                        case 1:
                                            if (buyParams.chapterCount >= 10) {
                                                buyParams.batchIndex = 1;
                                                final Batch batch = batches.get(buyParams.batchIndex);
                                                buyParams.batchItem = batch;
                                                fetchBatchPayPrice(bookId, chapterId, bookTitle, BatchTextUtils.extractNumber(batches.get(1).getNum()), false);
                                            } else {
                                                buyParams.batchIndex = batchIndex;
                                                final Batch batch = batches.get(batchIndex);
                                                buyParams.batchItem = batch;
                                                fetchBatchPayPrice(bookId, chapterId, bookTitle, BatchTextUtils.extractNumber(batch.getNum()), false);
                                            }
                                            break;
                                        case 2:
                                            final Batch batch = batches.get(0);
                                            buyParams.batchItem = batch;
                                            // levelType 2 fetches a price only when the first
                                            // option is the single-chapter label. Otherwise
                                            // batchItem is set but batchIndex keeps its old value
                                            // and no price is requested.
                                            if (batch.getNum().equals("本章")) {
                                                buyParams.batchIndex = 0;
                                                fetchBatchPayPrice(bookId, chapterId, bookTitle, "1", false);
                                            }
                                            break;
                                    }
                                } else if (chapterCount < 100) {
                                    //只购买一章时，其position为0，字符串为本章
                                    Batch batch = buyParams.singleChapter ? batches.get(0) : batches.get(batchIndex);
                                    buyParams.batchItem = batch;
                                    if (batch.getNum().equals("本章")) {
                                        buyParams.batchIndex = 0;
                                        fetchBatchPayPrice(bookId, chapterId, bookTitle, "1", false);
                                    } else {
                                        buyParams.batchIndex = batchIndex;
                                        fetchBatchPayPrice(bookId, chapterId, bookTitle, BatchTextUtils.extractNumber(batch.getNum()), false);
                                    }
                                } else {
                                    // With 100 chapters or more, the saved position is used
                                    // directly, so it must be below the option count or get
                                    // throws; label "本章" still forces index 0 and a count of 1.
                                    final Batch batch = buyParams.singleChapter ? batches.get(0) : batches.get(position);
                                    buyParams.batchItem = batch;
                                    if (batch.getNum().equals("本章")) {
                                        buyParams.batchIndex = 0;//只购买一章时，其position为0，字符串为本章
                                        fetchBatchPayPrice(bookId, chapterId, bookTitle, "1", false);
                                    } else {
                                        buyParams.batchIndex = position;
                                        fetchBatchPayPrice(bookId, chapterId, bookTitle, BatchTextUtils.extractNumber(batch.getNum()), false);
                                    }
                                }
                                ((ReaderBuyView) view).showBuyChapters(batches, buyParams.batchIndex);
                            }
                        }

                        @Override
                        public void onError(ErrorType type, String errorMsg) {
                            Logger4.logDebug(TAG, "getBatchConfigList onError " + errorMsg);
                            ((ReaderBuyView) view).onNetworkError();
                            ToastUtil.show("getBatchConfigList onError : " + errorMsg);
                        }

                    });
        }
    }


    /**
     * 购买或者切换购买完某一批批量拉取新的价格数据
     *
     * @param bookId
     * @param chapterId
     * @param bookTitle
     * @param singleBatch
     */
    public void fetchBatchPayPrice(final String bookId, final String chapterId, String bookTitle, final String singleBatch, final boolean isSingle) {
        // Clears the subscriptions registered through addSubscription before starting a new price
        // request; the new subscriber is registered at the end of this method, so the next call
        // clears it in turn.
        clearSubscriptions();
        final NormalSubscriber<BatchPayPriceResponse> subscriber = new NormalSubscriber<BatchPayPriceResponse>() {
            @Override
            public void onSuccess(BatchPayPriceResponse result) {
                // The detached flag on buyParams makes both callbacks skip UI work once the sheet
                // has been detached.
                if (buyParams.detached) {
                    //如果已经detach了，那么就直接略过刷新UI
                    return;
                }

                // Voucher permission and any discount info are copied into buyParams, where
                // fetchUserBalance and the recharge dialog read them later.
                boolean ok = result != null && result.isOk();
                if (ok) {
                    buyParams.allowVoucher = result.isAllowVoucher();
                    if (result.getBookDiscountInfo() != null) {
                        buyParams.priceDiscount = result.getBookDiscountInfo().getPriceDiscount();
                        buyParams.hasDiscount = true;
                        buyParams.discountEnabled = result.getBookDiscountInfo().isPriceDiscountEnabled();
                    }
                    boolean allowVoucher = result.isAllowVoucher();
                    int originPrice = 0;
                    int afterDiscountPrice = 0;
                    // If either price text fails to parse, that value stays 0; realPrice is only
                    // updated when both parse, so a failure keeps the previous realPrice.
                    try {
                        originPrice = Integer.parseInt(result.getPrice());
                        afterDiscountPrice = Integer.parseInt(result.getRealPrice());
                        buyParams.realPrice = afterDiscountPrice;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Example: price "100" and realPrice "80" give a discount of 20. A balance of
                    // 50 plus vouchers of 40 totals 90, which covers 80. With vouchers of 20 the
                    // total is 70, enoughBalance is false and lackAmount is 10. This sum always
                    // includes vouchers, whereas fetchUserBalance adds them only when allowVoucher
                    // is set.
                    int discount = originPrice - afterDiscountPrice;
                    int totalBalance = buyParams.balance + buyParams.voucherBalance;
                    boolean b = totalBalance >= afterDiscountPrice;
                    buyParams.enoughBalance = b;
                    if (!b) {
                        buyParams.lackAmount = afterDiscountPrice - totalBalance;
                    }
                    ((ReaderBuyView) view).showPrice(result.getDiscountDesc(), originPrice, discount, afterDiscountPrice, allowVoucher, b);
                } else {
                    ((ReaderBuyView) view).onBuyFailed("ok false");
                    // A null or non-ok reply reports "ok false" to the view and toasts the server
                    // message, or a fixed text when the reply is null.
                    ToastUtil.show(result != null ? "batchInfo ok false :" + result.getMsg() : "batchInfo result == null");
                }
            }

            @Override
            public void onError(ErrorType type, String errorMsg) {
                Logger4.logDebug(TAG, "getBatchPayPrice onError currentThread:" + Thread.currentThread().getName());
                if (buyParams.detached) {
                    //如果已经detach了，那么就直接略过刷新UI
                    return;
                }
                ((ReaderBuyView) view).onBuyFailed(errorMsg);
                ToastUtil.show("batchInfo error : " + errorMsg);
            }
        };
        ((ReaderBuyApis) apiManager2.getApi()).getBatchPayPrice(CryptoUtils2.getToken(), AccountManager.getUserToken(), bookId, chapterId, bookTitle, singleBatch)
                .compose(RxTransformers.bindLifecycle(view)).compose(RxTransformers.ioMain())
                .filter(new Predicate<BatchPayPriceResponse>() {
                    @Override
                    public boolean test(BatchPayPriceResponse batchPayPriceResponse) throws Exception {
                        Logger4.logDebug(TAG, "getBatchPayPrice currentThread:" + Thread.currentThread().getName());
                        if (buyParams == null) {
                            ((ReaderBuyView) view).showParamError();
                            return false;
                        }
                        return true;
                    }
                }).safeSubscribe(subscriber);

        // Registering the subscriber lets the clearSubscriptions call at the start of the next
        // price request reach this one.
        addSubscription(subscriber);
    }

    /**
     * The position argument is only written to preferences; the price request uses
     * buyParams.batchItem as it stands, so the caller must update batchItem before calling.
     */
    public void selectBatchChapter(int position) {
        if (view == null) {
            return;
        }
        Batch batchItem = buyParams.batchItem;
        if (batchItem == null) {
            view.showParamError();
            return;
        }

        // The reader-side position is saved only for labels that do not contain "剩余"; the
        // explain-side position is always saved.
        boolean b = !batchItem.getNum().contains("剩余");
        if (b) {
            PreferenceManager2.getAdFreePrefs().putInt("new_batch_choonse_chatper_position", position);
        }
        PreferenceManager2.getAdFreePrefs().putInt("new_batch_choonse_chatper_position_from_explain", position);
        // Without a user token, ids or a per-chapter purchase the method stops after saving, so no
        // price is fetched.
        if (AccountManager.getUserToken() == null) {
            return;
        }
        if (buyParams.bookId == null || buyParams.chapterId == null) {
            return;
        }

        if (buyParams.buyType == 9) {
            //全本,购买全本没有批量购买信息
            return;
        }
        // The title sent to the price API is the book title with the no_obj_str resource appended,
        // the same form fetchBatchConfigs sends.
        final String userName = buyParams.bookTitle + GlobalConfig.getInstance().getContext().getResources().getString(com.zhuishushenqi.R.string.no_obj_str);
        // "本章" maps to a count of "1"; any other label is passed through extractNumber as text,
        // and no integer parsing happens here.
        String num = batchItem.getNum().equals("本章") ? "1" : BatchTextUtils.extractNumber(batchItem.getNum());
        fetchBatchPayPrice(buyParams.bookId, buyParams.chapterId, userName, num, true);
    }


    /**
     * Loads the coin config and, when the data is present and valid, shows its purchase text as
     * the buy tag; errors fall to the default NormalSubscriber handling.
     */
    public void fetchGoldCoinConfig() {
        ((GoldCoinApis) GoldCoinApiClient.getInstance().getApi())
                .getGoldCoinConfig("minenoFree", "android", AppChannelManager.getCoinConfigChannel())
                .compose(RxTransformers.ioMain())
                .compose(RxTransformers.bindLifecycle(view))
                .safeSubscribe(new NormalSubscriber<CoinConfigBean>() {
                    @Override
                    public void onSuccess(CoinConfigBean coinConfigBean) {
                        if (coinConfigBean != null && coinConfigBean.isDataOk()) {
                            ((ReaderBuyView) view).setBuyTag(coinConfigBean.data.getPurchaseText());
                        }
                    }

                });

    }


    /**
     * Returns null when the book has no info decorator, in which case postBatchBuy receives null
     * extra data; buyParams itself must be non-null.
     */
    public final String getSensorsExtData() {
        BookInfoDecorator info = this.buyParams.bookInfoDecorator;
        if (info == null) {
            return null;
        }

        return SensorsPayExtDataBean.getExtData(info);
    }

    /**
     * 拉取用户充值次数和累计包月次数
     *
     * @param callback
     */
    public void fetchUserPayCount(final Runnable callback) {
        // The callback runs in every outcome, success, non-success or failure, and on success only
        // after both counts are stored. The monthly figure sums continuous and plain monthly
        // counts, for example 2 and 3 store 5.
        PayApi2.queryUserCount(AccountManager.getUserToken(), new ResponseCallback<PayUserCountModel>() {
            @Override
            public void onSuccess(PayUserCountModel object) {
                if (object != null && object.isSuccessful()) {
                    int charge = object.getCharge();
                    if (buyParams != null) {
                        // A recharge count of zero or less marks the user as never having
                        // recharged; it is skipped when buyParams was already cleared.
                        buyParams.noCharge = charge <= 0;
                    }
                    AppPrefs.getInstance().putInt("int_user_charge_count", charge);//充值次数
                    //累计包月次数
                    AppPrefs.getInstance().putInt("int_user_monthly_pay_count", object.getContinuousMonthly() + object.getMonthly());
                    if (callback != null) {
                        callback.run();
                    }
                } else {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * The book price reply decides the purchase mode before the batch list loads, so this is the
     * usual entry point for opening the sheet.
     */
    public void fetchPurchaseBookPrice(final String bookId, final boolean isFromExplain) {

        ((ReaderBuyApis) apiManager2.getApi()).getPurchaseBookPrice(CryptoUtils2.getToken(), "android", bookId)
                .compose(RxTransformers.bindLifecycle(view)).compose(RxTransformers.ioMain())
                .filter(new Predicate<PurchaseBookPriceInfo>() {
                    @Override
                    public boolean test(PurchaseBookPriceInfo purchaseBookPriceInfo) throws Exception {
                        Logger4.logDebug(TAG, "getPurchaseBookPrice currentThread:" + Thread.currentThread().getName());
                        if (buyParams == null) {
                            ((ReaderBuyView) view).showParamError();
                            return false;
                        }
                        return true;
                    }
                })
                .safeSubscribe(new NormalSubscriber<PurchaseBookPriceInfo>() {
                    @Override
                    public void onSuccess(PurchaseBookPriceInfo result) {
                        Logger4.logDebug(TAG, "getPurchaseBookPrice onSuccess");
                        if (buyParams.detached) {
                            //如果已经detach了，那么就直接略过刷新UI
                            return;
                        }
                        // The event description is stored as "" when the server sends none, so
                        // readers of eventDesc do not meet null from this path.
                        if (result != null && result.isOk() && result.getPrice() != null && result.getPrice().getEvent() != null) {
                            String event = result.getPrice().getEvent().getEventTypeDesc();
                            event = event == null ? "" : event;
                            buyParams.eventDesc = event;
                        }

                        // A price type of "BOOK_BASED", in any letter case, sets buyType 9 (whole
                        // book). Any other or failed reply sets 0, so fetchBatchConfigs then loads
                        // per-chapter options.
                        boolean bookBase = result != null && result.isOk() && result.getPrice() != null && "BOOK_BASED".equalsIgnoreCase(result.getPrice().getPriceType());
                        if (result != null && result.isOk() && result.getPrice() != null) {
                            result.getPrice().getOriginalPrice();
                        }
                        buyParams.buyType = bookBase ? 9 : 0;
                        fetchBatchConfigs(buyParams.buyType, isFromExplain);
                    }

                    @Override
                    public void onError(ErrorType type, String errorMsg) {
                        Logger4.logDebug(TAG, "getPurchaseBookPrice onError:" + errorMsg);
                        if (buyParams.detached) {
                            //如果已经detach了，那么就直接略过刷新UI
                            return;
                        }
                        ToastUtil.show("book/price error : " + errorMsg);
                        // On a transport error the buyType already held in buyParams is kept and
                        // the batch list is still loaded, so the sheet can open without book price
                        // info.
                        fetchBatchConfigs(buyParams.buyType, isFromExplain);
                    }
                });

    }

    /**
     * showPriceInfo为false，则只是显示余额信息
     * true需要使buyView展开价格区域
     *
     * @param showToast 是否展示Toast
     */
    public void fetchUserBalance(final boolean showPriceInfo, final boolean showToast) {
        ((AccountApis) AccountApiManager.getInstance().getApi())
                .getPayBalance(AccountManager.getUserToken(), "", AppChannelManager.getBalanceChannel())
                .compose(RxTransformers.bindLifecycle(view))
                .map(new Function<PayBalance, PayBalance>() {
                    @Override
                    public PayBalance apply(PayBalance purchaseBookPriceInfo) throws Exception {
                        // Runs inside map before ioMain is applied, and on an ok reply stores the
                        // combined coin and voucher total plus each separate balance, for example
                        // 30 coins and 50 vouchers store 80 as the account balance.
                        Logger4.logDebug(TAG, "getUserBalance currentThread:" + Thread.currentThread().getName());
                        if (purchaseBookPriceInfo != null && purchaseBookPriceInfo.isOk()) {
                            PreferenceManager2.getAdFreePrefs().putInt("user_account_balance", purchaseBookPriceInfo.getBalance() + purchaseBookPriceInfo.getVoucherBalance());
                            PreferenceManager2.getAdFreePrefs().putInt("user_corn_balance", purchaseBookPriceInfo.getBalance());
                            PreferenceManager2.getAdFreePrefs().putInt("user_voucher_balance", purchaseBookPriceInfo.getVoucherBalance());
                            PreferenceManager2.getAdFreePrefs().putInt("user_bean_balance", purchaseBookPriceInfo.getBeanVoucherBalance());
                        }
                        return purchaseBookPriceInfo;
                    }
                })
                .compose(RxTransformers.ioMain())
                .safeSubscribe(new NormalSubscriber<PayBalance>() {
                    @Override
                    public void onSuccess(PayBalance result) {
                        // A null reply is dropped silently, with no toast or view update.
                        if (result == null) {
                            return;
                        }
                        boolean ok = result.isOk();
                        if (ok) {
                            if (buyParams != null) {
                                buyParams.balance = result.getBalance();
                                buyParams.voucherBalance = result.getVoucherBalance();
                            }

                            if (buyParams != null && showPriceInfo) {
                                // Vouchers count only when the last price reply allowed them. For
                                // example, balance 30, vouchers 50, allowVoucher false and
                                // realPrice 60 give a total of 30, enoughBalance false and
                                // lackAmount 30.
                                int totalBalance = buyParams.balance + (buyParams.allowVoucher ? buyParams.voucherBalance : 0);
                                boolean b = totalBalance >= buyParams.realPrice;
                                buyParams.enoughBalance = b;
                                if (!b) {
                                    buyParams.lackAmount = buyParams.realPrice - totalBalance;
                                }
                                ((ReaderBuyView) view).showPriceInfo(result.getBalance(), result.getVoucherBalance(), b);
                            } else {
                                ((ReaderBuyView) view).updateUserBalance(result.getBalance(), result.getVoucherBalance());
                            }
                            if (showToast) {
                                ToastUtil.show("更新余额成功");
                            }
                            return;
                        } else {
                            // An invalid token gets its own message, telling the user to log out
                            // and retry; every other failure shows the generic refresh-failed
                            // toast.
                            if ("TOKEN_INVALID".equals(result.getCode())) {
                                ToastUtil.show("帐号无效或过期，请退出登录后重试");
                            } else {
                                ToastUtil.show("更新余额失败，请重新获取");
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String errorMsg) {
                        Logger4.logDebug(TAG, "getPayBalance" + errorMsg);
                        ToastUtil.show("更新余额失败，请重新获取");
                    }
                });
    }

    public void refreshBalanceIfLoggedIn() {
        // The login redirect happens only when the user is logged out and a view is attached; with
        // no view the balance is fetched anyway.
        if (!AccountManager.isLoggedIn() && view != null) {
            ((ReaderBuyView) view).goToLogin();
            return;
        }
        // The price-info path is taken so that enoughBalance and lackAmount are recomputed with
        // the new balance.
        fetchUserBalance(true, false);
    }

    public void resetPayFlags() {
        // Clears two static ad-state flags.
        AdStateHolder.splashAdShown = false;
        AdStateHolder.welcomeShown = false;
    }

    /**
     * Loads recharge products for the reader-pay scene and opens the recharge dialog with the
     * current balances and lackAmount, which the last balance or price check left in buyParams.
     */
    public final void fetchRechargeProducts() {
        PayApi2.getProductsByScene(AccountManager.getUserToken(), "reader-pay", AppChannelManager.getProductChannel(), new ApiCallback3<UnitePayProductsModel>() {
            @Override
            public void onFailure(Object id) {
                ToastUtil.show("获取充值信息失败");
            }

            @Override
            public void onSuccess(UnitePayProductsModel object) {
                // An empty product list is treated like a failed request; a detached view or
                // cleared buyParams drops a good reply without any message.
                if (object == null || CollectionUtils.isEmpty(object.products)) {
                    ToastUtil.show("获取充值信息失败");
                } else {
                    if (view == null || buyParams == null) {
                        return;
                    }
                    buyParams.rechargeProducts = object;
                    ((ReaderBuyView) view).showRechargeDialog(buyParams.balance,
                            buyParams.voucherBalance, buyParams.allowVoucher, buyParams.lackAmount);
                }
            }
        });
    }

    public void buyCacheChapters() {
        if (view == null) return;
        BookData bookData = buyParams;

        if (bookData == null) {
            ((ReaderBuyView) view).showParamError();
            return;
        }
        Batch batch = bookData.batchItem;
        boolean isLogin = AccountManager.getUserToken() != null;
        boolean isValidate = isLogin && buyParams.bookId != null && buyParams.chapterId != null;
        boolean isSingle = buyParams.buyType == 9;
        // The balance check comes before the id validation, so an unaffordable purchase opens the
        // recharge flow even with missing ids; enoughBalance is only as current as the last price
        // or balance reply.
        if (!buyParams.enoughBalance) {

            BookBuyTracker.trackNewBuyCoinClick(buyParams,
                    (buyParams.singleChapter) ? "点击余额不足充值" : "点击批量缓存页余额不足充值"
            );

            fetchRechargeProducts();
            return;
        }

        try {
            // The ReservedStub event is posted before validation, so it goes out even when the
            // purchase is then refused with a parameter error.
            BusProvider.getInstance().post(new ReservedStub());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (!isValidate) {
            view.showParamError();
            return;
        }
        // A whole-book purchase buys chapterCount chapters with fromCache true, which suppresses
        // buyBatch's own tracking; the whole-book click is tracked right after the request starts.
        if (isSingle) {
            BookData bookData1 = buyParams;
            buyBatch(bookData1.bookId, bookData1.chapterId, buyParams.bookTitle + GlobalConfig.getInstance().getContext().getResources().getString(com.zhuishushenqi.R.string.no_obj_str), "" + buyParams.chapterCount, true);
            BookBuyTracker.trackNewBuyCoinClick(buyParams, "点击全本缓存章节");
        } else {
            // A batch purchase needs a selected option with a label and buys that option's chapter
            // count, with fromCache false.
            if (batch != null && batch.getNum() != null) {
                BookData bookData1 = buyParams;
                buyBatch(bookData1.bookId, bookData1.chapterId, buyParams.bookTitle + GlobalConfig.getInstance().getContext().getResources().getString(com.zhuishushenqi.R.string.no_obj_str), "" + batch.getChapterCount(), false);
            } else {
                view.showParamError();
            }
        }
    }


    /**
     * Must run before any fetch or purchase call, since those methods read buyParams without a
     * null check.
     */
    public void setBuyParams(@NonNull BookData buyParams) {
        this.buyParams = buyParams;
    }

    @Override
    public void detachView() {
        // Clearing buyParams after the base detach makes the response filters drop replies that
        // arrive later, and the interstitial flag set by a successful purchase is reset.
        super.detachView();
        this.buyParams = null;
        AdStateHolder.interstitialAdShown = false;
    }
}
