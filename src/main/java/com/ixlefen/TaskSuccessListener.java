package com.ixlefen;

/** Another name for {@link OnCompleteListener2}. */
public interface TaskSuccessListener<TResult> extends OnCompleteListener2<TResult> {
}
