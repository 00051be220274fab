/*
 * Lists recommended books as RecyclerView rows, and entries with no id become fixed-width blank
 * spacers. Binding a real book queues a history record on an executor and fills cover, title,
 * author, intro and read ratio. It also sets the add or remove shelf button, builds an analytics
 * exposure bean and reports the exposure. Clicking a row stores that bean under the book id and
 * opens the book info screen. The shelf button reports add (2) or remove (3) to the
 * OnBookButtonListener, which gets the shelf change. setBooks does not notify, so callers refresh
 * the adapter themselves.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.List;

public class EndPageBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which gives a count of 0; entries whose id is null become spacers.
     */
    public List<BookSummary> books;
    public Context context;
    public int itemLayoutRes;
    public LayoutInflater inflater;
    /**
     * Quote icon span built once in the constructor and reused for every row's intro.
     */
    public ImageSpan startIconSpan;
    /**
     * Optional; with none set, an add click still changes the button's look but nothing is
     * reported.
     */
    public OnBookButtonListener actionListener;

    public EndPageBookAdapter(Context context, int layoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = layoutRes;
        this.startIconSpan = new ImageSpan(this.context, R.drawable.ic_reader_end_page_book_comment_start, ImageSpan.ALIGN_BASELINE);
    }

    /**
     * Only swaps the reference; no notify call is made here.
     */
    public void setBooks(List<BookSummary> books) {
        this.books = books;
    }

    public void setActionListener(OnBookButtonListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.books == null ? 0 : this.books.size();
    }

    /**
     * Screen width minus 200 dp, halved. If dpToPx gives 600 px for 200 dp, a 1080 px screen gives
     * (1080 - 600) / 2 = 240 px.
     */
    public final int computeItemWidth() {
        int itemWidth = (ScreenUtils.getScreenWidth() - AccountManager.dpToPx(GlobalConfig.getInstance().getContext(), 200.0f)) / 2;
        return itemWidth;
    }

    @Override
    public int getItemViewType(int position) {
        // entries without an id are shown as narrow spacers
        if(books.get(position).getId() == null) {
            // books is non-null here because getItemCount returns 0 when it is null. Type 2 gets a
            // 34 dp blank view and type 1 the book layout.
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Spacer rows have nothing to bind.
        if(holder instanceof EmptyViewHolder) {
            return;
        }
        if(this.books == null || this.books.size() == 0) {
            return;
        }
        final BookSummary summary = this.books.get(position);
        if(summary == null) {
            return;
        }
        // Only books with an id are recorded, on PageTracker's executor rather than inline. Each
        // bind, including rebinds while scrolling, records again with the current time.
        if(summary.getId() != null) {
            PageTracker.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    BookHistoryRecorder.record(summary.getId(), 10, System.currentTimeMillis());
                }
            });
        }
        // Only type 1 creates a BookViewHolder, and entries with an id get type 1.
        BookViewHolder holder2 = (BookViewHolder) holder;
        bindBookInfo(holder2, summary, position);
        // Inside MoreRelatedBookActivity the reported position is 1-based with a true flag;
        // elsewhere it is the raw 0-based position with null. So the first row reports 1 there and
        // 0 elsewhere.
        boolean fromMoreRelated = false;
        if(context instanceof MoreRelatedBookActivity) {
            fromMoreRelated = true;
        }
        final SensorsBookExposureBean exposureBean = new SensorsBookExposureBean()
                .fillNormalBean("场景推书", "页尾页推书", null, null, fromMoreRelated ? position + 1: position, fromMoreRelated ? true: null)
                .fillBookInfoSourceBean("书籍曝光");

        // The exposure carries id, title, the monthly and free flags, and the negation of
        // isSerial.
        BookInfoDecorator bookInfoDecorator = new BookInfoDecorator(exposureBean)
                .fillBookData(summary.getId(), summary.getTitle(), summary.isAllowMonthly(), summary.isAllowFree(), !summary.isSerial());

        holder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The exposure bean is kept in memory under the book id before the info screen
                // opens. BookNavigator gets the intent with the row position and layout before it
                // is started.
                SensorsBookInfoHelper.saveToMemory(summary.getId(), exposureBean);
                Intent intent = NewBookInfoActivity.createIntent(context, summary.getId());
                BookNavigator.navigate(context, intent, position, itemLayoutRes);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reported on every bind, keyed by the host context's hash code.
        ExposureTracker.getInstance().reportBookExposure(context.hashCode(), bookInfoDecorator);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1) {
            // Inflated with a null parent, so the layout's root layout params are not applied from
            // a parent.
            View view = inflater.inflate(itemLayoutRes, null);
            return new BookViewHolder(view);
        } else if(viewType == 2) {
            View view = new View(context);
            int empty2Width = AccountManager.dpToPx(GlobalConfig.getInstance().getContext(), 34.0f);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(empty2Width, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new EmptyViewHolder(view);
        } else {
            // Any other view type gets a blank view as wide as computeItemWidth.
            View view = new View(context);
            int emptyWidth = computeItemWidth();
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(emptyWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new EmptyViewHolder(view);
        }
    }

    public final void bindBookInfo(BookViewHolder holder, final BookSummary summary, final int position) {
        DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 2.0f);
        holder.cover.setImageUrl(summary);
        holder.titleView.setText(summary.getTitle());
        holder.authorView.setText(summary.getAuthor());
        // A null intro clears the text, so a recycled row does not keep the previous book's intro.
        if(summary.getShortIntro() != null) {
            // the leading "0" is covered by the quote icon span
            SpannableString spannableString = new SpannableString("0 " + summary.getShortIntro());
            spannableString.setSpan(startIconSpan, 0, 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            holder.commentView.setText(spannableString);
        } else {
            holder.commentView.setText("");
        }
        // The other-read ratio is passed as a string into the read-ratio format resource.
        holder.readRatioView.setText(context.getString(R.string.reader_end_page_book_read_radio, String.valueOf(summary.getOtherReadRatio())));
        bindAddRemoveButton(holder, summary, position);
    }

    public final void bindAddRemoveButton(final BookViewHolder holder, final BookSummary summary, final int position) {
        // A non-null record for the book id counts as being on the shelf.
        boolean onShelf = BookReadRecordHelper.getInstance().getOnShelf(summary.getId()) != null;
        if(onShelf) {
            holder.actionButton.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_disable);
            holder.actionButton.setText(context.getString(R.string.book_info_remove_book));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(actionListener != null) {
                        // Action 3 reports a removal; the button's look is not changed here.
                        actionListener.onBookButtonClick(holder.actionButton, position, 3, summary);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.actionButton.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_enable);
            holder.actionButton.setText(context.getString(R.string.book_info_add_book));
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The button takes the remove look at once, before the listener hears action 2
                    // for the add.
                    holder.actionButton.setText(context.getString(R.string.book_info_remove_book));
                    holder.actionButton.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_disable);
                    if(actionListener != null) {
                        actionListener.onBookButtonClick(holder.actionButton, position, 2, summary);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Each holder looks up its views once and reuses them across binds.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public CoverView cover;
        public TextView titleView;
        public TextView authorView;
        public TextView commentView;
        public TextView actionButton;
        public TextView readRatioView;
        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.iv_book_cover);
            this.titleView = itemView.findViewById(R.id.tv_book_title);
            this.authorView = itemView.findViewById(R.id.tv_book_author);
            this.commentView = itemView.findViewById(R.id.tv_book_comment);
            this.actionButton = itemView.findViewById(R.id.tv_book_button);
            this.readRatioView = itemView.findViewById(R.id.tv_book_read_radio);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    public interface OnBookButtonListener {
        /**
         * action is 2 for add and 3 for remove, as sent by bindAddRemoveButton; view is the button
         * that was tapped.
         */
        void onBookButtonClick(View view, int position, int action, BookSummary summary);
    }
}
