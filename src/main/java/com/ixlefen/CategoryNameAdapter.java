/*
 * Shows category names in a RecyclerView, one TextView row inflated from
 * category_left_main_recycler_item per string. When a row is clicked, the optional
 * ItemClickListener gets the row's current layout position, and the click is then reported to the
 * Sensors Data auto-track helper. selectedPosition and tag are stored for callers but never read
 * while binding rows.
 */
package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

import java.util.List;

public class CategoryNameAdapter extends RecyclerView.Adapter<CategoryNameAdapter.CategoryViewHolder> {

    /**
     * May be null; clicks are then ignored apart from the tracking call.
     */
    public ItemClickListener listener;

    public LayoutInflater inflater;

    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    public List<String> items;
    /**
     * Only stored; changing it does not redraw any row.
     */
    public int selectedPosition;

    public CategoryNameAdapter(Context context, List<String> datas) {

        this.inflater = LayoutInflater.from(context);
        this.items = datas;
    }

    public static ItemClickListener getListenerOf(CategoryNameAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        holder.textView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (getListenerOf(CategoryNameAdapter.this) != null) {
                    // Read at click time rather than captured at bind time, so the position stays
                    // correct after rows move without rebinding.
                    int pos = holder.getLayoutPosition();
                    getListenerOf(CategoryNameAdapter.this).onItemClick(v, pos);
                }
                // Runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        View v = inflater.inflate(R.layout.category_left_main_recycler_item, viewgroup, false);
        CategoryViewHolder holder = new CategoryViewHolder(v);
        return holder;
    }

    /**
     * isFemale is ignored, and no notify call is made, so the caller must refresh the adapter for
     * the new list to appear.
     */
    public void setItems(List<String> items, boolean isFemale) {
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * The equality check only skips a redundant write; no views are updated either way.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public CategoryViewHolder(View itemView) {

            super(itemView);
            // The row layout must contain tv_main_category, or textView stays null and binding
            // fails.
            textView = (TextView) itemView.findViewById(R.id.tv_main_category);
        }
    }

}
