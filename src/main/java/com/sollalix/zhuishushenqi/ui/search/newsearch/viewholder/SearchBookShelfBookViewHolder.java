/*
 * Shows one bookshelf book in the search results and opens it when tapped. bind picks a branch by
 * the shelf item's type: an online read record or a local txt file. Each branch fills the cover,
 * title and author views, records an exposure and sets a click listener. That listener launches
 * the matching screen and reports the click. A click can also change shared data, either by saving
 * a read record as no longer unread or by deleting a missing local file, and both post a
 * BookSyncEvent on the bus.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.feed.FeedIntroActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedListActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.entity.SearchBookShelfBookEntity;
import com.ixlefen.BusProvider;
import com.ixlefen.ExposureManager;
import com.ixlefen.IntentFactory;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.LaunchGuard;
import com.ixlefen.SearchBookTracker;
import com.ixlefen.SearchExposureStats;
import com.ixlefen.SearchStats;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.io.File;

public class SearchBookShelfBookViewHolder extends SearchResultViewHolder<SearchBookShelfBookEntity> {

  public CoverViewWithShade coverView;
  public TextView goReadView;
  public TextView bookNameView;
  public TextView bookAuthorView;
  public View lineView;

  /**
   * Looks up the child views once, so each bind only sets their content.
   */
  public SearchBookShelfBookViewHolder(View itemView) {
    super(itemView);
    coverView = itemView.findViewById(R.id.cover_view);
    goReadView = itemView.findViewById(R.id.tv_go_read);
    bookNameView = itemView.findViewById(R.id.tv_book_name);
    bookAuthorView = itemView.findViewById(R.id.tv_book_author);
    lineView = itemView.findViewById(R.id.v_line);
  }

  @Override
  public void bind(final Context context, SearchBookShelfBookEntity entity, final int position) {
    super.bind(context, entity, position);
    // 0: read record, 2: local txt file
    switch (entity.getBookShelf().getType()) {
      case 0:
        bindReadRecord(context, entity, position);
        break;
      case 2:
        bindLocalFile(context, entity);
        break;
      // Any other type binds nothing here, leaving the row's views as they were.
      default:
        break;
    }
  }

  /**
   * Returns early when the shelf item has no read record, and then no listener is set.
   */
  public final void bindReadRecord(final Context context, final SearchBookShelfBookEntity entity, final int position) {
    final BookReadRecord record = entity.getBookShelf().getReadRecord();
    if (record == null) {
      return;
    }
    lineView.setVisibility(entity.isShowLine() ? View.VISIBLE : View.GONE);
    coverView.setImageUrl(record.getFullCover());
    bookNameView.setText(record.getTitle());
    bookAuthorView.setText(record.getAuthor());

    // The keyword is joined into a "$_$" separated label; a keyword "abc" gives "书籍$_$abc$_$已在书架".
    BookExposureBean bean = new BookExposureBean(
            "1006",
            "25",
            record.getBookId(),
            record.getTitle(),
            "书籍$_$"+getSearchKeyword()+"$_$已在书架",
            "0",
            position);
    ExposureManager.getInstance().addExposure(bean);

    // This second exposure uses the entity's own exposure position rather than the adapter
    // position used by the bean above.
    SearchBookTracker.trackExposure(
            context,
            record.getBookId(),
            record.getTitle(),
            "已在书架书",
            entity.getSensorsExposurePosition(),
            record.isAllowMonthly(),
            record.is_ff(),
            null);

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // Records that are feeding open a feed screen instead of the reader, and which one is
        // chosen by the "feed_intro" preference.
        if (record.isFeeding()) {
          Intent intent;
          if (SharedPreferencesUtil.getBooleanOrTrue(context, "feed_intro")) {
            intent = new Intent(context, FeedIntroActivity.class);
          } else {
            intent = new Intent(context, FeedListActivity.class);
          }
          context.startActivity(intent);
          // The last argument is "1" on this feed path and "2" on the reader path below.
          SearchExposureStats.reportSearch("2", getSearchKeyword(), record.getBookId(), "1");
          SearchStats.getInstance().reportSearchResult(1, record.getBookId(), record.getTitle(),
              position);
        } else {
          SearchBookTracker.trackClick(
                  "书籍曝光",
                  record.getBookId(),
                  record.getTitle(),
                  "已在书架书",
                  entity.getSensorsExposurePosition(),
                  record.allowMonthly,
                  record._ff,
                  null);

          ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
          param.setFromWhere("搜索-已在书架");
          param.setReaderSourceFrom(2);

          // Casts the context without a check, so this branch needs bind to get an Activity
          // context or it throws ClassCastException.
          ReaderLauncher.with((Activity) context, param).openBook(record);

          SearchExposureStats
              .reportSearch("2", getSearchKeyword(),
                  record.getBookId(), "2");
          // The unread flag is cleared only once: the record is saved and a sync event is posted
          // so that other listeners on the bus can update.
          if (record.isUnread()) {
            record.setUnread(false);
            BookReadRecordHelper.getInstance().save(record);
            BusProvider.getBus().post(new BookSyncEvent());
          }
        }
        // Reached on both the feed and the reader paths.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  /**
   * Local files get a fixed txt icon, an empty author and no book id. The exposure and click
   * reports below pass null for the id.
   */
  public final void bindLocalFile(final Context context, final SearchBookShelfBookEntity entity) {
    final BookFile bookFile = entity.getBookShelf().getBookFile();
    if (bookFile == null) {
      return;
    }

    coverView.setImageResource(R.drawable.home_shelf_txt_icon);
    bookNameView.setText(bookFile.getName());
    bookAuthorView.setText("");

    SearchBookTracker.trackExposure(context, null, bookFile.getName(),
        "已在书架书", entity.getSensorsExposurePosition(), null, null,null);

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // When the reader can't be opened, the click is only tracked and nothing else happens. A
        // context that is not an Activity skips this check.
        if (context instanceof Activity && !ReaderLauncher.checkCanRead((Activity)context)){
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        // Existence is checked on getFilePath, while the reader is handed getPathAndName.
        File file = new File(bookFile.getFilePath());
        if (file.exists()) {
          ReaderIntentBookInfo info = new ReaderIntentBookInfo();
          info.filePath = bookFile.getPathAndName();
          info.fileName = bookFile.getName();
          info.txtLocalFlag = "TXT_LOCAL_FLAG";
          // A blocked launch returns before both the launch and the search report.
          if (LaunchGuard.isBlocked()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          Activity activity = (Activity) context;
          // The reader starts only while the activity is alive. The reports below are sent either
          // way.
          if (activity != null &&  !activity.isFinishing() && !activity.isDestroyed()) {
            activity.startActivity(IntentFactory
                .createIntent(activity, ReaderNewActivity.class, info));
          }
          // The file name takes the place of a book id in this report.
          SearchExposureStats
              .reportSearch("2", getSearchKeyword(),
                  bookFile.getName(), "2");
          SearchBookTracker.trackClick(
                  "书籍曝光",
                  null,
                  bookFile.getName(),
                  "已在书架书",
                  entity.getSensorsExposurePosition(),
                  null,
                  null,
                  null);
        } else {
          // A missing file is removed from the shelf, and a sync event is posted for listeners on
          // the bus.
          ToastUtil.show(context, "书籍不存在");
          TxtFileObject.delete(bookFile);
          BusProvider.getBus().post(new BookSyncEvent());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  /**
   * Returns an empty string when no adapter is attached, so the reports never get a null keyword
   * from here.
   */
  private String getSearchKeyword() {
    if (getAdapter() != null) {
      return getAdapter().getKeyword();
    }
    return "";
  }
}
