package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * Finishes an add to shelf once the book info has loaded: saves the record, notifies BookSyncHelper
 * and flips the button.
 */
public class AddShelfCallback implements DataCallback<BookInfo> {

    public final AddShelfClickListener clickListener;

    public AddShelfCallback(AddShelfClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGetDataSuccess(BookInfo info) {
        // The result can arrive after the host activity has closed, and then nothing is saved or
        // shown.
        if (AuthorBooksFragment.getHostActivity(clickListener.fragment).isFinishing() || AuthorBooksFragment.getHostActivity(clickListener.fragment).isDestroyed()) {
            return;
        }
        if (info != null) {
            BookReadRecordHelper.getInstance().create(info);
            BookSyncHelper.syncShelfAdd(AuthorBooksFragment.getHostActivity(clickListener.fragment), info.getId());

            ToastUtil.show("添加成功");
            AuthorBooksFragment.setShelfButtonState(clickListener.fragment, clickListener.shelfView, true);
        }
    }

    @Override
    public void onGetDataFail(ApiError error) {
        // On failure only a toast is shown and the button keeps its add state.
        ToastUtil.show("添加失败");
    }
}
