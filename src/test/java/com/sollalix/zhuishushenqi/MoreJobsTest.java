package com.sollalix.zhuishushenqi;

import static com.sollalix.zhuishushenqi.ServerJobsTest.idle;
import static com.sollalix.zhuishushenqi.ShelfJobsTest.tap;
import static com.sollalix.zhuishushenqi.ServerJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.android.zhuishushenqi.module.booklist.activity.AddBookOnShelfActivity;
import com.android.zhuishushenqi.module.booklist.activity.BookListCommentActivity;
import com.android.zhuishushenqi.module.booklist.activity.EditBookListActivity;
import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.android.zhuishushenqi.module.booklist.activity.SearchBookActivity;
import com.android.zhuishushenqi.module.booksshelf.toolbar.ZSBookShelfToolbar;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginManager;
import com.ixlefen.AppConstants;
import com.ixlefen.ApiError;
import com.ixlefen.BookListCache;
import com.ixlefen.ResponseCallback;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.community.CommunityJobsTest;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.teenager.activity.CloseTeenagerModeActivity;
import com.sollalix.zhuishushenqi.teenager.activity.OpenTeenagerModeActivity;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerConfirmPassActivity;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerModeHomeActivity;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.RecommendBookListActivity;
import com.sollalix.zhuishushenqi.ui.WifiActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryTagDetailListActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.zhuishushenqi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Smaller jobs outside the main tabs: teenager mode, Wi-Fi transfer, the chapter end page, author, tag and recommended book lists. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp")
public class MoreJobsTest {
    static final String PHONE = "13800000031";

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void teenagerModeTurnsOnWithAPasswordAndOffOnlyWithIt() throws Exception {
        signIn();
        TeenagerModeHelper.startTeenagerConfirmFlow(RuntimeEnvironment.getApplication());
        TeenagerConfirmPassActivity pass = open(TeenagerConfirmPassActivity.class);
        enter(pass, "1234");
        enter(pass, "1234");
        Activity on = open(OpenTeenagerModeActivity.class);
        assertTrue(texts(on).contains("开启青少年模式"));
        tap(on.findViewById(R.id.bt_open_teenager));
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(TeenagerModeHelper.isTeenagerModeOn());
        TeenagerModeHomeActivity home = open(TeenagerModeHomeActivity.class);
        String shown = texts(home);
        assertTrue(shown, shown.contains("书城") && shown.contains("青山剑客"));

        // The settings tab leaves the mode.
        tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(1));
        tap(home.findViewById(R.id.tv_close_teenager));
        pass = open(TeenagerConfirmPassActivity.class);
        enter(pass, "4321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        pass.passwordInput.clear();
        enter(pass, "1234");
        Activity off = open(CloseTeenagerModeActivity.class);
        assertTrue(texts(off).contains("获取验证码|关闭青少年模式|"));
        ((EditText) off.findViewById(R.id.et_phone_number)).setText(PHONE);
        ((EditText) off.findViewById(R.id.edit_code)).setText(codeSentBy(off.findViewById(R.id.btn_get_code)));
        tap(off.findViewById(R.id.commit));
        assertFalse(TeenagerModeHelper.isTeenagerModeOn());
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aPastedTeenagerPasswordShowsOneDigitInEachCell() {
        TeenagerModeHelper.startTeenagerConfirmFlow(RuntimeEnvironment.getApplication());
        TeenagerConfirmPassActivity pass = open(TeenagerConfirmPassActivity.class);
        pass.passwordInput.hiddenEditText.setText("1234");
        assertEquals("4", pass.passwordInput.codeViews.get(3).getText().toString());
    }

    @Test
    public void wifiTransferPutsAnUploadedTxtBookOnTheShelf() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(AppConstants.baseDir, 100, 100, 100);
        tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(3));
        tap(home.findViewById(R.id.home_action_menu_more));
        tap(((ZSBookShelfToolbar) home.findViewById(R.id.book_shelf_toolbar)).popupWindow.getContentView()
                .findViewById(R.id.home_menu_wifi_transfer));
        WifiActivity wifi = open(WifiActivity.class);
        assertEquals(200, upload(wifi, "海边.txt", "第一章 海\r\n浪声。"));
        BookFile book = TxtFileObject.getTxtFiles().get(0);
        assertEquals("海边.txt", book.getName());
        assertEquals("第一章 海\r\n浪声。", Files.readString(Path.of(book.getFilePath())));
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(3).performClick();
        idle();
        StringBuilder shelf = new StringBuilder();
        ServerJobsTest.collect(home.findViewById(R.id.book_shelf_content), shelf);
        assertTrue(shelf.toString(), shelf.toString().contains("海边"));
        // Its title bar names it, and its back arrow leaves it.
        assertTrue(texts(wifi).contains("WiFi传书"));
        ArrayList<View> up = new ArrayList<>();
        wifi.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(up.get(0));
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void endPageRecommendsRelatedBooksAndAddsOneToTheShelf() {
        Activity end = endPage(ServerJobsTest.BOOK);
        String shown = texts(end);
        assertFalse(end.findViewById(R.id.tv_update_notification).isShown());
        assertTrue(shown, shown.contains("青山剑客|林间月") && shown.contains("61.5%的读者也在读"));
        ViewGroup first = (ViewGroup) ((ViewGroup) end.findViewById(R.id.rv_recommend_book)).getChildAt(1);
        first.findViewById(R.id.tv_book_button).performClick();
        idle();
        assertTrue(BookReadRecordHelper.getInstance().getOnShelf("5e0a00000000000000000001") != null);
    }

