package com.ixlefen;

public final class ObjectFactory4 implements Supplier {
	/**
	 * Each call builds a new CommentPresenter; nothing is cached between calls.
	 */
	public static CommentPresenter create() {
		return new CommentPresenter();
	}
}
