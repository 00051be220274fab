/*
 * Runs paged remote searches and drives a SearchResultView with the results. search builds request
 * parameters from the keyword and the shared resultOffset, then sends them through searchApi bound
 * to the view. The response goes to showFirstPage or appendPage depending on whether the offset
 * was nonzero when the request was made. Both handlers advance resultOffset by the number of books
 * received, so each following search call requests the next page; callers pass resetOffset true to
 * start over.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.protect.ApiProtector;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookEntity;
import com.zhuishushenqi.R;

import java.util.HashMap;
import java.util.Map;

public class SearchCartoonPresenter extends BaseViewPresenter<SearchResultView> implements
    PresenterContract {

  public SearchRetrofitHelper searchApi;

  public int resultOffset = 0;

  public void search(final String keyword, boolean resetOffset, final boolean isRefresh) {
    // An empty keyword sends nothing and leaves resultOffset untouched.
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    if (resetOffset) {
      resultOffset = 0;
    }
    // Captured before sending, so the callback handles the response by the page type that was
    // requested.
    final boolean isLoadMore = resultOffset != 0;
    searchApi.getSearchResult(buildSearchParams(keyword))
        .compose(RxTransformers.<SearchResultRoot>bindView(view))
        .subscribe(
            new NormalSubscriber<SearchResultRoot>(view) {
              @Override
              public void onSuccess(SearchResultRoot data) {
                if (isLoadMore) {
                  appendPage(keyword, data);
                } else {
                  // isRefresh only decides whether the loading indicator is hidden; load-more
                  // responses never touch it.
                  if(isRefresh) {
                    view.hideLoading();
                  }
                  showFirstPage(keyword, data);
                }
              }

              @Override
              public void onError(ErrorType type, String msg) {
                super.onError(type, msg);
                if (isLoadMore) {
                  view.showLoadMoreViewState(2);
                } else {
                  view.setEmptyState(2);
                  if(isRefresh) {
                    view.hideLoading();
                  }
                  view.setPageState(R.string.remote_connect_failed_toast);
                }
              }
            }
        );

  }

  public final Map<String, String> buildSearchParams(String keyword) {
    Map localMap = new HashMap<String, String>();
    localMap.put("model.query", keyword);
    localMap.put("model.contentType2", "2");
    localMap.put("model.packageName", GlobalConfig.getInstance().getContext().getPackageName());
    // E.g. after a first page of 50 books resultOffset is 50, so the next request sends start 50
    // with limit 50.
    localMap.put("model.start", resultOffset + "");
    localMap.put("model.limit", 50 + "");
    // Token and user id are added only when non-empty, while channel is always sent.
    if (!TextUtils.isEmpty(AccountManager.getToken())) {
      localMap.put("token", AccountManager.getToken());
    }
    String userId = UserHelper.getInstance().getUserId();
    if (!TextUtils.isEmpty(userId)) {
      localMap.put("userid", userId);
    }
    localMap.put("channel", AppChannelManager.getChannel());
    return ApiProtector.addDeviceFlags(localMap);
  }

  public final void showFirstPage(String keyword, SearchResultRoot data) {
    // A null or not-ok response leaves resultOffset unchanged, so a retry asks for the same page.
    if (data == null || !data.isOk()) {
      view.setEmptyState(2);
      view.setPageState(R.string.remote_date_load_failed_toast);
    } else if (CollectionUtils.isEmpty(data.getBooks())) {
      view.setEmptyState(3);
      SearchExposureStats.recordSearch(keyword, false, data, view.getKeyword());
    } else {
      view.showSearchResults(
          SearchBookEntity.createSearchBookEntities(0, data.getBooks()),
          false);
      // Starting from 0, the offset becomes the first page's book count.
      resultOffset += data.getBooks().size();
      view.setEmptyState(1);
      SearchExposureStats.recordSearch(keyword, true, data, view.getKeyword());
    }

  }

  public final void appendPage(String keyword, SearchResultRoot data) {
    if (data == null || !data.isOk()) {
      view.showLoadMoreViewState(2);
      view.setPageState(R.string.remote_date_load_failed_toast);
    } else {
      // A null or empty book list leaves the offset as it is and is recorded as a search with no
      // results.
      if (data.getBooks() != null && data.getBooks().size() != 0) {
        // resultOffset is passed before it grows, so it equals the number of books already
        // received for this keyword.
        view.showSearchResults(
            SearchBookEntity.createSearchBookEntities(resultOffset, data.getBooks()), true);
        // Grows by the books actually returned, not by the limit: pages of 50 and then 12 give 62.
        resultOffset += data.getBooks().size();

        view.showLoadMoreViewState(1);
        SearchExposureStats.recordSearch(keyword, true, data, view.getKeyword());
      } else {
        view.showLoadMoreViewState(3);
        SearchExposureStats.recordSearch(keyword, false, data, view.getKeyword());
      }
    }

  }
}
