package com.ixlefen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchSuggestEntity;

import java.util.List;

/** Makes the result tabs of the search page and opens a picked category suggestion. */
public interface TabFragmentFactory extends WebCallback {
    List<Fragment> createTabFragments(int pageType, boolean needExposeStrategy);

    void onKeywordClick(Context context, SearchAutoSuggestResult.KeywordsBean keywordBean, SearchSuggestEntity columnItem);
}
