/*
 * Scans device storage for book files through the injected presenter and shows them in a
 * selectable list that the user can filter by size, sort, search and import to the shelf.
 * initEventAndData builds the adapter, sort callback and sorted list, binds the views and starts
 * the first scan. The presenter then reports back through onScanStarted, onFileFound,
 * onScanProgress, onScanFinished and onListLoaded, and each of these posts its view work with
 * runOnUiThread. The volatile isScanning and scanCompleted flags block search and size filtering
 * while a scan runs. Filter and sort changes clear the selection before the presenter is asked to
 * rebuild the list.
 */
package com.android.zhuishushenqi.module.localbook;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.module.localbook.localfile.LocalFolderActivity;
import com.android.zhuishushenqi.module.localbook.rule.LocalBookRuleFactory;
import com.android.zhuishushenqi.module.localbook.search.LocalSearchBookActivity;
import com.android.zhuishushenqi.module.localbook.toolbar.LocalMainToolbar;
import com.android.zhuishushenqi.widget.ZSLocalProgressView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.ConfigManager;
import com.ixlefen.KeyboardUtil;
import com.ixlefen.LocalBookAdapter;
import com.ixlefen.LocalBookScanPresenter;
import com.ixlefen.LocalBookSortCallback;
import com.ixlefen.LocalBookView;
import com.ixlefen.Logger2;
import com.ixlefen.SizeRulePopup;
import com.ixlefen.LocalBookSortedList;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToastUtil;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.TrackUtil;
import com.ixlefen.CollectionUtils;
import com.ixlefen.FileHelper;
import com.zhuishushenqi.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, the toolbar and adapter listener, the click handler and the size
 * popup callback, so every user and scan event ends up in this class.
 */
