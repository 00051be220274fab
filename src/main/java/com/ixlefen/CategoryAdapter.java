/*
 * Feeds a RecyclerView with a mixed category list in which each item's getItemType picks the row
 * kind: 1 is an ad banner, 2 a section title, 3 a category with three cover images, 4 an empty
 * spacer. getItemViewType reports that type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the holder and the bean to the pair for that type and fills
 * it in. Ad and category rows pass taps to the shared listener. The items list is held by
 * reference and replaced through setItems.
 */
package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsBaseItemBean;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsEmptyItemBean;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsModel;
import com.zhuishushenqi.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public LayoutInflater inflater;
   /**
    * May stay null; both click handlers check it before calling, so taps are then only tracked.
    */
   public ItemClickListener listener;
   /**
    * May be null, which getItemCount reports as zero rows; single entries may also be null and are
    * then shown as blank spacers.
    */
   public List<CategoryV2StaticsBaseItemBean> items;

   public static class AdViewHolder extends RecyclerView.ViewHolder {
      public ImageView adImage;

      public AdViewHolder(View view) {
         super(view);
         this.adImage = (ImageView)view.findViewById(R.id.iv_adimg);
         // Overrides the layout file's height with the computed one; getLayoutParams is non-null
         // here because onCreateViewHolder inflates with the parent as root.
         view.getLayoutParams().height = getAdViewHeight();
      }

      // half of the remaining screen width at a 2.33:1 ratio, plus 14dp
      public static int getAdViewHeight() {
         // Example on a 1080px wide screen at density 3: 91dp is 273px, (1080 - 273) / 2 gives
         // about 403, divided by 2.3333 gives 172, and 14dp adds 42, for a row height of 214px.
         int horizontalSpace = DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 91.0F);
         int imageHeight = (int)((ScreenUtils.getScreenWidth() - horizontalSpace) / 2 / 2.3333333F);
         return imageHeight + DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 14.0F);
      }
   }

   public static class CategoryViewHolder extends RecyclerView.ViewHolder {
      public ImageView centerCover;
      public TextView bookCountView;
      public TextView nameView;
      public ImageView rightCover;
      public ImageView leftCover;

      public CategoryViewHolder(View view) {
         super(view);
         this.centerCover = (ImageView)view.findViewById(R.id.category_major_recycler_center_cover);
         this.rightCover = (ImageView)view.findViewById(R.id.category_major_recycler_right_cover);
         this.leftCover = (ImageView)view.findViewById(R.id.category_major_recycler_left_cover);
         this.bookCountView = (TextView)view.findViewById(R.id.tv_book_count);
         this.nameView = (TextView)view.findViewById(R.id.tv_major_category);
      }
   }

   public static class TitleViewHolder extends RecyclerView.ViewHolder {
      public TextView titleView;

      public TitleViewHolder(View view) {
         super(view);
         this.titleView = (TextView)view.findViewById(R.id.tv_title);
      }
   }

   public static class EmptyViewHolder extends RecyclerView.ViewHolder {
      public EmptyViewHolder(View view) {
         super(view);
      }
   }


   public CategoryAdapter(Context context, List<CategoryV2StaticsBaseItemBean> items) {
      this.inflater = LayoutInflater.from(context);
      this.items = items;
   }

   /**
    * Static accessor for an adapter's listener, which may be null.
    */
   public static ItemClickListener getListener(CategoryAdapter adapter) {
      return adapter.listener;
   }

   public final void bindAdsItem(AdViewHolder holder, CategoryV2StaticsModel.SpreadBean.AdvsBean bean) {
      // The 4dp corner radius is converted to pixels; ic_banner_default is handed to the loader as
      // the banner's default image.
      int radius = DensityUtil2.dpToPx(4.0F);
      GifLoader.getInstance().displayRoundedImage(holder.adImage, bean.getImg(), R.drawable.ic_banner_default, radius);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               // The position is read at tap time, not bind time, so the index given to the
               // listener matches the current layout even if rows moved after binding.
               int position = holder.getLayoutPosition();
               if (listener != null) {
                  listener.onItemClick(view, position);
               }
                // Analytics click tracking runs after the listener, whether or not a listener is
                // set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
      // An exposure is recorded on every bind, keyed by the hash of the inflater's context with a
      // fixed label and the parsed link, so a banner scrolled back into view is recorded again.
      InsideLink link = (new InsideLinkParser()).parseInsideLink(bean.getLink());
      FloatLayerStats.recordExposure(this.inflater.getContext().hashCode(), "分类首页banner", link);
   }

   public final void bindCategoryItem(CategoryViewHolder holder, CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean bean) {
      // Holders are reused, so visibility is set back to VISIBLE (0) on each bind.
      holder.itemView.setVisibility(0);
      holder.nameView.setText(bean.getName());
      // Items whose gender is "tag" hide the count line (8 is GONE); the other branch sets it
      // VISIBLE again because a recycled holder may have hidden it, then shows the count followed
      // by a fixed suffix character.
      if ("tag".equals(bean.getGender())) {
         holder.bookCountView.setVisibility(8);
      } else {
         holder.bookCountView.setVisibility(0);

         StringBuilder countText = new StringBuilder();
         countText.append(bean.getBookCount());
         countText.append("本");
         holder.bookCountView.setText(countText.toString());
      }

      // Covers are taken by index: 0 left, 1 right, 2 center, with "" for any missing one; a list
      // of two URLs leaves the center empty, and a null or empty list leaves all three empty.
      List coverUrls = bean.getFullCoverUrls();
      String centerUrl = "";
      String leftUrl;
      String rightUrl;
      if (!CollectionUtils.isEmpty(coverUrls)) {
         leftUrl = (String)coverUrls.get(0);
         if (coverUrls.size() > 1) {
            rightUrl = (String)coverUrls.get(1);
         } else {
            rightUrl = "";
         }

         if (coverUrls.size() > 2) {
            centerUrl = (String)coverUrls.get(2);
         }
      } else {
         leftUrl = "";
         rightUrl = leftUrl;
      }

      GifLoader imageLoader = GifLoader.getInstance();
      ImageView leftCover = holder.leftCover;
      int placeholder = R.drawable.cover_default;
      imageLoader.displayImageWithPlaceholder(leftCover, leftUrl, placeholder);
      GifLoader.getInstance().displayImageWithPlaceholder(holder.rightCover, rightUrl, placeholder);
      GifLoader.getInstance().displayImageWithPlaceholder(holder.centerCover, centerUrl, placeholder);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               // As with the ad row, the position is read when tapped so it reflects the current
               // layout.
               int position = holder.getLayoutPosition();
               if (listener != null) {
                  listener.onItemClick(view, position);
               }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
   }

   public List<CategoryV2StaticsBaseItemBean> getItems() {
      return this.items;
   }

   /**
    * Zero when no list is set; RecyclerView then asks for no positions, so getItemViewType and
    * onBindViewHolder never read a null list.
    */
   public int getItemCount() {
      List list = this.items;
      int count;
      if (list == null) {
         count = 0;
      } else {
         count = list.size();
      }

      return count;
   }

   public int getItemViewType(int position) {
      CategoryV2StaticsBaseItemBean bean = this.items.get(position);
      // A null entry maps to type 4, so it gets a bare EmptyViewHolder.
      return bean == null ? 4 : bean.getItemType();
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CategoryV2StaticsBaseItemBean bean = this.items.get(position);
      // Null entries return before any binding, leaving the bare spacer view from
      // onCreateViewHolder with its default size.
      if (bean == null) {
         return;
      }

      // Each branch casts both holder and bean to the pair for its type; a mismatch, such as a
      // type-1 bean that is not an AdvsBean, throws ClassCastException, which is printed and the
      // row left unbound rather than stopping the list.
      bind: {
         int itemType;
         try {
            itemType = bean.getItemType();
            if (itemType == 1) {
               this.bindAdsItem((AdViewHolder)holder, (CategoryV2StaticsModel.SpreadBean.AdvsBean)bean);
               break bind;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         try {
            if (itemType == 2) {
               TitleViewHolder titleHolder = (TitleViewHolder)holder;
               titleHolder.titleView.setText(bean.getTitle());
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         try {
            if (itemType == 3) {
               this.bindCategoryItem((CategoryViewHolder)holder, (CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean)bean);
               break bind;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         try {
            if (itemType == 4) {
               CategoryV2StaticsEmptyItemBean emptyBean = (CategoryV2StaticsEmptyItemBean)bean;
               // Width -1 is MATCH_PARENT; the spacer's height comes from the bean.
               RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, emptyBean.getEmptyViewHeight());
               holder.itemView.setLayoutParams(params);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Object holder;
      create: {
         View view;
         // Types 1, 2 and 4 get the ad, title and bare-View holders; type 3 and any other value
         // fall through to the category layout.
         if (viewType != 1) {
            if (viewType != 2) {
               if (viewType != 3) {
                  if (viewType != 4) {
                     view = this.inflater.inflate(R.layout.category_right_major_recycler_normal_item, parent, false);
                     holder = new CategoryViewHolder(view);
                     break create;
                  }

                  // The spacer is a plain View made in code; its size is set at bind time.
                  view = new View(parent.getContext());
                  holder = new EmptyViewHolder(view);
                  break create;
               }

               view = this.inflater.inflate(R.layout.category_right_major_recycler_normal_item, parent, false);
               holder = new CategoryViewHolder(view);
               break create;
            }

            view = this.inflater.inflate(R.layout.category_right_major_recycler_title_item, parent, false);
            holder = new TitleViewHolder(view);
            break create;
         }

         view = this.inflater.inflate(R.layout.category_right_major_recycler_ads_item, parent, false);
         holder = new AdViewHolder(view);
      }

      return (RecyclerView.ViewHolder)holder;
   }

   /**
    * Only replaces the reference; the view refreshes when the caller notifies the adapter.
    */
   public void setItems(List<CategoryV2StaticsBaseItemBean> items) {
      this.items = items;
   }

   public void setListener(ItemClickListener listener) {
      this.listener = listener;
   }
}
