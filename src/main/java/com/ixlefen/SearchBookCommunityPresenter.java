/*
 * Runs a two-stage community search for a view and feeds the results back to it. search resets the
 * paging flags and starts searchQuestions. On success, that adds up to two questions plus an
 * integer marker to the front of the suggestion list and then always chains into loadSearchPage.
 * loadSearchPage fetches the first page of posts and picks the result or empty state from the
 * combined list, while searchPosts fetches later pages and appends them. Every callback checks the
 * view first, so after clearView any late response does nothing.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.feed.Feed;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBookCommunityPresenter {

    /**
     * Singleton client used for both the question request and the post requests.
     */
    public SearchApiClient repository;
    public SearchBookCommunityView view;

    public boolean isRefreshing;
    public boolean hasMoreResults;

    public SearchBookCommunityPresenter() {
        super();
        repository = SearchApiClient.getInstance();
    }

    public void setView(SearchBookCommunityView view) {
        this.view = view;
    }

    public void clearView() {
        view = null;
    }

    public void search(String tab, String query, String tag, String start) {
        isRefreshing = false;
        hasMoreResults = false;
        // Each search starts with fresh lists, so results from an earlier search are never mixed
        // into the new one.
        searchQuestions(tab, query, tag, new ArrayList<>(),
                start, new ArrayList<>());

    }

    public void searchQuestions(String tab, final String query, String tag,
                                   final List<Object> suggests, String start,
                                   final List<Object> list) {
        // A null view or query stops before any request is made, so the view's state does not
        // change.
        if (view == null) {
            return;
        }
        if (query == null) {
            return;
        }
        view.onRefreshStateChanged(false);
        Map<String, String> params = new HashMap<>();
        params.put("tab", tab);
        params.put("term", query);
        // The tag is sent under the token key and is left out entirely when null.
        if (tag != null) {
            params.put("token", tag);
        }
        repository.searchHelpQuestions(params, new DataCallback() {
            @Override
            public void onSuccess(Object... result) {
                if (view == null) {
                    return;
                }
                view.scrollToTop();
                view.onRefreshStateChanged(true);
                view.showState(1);
                if (result != null) {
                    // Only the first element of the result is read and cast; a non-null result is
                    // expected to hold a question bean there.
                    NewBookHelpQuestionBean questionBean = (NewBookHelpQuestionBean) result[0];
                    if (questionBean != null && questionBean.isOk()
                            && questionBean.getQuestions() != null) {
                        int count = questionBean.getQuestions().size();
                        if (count > 0) {
                            List searchSuggests =
                                    questionBean.getQuestions();
                            list.addAll(searchSuggests);
                            List<Object> searchQuestions =
                                    new ArrayList<Object>();
                            // The header is the first one or two questions followed by an integer:
                            // one question gives [q0, 1], two give [q0, q1, 1], and three or more
                            // give [q0, q1, 2]. It goes at the front of suggests, while the view
                            // receives the full question list.
                            if (count == 1) {
                                searchQuestions.add(searchSuggests.get(0));
                                searchQuestions.add(1);
                            } else {
                                searchQuestions.add(searchSuggests.get(0));
                                searchQuestions.add(searchSuggests.get(1));
                                if (count == 2) {
                                    searchQuestions.add(1);
                                } else {
                                    searchQuestions.add(2);
                                }
                            }
                            view.showQuestions(searchSuggests);
                            suggests.addAll(0, searchQuestions);
                        }
                    }
                }
                // Posts load whether or not questions were found; only a failed question request
                // stops the chain.
                loadSearchPage(query, suggests, start, list);
            }

            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                view.showToast(R.string.search_failed);
                view.showState(2);
            }
        });
    }

    public void searchPosts(String query, String token) {
        if (query == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("query", query);
        // The token is the paging start and is sent even when null; pages are requested 50 at a
        // time.
        params.put("start", token);
        params.put("limit", "50");
        repository.searchPosts(params, new DataCallback() {
            @Override
            public void onSuccess(Object... result) {
                if (view == null) {
                    return;
                }
                view.resetLoadingMore();
                // A null result or null post list only resets the loading indicator and leaves the
                // state unchanged; an empty list shows state 1 and turns load-more off.
                if (result == null || result[0] == null) {
                    return;
                }
                SearchPostModel postModel = (SearchPostModel) result[0];
                List<SearchPostModel.SearchPost> items =
                        postModel.getPosts();
                if (items == null) {
                    return;
                }
                if (items.size() <= 0) {
                    view.showState(1);
                    view.onLoadMoreStateChanged(false);
                    return;
                }
                List<Feed> list = new ArrayList<Feed>();
                for (int i = 0; i < items.size(); i++) {
                    list.add(Feed.SearchPostToFeed(items.get(i)));
                }
                // Each post is converted to a feed and appended along with the server's total.
                view.appendFeeds(list, postModel.getTotal());
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.resetLoadingMore();
                    view.showToast(R.string.search_failed);
                }
            }
        });
    }

    public void loadSearchPage(final String query, final List<Object> suggests,
                                  final String start, final List<Object> posts) {
        if (query == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("query", query);
        params.put("start", start);
        params.put("limit", "50");
        repository.searchPosts(params, new DataCallback() {
            @Override
            public void onSuccess(Object... result) {
                if (view == null) {
                    return;
                }
                List<Feed> list = new ArrayList<Feed>();
                int total = 0;
                if (result != null && result[0] != null) {
                    SearchPostModel postModel
                            = (SearchPostModel) result[0];
                    total = postModel.getTotal();
                    List<SearchPostModel.SearchPost> data =
                            postModel.getPosts();
                    if (data != null) {
                        int count = data.size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                list.add(Feed.SearchPostToFeed(data.get(i)));
                            }
                            // suggests now holds both the question header entries and the posts,
                            // so the state check below counts both. Found questions with zero
                            // posts still show state 1 with an empty feed list; only an empty
                            // combined list shows state 3.
                            suggests.addAll(data);
                            posts.add(data);
                        }
                    }
                }

                if (suggests.size() > 0) {
                    view.showFeeds(list, total);
                    view.onRefreshStateChanged(false);
                    view.showState(1);
                } else {
                    view.onRefreshStateChanged(false);
                    view.showState(3);
                }
                handleResults(query, suggests);
                // Reporting runs after every successful load, whether or not anything was found.
                SearchStats.getInstance().reportCommunitySearch(view, query, posts);
            }

            @Override
            public void onFailure(String message) {
                if (view == null) {
                    return;
                }
                view.showState(2);
                view.showToast(R.string.search_failed);
            }
        });
    }

    public final void handleResults(String query, List list) {
    }
}
