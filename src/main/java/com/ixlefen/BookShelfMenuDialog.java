/*
 * Drives the bookshelf long-press menu and the actions behind it. showItemMenu opens a choice
 * dialog, and the item's type decides what the tapped index means: pinning, book details, moving
 * to the feed area, caching the whole book, deletion or batch management. Pinning and feeding save
 * through the injected record and file helpers and then post a book sync event. Row removal edits
 * the adapter's list directly. setActivity and setAdapter must be called before the menu is used,
 * because every dialog, intent and list edit reads those two fields.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.module.booksshelf.batchprocessing.BookShelfBatchProcessActivity;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsPayExtDataBean;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.Date;
import java.util.List;

public class BookShelfMenuDialog extends BaseSyncProcessor {
    /**
     * Host for every dialog and intent here; it must also be a FragmentActivity whenever the feed
     * intro dialog is shown.
     */
    public Activity activity;
    /**
     * List whose items removeShelfItem edits in place; when it is null, removal only records the
     * deletion.
     */
    public BookShelfListAdapter adapter;
    public UserHelper actionHelper;
    /**
     * Filled by the component injection in the constructor, not by this class: recordHelper saves
     * read records and fileHelper saves local book files.
     */
    public BookReadRecordHelper recordHelper;
    public BookFileHelper fileHelper;
    public DBHelper dbHelper = DBHelper.getInstance();
    /**
     * Both cached values are overwritten from preferences on every isMonthlyMember call, so they
     * reflect only the most recent check.
     */
    public boolean monthlyMember = false;
    public long monthlyExpireTime = 0;

    /** The shelf's component fills the helpers, for the list's and the grid's menus alike. */
    public BookShelfMenuDialog() {
        ((BookShelfComponent) AppComponentHolder.getInstance().getProcessorVisitor()).injectFileDependencies(this);
    }

    /**
     * Posted after every pin toggle and after a feed move with notifySync set, so listeners on the
     * event bus can reload the shelf.
     */
    public final void postBookSyncEvent() {
        BookSyncEvent event = new BookSyncEvent();
        EventBus.getStore().post(event);
    }


    @Override
    public void register() {
        this.getManager().attach(this);
    }

    /**
     * Launches the reader with intent mode 5 after dropping the book's in-memory analytics entry.
     */
    public void openReader(BookReadRecord record) {
        ReaderOtherIntentParam readerIntentParam = ReaderOtherIntentParam.newInstance(5);
        readerIntentParam.setFromWhere("书架");
        SensorsBookInfoHelper.removeFromMemory(record.getBookId());
        ReaderLauncher.with(activity, readerIntentParam).open(record);
    }



    //书架长按弹框
    public void showItemMenu(String[] menu, BookShelfItem item, int position) {
        // A null menu or item shows nothing. The meaning of an index depends on the item's type,
        // so the menu array passed in must match the branches below.
        if (menu != null && item != null) {
            new ChoiceDialog(this.activity, item.getDisplayName(), menu, -1, new ChoiceDialog.OnReportListener() {
                @Override
                public void onReport(View view, int which) {
                    switch(item.getType()) {
                        case 0:
                            boolean isEpub = BookShelfMenuDialog.this.isEpubItem(item);
                            boolean isPicture = BookDeleteHelper.isPictureBook(item);
                            // epub或图文书籍的菜单少一项，3、4号选项顺延为删除和批量管理
                            if (isEpub || isPicture) {
                                // Example: on an epub item, tapping index 3 becomes 4 and opens
                                // the delete dialog, and index 4 becomes 5 and opens batch
                                // management; indexes 0 to 2 keep their meaning.
                                which = which == 3 ? 4 : (which == 4 ? 5 : which);
                            }
                            if (which == 0) {
                                TrackUtil.trackPageElement(view, "书籍长按弹窗", !item.isTop() ? "置顶" : "取消置顶");
                                BookShelfMenuDialog.this.setItemTop(item);
                            } else if (which == 1) {
                                BookShelfMenuDialog.this.openBookInfo(item.getReadRecord(), position);
                            } else if (which == 2) {  // 移入养肥区
                                TrackUtil.trackPageElement(view, "书籍长按弹窗", "移入养肥区");
                                BookShelfMenuDialog.this.feedRecord(item.getReadRecord());
                            } else if (which == 3) {  // 缓存全本
                                TrackUtil.trackPageElement(view, "书籍长按弹窗", "缓存全本");
                                // The checks run in order and the first match wins. A monthly
                                // member with a monthly-allowed book buys all chapters, and a
                                // monthly member with is_mm requests monthly chapters. A logged-in
                                // user with payment enabled and no is_gg buys chapters. Read modes
                                // 9 or -1 go through login or confirmation, and anything else
                                // falls back to a plain download.
                                BookReadRecord record = item.getReadRecord();
                                if (AccountManager.isLoggedIn() && isMonthlyMember() && record.isAllowMonthly()) {
                                    String token = AccountManager.getCurrentUser().getToken();
                                    if (token != null) {
                                        BookInfoDecorator decorator = new BookInfoDecorator(SensorsBookInfoHelper.getFromDisk(record.getBookId()))
                                                .fillBookData(record.getBook_id(), record.getTitle(), record.isAllowMonthly(), record.is_ff(), null);
                                        // Chapters are requested from index 0 up to the record's
                                        // chapter count, which is the whole book, and the reader
                                        // opens only when a token exists; a null token does
                                        // nothing.
                                        AccountManager.purchaseChapters(BookShelfMenuDialog.this.activity, token, record.getBookId(), record.getTocId(), 0, record.getChapterCount(), SensorsPayExtDataBean.getExtData(decorator));
                                        openReader(record);
                                    }
                                } else if (AccountManager.isLoggedIn() && isMonthlyMember() && record.is_mm()) {
                                    String token = AccountManager.getCurrentUser().getToken();
                                    if (token != null) {
                                        AccountManager.requestMonthlyChapters(BookShelfMenuDialog.this.activity, token, record.getBookId(), record.getTocId(), 0, record.getChapterCount());
                                        openReader(record);
                                    }
                                } else if (AccountManager.isLoggedIn()
                                        && AccountManager.isPayEnabled(GlobalConfig.getInstance().getContext())
                                        && !record.is_gg()) {
                                    BookInfoDecorator decorator = new BookInfoDecorator(SensorsBookInfoHelper.getFromDisk(record.getBookId()))
                                            .fillBookData(record.getBook_id(), record.getTitle(), record.isAllowMonthly(), record.is_ff(), null);
                                    String token = AccountManager.getCurrentUser().getToken();
                                    if (token != null) {
                                        AccountManager.purchaseChapters(BookShelfMenuDialog.this.activity, token, record.getBookId(), record.getTocId(), 0, record.getChapterCount(), SensorsPayExtDataBean.getExtData(decorator));
                                        openReader(record);
                                    }
                                } else if (record.getReadMode()==9 || record.getReadMode()==-1) {
                                    if(AccountManager.isLoggedIn()){
                                        AdStateHolder.splashAdShown = true;
                                        if(record.is_ff() && !isMonthlyMember()){
                                                DialogUtil.showReaderChargeDialog(activity, R.string.download_become_vip_title, "3");
                                        } else {
                                            new CommonDialogBuilder(BookShelfMenuDialog.this.activity)
                                                    .setTitle("")
                                                    .setMessage("当前选中正版书源，是否立即下载")
                                                    .setPositiveButton("确认下载", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        @SensorsDataInstrumented
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            ReaderOtherIntentParam readerIntentParam = null;
                                                            readerIntentParam = ReaderOtherIntentParam.newInstance(3);

                                                            readerIntentParam.setFromWhere("书架");
                                                            SensorsBookInfoHelper.removeFromMemory(record.getBookId());
                                                            ReaderLauncher.with(activity, readerIntentParam).open(record);
                                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                        }
                                                    })
                                                    .setNegativeButton("我再想想", null)
                                                    .show();
                                        }
                                    } else if (record.getReadMode() == 9) {
                                        //跳登录页
                                        Intent onekeyLoginIntent = ZssqLoginActivity.createIntent(BookShelfMenuDialog.this.activity);
                                        onekeyLoginIntent.putExtra("KEY_SOURCE", LoginConstants.Source.OTHER);
                                        BookShelfMenuDialog.this.activity.startActivity(onekeyLoginIntent);
                                    } else {
                                        BookShelfMenuDialog.this.downloadRecord(item.getReadRecord());
                                    }
                                }  else {
                                    BookShelfMenuDialog.this.downloadRecord(item.getReadRecord());
                                }
                            } else if (which == 4) {
                                TrackUtil.trackPageElement(view, "书籍长按弹窗", "删除");
                                BookShelfMenuDialog.this.showDeleteDialog(item);
                            } else if (which == 5) {
                                BookShelfMenuDialog.this.openBatchProcess();
                            }

                            return;
                        // Types 1 and 6 have a single option: index 0 deletes without confirmation
                        // and removes the row at the item's own stored position, not at the
                        // position argument.
                        case 1:
                        case 6:
                            if (which == 0) {
                                BookDeleteHelper.deleteItem(item);
                                BookShelfMenuDialog.this.removeShelfItem(item.getPosition());
                            }

                            return;
                        case 2:
                            if (which == 0) {
                                TrackUtil.trackPageElement(view, "书籍长按弹窗", !item.isTop() ? "置顶" : "取消置顶");
                                BookShelfMenuDialog.this.setItemTop(item);
                            } else if (which == 1) {
                                TrackUtil.trackPageElement(view, "书籍长按弹窗", "删除");
                                BookShelfMenuDialog.this.showDeleteDialog(item);
                            } else if (which == 2) {
                                BookShelfMenuDialog.this.openBatchProcess();
                            }

                            return;
                        // Unlike type 2, type 5 deletes at once with the cache-deletion flag set
                        // to true, skips the confirmation dialog, and does not track pinning.
                        case 5:
                            if (which == 0) {
                                BookShelfMenuDialog.this.setItemTop(item);
                            } else if (which == 1) {
                                BookDeleteHelper.deleteItemOptionally(item, true);
                            } else if (which == 2) {
                                BookShelfMenuDialog.this.openBatchProcess();
                            }

                            return;
                        // Types not listed fall out of the switch, so taps on them do nothing.
                        case 8:
                            if (which == 0) {
                                BookShelfMenuDialog.this.setItemTop(item);
                            } else if (which == 1) {
                                BookShelfMenuDialog.this.showDeleteDialog(item);
                            } else if (which == 2) {
                                BookShelfMenuDialog.this.openBatchProcess();
                            }
                    }

                }
            }).build().show();
        }
    }


    public final void downloadRecord(BookReadRecord record) {
        // Each call hands the download to a new CoverDownloadManager.
        new CoverDownloadManager().download(record);
    }

    public final void feedRecord(BookReadRecord record) {
        // Null records are ignored. Otherwise the record is marked as feeding and its current
        // chapter count is kept as the baseline at feed time. It is saved before onFeedAdded so
        // the sync that follows sees the stored state, and the intro dialog comes last.
        if (record != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Stamps the global FeedUpdateTime preference with the current time in milliseconds.
            SharedPreferencesUtil.putLongPreference(GlobalConfig.getInstance().getContext(), "FeedUpdateTime", currentTimeMillis);
            record.setFeeding(true);
            record.setChapterCountAtFeed(record.getChapterCount());
            long actionTime = (new Date()).getTime();
            record.setLastActionTime(actionTime);
            this.recordHelper.save(record);
            this.onFeedAdded(record, true);
            this.showFeedIntroDialog();
        }
    }

    public final boolean isEpubItem(BookShelfItem item) {
        BookReadRecord record = item.getReadRecord();
        // Only records whose content type equals epub count; an item without a read record is
        // never epub.
        return record != null && "epub".equals(record.getContentType());
    }

    public final boolean isMonthlyMember() {
        monthlyMember = SharedPreferencesUtil.getBoolean2(this.activity, "user_account_monthly", false);
        monthlyExpireTime = SharedPreferencesUtil.getLong2(this.activity, "user_account_monthly_time", 0);
        // The stored expiry is compared in seconds. With now at 1,700,000,000 s and an expiry of
        // 1,700,086,400, the difference is negative and the user counts as a member. At or past
        // the expiry, or with the flag false, the result is false.
        if (monthlyMember && System.currentTimeMillis() / 1000 - this.monthlyExpireTime < 0) {
            return true;
        }
        return false;
    }

    public final void openBookInfo(BookReadRecord record, int position) {
        if (record != null) {
            // The in-memory analytics entry is replaced with the copy read from disk before the
            // details page starts.
            SensorsBookInfoHelper.removeFromMemory(record.getBookId());
            BaseSensorsExposureBean exposureBean = SensorsBookInfoHelper.getFromDisk(record.getBookId());
            SensorsBookInfoHelper.saveToMemory(record.getBookId(), exposureBean);
            Intent intent = NewBookInfoActivity.createIntent(GlobalConfig.getInstance().getContext(), record.getBookId());
            String referPageId = "书架";
            PageTracker.getInstance().trackEntry(intent, "3", "-1", referPageId, "-1", position + "", "-1");
            // The page is started from the global context rather than the activity. The new-task
            // flag lets startActivity work even when that context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalConfig.getInstance().getContext().startActivity(intent);
        }
    }

    public final void setItemTop(BookShelfItem item) {
        // A local book file takes precedence over a read record. The flag is flipped, not set, so
        // two calls restore it. With neither present nothing is saved, but the sync event is still
        // posted.
        if (item.getBookFile() != null) {
            BookFile bookFile = item.getBookFile();
            bookFile.setTop(!bookFile.isTop());
            this.fileHelper.save(bookFile);
        } else if (item.getReadRecord() != null) {
            BookReadRecord record = item.getReadRecord();
            record.setTop(!record.isTop());
            this.recordHelper.save(record);
        }

        this.postBookSyncEvent();
    }

    /**
     * Subscribes the book and adds account info on every call; only with notifySync does it also
     * post the sync event and push the feed addition to the sync helper.
     */
    public final void onFeedAdded(BookReadRecord record, boolean notifySync) {
        Logger2.info("feedEEE", "enter onFeedAdded");
        ManagerProvider.getDataManager().subscribeBook(record.getBookId());
        this.recordHelper.addAccountInfo(record);
        if (notifySync) {
            this.postBookSyncEvent();
            BookSyncHelper.syncFeedAdd(GlobalConfig.getInstance().getContext(), record.getBookId());
        }

    }

    public final void removeShelfItem(int position) {
        AdvertDataManager advertRepository = AdvertDataManager.getInstance();
        // The deletion is recorded and timestamped under a key suffixed with the position
        // (DELETE_SHELF_AD_KEY3 for row 3). This happens before the bounds check, so it runs even
        // when the row is out of range or there is no adapter.
        advertRepository.recordDeletion();
        long deleteTime = (new Date()).getTime();
        SharedPreferencesUtil.putLong(this.activity, "DELETE_SHELF_AD_KEY" + position, deleteTime);
        List items = this.adapter != null ? this.adapter.getItems() : null;
        if (this.adapter != null && items != null && position >= 0 && position < items.size()) {
            items.remove(position);
            // Only removals at rows 0 and 4 call adjustAdPosition on the shortened list.
            if (position == 0 || position == 4) {
                EventBusSubscriber.getInstance().adjustAdPosition(position, items);
            }

            // The edited list passes through the shelf cache before it is handed back to the
            // adapter, and then the whole list is redrawn.
            BookShelfCache.instance.extractAndInsertScene(items);
            this.adapter.setItems2(items);
            this.adapter.notifyDataSetChanged();
        }

    }

    public void setAdapter(BookShelfListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void showFeedIntroDialog() {
        // Shown at most once: the preference defaults to true and is cleared right after the first
        // display.
        boolean shouldShow = SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "feed_intro_dialog", true);
        if (shouldShow) {
            DialogUtil.showFeedIntroDialog((FragmentActivity)this.activity);
            SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "feed_intro_dialog", false);
        }
    }


    public final void showDeleteDialog(final BookShelfItem item) {
        // Only regular shelf books (type 0) pass true for the dialog's flag argument; the user's
        // choice comes back in onConfirm as deleteCache.
        boolean isShelfBook = item.getType() == 0;
        (new DeleteConfirmDialog(this.activity, "移除所选书籍", "同时删除本地缓存", "确定", "取消", isShelfBook, new DeleteConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean deleteCache) {
                BookDeleteHelper.deleteItemOptionally(item, deleteCache);
                // Removal is reported after deletion. Video records are reported through
                // ReaderState and other records through the analytics helper with their book id;
                // local files are reported with a null id and the file name.
                if(item.getReadRecord()!=null){
                    if("video".equals(item.getReadRecord().contentType)){
                        ReaderState.reportRemoveShelf(item.getReadRecord().getBookId(),
                                item.getReadRecord().getTitle(),"书架");
                    }else {
                        SensorsBookInfoHelper.reportRemoveFromShelf(item.getReadRecord().getBookId(),
                                item.getReadRecord().getTitle(),"书架");
                    }
                }
                else if(item.getBookFile()!=null){
                    SensorsBookInfoHelper.reportRemoveFromShelf(null,
                            item.getBookFile().getName(),"书架");
                }
            }
        }, new DeleteConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
            }
        })).build().show();
    }

    public void openBatchProcess(){
        // Without an activity the batch screen cannot be started, so the call is ignored.
        if (activity == null) {
            return;
        }
        Intent intent= new Intent(activity, BookShelfBatchProcessActivity.class);
        activity.startActivity(intent);
    }

}
