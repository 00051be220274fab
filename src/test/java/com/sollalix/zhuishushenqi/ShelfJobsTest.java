package com.sollalix.zhuishushenqi;

import static com.sollalix.zhuishushenqi.ServerJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.booksshelf.batchprocessing.BookShelfBatchProcessActivity;
import com.android.zhuishushenqi.module.booksshelf.toolbar.ZSBookShelfToolbar;
import com.android.zhuishushenqi.module.localbook.LocalBookActivity;
import com.android.zhuishushenqi.module.localbook.localfile.LocalFolderActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.android.zhuishushenqi.module.readhistory.ZsReadHistoryActivity;
import com.google.gson.Gson;
import com.ixlefen.AppConstants;
import com.ixlefen.AppExecutors;
import com.ixlefen.BookShelfListAdapter;
import com.ixlefen.LocalBookItem;
import com.ixlefen.LocalFolderBookAdapter;
import com.ixlefen.LocalBookScanPresenter;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.community.CommunityJobsTest;
import com.sollalix.zhuishushenqi.host.RobolectricHost;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.NewUserRecommendBookModel;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedAddActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedIntroActivity;
import com.sollalix.zhuishushenqi.ui.feed.FeedListActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.home.NewUserRecommendCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;
import com.sollalix.zhuishushenqi.widget.CoverLoadingLayer;
import com.zhuishushenqi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The shelf tab and the reading record around it, for a user who is not signed in unless a test signs in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp")
public class ShelfJobsTest {
    static final String BOOK = "5e0a00000000000000000002";
    Activity home;

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Before
    @After
    public void clearTheShelf() {
        // The app's database and its shelf cache outlive a test in a run of several.
        BookReadRecordHelper.getInstance().getDao().deleteAll();
        TxtFileObject.delete(TxtFileObject.getTxtFiles());
        ActivityProcessor.getInstance().release();
        UserHelper.getInstance().logout();
    }

    /** Puts the book on the shelf as the book page's add button does, then opens the shelf tab. */
    RecyclerView openShelf(boolean withBook) {
        if (withBook) {
            BookReadRecordHelper.getInstance().create(book());
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(3).performClick();
        idle();
        return home.findViewById(R.id.rv_shelf);
    }

    static BookInfo book() {
        BookInfo info = new BookInfo();
        info.setId(BOOK);
        info.setTitle("星港来信");
        info.setContentType("txt");
        return info;
    }

    static View bookRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof BookShelfListAdapter.BookViewHolder) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Long-presses the book's row and picks the menu entry at that index. */
    static void pickFromMenu(RecyclerView list, int index) {
        bookRow(list).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        idle();
    }

    @Test
    public void bookWithNewChaptersIsMarkedUntilOpened() {
        BookInfo info = book();
        info.setChaptersCount(1);
        info.setUpdated(new Date(0));
        BookReadRecordHelper.getInstance().create(info);
        RecyclerView list = openShelf(false);
        assertEquals(3, ((BookShelfFlagView) bookRow(list).findViewById(R.id.flag)).type);

        bookRow(list).performClick();
        idle();
        assertFalse(BookReadRecordHelper.getInstance().get(BOOK).isUnread());
        assertFalse(bookRow(list).findViewById(R.id.flag).isShown());
    }

    @Test
    public void bookPageTakesABookOnTheShelfOffIt() {
        BookInfo serial = book();
        serial.setId("5e0a00000000000000000001");
        BookReadRecordHelper.getInstance().create(serial);
        Activity info = DiscoverJobsTest.bookInfo(serial.getId());
        TextView label = info.findViewById(R.id.book_detail_info_add_text);
        assertEquals("移出书架", label.getText().toString());

        info.findViewById(R.id.book_detail_info_add).performClick();
        idle();
        assertNull(BookReadRecordHelper.getInstance().getOnShelf(serial.getId()));
        assertEquals("加入书架", label.getText().toString());
    }

    @Test
    public void pinnedBookGoesAboveTheOthers() {
        BookInfo other = book();
        other.setId("5e0a00000000000000000004");
        other.setTitle("宫墙外的月亮");
        BookReadRecordHelper.getInstance().create(other);
        RecyclerView list = openShelf(true);
        List<String> titles = bookTitles(list);
        assertEquals(2, titles.size());
        View second = list.getChildAt(1);
        second.performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        assertEquals(titles.get(1), bookTitles(list).get(0));
    }

