package com.ixlefen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.sollalix.zhuishushenqi.model.BookReview;
import com.sollalix.zhuishushenqi.model.BookReviewRoot;
import com.sollalix.zhuishushenqi.ui.post.PostDetailActivity;
import com.sollalix.zhuishushenqi.ui.user.EditBookReviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The review tab of a book's community page: the book's reviews, newest activity first; a tap
 * opens one, and the tab's write action opens the review editor.
 */
public class BookCommentFragment extends BaseTopicListFragment {
    private final List<BookReview> reviews = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    public String sourceTag;

    public static BookCommentFragment newInstance() {
        return new BookCommentFragment();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sortType = "updated";
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            BookReview review = reviews.get(position);
            startActivity(PostDetailActivity.createIntent(getActivity(), review._id, "review",
                    review.author != null ? review.author.get_id() : null));
        });
        reloadComments();
    }

    public void reloadComments() {
        new ReviewsTask().start(getBookId(), sortType);
    }

    public void writeReview() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), EditBookReviewActivity.class);
        intent.putExtra("bookReviewBookId", getBookId());
        intent.putExtra("isFromBookBookCommunity", true);
        startActivity(intent);
    }

    private class ReviewsTask extends BaseAsyncTask<String, Void, BookReviewRoot> {
        @Override
        protected BookReviewRoot doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().getBookReviews(params[0], params[1], 0, 20);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(BookReviewRoot root) {
            if (getActivity() == null) {
                return;
            }
            hideLoading();
            if (root == null || root.reviews == null) {
                return;
            }
            reviews.clear();
            adapter.clear();
            for (BookReview review : root.reviews) {
                reviews.add(review);
                adapter.add(review.title);
            }
            if (reviews.isEmpty()) {
                showEmptyState();
            }
        }
    }
}
