/*
 * Wraps autocomplete keyword entries as search result rows of type 15, one row per keyword, in the
 * given order.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult.KeywordsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestEntity extends SearchResultEntity {
    private KeywordsBean mKeywordsBean;

    /**
     * Positions come from the index plus one, so the first keyword gets 1 and the fifth gets 5.
     * There is no offset as in the book factory, and an empty list gives an empty result.
     */
    public static List<SearchResultEntity> createSearchSuggestEntities(List<KeywordsBean> keywordsBeanList) {
        List<SearchResultEntity> list = new ArrayList<>();
        int size = keywordsBeanList.size();
        for (int i = 0; i < size; i++) {
            SearchSuggestEntity entity = new SearchSuggestEntity(keywordsBeanList.get(i));
            entity.setSensorsExposurePosition(i + 1);
            list.add(entity);
        }
        return list;
    }

    public SearchSuggestEntity(KeywordsBean keywordsBean) {
        this.mKeywordsBean = keywordsBean;
        setItemType(15);
    }

    public KeywordsBean getKeywordsBean() {
        return this.mKeywordsBean;
    }

    public void setKeywordsBean(KeywordsBean keywordsBean) {
        this.mKeywordsBean = keywordsBean;
    }
}
