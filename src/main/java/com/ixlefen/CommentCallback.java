package com.ixlefen;

/** ApiCallback3 under the name the comment and player requests use. */
public interface CommentCallback<T> extends ApiCallback3<T> {
}
