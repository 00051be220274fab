/*
 * Fills one search result row with a cover, a title and an author, each highlighted when the
 * result carries match data. It then records an exposure event carrying the row's one-based
 * position and the reference strings set beforehand.
 */
package com.ixlefen;

import android.view.LayoutInflater;

import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.HighLight;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

public class SearchResultAdapter2 extends SingleLayoutAdapter<BookSummary> {

  public String refSource;
  public String refPage;

  public SearchResultAdapter2(LayoutInflater inflater) {
    super(inflater, R.layout.list_book_help_item_search_result);
  }

  @Override
  public int[] getViewIds() {
    // The order of these ids defines the indices used in update: 0 is the cover, 1 the title and 2
    // the author.
    return new int[] { R.id.iv_cover, R.id.tv_title, R.id.tv_author };
  }

  public void setRefSource(String refSource) {
    this.refSource = refSource;
  }

  public void setRefPage(String refPage) {
    this.refPage = refPage;
  }

  @Override
  public void update(int position, BookSummary data) {
    // Any failure is only printed. The row may then be half filled
    // and the exposure not recorded.
    try {
      findView(0, CoverView.class).setImageUrl(data);

      HighLight hl = data.getHighlight();
      String[] titleMatchIds = hl != null ? hl.getTitle() : null;
      String[] authorMatchIds = hl != null ? hl.getAuthor() : null;

      // Highlighting is applied only when the match array is non-null and non-empty; a missing
      // HighLight object gives plain text for both fields.
      if(titleMatchIds != null && titleMatchIds.length > 0){
        setText(1,AccountManager.highlight(data.getTitle(),titleMatchIds));
      }else {
        setText(1, data.getTitle());
      }
      if(authorMatchIds != null && authorMatchIds.length > 0){
        setText(2,AccountManager.highlight(data.getAuthor(),authorMatchIds));
      }else {
        setText(2, data.getAuthor());
      }
      // refPage and refSource are whatever the setters last stored and are null if they were never
      // called. Position 0 is recorded as rank 1.
      BookExposureBean exposureBean = new BookExposureBean("1006", refPage, data.getId(), data.getTitle(), refSource, "0", (position + 1));
      ExposureManager.getInstance().addExposure(exposureBean);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
