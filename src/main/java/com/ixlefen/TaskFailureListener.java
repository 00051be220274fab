package com.ixlefen;

/** Another name for {@link OnFailureListener}. */
public interface TaskFailureListener extends OnFailureListener {
}
