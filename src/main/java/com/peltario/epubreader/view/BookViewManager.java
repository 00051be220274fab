/*
 * Holds the shared reader state for one open EPUB: the parsed book, the spine cursor over its
 * chapters, page counts, listeners and the category file that stores reading progress. prepareData
 * clears earlier state, stores the view and setting, then calls openFile, which clears the spine
 * and runs loadText. With no spine, loadText queues an open task and a parse task. With a spine,
 * it parses through TextLoader, positions at mCurrentIndex, notifies listeners and loads the
 * current chapter. Chapter content goes to setTextResult, which queues page calculation, and the
 * resulting pages reach the view through delieverCalculatePageNumberResult. Navigation moves the
 * spine, and progress is written back into the category file.
 */
package com.peltario.epubreader.view;

import epub.parser.core.domain.EpubBook;
import epub.parser.core.domain.EpubResource;
import epub.parser.core.domain.TocReference;
import epub.parser.core.util.HrefUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sdk.EpubReaderManager;
import com.sdk.Setting;
import com.peltario.epubreader.R;
import com.peltario.epubreader.dto.TocEntry;
import com.peltario.epubreader.epub.HtmlContent;
import com.peltario.epubreader.epub.PageTurnerSpine;
import com.peltario.epubreader.epub.ResourceLoader;
import com.peltario.epubreader.event.BLViewEnums;
import com.peltario.epubreader.image.ImageCallback;
import com.peltario.epubreader.scheduling.CalculatePageNumberTaskNew;
import com.peltario.epubreader.scheduling.LoadTextTask;
import com.peltario.epubreader.scheduling.OpenFileTask;
import com.peltario.epubreader.scheduling.TaskQueue;
import com.peltario.epubreader.util.AESDecrypt;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.nightwhistler.htmlspanner.spans.BodyTaghandler;
import net.nightwhistler.htmlspanner.ui.BLTextPage;

public class BookViewManager {

	/**
	 * Created on the first getInstance call and then reused for every document, so per-book fields
	 * must be reset when another file is opened.
	 */
	private static BookViewManager mInstance;

	public EpubBook mBook;
	public Typeface mTypeFace;
	private EpubReaderManager.CategoryFile mCategoryFile;
	/**
	 * Null until the first full prepareData; most fire methods skip notification while it is null.
	 */
	private Set<BookViewListener> listeners;

	private BodyTaghandler.BodyStyle mBodyStyle;
	private int mTotalPageNum;
	/**
	 * One-based page within the current chapter; isAtStart treats 1 as the first page.
	 */
	private int mCurrentPageNum = 1;
	/**
	 * Spine position of the current chapter; initBookAndSpine navigates to it when the book is
	 * parsed.
	 */
	private int mCurrentIndex;

	public BookView mBookView;
	public String mFilePath;
	/**
	 * Null means the book is not parsed yet, which makes loadText queue the open and parse tasks
	 * instead of reusing a spine.
	 */
	public PageTurnerSpine mPageTurnSpine;
	public ResourceLoader mResouceLoader;

	private  Setting mViewSetting;
	public TaskQueue mTaskQuene = new TaskQueue();
	/**
	 * Cached flattened table of contents, dropped on reopen and release so it is rebuilt for the
	 * new book.
	 */
	private List<TocEntry> result;
	public  RelativeLayout rootLayout;
	private TextLoader mTextLoader;
	/**
	 * Fragment saved by navigateTo; restorePosition clears it only after finding its position in
	 * the chapter.
	 */
	private String mStoreAchor;
	/**
	 * Current chapter content; startCalculcatePageNumber paginates it.
	 */
	private HtmlContent mSpannableWithStylePair;
	public boolean isChapterChange = false;
	private boolean isNeedBodyStyleLoad = true;
	public boolean hasBookMark = false;

	public static BookViewManager getInstance() {
		if (null == mInstance) {
			mInstance = new BookViewManager();
		}
		return mInstance;
	}

