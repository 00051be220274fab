/*
 * Contract for a screen that receives book-city results: a book bean, a native page node, chapter
 * data from a show-detail result, a cover bitmap and an integer status.
 */
package com.ixlefen;

import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.model.homebookcity.BookShowDetailResult;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;

public interface  BookCityView extends BaseView{
    void showBook(BookCityBookBean bookCityBookBean);

    void showNode(BookCityNodeDataBean bookCityNodeDataBean);

    void showChapter(BookShowDetailResult.DataBean.ChaptersBean chaptersBean);

    void showCover(Bitmap cover);

    void showStatus(int state);
}
