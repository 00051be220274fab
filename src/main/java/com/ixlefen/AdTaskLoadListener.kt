package com.ixlefen

/** The ad task list's loads: the page now shown, and the ads loaded (appended when isLoadMore). */
interface AdTaskLoadListener {
    fun onPageChanged(page: Int)

    fun onItemsLoaded(data: List<NativeAdWrapper>, isLoadMore: Boolean)
}
