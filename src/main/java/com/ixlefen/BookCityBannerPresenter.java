/*
 * Drives a looping book banner. items holds the books that loadNoteBooks appends, and every
 * position from the view is wrapped with modulo, so a pager can count past the list size. openBook
 * shows a book, its blurred cover through loadBlurredCover, and its first chapter. That chapter is
 * fetched once and then stored on the item. Blurred covers are cached in bitmapCache, and network
 * replies reach the view through NormalSubscriber callbacks.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.android.zhuishushenqi.httpcore.api.book.NodeBookApis;
import com.galtedor.adsdk.comm.BitmapUtils;
import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityNativeInfoModel;
import com.sollalix.zhuishushenqi.model.homebookcity.BookShowDetailResult;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookCityBannerPresenter extends BaseViewPresenter<BookCityView> implements PresenterContract {

  /**
   * Banner entries in list order; loadNoteBooks appends to it, and every lookup wraps the position
   * into its range with modulo.
   */
  public List<BookCityItem> items = new ArrayList<>();

  /**
   * Source of the node book request in loadNoteBooks; it has to be assigned before that call.
   */
  public BookCityRetrofitHelper retrofitHelper;

  /**
   * Blurred covers keyed by image URI; sizeOf is not overridden, so each entry counts as one and
   * at most eight are kept.
   */
  public LruCache<String, Bitmap> bitmapCache = new LruCache<>(8);

  /**
   * Wraps pos into the list, so with five items pos 7 gives the book at index 2; returns null when
   * the list is empty or the slot holds null.
   */
  public BookCityBookBean getBookAt(int pos) {
    if (CollectionUtils.isEmpty(items)) {
      return null;
    }
    pos = pos % items.size();
    BookCityItem item = items.get(pos);
    if (item == null) {
      return null;
    }
    return item.getBook();
  }

  /**
   * Same modulo mapping as getBookAt, but returns 0 instead of null for an empty list.
   */
  public int getRealPosition(int pos) {
    if (CollectionUtils.isEmpty(items)) {
      return 0;
    }
    return pos % items.size();
  }

  /**
   * A cached blur is shown at once; otherwise the image is loaded and blurred off the main thread,
   * and a failed load leaves the current cover as it is.
   */
  public void loadBlurredCover(String cover) {
    Bitmap bitmap = bitmapCache.get(cover);
    if (bitmap != null) {
      view.showCover(bitmap);
      return;
    }

    ImageLoader.getInstance().loadImage(cover, new ImageLoadListener() {

      @Override
      public void onLoadingStarted(String imageUri, View view) {

      }

      @Override
      public void onLoadingFailed(String imageUri, View view, Throwable throwable) {

      }

      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        BackgroundExecutor.getExecutor().execute(new Runnable() {
          @Override
          public void run() {
            try {
              // Keeps only the top third of the image, e.g. a 300x450 cover becomes a 300x150
              // strip before the radius-30 blur.
              Bitmap tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 3);
              final Bitmap blur = BitmapUtils.blur(tmp, 30);
              if (blur == null) {
                return;
              }
              // showCover touches the view, so the blurred bitmap is posted back to the Android
              // main thread.
              AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                  BookCityBannerPresenter.this.view.showCover(blur);
                }
              });
              bitmapCache.put(imageUri, blur);
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        });

      }
    });

  }

  /**
   * Items with no book or an empty book id are ignored, so nothing is shown for them.
   */
  public void openBook(int position) {
    if (CollectionUtils.isEmpty(items)) {
      return;
    }
    position = position % items.size();
    final BookCityItem item = items.get(position);
    if (item == null || item.getBook() == null || TextUtils.isEmpty(item.getBook().get_id())) {
      return;
    }
    loadBlurredCover(item.getBook().getFullCover());
    view.showBook(item.getBook());
    // A chapter stored on the item by an earlier successful fetch is reused, and no request is
    // sent.
    if (item.getChapter() != null) {
      view.showChapter(item.getChapter());
      return;
    }
    // Book details are fetched on the io scheduler, and the reply is handled on the main thread.
    NodeBookClient.getInstance().getApi().getBookShowDetail(item.getBook().get_id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxTransformers.<BookShowDetailResult>bindView(view))
            .subscribe(new NormalSubscriber<BookShowDetailResult>(view) {
              @Override
              public void onSuccess(BookShowDetailResult showDetailResult) {
                if (showDetailResult == null
                        || !showDetailResult.isOk()
                        || showDetailResult.getData() == null) {
                  return;
                }
                if (CollectionUtils.isEmpty(showDetailResult.getData().getChapters())) {
                  return;
                }
                // Only the first chapter is used; it is stored on the item before it is shown, so
                // later openBook calls skip the request.
                BookShowDetailResult.DataBean.ChaptersBean chapter = showDetailResult.getData().getChapters().get(0);
                if (chapter == null) {
                  return;
                }
                item.setChapter(chapter);
                BookCityBannerPresenter.this.view.showChapter(chapter);
              }

              @Override
              public void onError(ErrorType type, String errorDescription) {
                super.onError(type, errorDescription);
              }
            });
  }

  /**
   * Maps the reply to a view status: 3 for a failed or empty reply, 1 once the first node is
   * shown, and 2 on error.
   */
  public void loadNoteBooks(String nodeId) {
    retrofitHelper.getBookCityNoteMoreBook(nodeId, null, null, null)
            .compose(RxTransformers.<BookCityNativeInfoModel>bindView(view))
            .subscribe(new NormalSubscriber<BookCityNativeInfoModel>(view) {

              @Override
              public void onSuccess(BookCityNativeInfoModel bookCityNativeInfoModel) {
                if (bookCityNativeInfoModel != null && bookCityNativeInfoModel.isOk() && bookCityNativeInfoModel.getData() != null) {
                  if (CollectionUtils.isEmpty(bookCityNativeInfoModel.getData().getNodes())) {
                    BookCityBannerPresenter.this.view.showStatus(3);
                  } else {
                    List<BookCityNodeDataBean> nodes = bookCityNativeInfoModel.getData().getNodes();
                    // Only the first node is read; its books are appended to items after showNode
                    // and showStatus(1) run.
                    BookCityNodeDataBean node = nodes.get(0);
                    if (node == null || CollectionUtils.isEmpty(node.getBooks())) {
                      BookCityBannerPresenter.this.view.showStatus(3);
                      return;
                    }
                    BookCityBannerPresenter.this.view.showNode(node);
                    BookCityBannerPresenter.this.view.showStatus(1);
                    int i = 0, size = node.getBooks().size();
                    for (; i < size; ++i) {
                      items.add(new BookCityItem(node.getBooks().get(i)));
                    }
                  }
                } else {
                  BookCityBannerPresenter.this.view.showStatus(3);
                }
              }

              @Override
              public void onError(ErrorType type, String errorDescription) {
                super.onError(type, errorDescription);
                BookCityBannerPresenter.this.view.showStatus(2);
              }
            });
  }

}
