/*
 * Runs the bookshelf batch-manage screen, a list of shelf books the user selects and then removes.
 * initEventAndData wires the select-all and delete buttons and asks the presenter for the shelf,
 * which arrives through showBookList. Selected counts arrive as IntHolder events and update both
 * button labels. A BookShelfDeleteEvent either closes the screen after a finished delete, opens a
 * confirmation dialog for the books it carries, or reloads the shelf and clears the selection.
 * Confirming posts the book ids and hands the books to the presenter while a loading dialog shows.
 */
package com.android.zhuishushenqi.module.booksshelf.batchprocessing;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.model.event.FormBookListSynEvent;
import com.ixlefen.AppComponentHolder;
import com.ixlefen.BookDeleteHelper;
import com.ixlefen.BookShelfAdapter;
import com.ixlefen.BookShelfBatchView;
import com.ixlefen.BookShelfDeleteEvent;
import com.ixlefen.BookShelfBatchPresenter;
import com.ixlefen.BookShelfItem;
import com.ixlefen.CheckConfirmDialog;
import com.ixlefen.CollectionUtils;
import com.ixlefen.EventBus;
import com.ixlefen.IntHolder;
import com.ixlefen.LoadingDialog;
import com.ixlefen.Logger4;
import com.ixlefen.OnEvent;
import com.ixlefen.SensorsTracker;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ToolbarBuilder;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class BookShelfBatchProcessActivity extends BaseActivity<BookShelfBatchPresenter> implements BookShelfBatchView {
    public Button selectAllButton;
    public Button deleteButton;
    public RecyclerView recyclerView;
    public BookShelfAdapter adapter;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayout() {
        return R.layout.layout_book_shelf_batch;
    }

    @Override
    public void initToolbar(ToolbarBuilder toolbarBuilder) {
        // The custom toolbar has only a cancel action, which logs the tap and closes the screen
        // without deleting anything.
        View customView = LayoutInflater.from(this).inflate(R.layout.home_shelf_manage_mode, null);
        ((TextView) customView.findViewById(R.id.cancel_manage_mode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsTracker.trackPageElement(view, "书架批量管理", "取消");
                finish();
            }
        });
        toolbarBuilder.setCustomView(customView);
    }

    @Override
    public void initEventAndData() {
        selectAllButton = findViewById(R.id.select_all);
        deleteButton = findViewById(R.id.delete);
        recyclerView = findViewById(R.id.book_shelf_batch);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectAllClick();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        // This only starts the load; the adapter and layout manager are created later, when
        // showBookList first runs.
        mPresenter.loadShelf(true, false);
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getLtService().inject(this);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void setCustomersStyle() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent), true);
    }

    public void onSelectAllClick() {
        CharSequence charSequence = selectAllButton.getText();
        // The tracked label is the button's current text, so it records whichever of 全选 or 取消全选
        // was showing.
        SensorsTracker.trackPageElement(selectAllButton, "书架批量管理", charSequence != null ? charSequence.toString() : "");
        if (adapter != null) {
            adapter.toggleSelectAll();
        }
    }

    /**
     * With 5 books, a count of 3 shows 删除(3) and 全选, a count of 5 shows 删除(5) and 取消全选, and a
     * count of 0 shows 删除 and 全选. With no adapter or an empty list, total is 0, so a count of 0
     * takes the second branch and shows 删除(0) and 取消全选.
     */
    public final void updateSelectAllState(int selectedCount) {
        Logger4.logDebug("initSelectedBtn", selectedCount + "");
        int total = 0;
        if (adapter != null) {
            total = adapter.getItems().size();
        }
        if (selectedCount > 0 && selectedCount < total) {
            deleteButton.setText("删除(" + selectedCount + ")");
            selectAllButton.setText("全选");
        } else if (selectedCount == total) {
            deleteButton.setText("删除(" + selectedCount + ")");
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
            deleteButton.setText("删除");
        }
    }

    @OnEvent
    public void onBookShelfDelectedEvent(BookShelfDeleteEvent event) {
        //刷新数据
        if (event != null && event.finished) {
            // Other screens are told to resync before this one closes.
            EventBus.getStore().post(new BookSyncEvent());
            finish();
            return;
        }
        if (event != null && !CollectionUtils.isEmpty(event.getBooks())) {
            showRemoveDialog(event.getBooks());
            return;
        }
        mPresenter.loadShelf(false, false);
        adapter.selectAll(false);
        adapter.resetAllSelected();
    }

    @OnEvent
    public void onBookShelfSelectedCountEvent(IntHolder event) {
        if (event == null) {
            return;
        }
        updateSelectAllState(event.getValue());
    }


    @Override
    public void showBookList(List<BookShelfItem> books) {
        if (adapter == null) {
            adapter = new BookShelfAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.setLoadMoreEnabled(false);
            recyclerView.setAdapter(adapter);
            if (!CollectionUtils.isEmpty(books)) {
                adapter.setData(books);
            }
        } else {
            adapter.setData(books);
        }
    }

    public void delete() {
        if (adapter != null) {
            adapter.deleteSelected();
        }
        SensorsTracker.trackPageElement(deleteButton, "书架批量管理", "删除");
    }

    public final void showRemoveDialog(final List<BookShelfItem> delBooks) {
        final List<String> selectedBookIds = new ArrayList<>();
        // The negation of this all-local check is passed to the dialog along with its 同时删除本地缓存
        // option.
        final boolean removeLocalOnly = BookDeleteHelper.isAllLocalBooks(delBooks);
        Dialog dialog = new CheckConfirmDialog(this, "移除所选书籍", "同时删除本地缓存", "确定", "取消", !removeLocalOnly, new CheckConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(boolean selected) {
                // Books with no read record or an empty book id are left out of the posted id
                // list, but still go to deleteBooks together with the selected flag from the
                // dialog callback.
                if (CollectionUtils.isEmpty(delBooks)) {
                    return;
                }
                showLoading(true);
                int size = delBooks.size();
                for (int i = 0; i < size; i++) {
                    if (delBooks.get(i).getReadRecord() != null && !TextUtils.isEmpty(delBooks.get(i).getReadRecord().getBook_id())) {
                        selectedBookIds.add(delBooks.get(i).getReadRecord().getBook_id());
                    }
                }
                EventBus.getStore().post(new FormBookListSynEvent(selectedBookIds));
                mPresenter.deleteBooks(delBooks, selected);
            }
        }, new CheckConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        }).build();
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showLoading(boolean show) {
        // Posting to the UI thread lets callers on any thread use this method. The dialog is
        // created on first use and then reused.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(BookShelfBatchProcessActivity.this, "删除操作中...");
                }
                loadingDialog.showDialog(show);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Does nothing if the loading dialog was never created.
        if (loadingDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the dialog and drops the reference, so a later showLoading would create a new
        // one.
        if (loadingDialog != null) {
            loadingDialog.release();
            loadingDialog = null;
        }
    }

    @Override
    public void showError() {

    }
}
