package com.ixlefen;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * Handler for the add-to-shelf button. It keeps the book, its exposure decorator and the holder so
 * the success callback can report and refresh that row.
 */
public class AddShelfClickListener implements View.OnClickListener {
  public final TopicBookAdapter adapter;
  public final BookInfoDecorator decorator;
  public final TopicBookAdapter.BookViewHolder holder;
  public final TopicDetailBean.DataBean.BooksBean book;

  public AddShelfClickListener(TopicBookAdapter topicBookAdapter, TopicDetailBean.DataBean.BooksBean booksBean, BookInfoDecorator bookInfoDecorator, TopicBookAdapter.BookViewHolder holder) {
    this.adapter = topicBookAdapter;
    this.book = booksBean;
    this.decorator = bookInfoDecorator;
    this.holder = holder;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // The result arrives through AddShelfCallback. Click tracking is recorded at once, before that
    // result.
    ShelfHelper.addToShelf(TopicBookAdapter.contextOf(adapter), book.get_id(), new AddShelfCallback(this));
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
