package com.ixlefen;

/** Listens to a pull-to-load list: the first load, a pull to refresh and the load of the next page. */
public interface BookHelpAnswerView {

    default void onLoadData() {
    }

    default void onRefresh() {
    }

    default void onLoadMore() {
    }
}
