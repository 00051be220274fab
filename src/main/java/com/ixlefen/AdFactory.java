/*
 * Returns a new BookListCommentPresenter from each call to create().
 */
package com.ixlefen;

public final class AdFactory implements ComponentFactory {

    public static BookListCommentPresenter create() {
        return new BookListCommentPresenter();
    }

}
