/*
 * Fills a RecyclerView with the books attached to a post, choosing one of two bind paths per row
 * from each book's isOnShelve flag. Both paths build an exposure bean, report it keyed by the
 * adapter Context's hash code, and install a row click that saves the bean under the book id
 * before opening a detail screen. Only the on-shelf path loads a real cover, shows reader counts,
 * and offers an add-to-shelf or already-added action. userId and postId are read at bind time, so
 * they should be set through the chained setters before rows are bound.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.unreachedbook.UnreachableBookInfoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.List;

public class TopicBookAdapter extends RecyclerView.Adapter<TopicBookAdapter.BookViewHolder> {

    public Context context;

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public List<TopicDetailBean.DataBean.BooksBean> books;
    public String userId;
    public String postId;

    /**
     * Looks up each child view once per inflated row so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView authorView;
        public ImageView coverView;
        public TextView popularityView;
        public TextView addButton;
        public TextView addedButton;

        public BookViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_book_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            authorView = itemView.findViewById(R.id.tv_author);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            addButton = itemView.findViewById(R.id.tv_add_book);
            addedButton = itemView.findViewById(R.id.tv_add_already);
        }

        public static TextView getTitleView(BookViewHolder bookViewHolder) {
      return bookViewHolder.titleView;
    }

    public static TextView getAuthorView(BookViewHolder bookViewHolder) {
      return bookViewHolder.authorView;
    }

    public static ImageView getCoverView(BookViewHolder bookViewHolder) {
      return bookViewHolder.coverView;
    }

    public static TextView getPopularityView(BookViewHolder bookViewHolder) {
      return bookViewHolder.popularityView;
    }

    public static TextView getAddButton(BookViewHolder bookViewHolder) {
      return bookViewHolder.addButton;
    }

    public static TextView getAddedButton(BookViewHolder bookViewHolder) {
      return bookViewHolder.addedButton;
    }
    }

    public TopicBookAdapter(Context context,
        List<TopicDetailBean.DataBean.BooksBean> books) {
        this.context = context;
        this.books = books;
    }

  @Override
  public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    return new BookViewHolder(LayoutInflater.from(context).inflate(R.layout.star_video_expanded_book_recycler_item, parent, false));
  }

  @Override
  public void onBindViewHolder(BookViewHolder holder, int position) {
    TopicDetailBean.DataBean.BooksBean book = books.get(position);
    // A null entry skips binding, so the row keeps whatever a previous bind set on it.
    if (book == null) {
      return;
    }
    BookViewHolder.getTitleView(holder).setText(book.getTitle());
    BookViewHolder.getAuthorView(holder).setText(book.getAuthor());
    // The bean's flag picks the branch; bindOnShelf then checks local shelf records separately to
    // choose which button to show.
    if (book.isOnShelve()) {
      bindOnShelf(holder, book);
    } else {
      bindNotOnShelf(holder, book);
    }
  }

  /**
   * Shows a placeholder cover and turns the add button into an inert label, so only the whole row
   * responds to clicks.
   */
  public final void bindNotOnShelf(BookViewHolder holder, TopicDetailBean.DataBean.BooksBean booksBean) {
    BookViewHolder.getCoverView(holder).setImageResource(R.drawable.community_star_circle_ic_book_cover_default);
    BookViewHolder.getPopularityView(holder).setVisibility(View.GONE);
    BookViewHolder.getAddButton(holder).setVisibility(View.VISIBLE);
    BookViewHolder.getAddedButton(holder).setVisibility(View.INVISIBLE);
    BookViewHolder.getAddButton(holder).setText("查看详情");
    // Clearing the listener matters because a recycled holder may still carry the add-to-shelf
    // listener installed by bindOnShelf.
    BookViewHolder.getAddButton(holder).setOnClickListener(null);
    BookViewHolder.getAddButton(holder).setClickable(false);
    // Reported position is one-based: the row at adapter position 0 is sent as 1.
    SensorsBookExposureBean exposureBean = new SensorsBookExposureBean().fillNormalBean("发现", "视频帖子详情页", "只看书籍", null, holder.getAdapterPosition() + 1, Boolean.TRUE).fillBookInfoSourceBean("书籍曝光");
    BookInfoDecorator decorator = new BookInfoDecorator(exposureBean).fillBookData(booksBean.get_id(), booksBean.getTitle(), null, null, null);
    ExposureTracker.getInstance().reportBookExposure(context.hashCode(), decorator);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        SensorsBookInfoHelper.saveToMemory(booksBean.get_id(), exposureBean);
        // Position is read at click time, so it reflects later moves; a row no longer in the
        // adapter yields RecyclerView.NO_POSITION, recorded as "-1".
        EventReporter.getInstance().recordPosition("" + holder.getAdapterPosition());
        contextOf(TopicBookAdapter.this).startActivity(UnreachableBookInfoActivity.createIntent(contextOf(TopicBookAdapter.this), booksBean.get_id()));

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  public final void bindOnShelf(BookViewHolder holder, TopicDetailBean.DataBean.BooksBean book) {
    // Converts 3dp to pixels for the current density, e.g. 9px at density 3.0, before handing it
    // to the image loader with the cover URL.
    int dip2px = DensityUtil2.dip2px(GlobalConfig.getInstance().getContext(), 3.0f);
    GifLoader.getInstance().displayImage(BookViewHolder.getCoverView(holder), book.getFullCover(), R.drawable.cover_default, dip2px);
    // Reader count is shown only for a nonzero follower number; otherwise the view is hidden so a
    // recycled row drops an old count.
    if (book.getLatelyFollower() != 0) {
      BookViewHolder.getPopularityView(holder).setVisibility(View.VISIBLE);
      String formattedCount = NumberFormatter.formatCount(book.getLatelyFollower());
      BookViewHolder.getPopularityView(holder).setText("·  " + formattedCount + "人在读");
    } else {
      BookViewHolder.getPopularityView(holder).setVisibility(View.GONE);
    }
    // Shelf state comes from the local read-record store, not from the bean, so it reflects books
    // added on this device.
    boolean alreadyOnShelf = BookReadRecordHelper.getInstance().getOnShelf(book.get_id()) != null;
    // Unlike the other path, this exposure bean carries the user id and post id set on the
    // adapter.
    SensorsBookExposureBean userBean =  new SensorsBookExposureBean().fillNormalBean("发现", "视频帖子详情页", "只看书籍", null, holder.getAdapterPosition() + 1, Boolean.TRUE).setZs_uid(userId);
    SensorsBookExposureBean postBean = userBean.setDashen_post_id(postId);
    SensorsBookExposureBean exposureBean = postBean.fillBookInfoSourceBean("书籍曝光");
    // The last flag is the negation of isSerial.
    BookInfoDecorator decorator = new BookInfoDecorator(exposureBean).fillBookData(book.get_id(), book.getTitle(), Boolean.valueOf(book.isAllowMonthly()), Boolean.valueOf(book.isAllowFree()), Boolean.valueOf(!book.isSerial()));

    ExposureTracker.getInstance().reportBookExposure(context.hashCode(), decorator);
    if (alreadyOnShelf) {
      BookViewHolder.getAddButton(holder).setVisibility(View.INVISIBLE);
      BookViewHolder.getAddedButton(holder).setVisibility(View.VISIBLE);
      BookViewHolder.getAddedButton(holder).setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
          ShelfHelper.handleAddedClick(contextOf(TopicBookAdapter.this), book.get_id(), book.getTitle());
          // Rebinding the row after the click makes it reread the local shelf state and switch
          // buttons if that state changed.
          TopicBookAdapter.this.notifyItemChanged(holder.getAdapterPosition());
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
      });
    } else {
      BookViewHolder.getAddButton(holder).setVisibility(View.VISIBLE);
      BookViewHolder.getAddedButton(holder).setVisibility(View.INVISIBLE);
      BookViewHolder.getAddButton(holder).setText("加入书架");
      // The listener gets the adapter, book, decorator and holder, so it can report with the same
      // exposure data and refresh this row.
      BookViewHolder.getAddButton(holder).setOnClickListener(new AddShelfClickListener(this, book, decorator, holder));
    }
    // On-shelf rows open the regular book info screen, whereas rows from bindNotOnShelf open the
    // unreachable-book screen.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        SensorsBookInfoHelper.saveToMemory(book.get_id(), exposureBean);
        Intent intent = NewBookInfoActivity.createIntent(contextOf(TopicBookAdapter.this), book.get_id());
        contextOf(TopicBookAdapter.this).startActivity(intent);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  @Override
  public int getItemCount() {
    return books == null?0:books.size();
  }

  /**
   * Setters return the adapter for chaining; setBooks does not notify RecyclerView, so the caller
   * must trigger a refresh.
   */
  public TopicBookAdapter setBooks(List<TopicDetailBean.DataBean.BooksBean> books) {
    this.books = books;
    return this;
  }

  public TopicBookAdapter setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public TopicBookAdapter setPostId(String postId) {
    this.postId = postId;
    return this;
  }

    /**
     * Lets the anonymous click listeners reach the adapter's Context through the outer instance at
     * click time.
     */
    public static Context contextOf(TopicBookAdapter topicBookAdapter) {
        return topicBookAdapter.context;
    }
}
