/*
 * Presenter for the bookshelf screen that registers on the event bus as soon as it is built and
 * reacts to add, remove, sync and refresh events by rebuilding the shelf through loadShelf.
 * loadShelf zips one scene book, either cached or fetched, with the items loaded from local
 * storage, drops video records outside audit mode, inserts the scene book, and hands the list to
 * the view after applying the RxTransformers schedulers. A BookIntentHolder event with index 5
 * instead runs loadChapterCatalog, which fetches a table of contents, caches its chapters and
 * starts a download. detachView unregisters from the bus.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.book.BookLibaryApis;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.BookRemoteLoadingEvent;
import com.android.zhuishushenqi.model.event.BookRemoteUpdateEvent;
import com.android.zhuishushenqi.model.event.BookShelfAdRefreshEvent;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.model.event.ZsRemoteToastEvent;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.booksshelf.scene.SceneBook;
import com.android.zhuishushenqi.module.booksshelf.view.BookShelfVipEntranceData;
import com.sollalix.zhuishushenqi.config.AuditMode;
import com.sollalix.zhuishushenqi.event.BookShelfRefreshEvent;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.vip.VipStatus;
import com.ixlefen.ResponseCallback;
import com.ixlefen.ManagerProvider;
import com.ixlefen.BookShelfSyncHelper;
import com.ixlefen.BookRemovedEvent;
import com.ixlefen.RxTransformers;
import com.ixlefen.BaseViewPresenter;
import com.ixlefen.EventBus;
import com.ixlefen.PresenterContract;
import com.ixlefen.ApiError;
import com.ixlefen.RecommendCallback;
import com.ixlefen.DistributeChapterManager;
import com.ixlefen.UserHelper;
import com.ixlefen.CoverDownloadManager;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BookShelfItem;
import com.ixlefen.EmptyRecommendPresenter;
import com.ixlefen.Logger4;
import com.ixlefen.ChapterApi;
import com.ixlefen.SceneBookManager;
import com.ixlefen.BookLibraryClient;
import com.ixlefen.UserGenderResolver;
import com.ixlefen.BookHistoryRecorder;
import com.ixlefen.BookShelfLoader;
import com.ixlefen.ReadingCache;
import com.ixlefen.BookIntentHolder;
import com.ixlefen.NamedOption;
import com.ixlefen.RefreshNetBookEvent;
import com.ixlefen.BookShelfV3Processor;
import com.ixlefen.FeedRemovedEvent;
import com.ixlefen.BookRecordEvent;
import com.ixlefen.BookShelfMenuDialog;
import com.ixlefen.Subscribe;
import com.ixlefen.BookLocalHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookShelfPresenter extends
    BaseViewPresenter<RecommendCallback> implements
    PresenterContract {

  public BookShelfLoader bookStore;
  public BookLocalHelper shelfConfig;
  public BookShelfSyncHelper syncRecordHelper;
  public UserHelper accountManager;
  public BookShelfHttpHelper httpHelper;
  public EmptyRecommendPresenter shelfLayoutHelper;
  public BookShelfV3Processor bookManager;
  public BookReadRecordHelper readRecordHelper;

  @SuppressLint({"CheckResult"})
  public BookShelfPresenter() {
    // Registration happens in the constructor, not on attach, so events can arrive while no view
    // is attached; most handlers therefore check view for null before touching it.
    EventBus.getStore().register(this);
  }

  @Subscribe
  public void cacheAllBook(BookIntentHolder event) {
    if (view != null && event != null) {
      int i = event.index;
      // Only index 5 starts a catalog load; events with any other index are ignored.
      if (i == 5) {
        loadChapterCatalog(event.getBookInfo());
      }
    }
  }

  @Override public void detachView() {
    super.detachView();
    try {
      // Any exception from unregistering is printed so that detaching still completes.
      EventBus.getStore().unregister(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final Flowable<SceneBook> loadSceneBook() {
    SceneBookManager instance = SceneBookManager.instance;
    // While an earlier scene book exists and its cooldown has not passed, that book is reused as a
    // single-item Flowable and no request is made.
    if (instance.getLastSceneBook() != null && !instance.isCooldownPassed()) {
      return Flowable.just(instance.getLastSceneBook());
    } else {
      // recordShowTime is called before the request is issued, whether or not the request later
      // succeeds.
      instance.recordShowTime();
      // Errors are mapped to an empty SceneBook, so a failed request still gives the zip in
      // loadShelf a value instead of failing the whole shelf load.
      return BookLibraryClient.getInstance().getApi()
          .fetchSceneBook(UserHelper.getInstance().getToken(),
              "com.sollalix.zhuishushenqi.adfree",
              UserGenderResolver.getUserGender()
          ).onErrorReturn((e) -> new SceneBook(new ArrayList<>(), "", false, "", ""));
    }
  }

  public void refreshShelf() {
    shelfLayoutHelper.scheduleShow(view);
  }

  public void loadChapterCatalog(ReaderIntentBookInfo readerIntentBookInfo) {
    // Mode 5 is the batch case: the book id is sent in place of tocId and the batch flag is set;
    // any other mode sends the record's tocId.
    boolean isBatch = readerIntentBookInfo.getMode() == 5;
    try {
      ChapterApi.getInstance().getToc(readerIntentBookInfo.bookId,
          isBatch ? readerIntentBookInfo.bookId : readerIntentBookInfo.tocId,
          readerIntentBookInfo.bookAllResource, readerIntentBookInfo.userAllResource, isBatch,
          HttpRequestBody.HttpUiThread.MAINTHREAD, new ResponseCallback<Toc>() {
            @Override public void onSuccess(Toc response) {
              try {
                if (response != null) {
                  // On success the chapter hosts are saved, the chapter list and cbid are cached
                  // under the book id, and a download is then started with start 0 and the book's
                  // chapter count.
                  DistributeChapterManager.getInstance().saveChapterHosts(response);
                  CoverDownloadManager coverManager = new CoverDownloadManager();
                  ReadingCache.getInstance().getChapterLinks()
                      .put(readerIntentBookInfo.getBookId(), response.getChapters());
                  ReadingCache.getInstance()
                      .putValue(readerIntentBookInfo.getBookId(), response.getCbid());
                  coverManager.download(readerIntentBookInfo.getBookId(),
                      0, readerIntentBookInfo.bookChapterCount);
                } else {
                  // A null Toc counts as a failure and posts the same toast event as onFailure.
                  EventBus.getStore().post(new ZsRemoteToastEvent("获取章节目录失败"));
                }
              } catch (Exception e) {
                // Exceptions while caching or starting the download are printed, so they never
                // leave the callback.
                e.printStackTrace();
              }
            }

            @Override public void onFailure(ApiError error) {
              EventBus.getStore().post(new ZsRemoteToastEvent("获取章节目录失败"));
            }
          });
    } catch (Exception e) {
      // Exceptions thrown while issuing the request are only printed; no toast is posted for them.
      e.printStackTrace();
    }
  }

  /**
   * Reason for a reload as passed by the event handlers: AddBook after an add, RemoveBook after a
   * book or feed removal, DefBook for sync, ad and network refreshes.
   */
  public enum BookShelfLoadType {
    DefBook, RemoveBook, AddBook
  }

  public void loadShelf(BookShelfLoadType loadType) {
    // Emits the stored shelf items once; a load exception emits an empty list instead of an error,
    // and a null or empty result is emitted as Collections.emptyList.
    Flowable<List<BookShelfItem>> bookList = Flowable.create(new FlowableOnSubscribe<List<BookShelfItem>>() {
      @Override
      public void subscribe(FlowableEmitter<List<BookShelfItem>>  emitter) {
        List<BookShelfItem> loadShelfItems;
        try {
          Logger4.logDebug("loadShelf", "getBookList " + Thread.currentThread().getName());
          loadShelfItems = bookStore.loadShelfItems();
        } catch (Exception e) {
          emitter.onNext(new ArrayList<BookShelfItem>());
          return;
        }
        emitter.onNext(CollectionUtils.isEmpty(loadShelfItems) ?
            Collections.emptyList() : loadShelfItems);
      }
    }, BackpressureStrategy.BUFFER);

    // zip pairs the first scene book with the first item list, so the combined list is built only
    // after both sources have emitted.
    Flowable.zip(loadSceneBook(), bookList, (sceneBook, shelfItems) -> {
      // A fresh list is always built, so inserting the scene book never modifies the loader's list
      // or the immutable empty list.
      List<BookShelfItem> mutableItems = new ArrayList<>();
      // In audit mode every item is kept; otherwise items whose read record has contentType
      // "video" are dropped and items with no read record are kept. Example: a book record, a
      // video record and an item without a record give a list of two.
      if (AuditMode.instance.isEnabled()) {
        if (shelfItems != null) {
          mutableItems.addAll(shelfItems);
        }
      } else {
        if (shelfItems != null) {
          for (BookShelfItem item : shelfItems) {
            BookReadRecord readRecord = item.getReadRecord();
            if (readRecord == null || !readRecord.contentType.equals("video")) {
              mutableItems.add(item);
            }
          }
        }
      }

      // The scene book is inserted only when its ok flag is set.
      if (sceneBook.getOk()) {
        SceneBookManager.instance.insertSceneBook(mutableItems, sceneBook);
      }

      return mutableItems;
    }).compose(RxTransformers.applySchedulers())
        .onErrorReturn(new Function<Throwable, List<BookShelfItem>>() {
          @Override public List<BookShelfItem> apply(Throwable throwable)
              throws Exception {
            return new ArrayList<>();
          }
        })
        .safeSubscribe(new NormalSubscriber<List<BookShelfItem>>(view) {
          @Override
          public void onSuccess(List<BookShelfItem> response) {
            // A non-empty shelf is shown, handed to ActivityProcessor, and the layout helper is
            // marked loading with its pending work cancelled; an empty shelf asks the view to load
            // bookshelf data and clears the loading mark.
            if (!CollectionUtils.isEmpty(response)) {
              BookShelfPresenter.this.view.onLoadFinished(response);
              ActivityProcessor.getInstance().setActivities(response);
              shelfLayoutHelper.setLoading(true);
              shelfLayoutHelper.cancelPending();
            } else {
              BookShelfPresenter.this.view.loadBookshelfData(true);
              shelfLayoutHelper.setLoading(false);
            }
          }

          @Override
          public void onError(ErrorType type, String code) {
            // Errors reported here follow the same path as an empty result.
            BookShelfPresenter.this.view.loadBookshelfData(true);
            shelfLayoutHelper.setLoading(false);
          }
        });
  }

  public void loadVipEntrance() {
    // The entrance data is built with argument 1 even when no view is attached; it is delivered
    // only when one is.
    BookShelfVipEntranceData data = VipStatus.instance.buildEntranceData(1);
    if (view != null) {
      view.showVipEntrance(data);
    }
  }

  /**
   * Any NamedOption event reloads the shelf as AddBook, but only while a view is attached.
   */
  @Subscribe public void onBookAdded(NamedOption option) {
    if (view == null) {
      return;
    }
    loadShelf(BookShelfLoadType.AddBook);
  }

  @Subscribe public void onBookRemoteLoadingEvent(BookRemoteLoadingEvent event) {
    if (view != null && event != null) {
      view.showLoading(false);
    }
  }

  @Subscribe public void onBookRemoteUpdateEvent(BookRemoteUpdateEvent event) {
    if (view != null && event != null) {
      view
          .onSyncStateChanged(event.isRetainLoading(), event.isForceShowLoading());
    }
  }

  @Subscribe public void onBookRemoved(BookRemovedEvent event) {
    // Events without a book id are ignored entirely, including the sync and history steps below.
    if (event == null || TextUtils.isEmpty(event.getBookId())) {
      return;
    }
    String bookId = event.getBookId();
    Logger4.logInfo("jiaEEE", "enter onBookRecordRemoved");
    // The unsubscribe, refresh event, history record and removal sync all run even with no view
    // attached; only the shelf reload needs a view.
    ManagerProvider.getDataManager().unsubscribeBook(bookId);
    EventBus.getStore().post(new BookShelfRefreshEvent());

    BookHistoryRecorder.record(bookId, 3, System.currentTimeMillis());
    syncRecordHelper
        .syncModifiedBooksQuietly(BookSyncRecordHelper.BookModifyType.SHELF_REMOVE, event.getBookId());
    if (view == null) {
      return;
    }
    loadShelf(BookShelfLoadType.RemoveBook);
  }

  @Subscribe public void onBookShelfAdRefreshEvent(BookShelfAdRefreshEvent event) {
    if (view != null && event != null) {
      loadShelf(BookShelfLoadType.DefBook);
    }
  }

  @Subscribe public void onBookSync(BookSyncEvent event) {
    // A reload needs both an event and an attached view.
    if (event == null || view == null) {
      return;
    }
    loadShelf(BookShelfLoadType.DefBook);
  }

  /** A book fed from the feed shelf's add page goes the way of the shelf menu's 移入养肥区. */
  @Subscribe
  public void onFeedAdded(BookRecordEvent event) {
    new BookShelfMenuDialog().onFeedAdded(event.readRecord, event.enabled);
  }

  @Subscribe
  public void onFeedRemoved(FeedRemovedEvent event) {
    // The feed-removal sync runs regardless of the view; only the reload after it needs one.
    syncRecordHelper
        .syncModifiedBooksQuietly(BookSyncRecordHelper.BookModifyType.FEED_REMOVE, event.getBookId());
    if (view == null) {
      return;
    }
    loadShelf(BookShelfLoadType.RemoveBook);
  }

  @Subscribe public void onRefreshNetBookEvent(RefreshNetBookEvent event) {
    if (view == null) {
      return;
    }
    loadShelf(BookShelfLoadType.DefBook);
  }
}
