/*
 * Renders a shelf of entries of four item types (0, 2, 5 and 8) in a RecyclerView and keeps a
 * multi-select mode over them. getItemType passes each item's own type through,
 * createItemViewHolder inflates one layout and holder per type, and bindItem hands the holder to
 * the bind method for its class. Each bind method fills the views and installs a row click
 * listener. All selection changes go through toggleItemSelection or selectAll, which post the new
 * selected count on the bus. selectMode, allSelected and selectedItems are shared by every row.
 * deleteSelected hands the selection to an event handler instead of removing rows itself.
 */
package com.ixlefen;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;
import com.sollalix.zhuishushenqi.widget.CoverLoadingLayer;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends BaseLoadMoreAdapter<BookShelfItem, RecyclerView.ViewHolder> {

  /**
   * Starts true, so a new adapter shows checkboxes and hides the unread flag on book rows until a
   * caller sets it false. Bind methods read it while binding and click listeners read it at click
   * time, so a change shows after the next bind or notify.
   */
  public boolean selectMode = true;
  /**
   * True after toggleSelectAll has selected every item, and it mutes checkbox tracking in
   * bindCheckBox while set. resetAllSelected clears only this flag and leaves selectedItems as it
   * is.
   */
  public boolean allSelected = false;
  /**
   * Holds the chosen items themselves, and membership is tested with contains and remove.
   * selectAll skips items already present, so it adds no duplicates.
   */
  public List<BookShelfItem> selectedItems = new ArrayList<>();

  public BookShelfAdapter(List<BookShelfItem> data) {
    super(data);
  }

  @Override
  public int getItemType(int position) {
    // The view type is whatever value the item reports, and createItemViewHolder maps that value
    // to a layout.
    return getItem(position).getType();
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder holder, int position) {
    // Dispatches on the holder's class, which createItemViewHolder chose from the same view type.
    // A null or unknown holder matches no branch, so nothing is bound.
    BookShelfItem item = getItem(position);
    if (holder instanceof TxtViewHolder) {
      bindTxtHolder((TxtViewHolder) holder, item, position);
    } else if (holder instanceof BookViewHolder) {
      bindBookHolder((BookViewHolder) holder, item, position);
    } else if (holder instanceof NetBookViewHolder) {
      bindNetBookHolder((NetBookViewHolder) holder, item, position);
    } else if (holder instanceof VideoViewHolder) {
      bindVideoHolder((VideoViewHolder) holder, item, position);
    }
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder holder = null;
    // Only types 0, 2, 5 and 8 get a holder. Any other item type yields null, and
    // bindItem skips holders it does not know.
    switch (viewType) {
      // book
      case 0:
        View bookItemView = inflater.inflate(R.layout.list_item_shelf_book, parent, false);
        holder = new BookViewHolder(bookItemView);
        break;
      // local txt file
      case 2:
        View txtItemView = inflater.inflate(R.layout.list_item_shelf_txt, parent, false);
        holder = new TxtViewHolder(txtItemView);
        break;
      // net book
      case 5:
        View netBookItemView = inflater.inflate(R.layout.list_item_shelf_book_net, parent, false);
        holder = new NetBookViewHolder(netBookItemView);
        break;
      // video album
      case 8:
        View videoView = inflater.inflate(R.layout.list_item_shelf_video, parent, false);
        holder = new VideoViewHolder(videoView);
        break;
    }
    return holder;
  }

  /**
   * Adds the item if it is absent and removes it otherwise, then posts the new count. It returns
   * whether the item was selected before the call, so callers negate it: an unselected item
   * returns false and the row sets its checkbox to true.
   */
  public boolean toggleItemSelection(BookShelfItem item, int position) {
    boolean contains = selectedItems.contains(item);
    if (!contains) {
      selectedItems.add(item);
    } else {
      selectedItems.remove(item);
    }
    BusProvider.getStore().post(new IntHolder(selectedItems.size()));
    return contains;
  }

  /**
   * Clears the flag only, and leaves the selection list and the checkboxes unchanged.
   */
  public void resetAllSelected() {
    this.allSelected = false;
  }

  /**
   * Does nothing when the adapter holds no items. Otherwise it posts an event carrying
   * selectedItems, and the actual removal is left to the event's handler. The selection is not
   * cleared here.
   */
  public void deleteSelected() {
    if (items == null || items.size() == 0) {
      return;
    }
    BusProvider.getStore().post(new BookShelfDeleteEvent(selectedItems));
    AppLogger.debug("deleteSelected", "" + selectedItems.size());
  }

  public final void bindBookHolder(final BookViewHolder holder, final BookShelfItem item, final int position) {
    BookReadRecord record = item.getReadRecord();
    holder.coverView.setImageUrl(record.getFullCover(), R.drawable.cover_default);
    holder.titleView.setText(record.getTitle());
    holder.descView.setText(record.buildDesc());
    // flag type 3: unread, 0: none
    if (record.isUnread() && !selectMode) {
      holder.flagView.setType(3);
    } else {
      holder.flagView.setType(0);
    }
    bindCheckBox(position, item, holder.checkBox);
    // The top marker is shown only for records flagged as top. Otherwise it is GONE and takes no
    // layout space.
    holder.topView.setVisibility(record.isTop() ? View.VISIBLE : View.GONE);
    record.getReadMode();
    // A tap only changes selection, and only in select mode. Outside it the listener just reports
    // the click. notifyItemChanged rebinds the row, so bindCheckBox re-reads selectedItems.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (selectMode) {
          boolean checked = toggleItemSelection(item, position);
          holder.checkBox.setChecked(!checked);
          notifyItemChanged(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  public final void bindCheckBox(final int position, final BookShelfItem item, CheckBox checkBox) {
    // The box is shown only in select mode and is removed from layout otherwise.
    int visibility = selectMode ? View.VISIBLE : View.GONE;
    checkBox.setVisibility(visibility);
    // The listener is attached before setChecked below, so restoring a recycled box's state also
    // reaches it whenever the checked state actually changes. It tracks only a box that became
    // checked, in select mode, while allSelected is false.
    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !allSelected && selectMode) {
          SensorsTracker.trackPageElement(buttonView, "书架批量管理", "勾选书籍");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
      }
    });
    // The checked state is taken from selectedItems on every bind, so a recycled view never keeps
    // another row's selection.
    checkBox.setChecked(selectedItems.contains(item));
    // The box does not toggle on its own tap. Selection changes come from the row listener or from
    // selectAll, followed by a rebind.
    checkBox.setClickable(false);
  }

  public final void bindNetBookHolder(final NetBookViewHolder holder, final BookShelfItem item, final int position) {
    BookNetReadRecord record = item.getNetReadRecord();
    // A null or empty cover path skips the image request and sets the default drawable directly.
    if (record.getBookCover() != null && !record.getBookCover().isEmpty()) {
      holder.coverView.setImageUrl(record.getFullCover(), R.drawable.cover_default);
    } else {
      holder.coverView.setImageResource(R.drawable.cover_default);
    }
    holder.titleView.setText(record.getBookName());
    // The source and chapter labels are a fixed prefix followed by the raw record value.
    holder.sourceView.setText("来源：" + record.getSearchUrl());
    holder.chapterView.setText("阅读到：" + record.getLastChapter());
    holder.topView.setVisibility(record.isTop() ? View.VISIBLE : View.GONE);
    bindCheckBox(position, item, holder.checkBox);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (selectMode) {
          boolean checked = toggleItemSelection(item, position);
          holder.checkBox.setChecked(!checked);
          notifyItemChanged(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  public final void bindTxtHolder(final TxtViewHolder holder, final BookShelfItem item, final int position) {
    holder.itemView.getContext();
    final BookFile bookFile = item.getBookFile();
    holder.titleView.setText(bookFile.getName());
    holder.descView.setText("阅读进度 : " + bookFile.getReadableProgress());
    // Top-flagged files are marked by the container's background color rather than by topView,
    // which this method never changes.
    if (bookFile.isTop()) {
      holder.containerLayout.setBackgroundColor(Color.parseColor("#63F0F0F5"));
    } else {
      holder.containerLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
    }
    bindCheckBox(position, item, holder.checkBox);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // In select mode a tap only toggles selection and returns early, so no file is opened
        // while selecting.
        if (selectMode) {
          boolean checked = toggleItemSelection(item, position);
          holder.checkBox.setChecked(!checked);
          notifyItemChanged(position);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        BookFile currentFile = item.getBookFile();
        // If the file exists, the reader is started by intent action, with its path and name in
        // the file_name extra. If the file is missing, a toast is shown, the file's record is
        // deleted and TxtBookDeletedEvent is posted.
        if (new File(currentFile.getFilePath()).exists()) {
          String bookFileName = currentFile.getPathAndName();
          Intent intent = new Intent("com.sollalix.zhuishushenqi.ACTION_READ_TXT");
          intent.putExtra("file_name", bookFileName);
          holder.itemView.getContext().startActivity(intent);
        } else {
          ToastUtil.showText(holder.itemView.getContext(), "书籍不存在");
          TxtFileObject.delete(currentFile);
          BusProvider.getStore().post(new TxtBookDeletedEvent());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  public final void bindVideoHolder(final VideoViewHolder holder, final BookShelfItem item, final int position) {
    final BookReadRecord record = item.getReadRecord();
    holder.coverView.setImageUrl(record.getFullCover(), R.drawable.cover_default);
    holder.titleView.setText(record.getTitle());
    // The progress text is built from the whole item by ReadProgressFormatter, not from the
    // record.
    holder.descView.setText(ReadProgressFormatter.INSTANCE.format(item));
    // flag type 3: unread, 0: none
    if (record.isUnread()) {
      holder.flagView.setType(3);
    } else {
      holder.flagView.setType(0);
    }
    holder.topView.setVisibility(record.isTop() ? View.VISIBLE : View.GONE);
    bindCheckBox(position, item, holder.checkBox);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (selectMode) {
          boolean checked = toggleItemSelection(item, position);
          holder.checkBox.setChecked(!checked);
          notifyItemChanged(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  /**
   * Selecting adds every item not yet present, so earlier picks stay, and then posts items.size()
   * as the count. Deselecting clears the whole list and posts 0. Rows are not rebound here;
   * toggleSelectAll calls notifyDataSetChanged afterwards.
   */
  public void selectAll(boolean select) {
    if (select) {
      for (BookShelfItem item : items) {
        if (!selectedItems.contains(item)) {
          selectedItems.add(item);
        }
      }
      BusProvider.getStore().post(new IntHolder(items.size()));
    } else {
      selectedItems.clear();
      BusProvider.getStore().post(new IntHolder(0));
    }
  }

  /**
   * Copies the entries into the adapter's existing items list instead of replacing the list, then
   * redraws all rows. selectedItems is not touched by this.
   */
  public void setData(List<BookShelfItem> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void toggleSelectAll() {
    // A partial selection forces allSelected to false, so the toggle selects everything instead of
    // clearing. Example: with 5 items, 2 selected and allSelected true, the flag is reset,
    // selectAll(true) leaves 5 selected, and the flag becomes true. The next call sees 5 of 5
    // selected, keeps the flag and clears the selection.
    if (!CollectionHelper.isEmpty(selectedItems) && selectedItems.size() < items.size()) {
      allSelected = false;
    }
    // selectAll must read the old value before the flag flips below.
    selectAll(!allSelected);
    allSelected = !allSelected;
    notifyDataSetChanged();
  }

  /**
   * Looks up child views once in the constructor. The bind methods only write to these fields.
   */
  public static class BookViewHolder extends RecyclerView.ViewHolder {

    public CoverView coverView;
    public View topView;
    public TextView titleView;
    public TextView descView;
    public BookShelfFlagView flagView;
    public CheckBox checkBox;

    public BookViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.title);
      descView = (TextView) itemView.findViewById(R.id.desc);
      flagView = (BookShelfFlagView) itemView.findViewById(R.id.flag);
      coverView = (CoverView) itemView.findViewById(R.id.cover);
      topView = itemView.findViewById(R.id.top);
      checkBox = (CheckBox) itemView.findViewById(R.id.checked);
    }
  }

  public static class TxtViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout containerLayout;
    public View topView;
    public TextView titleView;
    public TextView descView;
    public CheckBox checkBox;

    public TxtViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.title);
      descView = (TextView) itemView.findViewById(R.id.desc);
      containerLayout = (LinearLayout) itemView.findViewById(R.id.shelf_book_container);
      topView = itemView.findViewById(R.id.top);
      checkBox = (CheckBox) itemView.findViewById(R.id.checked);
    }
  }

  public static class NetBookViewHolder extends RecyclerView.ViewHolder {

    public CoverView coverView;
    public View topView;
    public TextView titleView;
    public TextView sourceView;
    public TextView chapterView;
    public CheckBox checkBox;

    public NetBookViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.title);
      sourceView = (TextView) itemView.findViewById(R.id.tv_source_url);
      chapterView = (TextView) itemView.findViewById(R.id.tv_read_chapter);
      topView = itemView.findViewById(R.id.top);
      checkBox = (CheckBox) itemView.findViewById(R.id.checked);
      coverView = (CoverView) itemView.findViewById(R.id.cover);

    }
  }

  /**
   * Besides the fields shared with the book row, it also finds the cover container, a loading
   * layer, a recommendation flag and a continue-read label.
   */
  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    public CoverView coverView;
    public RelativeLayout coverContainer;
    public View topView;
    public TextView titleView;
    public TextView descView;
    public TextView continueReadView;
    public BookShelfFlagView flagView;
    public ImageView recommendFlag;
    public CheckBox checkBox;
    public CoverLoadingLayer coverLoadingLayer;

    public VideoViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.title);
      descView = (TextView) itemView.findViewById(R.id.desc);
      flagView = (BookShelfFlagView) itemView.findViewById(R.id.flag);
      coverView = (CoverView) itemView.findViewById(R.id.cover);
      topView = itemView.findViewById(R.id.top);
      checkBox = (CheckBox) itemView.findViewById(R.id.checked);
      coverContainer = (RelativeLayout) itemView.findViewById(R.id.rl_book_cover);
      coverLoadingLayer = (CoverLoadingLayer) itemView.findViewById(R.id.cover_loading);
      recommendFlag = (ImageView) itemView.findViewById(R.id.iv_recommend_flg);
      continueReadView = (TextView) itemView.findViewById(R.id.tv_con_read);
    }
  }
}
