package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.DiscussSummary;
import com.sollalix.zhuishushenqi.model.community.CommunityListModel;

import java.util.ArrayList;
import java.util.List;

/** The book page's most helpful reviews of the book, the first few of them; hidden when there are none. */
public class BestReviewsFragment extends Fragment {
    public static final int BEST_COUNT = 3;
    public String bookId;
    public String bookTitle;
    public boolean hideTag;
    public String subId;
    public RecyclerView listView;
    public CommunityDiscussAdapter adapter;

    public static BestReviewsFragment newInstance(String bookId, String bookTitle) {
        return newInstance(bookId, bookTitle, false);
    }

    public static BestReviewsFragment newInstance(String bookId, String bookTitle, boolean hideTag) {
        BestReviewsFragment fragment = new BestReviewsFragment();
        Bundle args = new Bundle();
        args.putString("book_id", bookId);
        args.putString("book_title", bookTitle);
        args.putBoolean("hide_tag", hideTag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        bookId = args.getString("book_id");
        bookTitle = args.getString("book_title");
        hideTag = args.getBoolean("hide_tag");
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setNestedScrollingEnabled(false);
        adapter = new CommunityDiscussAdapter(inflater.getContext(), new ArrayList<DiscussSummary>(), hideTag);
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);
        loadReviews();
        return listView;
    }

    public final void loadReviews() {
        BookCommunityApi.getBookReviews(bookId, ForumConstants.reviewSortKeys[2], 0, new CommunityApiCallback<CommunityListModel>() {
            @Override
            public void onSuccess(CommunityListModel result) {
                if (listView == null || result == null || result.posts == null || result.posts.isEmpty()) {
                    return;
                }
                List<DiscussSummary> best = result.posts.subList(0, Math.min(BEST_COUNT, result.posts.size()));
                adapter.setItems(new ArrayList<>(best));
                listView.setVisibility(View.VISIBLE);
            }
        });
    }
}
