package com.zalroro.ad.yzz.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroro.ad.yzz.adapter.base.viewholder.BaseViewHolder;

/**
 * The base of the ad SDK's list adapters: items of type T bound to holders of type VH.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
}
