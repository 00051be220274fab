/*
 * Fetches pages of book lists through bookListHelper and hands each result to the bound
 * BookListView. loadBookList picks one of six loaders from the fragment tag and, for the
 * collection and publish tabs, from whether userId matches the signed-in account. Every loader
 * binds its request to the view with RxTransformers.bindToView and subscribes a NormalSubscriber,
 * whose success and error callbacks use topView to choose how the view is updated. bookListHelper
 * must be set before any loader runs.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;

public class BookListPresenter extends BaseViewPresenter<BookListView> implements PresenterContract {

    public BookListRetrofitHelper bookListHelper;

    /**
     * Loads the signed-in user's collected lists for the page starting at startIndex with pageSize
     * entries; the other personal loaders share this shape.
     */
    public final void loadCollectionBookList(int startIndex, int pageSize, final boolean topView) {
        bookListHelper.getCollectionBookList(startIndex, pageSize).compose(RxTransformers.bindToView(view))
                .subscribe(new NormalSubscriber<MyBooKListDataModel>(view) {
                    @Override
                    public void onSuccess(MyBooKListDataModel myBooKListDataModel) {
                        // topView true routes the page to view.appendBookList and false to
                        // view.showBookList; the same flag picks the error code below.
                        if (topView) {
                            view.appendBookList(myBooKListDataModel);
                        } else {
                            view.showBookList(myBooKListDataModel);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        // The first argument to showErrorMsg mirrors topView: 1 when topView was
                        // true, 0 otherwise, so the view can tell which kind of load failed.
                        if (topView) {
                            view.showErrorMsg(1, msg);
                        } else {
                            view.showErrorMsg(0, msg);
                        }
                    }
                });
    }


    /**
     * Same flow as loadCollectionBookList but for the wait-check endpoint; loadBookList calls it
     * for the wait-check tab without looking at userId.
     */
    public final void loadWaitCheckBookList(int startIndex, int pageSize, final boolean topView) {
        bookListHelper.getWaitCheckBookList(startIndex, pageSize).compose(RxTransformers.bindToView(view))
                .subscribe(new NormalSubscriber<MyBooKListDataModel>(view) {
                    @Override
                    public void onSuccess(MyBooKListDataModel myBooKListDataModel) {
                        if (topView) {
                            view.appendBookList(myBooKListDataModel);
                        } else {
                            view.showBookList(myBooKListDataModel);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (topView) {
                            view.showErrorMsg(1, msg);
                        } else {
                            view.showErrorMsg(0, msg);
                        }
                    }
                });

    }

    /**
     * Signed-in user's published lists; loadBookList chooses this over loadOtherPublishBookList
     * only when userId equals the account's id.
     */
    public final void loadPublishBookList(int startIndex, int pageSize, final boolean topView) {
        bookListHelper.getPublishBookList(startIndex, pageSize).compose(RxTransformers.bindToView(view))
                .subscribe(new NormalSubscriber<MyBooKListDataModel>(view) {
                    @Override
                    public void onSuccess(MyBooKListDataModel myBooKListDataModel) {
                        if (topView) {
                            view.appendBookList(myBooKListDataModel);
                        } else {
                            view.showBookList(myBooKListDataModel);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (topView) {
                            view.showErrorMsg(1, msg);
                        } else {
                            view.showErrorMsg(0, msg);
                        }
                    }
                });
    }

    /**
     * Draft lists ignore topView: success always calls showBookList and failure uses the
     * single-argument showErrorMsg without a code.
     */
    public final void loadDraftBookList(int startIndex, int pageSize, final boolean topView) {
        bookListHelper.getDraftBookList(startIndex, pageSize).compose(RxTransformers.bindToView(view))
                .subscribe(new NormalSubscriber<MyBooKListDataModel>(view) {
                    @Override
                    public void onSuccess(MyBooKListDataModel myBooKListDataModel) {
                        view.showBookList(myBooKListDataModel);
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * Published lists of another user, addressed by userId; callbacks follow the same topView
     * routing as the personal loaders.
     */
    public final void loadOtherPublishBookList(String userId, int startIndex, int pageSize,
                                          final boolean topView) {
        bookListHelper.getOtherPublishBookList(userId, startIndex, pageSize)
                .compose(RxTransformers.bindToView(view))
                .subscribe(new NormalSubscriber<MyBooKListDataModel>(view) {
                    @Override
                    public void onSuccess(MyBooKListDataModel myBooKListDataModel) {
                        if (topView) {
                            view.appendBookList(myBooKListDataModel);
                        } else {
                            view.showBookList(myBooKListDataModel);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (topView) {
                            view.showErrorMsg(1, msg);
                        } else {
                            view.showErrorMsg(0, msg);
                        }
                    }
                });
    }

    /**
     * Collected lists of the user given by userId, reached from loadBookList when that id is not
     * the signed-in account's.
     */
    public final void loadOtherCollectionBookList(String userId, int startIndex, int pageSize,
                                             final boolean topView) {
        bookListHelper.getOtherCollectionBookList(userId, startIndex, pageSize)
                .compose(RxTransformers.bindToView(view))
                .subscribe(new NormalSubscriber<MyBooKListDataModel>(view) {
                    @Override
                    public void onSuccess(MyBooKListDataModel model) {
                        if (topView) {
                            view.appendBookList(model);
                        } else {
                            view.showBookList(model);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String msg) {
                        if (topView) {
                            view.showErrorMsg(1, msg);
                        } else {
                            view.showErrorMsg(0, msg);
                        }
                    }
                });
    }

    /**
     * Dispatches on fragmentTag; a tag outside the four cases loads nothing, and a null
     * fragmentTag makes the string switch throw NullPointerException.
     */
    public void loadBookList(String fragmentTag, String userId, int startIndex, int pageSize,
                             boolean topView) {
        switch (fragmentTag) {
            case "fragment_tag_collection":
                // the current user's own lists use the personal endpoints
                if (!TextUtils.isEmpty(AccountManager.getUserId())
                        && AccountManager.getUserId().equals(userId)) {
                    // Reached only when the account id is non-empty and equals userId; the isEmpty
                    // check also keeps equals from being called on a null id. E.g. account "42"
                    // with userId "42" lands here, while userId "7" goes to the else branch.
                    loadCollectionBookList(startIndex, pageSize, topView);
                } else {
                    loadOtherCollectionBookList(userId, startIndex, pageSize, topView);
                }
                break;
            case "fragment_tag_publish":
                // Same ownership test as the collection tab: the account's id must be non-empty
                // and equal userId for the personal endpoint.
                if (!TextUtils.isEmpty(AccountManager.getUserId())
                        && AccountManager.getUserId().equals(userId)) {
                    loadPublishBookList(startIndex, pageSize, topView);
                } else {
                    loadOtherPublishBookList(userId, startIndex, pageSize, topView);
                }
                break;
            // Wait-check and draft tabs have no other-user variant, so userId is not used for
            // them.
            case "fragment_tag_wait_check":
                loadWaitCheckBookList(startIndex, pageSize, topView);
                break;
            case "fragment_tag_draft":
                loadDraftBookList(startIndex, pageSize, topView);
                break;
            default:
                break;
        }
    }
}
