/*
 * Imports local book files and shows the local scanner's search results. importBooksToShelf stamps
 * each file with the current time, saves all of them through TxtFileObject, then posts a
 * BookSyncEvent.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.sollalix.zhuishushenqi.model.TxtFileObject;

import java.util.Date;
import java.util.List;

public class LocalBookPresenter extends BaseViewPresenter<LocalBookView> implements PresenterContract {
    public void importBooksToShelf(List<BookFile> files) {
        Logger2.debug("importBookToShelf", FileHelper.listToString(files));
        // A null or empty list returns after logging, with nothing saved and no event posted.
        if (files == null || files.size() == 0) {
            return;
        }
        for (BookFile f : files) {
            f.setUpdated(new Date());
        }
        TxtFileObject.saveTxtFiles(files);
        BusProvider.getStore().post(new BookSyncEvent());
    }

    public void loadLocalBooks(String zipPath) {
        List<TxtFileWrapper> fileInfo = LocalBookScanner.getInstance().searchByName(zipPath);
        // The view receives the list, its size and the path that was searched.
        view.showSearchResult(fileInfo, fileInfo.size(), zipPath);
    }
}