public class LocalBookActivity extends BaseActivity<LocalBookScanPresenter>
        implements LocalBookView, LocalMainToolbar.ActionListener, View.OnClickListener,
        SizeRulePopup.SizeSelectListener, LocalBookAdapter.ActionListener {
    public static final String TAG = LocalBookActivity.class.getSimpleName();

    // 状态视图
    public TextView scanStateView;
    public TextView scanTotalView;
    public TextView retryView;
    public TextView selectAllView;
    public ImageView selectAllIcon;
    public TextView selectSizeView;
    public TextView selectedSizeView;
    public TextView emptyView;
    public ZSLocalProgressView loadingView;

    public RecyclerView bookListView;

    public Button importButton;

    public LocalMainToolbar toolbar;

    public LocalBookAdapter adapter;
    /**
     * Backing list handed to the adapter in initEventAndData; its ordering is driven by
     * sortHelper.
     */
    public LocalBookSortedList<TxtFileWrapper> fileList;
    public LocalBookSortCallback sortHelper;

    /**
     * -1 means no item is waiting to be refreshed; onItemSelected sets it and onRestart consumes
     * it.
     */
    public int pendingPosition = -1;
    public TxtFileWrapper pendingFile = null;
    /**
     * Set true in initEventAndData before startScan, so search and size filtering are blocked even
     * before onScanStarted arrives; volatile because scan callbacks write it outside the posted
     * runnables.
     */
    public volatile boolean isScanning;

    /**
     * Forwarded to the search screen so it knows whether the scan had finished.
     */
    public volatile boolean scanCompleted = false;

    /**
     * 跳转到本地文件列表页面。
     *
     * @param context 上下文。
     * @param from    跳转来源。
     * @return Intent.
     */
    public static Intent createIntent(Context context, String from) {
        // The source string travels under the "from" key.
        Intent i = new Intent(context, LocalBookActivity.class);
        i.putExtra("from", from);
        return i;
    }

    public static Intent createIntentWithoutFrom(Context context) {
        Intent i = new Intent(context, LocalBookActivity.class);
        return i;
    }


    @Override
    public void onFileFound(TxtFileWrapper file, int size) {
        // Set before posting, so a tap handled before the runnable runs is already blocked.
        isScanning = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // size is the number found so far; at 0 a waiting message replaces the empty list,
                // otherwise the list is shown.
                if (size == 0) {
                    showEmptyView("扫描中，请耐心等待~咩~");
                } else {
                    hideEmptyView();
                }
                fileList.add(file);
                // For size 3 this yields the found-count text with "3" highlighted in red by the
                // next line.
                String mFoundText = String.format(Locale.getDefault(), "已找到%d个", size);
                scanStateView.setText(BitmapTransformer.highlight(mFoundText, String.valueOf(size), "#EE4745"));
            }
        });
    }

    @Override
    public void onOpenFolder() {
        Logger2.debug(TAG, "onOpenFolderClicK");
        Intent i = new Intent(this, LocalFolderActivity.class);
        startActivity(i);
    }

    @Override
    public void onBack() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onItemSelected(TxtFileWrapper fileWrapper, int position) {
        // Remembered so onRestart can re-check this file when the activity returns to the
        // foreground.
        pendingPosition = position;
        pendingFile = fileWrapper;
    }

    @Override
    public void onListLoaded(List<TxtFileWrapper> files, int size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (size == 0) {
                    showEmptyView("没有满足条件的文件");
                } else {
                    hideEmptyView();
                }
                // The clear and refill sit inside one batched update, so the old contents are
                // replaced by files as a single change rather than item by item.
                fileList.beginBatchedUpdates();
                fileList.clear();
                fileList.addAll(files);
                fileList.endBatchedUpdates();
                // Jumps back to the top because the whole list content has just been replaced.
                bookListView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onScanProgress(long progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // progress counts files examined, not files matched; it is shown alongside the
                // found count.
                scanTotalView.setText(String.format(Locale.getDefault(), "扫描%d个文件,", progress));
            }
        });
    }

    @Override
    public void onSizeRuleSelected(final long rule) {
        // Selection is dropped first because the filtered list may no longer contain the selected
        // items.
        resetSelection();
        LocalBookRuleFactory.SizeRuleItem item = LocalBookRuleFactory.findSizeRuleItem(rule);
        // An unknown rule or a missing label view leaves the label and the list unchanged.
        if (item != null && selectSizeView != null) {
            selectSizeView.setText(item.getRuleName());
            LocalBookActivity.this.mPresenter.sortBySize(rule);
        }
    }


    @Override
    public void onSortChanged(int sortType) {
        Logger2.debug(TAG, "onSortClick");
        resetSelection();
        // The sort type on the callback is updated before the presenter re-sorts, so the list
        // orders items the way the presenter expects.
        sortHelper.setSortOrderType(sortType);
        mPresenter.sortBooks(sortType);
    }


    @Override
    public void onScanFinished(final int size) {
        // Flags are flipped before posting so checks that run before the runnable already see the
        // scan as done.
        scanCompleted = true;
        isScanning = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalBookActivity.this.loadingView.setVisibility(View.GONE);
                scanTotalView.setVisibility(View.GONE);
                retryView.setVisibility(View.VISIBLE);
                // With nothing found, the message depends on whether the guide was shown; before
                // that the empty string makes showEmptyView use its resource text, and the return
                // skips the completion text.
                if (size == 0) {
                    boolean guided = ConfigManager.getInstance().getBoolean("KEY_LOCAL_BOOK_GUIDE_HAS_SHOWN", Boolean.FALSE);
                    showEmptyView(guided ? "啊哦，没有扫描到>100K的文件哦\n可尝试在左下角变更大小限制重扫看看" : "");
                    return;
                }
                scanStateView.setText("扫描完成啦~咩");
                scanTotalView.setVisibility(View.GONE);
                bookListView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onScanStarted() {
        // Resets both flags for a rescan started from the retry button.
        scanCompleted = false;
        isScanning = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanStateView.setText("奋力扫描中");
                LocalBookActivity.this.retryView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                scanTotalView.setVisibility(View.VISIBLE);
                // Footer is hidden while results are still arriving.
                adapter.setShowFooter(false);
            }
        });
    }

    @Override
    public void onSearch() {
        // Search is refused during a scan and the selection is kept.
        if (isScanning) {
            ToastUtil.showWarningToast(LocalBookActivity.this, "正在扫描中，请稍后!");
            return;
        }
        resetSelection();
        Logger2.debug(TAG, "onSearchClick");
        Intent i = new Intent(this, LocalSearchBookActivity.class);
        // Passes the scan status and the current item count to the search screen.
        i.putExtra("SCAN_COMPLETED_STATUS", scanCompleted);
        i.putExtra("SCAN_SIZE", adapter.getItemCount());
        startActivity(i);
    }

    /**
     * Returns both the selection UI and the adapter to nothing selected: plain select-all label
     * and icon, gray import button and a count of 0.
     */
    public void resetSelection() {
        selectAllView.setText("全选");
        selectAllIcon.setImageResource(R.drawable.icon_local_uncheck);
        importButton.setBackgroundResource(R.drawable.bg_local_book_gray_radius_30);
        String charSizeStr = String.format(Locale.getDefault(), "已选择%d个文件", 0);
        selectedSizeView.setText(BitmapTransformer.highlight(charSizeStr, String.valueOf(0), "#EE4745"));
        adapter.deselectAll();
    }

    public final void restoreSizeRuleLabel() {
        // Reads the persisted size rule, falling back to the 100K item's size when none was saved.
        long ruleSize = ConfigManager.getInstance().getLong("KEY_CONDITION_SORT_SIZE", LocalBookRuleFactory.SizeRuleItem.ITEM_100K.getSize());
        selectSizeView.setText(LocalBookRuleFactory.getSizeRuleName(ruleSize));
    }

    /**
     * Shows the message in place of the list; a null or empty message falls back to the
     * local_book_no_found string.
     */
    public final void showEmptyView(String emptyMessage) {
        emptyView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(emptyMessage)) {
            emptyView.setText(R.string.local_book_no_found);
        } else {
            emptyView.setText(emptyMessage);
        }
        bookListView.setVisibility(View.GONE);
    }

    /**
     * Adds a one-time guide overlay on top of the content view; the stored flag makes later calls
     * return at once.
     */
    public void showGuideView() {
        boolean guided = ConfigManager.getInstance().getBoolean("KEY_LOCAL_BOOK_GUIDE_HAS_SHOWN", Boolean.FALSE);
        if (guided) {
            Logger2.debug(LocalBookActivity.TAG, "GuideView has shown");
            return;
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(LocalBookActivity.this);
            final View content = findViewById(android.R.id.content);
            // Inflated without a parent so it can be added to the content view directly below.
            final View guideView = inflater.inflate(R.layout.layout_local_book_guide, null);
            // Tapping the overlay removes it; any failure during removal is only printed.
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try {
                        if (content != null) {
                            ((ViewGroup) content).removeView(guideView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (content != null) {
                ((ViewGroup) content).addView(guideView);
            }
            // The flag is written even when content is null, so the guide is never tried again
            // after one pass; if inflation throws, it is not written and the next focus gain
            // retries.
            ConfigManager.getInstance().putBoolean("KEY_LOCAL_BOOK_GUIDE_HAS_SHOWN", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_local_book;
    }

    @Override
    public void initIntentData() {

    }

    public final void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        bookListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEventAndData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        bookListView = findViewById(R.id.rv_book_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bookListView.setLayoutManager(layoutManager);
        // sortHelper is still null at this point; it is created from the adapter below
        adapter = new LocalBookAdapter(sortHelper);
        sortHelper = new LocalBookSortCallback(adapter);
        fileList = new LocalBookSortedList<>(sortHelper);
        adapter.setWrappers(fileList);
        adapter.setListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this
                , DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable((R.drawable.local_book_divider)));
        bookListView.addItemDecoration(dividerItemDecoration);
        bookListView.setAdapter(adapter);

        scanStateView = findViewById(R.id.tv_scan_state);
        scanTotalView = findViewById(R.id.tv_scan_total);
        retryView = findViewById(R.id.tv_local_retry);
        selectAllView = findViewById(R.id.tv_local_select_all);
        selectSizeView = findViewById(R.id.tv_select_size);
        selectedSizeView = findViewById(R.id.tv_selected_size);
        emptyView = findViewById(R.id.tv_local_empty);
        selectAllIcon = findViewById(R.id.iv_local_select_all);
        loadingView = findViewById(R.id.pb_local_loading);
        importButton = findViewById(R.id.bt_import_book);
        importButton.setOnClickListener(this);
        retryView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        selectSizeView.setOnClickListener(this);
        // Marks the scan as running before it is requested, closing the gap until onScanStarted.
        isScanning = true;
        // Shows the saved size rule before the first scan results arrive.
        restoreSizeRuleLabel();
        mPresenter.startScan();

    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder builder) {
        toolbar = new LocalMainToolbar(this);
        toolbar.setActionListener(this);
        builder.addToolbar(toolbar);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Retry clears the selection and both the adapter's and the list's contents, then starts a
        // fresh scan.
        if (id == R.id.tv_local_retry) {
            resetSelection();
            selectAllView.setText("全选");
            selectAllIcon.setImageResource(R.drawable.icon_local_uncheck);
            adapter.clearAll();
            fileList.beginBatchedUpdates();
            fileList.clear();
            fileList.endBatchedUpdates();
            mPresenter.startScan();
        } else if (id == R.id.tv_local_select_all || id == R.id.iv_local_select_all) {
            // When the adapter reports no unselected items, the toast is shown and nothing is
            // toggled.
            if (adapter.countUnselected() == 0) {
                ToastUtil.showToast("没有可选书籍");
                // Tracking is called before each early return because the final tracking call is
                // skipped.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The icon follows the toggle result, while the label, button colour and count follow
            // isAllSelected.
            boolean selectedAll = adapter.toggleSelectAll();
            selectAllIcon.setImageResource(selectedAll ? R.drawable.icon_local_check : R.drawable.icon_local_uncheck);
            if (adapter.isAllSelected()) {
                selectAllView.setText("取消全选");
                importButton.setBackgroundResource(R.drawable.common_btn_red_bg);
                int selectSize = CollectionUtils.size(adapter.getSelectedBooks());
                String charSizeStr = String.format(Locale.getDefault(), "已选择%d个文件", selectSize);
                selectedSizeView.setText(BitmapTransformer.highlight(charSizeStr, String.valueOf(selectSize), "#EE4745"));
            } else {
                selectAllView.setText("全选");
                importButton.setBackgroundResource(R.drawable.bg_local_book_gray_radius_30);
                String charSizeStr = String.format(Locale.getDefault(), "已选择%d个文件", 0);
                selectedSizeView.setText(BitmapTransformer.highlight(charSizeStr, String.valueOf(0), "#EE4745"));
            }
        } else if (id == R.id.bt_import_book) {
            TrackUtil.trackPageElement(v, "本地书籍扫描", "导入书架");
            List<BookFile> files = adapter.getSelectedBooks();
            // A null or empty selection only shows a toast and keeps the screen open.
            if (files == null || files.size() == 0) {
                ToastUtil.showToast("还没选文件呢");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Hands the selected files to the presenter, reports how many were imported and closes
            // the screen.
            mPresenter.importBooksToShelf(files);
            ToastUtil.showToast("成功导入" + files.size() + "个文件");
            finish();
        } else if (id == R.id.tv_select_size) {
            TrackUtil.trackPageElement(v, "本地书籍扫描", "本地文件大小");
            // Changing the size rule is refused during a scan, since it would re-filter a list
            // still being filled.
            if (isScanning) {
                ToastUtil.showWarningToast(LocalBookActivity.this, "正在扫描中，请稍后!");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            new SizeRulePopup().setCallback(this).show(this, findViewById(android.R.id.content), LocalBookRuleFactory.getSizeRuleItems());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running scan when the activity is destroyed.
        mPresenter.stopScan();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs only when an item was recorded and still has a BookFile.
        if (pendingPosition >= 0 && pendingFile != null && pendingFile.getBookFile() != null) {
            // 选中状态还原为文件是否存在
            pendingFile.setSelected(FileHelper.isFileAvailable(new File(pendingFile.getBookFile().filePath)));
            // Puts the updated wrapper back at its position; pendingPosition is then reset so
            // later restarts skip it.
            fileList.updateItemAt(pendingPosition, pendingFile);
            pendingPosition = -1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Hides the soft keyboard when leaving; failures are only printed.
            KeyboardUtil.hideKeyboard(this, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only on gaining focus; showGuideView itself makes sure the guide appears once.
        if (hasFocus) {
            showGuideView();
        }
    }

    @Override
    public void onSelectionChanged() {
        refreshSelectedCount();
    }

    public void refreshSelectedCount() {
        // Import button turns red when at least one item is selected and gray otherwise; the count
        // text is rebuilt from the selected books.
        importButton.setBackgroundResource(adapter.countSelected() > 0 ? R.drawable.common_btn_red_bg : R.drawable.bg_local_book_gray_radius_30);
        int selectSize = CollectionUtils.size(adapter.getSelectedBooks());
        String charSizeStr = String.format(Locale.getDefault(), "已选择%d个文件", selectSize);
        selectedSizeView.setText(BitmapTransformer.highlight(charSizeStr, String.valueOf(selectSize), "#EE4745"));
    }
}
