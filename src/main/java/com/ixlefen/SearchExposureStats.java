/*
 * Forwards search and exposure statistics. recordSearch hands comic search results to the
 * SearchStats singleton, and the two exposure senders wrap a hot word or sort word into a
 * BookExposureBean for ExposureManager. The other report methods have empty bodies and do nothing
 * when called.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendBookResult;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter;

public class SearchExposureStats {

    public static void reportSearch(String keyword, String searchSource, String atSearchPageName, String atSearchPageId) {

    }

    public static void recordSearch(String keyword, boolean z, SearchResultRoot searchResultRoot, String atSearchPageName) {
        SearchStats.getInstance().reportComicSearch(keyword, z, searchResultRoot, atSearchPageName);
    }

    public static void reportSearchResult(String keyword, boolean isSuccess, boolean isSearch,
                                          String eventCode, String paramJson) {
    }

    public static void reportKeyword(String keyword) {
    }

    public static void reportKeywordShow(String keyword) {
    }

    public static void reportBookClick(String keyword, String terminalId) {
    }

    public static void sendHotWordExposure(SearchRecommendBookResult.NewHotWordsBean newHotWordsBean, int idx) {
        // Passes idx + 1, so list index 0 is sent as 1; the other leading values are fixed.
        BookExposureBean bookExposureBean = new BookExposureBean("1006",
                "25", newHotWordsBean.getBook(), newHotWordsBean.getWord(), "热门推荐",
                "0", idx + 1);
        ExposureManager.getInstance().recordExposure(bookExposureBean);
    }

    public static void sendSortWordsExposure(HotRecommendSearchAdapter.SortWords sortWords, int idx) {
        // Built the same way as the hot word exposure, with the sort word's book id and content in
        // place of book and word.
        BookExposureBean bookExposureBean = new BookExposureBean("1006",
                "25", sortWords.getBookId(), sortWords.getContent(), "热门推荐",
                "0", idx + 1);
        ExposureManager.getInstance().recordExposure(bookExposureBean);
    }

    public static void reportSortWordsClick(HotRecommendSearchAdapter.SortWords sortWords) {

    }
}
