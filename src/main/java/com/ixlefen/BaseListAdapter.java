/*
 * A RecyclerView adapter base over a plain list, where subclasses supply the layout id, the holder
 * and the binding. With looping on and more than one item, it reports a fixed count of 1000.
 * Binding, view types and clicks all map each adapter position to a data index through
 * DensityUtil3.getRealPosition first. Clicks come from a listener attached to each inflated root
 * view.
 */
package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListViewHolder<T>> {
    /**
     * Exposed and returned as-is by getData. replaceData does not notify, so callers must call a
     * notify method after changing it.
     */
    public List<T> data = new ArrayList<>();
    public boolean loopEnabled;
    public OnItemClickListener onItemClickListener;

    public int getDataCount() {
        return data.size();
    }

    public abstract void bindItem(BaseListViewHolder<T> holder, T item, int position, int totalCount);

    public abstract BaseListViewHolder<T> createViewHolder(@NonNull final ViewGroup parent, View view, int viewType);

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    @Override
    public final void onBindViewHolder(@NonNull BaseListViewHolder<T> holder, int position) {
        // bindItem receives the mapped data index as its position, not the adapter position.
        int index = DensityUtil3.getRealPosition(position, getDataCount());

        bindItem(holder, data.get(index), index, getDataCount());
    }

    @SensorsDataInstrumented
    private void onItemViewClick(BaseListViewHolder<T> holder, View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION appears while a holder is being removed or is not yet bound. The listener
        // gets both the mapped data index and the raw adapter position.
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            int readPosition = DensityUtil3.getRealPosition(position, getDataCount());
            onItemClickListener.onItemClick(view, readPosition, position);
        }
        // Tracking runs on every click, whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public final BaseListViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseListViewHolder<T> holder = createViewHolder(parent, view, viewType);
        // The position is read at click time, not at creation, so a recycled holder reports the
        // item it currently shows.
        view.setOnClickListener(view1 -> onItemViewClick(holder, view1));
        return holder;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void replaceData(List<? extends T> data) {
        // A null list leaves the current data untouched.
        if (null != data) {
            this.data.clear();
            this.data.addAll(data);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public final int getItemCount() {
        if (loopEnabled && getDataCount() > 1) {
            // With one item or none, the real count is returned, so a single item never repeats.
            return 1000;
        } else {
            return getDataCount();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The type is chosen from the mapped data index, so getViewType overrides receive data
        // indices.
        return getViewType(DensityUtil3.getRealPosition(position, getDataCount()));
    }

    public int getViewType(int position) {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, int totalPos);
    }
}
