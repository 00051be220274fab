/*
 * Carries the results of both shelf-adding paths of AddShelfClickListener and reaches all its
 * state through that listener. The author-book path arrives through the data callbacks and the
 * topic path through the shelf-action ones.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * Finishes an add to shelf once the book info has loaded: saves the record, notifies BookSyncHelper
 * and flips the button. For a topic's book row, ShelfHelper answers through onSuccess and onError
 * instead.
 */
public class AddShelfCallback implements DataCallback<BookInfo>, ShelfActionCallback {

    public final AddShelfClickListener clickListener;
    /**
     * Both fields hold the same listener. The author-book methods read clickListener and the topic
     * methods read listener.
     */
    public final AddShelfClickListener listener;

    public AddShelfCallback(AddShelfClickListener clickListener) {
        this.clickListener = clickListener;
        this.listener = clickListener;
    }

    @Override
    public void onError(Object obj) {
    }

    @Override
    public void onSuccess(Object obj) {
        // Reports the add with the row's decorator, then redraws the row at the holder's current
        // adapter position so it is bound again.
        SensorsBookInfoHelper.reportAddToShelf(listener.decorator, "书籍曝光");
        AddShelfClickListener addShelfClickListener = listener;
        addShelfClickListener.adapter.notifyItemChanged(addShelfClickListener.holder.getAdapterPosition());
    }

    @Override
    public void onGetDataSuccess(BookInfo info) {
        // A finishing or destroyed host activity drops the result, so no record is written and no
        // button is touched.
        if (AuthorBooksFragment.getHostActivity(clickListener.fragment).isFinishing() || AuthorBooksFragment.getHostActivity(clickListener.fragment).isDestroyed()) {
            return;
        }
        // A null info ends with no toast and no change.
        if (info != null) {
            BookReadRecordHelper.getInstance().create(info);
            BookSyncHelper.syncShelfAdd(AuthorBooksFragment.getHostActivity(clickListener.fragment), info.getId());

            ToastUtil.show("添加成功");
            AuthorBooksFragment.setShelfButtonState(clickListener.fragment, clickListener.shelfView, true);
        }
    }

    @Override
    public void onGetDataFail(ApiError error) {
        ToastUtil.show("添加失败");
    }
}