    static List<String> bookTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof BookShelfListAdapter.BookViewHolder) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void shelfBookOpensInTheReader() {
        RecyclerView list = openShelf(true);
        bookRow(list).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReaderNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BOOK, ((ReaderIntentBookInfo) next.getSerializableExtra("ReaderIntentBookInfo")).bookId);
    }

    @Test
    public void longPressPinsTheBookThenDeletesIt() {
        RecyclerView list = openShelf(true);
        pickFromMenu(list, 0);
        assertTrue(BookReadRecordHelper.getInstance().get(BOOK).isTop());
        pickFromMenu(list, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewBookInfoActivity.class.getName(), next.getComponent().getClassName());

        pickFromMenu(list, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(BookReadRecordHelper.getInstance().getOnShelf(BOOK));
        assertNull(bookRow(list));
    }

    @Test
    public void listFooterOpensTheBookCity() {
        RecyclerView list = openShelf(true);
        View footer = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof BookShelfListAdapter.FooterViewHolder) {
                footer = list.getChildAt(i).findViewById(R.id.meme_grid_item);
            }
        }
        assertEquals("+ 添加你喜欢的小说", ((TextView) footer).getText().toString());
        ViewGroup content = home.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount()); // the shelf's first-visit guide
        tap(footer);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.home_main_vp)).getCurrentItem());
        assertEquals(1, content.getChildCount()); // it left with the shelf, covering nothing of 书城
    }

    @Test
    public void batchManagementDeletesTheSelectedBook() {
        pickFromMenu(openShelf(true), 5);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity batch = Robolectric.buildActivity(BookShelfBatchProcessActivity.class, next).setup().get();
        idle();
        ((RecyclerView) batch.findViewById(R.id.book_shelf_batch)).getChildAt(0).performClick();
        batch.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(BookReadRecordHelper.getInstance().getOnShelf(BOOK));
        assertTrue(batch.isFinishing());
    }

    @Test
    public void batchPagesCancelLeavesIt() {
        pickFromMenu(openShelf(true), 5);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity batch = Robolectric.buildActivity(BookShelfBatchProcessActivity.class, next).setup().get();
        TextView cancel = batch.findViewById(R.id.cancel_manage_mode);
        assertEquals("取消", cancel.getText().toString());
        tap(cancel);
        assertTrue(batch.isFinishing());
    }

    @Test
    public void readBookIsInTheHistoryUntilCleared() {
        bookRow(openShelf(true)).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ReaderNewActivity> reader = Robolectric.buildActivity(ReaderNewActivity.class, next).setup();
        idle();
        reader.pause().stop().destroy();
        idle();
        home.findViewById(R.id.home_menu_read_history_container).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(ZsReadHistoryActivity.class, next).setup().get();
        String shown = ServerJobsTest.texts(history);
        assertTrue(shown, shown.contains("星港来信") && shown.contains("第一章 来信"));

        history.findViewById(R.id.tv_clear).performClick();
        idle();
        assertTrue(history.findViewById(R.id.empty_view).isShown());
        assertTrue(ReadHistoryInfoHelper.getInstance().query().isEmpty());
    }

    @Test
    public void scannedTxtFileIsImportedToTheShelfAndOpens() throws Exception {
        // The storage root the app took when its classes loaded (an earlier test's, in a class run).
        File txt = new File(AppConstants.externalStorageRoot, "海边书.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), ("第一章 海\n" + "潮水一遍遍漫过沙滩。\n".repeat(8000)).getBytes(StandardCharsets.UTF_8));
        // The start's device storage, reached from the shelf menu's 扫描本地书籍 by touch.
        RobolectricHost.Start.mountStorage();
        openShelf(false);
        tap(home.findViewById(R.id.home_action_menu_more));
        tap(((ZSBookShelfToolbar) home.findViewById(R.id.book_shelf_toolbar)).popupWindow.getContentView().findViewById(R.id.home_menu_scan));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity local = Robolectric.buildActivity(LocalBookActivity.class, scan).setup().get();
        String shown = ServerJobsTest.texts(local);
        assertTrue(shown, shown.contains("海边书.txt"));
        tap(local.findViewById(R.id.tv_local_select_all));
        tap(local.findViewById(R.id.bt_import_book));
        assertTrue(local.isFinishing());

        txtRow(openShelf(false)).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(txt.getPath(), ((ReaderIntentBookInfo) next.getSerializableExtra("ReaderIntentBookInfo")).filePath);
    }

    @Test
    public void leavingTheScanLeavesOtherIoWorkRunning() throws Exception {
        // The reader's cover or a post count still loading on the io pool when 扫描本地书籍 closes.
        CountDownLatch loading = new CountDownLatch(1);
        Future<?> other = AppExecutors.getIoPool().submit(() -> {
            loading.await();
            return null;
        });
        Robolectric.buildActivity(LocalBookActivity.class).setup().destroy();
        loading.countDown();
        other.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void folderImportWithStorageDeniedAsksForABook() {
        // 扫描本地书籍's folder screen, when the user denies the storage permission and then taps import.
        Activity folder = Robolectric.buildActivity(LocalFolderActivity.class).setup().get();
        folder.onRequestPermissionsResult(99, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        folder.findViewById(R.id.bt_import_book).performClick();
        idle();
        assertEquals("请先选择导入的书籍", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.isFinishing());
    }

    @Test
    public void fileRowOnAFolderRowsHolderDoesNotOpenTheFolder() {
        // 扫描本地书籍's folder list scrolls a folder row's holder onto a txt file's row.
        List<LocalBookItem> opened = new ArrayList<>();
        LocalFolderBookAdapter<LocalBookItem> adapter = new LocalFolderBookAdapter<>(opened::add);
        LocalBookItem folder = new LocalBookItem();
        folder.setDirectory(true);
        folder.fileName = "下载";
        folder.filePath = "/sdcard/下载";
        LocalBookItem file = new LocalBookItem();
        file.fileName = "海边书.txt";
        file.filePath = "/sdcard/海边书.txt";
        LocalBookItem root = new LocalBookItem();
        root.setChildren(Arrays.asList(folder, file));
        adapter.setDataSource(root);
        LocalFolderBookAdapter.BookViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertTrue(opened.isEmpty());
    }

    @Test
    public void moreMenuSwitchesTheShelfToGrid() {
        RecyclerView list = openShelf(true);
        home.findViewById(R.id.home_menu_more_container).performClick();
        ZSBookShelfToolbar toolbar = home.findViewById(R.id.book_shelf_toolbar);
        toolbar.popupWindow.getContentView().findViewById(R.id.home_menu_change_mode).performClick();
        idle();
        assertFalse(toolbar.popupWindow.isShowing());
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        StringBuilder shown = new StringBuilder();
        ServerJobsTest.collect(list.getChildAt(0), shown);
        assertTrue(shown.toString(), shown.toString().startsWith("星港来信"));

        // The grid's long-press menu pins the book as the list's does.
        list.getChildAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        assertTrue(BookReadRecordHelper.getInstance().get(BOOK).isTop());
    }

    @Test
    public void aGridCoverWhoseDownloadEndsLosesItsOverlay() {
        CoverLoadingLayer cover = new CoverLoadingLayer(RuntimeEnvironment.getApplication());
        cover.setProgress(100);
        idle();
        assertEquals(CoverLoadingLayer.Status.NONE, cover.status);
    }

    @Test
    public void moreMenuFeedbackOpensOneFeedbackPage() {
        openShelf(false);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.home_menu_more_container).performClick();
        ZSBookShelfToolbar toolbar = home.findViewById(R.id.book_shelf_toolbar);
        toolbar.popupWindow.getContentView().findViewById(R.id.home_menu_feedback).performClick();
        idle();
        List<String> pages = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            pages.add(((ZssqWebData) next.getSerializableExtra("zssq_web_data")).getTitle());
        }
        assertEquals(Collections.singletonList("意见反馈"), pages);
    }

    @Test
    public void closingTheOnlyRowLeavesTheEmptyShelfWithItsSignInButton() {
        // A new user's shelf holds only the recommendation row, under the server's title; closing it puts it off for days.
        RecyclerView list = openShelf(false);
        assertEquals("猜你喜欢", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.iv_close));
        assertFalse(list.getChildViewHolder(list.getChildAt(0)) instanceof BookShelfListAdapter.SceneViewHolder);
        assertTrue(home.findViewById(R.id.bookshelf_empty_view).isShown());
        assertTrue(home.findViewById(R.id.tv_bookshelf_login).isShown());
        // The signed-out shelf's top row offers to sign in and sync.
        home.findViewById(R.id.tv_home_login_sync).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZssqLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bookMovedToFeedingIsListedUnderTheShelfsFeedRow() {
        RecyclerView list = openShelf(true);
        pickFromMenu(list, 2);
        assertNull(bookRow(list));
        View feedRow = list.getChildAt(0);
        assertEquals("养肥区（1本）", ((TextView) feedRow.findViewById(R.id.desc)).getText().toString());
        feedRow.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedIntroActivity.class.getName(), next.getComponent().getClassName());

        // The intro's button opens the feed shelf, whose row opens the book and whose button moves it back.
        Button enter = Robolectric.buildActivity(FeedIntroActivity.class, next).setup().get().findViewById(R.id.feed_intro_btn);
        assertEquals("进入养肥区", enter.getText().toString());
        enter.performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity feed = Robolectric.buildActivity(FeedListActivity.class, next).setup().get();
        idle();
        ListView books = feed.findViewById(R.id.book_feed_list);
        assertEquals("星港来信", ((TextView) books.getChildAt(0).findViewById(R.id.book_feed_list_title)).getText().toString());
        tap(books.getChildAt(0));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BOOK, ((ReaderIntentBookInfo) next.getSerializableExtra("ReaderIntentBookInfo")).bookId);
        books.getChildAt(0).findViewById(R.id.book_feed_list_remove).performClick();
        idle();
        assertTrue(feed.findViewById(R.id.book_feed_list_empty).isShown());
        assertEquals("星港来信", bookTitles(list).get(0));
    }

    @Test
    public void feedShelfsAddActionMovesAShelfBookIn() throws Exception {
        String token = CommunityJobsTest.signIn("13800000283");
        RecyclerView list = openShelf(true);
        // Each screen's title bar shows its action (the app's title-action id).
        Activity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        idle();
        feed.findViewById(0x7f0f0001).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(FeedAddActivity.class, next).setup().get();
        idle();
        tap(((ListView) add.findViewById(R.id.book_feed_add_list)).getChildAt(0));
        add.findViewById(0x7f0f0001).performClick();
        idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(BookReadRecordHelper.getInstance().get(BOOK).isFeeding());
        // The shelf behind takes it off as its own 移入养肥区 does, and the server hears of it.
        assertNull(bookRow(list));
        URL shelf = new URL("https://api.example/v3/user/bookshelf?token=" + token);
        assertTrue(new String(shelf.openStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"type\":\"1\""));
    }

    @Test
    public void fedBookStaysInTheFeedWhenTheShelfIsSyncedDown() throws Exception {
        CommunityJobsTest.signIn("13800000284");
        RecyclerView list = openShelf(true);
        pickFromMenu(list, 2);
        tap(home.findViewById(R.id.home_action_menu_more));
        tap(((ZSBookShelfToolbar) home.findViewById(R.id.book_shelf_toolbar)).popupWindow.getContentView().findViewById(R.id.home_menu_sync));
        assertTrue(BookReadRecordHelper.getInstance().get(BOOK).isFeeding());
        assertNull(bookRow(list));
    }

    @Test
    public void bookReadWhileSignedInGoesToTheTopOfTheShelf() throws Exception {
        CommunityJobsTest.signIn("13800000281");
        BookReadRecordHelper records = BookReadRecordHelper.getInstance();
        BookReadRecord read = records.getCreatedBookRecordByBookInfo(book());
        read.setReadTime(new Date(0));
        records.save(read);
        BookInfo other = book();
        other.setId("5e0a00000000000000000004");
        other.setTitle("宫墙外的月亮");
        records.create(other);
        RecyclerView list = openShelf(false);
        assertEquals("宫墙外的月亮", bookTitles(list).get(0));
        list.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ReaderNewActivity> reader = Robolectric.buildActivity(ReaderNewActivity.class, next).setup();
        idle();
        reader.pause().stop().destroy();
        idle();
        assertEquals("星港来信", bookTitles(list).get(0));
    }

    @Test
    public void bookMovedOutOfTheFeedWhileSignedInLeavesTheServersFeed() throws Exception {
        String token = CommunityJobsTest.signIn("13800000282");
        pickFromMenu(openShelf(true), 2);
        URL shelf = new URL("https://api.example/v3/user/bookshelf?token=" + token);
        String feeding = "\"type\":\"1\"";
        assertTrue(new String(shelf.openStream().readAllBytes(), StandardCharsets.UTF_8).contains(feeding));
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        idle();
        ((ListView) feed.findViewById(R.id.book_feed_list)).getChildAt(0).findViewById(R.id.book_feed_list_remove).performClick();
        idle();
        assertFalse(new String(shelf.openStream().readAllBytes(), StandardCharsets.UTF_8).contains(feeding));
    }

    @Test
    public void shelfTopBarEntriesOpenTheirPagesWhenTapped() {
        openShelf(false);
        assertEquals("登录同步书架", ((TextView) home.findViewById(R.id.tv_home_login_sync)).getText().toString());
        tap(home.findViewById(R.id.tv_home_daily_read));
        assertEquals(ZssqLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.home_menu_search_container));
        assertEquals(SearchMainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.home_action_menu_read_history));
        assertEquals(ZsReadHistoryActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.home_action_menu_more));
        assertTrue(((ZSBookShelfToolbar) home.findViewById(R.id.book_shelf_toolbar)).popupWindow.isShowing());
    }

    /** Touches the middle of the view as a finger would: the touch goes to whatever holds that point. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        idle();
    }

    @Test
    public void shelfFileGoneFromTheDeviceIsReportedAndRemoved() throws Exception {
        File txt = new File(AppConstants.externalStorageRoot, "旧书.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "第一章\n".getBytes(StandardCharsets.UTF_8));
        new LocalBookScanPresenter().importBooksToShelf(Collections.singletonList(new BookFile(txt)));
        txt.delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = openShelf(false);
        txtRow(list).performClick();
        idle();
        assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast());
        assertNull(txtRow(list));
    }

    @Test
    public void bookLeftForDaysShowsTheContinueReadingHintOnItsRow() {
        ReadHistoryInfoHelper.getInstance().add(BOOK, BOOK, "2026-12-01 10:00", "第一章 来信", "txt", "星港来信", 0, 0, "周远航", 0, "");
        TextView hint = bookRow(openShelf(true)).findViewById(R.id.tv_con_read);
        assertTrue(hint.isShown() && "继续阅读".contentEquals(hint.getText()));
        ReadHistoryInfoHelper.getInstance().deleteAll();
    }

    @Test
    public void historyEntryOpensItsBookAndLongPressRemovesIt() {
        ReadHistoryInfoHelper.getInstance().add(BOOK, BOOK, "2026-12-01 10:00", "第一章 来信", "txt", "星港来信", 0, 0, "周远航", 0, "");
        Activity history = Robolectric.buildActivity(ZsReadHistoryActivity.class).setup().get();
        idle();
        View row = history.findViewById(R.id.main_root);
        tap(row);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BOOK, next.getStringExtra("book_id"));

        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ReadHistoryInfoHelper.getInstance().findBookByID(BOOK));
        assertNull(history.findViewById(R.id.main_root));
    }

    @Test
    public void pullingTheShelfDownShowsABookStoredMeanwhile() {
        // A book on the shelf keeps its list up (the recommendation row, which earlier tests' shelves change, may not show).
        RecyclerView list = openShelf(true);
        BookInfo other = book();
        other.setId("5e0a00000000000000000004");
        BookReadRecordHelper records = BookReadRecordHelper.getInstance();
        records.save(records.getCreatedBookRecordByBookInfo(other));
        View pull = home.findViewById(R.id.book_shelf_content);
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
        idle();
        assertEquals(2, bookTitles(list).size());
    }

    @Test
    public void newUserRecommendationWithAGapIsAddedAndShown() {
        RecyclerView list = openShelf(true);
        new NewUserRecommendCallback((HomeActivity) home).onSuccess(new Gson().fromJson(
                "{\"books\":[null,{\"_id\":\"5e0a00000000000000000004\",\"title\":\"新人推荐\"}]}", NewUserRecommendBookModel.class));
        idle();
        assertTrue(bookTitles(list).toString(), bookTitles(list).contains("新人推荐"));
    }

    static View txtRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof BookShelfListAdapter.TxtViewHolder) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
