/*
 * Shares a book link through ShareHelper. It looks up the book's title and cover, builds a share
 * URL from the book id, and records the choice with ShareTracker. It then passes a listener whose
 * every callback ends by posting ShowOptionMenuUseCase on the BusProvider store.
 */
package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.HashMap;

public class BookShareHelper {

    public static void shareBook(final Context mContext, final int shareTo, String bookId) {
        String title= "", cover = "";
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
        // The saved read record wins. Otherwise the reader's current book is used only when its id
        // equals bookId. With neither, title and cover stay empty strings and the share still goes
        // ahead.
        if (record != null) {
            title = record.getTitle();
            cover = record.getFullCover();
        } else {
            BookSummary bookSummary = ReaderManager.getInstance().getBookInfo();
            if (bookSummary != null && bookSummary.getId() != null && bookSummary.getId().equals(bookId)) {
                title = bookSummary.getTitle();
                cover = bookSummary.getFullCover();
            }
        }
        String targetUrl = "http://m.bookshare.example/books/" + bookId + "?shareFrom=app";
        // Tracking runs before the share call, so the choice is recorded whatever the share
        // outcome turns out to be.
        ShareTracker.trackShareChooseByIndex(shareTo, "阅读器内部分享",
                bookId, title, targetUrl);
        ShareHelper.shareWebContent(mContext, title, "这本书写的很好，你怎么看？", targetUrl,
                cover, shareTo, new PlatformActionListener() {
                    @Override
                    public void onSuccess2(BasePayPlugin auth, int state) {
                        BusProvider.getStore().post(new ShowOptionMenuUseCase());
                    }

                    @Override
                    public void onError(BasePayPlugin auth, int state, Throwable e) {
                        // Target index 0 gets a prompt to install that client, shown through the
                        // global context. Any other target gets a generic failure toast on the
                        // passed context.
                        if (shareTo == 0) {
                            ToastUtil.showToast(GlobalConfig.getInstance().getContext(), "请安装微博客户端后重试");
                        } else {
                            ToastUtil.showText(mContext, "分享失败");
                        }
                        BusProvider.getStore().post(new ShowOptionMenuUseCase());
                    }

                    @Override
                    public void onProgress(BasePayPlugin auth, int state, HashMap<String, Object> hashMap) {
                        ApiTasks.shareBook("share_book");
                        BusProvider.getStore().post(new ShowOptionMenuUseCase());
                    }
                });
    }
}
