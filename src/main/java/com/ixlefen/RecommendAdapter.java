/*
 * Shows recommended books in a RecyclerView and lets the user pick some of them, with every book
 * selected at the start. Each row shows title, intro, author, popularity, category, cover, a
 * one-decimal score and a star bar. Tapping a row flips its flag, adds the book to or removes it
 * from selectedBooks, records the new state by position in selectionStates so rebound rows show it
 * again, and passes the list to the listener. getSelectedBooks returns that live list, not a copy.
 */
package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.NewUserRecommendBookModel;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.BookViewHolder> {
    public ArrayList<NewUserRecommendBookModel.RecommendBook> books;
    /**
     * Starts as a copy of all books; books picked again are appended, so the order can differ from
     * the display order.
     */
    public ArrayList<NewUserRecommendBookModel.RecommendBook> selectedBooks;
    /**
     * Keyed by adapter position and read on each bind to restore the flag, since holders are
     * reused across positions.
     */
    public HashMap<Integer, Boolean> selectionStates;
    /**
     * Holds the state set by the most recent tap.
     */
    public boolean allSelected;
    public SelectionListener listener;
    
    public interface SelectionListener {
        void onSelectionChanged(ArrayList<NewUserRecommendBookModel.RecommendBook> selectedBooks);
    }

    public RecommendAdapter(ArrayList<NewUserRecommendBookModel.RecommendBook> books) {
        selectionStates = new HashMap<>();
        allSelected = false;
        this.books = books;
        selectedBooks = new ArrayList<>();
        // A null or empty list leaves selectedBooks empty.
        if (books != null && books.size() > 0) {
            selectedBooks.addAll(books);
        }
        initSelectionStates();
    }

    /**
     * Marks every position selected so that the flags agree with selectedBooks being the full
     * list.
     */
    public final void initSelectionStates() {
        for (int i = 0; i < books.size(); i++) {
            selectionStates.put(i, true);
        }
    }

    public ArrayList<NewUserRecommendBookModel.RecommendBook> getSelectedBooks() {
        return selectedBooks;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.user_preference_book_item_layout, parent, false);
        return new BookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        try {
            NewUserRecommendBookModel.RecommendBook book = books.get(position);
            
            if (book != null) {
                holder.nameView.setText(book.getTitle());
                holder.introView.setText(book.getShortIntro());
                holder.authorView.setText(book.getAuthor());
                
                String popularityText = ContentTypeUtils.formatWan(book.getLatelyFollower()) + "\u4eba\u6c14";
                holder.followerView.setText(popularityText);
                holder.categoryView.setText(book.getMajorCate());
                
                // Built by joining the image base, the book's cover path and a trailing "2".
                String coverUrl = ApiService.staticsImageBase + book.getCover() + "2";
                holder.coverView.setImageUrl(coverUrl, R.drawable.cover_default);
                
                NewUserRecommendBookModel.RatingBean ratingBean = book.getRating();
                // A book without a rating shows 0.0 and empty stars.
                float starMark = 0.0f;
                if (ratingBean != null) {
                    starMark = ratingBean.getScore();
                }
                
                // Formats to one decimal place, so a score of 8 shows "8.0".
                String scoreText = new DecimalFormat("##0.0").format(starMark);
                holder.scoreView.setText(scoreText);
                holder.starBar.setIntegerMark(false);
                // The star bar gets half the score, so a score of 8.0 shows 4 stars.
                holder.starBar.setStarMark(starMark / 2.0f);
                
                // The listener captures the position passed to this bind call and uses it to look
                // up the book and update selectionStates.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The new state is the opposite of the flag currently shown, so each tap
                        // toggles.
                        allSelected = !holder.selectFlag.isSelected();
                        if (allSelected) {
                            holder.selectFlag.setSelected(true);
                            selectedBooks.add(books.get(position));
                        } else {
                            holder.selectFlag.setSelected(false);
                            // remove drops the first entry equal to this book.
                            selectedBooks.remove(books.get(position));
                        }
                        
                        selectionStates.put(position, allSelected);
                        if (listener != null) {
                            listener.onSelectionChanged(selectedBooks);
                        }
                        // Reports the click to the analytics SDK after the selection has been
                        // updated.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                
                // Positions missing from the map default to selected, in line with the initial
                // state.
                if (selectionStates.get(position) == null) {
                    selectionStates.put(position, true);
                }
                holder.selectFlag.setSelected(selectionStates.get(position).booleanValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    public void setListener(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }
    
    /**
     * Looks up the row's views once per inflated item; the star bar is made non-clickable so it
     * only displays the score.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public TextView authorView;
        public TextView categoryView;
        public TextView nameView;
        public TextView introView;
        public CoverView coverView;
        public TextView followerView;
        public FrameLayout container;
        public TextView scoreView;
        public StarBar starBar;
        public TextView selectFlag;

        public BookViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.book_name);
            introView = itemView.findViewById(R.id.book_short_intro);
            authorView = itemView.findViewById(R.id.author_name);
            followerView = itemView.findViewById(R.id.lateFollower);
            categoryView = itemView.findViewById(R.id.majorcate);
            coverView = itemView.findViewById(R.id.book_cover);
            selectFlag = itemView.findViewById(R.id.flag_select);
            container = itemView.findViewById(R.id.fm_container);
            starBar = itemView.findViewById(R.id.book_star);
            starBar.setClickable(false);
            scoreView = itemView.findViewById(R.id.book_score);
        }
    }
}
