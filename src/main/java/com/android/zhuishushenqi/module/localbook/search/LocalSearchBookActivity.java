/*
 * Runs a keyword search over locally scanned TXT files. The toolbar submits a keyword to the
 * presenter, which answers through showSearchResult, and the results replace the contents of a
 * sorted list that the adapter draws from. A scan may still be running, so scan progress comes
 * first from intent extras and later from subscribed progress events, updating the status strip
 * and isScanComplete. The adapter reports selection changes back, which refresh the import button
 * and the selected count. Import passes the selected BookFile list to the presenter, then opens
 * HomeActivity and closes this screen.
 */
package com.android.zhuishushenqi.module.localbook.search;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.event.LocalBookScanProgressEvent;
import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.android.zhuishushenqi.module.localbook.toolbar.LocalSearchToolbar;
import com.android.zhuishushenqi.widget.ZSLocalProgressView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.ixlefen.LocalBookView;
import com.ixlefen.LocalBookPresenter;
import com.ixlefen.ToolbarBuilder;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.AppComponent;
import com.ixlefen.PopupUtil;
import com.ixlefen.LocalBookAdapter;
import com.ixlefen.CollectionUtils;
import com.ixlefen.LocalBookSortCallback;
import com.ixlefen.LocalBookSortedList;
import com.ixlefen.FileHelper;
import com.ixlefen.TextUtil;
import com.ixlefen.EventSubscribe;
import com.zhuishushenqi.R;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class LocalSearchBookActivity extends BaseActivity<LocalBookPresenter> implements
        LocalBookView, LocalSearchToolbar.SearchListener, View.OnClickListener,
        LocalBookAdapter.ActionListener {

    public LocalSearchToolbar searchToolbar;
    public TextView scanStateText, selectAllText, emptyText, selectedCountText;
    public ImageView selectAllIcon;
    public LocalBookSortCallback adapterWrapper;
    public LocalBookAdapter bookAdapter;
    public Button importButton;
    public RecyclerView bookList;
    public LinearLayout scanStateContent, searchImportLayout;
    public ZSLocalProgressView scanProgress;

    /**
     * Holds the rows currently shown: it is built with adapterWrapper as its callback and handed
     * to the adapter through setWrappers, so changes made here are what the list displays.
     */
    public LocalBookSortedList<TxtFileWrapper> sortedList;
    /**
     * Written only by updateScanState; while false, a search still runs but warns first.
     */
    public boolean isScanComplete = false;

    public static final String TAG = LocalSearchBookActivity.class.getSimpleName();

    /**
     * Position and item of the last row reported by onItemSelected; onRestart uses them once, and
     * -1 means nothing is pending.
     */
    public int selectedIndex = -1;
    public TxtFileWrapper selectedWrapper = null;

    @Override
    public void onSearchSubmit(String text) {
        // A null or empty keyword returns without calling the presenter.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The toast only warns; there is no return, so the search goes ahead with whatever has
        // been scanned so far.
        if (!isScanComplete) {
            ToastUtil.show("马上就好，扫完再搜咩～");
        }
        // Selection is cleared before new results arrive, so the count and button never describe
        // rows from the previous search.
        resetSelectState();
        mPresenter.loadLocalBooks(text);
        PopupUtil.hideKeyboard(this, findViewById(R.id.search_input_edit));
    }

    @Override
    public void showSearchResult(final List<TxtFileWrapper> wrappers, final int count, final String keyword) {
        // The body is posted with runOnUiThread, so views are touched on the main thread whichever
        // thread delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopupUtil.hideKeyboard(LocalSearchBookActivity.this, searchToolbar);
                // Made visible first, then hidden again in the zero-count branch together with the
                // select-all controls, because there is nothing to select.
                scanStateContent.setVisibility(View.VISIBLE);
                if (count == 0) {
                    showEmptyMessage(keyword);
                    selectAllText.setVisibility(View.GONE);
                    selectAllIcon.setVisibility(View.GONE);
                    scanStateContent.setVisibility(View.GONE);
                    return;
                }
                updateBookList(wrappers);
            }
        });
    }

    @Override
    public void onItemSelected(TxtFileWrapper wrapper, int position) {
        // Stored so that onRestart can refresh this row when the activity comes back to the
        // foreground.
        selectedIndex = position;
        selectedWrapper = wrapper;
        // Any exception from hiding the keyboard is printed and ignored, so the stored selection
        // stays in place.
        try {
            PopupUtil.hideKeyboard(this, findViewById(R.id.search_input_edit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetSelectState() {
        selectAllText.setText("全选");
        selectAllIcon.setImageResource(R.drawable.icon_local_uncheck);
        importButton.setBackgroundResource(R.drawable.bg_local_book_gray_radius_30);
        // The count is fixed at 0 here; the digit string "0" is passed as the part of the tip to
        // highlight in red.
        String tip = String.format(Locale.getDefault(), "已选择%d个文件", 0);
        selectedCountText.setText(TextUtil.highlight(tip, String.valueOf(0), "#EE4745"));
        bookAdapter.deselectAll();
    }

    public final void showEmptyMessage(String text) {
        emptyText.setVisibility(View.VISIBLE);
        // A keyword such as "abc" is placed into {0} of the not-found message; an empty keyword
        // shows the initial hint instead.
        if (!TextUtils.isEmpty(text)) {
            emptyText.setText(MessageFormat.format("未找到与“{0}”\n相关的文件", text));
        } else {
            emptyText.setText("暂无文件，可输入关键字进行搜索");
        }
        // Only the list and the import bar are hidden; the scan status strip is left as it is.
        bookList.setVisibility(View.GONE);
        searchImportLayout.setVisibility(View.GONE);
    }

    public final void showResultViews(){
        scanStateContent.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        bookList.setVisibility(View.VISIBLE);
        searchImportLayout.setVisibility(View.VISIBLE);
        selectAllText.setVisibility(View.VISIBLE);
        selectAllIcon.setVisibility(View.VISIBLE);
    }

    public final void updateBookList(List<TxtFileWrapper> wrappers) {
        showResultViews();

        // Clear and addAll run between beginBatchedUpdates and endBatchedUpdates, so the callback
        // can report the whole replacement as one batch.
        sortedList.beginBatchedUpdates();
        sortedList.clear();
        sortedList.addAll(wrappers);
        sortedList.endBatchedUpdates();

    }

    /**
     * The button background is red when at least one row is selected and gray otherwise, and the
     * count text is then recomputed from the adapter.
     */
    public void refreshImportButton() {
        importButton.setBackgroundResource(bookAdapter.countSelected() > 0
                ? R.drawable.common_btn_red_bg :
                R.drawable.bg_local_book_gray_radius_30);

        updateSelectedCount();
    }

    /**
     * With completed=false and size=12, the progress view shows and the tip highlights "12". With
     * size 0 it shows the scanning text, and with completed=true it hides progress and clears the
     * text.
     */
    public void updateScanState(boolean completed, int size) {
        isScanComplete = completed;
        scanStateContent.setVisibility(View.VISIBLE);
        if (completed) {
            scanProgress.setVisibility(View.GONE);
            scanStateText.setText("");
        } else {
            scanProgress.setVisibility(View.VISIBLE);
            if (size > 0) {
                String tip = String.format(Locale.getDefault(), "神咩已扫描出 %d 个文件", size);
                scanStateText.setText(TextUtil.highlight(tip, String.valueOf(size), "#EE4745"));
            } else {
                scanStateText.setText("奋力扫描中");
            }
        }
    }

    public final void updateSelectedCount() {
        // Skipped while the count view is not bound; the count comes from CollectionUtils.size of
        // the adapter's selected books.
        if ((selectedCountText != null)) {
            int count = CollectionUtils.size(bookAdapter.getSelectedBooks());
            String tip = String.format(Locale.getDefault(), "已选择%d个TXT文件", count);
            selectedCountText.setText(TextUtil.highlight(tip, String.valueOf(count), "#EE4745"));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_local_search_book;
    }

    @Override
    public void initIntentData() {}

    @Override
    public void initEventAndData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);

        bookList = findViewById(R.id.rv_book_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bookList.setLayoutManager(layoutManager);

        bookAdapter = new LocalBookAdapter(adapterWrapper);
        adapterWrapper = new LocalBookSortCallback(bookAdapter);
        sortedList = new LocalBookSortedList<>(adapterWrapper);

        // The adapter reads its rows from sortedList, and sortedList reports changes through
        // adapterWrapper, which wraps this same adapter.
        bookAdapter.setWrappers(sortedList);
        bookAdapter.setListener(this);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.local_book_divider));

        scanStateContent = findViewById(R.id.ll_scan_state_content);
        searchImportLayout = findViewById(R.id.ll_search_import);

        bookList.addItemDecoration(itemDecoration);
        bookList.setAdapter(bookAdapter);

        scanStateText = findViewById(R.id.tv_scan_state);
        scanProgress = findViewById(R.id.pb_local_loading);
        selectAllText = findViewById(R.id.tv_local_select_all);
        emptyText = findViewById(R.id.tv_local_empty);
        selectAllIcon = findViewById(R.id.iv_local_select_all);
        selectedCountText = findViewById(R.id.tv_select_size);
        importButton = findViewById(R.id.bt_import_book);
        importButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);

        // The screen opens in its empty state with a zero count. The scan state comes from the
        // launching intent, with false and 0 used when the extras are absent.
        showEmptyMessage("");
        updateSelectedCount();
        updateScanState(getIntent().getBooleanExtra("SCAN_COMPLETED_STATUS", false),
                getIntent().getIntExtra("SCAN_SIZE", 0));
    }

    @Override
    public void initInject() {
        AppComponent.getInstance().getLtService().inject(this);
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarContainer) {
        searchToolbar = new LocalSearchToolbar(this);
        searchToolbar.setLocalSearchListener(this);
        toolbarContainer.setCustomView(searchToolbar);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_local_select_all:
            case R.id.iv_local_select_all:
                // With no unselected rows, the handler toasts and returns early. It tracks the
                // click first because the shared tracking call at the end is skipped.
                if (bookAdapter.countUnselected() == 0) {
                    ToastUtil.show("没有可选书籍");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The return value of toggleSelectAll picks the icon, while isAllSelected below
                // picks the label, the button color and the count text.
                selectAllIcon.setImageResource(bookAdapter.toggleSelectAll() ? R.drawable.icon_local_check : R.drawable.icon_local_uncheck);
                if (bookAdapter.isAllSelected()) {
                    selectAllText.setText("取消全选");
                    importButton.setBackgroundResource(R.drawable.common_btn_red_bg);
                    int count = CollectionUtils.size(bookAdapter.getSelectedBooks());
                    String tip = String.format(Locale.getDefault(), "已选择%d个文件", count);
                    selectedCountText.setText(TextUtil.highlight(tip, String.valueOf(count), "#EE4745"));

                } else {
                    selectAllText.setText("全选");
                    importButton.setBackgroundResource(R.drawable.bg_local_book_gray_radius_30);
                    String tip = String.format(Locale.getDefault(), "已选择%d个文件", 0);
                    selectedCountText.setText(TextUtil.highlight(tip, String.valueOf(0), "#EE4745"));

                }
                break;
            case R.id.bt_import_book:
                List<BookFile> selectedBooks = bookAdapter.getSelectedBooks();
                // A null or empty selection toasts and returns, tracking the click before the
                // early exit.
                if (selectedBooks == null || selectedBooks.size() == 0) {
                    ToastUtil.show("还没选文件呢");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // After the presenter call, the toast reports selectedBooks.size(), HomeActivity
                // is started and this activity finishes, so any later result handling does not
                // reach this screen.
                mPresenter.importBooksToShelf(selectedBooks);
                try {
                    PopupUtil.hideKeyboard(this, findViewById(R.id.search_input_edit));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.show("成功导入" + selectedBooks.size() + "个文件");
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
        // Each path that leaves the switch normally reports the click once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // refresh the item that was opened before leaving this screen
        if (selectedIndex >= 0 && selectedWrapper != null && selectedWrapper.getBookFile() != null) {
            // The row's selected flag is replaced with FileHelper.checkFile's result for its file
            // path and written back at the saved position so it redraws. Resetting the index makes
            // this run once per stored selection.
            selectedWrapper.setSelected(FileHelper.checkFile(new File(selectedWrapper.getBookFile().filePath)));
            sortedList.updateItemAt(selectedIndex, selectedWrapper);
            selectedIndex = -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard are requested 200 ms later through the input view's post queue;
        // the view is looked up again inside the runnable.
        findViewById(R.id.search_input_edit).postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.search_input_edit).requestFocus();
                PopupUtil.showKeyboard(LocalSearchBookActivity.this, findViewById(R.id.search_input_edit));
            }
        }, 200);

    }

    @EventSubscribe
    public void onScanBook(final LocalBookScanProgressEvent event) {
        // Null events are dropped; other events update the scan strip on the UI thread, whichever
        // thread delivers them.
        if (event == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateScanState(event.isComplete(), event.getSize());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, including when it is left through import
        // or back.
        PopupUtil.hideKeyboard(this, findViewById(R.id.search_input_edit));
    }

    @Override
    public void onSelectionChanged() {
        // Called by the adapter on each selection change, so the button color and count follow
        // every tap.
        refreshImportButton();
    }

    @Override
    public void onBack() {
        // The keyboard is hidden before leaving, and finish is still called after onBackPressed.
        PopupUtil.hideKeyboard(this, findViewById(R.id.search_input_edit));
        onBackPressed();
        finish();
    }
}
