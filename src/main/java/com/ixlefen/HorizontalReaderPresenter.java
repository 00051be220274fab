/*
 * Runs a horizontal, page-by-page text reader. It inflates the reader layout, splits chapter text
 * into TextPage lists through ReaderPageDrawer, finds the page that matches the book's bookmark,
 * and reacts to settings changes sent to onEvent. Chapter data enters through buildPages, which
 * trims local text to the chapter's range and calls paginateChapter. postPageReady then locates
 * and shows the bookmarked page on the view's thread. Page turns go through hasNextPage and
 * hasPreviousPage. When a chapter runs out, these switch chapters on chapterLoader and set
 * openMode to NEXT or PREV, and findPageForOffset later reads that mode to land on the first or
 * last page. initView must run before the other methods, because it creates readerView,
 * pageManager and failView, and it registers this object as a settings observer.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltario.txtreader.lib.CoverLayout;
import com.peltario.txtreader.lib.Exception.ErrorCode;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.view.horizontal.AdViewLayout;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;
import com.peltario.txtreader.lib.widget.ExtraViewLayout;

import java.util.List;

public class HorizontalReaderPresenter extends BasePageView implements TurnPageListener, PageDecoration, ActionCallback {

  public Bitmap shadowBitmap = null;
  /**
   * Set by stop() to whether the reader sits on the last page of the last chapter.
   */
  public boolean needsRefresh = false;
  public TextView discussView;
  public Rect contentRect = new Rect();
  public RelativeLayout rootLayout;
  public ExtraViewLayout extraLayout;
  public ReaderPageDrawer pageManager;
  public AdViewLayout adViewLayout;
  /**
   * Starts true and becomes false after the first setPageSize call.
   */
  public boolean firstLoad = true;
  public ViewGroup topAdContainer;
  public ViewGroup bottomAdContainer;
  public ViewGroup loadingView;
  public ViewGroup failView;
  /**
   * Chapter title received through onResult and passed to pageManager when drawPage redraws a
   * page.
   */
  public String title;
  /**
   * Set when a font or text layout setting changes. findPageForOffset reads it once and clears it,
   * so the next lookup for a chapter with a cover shows page 1 instead of the cover page.
   */
  public boolean coverShown = false;
  public CoverLayout coverLayout;
  /**
   * Inflated once by getAdView and reused and resized on later calls.
   */
  public ViewGroup chapterAdView;

  public HorizontalReaderView readerView;

  public HorizontalReaderPresenter(Context context, ReaderConfig pageStyleConfig,
      BaseReaderPresenter readerConfig) {
    super(context, pageStyleConfig, readerConfig);
  }


  /**
   * True only when both hold: the drawer has no pages or sits on index 0, and there is no previous
   * chapter (or no loader). For example, page 0 of chapter 3 is not first, because chapter 2 still
   * exists.
   */
  public boolean isFirstPage() {
    return (pageManager == null
        || (pageManager.getPageCount() == 0 || pageManager.getCurrentPageIndex() == 0)) && (chapterLoader == null
        || !chapterLoader.hasPrevChapter());
  }

  /**
   * Mirror of isFirstPage. With 12 pages, index 11 counts as last only if chapterLoader is missing
   * or reports no next chapter.
   */
  public boolean isLastPage() {
    return (pageManager == null
        || (pageManager.getPageCount() == 0 || pageManager.getCurrentPageIndex() == pageManager.getPageCount() - 1)) && (chapterLoader
        == null || !chapterLoader.hasNextChapter());
  }


  @Override
  public void onResult(String title) {
     this.title = title;
  }

  /**
   * Only writes readerView.firstDraw. releaseResources passes false here before capturing a
   * snapshot.
   */
  public void setPageTurnEnabled(boolean enabled) {
    if (readerView != null) {
      readerView.firstDraw = enabled;
    }
  }


  @Override
  public void onEvent(String key, Object oldValue, Object newValue) {
    if (TextUtils.equals(key, "background_color") || TextUtils.equals(key,
        "theme")) {
      if (pageManager != null) {
        // Drawing state is rebuilt before either branch. While preloading, a snapshot is captured
        // into failView instead of redrawing a page that is not ready.
        pageManager.prepareDrawing();
        if (isPreloading) {
          releaseResources();
        } else {
          pageManager.redrawCurrent();
        }
      }
    } else if (TextUtils.equals(key, "font_size")
        || TextUtils.equals(key,
        "font_type")
        || TextUtils.equals(key, "typeface")
        || TextUtils.equals(key,
        "text_color")
        || TextUtils.equals(key, "title_color")
        || TextUtils.equals(key,
        "line_space")) {
      // The new metrics can make the cover and the first text page display as one, so the next
      // bookmark lookup skips to page 1.
      coverShown = true;
      if (pageManager != null) {
        pageManager.redrawCurrent();
      }

    } else if (TextUtils.equals(key, "page_style")) {
      // Only moves between styles other than vertical scrolling are handled here. Enum constants
      // compare by identity.
      if (newValue != oldValue) {
        if (oldValue != PageStyle.SCROLL_VERTICAL && newValue != PageStyle.SCROLL_VERTICAL) {
          if (newValue == PageStyle.AUTO_SCROLL) {
            // 滚动状态模式
            readerView.switchAnimation(pageStyleConfig.getPageStyle());
            AutoScrollAnimation autoScrollAnimation = getAutoScrollAnimation();
            if (autoScrollAnimation != null && pageManager != null && chapterLoader != null) {
              // Auto-scroll starts from the page after the current one, so the shadow and
              // animation are set up only after the jump.
              pageManager.jumpToPage(pageManager.getNextPage());
              updateShadowBitmap();
              autoScrollAnimation.prepare();
              autoScrollAnimation.start();
            }
          } else if (readerView != null) {
            // 自动滚动状态向其他阅读模式模式切换
            if (oldValue == PageStyle.AUTO_SCROLL) {
              pauseAutoScroll();
            }
            readerView.switchAnimation(pageStyleConfig.getPageStyle());
            if (pageManager != null) {
              pageManager.redrawCurrent();
            }
          }
        }

        // Switching to vertical scrolling clears the vertical reader on the listener and removes
        // this observer, so this presenter receives no further settings events.
        if (newValue == PageStyle.SCROLL_VERTICAL && pageStyleConfig != null) {
          if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
            gestureHelper.getReaderListener().setVerticalReader(null);
          }
          pageStyleConfig.removeObserver(this);
        }
      }
    } else if (TextUtils.equals(key, "speed_level")) {
      if (newValue != oldValue && pageStyleConfig.getPageStyle() == PageStyle.AUTO_SCROLL) {
        // The new value is unboxed as an Integer level and applied only while auto-scroll is the
        // active style.
        setAutoScrollSpeed((Integer) newValue);
      }
    } else if (TextUtils.equals(key, "auto_reader_shadow")) {
      if (pageStyleConfig.getPageStyle() == PageStyle.AUTO_SCROLL) {
        updateShadowBitmap();
      }
    } else if (TextUtils.equals(key, "side_margin")) {
      if (pageManager != null) {
        pageManager.layoutContent(context);
      }
    } else if (TextUtils.equals(key, "bottery_icon")) {
      toggleBatteryIcon();
    } else if (TextUtils.equals(key, "title_bar_button")) {
      // title_bar_button and title_progress only need the current page repainted, which
      // showLoading does.
      showLoading();
    } else if (TextUtils.equals(key, "title_progress")) {
      showLoading();
    } else if (TextUtils.equals(key, "banner_ad_height")) {
      if (pageManager != null) {
        pageManager.layoutContent(context);
      }
    }
  }


  public boolean isLoading() {
    return isPreloading;
  }

  /**
   * 应用页面样式
   */
  @Override
  public void applyPageStyle(PageStyle style) {

  }

  /**
   * Stores the page position in the book's bookmark, then hands book, chapter id and page to the
   * listener's loadChapter. Local books store the page's absolute offset in the whole text. Other
   * books store startOffset within the chapter.
   */
  public void saveBookMark(TextPage pageData) {
    if (chapterLoader == null || gestureHelper == null || gestureHelper.getReaderListener() == null
        || pageData == null) {
      return;
    }
    Book book = getCurrentBook();
    if (book == null || book.bookMark == null) {
      return;
    }
    if (chapterLoader.isLocal) {
      book.bookMark.stringOffset = pageData.getAbsoluteOffset();
    } else {
      book.bookMark.stringOffset = pageData.startOffset;
    }
    book.bookMark.pagePosition = pageData.pageIndex;
    gestureHelper.getReaderListener().loadChapter(book, pageData.chapterId, pageData);
  }

  public Book getCurrentBook() {
    // The null check reads the book field directly, but the returned value comes from getBook().
    if (gestureHelper != null && gestureHelper.book != null) {
      return gestureHelper.getBook();
    }
    return null;
  }

  public void addViewIfDetached(View view) {
    if (view.getParent() == null) {
      extraLayout.addView(view);
    }
  }

  @Override
  public void setTouchEnabled(boolean touchEnabled) {
    if (isFirstPage()) {
      if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
        gestureHelper.getReaderListener().onBookOpened(gestureHelper.getBook());
        return;
      }
    }
    if (readerView != null && readerView.getPageTurner() != null) {
      readerView.getPageTurner().turnToPrevious(1, touchEnabled);
      readerView.setBookMark();
    }
  }

  @Override
  public void refreshDiscuss(TextPage pageData) {
    if (readerView != null) {
      updateDiscussView(pageData);
      if (pageManager != null) {
        pageManager.redrawCurrent();
      }
    }
  }

  /**
   * Styles discussView for the given page through the listener and returns the same view, styled
   * or not.
   */
  public TextView updateDiscussView(TextPage pageData) {
    if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
      gestureHelper.getReaderListener().applyTextStyle(discussView, pageData);
    }
    return discussView;
  }

  public void stopAutoScroll() {
    AutoScrollAnimation autoScrollAnimation = getAutoScrollAnimation();
    if (autoScrollAnimation != null) {
      autoScrollAnimation.stop();
    }
  }

  @Override
  public void refreshPages() {
    chapterLoader = null;
    if (readerConfig != null) {
      readerConfig.currentChapter = null;
    }
    pageManager.clearPages();
  }

  public void resumeAutoScroll() {
    AutoScrollAnimation autoScrollAnimation = getAutoScrollAnimation();
    if (autoScrollAnimation != null) {
      autoScrollAnimation.resume();
    }
  }

  @Override
  public void setPageCount(int pageNumber) {
    TextPage currentPageData = getCurrentPage();
    if (currentPageData != null && currentPageData.pageIndex == pageNumber) {
      return;
    }
    TextPage targetPageData = getPageAt(pageNumber);
    if (targetPageData == null) {
      return;
    }
    //最后一页
    if (pageNumber + 1 == targetPageData.pageCount && isLastPage()) {
      return;
    }
    //第一页
    if (pageNumber == 0 && isFirstPage()) {
      return;
    }
    if (pageManager != null && readerView != null) {
      pageManager.showPage(targetPageData, "");
      readerView.invalidate();
      readerView.setBookMark();
    }
  }

  @Override
  public void drawChapterPage(TxtChapter chapter, int currentPage) {

  }

  /**
   * Chooses the page to show for a freshly paginated chapter from the book's bookmark
   * (pagePosition and stringOffset) and the chapter's openMode. It returns null when any input is
   * missing or no rule matches, and the caller then falls back to page 0.
   */
  public TextPage findPageForOffset(List<TextPage> pages, TxtChapter chapter,
      String chapterContent) {
    if (pages == null || pages.isEmpty()) {
      return null;
    }
    if (gestureHelper == null) {
      return null;
    }
    if (chapter == null) { //没有章节数据，返回null
      return null;
    }
    if (TextUtils.isEmpty(chapterContent)) { //正文章节内容为空，返回null
      return null;
    }
    Book book = getCurrentBook();
    // A bookmark at offset 0 in a chapter showing a cover, while the view is visible, opens on the
    // cover page.
    if (!chapter.isQBook && chapter.showCover && isVisible && book != null
        && book.bookMark != null && book.bookMark.stringOffset == 0 && pages.get(0).isCover) {
      return pages.get(0);
    }
    int result = -1;
    if (book != null && book.bookMark != null) {
      int pagePostisonResult = -1;
      int startPos = book.bookMark.pagePosition;
      long offset = book.bookMark.stringOffset;
      if (chapter.openMode != null) {
        switch (chapter.openMode) {
          case NEXT:
            // Entering forward from the previous chapter always lands on the first page.
            offset = 0;
            startPos = 0;
            break;
          case PREV:
            // Entering backward targets the last character. For local books the offset is made
            // absolute by adding the block and chapter offsets, to match getAbsoluteOffset. For
            // example, content length 500, block offset 1000 and chapter offset 200 give 1699.
            offset = chapterContent.length() - 1 + (chapterLoader != null && chapterLoader.isLocal
                ? (chapter.mBlock != null ? chapter.mBlock.stringOffset : 0L) + chapter.stringOffset : 0);
            break;
          default:
            break;
        }
      }
      // With no character offset, the saved page index is the fallback. The loop below can
      // override it.
      if (startPos >= 0 && offset <= 0) {
        pagePostisonResult = startPos;
      }
      int size = pages.size();
      for (int i = 0; i < size; i++) {
        TextPage pageData = pages.get(i);
        // Without a loader every iteration picks page 0.
        if (chapterLoader == null) {
          pagePostisonResult = 0;
          continue;
        }
        if (pageData == null) {
          return null;
        }
        // Local books match the absolute offset against each page's range [start, start + length).
        if (chapterLoader.isLocal) {
          long pageStartPos = pageData.getAbsoluteOffset();
          if (offset >= pageStartPos && offset < pageStartPos + pageData.length) {
            pagePostisonResult = i;
            break;
          }
        } else {
          // Chapters with a cover map offset 0, and a positive offset at saved page 0, to the
          // first page. A PREV entry at saved page 0 goes to the last page. Only a saved page
          // index above 0 uses the offset range match.
          if (chapter.showCover) {
            if (offset == 0) {
              pagePostisonResult = 0;
              break;
            } else {
              if ((startPos == 0 && offset > 0) && chapter.openMode != OpenMode.PREV) {
                pagePostisonResult = 0;
                break;
              }
              if (startPos == 0 && offset >= 0 && chapter.openMode == OpenMode.PREV) {
                pagePostisonResult = pages.size() - 1;
                break;
              }
              if (startPos > 0 && offset >= pageData.startOffset
                  && offset < pageData.startOffset + pageData.length) { // offset 在当前页的范围中
                pagePostisonResult = i;
                break;
              }
            }
          } else {
            if (startPos > 0 && offset >= pageData.startOffset && offset < pageData.startOffset + pageData.length) {
              pagePostisonResult = i;
              break;
            }
            if (startPos == 0 && offset >= 0 && chapter.openMode == OpenMode.PREV) {
              pagePostisonResult = pages.size() - 1;
              break;
            }
            if (startPos == 0 && offset >= 0 && chapter.openMode != OpenMode.PREV) {
              pagePostisonResult = 0;
              break;
            }
          }
        }
      }
      result = pagePostisonResult;
    }
    // An index outside the list, including the initial -1 when there is no bookmark, gives null.
    if (result < 0 || result >= pages.size()) {
      return null;
    } else { //如果有封面页，保证首次和封面重叠展示时，直接展示第二页
      int realResult = result;
      if (chapter.showCover) {
        realResult = result == 0 && coverShown ? 1 : result;
        // Reset here so that the cover adjustment applies only to the first lookup after a font or
        // layout change.
        coverShown = false;
      }
      return pages.get(realResult);
    }
  }

  @Override
  public void setPageSize(int mNextLines, int mPrevLines) {
    if (pageManager != null) {
      if (chapterLoader != null && chapterLoader.currentChapter != null) {
        chapterLoader.currentChapter.openMode = OpenMode.NORMAL;
      }
      pageManager.updateLayout();
      if (pageManager.getPages() == null || readerConfig == null) {
        // With no pages, nothing can be repainted, so only the preloading snapshot is refreshed.
        if (isPreloading) {
          releaseResources();
        }
      } else {
        if (chapterLoader != null) {
          readerConfig.setBusy(true);
          readerConfig.setChapter(readerConfig.currentChapter);
          clearCache();
        }
      }
    }

    firstLoad = false;

  }


  @Override
  public void onDestroy() {
    refreshPages();
    isPreloading = true;
    if (gestureHelper != null && gestureHelper.listener != null) {
      gestureHelper.listener.onReadError(Status.FAIL, new ReaderException(ErrorCode.BOOK_LOAD_FAIL),
          gestureHelper.book);
    }
    ensureLoadingView();
    releaseResources();
  }

  /** Shows the page again, as its chapter title's page. */
  @Override
  public void drawPage(TextPage page) {
    if (pageManager != null && page != null) {
      pageManager.showPage(page, title);
    }
  }

  @Override
  public void setNightMode(boolean nightMode) {
    if (isLastPage()) {
      if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
        gestureHelper.getReaderListener().onBookLoaded(gestureHelper.getBook());
        return;
      }
    }
    if (readerView != null && readerView.getPageTurner() != null) {
      readerView.getPageTurner().turnToNext(1, nightMode);
      readerView.setBookMark();
    }
  }

  @Override
  public void initView() {
    containerView = (ViewGroup) inflateLayout(R.layout.horizontal_layout);
    rootLayout = (RelativeLayout) containerView.findViewById(R.id.rootView);
    adViewLayout = (AdViewLayout) containerView.findViewById(R.id.adview);
    coverLayout = (CoverLayout) containerView.findViewById(R.id.cover_view);
    discussView = (TextView) containerView.findViewById(R.id.discuss);
    extraLayout = (ExtraViewLayout) containerView.findViewById(R.id.exterView);
    failView = (ViewGroup) containerView.findViewById(R.id.failView);
    readerView = (HorizontalReaderView) containerView.findViewById(R.id.horizReaderView);
    readerView.bindReader(pageStyleConfig, this);
    pageStyleConfig.addObserver(this);
    pageManager = new ReaderPageDrawer(this, readerView,
        pageStyleConfig, context);
    readerView.setTurnPageListener(this);
    pageManager.applyDecoration(this);
    readerView.setAdViewLayout(adViewLayout);
  }

  @Override
  public void updatePageAt(int start, int end, TextPage pageData) {
    TextPage currentPageData = getCurrentPage();
    if (pageData == null || currentPageData == null || pageData.pageIndex != currentPageData.pageIndex) {
      return;
    }
    // An empty or negative range leaves all flags untouched.
    if (start < 0 || end <= start) {
      return;
    }
    for (LayoutInfo layoutInfo : currentPageData.lines) {
      for (ItemInfo itemInfo : layoutInfo.items) {
        if (itemInfo.startTime >= (currentPageData.startOffset + start) && itemInfo.startTime <= (currentPageData.startOffset
            + end)) {
          itemInfo.hasExposed = true;
        } else {
          itemInfo.hasExposed = false;
        }
      }
    }
    showLoading();
  }

  @Override
  public void clearCache() {
    if (chapterLoader != null) {
      // Chapter loading runs on a new thread with this presenter as the callback. This is why
      // postPageReady posts its page lookup back to the view.
      new Thread(new Runnable() {
        @Override
        public void run() {
          chapterLoader.loadChapters(HorizontalReaderPresenter.this);
        }
      }).start();
    }
  }

  public void refreshLoadingView() {
    if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
      gestureHelper.getReaderListener().setupAdView(loadingView, gestureHelper.book);
    }
  }

  @Override
  public TextPage getCurrentPage() {
    return pageManager != null ? pageManager.getCurrentPage() : null;
  }

  @Override
  public TextPage getPageAt(int index) {
    return pageManager != null ? pageManager.getPageAt(index) : null;
  }

  @Override
  public void preloadChapter(TxtChapter chapter) {
    // Loads the given chapter so that it opens on its first page.
    new ChapterPreloadTask(chapter,
            OpenMode.NEXT, gestureHelper, HorizontalReaderPresenter.this)
            .execute();
  }

  @Override
  public void loadChapter(TxtChapter chapter) {
    // Same task as preloadChapter, but with PREV, so the chapter opens on its last page.
    new ChapterPreloadTask(chapter,
            OpenMode.PREV, gestureHelper, HorizontalReaderPresenter.this)
            .execute();
  }



  /**
   * At the end of the book the listener gets onChapterPreload, and at the start it gets
   * onChapterChanged. A single-chapter book triggers both, and a chapter in the middle triggers
   * neither.
   */
  public void preloadChapters() {
    if (chapterLoader == null) {
      return;
    }
    if (!chapterLoader.hasNextChapter()) {
      loadPrevChapterAd();
    }
    if (!chapterLoader.hasPrevChapter()) {
      loadNextChapterAd();
    }
  }

  @Override
  public List<TextPage> getPages() {
    return pageManager != null ? pageManager.getPages() : null;
  }


  public void setAutoScrollSpeed(int level) {
    AutoScrollAnimation autoScrollAnimation = getAutoScrollAnimation();
    if (autoScrollAnimation != null) {
      autoScrollAnimation.setSpeed(level);
    }
  }

  /**
   * Returns null unless the view's current animation is auto-scroll. The speed, pause, resume,
   * stop and shadow helpers are therefore no-ops in other page styles.
   */
  public AutoScrollAnimation getAutoScrollAnimation() {
    if (readerView != null && readerView.animation != null &&
        readerView.animation instanceof AutoScrollAnimation) {
      return (AutoScrollAnimation) readerView.animation;
    }
    return null;
  }

  public void pauseAutoScroll() {
    AutoScrollAnimation autoScrollAnimation = getAutoScrollAnimation();
    if (autoScrollAnimation != null) {
      autoScrollAnimation.pause();
    }
  }

  public void updateShadowBitmap() {
    AutoScrollAnimation autoScrollAnimation = getAutoScrollAnimation();
    if (autoScrollAnimation != null) {
      // A configured value of -1 selects the built-in bottom shadow drawable. Any other value is
      // used as a drawable id. The bitmap is decoded again on every call.
      int shadowResId = pageStyleConfig.getAutoReaderShadow() == -1 ? R.drawable.sdk_auto_reader_bottom_shadow
          : pageStyleConfig.getAutoReaderShadow();
      autoScrollAnimation.setShadowBitmap(BitmapFactory.decodeResource((context.getResources()),
          shadowResId));
    }
  }

  @Override
  public void showLoading() {
    if (pageManager != null) {
      if(isPreloading){
        releaseResources();
      }else{
        pageManager.redrawCurrent();
      }
    }
  }

  @Override
  public void clearPages() {
    if (pageManager != null) {
      pageManager.resetPageState(getCurrentPage());
      showLoading();
    }
  }

  @Override
  public List<TextPage> buildPages(ChapterData chapterData) {
    Log.d("ReaderTrace","分页=======================");
    // Clearing the page number and isPreloading first lets the next draw treat the pages as new.
    readerView.setCurrentPageNumber(-1);
    isPreloading = false;
    if (chapterData == null || chapterData.currentChapter == null) {
      onDestroy();
      return null;
    }
    // Assigned before paginateChapter, which reads chapterLoader.isLocal to decide cover and
    // formatting.
    chapterLoader = chapterData;
    String chapterContent = null;
    if (chapterData.isLocal) {
      chapterContent = chapterData.currentText;
    } else {
      chapterContent = chapterData.currentChapter.content;
    }
    if (chapterContent == null || chapterContent.length() <= 0) {
      onDestroy();
      return null;
    }
    // For local books the chapter's range is cut out of the whole text. For example, offset 200
    // and length 300 take characters 200 to 499. The same bounds check also applies to other
    // books, whose content is used whole.
    int pStart = (int) chapterData.currentChapter.stringOffset;
    int pEnd = (int) chapterData.currentChapter.stringLength;
    pEnd += pStart;
    if (pStart < 0 || pEnd > chapterContent.length()) {
      onDestroy();
      return null;
    }
    String content = chapterData.isLocal ? chapterContent.substring(pStart, pEnd)
        : chapterContent;
    chapterLoader.currentChapter.content = content;
    // isScrollable stays true from pagination until the posted page display finishes in
    // postPageReady, or until failure.
    isScrollable = true;
    final List<TextPage> pages = paginateChapter(chapterLoader.currentChapter);
    if (pages == null || pages.isEmpty()) {
      onDestroy();
      isScrollable = false;
      return null;
    }
    chapterLoader.currentChapter.pages = pages;
    postPageReady(pages, chapterData.currentChapter);
    // 预加载上下章节
    if (!chapterData.isLocal) {
      // Neighbouring chapter notifications are sent only for books that are not local.
      preloadChapters();
    }
    return pages;
  }

  /**
   * Drops the cached footer so the next redraw rebuilds it with the new battery icon setting.
   */
  public void toggleBatteryIcon() {
    if (pageManager != null) {
      pageManager.releaseFooter();
    }
    showLoading();
  }

  public Rect getContentRect() {
    return contentRect;
  }

  /**
   * Posts to the view so that the page lookup and showPage run on the UI thread, even when pages
   * were built on the loader thread.
   */
  public void postPageReady(final List<TextPage> pages, final TxtChapter chapter) {
    if (readerView != null && pages != null && chapter != null) {
      readerView.post(new Runnable() {
        @Override
        public void run() {
          // 在主线程中定位书签所在的页
          TextPage findPage = findPageForOffset(pages, chapter, chapter.content);
          if (findPage == null) {
            // When no bookmark rule matches, the chapter opens on its first page.
            findPage = pages.get(0);
          }
          if (pageStyleConfig.getPageStyle() == PageStyle.AUTO_SCROLL) {
            if (readerView != null) {
              AutoScrollAnimation autoScrollAnimation = getAutoScrollAnimation();
              if (autoScrollAnimation != null) {
                pageManager.showPage(findPage, chapter.name);
                // Auto-scroll starts from the page after the found one. Nothing is shown if the
                // auto-scroll animation is missing.
                pageManager.jumpToPage(pageManager.getNextPage());
                updateShadowBitmap();
                autoScrollAnimation.prepare();
                autoScrollAnimation.start();
              }
            }
          } else {
            pageManager.showPage(findPage, chapter.name);
            if (readerView != null) {
              readerView.invalidate();
            }
            readerView.setBookMark();
          }
          isScrollable = false;

        }
      });
    }
  }

  public void setContentRect(Rect rect) {
    this.contentRect = rect;
  }

  /**
   * Acts only while isPreloading. The loading view is built lazily, then the snapshot is captured
   * into failView; the view's first frame then leaves it unpainted.
   */
  @Override
  public void releaseResources() {
    if (isPreloading && pageManager != null) {
      if (loadingView == null) {
        ensureLoadingView();
      }
      // Turns off readerView.firstDraw before the snapshot is taken.
      setPageTurnEnabled(false);
      pageManager.captureSnapshot(failView);
    }
  }

  public ViewGroup ensureLoadingView() {
    // Inflates the loading layout only once, at full size, and adds it to failView. The layout id
    // comes from the listener's getPageIndex. Without a listener, loadingView stays null and a
    // later call tries again. The return value is failView, not the loading view.
    if (loadingView == null) {
      if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
        int layoutId = gestureHelper.getReaderListener().getPageIndex();
        loadingView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);
        failView.addView(loadingView);
      }
    }
    return failView;
  }

  public ViewGroup getFailView() {
    return failView;
  }

  public void removeAllAdViews() {
    if (extraLayout != null) {
      extraLayout.removeAllViews();
    }
  }

  public ViewGroup getExtraLayout() {
    return extraLayout;
  }

  @Override
  public List<TextPage> paginateChapter(TxtChapter chapter) {
    if(readerView != null){
      readerView.currentPageNumber = -1;
    }
    if (pageManager == null || chapter == null) {
      return null;
    }
    if (chapterLoader != null && chapterLoader.isLocal) {
      chapter.showCover = false;
    }
    if (chapterLoader != null && chapterLoader.isLocal) {
      chapter.content = ContentUtils2.collapseRepeatedNewlines(chapter.content);
    }
    String content = chapter.content;
    if (TextUtils.isEmpty(content)) {
      return null;
    }
    // Traditional conversion changes only the string passed to layout. chapter.content keeps the
    // original text.
    if (pageStyleConfig.getFontType() == FontType.TRADITIONAL) {
      content = ChineseConverter.toTraditional(content);
    }
    List<TextPage> pages = pageManager.layoutChapter(chapter, chapter.drawChapterName, content, chapter.name);
    if (pages != null && !pages.isEmpty()) {
      // Each page is linked back to its chapter, and only the final page is flagged as the
      // chapter's last.
      for (TextPage cur : pages) {
        cur.chapter = chapter;
      }
      pages.get(pages.size() - 1).isLastPage = true;
    }
    return pages;
  }

  @Override
  public void stop() {
    if (pageManager != null) {
      pageManager.restorePage();
      needsRefresh = isLastPage();
    }
  }

  @Override
  public boolean hasNextPage() {
    Log.d("ReaderTrace","翻下一页===================");
    boolean result = pageManager != null && pageManager.turnToNext(getPageView());
    if (!result) {
      if (chapterLoader != null) {
        TxtChapter nextChapter = chapterLoader.getNextChapter();
        if (nextChapter != null) {
          result = true;
          nextChapter.openMode = OpenMode.NEXT;
          chapterLoader.setCurrentChapter(nextChapter);
          syncBookmark(chapterLoader, getCurrentBook());
          gestureHelper.book.chapter = nextChapter;
          preloadChapters();
        }
        if (result && chapterLoader.isLocal) {
          buildPages(chapterLoader);
        }
      }
    }
    return result;
  }

  @Override
  public boolean hasPreviousPage() {
    boolean result = pageManager != null && pageManager.turnToPrev(getPageView());
    Log.d("ReaderTrace","翻上一页==================="+result);
    // Mirror of hasNextPage(). The previous chapter is marked PREV so that it opens on its last page.
    if (!result) {
      if (chapterLoader != null) {
        TxtChapter previewChapter = chapterLoader.getPrevChapter();
        if (previewChapter != null) {
          result = true;
          previewChapter.openMode = OpenMode.PREV;
          chapterLoader.setCurrentChapter(previewChapter);
          syncBookmark(chapterLoader, getCurrentBook());
          gestureHelper.book.chapter = previewChapter;
          preloadChapters();
        }
        // Local previous chapters are paginated here and then open on their last page through the
        // PREV rule in findPageForOffset.
        if (result && chapterLoader.isLocal) {
          buildPages(chapterLoader);
        }
      }
    }
    return result;
  }

  public void loadPrevChapterAd() {
    if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
      gestureHelper.getReaderListener().onChapterPreload(getCurrentBook().chapter);
    }
  }

  public void loadNextChapterAd() {
    if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
      gestureHelper.getReaderListener().onChapterChanged(getCurrentBook().chapter);
    }
  }

  /**
   * Returns the chapter-end ad view, positioned top pixels down. On the first call it is inflated,
   * bound when readReady, and sized to the full view height. Later calls rebind and resize it to
   * the view height minus 40dp minus top, for example 1920 - 120 - 300 = 1500 at density 3.
   * Without a listener the cached view, possibly null, is returned unchanged.
   */
  public ViewGroup getAdView(int top, TextPage pageData, boolean readReady) {
    if (gestureHelper != null && (gestureHelper != null && gestureHelper.getReaderListener() != null)) {
      int width = readerView.getViewWidth();
      int height = readerView.height - DensityUtils2.dp2px(context, 40.0F) - top;
      if (chapterAdView == null) {
        chapterAdView = PageViewFactory.inflateAdLayout(gestureHelper.getReaderListener().getChapterIndex(),context);
        if(readReady){
          gestureHelper.getReaderListener().bindAdView(chapterAdView, gestureHelper.getBook(), pageData,
                  height);
        }
        ViewGroup adContent = (ViewGroup) chapterAdView.getChildAt(0);
        if(adContent != null){
          FrameLayout.LayoutParams topMargin = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
          topMargin.setMargins(0, top, 0, 0);
          adContent.setLayoutParams(topMargin);
        }
        chapterAdView = PageViewFactory.resize(chapterAdView, width, readerView.getViewHeight());
        return chapterAdView;
      } else {
        if (readReady) {
          gestureHelper.getReaderListener().bindAdView(chapterAdView, gestureHelper.getBook(), pageData,
                  height);
        }
        ViewGroup adContent = (ViewGroup) chapterAdView.getChildAt(0);
        if(adContent != null) {
          FrameLayout.LayoutParams protrait = (FrameLayout.LayoutParams) adContent.getLayoutParams();
          protrait.setMargins(0, top, 0, 0);
          adContent.setLayoutParams(protrait);
        }
        chapterAdView = PageViewFactory.resize(chapterAdView, width, height);
        return chapterAdView;
      }
    }
    return chapterAdView;
  }

  /**
   * Clears the ad layout and removes the previous top container before creating a new one for this
   * page. Returns null when the page carries no ad info.
   */
  public ViewGroup getTopAdView(TextPage pageData) {
    if (gestureHelper == null || (gestureHelper != null && gestureHelper.getReaderListener() == null) || pageData == null || pageData.adInfo == null) {
      return null;
    }
    if (adViewLayout != null) {
      adViewLayout.removeAllViews();
      gestureHelper.getReaderListener().removeAdView(topAdContainer);
    }
    topAdContainer = gestureHelper.getReaderListener().createPageContainer(pageData);
    return PageViewFactory.buildTopAdView(topAdContainer, pageData.adInfo, pageData);
  }

  /**
   * Same steps as getTopAdView, for the bottom container.
   */
  public ViewGroup getBottomAdView(TextPage pageData) {
    if (gestureHelper == null || (gestureHelper != null && gestureHelper.getReaderListener() == null) || pageData == null || pageData.adInfo == null) {
      return null;
    }
    if (adViewLayout != null) {
      adViewLayout.removeAllViews();
      gestureHelper.getReaderListener().removeAdView(bottomAdContainer);
    }
    bottomAdContainer = gestureHelper.getReaderListener().createPageContainer(pageData);
    return PageViewFactory.buildBottomAdView(bottomAdContainer, pageData.adInfo, pageData);
  }
}
