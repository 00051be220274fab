/*
 * Carries the context of a book-help item and uses it to open a book's detail page. That context
 * is the question and answer authors, the list position, the tracking path and the search word.
 * The constructor copies these values from the model, and setBookData later supplies the book id
 * and an extra parameter. openBookInfo depends on that order: with no book id it does nothing.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

public class BookHelpJumper implements BookHelpCallback {
    public String answerUser;
    public String bookId;
    public String directPath;
    public String extraParam;
    public String posId;
    public String position;
    public String questionUser;
    public String searchWord;

    /**
     * A null model leaves every field null.
     */
    public BookHelpJumper(BookHelpExpModel expModel) {
        if (expModel != null) {
            this.questionUser = expModel.questionUser;
            this.answerUser = expModel.answerUser;
            this.position = expModel.position;
            this.directPath = expModel.directPath;
            this.posId = expModel.posId;
            this.searchWord = expModel.searchWord;
        }
    }

    @Override
    public void openBookInfo(Activity activity) {
        // Any exception is printed and swallowed, and no page opens. This includes a
        // NumberFormatException when position is not an integer.
        try {
            if (!TextUtils.isEmpty(this.bookId)) {
                // Exposure is tracked only when a position is known. The page still opens without
                // one.
                if (!TextUtils.isEmpty(this.position)) {
                    ExposureTracker.addGotoBookInfoDataInLinkText(activity, this.bookId, Integer.valueOf(this.position), this.directPath);
                }
                Intent createIntent = NewBookInfoActivity.createIntent(activity, this.bookId);
                PageTracker.getInstance().fillTrackParams(createIntent, this.posId, this.searchWord, this.directPath, "-1", this.position, (String) null);
                createIntent.putExtra("isFromBookHelp", true);
                createIntent.putExtra("param7", this.position);
                createIntent.putExtra("param8", this.extraParam);
                // These flags tell the detail page whether the current account asked the question,
                // or is neither the asker nor the answerer.
                createIntent.putExtra("is_question_user", AccountManager.isCurrentUser(this.questionUser));
                createIntent.putExtra("is_no_question_or_answer_user", !AccountManager.isCurrentUser(this.questionUser) && !AccountManager.isCurrentUser(this.answerUser));
                activity.startActivity(createIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before openBookInfo, which needs a non-empty bookId.
     */
    public void setBookData(String bookId2, String extraParam2) {
        this.bookId = bookId2;
        this.extraParam = extraParam2;
    }
}
