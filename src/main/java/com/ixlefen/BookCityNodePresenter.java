/*
 * Loads a book-city node's books in pages of 20 through BookCityRetrofitHelper and reports each
 * outcome to the attached BookCityNodeView. loadBookNode fetches page 1 and sends progress codes:
 * 1 after content, 2 on a network error, and 3 when the response is bad, has no nodes, or its
 * first node has no books. loadMoreBooks fetches a given page and answers through onPaused,
 * onStarted or onRendererReady instead. Only the first node of a response is used, converted by
 * convertNode into a BookCityManualRankModel.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityNativeInfoModel;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;

public class BookCityNodePresenter extends BaseViewPresenter<BookCityNodeView> implements PresenterContract {
    /**
     * Must be set before either load method runs, since both call through it directly.
     */
    public BookCityRetrofitHelper retrofitHelper;

    /**
     * Each of these static accessors returns the same view field; the name only marks which
     * callback path uses it.
     */
    public static BaseView getNetErrorView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getEmptyStateView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getMoreBooksView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getFirstPageView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getNoBooksView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    /**
     * A static bridge so that the anonymous subscribers below can reach convertNode.
     */
    public static BookCityManualRankModel convertNodeOf(BookCityNodePresenter presenter, BookCityNodeDataBean bookCityNodeDataBean) {
        return presenter.convertNode(bookCityNodeDataBean);
    }

    public static BaseView getContentView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getLoadingView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getMoreErrorView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getMoreEmptyView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    public static BaseView getMoreNoBooksView(BookCityNodePresenter presenter) {
        return presenter.view;
    }

    /**
     * Copies the node's fields one to one, widening the end time to long; the books list is passed
     * over as is.
     */
    public final BookCityManualRankModel convertNode(BookCityNodeDataBean bookCityNodeDataBean) {
        BookCityManualRankModel bookCityManualRankModel = new BookCityManualRankModel();
        bookCityManualRankModel.setTitle(bookCityNodeDataBean.getTitle());
        bookCityManualRankModel.setId(bookCityNodeDataBean.get_id());
        bookCityManualRankModel.setSecondTitle(bookCityNodeDataBean.getSecondTitle());
        bookCityManualRankModel.setShowDataType(bookCityNodeDataBean.getShowDataType());
        bookCityManualRankModel.setShowReadButton(bookCityNodeDataBean.getShowReadButton());
        bookCityManualRankModel.setEndTime((long) bookCityNodeDataBean.getEndTime());
        bookCityManualRankModel.setBooks(bookCityNodeDataBean.getBooks());
        return bookCityManualRankModel;
    }

    public void loadBookNode(String str) {
        // Sends the node ID, page "1", page size "20" and a fixed "false" as text arguments.
        this.retrofitHelper.getBookCityNoteMoreBook(str, "1", String.valueOf(20), "false").compose(RxTransformers.bindView(view)).subscribe(new NormalSubscriber<BookCityNativeInfoModel>(view) {
            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String str) {
                ((BookCityNodeView) BookCityNodePresenter.getNetErrorView(BookCityNodePresenter.this)).onProgress(2);
            }

            @Override
            public void onSuccess(BookCityNativeInfoModel bookCityNativeInfoModel) {
                // A failed or empty response ends in progress 3, as do empty nodes and an empty
                // first node below, so the view gets the same code for all three cases.
                if (bookCityNativeInfoModel == null || !bookCityNativeInfoModel.isOk() || bookCityNativeInfoModel.getData() == null) {
                    ((BookCityNodeView) BookCityNodePresenter.getEmptyStateView(BookCityNodePresenter.this)).onProgress(3);
                } else if (CollectionUtils.isEmpty(bookCityNativeInfoModel.getData().getNodes())) {
                    ((BookCityNodeView) BookCityNodePresenter.getFirstPageView(BookCityNodePresenter.this)).onProgress(3);
                } else {
                    // Only the first node is read; any further nodes in the response are ignored.
                    BookCityNodeDataBean bookCityNodeDataBean = bookCityNativeInfoModel.getData().getNodes().get(0);
                    if (CollectionUtils.isEmpty(bookCityNodeDataBean.getBooks())) {
                        ((BookCityNodeView) BookCityNodePresenter.getNoBooksView(BookCityNodePresenter.this)).onProgress(3);
                        return;
                    }
                    ((BookCityNodeView) BookCityNodePresenter.getContentView(BookCityNodePresenter.this)).onStateChanged(BookCityNodePresenter.this.convertNode(bookCityNodeDataBean));
                    ((BookCityNodeView) BookCityNodePresenter.getLoadingView(BookCityNodePresenter.this)).onProgress(1);
                }
            }
        });
    }

    /**
     * Here i is the page number, sent as text (2 becomes "2"), and the page size stays 20.
     */
    public void loadMoreBooks(String str, int i) {
        this.retrofitHelper.getBookCityNoteMoreBook(str, String.valueOf(i), String.valueOf(20), "false").compose(RxTransformers.bindView(view)).subscribe(new NormalSubscriber<BookCityNativeInfoModel>(view) {
            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String str) {
                ((BookCityNodeView) BookCityNodePresenter.getMoreErrorView(BookCityNodePresenter.this)).onPaused();
            }

            @Override
            public void onSuccess(BookCityNativeInfoModel bookCityNativeInfoModel) {
                // A missing response, a failed response, missing data or an empty node list all
                // end in onPaused, the same callback as a network error.
                if (bookCityNativeInfoModel == null || !bookCityNativeInfoModel.isOk() || bookCityNativeInfoModel.getData() == null || CollectionUtils.isEmpty(bookCityNativeInfoModel.getData().getNodes())) {
                    ((BookCityNodeView) BookCityNodePresenter.getMoreEmptyView(BookCityNodePresenter.this)).onPaused();
                    return;
                }
                BookCityNodeDataBean bookCityNodeDataBean = bookCityNativeInfoModel.getData().getNodes().get(0);
                // An empty first node calls onStarted rather than onPaused; a non-empty one
                // delivers the converted model through onRendererReady.
                if (CollectionUtils.isEmpty(bookCityNodeDataBean.getBooks())) {
                    ((BookCityNodeView) BookCityNodePresenter.getMoreNoBooksView(BookCityNodePresenter.this)).onStarted();
                } else {
                    ((BookCityNodeView) BookCityNodePresenter.getMoreBooksView(BookCityNodePresenter.this)).onRendererReady(BookCityNodePresenter.this.convertNode(bookCityNodeDataBean));
                }
            }
        });
    }
}
