/*
 * Shows a purchase panel with a back button, a buy button, a protocol link and a horizontal list
 * of purchase options from UnitePayProductsModel. setProducts copies the options into
 * ProductAdapter. The adapter draws each option with its duration, price, struck-through original
 * price and an optional discount label, and highlights options marked selected. A tap on an option
 * reports only its position to OnItemClickListener; because selection is read from the product
 * itself, a caller that changes it must call refresh to redraw. Back and buy taps go to listeners
 * the caller supplies.
 */
package com.android.zhuishushenqi.module.audio.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.ixlefen.DensityUtil2;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceBuyView extends FrameLayout {

    public ImageView backButton;
    public RecyclerView recyclerView;
    public TextView buyButton;
    public ProductAdapter adapter;
    public TextView protocolView;

    public VoiceBuyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VoiceBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * setList copies the options and triggers a full rebind; a null list clears them.
     */
    public void setProducts(List<UnitePayProductsModel.Products> products) {
        if (adapter != null) {
            adapter.setList(products);
            adapter.notifyDataChanged();
        }
    }

    /**
     * Runs from both constructors. The adapter is created last, after the item decoration that
     * reads it; this works because getItemOffsets only runs once layout begins.
     */
    public final void initView(final Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_voice_buy_dialog, this);
        backButton = rootView.findViewById(R.id.btn_back);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        buyButton = rootView.findViewById(R.id.btn_voice_buy);
        protocolView = rootView.findViewById(R.id.tv_protocol);
        // Tapping the protocol text opens a web page through IntentFactory with a fixed title,
        // then records the click for analytics.
        protocolView.setOnClickListener(v -> {
            context.startActivity(IntentFactory.createWebIntent(context,"VIP权益说明","https://h5.reader.example/agreement/automaticRenewalServiceProtoco.html?cn=示例阅读"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Converts 18 dp to pixels once; the result is the gap between neighbouring options.
        final int spacing = DensityUtil2.dipToPx(18.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // With a single option, the default zero offsets apply. Otherwise the first option
                // gets no offset and each later one is pushed right by spacing; for example, three
                // options get offsets 0, spacing and spacing.
                if (adapter.getItemCount() == 1) {
                    super.getItemOffsets(outRect, view, parent, state);
                } else {
                    int index = parent.getChildAdapterPosition(view);
                    if (index == 0) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(spacing, 0, 0, 0);
                    }
                }
            }
        });
        adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Call this after changing a product's selected flag in place. The adapter holds the same
     * product objects, so a full rebind redraws the highlight.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    public void setBackClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setBuyClickListener(OnClickListener listener) {
        if (buyButton != null) {
            buyButton.setOnClickListener(listener);
        }
    }

    public void setOnRecyclerItemViewClickListener(ProductAdapter.OnItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public static class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        /**
         * The adapter owns this copy of the options. setList clears it before adding, so it never
         * shares the caller's list, and a null argument leaves it empty.
         */
        private final List<UnitePayProductsModel.Products> list = new ArrayList<>();
        public OnItemClickListener listener;

        public void setList(List<UnitePayProductsModel.Products> products) {
            list.clear();
            if (products != null) {
                list.addAll(products);
            }
            notifyDataSetChanged();
        }

        /**
         * There is no bounds check here: an out-of-range position throws from List.get instead of
         * returning null, so the null check in onBindViewHolder only guards against null elements.
         */
        public UnitePayProductsModel.Products getItem(int position) {
            return list.get(position);
        }

        public void notifyDataChanged() {
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(final ProductViewHolder holder, final int position) {
            UnitePayProductsModel.Products product = getItem(position);
            if (product == null) {
                return;
            }
            // Text is built from the product fields; for example, monthly 3 and price 18 show 3个月
            // and ¥ 18.
            holder.timeView.setText(product.getMonthly() + "个月");
            holder.priceView.setText("¥ " + product.getPrice());
            holder.originalPriceView.setText("¥ " + product.getOriginalPrice());
            // The original price is always drawn struck through, whatever the selection state.
            holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Each branch resets the background and all three colours, since a recycled holder
            // would otherwise keep the previous option's highlight.
            if (product.isSelected()) {
                holder.infoLayout.setBackgroundResource(R.drawable.bg_voice_buy_recycler_item_highlight);
                holder.timeView.setTextColor(0xffd82626);
                holder.priceView.setTextColor(0xffd82626);
                holder.originalPriceView.setTextColor(0xff879099);
            } else {
                holder.infoLayout.setBackgroundResource(R.drawable.bg_voice_buy_recycler_item);
                holder.timeView.setTextColor(0xff262626);
                holder.priceView.setTextColor(0xff262626);
                holder.originalPriceView.setTextColor(0xff262626);
            }

            UnitePayProductsModel.ProductActivityBean productActivity = product.getActivity();
            // The discount label shows only when the product has an activity with a non-empty
            // description. Otherwise it is hidden, so a recycled row never shows an old label.
            if (productActivity != null && !TextUtils.isEmpty(productActivity.getDes())) {
                holder.discountView.setText(productActivity.getDes());
                holder.discountView.setVisibility(VISIBLE);
            } else {
                holder.discountView.setVisibility(GONE);
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only the position captured at bind time is passed on, so the receiver must
                    // map it back to the product list itself.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_voice_buy_recycler_item, parent, false);
            return new ProductViewHolder(rootView);
        }
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public View infoLayout;
        public TextView discountView;
        public TextView timeView;
        public TextView priceView;
        public TextView originalPriceView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R.id.ll_voice_buy_info);
            discountView = itemView.findViewById(R.id.tv_discount);
            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
        }
    }
}
