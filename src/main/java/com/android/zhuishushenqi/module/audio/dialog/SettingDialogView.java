/*
 * Inflates a titled settings panel with a close button and a non-scrolling vertical list of
 * SettingItem rows. Callers push rows with setData and receive taps through
 * OnSettingItemClickListener, which the view passes on to its SettingItemAdapter. The adapter
 * draws the selected row in red with a check icon and hands the tapped item back to the listener.
 * Each setter checks its view or adapter for null first and does nothing if it is missing.
 */
package com.android.zhuishushenqi.module.audio.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.audio.model.SettingItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

import java.util.List;

public class SettingDialogView extends LinearLayout {

    public TextView titleView;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public SettingItemAdapter adapter;

    public SettingDialogView(Context context) {
        super(context);
        initView(context);
    }

    public SettingDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from both constructors. Inflating with this as the root attaches the layout directly
     * to this LinearLayout, so the ids below are looked up inside it.
     */
    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_audio_setting_dialog, this);
        titleView = rootView.findViewById(R.id.dialog_title);
        closeButton = rootView.findViewById(R.id.dialog_close);
        recyclerView = rootView.findViewById(R.id.dialog_recycler);

        // Vertical scrolling is disabled, so the list does not respond to drag scrolling inside
        // this panel.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SettingItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter keeps the caller's list reference rather than a copy, and notifyDataSetChanged
     * rebinds every row. Later edits to that list therefore appear on the next rebind.
     */
    public void setData(List<SettingItem> items) {
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void setDialogCloseClickListener(OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setOnSettingItemClickListener(OnSettingItemClickListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public static class SettingItemAdapter extends RecyclerView.Adapter<SettingItemViewHolder> {

        public List<SettingItem> items;
        public OnSettingItemClickListener listener;

        @Override
        public void onBindViewHolder(SettingItemViewHolder holder, int position) {
            final SettingItem item = getItem(position);
            if (item == null) {
                return;
            }
            // Both branches set the text and colour because holders are recycled; otherwise a row
            // last bound as selected would keep the red colour and icon.
            if (item.isItemSelected()) {
                holder.itemNameView.setText(item.getItemText());
                holder.itemNameView.setTextColor(0xffd82626);
                holder.selectedIconView.setImageResource(R.drawable.icon_enabled);
                holder.selectedIconView.setVisibility(VISIBLE);
            } else {
                holder.selectedIconView.setVisibility(GONE);
                holder.itemNameView.setText(item.getItemText());
                holder.itemNameView.setTextColor(0xff262626);
            }
            // A new click handler is set on each bind and captures this row's item. The listener
            // field is read at click time, so a listener set later still reaches rows that are
            // already bound.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                    // The analytics tracking call runs after the callback, even when no listener
                    // is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public SettingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_audio_setting_dialog_item, parent, false);
            return new SettingItemViewHolder(rootView);
        }

        /**
         * Returns null for a negative or out-of-range position, or when no list is set. For
         * example, position 3 of a 3-item list returns null, which onBindViewHolder treats as
         * nothing to bind.
         */
        public SettingItem getItem(int position) {
            if (position < 0 || items == null || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public void setItems(List<SettingItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        public void setListener(OnSettingItemClickListener listener) {
            this.listener = listener;
        }
    }

    public static class SettingItemViewHolder extends RecyclerView.ViewHolder {

        public TextView itemNameView;
        public ImageView selectedIconView;

        public SettingItemViewHolder(View itemView) {
            super(itemView);
            itemNameView = itemView.findViewById(R.id.item_name);
            selectedIconView = itemView.findViewById(R.id.item_selected);
        }
    }

    public interface OnSettingItemClickListener {

        /**
         * 每一项点击事件
         *
         * @param item 每一项数据实体
         */
        void onItemClick(SettingItem item);
    }
}