	/**
	 * Order matters: the view must be stored before the failure branch can use getContext, and the
	 * listener set must exist before addListener, which ignores a null set. Any exception is
	 * printed and swallowed.
	 */
	public void prepareData(BookView bookView, BookViewListener bookListener
            , RelativeLayout epubReaderView, Setting setting, EpubReaderManager.CategoryFile mCfile) {
		try {
			releaseResourcesIfNecessary();

			this.mBookView = bookView;
			this.rootLayout = epubReaderView;
			this.mCategoryFile = mCfile;

			setViewSetting(setting);

			// On failure the view's open status carries the error and no file is opened.
			if (mCategoryFile == null || mViewSetting == null) {
				if (mBookView != null) {
					mBookView.setBookOpenStatus(getContext(), EpubReaderManager.Status.Fail);
					errorOnBookOpening(
                            "文件打开失败，file==null or setting ==null");
				}

				return;
			}

			// Sets hasBookMark and mCurrentIndex from the file before openFile uses that index.
			checkBookMark(mCfile);

			mFilePath = mCategoryFile.filePath;//设置路径
			mBookView.setFilePath(mFilePath);

			mResouceLoader = new ResourceLoader(mFilePath);

			listeners = new HashSet<>();
			addListener(bookListener);
			mTextLoader = TextLoader.getInstatnce();

			addHandleTag();
			openFile();

		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * 重新打开一个文档，无需重新创建对象
	 *
	 * @param mCfile
	 */
	public void prepareData(EpubReaderManager.CategoryFile mCfile) {

		// Reopens with the existing view, listeners, setting and text loader, so the full
		// prepareData must have run first; mBookView is used at the chapterSwitchComplelete call
		// before any null check.
		if (result != null) {
			result.clear();
			result = null;
		}

		this.mCategoryFile = mCfile;
		//resetProgress
		mCfile.readProgress = 0;
		// Progress starts again from zero for the new document, which makes setPosition-style
		// bookmark checks report no bookmark.
		mCfile.BookLength = 0;


		this.mBookView.chapterSwitchComplelete();

		if (mCategoryFile == null || mViewSetting == null) {
			if (mBookView != null) {
				mBookView.setBookOpenStatus(mBookView.getContext(), EpubReaderManager.Status.Fail);
				errorOnBookOpening("文件打开失败，file==null or setting ==null");
			}
			return;
		}

		mFilePath = mCategoryFile.filePath;
		// The chapter index is taken straight from the file here, without passing through
		// setPosition.
		mCurrentIndex = mCategoryFile.index;

		if (mBookView != null) {
			mBookView.setFilePath(mFilePath);
		}
		mResouceLoader = new ResourceLoader(mFilePath);
		//这两个至关重要，一但打开新的文档就必须释放
		mPageTurnSpine = null;
		// Clearing the spine forces loadText down the open-and-parse path for the new file instead
		// of reusing the previous book's spine.
		isChapterChange = true;

		openFile();
	}


	/**
	 * 打开文件
	 */
	public void openFile() {

		// Clearing the body style as well lets it be read again from the newly loaded content.
		if (mPageTurnSpine != null)
			mPageTurnSpine = null;

		if (mBodyStyle != null)
			setBodyStyle(null);


		loadText();

	}

	/**
	 * True when there is no spine yet or when the reader is on page 1 of spine item 0; for
	 * example, position 0 with page 2 gives false.
	 */
	public boolean isAtStart() {

		if (mPageTurnSpine == null)
			return true;

		boolean isAtStart = true;

		if (mPageTurnSpine.getPosition() != 0 || mCurrentPageNum != 1)
			isAtStart = false;

		return isAtStart;
	}

	/**
	 * True only on the last spine item with the current page equal to the total; with no spine it
	 * reports false.
	 */
	public boolean isAtEnd() {

		if (mPageTurnSpine == null)
			return false;

		boolean isAtEnd = false;

		if (mPageTurnSpine.getPosition() >= mPageTurnSpine.size() - 1 && mCurrentPageNum == mTotalPageNum) {
			isAtEnd = true;
		}

		return isAtEnd;
	}


	/**
	 * Builds the list once and caches it, but flatten adds nothing while the spine is null, so a
	 * call made before parsing caches an empty list until result is cleared.
	 */
	public List<TocEntry> getTableOfContents() {

		if (mBook == null)
			return null;

		if (result == null) {
			result = new ArrayList<TocEntry>();
			if (mBook.getTableOfContents() != null) {
				flatten(mBook.getTableOfContents().getTocReferences(), result, 0);
			}
		} // end if

		return result;
	}

	/**
	 * Depth-first walk that indents each title by two spaces per level; a child at depth 2 becomes
	 * four spaces plus its title. References without a resource add no entry, but their children
	 * are still visited.
	 */
	private void flatten( List<TocReference> refs, List<TocEntry> entries, int ident ) {

		if (mPageTurnSpine == null)
			return;

		if (refs == null || refs.isEmpty()) {
			return;
		}
		for (TocReference ref : refs) {
			String indent = "";
			for (int i = 0; i < ident; i++) {
				indent = indent + "  ";
			}
			String newTitle = indent + ref.getTitle();

			if (ref.getResource() != null)
				entries.add(new TocEntry(newTitle, mPageTurnSpine.resolveTocHref(ref.getCompleteHref())));

			List<TocReference> children = ref.getChildren();

			flatten(children, entries, ident + 1);

		} // end for

	} // end method


	/**
	 * Moves to the next spine item (a chapter, not a page). The text and image caches are cleared
	 * before the move, even when the last item is already reached and nothing more is loaded.
	 */
	public void pageDown(){

		if(mPageTurnSpine == null)
			return;

		mTextLoader.clearCachedText();
		mTextLoader.clearImageCache();

		if (!mPageTurnSpine.navigateForward())
			return;

		setCurrentIndex(mPageTurnSpine.getPosition());

		loadText();
	}

	/**
	 * Returns true when there is no earlier spine item, false when there is no spine or when the
	 * previous chapter was loaded.
	 */
	public boolean pageUp() {

		if (mPageTurnSpine == null)
			return false;

		mTextLoader.clearCachedText();
		mTextLoader.clearImageCache();

		if (!mPageTurnSpine.navigateBack())
			return true;

		setCurrentIndex(mPageTurnSpine.getPosition());

		loadText();
		return false;
	}


	/**
	 * Entry point for showing the current chapter. IOException and OutOfMemoryError become
	 * listener errors, while other exceptions are only printed.
	 */
	public void loadText() {

		String errorMsg = null;

		try {

			// The open task receives the path given to its constructor; the parse task gets an
			// empty resource array.
			if (this.mPageTurnSpine == null) {
				// 开始打开文件
				mTaskQuene.executeTask(new OpenFileTask(this.mFilePath), new Void[]{});
				// 开始解析文件
				mTaskQuene.executeTask(new LoadTextTask(), new EpubResource[]{});

			} else {
				// The spine exists, so the book is parsed again through TextLoader and listeners
				// are told it opened.
				EpubBook book=initBookAndSpine();

				if(book != null){
					bookOpened(book);
				}
			}

			// Runs on both paths; if the spine is still null at this point, no chapter is loaded
			// here.
			if(this.mPageTurnSpine !=null) {
				loadText(mPageTurnSpine.getCurrentResource());
			}

			return;

		} catch (IOException e) {
			errorMsg = e.getMessage();
		} catch (OutOfMemoryError e) {
			errorMsg = getContext().getString(R.string.out_of_memory);
		} catch(Exception e){
			e.printStackTrace();
			return;
		}

		errorOnBookOpening(errorMsg);
	}
	/**
	 * Returns null without a text loader. A spine is only created when none exists, and it is then
	 * positioned at mCurrentIndex, so that index must be set beforehand.
	 */
	public EpubBook initBookAndSpine() throws IOException {

		if(mTextLoader == null)
			return null;

		long beignTime = System.currentTimeMillis();
		mBook = mTextLoader.initBook(this.mFilePath);
		long endTime = System.currentTimeMillis();
		Log.e("text","-----------------epub parse time------------"+(endTime-beignTime));
		if(mPageTurnSpine == null)
			mPageTurnSpine = new PageTurnerSpine(mBook);

		mPageTurnSpine.navigateByIndex(this.mCurrentIndex);

		return mBook;
	}

	/**
	 * 加载文本并显示在 TextView上
	 *
	 * @param resource
	 */
	private void loadText(EpubResource resource) {

		// Clearing the queue first drops pending work for other chapters; cached content is
		// paginated at once, otherwise a parse task is queued for this resource.
		HtmlContent spanned = TextLoader.getInstatnce().getCachedTextForResource(resource);

		if (mTaskQuene != null) {
			mTaskQuene.clear();
			if (spanned != null && mBookView != null) {
				setTextResult(spanned, false);// 分页并显示
			} else {
				mTaskQuene.executeTask(new LoadTextTask(), new EpubResource[]{resource});
			}
		}
	}

	// The text itself is not shown; only the current chapter title is reported.
	private void loadText(Spanned text, String href) {

		// Used for dead links, so the reader reports the current chapter's title instead of
		// changing content.
		if (mPageTurnSpine != null) {
			parseEntryComplete(mPageTurnSpine.getCurrentTitle());
		}
	}

	public void addHandleTag(){

		if(mTextLoader == null|| mBookView != null)
			return;

	}

	/**
	 * Requires mBookView to be set; it is null after releaseResources.
	 */
	public Context getContext(){

		return mBookView.getContext();

	}

	public void setCategoryFile(EpubReaderManager.CategoryFile mCategoryFile) {
		this.mCategoryFile = mCategoryFile;
	}

	public EpubReaderManager.CategoryFile getCurrentCategoryFile(){
		return mCategoryFile;
	}

	public int getTotalPageNumber() {
		return mTotalPageNum;
	}

	public int getCurrentPageNumber() {
		return mCurrentPageNum;
	}

	public int getCurrentChapterIndex(){
		return this.mCurrentIndex;
	}

	/**
	 * Also writes the index into the category file as subIndex, so mCategoryFile must be set.
	 */
	public void setCurrentIndex(int currentIndex) {
		mCurrentIndex = currentIndex;
		mCategoryFile.subIndex = currentIndex;
	}
	public void blockFor(long millis){

	}

	/**
	 * Skipped until the spine exists; listeners receive 0 as their first argument.
	 */
	public void progressUpdate(int userWantBytes,int totalBytes){
		if(mPageTurnSpine == null)
			return;

		for(BookViewListener l:listeners){
			l.progressUpdate(0,userWantBytes, totalBytes);
		}
		return;
	}

	/** Tells the listeners that the book file is being opened. */
	public void fireOpenFile() {
		if (listeners != null) {
			for (BookViewListener l : listeners) {
				l.readingFile();
			}
		}
	}

	/** Tells the listeners that a chapter's text is being parsed. */
	public void fireRenderingText() {
		if (listeners != null) {
			for (BookViewListener l : listeners) {
				l.renderingText();
			}
		}
	}

	public void setBookOpenStatus(android.app.Activity activity, EpubReaderManager.Status status, int code, String message) {
		if (mBookView != null) {
			mBookView.setBookOpenStatus(activity, status, code, message);
		}
	}

	public void setPageNum(int totalPage, int currentPage) {
		mTotalPageNum = totalPage;
		mCurrentPageNum = currentPage;
	}

	public void setCurrentPageNumber(int currentPage) {
		mCurrentPageNum = currentPage;
	}

	public void errorOnBookOpening(String error) {

		if (listeners == null)
			return;

		for (BookViewListener l : listeners) {
			l.errorOnBookOpening(error);
		}
	}

	/**
	 * After notifying listeners, local books also push the table of contents, built through
	 * getTableOfContents.
	 */
	public void bookOpened(EpubBook book) {

		if (listeners == null)
			return;

		for (BookViewListener l : listeners) {
			l.bookOpened(book);
		}

		if (mCategoryFile != null
				&& mCategoryFile.type == EpubReaderManager.BookType.LOCAL) {
			onGetCatagoryListComplete(getTableOfContents());
		}
	}

	public void onGetCatagoryListComplete(List<TocEntry> result) {

		if (listeners == null)
			return;

		for (BookViewListener l : listeners) {
			l.onGetCatagoryList(result, mCategoryFile);
		}
	}

	/**
	 * Listeners hear about completion only when no further tasks are queued.
	 */
	public void onCalculatePageNumbersComplete() {

		if (listeners == null)
			return;

		if (mTaskQuene.isEmpty())
			for (BookViewListener l : listeners) {
				l.onCalculatePageNumbersComplete();
			}
	}

	public void onStartCalculatePageNumbers() {

		if (listeners == null)
			return;

		for (BookViewListener l : listeners) {
			l.onStartCalculatePageNumbers();
		}
	}

	public void drawInfoArea(Canvas canvas) {

		if (listeners == null)
			return;

		for (BookViewListener l : listeners) {
			l.onDrawInfoArea(canvas);
		}
	}

	public void onInnerViewResize() {

	}

	public void setTextResult(HtmlContent spannableWithStylePair, boolean replace) {

		this.mSpannableWithStylePair = spannableWithStylePair;

		startCalculcatePageNumber(replace);
	}

	/**
	 * Clears the queue so only the newest calculation stays pending; the task uses the view's page
	 * generator, so mBookView must be set.
	 */
	public void startCalculcatePageNumber(boolean replace) {

		if (mSpannableWithStylePair != null) {
			mTaskQuene.clear();
			CalculatePageNumberTaskNew task=new CalculatePageNumberTaskNew();
			task.preloadData(mBookView.mTextPageGenerator,replace);
			mTaskQuene.executeTask(task,new HtmlContent[]{mSpannableWithStylePair});
		}
	}

	/**
	 * The view gets the pages before listeners are told that page numbers are ready.
	 */
	public void delieverCalculatePageNumberResult(List<BLTextPage> page_list) {

		mBookView.setPageList(page_list);
		onCalculatePageNumbersComplete();

	}

	/**
	 * Only id "16" is handled; its value must be an Integer page, which is saved as progress
	 * before the view is reset and redrawn.
	 */
	public void executeMenu(String id, Object value) {
		switch (id) {

			case "16":
				int page = (Integer) value;
				if (mBookView != null) {
					saveProgress(page);
					mBookView.reset();
					mBookView.repaint();
				}
				break;

		}
	}
	/**
	 * Clears per-document state at the start of each full prepareData. The listener set is emptied
	 * but kept, and the view reference, book and spine stay.
	 */
	public void releaseResourcesIfNecessary(){

		setBodyStyle(null);

		mSpannableWithStylePair=null;

		if(mTaskQuene != null)
			mTaskQuene.clear();

		if(listeners != null)
			listeners.clear();

		if(mBookView != null)
			mBookView.releaseResouces();

		hasBookMark = false;

		if (mTextLoader != null)
			mTextLoader.releaseTextLoader();

		if (result != null) {
			result.clear();
			result = null;
		}
	}
	/**
	 * Progress is saved first because reset needs the view and category file; the view references
	 * are dropped last.
	 */
	public void releaseResources(){

		reset(mTotalPageNum, mCurrentPageNum, mCurrentIndex);

		releaseResourcesIfNecessary();

		mBookView=null;
		rootLayout=null;
	}


	/**
	 * Needs a non-null view, since its file manager is reset before the listener-facing progress
	 * callback.
	 */
	public void reset(int totalPage, int currentPage, int subIndex) {
		saveProgress(totalPage, currentPage, subIndex);
		mBookView.getFileManager().reset();
		if (mBookView != null) {
			mBookView.onProgressChanged(mCategoryFile);
		}
	}


	private void checkBookMark(final EpubReaderManager.CategoryFile categoryFile) {
		if (categoryFile == null)
			return;
		setPosition(categoryFile);

	}

	public void saveProgress(int currentPage) {
		this.mCurrentPageNum = currentPage;
		saveProgress(mTotalPageNum, mCurrentPageNum, mCurrentIndex);
	}

	/**
	 * Writes page counts and chapter index into the category file. readProgress and BookLength
	 * come from the view, so both the view and the file must be set.
	 */
	public void saveProgress(int totalPage, int currentPage, int subIndex) {

		mCategoryFile.totalPage = totalPage;
		mCategoryFile.currentPage = currentPage;
		mCategoryFile.subIndex = subIndex;
		mCategoryFile.readProgress = mBookView.getCurrentPageIndex();
		mCategoryFile.BookLength = mBookView.getBookLength();

		if (mBookView != null) {
			mBookView.onProgressChanged(mCategoryFile);
		}
	}

	/**
	 * Navigates with the href as given, without resolving it against the spine; on failure only
	 * the current chapter title is reported.
	 */
	public void navigateTo2(String href){

		if(mBookView != null){
			mBookView.setSwitchChapter(true);
		}

		if (mPageTurnSpine.navigateByHref(href)) {

			mCurrentIndex = mPageTurnSpine.getPosition();
			loadText();
		} else {

			if(mBook != null && mBook.getResources()!=null)
				this.mBook.getResources().getByHref(href);

				loadText(new SpannedString(getContext().getString(
						R.string.dead_link)), "");
		}

	}
	/**
	 * Splits the link into a decoded path and a fragment, keeping the fragment for
	 * restorePosition. Decoding uses the platform charset, or UTF-8 when that name is not
	 * supported.
	 */
	public void navigateTo(String href) {

		String defaultCharSet=Charset.defaultCharset().name();

		if(!Charset.isSupported(defaultCharSet)){
			defaultCharSet="UTF-8";
		}

		String noAchorHref = null;
		try {
			noAchorHref = URLDecoder.decode(HrefUtils.substringBefore(href, '#'), defaultCharSet);
		} catch (UnsupportedEncodingException e) {
			// The charset was checked or replaced by UTF-8, which every Java platform supports, so
			// this exception is treated as impossible.
			throw new AssertionError(e);
		}

	    /*Saves the link if it contains an anchor*/
		String modifiedHref = HrefUtils.substringAfter(href, '#');
		if(!"".equals(modifiedHref) ){
			mStoreAchor = modifiedHref;
		}

		// An empty path means a link inside the current chapter, so the view only jumps to the
		// stored anchor and redraws.
		if (noAchorHref.length() == 0) {

			restorePosition(true);

		} else if(mPageTurnSpine != null){

			String resolvedHref = mPageTurnSpine.resolveHref(href);

			// The full href, fragment included, is resolved against the spine before navigating.
			if (mPageTurnSpine.navigateByHref(resolvedHref)) {

				mCurrentIndex = mPageTurnSpine.getPosition();
				loadText();
			} else {

				EpubResource resource=null;

				if(mBook != null && mBook.getResources()!=null){
					resource = this.mBook.getResources().getByHref(resolvedHref);
				}

				// Not a spine item but a known resource: its text is loaded directly and the spine
				// is moved to its own href.
				if (resource != null) {

					loadText(resource);
					mPageTurnSpine
							.navigateByHref(resource.getHref());

				} else {

					loadText(new SpannedString(getContext().getString(
							R.string.dead_link)), "");
				}
			}
		}
	}
	/**
	 * Maps a character offset to the one-based page whose start and end enclose it. With pages
	 * [0,499] and [500,999], offset 620 gives 2. When there are no pages or no page matches, it
	 * returns 1 without changing the current page.
	 */
	public int navigateToPage(int offest) {

		int position = 1;

		List<BLTextPage> page_list=mBookView.getPageList();

		if (page_list == null || page_list.size() <= 0)
			return 1;
		else {
			int pages = page_list.size();
			for (int i = 0; i < pages; i++) {
				BLTextPage bLTextPage = page_list.get(i);
				if(bLTextPage.start <= offest && offest <= bLTextPage.end) {
					position = i + 1;

					// Through the singleton this is the same object as this.
					getInstance().mCurrentPageNum = position;

					if (mBookView != null) {
						mBookView.setTextPage(BLViewEnums.PageIndex.current, position);
					}
					return position;
				}
			}
		}

		return position;
	}

	public void parseEntryStart(int entryIndex){
		if (listeners == null)
			return;

		for (BookViewListener l : listeners) {
			l.parseEntryStart(entryIndex);;
		}
	}
	/**
	 * Iterates without a null check, so listeners must already exist.
	 */
	public void parseEntryComplete(String path){
		for (BookViewListener l : listeners) {
			l.parseEntryComplete(path);;
		}
	}
	public void setIsNeedBodyStyleLoad(boolean isNeedBodyStyleLoad){
		this.isNeedBodyStyleLoad = isNeedBodyStyleLoad;
	}
	public boolean getIsNeedLoadBodyStyle(){
	  return isNeedBodyStyleLoad;
	}
	/**
	 * Local books report the live spine position once it exists; other books report the stored
	 * index.
	 */
	public int getIndex(){

		if(mCategoryFile.type == EpubReaderManager.BookType.LOCAL){

			if (mPageTurnSpine == null)
				return mCurrentIndex;

			int index = mPageTurnSpine.getPosition();

			return index;

		}else{
			return getCurrentChapterIndex();
		}
	}

	/**
	 * After registering with the loader, the callback runs at once: image callbacks through their
	 * no-argument form, others with the href and null data.
	 */
	public void registerCallback(String href, ResourceLoader.ResourceCallback callback){

		if(mResouceLoader != null){
			mResouceLoader.registerCallback(href,callback);
		}

		if(callback instanceof ImageCallback){

			ImageCallback imageCallback=(ImageCallback)callback;
			imageCallback.onLoadResource();

		}else{

			callback.onLoadResource(href,null);

		}
	}
	/**
	 * Real screen height is read through a reflective call to getRealMetrics, then the usable
	 * height is subtracted; for example 2340 minus 2210 gives 130. Any failure leaves 0.
	 */
	public int getVirtualBarHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		int virtualBarHeigh = 0;
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			virtualBarHeigh = dm.heightPixels - display.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return virtualBarHeigh;
	}
	public void setTableTextSize(float tableTextSize) {
	}

	/**
	 * Defaults to DayLight when no setting has been stored.
	 */
	public EpubReaderManager.ThemeMode getThemeMode(){
		if(mViewSetting == null)
			return EpubReaderManager.ThemeMode.DayLight;
		return mViewSetting.getThemeMode();
	}

	/**
	 * Ignored while the set is null, that is before the first full prepareData.
	 */
	public void addListener(BookViewListener listener){

		if(listeners != null)
			listeners.add(listener);
	}

	public BodyTaghandler.BodyStyle getBodyStyle() {
		return mBodyStyle;
	}

	/**
	 * 初次加载时，将该值赋为null
	 *
	 * @param mBodyStyle
	 */
	public void setBodyStyle(BodyTaghandler.BodyStyle mBodyStyle) {
		this.mBodyStyle = mBodyStyle;

	}

	public HtmlContent getHtmlContent() {
		return mSpannableWithStylePair;
	}

	public Setting getViewSetting() {
		return mViewSetting;
	}

	public void setViewSetting(Setting mViewSetting) {
		this.mViewSetting = mViewSetting;
	}

	/**
	 * Returns the last entry whose href matches the current one, ignoring case, or the first entry
	 * when none matches. It returns null without a spine, for an empty list, or on any exception.
	 */
	public TocEntry getCurrentTocEntry(){

		try {
			List<TocEntry> entryList = getTableOfContents();
			if(mPageTurnSpine != null && entryList.size() > 0){
				int position = 0;
				for(int i = 0; i < entryList.size(); i++){
					if(mPageTurnSpine.getCurrentHref() != null && mPageTurnSpine.getCurrentHref().equalsIgnoreCase(entryList.get(i).getHref()))
						position = i;
				}

				return entryList.get(position);
			}

			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A bookmark exists when BookLength is at least 1 and readProgress is not negative; BookLength
	 * 0, as set on reopen, gives none.
	 */
	public void setPosition(EpubReaderManager.CategoryFile categoryFile) {

		if (categoryFile == null)
			return;

		if (categoryFile.BookLength < 1 || categoryFile.readProgress < 0) {
			hasBookMark = false;
		} else {
			hasBookMark = true;
		}

		mCurrentIndex = categoryFile.index;


	}

	/**
	 * Decrypts with the current file's chapter key and IV, then turns the result into bytes with
	 * the platform default charset. Any exception gives null.
	 */
	public byte[] getUnEncryptedResources(byte[] encryptionBody) {

		try {

			byte[] unEncryptionBody=null;

			String iv = BookViewManager.getInstance().getCurrentCategoryFile().getChapterIv();
			String result = AESDecrypt.decrypt(encryptionBody, BookViewManager.getInstance().getCurrentCategoryFile().getChapterKey(), iv);

			unEncryptionBody = result.getBytes();

			return unEncryptionBody;

		} catch (Exception e) {
		}
		return null;
	}


	private static boolean isBoundaryCharacter(char ch) {
		char boundaryCharacters[] = { ' ', '.', ',', '"', '\'', '\n', '\t', ':', '!', '\'' };
		for(char boundaryCharacter : boundaryCharacters) {
			if (boundaryCharacter == ch) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 恢复进度，跳到某一页
	 */
	public void restorePosition(boolean refresh) {

		if (mStoreAchor != null && mTextLoader != null) {

			String currentHref = mPageTurnSpine.getCurrentHref();
			Integer anchorPosition = mTextLoader.getAnchor(currentHref, mStoreAchor);

			if (anchorPosition != null) {

				mStoreAchor = null;
				navigateToPage(anchorPosition);

			}

		}
		if (refresh) {

			mBookView.reset();

			mBookView.repaint();

		}
	}
}
