/*
 * Lists recommended books, each with a selection flag that starts on, and reports an exposure
 * event every time a row is bound. The constructor copies the adapter's items into books, puts
 * every book into selectedBooks keyed by position, and marks each position true in selectedMap.
 * Tapping a row flips its flag view and adds or removes that book in selectedBooks, so
 * getSelectedBooks reflects the current choices. selectedMap keeps each row's state across view
 * recycling.
 */
package com.ixlefen;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.RecommendBook;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendBookAdapter extends BaseLoadMoreAdapter<RecommendBook, RecommendBookAdapter.RecommendViewHolder> {

    /**
     * Holds the new state of the most recently tapped row, not the state of the whole list.
     */
    public boolean allSelected = false;
    public HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * A separate copy filled once in the constructor; bindItem reads rows from here, so later
     * changes to the adapter's own item list do not reach it.
     */
    public ArrayList<RecommendBook> books = new ArrayList<>();
    /**
     * getSelectedBooks hands out this live map, so callers see later taps.
     */
    public SparseArray<RecommendBook> selectedBooks = new SparseArray<>();

    public RecommendBookAdapter(ArrayList<RecommendBook> items) {
        super(items);
        List<RecommendBook> items1 = getItems();
        if (!CollectionUtils.isEmpty(items1)) {
            books.addAll(items1);
            for (int i = 0; i < items1.size(); i++) {
                selectedBooks.put(i, items1.get(i));
            }
        }
        initSelectedMap();
    }

    public SparseArray<RecommendBook> getSelectedBooks() {
        return selectedBooks;
    }

    /**
     * Only sets keys 0 to books.size() - 1 to true; entries for other positions are left as they
     * are.
     */
    public final void initSelectedMap() {
        for (int i = 0; i < books.size(); i++) {
            selectedMap.put(i, true);
        }
    }

    @Override
    public void bindItem(final RecommendViewHolder holder, final int position) {
        try {
            final RecommendBook data = books.get(position);
            // A null entry leaves the recycled row showing whatever it was last bound to.
            if (data != null) {
                holder.getTitleView().setText(data.getTitle());
                holder.getIntroView().setText(data.getSlogan());
                holder.getCover().setImageUrl(data);
                // A new listener replaces the previous one on each bind and captures this bind's
                // position.
                holder.getContainer().setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The toggle is read from the flag view's current state, not from
                        // selectedMap.
                        allSelected = !holder.getFlagView().isSelected();
                        if (allSelected) {
                            holder.getFlagView().setSelected(true);
                            selectedBooks.put(position, books.get(position));
                        } else {
                            holder.getFlagView().setSelected(false);
                            selectedBooks.remove(position);
                        }
                        selectedMap.put(position, allSelected);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Positions with no entry yet default to selected.
                if (selectedMap.get(position) == null) {
                    selectedMap.put(position, true);
                }

                holder.getFlagView().setSelected(selectedMap.get(position));

                // Exposure positions are one-based: the row at position 0 is reported as 1.
                SensorsBookExposureBean bean = new SensorsBookExposureBean().fillNormalBean("\u573a\u666f\u63a8\u4e66", "\u5f39\u7a97\u63a8\u4e66", null, null, position + 1, null);
                // The final argument is true when the book is not serial.
                BookInfoDecorator decorator = new BookInfoDecorator(bean).fillBookData(data.get_id(), data.getTitle(), data.isAllowMonthly(), data.isAllowFree(), data.isSerial() == false);
                // When a context is available, its hash code is passed with the exposure;
                // otherwise the exposure is reported directly.
                if (holder.getTitleView().getContext() != null) {
                    ExposureTracker.getInstance().reportBookExposure(holder.getTitleView().getContext().hashCode(), decorator);
                } else {
                    ExposureTracker.getInstance().reportBookExposureDirect(decorator);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecommendViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_recommend_item_layout, parent, false)
        );
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {

        public RecommendViewHolder(View v) {
            super(v);
        }

        public TextView titleView, introView, flagView;
        public CoverView cover;
        public RelativeLayout container;

        public CoverView getCover() {
            return cover;
        }

        public TextView getIntroView() {
            return introView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getFlagView() {
            return flagView;
        }

        public RelativeLayout getContainer() {
            return container;
        }

        {

            // This initializer runs right after the super constructor has set itemView, so each
            // holder looks up its views once, at creation.
            flagView = (TextView) itemView.findViewById(R.id.flag_select);
            cover = (CoverView) itemView.findViewById(R.id.book_cover);
            titleView = (TextView) itemView.findViewById(R.id.book_title);
            introView = (TextView) itemView.findViewById(R.id.book_short_intro);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
        }

    }
}
