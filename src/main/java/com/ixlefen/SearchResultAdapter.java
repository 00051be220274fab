package com.ixlefen;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.List;

/**
 * The book rows of a search result as the author's books page uses them: SearchResultAdapter2 with
 * the search word, where the page was opened from, and the tracking source.
 */
public class SearchResultAdapter extends SearchResultAdapter2 {
    public String keyword;
    public boolean fromBookinfoRecommend;

    public SearchResultAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFromBookinfoRecommend(boolean fromBookinfoRecommend) {
        this.fromBookinfoRecommend = fromBookinfoRecommend;
    }

    public void setSource(String source) {
        setRefSource(source);
    }

    public void setBooks(List<BookSummary> books) {
        setData(books);
    }
}
