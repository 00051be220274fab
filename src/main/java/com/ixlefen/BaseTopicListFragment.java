package com.ixlefen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.ui.post.BookPostTabActivity;

/**
 * One tab of a book's community page: a list of the book's posts sorted by sortType, with a
 * loading indicator and an empty-state text. The book is the host BookPostTabActivity's.
 */
public class BaseTopicListFragment extends Fragment {
    public ListView listView;
    public View loadingView;
    public TextView emptyView;
    public String sortType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new ListView(inflater.getContext());
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(inflater.getContext());
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** The host page, or null when this tab sits in another activity or none. */
    public BookPostTabActivity getPostTabActivity() {
        Activity activity = getActivity();
        return activity instanceof BookPostTabActivity ? (BookPostTabActivity) activity : null;
    }

    public String getBookId() {
        BookPostTabActivity activity = getPostTabActivity();
        return activity != null ? activity.getBookId() : null;
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
