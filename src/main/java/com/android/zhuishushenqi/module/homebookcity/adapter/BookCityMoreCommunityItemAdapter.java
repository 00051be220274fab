/*
 * Binds community items of one node type. The type is fixed at construction and decides both the
 * row layout and which item subclass every row is cast to. The owner sets title and tabTitle,
 * which form the navigation path attached to each opened screen and feed the exposure and click
 * reports. Each row type wires its own tap target: the whole row for book lists and reviews, the
 * help view for answers, and a separate book tap inside reviews.
 */
package com.android.zhuishushenqi.module.homebookcity.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBaseViewHolder;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookHelpView;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookListView;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookReviewView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityCommunityItemDataBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookAnswerBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookListBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookReviewBean;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.IntentFactory;
import com.ixlefen.AppConstants;
import com.zhuishushenqi.R;

import java.util.List;

public class BookCityMoreCommunityItemAdapter extends
    ZSBaseQuickAdapter<BookCityCommunityItemDataBean, BookCityBaseViewHolder> {

  /**
   * Null until setTitle is called; while it is null, the review book tap does nothing.
   */
  public String title;
  public int nodeType;
  public String tabTitle;

  public BookCityMoreCommunityItemAdapter(@Nullable List<BookCityCommunityItemDataBean> data,
      int nodeType) {
    super(data);
    this.nodeType = nodeType;
    // Only types 81, 82 and 83 set a layout; any other type keeps whatever the super(data)
    // constructor left.
    switch (nodeType) {
      case 81:
        this.mLayoutResId = R.layout.book_city_more_book_list_recycler_item;
        break;
      case 82:
        this.mLayoutResId = R.layout.book_city_more_book_review_recycler_item;
        break;
      case 83:
        this.mLayoutResId = R.layout.book_city_more_book_help_recycler_item;
        break;
      default:
        break;
    }
  }

  @Override
  public void bindItem(BookCityBaseViewHolder helper, BookCityCommunityItemDataBean item,
      final int position) {
    // Same path the activity builds: the fixed prefix, $_$, tabTitle, $_$, then title. It is
    // rebuilt on every bind, and each click listener keeps the value from its own bind.
    String tabTitlePrefix = "\u4e66\u57ce" + "$_$" +
            tabTitle +
            "$_$" + title;
    switch (nodeType) {
      case 81:
        // The cast assumes every item matches the node type; an item of another subclass throws
        // ClassCastException here, as in the other two branches.
        final BookListBean bookListBean = (BookListBean) item;
        BookCitySingleBookListView bookListView = helper.getView(R.id.single_book_list_view);
        bookListView.bindBook(bookListBean);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            // Detail URL: the base URL, the list id, then posCode B1 and the navigation path
            // appended as they are.
            Intent intent = IntentFactory.createHeartModeWebIntent(mContext, "\u4e66\u5355\u8be6\u60c5",
                AppConstants.bookListDetailUrl
                    + bookListBean.get_id()
                    + "&posCode=B1"
                    + "&navigationPathPrefix="
                    + tabTitlePrefix);
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
        break;
      case 82:
        final BookReviewBean bookReviewBean = (BookReviewBean) item;
        BookCitySingleBookReviewView reviewView = helper.getView(R.id.single_book_review_view);
        reviewView.bindReview(bookReviewBean);
        // Reported on each bind of a review row, including rebinds after scrolling.
        BookExposureTracker.reportContextReviewExposure(mContext, tabTitle, title, bookReviewBean);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            Intent intent = new Intent(mContext,
                ReviewActivity.class);
            intent.putExtra("extraReviewId", bookReviewBean.get_id());
            // The author id is read from the review's author object at tap time.
            intent.putExtra("post_user_id", bookReviewBean.getAuthor().get_id());
            PostSourceHelper.putPositionAndPath(intent, "B1", tabTitlePrefix);
            mContext.startActivity(
                intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
        reviewView.setOnBookClickListener(
            new BookCitySingleBookReviewView.OnBookClickListener() {
              @Override
              public void onBookClick(View view) {
                String bookId = bookReviewBean.getBookId();
                if (!TextUtils.isEmpty(bookId)) {
                  // A missing title stops the tap before any report or navigation, even when the
                  // review has a book id.
                  if (title == null) {
                    return;
                  }
                  BookExposureTracker
                      .reportReviewBookContext(tabTitle, title, bookReviewBean);
                  String targetBookId = bookReviewBean.getBookId();
                  Intent intent = NewBookInfoActivity.createIntent(mContext, targetBookId);
                  // The source tag carries tabTitle, title, the adapter position and the review
                  // id.
                  BookCityExposureTracker.getInstance()
                      .attachSourceWithSeq(intent, tabTitle,
                          title, position, bookReviewBean.get_id());
                  mContext.startActivity(intent);
                }
              }
            });
        break;
      case 83:
        final BookAnswerBean answerBean = (BookAnswerBean) item;
        BookCitySingleBookHelpView helpView = helper.getView(R.id.single_book_help_view);
        // The context's hashCode is passed, widened to a long; without a context, 0 is passed
        // instead.
        if (mContext != null) {
          helpView.bindAnswer(answerBean, tabTitlePrefix, tabTitle, title, Boolean.TRUE,
              mContext.hashCode());
        } else {
          helpView.bindAnswer(answerBean, tabTitlePrefix, tabTitle, title, Boolean.TRUE,
              0L);
        }
        // The listener goes on the help view here, not on itemView as in the other two types.
        helpView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View view) {
            Intent intent = new Intent(mContext,
                NewBookHelpAnswerDetailActivity.class);
            intent.putExtra("answerId", answerBean.get_id());
            // The answer's comment count is forwarded together with its id.
            intent.putExtra("answerCount", answerBean.getCommentCount());
            PostSourceHelper.putPositionAndPath(intent, "B1", tabTitlePrefix);
            mContext.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
        break;
    }
  }

  public void setTitle(String title) {
    // Only stored; listeners already bound keep the path built at their bind, while the review
    // book tap reads title at tap time.
    this.title = title;
  }

  public void setTabTitle(String tabTitle) {
    this.tabTitle = tabTitle;
  }
}
