/*
 * Records search analytics. Report methods build EventParams through SearchStatParams, keep the
 * latest params per category in the singleton, and send them through SearchTracker. Click reports
 * read the stored params back, so each click is tagged with the most recent search of its kind;
 * keyword input, book search and filtered search all write the same bookQuery slot. Most builders
 * sit in a try/catch that only prints the stack trace, but reportCommunitySearch and the click
 * methods have none.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;

import java.util.List;

public class SearchStats {
    /**
     * Written by keyword input, book search and filtered search, with the last write kept; tag,
     * category and author clicks and resultType 1 read it.
     */
    public EventParams bookQuery;
    /**
     * Written only by reportBookListSearch and read for resultType 2.
     */
    public EventParams bookListQuery;
    /**
     * Written by reportComicSearch and read for resultType 3.
     */
    public EventParams comicQuery;
    /**
     * Written by reportCommunitySearch and shared by resultTypes 4 to 7.
     */
    public EventParams communityQuery;


    ////////////////////////////////////////////////////////////////////////////
    // 单例的线程安全模式
    ////////////////////////////////////////////////////////////////////////////
    public static SearchStats getInstance() {
        // Double-checked locking: the unlocked check skips the lock once created, and the second
        // check inside keeps two threads from both constructing.
        if (instance == null) {
            synchronized (SearchStats.class) {
                if (instance == null) {
                    instance = new SearchStats();
                }
            }
        }

        return instance;
    }

    /**
     * volatile so a thread passing the unlocked check sees a fully built instance.
     */
    public static volatile SearchStats instance = null;


    ////////////////////////////////////////////////////////////////////////////
    // SearchEventQuery
    ////////////////////////////////////////////////////////////////////////////
    public void setBookQuery(EventParams bookQuery) {
        this.bookQuery = bookQuery;
    }

    public EventParams getBookQuery() {
        return bookQuery;
    }

    public void setBookListQuery(EventParams bookListQuery) {
        this.bookListQuery = bookListQuery;
    }

    public EventParams getBookListQuery() {
        return bookListQuery;
    }

    public void setComicQuery(EventParams comicQuery) {
        this.comicQuery = comicQuery;
    }

    public EventParams getComicQuery() {
        return comicQuery;
    }

    public void setCommunityQuery(EventParams communityQuery) {
        this.communityQuery = communityQuery;
    }

    public EventParams getCommunityQuery() {
        return communityQuery;
    }


    ////////////////////////////////////////////////////////////////////////////
    // 标签搜索
    ////////////////////////////////////////////////////////////////////////////
    public void reportTagSearch(int position, String tagName) {
        // The tag name goes in the sixth argument; category uses the seventh and author the fifth.
        SearchTracker.trackSearchResultClickDetailed("", "",
                position, "标签", "", tagName, "", getBookQuery());
    }

    ////////////////////////////////////////////////////////////////////////////
    // 词条搜索
    ////////////////////////////////////////////////////////////////////////////
    public void reportSearchKeyword(boolean isEnterSearch, boolean this_keyword_is_hit_result, String query_text,
                                    boolean from_auto_join_suggest, boolean from_phrase_tips) {

        try {
            // Replaces bookQuery, so later book clicks carry these keyword params until the next
            // book search.
            EventParams eventParams = SearchStatParams.buildKeywordParams(isEnterSearch, this_keyword_is_hit_result, query_text, from_auto_join_suggest, from_phrase_tips);
            setBookQuery(eventParams);
            SearchTracker.trackSearchInput(eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // 分类搜索
    ////////////////////////////////////////////////////////////////////////////
    public void reportCategorySearch(int position, String tagName) {
        SearchTracker.trackSearchResultClickDetailed("", "",
                position, "分类", "", "", tagName, getBookQuery());
    }

    ////////////////////////////////////////////////////////////////////////////
    // 书单跳转
    ////////////////////////////////////////////////////////////////////////////

    public void reportBookListSearch(SearchListView view, List<SearchListModel.BookList> bookListRoot, String keyword) {
        try {
            // The view's keyword goes first and the keyword argument third; a null or empty list
            // gives false and 0.
            EventParams eventParams = SearchStatParams.buildSearchParams(view.getKeyword(), false, keyword,
                    !CollectionUtils.isEmpty(bookListRoot), CollectionUtils.isEmpty(bookListRoot) ? 0 : bookListRoot.size(), "书单");
            setBookListQuery(eventParams);
            SearchTracker.trackSearchResult(eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // 社区关键字搜索
    ////////////////////////////////////////////////////////////////////////////
    public void reportCommunitySearch(SearchBookCommunityView view, String word, List resultList) {
        // No try/catch, so a null view throws to the caller.
        EventParams eventParams = SearchStatParams.buildSearchParams(view.getSearchHint(), false, word,
                !CollectionUtils.isEmpty(resultList),
                CollectionUtils.isEmpty(resultList) ? 0 : resultList.size(),
                "社区");
        setCommunityQuery(eventParams);
        SearchTracker.trackSearchResult(eventParams);
    }

    ////////////////////////////////////////////////////////////////////////////
    // 漫画搜索
    ////////////////////////////////////////////////////////////////////////////
    public void reportComicSearch(String word, boolean isLoadMode, SearchResultRoot searchResultRoot, String lastSourceText) {
        try {
            // The fourth argument is isLoadMode, not whether results exist; the count is 0 when
            // the root is null or has no books.
            EventParams eventParams = SearchStatParams.buildSearchParams(lastSourceText,
                    false,
                    word,
                    isLoadMode,
                    (searchResultRoot != null && !CollectionUtils.isEmpty(searchResultRoot.getBooks()))
                            ? searchResultRoot.getBooks().size()
                            : 0,
                    "漫画");
            setComicQuery(eventParams);
            SearchTracker.trackSearchResult(eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // 书籍搜索
    ////////////////////////////////////////////////////////////////////////////
    public void reportSearchBooks(String words, boolean from_auto_join_suggest, int isTagSearch) {
        try {
            // Passes a null filter key and a new SearchDataStore, and puts isTagSearch where
            // reportFilteredSearch puts clickCount.
            EventParams eventParams = SearchStatParams.buildFilterParams(false
                    , false
                    , false, true
                    , words
                    , from_auto_join_suggest
                    , isTagSearch
                    , "书籍"
                    , null, new SearchDataStore());
            setBookQuery(eventParams);
            SearchTracker.trackSearchResult(eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // 搜索结果点击
    ////////////////////////////////////////////////////////////////////////////
    public void reportSearchResult(int resultType, String search_keyword, String result_type_info, int clickCount) {
        // Types 1 to 3 use the book, book list and comic params; types 4 to 7 all use
        // communityQuery with different labels; any other value reports nothing.
        if (resultType == 1) {
            SearchTracker.trackSearchResultClick(search_keyword, result_type_info, clickCount, "书籍", getBookQuery());
        } else if (resultType == 2) {
            SearchTracker.trackSearchResultClick(search_keyword, result_type_info, clickCount, "书单", getBookListQuery());
        } else if (resultType == 3) {
            SearchTracker.trackSearchResultClick(search_keyword, result_type_info, clickCount, "漫画", getComicQuery());
        } else if (resultType == 4) {
            SearchTracker.trackSearchResultClick(search_keyword, result_type_info, clickCount, "社区", getCommunityQuery());
        } else if (resultType == 5) {
            SearchTracker.trackSearchResultClick(search_keyword, result_type_info, clickCount, "书荒", getCommunityQuery());
        } else if (resultType == 6) {
            SearchTracker.trackSearchResultClick(search_keyword, result_type_info, clickCount, "书荒回答", getCommunityQuery());
        }
        // A separate if rather than else-if, but since resultType cannot match both, it acts as
        // one more branch.
        if (resultType == 7) {
            SearchTracker.trackSearchResultClick(search_keyword, result_type_info, clickCount, "主角", getCommunityQuery());
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // 作者搜索
    ////////////////////////////////////////////////////////////////////////////
    public void reportAuthorSearch(int position, String authorName) {
        SearchTracker.trackSearchResultClickDetailed("", "",
                position, "作者", authorName, "", "", getBookQuery());
    }


    ////////////////////////////////////////////////////////////////////////////
    // 二次过滤
    ////////////////////////////////////////////////////////////////////////////
    public void reportFilteredSearch(boolean has_select_tags,
                                     boolean has_select_word_count,
                                     boolean has_select_type,
                                     String search_text,
                                     boolean from_auto_join_suggest,
                                     String result_filter_key,
                                     SearchDataStore filterDataStore,
                                     int clickCount) {
        try {
            // The fourth flag is false here, while reportSearchBooks passes true.
            EventParams eventParams = SearchStatParams.buildFilterParams(has_select_tags, has_select_word_count, has_select_type, false,
                    search_text, from_auto_join_suggest, clickCount, "书籍", result_filter_key, filterDataStore);
            setBookQuery(eventParams);
            SearchTracker.trackSearchResult(eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
