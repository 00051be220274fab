/*
 * Loads the bookshelf off the main thread and hands the list to the view. It also deletes batches
 * of books and reports the outcome to the view and over the event bus. loadShelf prefers activity
 * entries when asked, falls back to stored shelf items, then filters the result; a failure or
 * empty result is turned into an empty list before it reaches the subscriber. deleteBooks keeps
 * its subscription in the presenter's disposables and ties it to the view through bindUntilDetach.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShelfBooksPresenter extends RxPresenter<BookShelfBatchView> implements PresenterContract {

    public BookReadRecordHelper bookReadRecordHelper;
    /**
     * Supplies the stored shelf items and the filter applied to each loaded list.
     */
    public BookShelfLoader dataSource;

    public void loadShelf(final boolean includeActivities, boolean refresh) {
        Flowable.create(new FlowableOnSubscribe<List<BookShelfItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BookShelfItem>> emitter) throws Exception {
                List<BookShelfItem> bookItems = null;

                try {
                    // Activity entries are tried first when requested; an empty result there leads
                    // to loading stored shelf items instead.
                    if (includeActivities) {
                        bookItems = (List<BookShelfItem>) CollectionUtils.nonNullOrEmpty(ActivityProcessor.getInstance().getActivities());
                    }

                    if (CollectionUtils.isEmpty(bookItems)) {
                        bookItems = dataSource.loadShelfItems();
                    }
                    // Filtering runs on whichever list was chosen; an exception anywhere in this
                    // block is sent downstream as an error and nothing is emitted.
                    bookItems = dataSource.filterNormalItems(bookItems);
                } catch (Exception e) {
                    emitter.onError(e);
                    return;
                }
                // A null or empty result is signalled as an error rather than emitted, so it takes
                // the same path as a load failure.
                if (bookItems != null && bookItems.size() > 0) {
                    emitter.onNext(bookItems);
                } else {
                    emitter.onError(new NullPointerException());
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxTransformers.ioToMain())
                .onErrorReturn(new Function<Throwable, List<BookShelfItem>>() {
                    @Override
                    public List<BookShelfItem> apply(Throwable throwable) throws Exception {
                        Logger4.logDebug(tag, "loadShelf onErrorReturn" + throwable.getCause());
                        return new ArrayList<BookShelfItem>();
                    }
                })
                .safeSubscribe(new NormalSubscriber<List<BookShelfItem>>(view) {
                    @Override
                    public void onSuccess(List<BookShelfItem> bookItems) {
                        Logger4.logDebug(ShelfBooksPresenter.this.tag, "loadShelf onSuccess");
                        ShelfBooksPresenter.this.view.showBookList(bookItems);
                    }

                    @Override
                    public void onError(ErrorType type, String errMsg) {
                        Logger4.logDebug(ShelfBooksPresenter.this.tag, "loadShelf onError");
                        ShelfBooksPresenter.this.view.showError();
                    }
                });
    }

    public void deleteBooks(final List<BookShelfItem> items, boolean deleteFiles) {
        // Added to the presenter's disposables; threading comes from completableIoToMain and the
        // binding to the view from bindUntilDetach.
        addDisposable(BookDeleteHelper.deleteBooksBatch(items, deleteFiles)
                .compose(RxTransformers.completableIoToMain())
                .compose(RxTransformers.bindUntilDetach(view))
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                        // The count is the number of books requested for deletion.
                        ToastUtil.showToast("成功删除" + items.size() + "本书");
                        // Both outcomes post a sync event and a delete event whose flag tells
                        // listeners whether the batch succeeded.
                        BusProvider.getStore().post(new BookSyncEvent());
                        BusProvider.getStore().post(new ShelfDeleteEvent(true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        // Shows the failure's own message.
                        ToastUtil.showToast(throwable.getMessage());
                        BusProvider.getStore().post(new BookSyncEvent());
                        BusProvider.getStore().post(new ShelfDeleteEvent(false));
                    }
                }));
    }
}