    @Test
    public void endPageBackKeyGoesBackOnePage() {
        WebView web = endPage(ServerJobsTest.BOOK).findViewById(R.id.webview);
        for (String page : new String[]{"a", "b", "c"}) {
            shadowOf(web).pushEntryToHistory("https://h5.example/" + page);
        }
        // Robolectric's WebView hands no key to its listener, so the press and release go to it directly.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void authorOfABookListsTheAuthorsBooks() {
        Activity info = bookInfo("5e0a00000000000000000001");
        info.findViewById(R.id.book_author).performClick();
        AuthorBooksActivity author = open(AuthorBooksActivity.class);
        String shown = texts(author);
        assertTrue(shown, shown.contains("青山剑客") && shown.contains("小城花事") && !shown.contains("星港来信"));
    }

    @Test
    public void tagOfABookListsTheBooksWithThatTag() {
        Activity info = bookInfo("5e0a00000000000000000004");
        ((ViewGroup) info.findViewById(R.id.tag_recycler_view)).getChildAt(0).performClick();
        Activity tag = open(CategoryTagDetailListActivity.class);
        String shown = texts(tag);
        assertTrue(shown, shown.contains("宫墙外的月亮") && !shown.contains("星港来信"));
    }

    @Test
    public void bookListsHoldingABookAreRecommendedAndOpen() throws Exception {
        String id = post("https://api.novelreader.example/freebooklist/api/book-list",
                "{\"token\":\"t-lists\",\"title\":\"江湖书单\",\"books\":[\"5e0a00000000000000000001\"]}").get("bookListId").getAsString();
        Activity info = bookInfo("5e0a00000000000000000001");
        info.findViewById(R.id.more_book_list).performClick();
        RecommendBookListActivity lists = open(RecommendBookListActivity.class);
        String shown = texts(lists);
        assertTrue(shown, shown.contains("江湖书单"));
        int first = lists.listView.getHeaderViewsCount();
        lists.listView.performItemClick(lists.listView.getChildAt(first), first, 0);
        String web = ((ZssqWebData) next().getSerializableExtra("zssq_web_data")).getUrl();
        assertTrue(web, web.contains(id));
    }

