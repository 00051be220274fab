/*
 * Base RecyclerView adapter that keeps its own LinkedList of items and, while loadMoreEnabled is
 * set, adds one footer row after them. Subclasses supply item holders, binding and view types
 * through createItemViewHolder, bindItem and getItemType. The adapter sends the reserved footer
 * type to its own LoadingViewHolder. footerEnabled decides whether that footer shows the loading
 * layout or the bottom layout. Toggling either flag, or calling setItems, notifies the whole list;
 * addItems and clearItems leave notification to the caller.
 */
package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zhuishushenqi.R;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseLoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Integer.MIN_VALUE keeps the footer apart from subclass view types, provided getItemType never
    * returns that value.
    */
   private static final int ITEMTYPE_FOOTER = Integer.MIN_VALUE;
   public List<T> items;
   public boolean loadMoreEnabled;
   public boolean footerEnabled;

   public BaseLoadMoreAdapter(List<T> items) {
      this.loadMoreEnabled = true;
      this.footerEnabled = true;
      // The incoming elements are copied into a new list, so later changes to the caller's list
      // don't reach the adapter. Null input leaves the adapter empty.
      this.items = new LinkedList();
      if (items != null) {
         this.items.addAll(items);
      }

   }

   /**
    * The context is not stored; this constructor behaves exactly like the one-argument form.
    */
   public BaseLoadMoreAdapter(Context context, List<T> items) {
      this.loadMoreEnabled = true;
      this.footerEnabled = true;
      this.items = new LinkedList();
      if (items != null) {
         this.items.addAll(items);
      }

   }

   public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

   public abstract void bindItem(VH holder, int position);

   public int getItemType(int position) {
      return 0;
   }

   public void clearItems() {
      this.items.clear();
   }

   public void setItems(List<T> items) {
      this.items.clear();
      // A null argument throws here after the list has already been cleared.
      this.items.addAll(items);
      this.notifyDataSetChanged();
   }

   public int getDataCount() {
      return this.items.size();
   }

   public List<T> getItems() {
      // Returns the live list, so edits through it change the rows without any notify call.
      return this.items;
   }

   public boolean isLoadMoreEnabled() {
      return this.loadMoreEnabled;
   }

   public boolean isFooterEnabled() {
      return this.footerEnabled;
   }

   public void setLoadMoreEnabled(boolean enabled) {
      if (this.loadMoreEnabled != enabled) {
         this.loadMoreEnabled = enabled;
         this.notifyDataSetChanged();
      }

   }

   public void setFooterEnabled(boolean enabled) {
      if (this.footerEnabled != enabled) {
         this.footerEnabled = enabled;
         this.notifyDataSetChanged();
      }

   }

   /**
    * No notify call is made, so the caller must notify the RecyclerView after adding.
    */
   public void addItems(List<T> t) {
      if (t != null) {
         this.items.addAll(t);
      }

   }

   public T getItem(int position) {
      // Positions past the data, including the footer position, return null. A negative position
      // still throws from LinkedList.get.
      return position > this.items.size() - 1 ? null : this.items.get(position);
   }

   @Override
   public int getItemCount() {
      // Example: 5 items with load more on gives 6 rows, the last one the footer; with load more
      // off it gives 5.
      return this.getDataCount() + (this.loadMoreEnabled ? 1 : 0);
   }

   @Override
   public int getItemViewType(int position) {
      // With 5 items and load more on, position 5 gets ITEMTYPE_FOOTER and positions 0 to 4 go to
      // getItemType.
      return position == this.getDataCount() && this.loadMoreEnabled ? ITEMTYPE_FOOTER : this.getItemType(position);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The footer is recognised by holder class, not position, so createItemViewHolder must never
      // return a LoadingViewHolder.
      if (holder instanceof LoadingViewHolder) {
         // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the loading layout and the
         // bottom layout shows.
         if (this.footerEnabled) {
            ((LoadingViewHolder)holder).progressBar.setVisibility(0);
            ((LoadingViewHolder)holder).bottomLayout.setVisibility(8);
         } else {
            ((LoadingViewHolder)holder).progressBar.setVisibility(8);
            ((LoadingViewHolder)holder).bottomLayout.setVisibility(0);
         }
      } else {
         // This unchecked cast relies on createItemViewHolder returning a VH for every non-footer
         // type.
         this.bindItem((VH) holder, position);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == ITEMTYPE_FOOTER) {
         // attachToRoot is false because RecyclerView attaches the returned view itself.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_loading_item, parent, false);
         return new LoadingViewHolder(view);
      } else {
         return this.createItemViewHolder(parent, viewType);
      }
   }

   public static class LoadingViewHolder extends RecyclerView.ViewHolder {
      public final LinearLayout progressBar;
      public LinearLayout bottomLayout;

      public LoadingViewHolder(View view) {
         super(view);
         this.progressBar = (LinearLayout)view.findViewById(R.id.rl_loading);
         this.bottomLayout = (LinearLayout)view.findViewById(R.id.ll_at_bottom);
      }

      @Override
      public String toString() {
         return super.toString();
      }
   }
}
