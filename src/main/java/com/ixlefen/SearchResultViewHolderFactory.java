/*
 * Turns a search-result view type into its view holder. Types 10, 11 and 13 build through the
 * holder's own create method, while the other listed types inflate a layout into the parent and
 * wrap it. Types without a case, such as 12 and 19, fall back to the plain book holder, so an
 * unlisted type still yields a book holder rather than null.
 */
package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchAllBookShelfBookViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchAuthorBookViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchBookShelfBookViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchBookViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchRecommendBookViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchRecommendRankViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchResultViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchSuggestViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchTagBookViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.SearchTitleViewHolder;
import com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder.UnreachableBookViewHolder;
import com.zhuishushenqi.R;

public class SearchResultViewHolderFactory {

    /**
     * Each call builds a new holder for the requested type; nothing is cached between calls.
     */
    public static SearchResultViewHolder createViewHolder(Context context, int viewType, ViewGroup parent) {
        switch (viewType) {
            case 10:
                return SearchBookViewHolder.create(context, parent);
            case 11:
                return SearchRecommendBookViewHolder.create(context, parent);
            case 13:
                return SearchRecommendRankViewHolder.create(context, parent);
            case 14:
                // Inflated against the parent so its layout params apply, with attachToRoot false
                // so the caller adds the view itself. Cases 15 through 21 inflate the same way
                // with their own layouts.
                return new SearchTitleViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.search_result_title_item, parent, false));
            case 15:
                return new SearchSuggestViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.search_result_suggest_item, parent, false));
            case 16:
                return new SearchBookShelfBookViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.search_result_book_shelf_item, parent, false));
            case 17:
                return new SearchAllBookShelfBookViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.search_result_all_book_shelf_item, parent, false));
            case 18:
                return new UnreachableBookViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.layout_unreachable_book_item, parent, false));
            case 20:
                return new SearchTagBookViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.layout_tag_book_item, parent, false));
            case 21:
                return new SearchAuthorBookViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.layout_author_book_item, parent, false));
            // Gives the same holder as type 10.
            default:
                return SearchBookViewHolder.create(context, parent);
        }
    }
}