    @Test
    public void bookListCommentsMoreMenuRepliesToTheComment() throws Exception {
        signIn();
        String id = post("https://api.novelreader.example/freebooklist/api/book-list",
                "{\"token\":\"t-lists\",\"title\":\"回复书单\",\"books\":[\"5e0a00000000000000000001\"]}").get("bookListId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListCommentActivity.class)
                .putExtra("book_list_id", id).putExtra("book_list_title", "回复书单");
        BookListCommentActivity page = Robolectric.buildActivity(BookListCommentActivity.class, intent).setup().get();
        texts(page);
        page.contentEdit.setText("先说一句");
        page.commitButton.performClick();
        String shown = texts(page);
        assertTrue("a posted comment shows on the open page: " + shown, shown.contains("先说一句"));
        tap(page.findViewById(R.id.post_more));
        assertTrue(page.morePopup.isShowing());
        tap(page.replyItem);
        assertFalse(page.morePopup.isShowing());
        assertTrue(page.contentEdit.getHint().toString(), page.contentEdit.getHint().toString().startsWith("回复"));
        // The reply is sent and shows under the comment it answers.
        page.contentEdit.setText("再说一句");
        tap(page.commitButton);
        shown = texts(page);
        assertTrue(shown, shown.contains("再说一句|@" + AccountManager.getUserName() + ": 先说一句|"));
    }

    @Test
    public void bookListCommentsNextPageIsAddedBelowTheFirst() throws Exception {
        String id = post("https://api.novelreader.example/freebooklist/api/book-list",
                "{\"token\":\"t-lists\",\"title\":\"长评书单\",\"books\":[\"5e0a00000000000000000001\"]}").get("bookListId").getAsString();
        for (int i = 1; i <= 21; i++) {
            post("https://api.novelreader.example/freebooklist/api/book-list-comment/add",
                    "{\"token\":\"t-lists\",\"bookListId\":\"" + id + "\",\"content\":\"第" + i + "条\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListCommentActivity.class)
                .putExtra("book_list_id", id).putExtra("book_list_title", "长评书单");
        BookListCommentActivity page = Robolectric.buildActivity(BookListCommentActivity.class, intent).setup().get();
        texts(page);
        assertEquals(20, page.adapter.getDataList().size());
        // The list reached its end asks for the next page.
        page.loadMoreListener.onLoadMore();
        texts(page);
        assertEquals(21, page.adapter.getDataList().size());
        assertEquals("第21条", page.adapter.getDataList().get(0).getContent());
        assertEquals("第1条", page.adapter.getDataList().get(20).getContent());
    }

    @Test
    public void aBookFoundByTheAddBookSearchIsAddedToTheListOnce() {
        BookListCache.getInstance().clear();
        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_input_edit)).setText("星港");
        tap(search.findViewById(R.id.search));
        View row = search.resultList.getChildAt(0);
        assertTrue(row.findViewById(R.id.item_add_tv).isShown());
        tap(row);
        assertEquals(998, shadowOf(search).getResultCode());
        assertEquals(List.of("5e0a00000000000000000002"), BookListCache.getInstance().getBookIds());
        search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_input_edit)).setText("星港");
        tap(search.findViewById(R.id.search));
        assertFalse(search.resultList.getChildAt(0).findViewById(R.id.item_add_tv).isShown());
    }

    @Test
    public void addBookSearchBarClearsSearchesAndGoesBack() {
        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_input_edit);
        input.setText("星港");
        tap(search.findViewById(R.id.search_input_clean));
        assertEquals("", input.getText().toString());
        input.setText("星港");
        tap(search.findViewById(R.id.search));
        String shown = texts(search);
        assertTrue(shown, search.resultList.isShown() && shown.contains("星港来信"));
        tap(search.findViewById(R.id.iv_search_back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void bookListIsCreatedByTouchWithABookPickedFromTheShelf() throws Exception {
        signIn();
        // The shelf holds this one book (the database outlives a test in a run of several).
        BookReadRecordHelper.getInstance().getDao().deleteAll();
        BookReadRecordHelper.getInstance().create(ShelfJobsTest.book());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBookListActivity.class).putExtra("user_page", 1)
                .putExtra("user_id", AccountManager.getUserId());
        Activity mine = Robolectric.buildActivity(MyBookListActivity.class, intent).setup().get();
        ShelfJobsTest.tap(mine.findViewById(R.id.my_book_list_edit));
        EditBookListActivity edit = open(EditBookListActivity.class);
        ((EditText) edit.findViewById(R.id.et_book_list_title)).setText("星海书单");
        ((EditText) edit.findViewById(R.id.et_book_list_content)).setText("写给爱看星星的人");
        ShelfJobsTest.tap(edit.findViewById(R.id.tv_add_book));
        AddBookOnShelfActivity add = open(AddBookOnShelfActivity.class);
        ShelfJobsTest.tap(add.listView.getChildAt(0));
        assertEquals("已选中(1)", add.selectButton.getText().toString());
        ShelfJobsTest.tap(add.selectButton);
        assertTrue(add.isFinishing() && texts(edit).contains("星港来信"));
        // Leaving keeps the list as a draft.
        edit.onBackPressed();
        idle();
        ShelfJobsTest.tap(CommunityJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存并离开"));
        String shown = texts(Robolectric.buildActivity(MyBookListActivity.class, intent).setup().get());
        assertTrue(shown, shown.contains("星海书单"));
    }

    @Test
    public void teenagerNoticeAsksForAPasswordWholeAndTypedTheSameTwice() {
        TeenagerModeHelper.shouldShowOpenNotice(Robolectric.buildActivity(Activity.class).setup().get());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TeenagerConfirmPassActivity pass = open(TeenagerConfirmPassActivity.class);
        enter(pass, "12");
        assertEquals("请输入完整密码", ShadowToast.getTextOfLatestToast());
        enter(pass, "1234");
        enter(pass, "1235");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
    }

    @Test
    public void teenagerModeStaysOnWithAWrongCode() {
        TeenagerModeHelper.saveTeenagerMode(true);
        Activity off = Robolectric.buildActivity(CloseTeenagerModeActivity.class).setup().get();
        ((EditText) off.findViewById(R.id.et_phone_number)).setText("13800000039");
        ((EditText) off.findViewById(R.id.edit_code)).setText("123456");
        off.findViewById(R.id.commit).performClick();
        idle();
        assertEquals("CODE_ERROR", ShadowToast.getTextOfLatestToast());
        assertTrue(TeenagerModeHelper.isTeenagerModeOn());
    }

    @Test
    public void endPageGoesToTheTeenagerHomeInTeenagerMode() {
        TeenagerModeHelper.saveTeenagerMode(true);
        endPage(ServerJobsTest.BOOK).findViewById(R.id.tv_go_book_city).performClick();
        assertEquals(TeenagerModeHomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void wifiTransferRefusesFilesThatAreNotTxt() throws Exception {
        assertEquals(400, upload(Robolectric.buildActivity(WifiActivity.class).setup().get(), "a.epub", "PK"));
        assertTrue(TxtFileObject.getTxtFiles().isEmpty());
    }

    @Test
    public void authorWithoutBooksShowsTheEmptyView() {
        Activity author = Robolectric.buildActivity(AuthorBooksActivity.class,
                AuthorBooksActivity.createIntent(RuntimeEnvironment.getApplication(), "无名氏")).setup().get();
        texts(author);
        assertTrue(author.findViewById(R.id.common_list_empty).isShown());
    }

    @Test
    public void bookInNoBookListShowsTheEmptyText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendBookListActivity.class).putExtra("bookId", "5e0a00000000000000000005");
        RecommendBookListActivity lists = Robolectric.buildActivity(RecommendBookListActivity.class, intent).setup().get();
        texts(lists);
        assertTrue(lists.emptyText.isShown());
        assertEquals("加载失败，请检查网络或稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endPageUpdateNoticeOfASerialBookPutsItOnTheShelf() {
        View notice = endPage("5e0a00000000000000000001").findViewById(R.id.tv_update_notification);
        texts((Activity) notice.getContext());
        assertTrue(notice.isShown());
        notice.performClick();
        idle();
        assertTrue(BookReadRecordHelper.getInstance().getOnShelf("5e0a00000000000000000001") != null);
    }

    static void enter(TeenagerConfirmPassActivity pass, String password) {
        tap(pass.passwordInput);
        pass.passwordInput.hiddenEditText.setText(password);
        tap(pass.confirmButton);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity endPage(String id) {
        return Robolectric.buildActivity(ReaderEndPageActivity.class,
                ReaderEndPageActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }

    static Activity bookInfo(String id) {
        Intent intent = NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), id);
        Activity info = Robolectric.buildActivity(NewBookInfoActivity.class, intent).setup().get();
        texts(info);
        return info;
    }

    static JsonObject post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Uploads a file, as a browser's form would, to the Wi-Fi transfer screen's server on loopback. */
    static int upload(WifiActivity wifi, String name, String text) throws Exception {
        int port = Integer.parseInt(wifi.addressView.getText().toString().replaceAll(".*:", ""));
        HttpURLConnection c = (HttpURLConnection) new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, "/")
                .openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        c.getOutputStream().write(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n\r\n"
                + text + "\r\n--b0--\r\n").getBytes(StandardCharsets.UTF_8));
        int status = c.getResponseCode();
        idle();
        return status;
    }

    /** Clicks the view and reads the code that the server then sends to the phone from its console. */
    static String codeSentBy(View button) {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            tap(button);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("code for " + PHONE + " is (\\d+)").matcher(console.toString());
        assertTrue(console.toString(), code.find());
        return code.group(1);
    }

    public static void signIn() throws Exception {
        LoginManager.getInstance().loginWithSmsCode(PHONE,
                post("https://auth.novelreader.example/sms/crypto/sendSms/" + PHONE, "{}").get("smsCode").getAsString(), "", new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                UserHelper.getInstance().saveAccount(account);
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
        idle();
    }
}
