/*
 * Loads the data shown once a book has been read. A book-info lookup opens the book's detail from
 * the shelf list, and the presenter also fetches related books, book details, whether the user
 * already reviewed the book, and the discussion count. The related-books flow schedules
 * explicitly: io for the work and the main thread for delivery. The other loads use the shared
 * ioMain transformer and view binding. Results arrive through NormalSubscriber subclasses.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.ReEditShortComment;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.model.Topic;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both end-page views: the related-books list (BookshelfView) and the end page itself
 * (ReaderEndPageView); each method casts the view to the one it drives.
 */
public class ReaderEndPagePresenter extends BaseViewPresenter<BaseView> implements PresenterContract {

    public BookReadRecordHelper bookReadRecordHelper;
    /**
     * Must be set before loadBookInfo, checkBookCommented or loadDiscussionCount is called.
     */
    public ReaderEndPageRetrofitHelper readerEndPageHelper;

    /**
     * Looks the book up by id and, with a result, asks the list view to open that book's detail
     * for the row at index.
     */
    public void addToBookshelf(final String bookId, final int index) {
        Flowable.create(new FlowableOnSubscribe<BookInfo>() {
            @Override
            public void subscribe(FlowableEmitter<BookInfo> emitter) throws Exception {
                try {
                    emitter.onNext(BookApiProvider.getInstance().getApi()
                            .getCryptoBookInfo(bookId));
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onNext(null);
                }
            }
        }, BackpressureStrategy.BUFFER).compose(RxTransformers.ioMain()).onErrorReturn(new Function<Throwable, BookInfo>() {
            @Override
            public BookInfo apply(Throwable throwable) throws Exception {
                return null;
            }
        }).compose(RxTransformers.bindView(view)).subscribe(new NormalSubscriber<BookInfo>(view) {
            @Override
            public void onSuccess(BookInfo bookInfo) {
                // A null book info ends here without touching the view.
                if (bookInfo == null) {
                    return;
                }
                ((BookshelfView) ReaderEndPagePresenter.this.view).openBookDetail(bookInfo, index);
            }

            // On an error the user sees a message, and refreshItem gets the same index.
            @Override
            public void onError(ErrorType errorType, String errorMsg) {
                ((BookshelfView) ReaderEndPagePresenter.this.view).showMessage("加入书架失败，请检查网络或稍后重试！");
                ((BookshelfView) ReaderEndPagePresenter.this.view).refreshItem(index);
            }
        });
    }

    /**
     * Requests books related to bookId under the "pagetail" tag and gives the list view the
     * converted summaries.
     */
    public void loadRelatedBooks(final String bookId) {
        Flowable.create(new FlowableOnSubscribe<RelateBookRoot>() {
            @Override
            public void subscribe(final FlowableEmitter<RelateBookRoot> emitter) throws Exception {
                // Failures are emitted as an empty (not ok) result, and the map step below turns
                // them into an empty list.
                BookInfoConfigManager.getRelatedBooks(bookId, "pagetail", new ResponseCallback<RelateBookRoot>() {
                    @Override
                    public void onSuccess(RelateBookRoot result) {
                        emitter.onNext(result);
                    }

                    @Override
                    public void onFailure(ApiError t) {
                        emitter.onNext(new RelateBookRoot());
                    }
                });
            }

        }, BackpressureStrategy.BUFFER).compose(RxTransformers.bindLifecycle(view)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<RelateBookRoot, List<BookSummary>>() {
                    @Override
                    public List<BookSummary> apply(@NonNull RelateBookRoot relateBookRoot) throws Exception {
                        // Because observeOn(io) comes before map, this conversion runs on the io
                        // scheduler, and only the finished list switches to the main thread.
                        if (relateBookRoot != null) {
                            if (relateBookRoot.isOk() && !CollectionUtils.isEmpty(relateBookRoot.getBooks())) {
                                return BookSummaryConverter.convert(relateBookRoot.getBooks());
                            }
                        }
                        return new ArrayList<>();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new NormalSubscriber<List<BookSummary>>(view) {
            @Override
            public void onSuccess(List<BookSummary> bookSummaries) {
                // An empty list leaves the view's current books unchanged.
                if (CollectionUtils.isEmpty(bookSummaries)) {
                    return;
                }
                // The same blank BookSummary is put at both ends. For example, 3 converted books
                // reach updateBooks as 5 entries, with the blank at positions 0 and 4.
                BookSummary summary = new BookSummary();
                bookSummaries.add(0, summary);
                bookSummaries.add(summary);
                ((BookshelfView) ReaderEndPagePresenter.this.view).updateBooks(bookSummaries);
            }
        });
    }

    public void loadBookInfo(String bookId) {
        // The current time in milliseconds is the second argument, so consecutive calls send
        // different values.
        readerEndPageHelper.getBookInfo(bookId, String.valueOf(System.currentTimeMillis()))
                .compose(RxTransformers.ioMain()).compose(RxTransformers.bindView(view))
                .subscribe(new NormalSubscriber<BookInfo>(view) {
                    @Override
                    public void onSuccess(BookInfo bookInfo) {
                        ((ReaderEndPageView) ReaderEndPagePresenter.this.view).onBookInfoLoaded(bookInfo);
                    }
                });
    }

    /** Tells the view whether the user has already left a short review on the book. */
    public void checkBookCommented(String bookId, String token) {
        readerEndPageHelper.getEditShortComment(bookId, token)
                .compose(RxTransformers.ioMain()).compose(RxTransformers.bindView(view))
                .subscribe(new NormalSubscriber<ReEditShortComment>(view) {
                    @Override
                    public void onSuccess(ReEditShortComment comment) {
                        ((ReaderEndPageView) ReaderEndPagePresenter.this.view)
                                .setBookCommented2(comment != null && comment.isOk() && comment.getDoc() != null);
                    }
                });
    }

    public void loadDiscussionCount(String bookId) {
        // Asks with the first entry of the post sort keys and a null third argument; only the
        // total is read from the answer.
        readerEndPageHelper.getBookDiscussion(bookId, ForumConstants.postSortKeys[0], null, "0", "1")
                .compose(RxTransformers.ioMain()).compose(RxTransformers.bindView(view))
                .subscribe(new NormalSubscriber<Topic>(view) {
                    @Override
                    public void onSuccess(Topic topic) {
                        // A null or not-ok topic leaves the shown count as it was.
                        if (topic != null && topic.isOk()) {
                            ((ReaderEndPageView) ReaderEndPagePresenter.this.view).setDiscussionCount(topic.getTotal());
                        }
                    }
                });
    }
}
