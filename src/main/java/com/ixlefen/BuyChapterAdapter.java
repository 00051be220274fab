package com.ixlefen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.BatchResponse.Batch;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The batch options of the buy panel, two to a row. A tap selects the option, stores it in the
 * book data as the batch to price, and tells the listener the position.
 */
public class BuyChapterAdapter extends RecyclerView.Adapter<BuyChapterAdapter.Holder> {

    public interface BuyChapterAdapterListener {
        void onChapterSelected(int position);
    }

    private final BuyChapterAdapterListener listener;
    private final List<Batch> batches = new ArrayList<>();
    private BookData buyInfo;
    private int selectedIndex = -1;

    public BuyChapterAdapter(BuyChapterAdapterListener listener) {
        this.listener = listener;
    }

    public void setBuyInfo(BookData buyInfo) {
        this.buyInfo = buyInfo;
    }

    public void setBatches(List<Batch> list) {
        batches.clear();
        if (list != null) {
            batches.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The chosen batch is framed.
        view.setBackgroundResource(R.drawable.bg_reader_charge_product);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(45.0f)));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final int index = position;
        TextView view = (TextView) holder.itemView;
        view.setText(batches.get(position).getNum());
        view.setSelected(position == selectedIndex);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(index);
                if (buyInfo != null) {
                    buyInfo.batchItem = batches.get(index);
                    buyInfo.batchIndex = index;
                }
                listener.onChapterSelected(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return batches.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
