/*
 * RecyclerView adapter for the children of a local folder item. Subfolders appear with an entry
 * count; text files appear with a check box, a TXT tag and two detail labels. Rows come from
 * dataSource's children. items is a separate list of checked files: the check box adds to and
 * removes from it, and getBookFiles turns it into BookFile objects. Folder taps and check toggles
 * go to the OnItemClickListener. Tapping a file's text calls openBook, which either starts the
 * reader or deletes the record of a missing file and posts a sync event.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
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

public class LocalFolderBookAdapter<T extends LocalBookItem> extends RecyclerView.Adapter<LocalFolderBookAdapter.BookViewHolder> {
    /**
     * Receives every folder tap and every file check toggle. Click handlers call it with no null
     * check, so the constructor's non-null contract matters.
     */
    public OnItemClickListener listener;
    /**
     * Folder whose children supply the rows; while it is null the list shows no rows.
     */
    public T dataSource;
    /**
     * Checked files, independent of dataSource, so setting a new folder does not clear them.
     */
    public List<LocalBookItem> items = new ArrayList();

    public LocalFolderBookAdapter(@NonNull OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * Builds one BookFile per checked item from its path, in the order the items were checked.
     * Returns null, not an empty list, when nothing is checked.
     */
    public List<BookFile> getBookFiles() {
        List<LocalBookItem> list = this.items;
        if (list == null || list.size() == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(new BookFile(new File(this.items.get(i).getFilePath())));
        }
        return arrayList;
    }

    /**
     * These static accessors let the anonymous listeners in onBindViewHolder reach the listener,
     * the checked list and openBook of the adapter passed in.
     */
    public static OnItemClickListener getListener(LocalFolderBookAdapter adapter) {
        return adapter.listener;
    }

    public static List getItems(LocalFolderBookAdapter adapter) {
        return adapter.items;
    }

    public static void launchBook(LocalFolderBookAdapter adapter, Context context, LocalBookItem localBookItem) {
        adapter.openBook(context, localBookItem);
    }

    /**
     * Receives the tapped folder item, or a file item just after its check state flipped.
     */
    public interface OnItemClickListener {
        void onItemClick(LocalBookItem localBookItem);
    }

    /**
     * Holds the six views of item_local_folder. The ImageView kept as checkBox shows either a
     * folder icon or a check mark, depending on the row.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkBox;
        public TextView dateText;
        public TextView sizeText;
        public TextView stateText;
        public TextView titleText;
        public TextView typeText;

        public BookViewHolder(@NonNull View view) {
            super(view);
            this.checkBox = (ImageView) view.findViewById(R.id.iv_local_checkbox);
            this.typeText = (TextView) view.findViewById(R.id.tv_book_type);
            this.stateText = (TextView) view.findViewById(R.id.tv_local_book_state);
            this.titleText = (TextView) view.findViewById(R.id.tv_local_book_title);
            this.sizeText = (TextView) view.findViewById(R.id.tv_local_size);
            this.dateText = (TextView) view.findViewById(R.id.tv_local_date);
        }
    }

    public void setDataSource(T t) {
        this.dataSource = t;
    }

    public T getDataSource() {
        return this.dataSource;
    }

    @Override
    public int getItemCount() {
        T t = this.dataSource;
        // Counts rows from dataSource's children, not from items. The count is 0 with no folder or
        // when CollectionUtils.isEmpty reports the children empty.
        return (t == null || CollectionUtils.isEmpty(t.getChildren())) ? 0 : this.dataSource.getChildren().size();
    }

    /**
     * Number of checked files, not the number of rows.
     */
    public int getListSize() {
        return this.items.size();
    }

    @Override
    @NonNull
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new BookViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_local_folder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder bookViewHolder, int i) {
        int i2;
        // A missing folder or an out-of-range position yields null, and the recycled row keeps
        // whatever it last showed.
        final LocalBookItem itemAt = getItemAt(i);
        if (itemAt == null) {
            return;
        }
        bookViewHolder.titleText.setText(itemAt.getFileName());
        // Folder branch: a folder icon takes the check box's place, date, size and state are
        // hidden, and the type label shows the entry count.
        if (itemAt.isDirectory()) {
            bookViewHolder.checkBox.setVisibility(0);
            bookViewHolder.checkBox.setImageResource(R.drawable.icon_folder);
            bookViewHolder.dateText.setVisibility(8);
            bookViewHolder.sizeText.setVisibility(8);
            // File.list() gives null when the path is not a readable directory, and the isEmpty
            // check turns that into 0. For example, a folder holding 3 files and 1 subfolder shows
            // 4.
            String[] list = new File(itemAt.getFilePath()).list();
            TextView textView = bookViewHolder.typeText;
            if (CollectionUtils.isEmpty(list)) {
                i2 = 0;
            } else {
                i2 = list.length;
            }
            textView.setText(i2 + "");
            bookViewHolder.stateText.setVisibility(8);
            bookViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LocalFolderBookAdapter.getListener(LocalFolderBookAdapter.this).onItemClick(itemAt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Clears the TXT border a recycled file row may have left on the type label.
            bookViewHolder.typeText.setBackgroundResource(0);
            // The whole row and each text view all call the listener, so a tap anywhere on a
            // folder row has the same effect.
            bookViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LocalFolderBookAdapter.getListener(LocalFolderBookAdapter.this).onItemClick(itemAt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            bookViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LocalFolderBookAdapter.getListener(LocalFolderBookAdapter.this).onItemClick(itemAt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            bookViewHolder.dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LocalFolderBookAdapter.getListener(LocalFolderBookAdapter.this).onItemClick(itemAt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            bookViewHolder.sizeText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LocalFolderBookAdapter.getListener(LocalFolderBookAdapter.this).onItemClick(itemAt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            bookViewHolder.typeText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    LocalFolderBookAdapter.getListener(LocalFolderBookAdapter.this).onItemClick(itemAt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Returning here keeps folder rows out of the file-row binding below.
            return;
        }
        // Flagged files show the state text and hide the check box, and get no toggle listener
        // here.
        if (itemAt.isFlagged()) {
            bookViewHolder.stateText.setVisibility(0);
            bookViewHolder.checkBox.setVisibility(8);
        } else {
            bookViewHolder.stateText.setVisibility(8);
            bookViewHolder.checkBox.setVisibility(0);
            boolean isOpen = itemAt.isOpen();
            // The icon mirrors isOpen, which this adapter uses as the checked flag.
            int i3 = R.drawable.icon_local_uncheck;
            if (isOpen) {
                i3 = R.drawable.icon_local_check;
            }
            bookViewHolder.checkBox.setImageResource(i3);
            bookViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Flips the flag, then syncs items. A check adds the item only if it is
                    // absent; an uncheck removes it only if present. This keeps each checked file
                    // in the list once.
                    itemAt.setOpen(!itemAt.isOpen());
                    if (itemAt.isOpen()) {
                        if (!LocalFolderBookAdapter.getItems(LocalFolderBookAdapter.this).contains(itemAt)) {
                            LocalFolderBookAdapter.getItems(LocalFolderBookAdapter.this).add(itemAt);
                        }
                    } else if (LocalFolderBookAdapter.getItems(LocalFolderBookAdapter.this).contains(itemAt)) {
                        LocalFolderBookAdapter.getItems(LocalFolderBookAdapter.this).remove(itemAt);
                    }
                    // Rebinds the row so the icon shows the new state before the listener is told.
                    LocalFolderBookAdapter.this.notifyItemChanged(i);
                    LocalFolderBookAdapter.getListener(LocalFolderBookAdapter.this).onItemClick(itemAt);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // File branch: a fixed TXT tag with its border, and visible date and size labels.
        bookViewHolder.typeText.setText("TXT");
        bookViewHolder.typeText.setBackgroundResource(R.drawable.bg_local_txt_bolder);
        bookViewHolder.dateText.setVisibility(0);
        bookViewHolder.dateText.setText(DateFormatUtils.formatTime(itemAt.getFileSize(), ""));
        bookViewHolder.sizeText.setVisibility(0);
        bookViewHolder.sizeText.setText(itemAt.getFileSuffix());
        // Removes a whole-row listener a recycled folder row may have set, so only the text views
        // open the book.
        bookViewHolder.itemView.setOnClickListener(null);
        // Each text view opens the book through launchBook; only the check box toggles selection.
        bookViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                LocalFolderBookAdapter.launchBook(LocalFolderBookAdapter.this, view.getContext(), itemAt);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        bookViewHolder.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                LocalFolderBookAdapter.launchBook(LocalFolderBookAdapter.this, view.getContext(), itemAt);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        bookViewHolder.sizeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                LocalFolderBookAdapter.launchBook(LocalFolderBookAdapter.this, view.getContext(), itemAt);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        bookViewHolder.typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                LocalFolderBookAdapter.launchBook(LocalFolderBookAdapter.this, view.getContext(), itemAt);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Bounds-checked lookup that returns null for a missing folder, null children, or an index
     * outside 0..size-1. For example, with 5 children, index 4 returns an item and index 5 returns
     * null.
     */
    public final LocalBookItem getItemAt(int i) {
        List list;
        T t = this.dataSource;
        if (t != null) {
            list = t.getChildren();
        } else {
            list = null;
        }
        if (list == null || i < 0 || i >= list.size()) {
            return null;
        }
        return (LocalBookItem) list.get(i);
    }

    public final void openBook(Context context, LocalBookItem localBookItem) {
        // Stops when the context is an Activity that ReaderLauncher reports unusable. Non-Activity
        // contexts skip this check.
        if ((context instanceof Activity) && !ReaderLauncher.isActivityUsable((Activity) context)) {
            return;
        }
        if (new File(localBookItem.getFilePath()).exists()) {
            // The reader receives the path, the name and a local-TXT marker through
            // ReaderIntentBookInfo.
            ReaderIntentBookInfo readerIntentBookInfo = new ReaderIntentBookInfo();
            readerIntentBookInfo.filePath = localBookItem.getFilePath();
            readerIntentBookInfo.fileName = localBookItem.getFileName();
            readerIntentBookInfo.txtLocalFlag = "TXT_LOCAL_FLAG";
            // Skips the launch when LaunchGuard blocks it or the context is null. Either way the
            // method returns without reaching the missing-file branch.
            if (!LaunchGuard.isLaunchBlocked() && context != null) {
                context.startActivity(IntentFactory.createIntent(context, ReaderNewActivity.class, readerIntentBookInfo));
                return;
            }
            return;
        }
        // The file is gone: drop it from the shelf and notify listeners
        ToastUtil.showToast(context, "");
        TxtFileObject.delete(new BookFile(new File(localBookItem.getFilePath())));
        BusProvider.getStore().post(new BookSyncEvent());
    }
}
