package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.MysteryBook;
import com.sollalix.zhuishushenqi.model.MysteryBookList;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * "Read a random book": fetches the mystery-box list, picks the next book of it
 * (ReaderManager.pickMysteryBook) and opens it in the reader.
 */
public class RandomBookTask extends AsyncTaskBase<Void, MysteryBookList> {

    public RandomBookTask(Activity activity, int loadingMsg, boolean enable) {
        super(activity, loadingMsg, enable);
    }

    @Override
    public MysteryBookList doTaskInBackground(Void... params) {
        try {
            return ApiManager.getInstance().getApiService().getMysteryBooks();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void doStuffWithResult(MysteryBookList result) {
        if (result == null || result.getBooks() == null || result.getBooks().length == 0) {
            ToastUtil.showToast(getActivity(), "打开失败或暂时未开放");
            return;
        }
        List<MysteryBookList.MysteryBookRoot> books = Arrays.asList(result.getBooks());
        AdStateHolder.getInstance().setMysteryBookList(books);
        MysteryBook book = ReaderManager.getInstance().pickMysteryBook(books);
        JumpRouter.openBookReader(getActivity(), book.get_id(), null, null);
    }
}
