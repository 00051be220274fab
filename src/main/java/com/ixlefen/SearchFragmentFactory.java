/*
 * Supplies the search screen's tabs and its keyword-click handling. It builds four fragments in a
 * fixed order: books, cartoons, book lists and community, and the tab index follows that order. A
 * keyword click opens the keyword's URL as a web page titled with the keyword and reports the
 * click to search statistics.
 */
package com.ixlefen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchSuggestEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentFactory implements TabFragmentFactory {

  public SearchFragmentFactory() {
  }

  @Override
  public List<Fragment> createTabFragments(int pageType, boolean needExposeStrategy) {
    List<Fragment> fragments = new ArrayList<>(4);
    fragments.add(SearchBookFragment.newInstance(pageType, needExposeStrategy));
    fragments.add(SearchCartoonFragment.newInstance(needExposeStrategy));
    fragments.add(SearchBookListFragment.newInstance(needExposeStrategy));
    fragments.add(SearchBookCommunityFragment.newInstance(needExposeStrategy));
    return fragments;
  }

  @Override
  public void onKeywordClick(Context context, SearchAutoSuggestResult.KeywordsBean keywordBean, SearchSuggestEntity columnItem) {
    String keyWord = keywordBean.getMajor();
    String sUrl = keywordBean.getUrl();
    // The suffix starts with "&", so the keyword URL is expected to already carry a query string.
    String mUrl = sUrl + "&platform=android&version=1";
    context.startActivity(IntentFactory.createHeartModeWebIntent(context, keyWord, mUrl));
    SearchStats.getInstance().reportCategorySearch(columnItem.getSensorsExposurePosition(), keyWord);
  }
}
