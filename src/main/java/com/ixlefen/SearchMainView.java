/*
 * Display contract a search screen implements so callers can push search data to it: a tip built
 * from two keywords and a tip string, hot words, history strings, recommended words and result
 * entities.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.search.SearchHotWordsResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendBookResult;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchResultEntity;

import java.util.List;

public interface SearchMainView extends BaseView {

    void showSearchTip(String keyWord, String keyWord1, String tip);

    void showHotWords(List<SearchHotWordsResult.SearchHotWordsBean> list);

    void showHistory(List<String> list);

    void showRecommendWords(List<SearchRecommendBookResult.NewHotWordsBean> searchRecommendBookBeans);

    void showResults(List<SearchResultEntity> resultBeanList);
}
