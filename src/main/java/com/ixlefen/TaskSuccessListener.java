package com.ixlefen;

/** Another name for {@link OnSuccessListener}. */
public interface TaskSuccessListener<TResult> extends OnSuccessListener<TResult> {
}
