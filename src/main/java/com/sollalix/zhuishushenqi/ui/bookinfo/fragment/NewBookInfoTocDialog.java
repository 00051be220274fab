/*
 * Presents a book's table of contents in a full-screen dialog aligned to the right edge; picking a
 * chapter posts a TocItemClickEvent and closes the dialog. onCreateView sets up the window and
 * views, then loadToc fetches the book's toc summaries. The TocSelector chooses one and loads it,
 * and the list adapter is built with chapter names read from local storage. Loaded chapters arrive
 * through tocListener, which fills the adapter and scrolls to the last-read chapter. A vertical
 * seek bar mirrors the list position in reverse, and isScrolling keeps seek-bar and scroll updates
 * from feeding back into each other.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.view.VerticalSeekBar;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiError;
import com.ixlefen.BookApi;
import com.ixlefen.BookDataCallback;
import com.ixlefen.BookDataRefresher;
import com.ixlefen.BookShelfHelper;
import com.ixlefen.ChapterListAdapter;
import com.ixlefen.EventBus;
import com.ixlefen.PurchaseState;
import com.ixlefen.SourceType;
import com.ixlefen.StorageUtils;
import com.ixlefen.TocItemClickEvent;
import com.ixlefen.TocSelector;
import com.ixlefen.TocSource;
import com.ixlefen.ToastUtil;
import com.ixlefen.IxleFenStorage;
import com.zhuishushenqi.R;

import java.util.LinkedList;
import java.util.List;

public class NewBookInfoTocDialog extends DialogFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, AbsListView.OnScrollListener {

	public PurchaseState tocConfig;
	public TocSource chapterSet;
	public LinkedList<String> chapterNames = new LinkedList();

	public ChapterListAdapter tocAdapter;
	public TocSelector tocPresenter;
	public Activity hostActivity;
	public FrameLayout backButtonLayout;
	public ProgressBar loadingProgress;
	public TextView errorText;
	public ListView tocListView;
	public VerticalSeekBar progressSeekBar;
	public boolean isScrolling;

	public TextView tocTitleText;
	public ChapterLink[] chapters;
	public BookInfo bookInfo;
	public BookShelfHelper cacheManager;
	public BookDataRefresher pageConfig;
	public TocSummary tocSummary;

	/**
	 * With this constructor every collaborator stays null, so loadToc sets no title and sends no
	 * request.
	 */
	public NewBookInfoTocDialog() {
	}

	@SuppressLint("ValidFragment")
	public NewBookInfoTocDialog(PurchaseState paramDistributeConfig,
			TocSelector paramTocPresenter,
			BookShelfHelper paramCacheService,
			BookDataRefresher paramPageConfig) {
		tocPresenter = paramTocPresenter;
		tocConfig = paramDistributeConfig;
		cacheManager = paramCacheService;
		pageConfig = paramPageConfig;
		// bookInfo and tocSummary are read once here. tocSummary is not reassigned elsewhere in
		// this class, so loadChapterNames uses the toc that was selected at construction, not any
		// later selectToc result.
		bookInfo = tocPresenter.getBookInfo();
		tocSummary = tocPresenter.getSelectedToc();
	}

	public static NewBookInfoTocDialog newInstance(
			PurchaseState paramDistributeConfig,
			TocSelector paramTocPresenter,
			BookShelfHelper paramCacheService,
			BookDataRefresher paramPageConfig) {
		return new NewBookInfoTocDialog(paramDistributeConfig, paramTocPresenter, paramCacheService, paramPageConfig);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View paramView) {

		int i = paramView.getId();
		// Only the back view dismisses. errorText also routes clicks here, but its id reaches only
		// the tracking call.
		if (i == R.id.fm_back)
			dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// When the host is gone, hostActivity stays null. initDialogWindow and loadToc then return
		// without binding views or starting a request.
		if (getActivity() == null || getActivity().isFinishing() ||
				getActivity().isDestroyed()) {
			return;
		}

		hostActivity = getActivity();
		// Style 1 is DialogFragment.STYLE_NO_TITLE.
		setStyle(1, R.style.TocDialog_EpubAndCartoon);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = paramLayoutInflater.inflate(
				R.layout.new_book_info_toc_layout, paramViewGroup, false);
		initDialogWindow(localView);
		loadToc();
		return localView;
	}

	@Override
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (hostActivity != null) {
			ChapterLink localChapter = chapters[i];
			// The host activity's hash code travels with the chapter, so the event identifies
			// which activity opened this dialog.
			int j = getActivity().hashCode();
			EventBus.getStore().post(new TocItemClickEvent(localChapter, j));
			dismiss();
		}
		SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The bar runs in reverse: its maximum maps to the first chapter and 0 maps to the last.
		// In between, the row is max - progress - 4; for 200 chapters and progress 150 that
		// selects row 46. The isScrolling check ignores progress that onScroll set during a
		// scroll.
		if (fromUser && progress != 0 && progress != seekBar.getMax() && !isScrolling) {
			tocListView.setSelection(progressSeekBar.getMax() - progress - 4);
		}
		if (progress == seekBar.getMax() && !isScrolling) {
			tocListView.setSelection(0);
		}
		// At progress 0 the list jumps to position max, which equals the chapter count.
		if (progress == 0 && !isScrolling) {
			tocListView.setSelection(progressSeekBar.getMax());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Writes total minus first visible, the inverse of the mapping in onProgressChanged; with
		// 200 rows and row 46 on top, the bar reads 154. The very top and bottom positions are
		// skipped, so onScroll never sets the bar's end values.
		if (firstVisibleItem != 0 && firstVisibleItem != totalItemCount - visibleItemCount) {
			progressSeekBar.setProgress(totalItemCount - firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			isScrolling = false;
		} else {
			isScrolling = true;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	@SensorsDataInstrumented
	public void onStopTrackingTouch(SeekBar seekBar) {
		SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
	}

	public final int getReversedIndex(int index) {
		// Counts from the end: with 200 chapters, index 10 becomes 189. Returns 0 while no
		// chapters are loaded.
		return chapters == null ? 0 : (chapters.length - 1) - index;
	}

	public final void loadChapterNames() {
		if (bookInfo != null && tocSummary != null) {
			if (StorageUtils.isExternalStorageMounted()) {
				String[] files = null;
				// Free sources list their chapter files through IxleFenStorage, other sources
				// through StorageUtils.
				if ((isFreeSource()))
					files = IxleFenStorage.listFreeChapterFiles(
							bookInfo.getId(),
							tocSummary.get_id());
				else
					files = StorageUtils.listChapterFiles(bookInfo.getId(), tocSummary.get_id());

				// Names are appended and never cleared here. chapterNames is passed to the adapter
				// right after this method returns.
				for (String name : files) {
					String chapterName = AccountManager.toDisplayName(name);
					chapterNames.add(chapterName);
				}
			}
		}
	}

	public final void initDialogWindow(View paramView) {
		try {
			if (hostActivity != null) {
				// Feature 1 is Window.FEATURE_NO_TITLE. Width and height -1 are MATCH_PARENT, and
				// gravity 5 is Gravity.RIGHT, so the dialog fills the window, aligned right.
				getDialog().requestWindowFeature(1);
				Window myWindow = getDialog().getWindow();
				myWindow.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams myWindowLp = myWindow.getAttributes();
				myWindowLp.width = -1;
				myWindowLp.height = -1;
				myWindowLp.gravity = 5;
				myWindowLp.windowAnimations = R.style.NewBookInfoTocDialogAnimation;
				myWindow.setAttributes(myWindowLp);
				// An empty ColorDrawable is transparent, replacing the default dialog background.
				myWindow.setBackgroundDrawable(new ColorDrawable());
				backButtonLayout = paramView.findViewById(R.id.fm_back);
				loadingProgress = paramView.findViewById(R.id.pb_loading);
				errorText = paramView.findViewById(R.id.tv_error);
				tocListView = paramView.findViewById(R.id.toc_list);
				progressSeekBar = paramView.findViewById(R.id.progress_seek);
				tocTitleText = paramView.findViewById(R.id.toc_title);
				backButtonLayout.setOnClickListener(this);
				errorText.setOnClickListener(this);
				tocListView.setOnItemClickListener(this);
				tocListView.setOnScrollListener(this);
				// Any exception is printed and swallowed, so fields after the failing step stay
				// null.
				progressSeekBar.setOnSeekBarChangeListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final boolean isFreeSource() {
		// Counts as free only when the book allows free reading and also reports the FREE source
		// type.
		return bookInfo != null && bookInfo.isAllowFree() && SourceType.FREE.equals(bookInfo.getEnSource());
	}

	public final void loadToc() {
		if (hostActivity == null) {
			return;
		}
		if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getTitle())) {
			tocTitleText.setText(bookInfo.getTitle());
		}
		if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getId())) {
			// State 0 shows the spinner until a later callback switches the state to 1 or 2.
			setLoadState(0);
			BookApi.fetchTocSummaries(bookInfo.getId(), bookInfo.is_le(), bookInfo.is_ss(), new BookDataCallback<List<TocSummary>>() {
				@Override
				public void onGetDataSuccess(List<TocSummary> content) {
					List<TocSummary> summaries = content;
					// A null or empty summary list, or a null read record, ends in the error
					// state.
					if (tocPresenter != null && summaries != null && summaries.size() > 0) {
						tocPresenter.selectToc(summaries);
						chapterSet = tocPresenter.createReadRecord();
						if (chapterSet != null) {
							// Results come back through tocListener. If onLoaded runs before
							// tocAdapter is assigned below, it skips the adapter step.
							tocPresenter.loadToc(chapterSet, tocListener);
							loadChapterNames();
							tocAdapter = new ChapterListAdapter(
									LayoutInflater.from(hostActivity),
									tocConfig, cacheManager, tocPresenter, chapterNames);
							tocListView.setAdapter(tocAdapter);
						} else {
							setLoadState(2);
						}
					} else {
						setLoadState(2);
					}
				}

				@Override
				public void onGetDataFail(ApiError error) {
					ToastUtil.showToast("目录获取失败");
					setLoadState(2);
				}
			});
		}
	}

	/**
	 * 0 shows the spinner, 1 the list and 2 the error text; the raw 0 and 8 are View.VISIBLE and
	 * View.GONE. Any other value changes nothing.
	 */
	public final void setLoadState(int state) {
		switch (state) {
			case 0:
				tocListView.setVisibility(View.GONE);
				errorText.setVisibility(8);
				loadingProgress.setVisibility(0);
				break;
			case 1:
				tocListView.setVisibility(View.VISIBLE);
				errorText.setVisibility(View.GONE);
				loadingProgress.setVisibility(8);
				break;
			case 2:
				tocListView.setVisibility(View.GONE);
				errorText.setVisibility(0);
				loadingProgress.setVisibility(8);
				break;
		}

	}

	public TocSelector.Callback2 tocListener = new TocSelector.Callback2() {
		@Override
		public void onLoaded(Toc paramChapterList) {
			if (paramChapterList != null && paramChapterList.getChapters() != null && paramChapterList.getChapters().length > 0) {
				setLoadState(1);
				// Cloning gives this dialog its own array, so later reassignment of elements in
				// the Toc's array does not affect it.
				chapters = paramChapterList.getChapters().clone();
				// The seek bar shows only for more than 50 chapters, but its max is set in every
				// case, so the reverse mapping stays consistent.
				if (chapters.length > 50) {
					progressSeekBar.setVisibility(View.VISIBLE);
				} else {
					progressSeekBar.setVisibility(View.GONE);
				}
				progressSeekBar.setMax(chapters.length);
				if (tocAdapter != null) {
					tocAdapter.setChapters(chapters);
					int index = tocAdapter.findLastReadIndex();
					if (index == -1) {
						tocListView.setSelection(0);
					} else {
						// Scrolls so the last-read chapter sits four rows below the top, clamped
						// at 0. For index 10 of 200 chapters, the list selects row 6 and the bar
						// shows 189.
						tocListView.setSelection(Math.max(index - 4, 0));
						progressSeekBar.setProgress(Math.max(getReversedIndex(index), 0));
					}
				}
			}else {
				setLoadState(2);
			}
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onNoToc() {
			setLoadState(2);
		}
	};

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// This override and the lifecycle overrides after it call the framework first, then
		// forward the event to the Sensors Data fragment tracking helper.
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	@SensorsDataInstrumented
	public void onPause() {
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		super.onResume();
		FragmentTrackHelper.trackFragmentResume(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
