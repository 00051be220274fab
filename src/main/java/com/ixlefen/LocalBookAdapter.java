/*
 * Shows local book files in a RecyclerView, backed by a sorted list of file wrappers, with an
 * optional footer row after the last book. Rows whose isSelected is true show a state label, hide
 * the checkbox, and are left out of the counts and of getSelectedBooks; checked is the flag the
 * user toggles. Taps on title, size or date open the book through openLocalBook. Taps on the
 * checkbox flip checked and tell the ActionListener.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.zhuishushenqi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalBookAdapter extends RecyclerView.Adapter<LocalBookAdapter.FooterViewHolder> {
    /**
     * May stay null; every call site checks it before use.
     */
    public ActionListener listener = null;
    /**
     * The sort callback, kept so a replacement list can be built with it.
     */
    public LocalBookSortCallback owner;
    /**
     * Reused by getSelectedBooks, which clears and refills it on each call, so an earlier result
     * changes too.
     */
    public List<BookFile> selectedBooks = new ArrayList<>();
    /**
     * Target state of the last bulk toggle.
     */
    public boolean selectAll;
    public boolean showFooter = false;
    public LocalBookSortedList<TxtFileWrapper> wrappers;

    public interface ActionListener {
        void onItemSelected(TxtFileWrapper txtFileWrapper, int i);

        void onSelectionChanged();
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setShowFooter(boolean show) {
        // Notifies only when the value changes, since the footer adds or removes a row.
        if (this.showFooter != show) {
            this.showFooter = show;
            notifyDataSetChanged();
        }
    }

    public void clearAll() {
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        // Does nothing on a null or already empty list. Otherwise it also hides the footer, so the
        // item count drops to zero.
        if (sortedList != null && sortedList.size() > 0) {
            this.wrappers.clear();
            this.showFooter = false;
            notifyDataSetChanged();
        }
    }

    public LocalBookAdapter(LocalBookSortCallback callback) {
        this.owner = callback;
        this.wrappers = new LocalBookSortedList<>(callback);
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the view.
     */
    public void setWrappers(LocalBookSortedList<TxtFileWrapper> wrappers2) {
        if (this.wrappers == null) {
            this.wrappers = new LocalBookSortedList<>(this.owner);
        }
        this.wrappers = wrappers2;
    }

    public void setListener(ActionListener listener2) {
        this.listener = listener2;
    }

    public void deselectAll() {
        this.selectAll = false;
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        if (sortedList != null) {
            int N = sortedList.size();
            for (int i = 0; i < N; i++) {
                // Both branches yield false here, because selectAll was just cleared, so every row
                // ends unchecked. No change is notified.
                this.wrappers.get(i).setChecked(this.wrappers.get(i).isSelected() ? false : this.selectAll);
            }
        }
    }

    public boolean toggleSelectAll() {
        this.selectAll = !this.selectAll;
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        if (sortedList != null) {
            int N = sortedList.size();
            for (int i = 0; i < N; i++) {
                // Checkable rows take the new selectAll value; rows with isSelected are forced
                // unchecked.
                this.wrappers.get(i).setChecked(this.wrappers.get(i).isSelected() ? false : this.selectAll);
            }
        }
        notifyDataSetChanged();
        // True only when this toggle turned selection on and every checkable row is checked. With
        // no checkable rows both counts are 0, so turning selection on returns true.
        if (this.selectAll && isAllSelected()) {
            return true;
        }
        return false;
    }

    public boolean isAllSelected() {
        // Compares checked checkable rows with all checkable rows. For example, 5 rows, 2 with
        // isSelected and the other 3 checked, give 3 == 3.
        return countSelected() == countUnselected();
    }

    public int countUnselected() {
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        if (sortedList == null || sortedList.size() <= 0) {
            return 0;
        }
        int N = this.wrappers.size();
        int countUnselected = 0;
        for (int i = 0; i < N; i++) {
            // Counts every row whose isSelected is false, whether it is checked or not.
            countUnselected += !this.wrappers.get(i).isSelected() ? 1 : 0;
        }
        return countUnselected;
    }

    public List<BookFile> getSelectedBooks() {
        this.selectedBooks.clear();
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        if (sortedList != null) {
            int N = sortedList.size();
            for (int i = 0; i < N; i++) {
                // Uses the same filter as countSelected, so for an unchanged list the size matches
                // that count.
                if (!this.wrappers.get(i).isSelected() && this.wrappers.get(i).isChecked()) {
                    this.selectedBooks.add(this.wrappers.get(i).getBookFile());
                }
            }
        }
        return this.selectedBooks;
    }

    public int countSelected() {
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        if (sortedList == null) {
            return 0;
        }
        int N = sortedList.size();
        int countSelected = 0;
        for (int i = 0; i < N; i++) {
            countSelected += !this.wrappers.get(i).isSelected() && this.wrappers.get(i).isChecked() ? 1 : 0;
        }
        return countSelected;
    }

    public TxtFileWrapper getWrapper(int position) {
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        // Negative or out-of-range positions, including the footer's, return null.
        if (sortedList == null || position < 0 || position >= sortedList.size()) {
            return null;
        }
        return this.wrappers.get(position);
    }

    public int getWrapperCount() {
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        if (sortedList == null) {
            return 0;
        }
        return sortedList.size();
    }

    @Override
    public void onBindViewHolder(FooterViewHolder holder, int position) {
        // Footer holders are left as inflated; only book rows are bound.
        if (holder instanceof BookViewHolder) {
            bindBook((BookViewHolder) holder, position);
        }
    }

    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Integer.MAX_VALUE is the footer type from getItemViewType; every other type gets a book
        // row.
        if (Integer.MAX_VALUE == viewType) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_local_recyclerview_footer, parent, false));
        }
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_book, parent, false));
    }

    @Override
    public int getItemCount() {
        int wrapperCount;
        SortedList<TxtFileWrapper> sortedList = this.wrappers;
        if (sortedList == null) {
            wrapperCount = 0;
        } else {
            wrapperCount = sortedList.size();
        }
        return wrapperCount + (this.showFooter ? 1 : 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The footer sits just past the last book. With 3 books, positions 0 to 2 are type 1 and
        // position 3 is the footer.
        if (position == getWrapperCount() && this.showFooter) {
            return Integer.MAX_VALUE;
        }
        return 1;
    }

    public final void bindBook(BookViewHolder holder, int position) {
        final TxtFileWrapper wrapper = getWrapper(position);
        if (holder != null && wrapper != null) {
            holder.titleText.setText(wrapper.getBookFile().name);
            holder.sizeText.setText(wrapper.getBookFile().size);
            // 0 and 8 are View.VISIBLE and View.GONE, so for isSelected rows the state label shows
            // and the checkbox hides.
            holder.stateText.setVisibility(wrapper.isSelected() ? 0 : 8);
            ImageView imageView = holder.checkBox;
            if (wrapper.isSelected()) {
                imageView.setVisibility(8);
            } else {
                imageView.setVisibility(0);
                imageView.setImageResource(wrapper.isChecked() ? R.drawable.icon_local_check : R.drawable.icon_local_uncheck);
            }
            holder.dateText.setText(DateFormatUtils.formatTime(wrapper.getLastModified(), "yy-MM-dd"));
            // Listeners are set on every bind and read holder.getAdapterPosition() at click time.
            // A row moved by the sorted list therefore reports its current position.
            holder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    LocalBookAdapter.this.openLocalBook(v.getContext(), wrapper, holder.getAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.sizeText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    LocalBookAdapter.this.openLocalBook(v.getContext(), wrapper, holder.getAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    LocalBookAdapter.this.openLocalBook(v.getContext(), wrapper, holder.getAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only this row is redrawn, and then the listener can recount the selection.
                    wrapper.setChecked(!wrapper.isChecked());
                    LocalBookAdapter.this.notifyItemChanged(holder.getAdapterPosition());
                    if (LocalBookAdapter.this.listener != null) {
                        LocalBookAdapter.this.listener.onSelectionChanged();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Extends FooterViewHolder so that both row kinds fit the adapter's holder type.
     */
    public static class BookViewHolder extends FooterViewHolder {
        public ImageView checkBox;
        public TextView dateText;
        public TextView sizeText;
        public TextView stateText;
        public TextView titleText;
        public TextView typeText;

        public BookViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (ImageView) itemView.findViewById(R.id.iv_local_checkbox);
            this.typeText = (TextView) itemView.findViewById(R.id.tv_book_type);
            this.stateText = (TextView) itemView.findViewById(R.id.tv_local_book_state);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_local_book_title);
            this.sizeText = (TextView) itemView.findViewById(R.id.tv_local_size);
            this.dateText = (TextView) itemView.findViewById(R.id.tv_local_date);
        }
    }

    public final void openLocalBook(Context context, TxtFileWrapper wrapper, int position) {
        // The listener hears of the tap before any check, even when wrapper is null or the file is
        // missing.
        if (this.listener != null) {
            this.listener.onItemSelected(wrapper, position);
        }
        if (wrapper != null) {
            // A non-Activity context is accepted as is. An Activity that is no longer alive gets
            // neither a reader nor any cleanup.
            if (!(context instanceof Activity) || ReaderLauncher.isActivityAlive((Activity) context)) {
                BookFile bookFile = wrapper.getBookFile();
                if (new File(bookFile.getFilePath()).exists()) {
                    // When the file exists, the reader is started with its path, name and the
                    // local TXT flag, unless LaunchGuard blocks launches or context is null.
                    ReaderIntentBookInfo info = new ReaderIntentBookInfo();
                    info.filePath = bookFile.getPathAndName();
                    info.txtLocalFlag = "TXT_LOCAL_FLAG";
                    info.fileName = bookFile.getName();
                    if (!LaunchGuard.isLaunchBlocked() && context != null) {
                        context.startActivity(IntentFactory.createIntent(context, ReaderNewActivity.class, info));
                        return;
                    }
                    return;
                }
                // A missing file shows a toast saying the book does not exist, deletes its stored
                // record and posts a BookSyncEvent on the bus.
                ToastUtil.show(context, "书籍不存在");
                TxtFileObject.delete(bookFile);
                BusProvider.getInstance().post(new BookSyncEvent());
            }
        }
    }
}
