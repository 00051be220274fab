/*
 * Lists the books on a user's community bookshelf, one card per book with cover, title, short
 * intro, author and up to two category tags. setBooks replaces the list and refreshes it, and
 * onBindViewHolder fills each card and reports its exposure. A click on the card opens the book
 * detail screen with the bookshelf position and sourcePage attached. sourcePage is shared by all
 * rows and holds whatever setSourcePage last set, or null if it was never called.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.NewCoverViewWithFlag;
import com.sollalix.zhuishushenqi.model.community.BookShelfModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityBookShelfAdapter extends RecyclerView.Adapter<CommunityBookShelfAdapter.BookShelfViewHolder> {

    public List<BookShelfModel.Books> books = new ArrayList<>();
    public Context context;
    public String sourcePage;

    public CommunityBookShelfAdapter(Context context, List<BookShelfModel.Books> books) {
        this.context = context;
        // Unlike setBooks, the constructor accepts null, which replaces the empty default list;
        // getItemCount then returns 0.
        this.books = books;
    }

    public void setBooks(List<BookShelfModel.Books> books) {
        // A null list is ignored, so the current books are kept and no refresh happens.
        if (books == null)
            return;
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public CommunityBookShelfAdapter.BookShelfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommunityBookShelfAdapter.BookShelfViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community_book_shelf_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(CommunityBookShelfAdapter.BookShelfViewHolder holder, final int position) {

        holder.coverView.setImageUrl(books.get(position).getFullCover());
        holder.titleView.setText(books.get(position).title);
        holder.contentView.setText(books.get(position).shortIntro);
        holder.authorView.setText(books.get(position).author);

        // majorCate goes in sort2View and minorCate in sort1View, and each tag is hidden when its
        // text is empty.
        if (TextUtils.isEmpty(books.get(position).majorCate)){
            holder.sort2View.setVisibility(View.GONE);
        }else {
            holder.sort2View.setVisibility(View.VISIBLE);
            holder.sort2View.setText(books.get(position).majorCate);
        }

        if (TextUtils.isEmpty(books.get(position).minorCate)){
            holder.sort1View.setVisibility(View.GONE);
            // With no minor category, sort2View is pinned to the parent's right edge to take the
            // hidden tag's place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.sort2View.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.sort2View.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.sort2View.getLayoutParams();
            // The rule is removed explicitly because holders are recycled and may still carry it
            // from an earlier row that had no minor category.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.sort2View.setLayoutParams(layoutParams);
            holder.sort1View.setVisibility(View.VISIBLE);
            holder.sort1View.setText(books.get(position).minorCate);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position captured at bind time is reported one-based, so the third row sends
                // 3. The book itself is read from the current list when the click happens.
                ExposureTracker.addGotoBookInfoData(books.get(position)._id, "社区个人中心-书架",position+1, null, true );
                Intent intent = NewBookInfoActivity.createIntent(context, books.get(position)._id);
                context.startActivity(PostSourceHelper.attachBookshelfSource( intent, position, sourcePage ));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        {
            BookShelfModel.Books item = books.get(position);
            // Exposure is reported on every bind, with the negation of isSerial() and the same
            // one-based position.
            ExposureTracker.reportBookExposure(context, item._id, item.title, item.isAllowMonthly(), item.isAllowFree(), !item.isSerial(), "社区个人中心-书架", position + 1, true);
        }
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public static class BookShelfViewHolder extends RecyclerView.ViewHolder{

        public NewCoverViewWithFlag coverView;
        public TextView titleView;
        public TextView contentView;
        public TextView authorView;
        public TextView sort1View;
        public TextView sort2View;
        public CardView cardView;
        public RelativeLayout rootLayout;

        public BookShelfViewHolder(View itemView)
        {
            super(itemView);
            coverView = (NewCoverViewWithFlag) itemView.findViewById(R.id.book_img);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            titleView = (TextView) itemView.findViewById(R.id.tx_title);
            contentView = (TextView) itemView.findViewById(R.id.tx_content);
            authorView = itemView.findViewById(R.id.tx_author);
            sort1View = itemView.findViewById(R.id.tx_sort1);
            sort2View = itemView.findViewById(R.id.tx_sort2);
            rootLayout = itemView.findViewById(R.id.root_rl);
        }
    }

}
