/*
 * RecyclerView adapter that lists filter strings and marks the row equal to selectedValue with a
 * selected title and a visible icon. Tapping a row posts a ReaderStyles event to the EventBus
 * store, carrying the tapped text and the filter type, and then records the click with Sensors
 * Data. Clicking does not change selectedValue inside the adapter.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

import java.util.List;

public class CommunityFilterAdapter extends RecyclerView.Adapter<CommunityFilterAdapter.FilterViewHolder> {
    public List<String> filterItems;
    /**
     * selectedValue is matched by exact string equality; when it is null or empty, every row shows
     * unselected.
     */
    public String selectedValue, filterType;
    public Context context;

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleView;
        public ImageView selectedIcon;

        public FilterViewHolder(View view) {
            super(view);
            rootLayout = (LinearLayout) view.findViewById(R.id.root_ll);
            titleView = (TextView) view.findViewById(R.id.community_tv);
            selectedIcon = (ImageView) view.findViewById(R.id.selected_Img);
        }
    }

    /**
     * displayName gets the item at position i, and description gets filterType; this is the
     * payload posted on click.
     */
    public ReaderStyles createFilterEvent(int i) {
        ReaderStyles styles = new ReaderStyles();
        styles.displayName = this.filterItems.get(i);
        styles.description = this.filterType;
        return styles;
    }

    public CommunityFilterAdapter(Context context2, List<String> list, String str, String str2) {
        this.context = context2;
        this.filterItems = list;
        this.filterType = str;
        this.selectedValue = str2;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return this.filterItems == null ? 0 : this.filterItems.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder filterViewHolder, final int i) {
        String str;
        // Both branches set the selection flag and icon visibility explicitly, because recycled
        // holders keep whatever an earlier row left.
        if (TextUtils.isEmpty(this.selectedValue) || !this.selectedValue.equals(this.filterItems.get(i))) {
            str = this.filterItems.get(i);
            filterViewHolder.titleView.setSelected(false);
            filterViewHolder.selectedIcon.setVisibility(View.GONE);
        } else {
            str = this.filterItems.get(i);
            filterViewHolder.titleView.setSelected(true);
            filterViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
        filterViewHolder.titleView.setText(str);
        // The listener captures i at bind time, so the event refers to the position this row had
        // when last bound.
        filterViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                EventBus.getStore().post(CommunityFilterAdapter.this.createFilterEvent(i));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_filter, parent, false);
        return new FilterViewHolder(view);
    }
}
