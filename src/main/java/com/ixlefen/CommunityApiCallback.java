package com.ixlefen;

/** The answer of a community request: the model, or the message of its failure. */
public interface CommunityApiCallback<T> {

    void onSuccess(T result);

    /** Callers that show nothing on failure leave it as is. */
    default void onFailure(String message) {
    }
}
