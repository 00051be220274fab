/*
 * Drives the bookshelf tab's reward and recommendation areas through one shared instance. It
 * requests countdown-gold state, video-gift config, gold balance with raffle and TTDB flags, and
 * the top recommendation, then pushes the results into BookShelfTabView. Most paths hold the view
 * weakly so a closed tab is skipped. loadVideoGiftConfig starts a chain that ends in
 * queryCountdownGold. loadTopRecommend caches its response in recommendActivity for
 * loadRecommendBook. Several results go into BookShelfTabView static fields, which outlive any
 * single view.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.book.BookLibaryApis;
import com.android.zhuishushenqi.httpcore.api.coin.GoldCoinApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.sign.BookShelfTabView;
import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookShelfTopRecommendBookResponse;
import com.sollalix.zhuishushenqi.model.StimulateoConfig;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.AddCoinBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.AddCoinDataBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.AddCoinDataInfoBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.DZPConfigsBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.GetCoinBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.model.virtualcoin.TTDBConfigsBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

public class TaskManager extends BasePresenter {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile TaskManager instance;
    /**
     * Cached top recommendation, set by a good loadTopRecommend response and read by
     * loadRecommendBook; while it is null, loadRecommendBook does nothing.
     */
    public BookShelfTopRecommendBookResponse.RecommendActivityBean recommendActivity = null;

    public static TaskManager getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Compares the stored flag with today's marker built from Calendar.get(1), get(2) and get(5),
     * that is YEAR, zero-based MONTH and DAY_OF_MONTH, in the same format saveVideoBtnClickedToday
     * writes. Any exception yields false, so the video config is then fetched rather than skipped.
     */
    public static boolean isVideoBtnClickedToday() {
        try {
            Calendar instance = Calendar.getInstance();
            // today's marker: year + month + day concatenated
            String concat = String.valueOf(instance.get(1)).concat(String.valueOf(instance.get(2))).concat(String.valueOf(instance.get(5)));
            return TextUtils.equals(AppPrefs.getInstance().getString("flag_bookshelf_click_video_btn", ""), concat);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void registerListener() {
        getBus().register(this);
    }

    /**
     * Asks the server to grant the bookshelf countdown gold and renders the outcome; the view is
     * held weakly so a slow response neither keeps it alive nor touches a closed tab.
     */
    public void loadCountDownGold(BookShelfTabView bookShelfTabView) {
        WeakReference weakReference = new WeakReference(bookShelfTabView);
        GoldCoinApiClient.getInstance().getApi().addCountDownGold(AccountStore.getToken(), "bookshelf").compose(RxTransformers.applySchedulers()).safeSubscribe(new NormalSubscriber<AddCoinBean>() {

            @Override
            public void onSuccess(AddCoinBean addCoinBean) {
                // Once the view is collected nothing happens, not even the coin event.
                if (weakReference.get() == null) {
                    return;
                }
                // An ok value other than TRUE, or missing data or info, falls back to the
                // earn-more state.
                if (addCoinBean == null || addCoinBean.getOk() != Boolean.TRUE || addCoinBean.getData() == null || addCoinBean.getData().getInfo() == null) {
                    ((BookShelfTabView) weakReference.get()).showEarnMoreState();
                    return;
                }
                AddCoinDataBean data = addCoinBean.getData();
                // A null gold counts as 0, which suppresses the reward popup below.
                long longValue = data.getGold() == null ? 0 : data.getGold();
                String videoId = data.getVideoId();
                long secondsUntil = TextUtils.isEmpty(data.getInfo().getNextTime()) ? 0 : DateTimeUtil.secondsUntil(data.getInfo().getNextTime());
                // Posted for every well-formed response, whatever its status or gold.
                BusProvider.getStore().post(new UpdateCoinEvent());
                // The countdown is the smaller of the seconds until nextTime and the countdown
                // minutes times 60. With nextTime 300 seconds away and countdown 3, min is
                // min(300, 180) = 180; a missing countdown gives 0.
                long min = Math.min(secondsUntil, ((data.getInfo() == null || data.getInfo().getCountdown() == null) ? 0L : data.getInfo().getCountdown().intValue()) * 60L);
                // A null status becomes -1, which lands in the earn-more branch.
                int intValue = data.getInfo().getStatus() == null ? -1 : data.getInfo().getStatus().intValue();
                if (longValue > 0) {
                    ((BookShelfTabView) weakReference.get()).showRewardPopup(intValue, videoId, longValue, min);
                }
                // Status 1 runs a countdown, 2 shows the red-packet state and any other value the
                // earn-more state; the popup above may show in addition.
                if (intValue == 1) {
                    ((BookShelfTabView) weakReference.get()).startCountdown(min);
                } else if (intValue == 2) {
                    ((BookShelfTabView) weakReference.get()).showGetRedPacketState();
                } else {
                    ((BookShelfTabView) weakReference.get()).showEarnMoreState();
                }
            }

            @Override
            public void onError(ErrorType errorType, String str) {
                BookShelfTabView bookShelfTabView = (BookShelfTabView) weakReference.get();
                if (bookShelfTabView != null) {
                    bookShelfTabView.showEarnMoreState();
                }
            }
        });
    }

    /**
     * Renders the cached recommendation according to its style; with no cache, or with a style
     * other than the two checked here, nothing happens.
     */
    public void loadRecommendBook(final WeakReference<BookShelfTabView> weakReference) {
        if (this.recommendActivity == null) {
            return;
        }
        String style = this.recommendActivity.getStyle();
        // The first style records ad stats even when the view is gone, then hands the data to the
        // view if it still exists.
        if ("一大图".equals(style)) {
            ShelfTopAdTracker.saveBigImageAdStats(this.recommendActivity);
            BookShelfTabView bookShelfTabView = weakReference.get();
            if (bookShelfTabView != null) {
                bookShelfTabView.setRecommendActivity(this.recommendActivity);
            }
        } else if ("书籍样式".equals(style)) {
            // Picking the recommended book runs on the io scheduler, and the result is delivered
            // on the main thread.
            Flowable.create(new FlowableOnSubscribe<BookShelfEmptyRecommendBean>() {

                @Override
                public void subscribe(@NonNull FlowableEmitter<BookShelfEmptyRecommendBean> flowableEmitter) throws Exception {
                    // Reads recommendActivity again at subscription time, so it uses whatever the
                    // field holds on the io thread at that moment.
                    BookShelfEmptyRecommendBean pickTopRecommend = RecommendBookPicker.pickTopRecommend(TaskManager.this.recommendActivity.getBook());
                    flowableEmitter.onNext(pickTopRecommend);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NormalSubscriber<BookShelfEmptyRecommendBean>() {

                @Override
                public void onSuccess(BookShelfEmptyRecommendBean bookShelfEmptyRecommendBean) {
                    BookShelfTabView bookShelfTabView = weakReference.get();
                    if (bookShelfTabView != null) {
                        bookShelfTabView.setEmptyRecommend(bookShelfEmptyRecommendBean);
                    }
                }
            });
        }
    }

    /**
     * Fetches raffle config, TTDB config and coin balance together and sets the top entrances; a
     * logged-out user with a live view gets both entrances without a request.
     */
    public void updateGoldAndBalance(BookShelfTabView bookShelfTabView) {
        // Carries the raffle id from the zip function to the subscriber; it stays empty unless a
        // raffle id is found.
        final AtomicReference atomicReference = new AtomicReference("");
        final WeakReference weakReference = new WeakReference(bookShelfTabView);
        // The request runs when the user is logged in or the view is already gone; only a
        // logged-out user with a live view takes the else branch.
        if (AccountStore.isLoggedIn() || weakReference.get() == null) {
            GoldCoinApis api = GoldCoinApiClient.getInstance().getApi();
            // Each source maps its own error to a placeholder bean, so one failed call still lets
            // zip combine the results instead of failing the whole chain.
            Flowable.zip(api.getActiveRaffle(AccountStore.getToken(), 0).onErrorReturn(new Function<Throwable, DZPConfigsBean>() {

                @Override
                public DZPConfigsBean apply(Throwable th) {
                    return new DZPConfigsBean(Boolean.FALSE, "", null);
                }
            }), api.getTTDBConfig(AccountStore.getToken()).onErrorReturn(new Function<Throwable, TTDBConfigsBean>() {

                @Override
                public TTDBConfigsBean apply(Throwable th) {
                    return new TTDBConfigsBean(Boolean.FALSE, "", 0, null);
                }
            }), api.getCoin(AccountStore.getToken()).onErrorReturn(new Function<Throwable, GoldAndBalanceBean>() {

                @Override
                public GoldAndBalanceBean apply(Throwable th) {
                    return new GoldAndBalanceBean();
                }
            }), new io.reactivex.functions.Function3<DZPConfigsBean, TTDBConfigsBean, GoldAndBalanceBean, Boolean[]>() {

                @Override
                public Boolean[] apply(DZPConfigsBean dZPConfigsBean, TTDBConfigsBean tTDBConfigsBean, GoldAndBalanceBean goldAndBalanceBean) throws Exception {
                    // A missing, not-ok or info-less balance sets all three fields to "0";
                    // otherwise they receive cGold, gold and yGold in that order.
                    if (goldAndBalanceBean == null || !goldAndBalanceBean.isOk() || goldAndBalanceBean.getInfo() == null) {
                        BookShelfTabView.rewardTitle = "0";
                        BookShelfTabView.coinName = "0";
                        BookShelfTabView.rewardDesc = "0";
                    } else {
                        GoldAndBalanceBean.GoldAndBalanceInfoBean info = goldAndBalanceBean.getInfo();
                        BookShelfTabView.rewardTitle = String.valueOf(info.getcGold());
                        BookShelfTabView.coinName = String.valueOf(info.getGold());
                        BookShelfTabView.rewardDesc = String.valueOf(info.getyGold());
                    }
                    // Posted even on failure, carrying whatever bean arrived, so listeners always
                    // get a balance event.
                    BusProvider.getStore().post(new GoldBalanceHolder(goldAndBalanceBean));
                    // ok is compared against FALSE, so a null ok still counts as success; the
                    // raffle also needs a non-empty id.
                    boolean hasRaffle = dZPConfigsBean != null && dZPConfigsBean.getOk() != Boolean.FALSE && dZPConfigsBean.getData() != null && dZPConfigsBean.getData().getRaffle() != null && !TextUtils.isEmpty(dZPConfigsBean.getData().getRaffle().get_id());
                    boolean hasTtdbConfig = tTDBConfigsBean != null && tTDBConfigsBean.getOk() != Boolean.FALSE && !CollectionHelper.isEmpty(tTDBConfigsBean.getData());
                    if (hasRaffle) {
                        atomicReference.set(dZPConfigsBean.getData().getRaffle().get_id());
                    }
                    return new Boolean[]{Boolean.valueOf(hasRaffle), Boolean.valueOf(hasTtdbConfig)};
                }
            }).onErrorReturn(new Function<Throwable, Boolean[]>() {

                @Override
                public Boolean[] apply(Throwable th) throws Exception {
                    Boolean bool = Boolean.FALSE;
                    return new Boolean[]{bool, bool};
                }
            }).compose(RxTransformers.applySchedulers()).safeSubscribe(new NormalSubscriber<Boolean[]>() {

                @Override
                public void onSuccess(Boolean[] boolArr) {
                    Logger4.logDebug("robin", "updateGoldAndBalance:onSuccess:" + Arrays.toString(boolArr));
                    BookShelfTabView bookShelfTabView = (BookShelfTabView) weakReference.get();
                    if (bookShelfTabView != null) {
                        // For example, a found raffle id with empty TTDB data gives
                        // setTopEntrances(id, true, false).
                        bookShelfTabView.setTopEntrances((String) atomicReference.get(), boolArr[0].booleanValue(), boolArr[1].booleanValue());
                    }
                }

                @Override
                public void onError(ErrorType errorType, String str) {
                    Logger4.logDebug("robin", "updateGoldAndBalance:onError:" + str);
                    BookShelfTabView bookShelfTabView = (BookShelfTabView) weakReference.get();
                    if (bookShelfTabView != null) {
                        // On error both entrances are hidden; the raffle id is whatever the zip
                        // step stored, and empty if it never ran.
                        bookShelfTabView.setTopEntrances((String) atomicReference.get(), false, false);
                    }
                }
            });
        } else {
            ((BookShelfTabView) weakReference.get()).post(new Runnable() {

                // Logged-out path: shows both entrances with an empty raffle id, marks the sign
                // view false and posts a GoldBalanceHolder with no data.
                @Override
                public void run() {
                    ((BookShelfTabView) weakReference.get()).setTopEntrances((String) atomicReference.get(), true, true);
                    ((BookShelfTabView) weakReference.get()).updateSignView(false);
                    BusProvider.getStore().post(new GoldBalanceHolder(null));
                }
            });
        }
    }

    /**
     * Reads the bookshelf countdown-gold status and sets the matching view state; unlike
     * loadCountDownGold, it holds the view strongly.
     */
    public void queryCountdownGold(GoldCoinApis goldCoinApis, final BookShelfTabView bookShelfTabView) {
        if (bookShelfTabView == null) {
            return;
        }
        goldCoinApis.getCountdownGold(AccountStore.getToken(), "bookshelf").compose(RxTransformers.applySchedulers()).safeSubscribe(new NormalSubscriber<GetCoinBean>() {

            @Override
            public void onSuccess(GetCoinBean getCoinBean) {
                // An ok value other than TRUE, or missing data, leaves the view unchanged, whereas
                // a request error switches it to the earn-more state.
                if (getCoinBean == null || getCoinBean.getOk() != Boolean.TRUE || getCoinBean.getData() == null) {
                    return;
                }
                AddCoinDataInfoBean data = getCoinBean.getData();
                if (data.getMaxCount() != null) {
                    data.getMaxCount().intValue();
                }
                if (data.getRewardCount() != null) {
                    data.getRewardCount().intValue();
                }
                // A null status counts as 0, which shows the earn-more state.
                int status = data.getStatus() == null ? 0 : data.getStatus().intValue();
                // The seconds until nextTime are clamped at zero, so a result of -30 from
                // secondsUntil becomes 0; an empty nextTime gives 0.
                long max = Math.max(TextUtils.isEmpty(data.getNextTime()) ? 0L : DateTimeUtil.secondsUntil(data.getNextTime()), 0L);
                if (status == 1) {
                    bookShelfTabView.startCountdown(max);
                } else if (status == 2) {
                    bookShelfTabView.showGetRedPacketState();
                } else {
                    bookShelfTabView.showEarnMoreState();
                }
            }

            @Override
            public void onError(ErrorType errorType, String str) {
                bookShelfTabView.showEarnMoreState();
            }
        });
    }

    /**
     * Both gold entry points end in queryCountdownGold with the same API and view.
     */
    public final void loadGold(GoldCoinApis goldCoinApis, BookShelfTabView bookShelfTabView) {
        loadGoldForced(goldCoinApis, bookShelfTabView, false);
    }

    /**
     * Queries the countdown gold for the shelf view.
     */
    public final void loadGoldForced(final GoldCoinApis goldCoinApis, final BookShelfTabView bookShelfTabView, final boolean forced) {
        queryCountdownGold(goldCoinApis, bookShelfTabView);
    }

    /**
     * Returns 1 when the red-packet layout was scheduled, else 0 so the caller falls back to
     * loadGold. Every condition must hold: an ok config, a gift config with non-empty showWriter,
     * status true and leftNum above 0, and a task config with status and canShow set.
     */
    public int applyVideoGiftConfig(BookShelfTabView bookShelfTabView, StimulateoConfig stimulateoConfig) {
        if (stimulateoConfig == null || !stimulateoConfig.isOk()) {
            return 0;
        }
        StimulateoConfig.VideoTaskConfigBean videoTaskConfig = stimulateoConfig.getVideoTaskConfig();
        StimulateoConfig.VideoGiftConfigBean videoGiftConfig = stimulateoConfig.getVideoGiftConfig();
        if (videoGiftConfig == null || TextUtils.isEmpty(videoGiftConfig.getShowWriter()) || !videoGiftConfig.isStatus() || videoGiftConfig.getLeftNum() <= 0 || videoTaskConfig == null || !videoTaskConfig.isStatus() || !videoTaskConfig.isCanShow()) {
            return 0;
        }
        // The static fields are written before the view check, so with a null view they are still
        // set even though 0 is returned.
        BookShelfTabView.cashText = videoGiftConfig.getShowWriter();
        BookShelfTabView.isRedPacketReady = true;
        BookShelfTabView.adCode = videoTaskConfig.getTitle();
        if (bookShelfTabView != null) {
            // Posting puts the layout change on the view's message queue, after any work already
            // queued there.
            bookShelfTabView.post(new Runnable() {

                @Override
                public void run() {
                    bookShelfTabView.showRedPacketLayout();
                }
            });
            return 1;
        }
        return 0;
    }

    public void loadVideoGift(BookShelfTabView bookShelfTabView) {
        loadVideoGiftConfig(GoldCoinApiClient.getInstance().getApi(), bookShelfTabView);
    }

    /**
     * Stores today's marker in the format isVideoBtnClickedToday compares against, so the video
     * config is skipped until the date changes; failures are only logged.
     */
    public void saveVideoBtnClickedToday() {
        try {
            Calendar instance = Calendar.getInstance();
            AppPrefs.getInstance().putString("flag_bookshelf_click_video_btn", String.valueOf(instance.get(1)).concat(String.valueOf(instance.get(2))).concat(String.valueOf(instance.get(5))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path, errors included, ends in loadGold or loadGoldForced, so queryCountdownGold runs
     * each time; it does nothing when the view is null.
     */
    public final void loadVideoGiftConfig(final GoldCoinApis goldCoinApis, final BookShelfTabView bookShelfTabView) {
        boolean isVideoBtnClickedToday = isVideoBtnClickedToday();
        if (bookShelfTabView != null) {
            // Stops a running countdown first, so it does not keep ticking while the new state
            // loads.
            bookShelfTabView.cancelCountdown();
        }
        // If the button was already clicked today or video ads are switched off, the config
        // request is skipped.
        if (isVideoBtnClickedToday || !AdSwitchConfig.getInstance().isVideoAdEnabled()) {
            loadGold(goldCoinApis, bookShelfTabView);
        } else {
            // Requests the bookshelf pop-up video config for the app's channel.
            goldCoinApis.getStimulateVideoConfig(AccountStore.getToken(), "bookshelf", AppChannelManager.getChannel(), "pop").compose(RxTransformers.applySchedulers()).safeSubscribe(new NormalSubscriber<StimulateoConfig>() {

                @Override
                public void onSuccess(StimulateoConfig stimulateoConfig) {
                    if (TaskManager.this.applyVideoGiftConfig(bookShelfTabView, stimulateoConfig) == 0) {
                        TaskManager.this.loadGold(goldCoinApis, bookShelfTabView);
                    } else {
                        TaskManager.this.loadGoldForced(goldCoinApis, bookShelfTabView, true);
                    }
                }

                @Override
                public void onError(ErrorType errorType, String str) {
                    TaskManager.this.loadGold(goldCoinApis, bookShelfTabView);
                }
            });
        }
    }

    /** Drops the cached recommendation, so the next loadTopRecommend requests it again. */
    public void refresh() {
        this.recommendActivity = null;
    }

    /**
     * Requests the top recommendation when forced or when nothing is cached, and otherwise renders
     * the cached one at once.
     */
    public void loadTopRecommend(boolean forceRefresh, BookShelfTabView bookShelfTabView) {
        final WeakReference weakReference = new WeakReference(bookShelfTabView);
        if (forceRefresh || this.recommendActivity == null) {
            String likeCats = "";
            String gender = "";
            Account account = AccountStore.getAccount();
            // Gender and liked categories come from the logged-in user and stay empty when there
            // is no account or user.
            if (!(account == null || AccountStore.getAccount().getUser() == null)) {
                gender = AccountStore.getAccount().getUser().getGender();
                if (AccountStore.getAccount().getUser().getLikeCate() != null) {
                    likeCats = AccountStore.getAccount().getUser().getLikeCate().getUserCats();
                }
            }
            // The same 16-character prefix of a generated id feeds both the encrypted time token
            // and the signed token.
            String nonce = TimeUtils.generateUuid().substring(0, 16);
            String token = TokenCipher.buildEncryptedTimeToken(nonce);
            String sign = TokenCipher.buildSignedToken(nonce);
            BookLibraryClient.getInstance().getApi().getBookShelfTopRecommend("com.sollalix.zhuishushenqi.adfree", likeCats, gender, "minenoFree", AccountStore.getToken(), UserHelper.getInstance().getUserType(), ShelfTopAdTracker.getValidAdIds(), token, sign, "main_free", AuditMode.instance.getMode()).enqueue(new ApiResultCallback<BookShelfTopRecommendBookResponse>() {

                @Override
                public void onSuccess(BookShelfTopRecommendBookResponse bookShelfTopRecommendBookResponse) {
                    // A bad response clears the view's recommendation but leaves recommendActivity
                    // as it was, so a later non-forced call still renders the previous data.
                    if (bookShelfTopRecommendBookResponse == null || !bookShelfTopRecommendBookResponse.isOk() || bookShelfTopRecommendBookResponse.getRecommendData() == null) {
                        BookShelfTabView bookShelfTabView = (BookShelfTabView) weakReference.get();
                        if (bookShelfTabView != null) {
                            bookShelfTabView.clearRecommend();
                            return;
                        }
                        return;
                    }
                    // Caches the new data before rendering, so loadRecommendBook reads the fresh
                    // value.
                    TaskManager.this.recommendActivity = bookShelfTopRecommendBookResponse.getRecommendData();
                    TaskManager.this.loadRecommendBook(weakReference);
                }

                @Override
                public void onFailed(ApiError apiError) {
                }
            });
            return;
        }
        loadRecommendBook(weakReference);
    }
}
