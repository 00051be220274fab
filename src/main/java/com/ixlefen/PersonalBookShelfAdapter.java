/*
 * RecyclerView adapter that shows bookshelf books as cover-and-title items, capped at four by
 * setBooks. Binding an item sets its cover and title, reports an exposure for the book, and wires
 * a click. The click records the visit and opens the book detail screen with the bookshelf source
 * attached. The click reads sourceName at click time, so setSourceName should run before the user
 * taps.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.community.widget.NewCoverViewWithFlag;
import com.sollalix.zhuishushenqi.model.community.PersonalHeaderModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalBookShelfAdapter extends RecyclerView.Adapter<PersonalBookShelfAdapter.BookShelfViewHolder> {

    /**
     * Replaced rather than copied by the constructor and by setBooks. The constructor keeps a list
     * of any size; only setBooks caps it.
     */
    public List<PersonalHeaderModel.BookShelf.Books> books = new ArrayList<>();
    public Context context;
    /**
     * Null until setSourceName is called; read when an item is clicked.
     */
    public String sourceName;

    public PersonalBookShelfAdapter(Context context, List<PersonalHeaderModel.BookShelf.Books> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public PersonalBookShelfAdapter.BookShelfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_book_shelf, parent, false);
        return new BookShelfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonalBookShelfAdapter.BookShelfViewHolder holder, final int position) {
        holder.coverView.setImageUrl(books.get(position).getFullCover());
        holder.nameView.setText(books.get(position).title);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExposureTracker.addGotoBookInfoData(books.get(position)._id, "社区个人中心-书架", position + 1, null, null);
                Intent intent = NewBookInfoActivity.createIntent(context, books.get(position)._id);
                context.startActivity(PostSourceHelper.attachBookshelfSource(intent, position, sourceName));
            }
        });

        // 上报曝光
        PersonalHeaderModel.BookShelf.Books book = books.get(position);
        ExposureTracker.reportBookExposure(
            holder.itemView.getContext(),
            book._id,
            book.title,
            book.isAllowMonthly(),
            book.isAllowFree(),
            !book.isSerial(),
            "社区个人中心-书架",
            position + 1,
            null
        );
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor counts as empty.
        return books == null ? 0 : books.size();
    }

    public void setBooks(List<PersonalHeaderModel.BookShelf.Books> books) {
        if (books == null) {
            return;
        }
        // Keeps at most four books. A six-book list becomes a subList view of its first four
        // entries, which still reflects the caller's list. A null argument leaves the current list
        // unchanged and skips the refresh.
        this.books = books.size() > 4 ? books.subList(0, 4) : books;
        notifyDataSetChanged();
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public static class BookShelfViewHolder extends RecyclerView.ViewHolder {

        public NewCoverViewWithFlag coverView;
        public TextView nameView;
        public LinearLayout container;

        public BookShelfViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.book_img);
            nameView = view.findViewById(R.id.book_name);
            container = view.findViewById(R.id.root_ll);
        }
    }
}
