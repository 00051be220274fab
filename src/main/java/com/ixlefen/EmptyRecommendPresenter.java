/*
 * Fetches one recommended book for an empty bookshelf and hands it to a BookShelfView, at most
 * once per three days. scheduleShow gates on the loading, scheduled and popup flags plus the
 * stored last show time, then posts a FutureTask to the main thread with a 600 ms delay; that task
 * marks scheduled and calls requestRecommend. requestRecommend runs the request inside a Flowable
 * and drops empty or popup-blocked results. The filter rejection, success and error paths each
 * clear scheduled, so a later scheduleShow can run again.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.book.BookLibaryApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendResponse;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class EmptyRecommendPresenter extends BaseSyncProcessor {
    /**
     * Set by the owner through setLoading; while it is true scheduleShow does nothing. These flags
     * are volatile because the delayed task and the stream callbacks write them.
     */
    public volatile boolean loading = false;
    public volatile boolean scheduled = false;
    /**
     * Delayed task from the last scheduleShow, kept so it can be cancelled or replaced before it
     * runs.
     */
    public volatile FutureTask<Object> pendingTask;

    @Override
    public void detach() {
        getManager().unregister(this);
    }

    public void cancelPending() {
        if (pendingTask != null && !pendingTask.isCancelled()) {
            // Cancels with interruption only if not already cancelled; a task that has already run
            // is unaffected.
            pendingTask.cancel(true);
            Logger4.logDebug("getEmptyRecommendBook","cancelEmptyRecommendBook "+Thread.currentThread());
        }
    }

    public void requestRecommend(final BookShelfView bookShelfView) {
        if (bookShelfView == null) {
            return;
        }

        Logger4.logDebug("getEmptyRecommendBook","subscribe "+Thread.currentThread());
        Flowable.create(new FlowableOnSubscribe<BookShelfEmptyRecommendResponse>() {
            @Override
            public void subscribe(FlowableEmitter<BookShelfEmptyRecommendResponse> emitter) throws Exception {
                Logger4.logDebug("getEmptyRecommendBook","subscribe ok");
                String gender = "";
                String userCats = "";
                // Guests, and users without a liked-category record, send empty gender and
                // categories.
                if (AccountManager.getAccount() != null && AccountManager.getAccount().getUser() != null) {
                    gender = AccountManager.getAccount().getUser().getGender();
                    if (AccountManager.getAccount().getUser().getLikeCate() != null) {
                        userCats = AccountManager.getAccount().getUser().getLikeCate().getUserCats();
                    }
                }
                BookShelfEmptyRecommendResponse response =null;
                try {
                     // Executes the HTTP call synchronously inside subscribe; an IOException is
                     // only printed, leaving response null.
                     response = BookLibraryClient.getInstance().getApi().getBookShelfRecommend("com.sollalix.zhuishushenqi.adfree", userCats, gender, "zssq", AccountManager.getToken()).execute().body();
                }catch (IOException e){
                    e.printStackTrace();
                }

                emitter.onNext(response);
            }
        }, BackpressureStrategy.BUFFER).filter(new Predicate<BookShelfEmptyRecommendResponse>() {
            @Override
            public boolean test(BookShelfEmptyRecommendResponse response) throws Exception {
                // Passes only a response with a book id while no VIP popup is showing; a rejection
                // clears scheduled here because neither onSuccess nor onError runs for it.
                boolean result= response != null
                        && response.getBook() != null
                        && !TextUtils.isEmpty(response.getBook().get_id())&&!VipManager.getInstance().isAnyPopShowing();
                if(!result){
                    scheduled = false;
                }
                return result;
            }
        }).compose(RxTransformers.bindToLifecycle(bookShelfView)).compose(RxTransformers.applySchedulers()).safeSubscribe(new NormalSubscriber<BookShelfEmptyRecommendResponse>() {
            @Override
            public void onSuccess(BookShelfEmptyRecommendResponse response) {
                Logger4.logDebug("getEmptyRecommendBook","onSuccess ");
                // The show time is recorded before the view is updated, so the three-day gate
                // starts from this display.
                saveShowTime();
                bookShelfView.setEmptyRecommendData(new EmptyRecommendBook(response.getBook()));
                scheduled = false;
            }

            @Override
            public void onError(ErrorType errorType, String message) {
                Logger4.logDebug("getEmptyRecommendBook","onError "+message);
                scheduled = false;
            }
        });
    }
    public long getLastShowTime(){
        // 0 means never shown, which scheduleShow treats as eligible.
        return SettingsStore.getSessionPrefs().getLong("BOOKSHELF_RECOMMEND_BOOK_WHEN_EMPTY_HAS_SHOW_TIME",0L);
    }

    public void scheduleShow(final BookShelfView bookShelfView) {
        try {
            long last = getLastShowTime();
            if (!this.loading
                    && !this.scheduled
                    && !VipManager.getInstance().isAnyPopShowing()) {
                // 3*24*3600*1000L = 259,200,000 ms, with the final multiplication done in long; a
                // show 2 days ago (172,800,000 ms) fails the check.
                if (last<=0|| System.currentTimeMillis() - last >= 3*24*3600*1000L){
                    // Replaces any task that has not run yet: scheduled only turns true inside
                    // call, so repeat calls within the 600 ms window would otherwise queue
                    // duplicate requests.
                    if (this.pendingTask != null && !this.pendingTask.isCancelled()) {
                        this.pendingTask.cancel(true);
                        Logger4.logDebug("loadFinish", "showEmptyView mFutureTask.cancel");
                    }
                    this.pendingTask = new FutureTask(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            scheduled = true;
                            Logger4.logDebug("loadFinish", "showEmptyView mFutureTask.call");
                            requestRecommend(bookShelfView);
                            return null;
                        }
                    });
                    Logger4.logDebug("loadFinish", "showEmptyView postDelayed");
                    MainThreadHandler.runOnMainThreadDelayed(this.pendingTask, 600);
                }
            }
        } catch (Exception e) {
            // Any failure while scheduling is printed and swallowed.
            e.printStackTrace();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void saveShowTime() {
        SettingsStore.getSessionPrefs().putLong("BOOKSHELF_RECOMMEND_BOOK_WHEN_EMPTY_HAS_SHOW_TIME", System.currentTimeMillis());
    }
}
