package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityCommunityItemDataBean;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityNativeInfoModel;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the posts (node type 82) or answers (83) of a book city community section, 20 a page.
 * Page states: 0 loading, 1 content, 2 error, 3 empty.
 */
public class BookCityCommunityPresenter extends BaseViewPresenter<BookCityCommunityView> implements PresenterContract {
    private static final int PAGE_SIZE = 20;

    public BookCityRetrofitHelper bookCityRetrofitHelper;

    public void loadCommunityData(String noteId, final int nodeType) {
        if (mView != null) {
            mView.onCommunityPageChanged(0);
        }
        request(noteId, 1, nodeType, false);
    }

    public void loadMoreCommunityData(String noteId, int page, int nodeType) {
        request(noteId, page, nodeType, true);
    }

    private void request(String noteId, int page, final int nodeType, final boolean more) {
        if (bookCityRetrofitHelper == null) {
            return;
        }
        addSubscription(bookCityRetrofitHelper.getBookCityNoteMoreBook(noteId, String.valueOf(page), String.valueOf(PAGE_SIZE), "false")
                .subscribeWith(new NormalSubscriber<BookCityNativeInfoModel>() {
                    @Override
                    public void onSuccess(BookCityNativeInfoModel model) {
                        BookCityCommunityView view = mView;
                        if (view == null) {
                            return;
                        }
                        BookCityNodeDataBean node = model == null || !model.isOk() || model.getData() == null
                                || model.getData().getNodes() == null || model.getData().getNodes().isEmpty()
                                ? null : model.getData().getNodes().get(0);
                        List<BookCityCommunityItemDataBean> items = new ArrayList<>();
                        if (node != null && nodeType == 82 && node.getPost() != null) {
                            items.addAll(node.getPost());
                        } else if (node != null && nodeType == 83 && node.getAnswer() != null) {
                            items.addAll(node.getAnswer());
                        }
                        if (more) {
                            view.showCommunityList(items);
                        } else if (items.isEmpty()) {
                            view.onCommunityPageChanged(3);
                        } else {
                            view.showCommunityData(items, node.getTitle());
                            view.onCommunityPageChanged(1);
                        }
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                        if (mView != null && !more) {
                            mView.onCommunityPageChanged(2);
                        }
                    }
                }));
    }
}
