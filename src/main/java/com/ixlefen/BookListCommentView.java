package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.PostCommentResult;

/**
 * A screen that lists or posts comments. The book-list comment screen takes the list and post
 * results; the reply screen takes the two post results. Each keeps the defaults it doesn't use.
 */
public interface BookListCommentView extends BaseView {
    /** A page of comments, or null when none came. */
    default void showComments(BookListCommentModel result) {
    }

    /** The answer to a comment posted on a book list. */
    default void showBookList(BookListResultRoot result) {
    }

    /** The answer to a reply posted on a book list. */
    default void onBookListCommentResult(BookListResultRoot result) {
    }

    /** The answer to a reply posted on a book's comment. */
    default void onPostCommentResult(PostCommentResult result) {
    }
}
