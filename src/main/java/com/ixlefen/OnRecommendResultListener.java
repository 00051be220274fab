package com.ixlefen;

/** The answer of a personalised-recommendation privacy dialog: whether recommendations are on. */
public interface OnRecommendResultListener {
    void notifyResult(boolean openRecommend);

    default void onResult(boolean openRecommend) {
        notifyResult(openRecommend);
    }
}
