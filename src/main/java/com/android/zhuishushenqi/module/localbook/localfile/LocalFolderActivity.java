/*
 * Lets the user browse storage folders for text books, tick files and import them onto the shelf.
 * initEventAndData binds the views and click handlers, then builds the listing through
 * setupFileList, either directly or, on API 23 and later, from onRequestPermissionsResult once
 * write access to storage is granted. Each folder change reloads a LocalBookItem tree through
 * LocalFileUtils.loadFileTree with a TxtFileFilter and bookFiles. Opening an item and going up
 * both do this. The tree is handed to the adapter, and setCurrentFolder swaps between the list and
 * the empty view. The import button takes the adapter's selected BookFile list, saves it through
 * importBooksToShelf and returns to HomeActivity.
 */
package com.android.zhuishushenqi.module.localbook.localfile;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.base.NormalActivity;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.ixlefen.EventBus;
import com.ixlefen.ThemeHelper;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Logger2;
import com.ixlefen.CollectionUtils;
import com.ixlefen.FileHelper;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.TxtFileFilter;
import com.ixlefen.LocalFolderBookAdapter;
import com.ixlefen.LocalFileUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.LocalBookItem;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LocalFolderActivity extends NormalActivity {

  /**
   * Result of loadTxtFiles, passed as the third argument of every loadFileTree call in this class.
   */
  public List<BookFile> bookFiles;
  public View statusBarPadView;
  public ThemeHelper presenter;
  public RecyclerView recyclerView;
  /**
   * Stays null until setupFileList runs, which never happens if the permission is refused, so the
   * import and back-up handlers check it before use.
   */
  public LocalFolderBookAdapter<LocalBookItem> adapter;
  public TextView scanPathView;
  public TextView backUpView;
  public TextView emptyView;
  public TextView selectSizeView;
  public Button importButton;
  public ImageView backButton;

  public List<BookFile> loadTxtFiles() {
    return TxtFileObject.getTxtFiles();

  }

  /**
   * Does nothing beyond the debug log for a null or empty list. Otherwise it gives each file its
   * own fresh update time, saves the whole list with TxtFileObject.saveTxtFiles, and only then
   * posts a BookSyncEvent, so listeners hear of the change after the save.
   */
  public final void importBooksToShelf(List<BookFile> files) {
    Logger2.debug("importBookToShelf", FileHelper.toLogString(files));
    if (files == null || files.size() == 0) {
      return;
    }
    Iterator<BookFile> iterator = files.iterator();
    while (iterator.hasNext()) {
      iterator.next().setUpdated(new Date());
    }
    TxtFileObject.saveTxtFiles(files);
    EventBus.getStore().post(new BookSyncEvent());
  }

  @Override
  public int getLayout() {
    return R.layout.activity_local_folder;
  }

  @Override
  public void initEventAndData() {
    // On older API levels, pad the content with a view as tall as the status bar
    if (Build.VERSION.SDK_INT <= 20) {
      // Any failure while adding the pad view is only logged, so setup goes on with the rest of
      // the screen.
      try {
        statusBarPadView = new View(this);
        statusBarPadView.setBackgroundColor(0xffffff);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, AccountManager
            .getStatusBarHeight(GlobalConfig.getInstance().getContext()));
        statusBarPadView.setLayoutParams(params);
        ViewGroup rootLayout = (ViewGroup) findViewById(android.R.id.content);
        rootLayout.addView(statusBarPadView);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    StatusBarUtil
        .setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    // Registered here and unregistered in onDestroy; the two calls must stay paired.
    presenter = new ThemeHelper();
    presenter.register(this);
    mToolBar.setVisibility(View.GONE);
    recyclerView = (RecyclerView) findViewById(R.id.rv_book_list);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.local_book_divider));
    recyclerView.addItemDecoration(dividerItemDecoration);
    scanPathView = (TextView) findViewById(R.id.tv_scan_path);
    backUpView = (TextView) findViewById(R.id.tv_local_back_up);
    emptyView = (TextView) findViewById(R.id.tv_local_empty);
    selectSizeView = (TextView) findViewById(R.id.tv_select_size);
    importButton = (Button) findViewById(R.id.bt_import_book);
    backButton = (ImageView) findViewById(R.id.iv_folder_back);

    BitmapTransformer.setClickListener(findViewById(R.id.tv_title_folder), new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        LocalFolderActivity.this.onBackPressed();
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    // From API 23 the list is built only in the permission callback, so until then, or after a
    // refusal, no adapter is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 99);
    } else {
      setupFileList();
    }
    importButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // The selection comes from the adapter; with no adapter or nothing selected, only a toast
        // is shown and nothing is saved.
        List<BookFile> children = adapter == null ? null : adapter.getBookFiles();
        if (children == null || children.size() == 0) {
          ToastUtil.show("请先选择导入的书籍");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        // Files are saved before HomeActivity starts and this screen finishes; the toast reports
        // the count, so three selected files give a success message containing 3.
        importBooksToShelf(children);
        Intent intent = new Intent(LocalFolderActivity.this, HomeActivity.class);
        startActivity(intent);
        ToastUtil.show("成功导入" + children.size() + "个文件");
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });

    backUpView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // Going up is only possible when the current node has a parent with a non-empty path;
        // otherwise the user is told the top has been reached.
        if (adapter != null
            && adapter
            .getDataSource() != null
            && adapter
            .getDataSource().getParent() != null
            && !TextUtils.isEmpty(adapter
            .getDataSource().getParent()
            .getFilePath())) {
          LocalBookItem dataSource = adapter.getDataSource();
          if (dataSource != null) {
            // The current folder's child selection is cleared before the parent tree is reloaded
            // and made the new data source.
            dataSource.clearChildSelection();
            LocalBookItem fileNode = LocalFileUtils
                .loadFileTree(dataSource.getParent(), new TxtFileFilter(), bookFiles);
            setCurrentFolder(fileNode);
            adapter.setDataSource(fileNode);
            adapter.notifyDataSetChanged();
          }
          // The path label follows the new data source and is left unchanged when that path is
          // empty.
          if (adapter.getDataSource() != null
              && !TextUtils.isEmpty(adapter
              .getDataSource().getFilePath())) {
            scanPathView
                .setText("存储卡：" + adapter
                    .getDataSource().getFilePath());
          }
        } else {
          ToastUtil.show("已经到顶啦~");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    bookFiles = loadTxtFiles();
  }

  /**
   * Creates the adapter with its item-click handling, loads the root tree from an empty
   * LocalBookItem, shows it, and resets the count and path labels. It must run after
   * initEventAndData has bound the views, since it uses recyclerView, importButton and the labels.
   */
  public final void setupFileList() {
    adapter = new LocalFolderBookAdapter<>(new LocalFolderBookAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(LocalBookItem data) {
        // Runs on every item click before the branch below: the import button turns red when the
        // adapter's list size is above zero and gray otherwise.
        importButton.setBackgroundResource(adapter.getListSize() > 0?R.drawable.common_btn_red_bg:R.drawable.bg_local_book_gray_radius_30);
        // Items of type 1 only update the selected-file count. Any other item is marked selected,
        // and its own tree is loaded and shown as the new listing, with the path label following
        // it.
        if (data.getFileType() == 1) {
          refreshSelectedCount();
          return;
        }
        data.setSelected(true);

        LocalBookItem fileNode = LocalFileUtils
            .loadFileTree(data, new TxtFileFilter(), bookFiles);
        setCurrentFolder(fileNode);
        adapter.setDataSource(fileNode);
        adapter.notifyDataSetChanged();
        LocalBookItem dataSource = adapter.getDataSource();
        if (dataSource != null) {
          scanPathView
              .setText("存储卡：" + dataSource.getFilePath());
        }
      }
    });
    // A new empty LocalBookItem is the starting point for the root listing.
    LocalBookItem mRootNode = LocalFileUtils
        .loadFileTree(new LocalBookItem(), new TxtFileFilter(), bookFiles);
    setCurrentFolder(mRootNode);
    adapter.setDataSource(mRootNode);
    recyclerView.setAdapter(adapter);
    refreshSelectedCount();
    LocalBookItem dataSource = adapter.getDataSource();
    if (dataSource != null) {
      scanPathView.setText("存储卡：" + dataSource.getFilePath());
    }
  }

  /**
   * Shows the list when the node has children, and the empty view when the node is null or has no
   * children.
   */
  public final void setCurrentFolder(LocalBookItem mRootNode) {
    boolean hasContent = mRootNode != null && !CollectionUtils.isEmpty(mRootNode.getChildren());
    if (hasContent) {
      BitmapTransformer.setVisibility(emptyView, View.GONE);
      BitmapTransformer.setVisibility(recyclerView, View.VISIBLE);
    } else {
      BitmapTransformer.setVisibility(emptyView, View.VISIBLE);
      BitmapTransformer.setVisibility(recyclerView, View.GONE);
    }
  }

  /**
   * Counts the adapter's selected files, say 3, formats the count into the label and highlights
   * that number in #EE4745. It needs a non-null adapter, so it is only called once setupFileList
   * has created one.
   */
  public final void refreshSelectedCount() {
    if (selectSizeView != null) {
      int count = CollectionUtils.size(adapter.getBookFiles());
      String str = String.format("已选择%d个文件", count);
      selectSizeView.setText(BitmapTransformer.highlight(str, String.valueOf(count), "#EE4745"));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.unregister(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 99 is the one sent in initEventAndData, and only the first result is checked because a
    // single permission was requested. A denial leaves the screen without a list.
    if (requestCode == 99 && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      setupFileList();
    }
  }
}
