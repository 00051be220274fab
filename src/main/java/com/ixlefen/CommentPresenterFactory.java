/*
 * Supplier that builds a new CommentPresenter on every get() call through the static create().
 */
package com.ixlefen;

public final class CommentPresenterFactory implements Supplier<CommentPresenter> {
	public static CommentPresenter create() {
		return new CommentPresenter();
	}

    @Override
    public CommentPresenter get() {
        return create();
    }
}
