/*
 * Builds EventParams for search analytics events under fixed property names. buildKeywordParams
 * and buildInputWordParams cover keyword events. buildSearchParams and buildFilterParams both go
 * through buildSearchParamsFull, which adds the sort label and the selected values of each filter
 * group. Source labels and sort labels are Chinese display strings chosen from boolean flags or
 * numeric codes.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

import java.util.ArrayList;
import java.util.List;

public class SearchStatParams {
    public static EventParams buildKeywordParams(String keywordSource, String keyword) {
        EventParams params = EventParams.create();
        params.putString("keyword_source", keywordSource);
        params.putString("keyword", keyword);
        return params;
    }

    /**
     * Records the flags and query text for a keyword event as given, with no label mapping.
     */
    public static EventParams buildKeywordParams(boolean isEnterSearch, boolean thisKeywordIsHitResult, String queryText,
                                                 boolean fromAutoJoinSuggest, boolean fromPhraseTips) {
        EventParams params = EventParams.create();
        params.putBoolean("is_enter_search", isEnterSearch);
        params.putBoolean("this_keyword_is_hit_result", thisKeywordIsHitResult);
        params.putString("query_text", queryText);
        params.putBoolean("from_auto_join_suggest", fromAutoJoinSuggest);
        params.putBoolean("from_phrase_tips", fromPhraseTips);
        return params;
    }

    public static EventParams buildSearchParams(String keywordSource, boolean isPredicateSearch,
                                                String keyword, boolean hasResult, int resultCount, String searchType) {
        // A plain search passes an empty sort code, which becomes an empty label, and null for
        // every filter list.
        return buildSearchParamsFull(keywordSource, isPredicateSearch, keyword,
                hasResult, resultCount, searchType, "", null, null, null, null, null);
    }

    public static EventParams buildSearchParamsFull(String keywordSource, boolean isPredicateSearch,
                                                    String keyword, boolean hasResult, int resultCount, String searchType,
                                                    String sortType, List<String> category, List<String> tag, List<String> isBookFinish,
                                                    List<String> bookPrice, List<String> bookWordCount) {
        EventParams params = EventParams.create();
        params.putString("keyword_source", keywordSource);
        params.putBoolean("is_predicate_search", isPredicateSearch);
        params.putString("keyword", keyword);
        params.putBoolean("has_result", hasResult);
        params.putInt("result_count", resultCount);
        params.putString("search_type", searchType);
        // The numeric sort code is stored as its display label, not as the code.
        params.putString("search_sort_type", getSortTypeText(sortType));
        params.putStringList("search_filter_category", category);
        params.putStringList("search_filter_tag", tag);
        params.putStringList("search_filter_isbookfinish", isBookFinish);
        params.putStringList("search_filter_bookprice", bookPrice);
        params.putStringList("search_filter_bookwordcount", bookWordCount);
        return params;
    }

    public static EventParams buildInputWordParams(boolean isFromHotSearch, boolean isFromHistorySearch,
                                                   String Input_word, boolean has_result, boolean isFromSearchBox){
        EventParams params = EventParams.create();
        // The default label is "user input". When several flags are true, hot search wins over
        // history, and history wins over the search-box word.
        String Input_word_source = "用户输入";
        if (isFromHotSearch) Input_word_source = "搜索热词";
        else if (isFromHistorySearch) Input_word_source = "搜索历史";
        else if (isFromSearchBox) Input_word_source = "搜索框搜索词";
        params.putString("Input_word", Input_word);
        params.putBoolean("has_result", has_result);
        params.putString("Input_word_source", Input_word_source);
        return params;
    }

    public static EventParams buildFilterParams(boolean isFromHotSearch, boolean isFromHistorySearch,
                                                boolean isFromCommunity,
                                                boolean isPredicateSearch,
                                                String keyword, boolean hasResult, int resultCount, String searchType,
                                                String sortType, SearchDataStore filterDataStore) {
        // Here the precedence differs: a community book title comes first, then history, then hot
        // search, and there is no search-box label.
        String Input_word_source = "用户输入";
        if (isFromCommunity) Input_word_source = "社区书名";
        else {
            if (isFromHistorySearch) Input_word_source = "搜索历史";
            else if (isFromHotSearch) Input_word_source = "搜索热词";
        }
        // filterDataStore must be non-null; each of its five condition groups is reduced to the
        // texts of its selected conditions.
        return buildSearchParamsFull(Input_word_source, isPredicateSearch, keyword,
                hasResult, resultCount, searchType, sortType,
                getSelectedFilterValues(filterDataStore.getCategoryConditions()),
                getSelectedFilterValues(filterDataStore.getTagConditions()),
                getSelectedFilterValues(filterDataStore.getSerialConditions()),
                getSelectedFilterValues(filterDataStore.getPriceConditions()),
                getSelectedFilterValues(filterDataStore.getWordCountConditions()));
    }

    /**
     * A null or empty list returns null, while a non-empty list with nothing selected returns an
     * empty list, so the two cases stay distinct.
     */
    public static List<String> getSelectedFilterValues(List<SearchFilterCondition> conditions) {
        if (CollectionUtils.isEmpty(conditions)) return null;
        List<String> selected = new ArrayList<>();
        for (SearchFilterCondition condition : conditions) {
            // Only conditions in the SELECTED state contribute their text, and they keep their
            // list order.
            if (condition.getState() == SearchFilterCondition.State.SELECTED) selected.add(condition.getText());
        }
        return selected;
    }

    /**
     * Maps codes "0" to "4" to the labels overall, popularity, retention, rating and word count;
     * any other value, including null, gives "".
     */
    public static String getSortTypeText(String sortType) {
        String text = "";
        if ("0".equals(sortType)) text = "按综合";
        else if ("1".equals(sortType)) text = "按人气";
        else if ("2".equals(sortType)) text = "按留存";
        else if ("3".equals(sortType)) text = "按评分";
        else if ("4".equals(sortType)) text = "按字数";
        return text;
    }
}
