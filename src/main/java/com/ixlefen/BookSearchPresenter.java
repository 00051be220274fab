/*
 * Sends two kinds of book-search requests through searchHelper: autocomplete suggestions for a
 * partial query and full results for a keyword. Each request carries the account token when a user
 * is logged in. Both requests run through RxTransformers.applySchedulers with errorDisplay and are
 * consumed by a NormalSubscriber, whose success and error callbacks reach the view through static
 * accessors that all return errorDisplay. Suggestion failures are reported with code 1 and search
 * failures with code 2, so one view can tell them apart.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookSearchRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

public class BookSearchPresenter extends BaseViewPresenter<SearchBookView> implements
        PresenterContract {

    /**
     * Not assigned in this class, so it must be set before either load method runs; calling a load
     * method while it is null throws a NullPointerException.
     */
    public BookSearchRetrofitHelper searchHelper;

    public void loadSuggest(String query) {
        // Only the suggestion query goes through AccountManager.convertKeyword; loadSearchResult
        // sends its keyword as given.
        String encoded = AccountManager.convertKeyword(query);
        // Stays null when nobody is logged in, so the request is sent without a token.
        String accessToken = null;
        if (AccountManager.isLoggedIn()) {
            accessToken = AccountManager.getAccount().getToken();
        }
        searchHelper.getAutoComplete(encoded, accessToken)
                .compose(RxTransformers.applySchedulers(errorDisplay))
                .subscribe(new NormalSubscriber<SuggestCompleteRoot>(errorDisplay) {
                    @Override
                    public void onSuccess(SuggestCompleteRoot suggestCompleteRoot) {
                        ((SearchBookView) getSuggestView(BookSearchPresenter.this))
                                .showSuggestComplete(suggestCompleteRoot);
                    }

                    // Code 1 marks a suggestion failure, as opposed to code 2 for a failed full
                    // search.
                    @Override
                    public void onError(ErrorType errorType, String errorMsg) {
                        ((SearchBookView) getSuggestErrorView(BookSearchPresenter.this))
                                .showErrorMsg(1, errorMsg);
                    }
                });
    }

    public void loadSearchResult(String keyword) {
        // Same token rule as loadSuggest: null unless an account is logged in.
        String accessToken = null;
        if (AccountManager.isLoggedIn()) {
            accessToken = AccountManager.getAccount().getToken();
        }
        searchHelper.getSearchBookResult(keyword, accessToken)
                .compose(RxTransformers.applySchedulers(errorDisplay))
                .subscribe(new NormalSubscriber<SearchResultRoot>(errorDisplay) {
                    @Override
                    public void onSuccess(SearchResultRoot searchResultRoot) {
                        ((SearchBookView) getSearchView(BookSearchPresenter.this))
                                .showSearchResult(searchResultRoot);
                    }

                    @Override
                    public void onError(ErrorType errorType, String errorMsg) {
                        ((SearchBookView) getSearchErrorView(BookSearchPresenter.this))
                                .showErrorMsg(2, errorMsg);
                    }
                });
    }

    /**
     * All four accessors return the same errorDisplay field; the names only record which callback
     * uses them.
     */
    public static BaseView getSuggestErrorView(BookSearchPresenter bookSearchPresenter) {
        return bookSearchPresenter.errorDisplay;
    }

    public static BaseView getSuggestView(BookSearchPresenter bookSearchPresenter) {
        return bookSearchPresenter.errorDisplay;
    }

    public static BaseView getSearchErrorView(BookSearchPresenter bookSearchPresenter) {
        return bookSearchPresenter.errorDisplay;
    }

    public static BaseView getSearchView(BookSearchPresenter bookSearchPresenter) {
        return bookSearchPresenter.errorDisplay;
    }
}
