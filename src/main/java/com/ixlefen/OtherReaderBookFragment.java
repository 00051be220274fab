package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * The books that readers of this book also read, on the book page: each row shows cover and
 * title and opens that book's page.
 */
public class OtherReaderBookFragment extends Fragment {
    public LinearLayout bookContainer;

    public static OtherReaderBookFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString("book_id", bookId);
        OtherReaderBookFragment fragment = new OtherReaderBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_books, container, false);
        bookContainer = view.findViewById(R.id.books);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String bookId = getArguments() == null ? null : getArguments().getString("book_id");
        BookInfoConfigManager.getRelatedBooks(bookId, "bookinfo", new ResponseCallback<RelateBookRoot>() {
            @Override
            public void onSuccess(RelateBookRoot result) {
                if (result != null && result.isOk() && result.getBooks() != null) {
                    showBooks(result.getBooks());
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    public void showBooks(List<BookSummary> books) {
        if (getActivity() == null || bookContainer == null) {
            return;
        }
        bookContainer.removeAllViews();
        for (final BookSummary book : books) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.newbook_author_book_item, bookContainer, false);
            ((CoverView) item.findViewById(R.id.book)).setImageUrl(book, book.getFullCover());
            ((TextView) item.findViewById(R.id.title)).setText(book.getTitle());
            item.setOnClickListener(v -> startActivity(NewBookInfoActivity.createIntent(getActivity(), book.getId())));
            bookContainer.addView(item);
        }
    }
}
