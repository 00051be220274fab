package com.sollalix.zhuishushenqi.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity;
import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.google.gson.JsonParser;
import com.ixlefen.AccountManager;
import com.ixlefen.ListViewProvider;
import com.ixlefen.LocalBookAdapter;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.TextPage;
import com.ixlefen.VerticalReaderView;
import com.peltario.txtreader.lib.settings.Theme;
import com.sollalix.zhuishushenqi.MoreJobsTest;
import com.sollalix.zhuishushenqi.ShelfJobsTest;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.reader.epub.EpubReaderActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivityTest;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewOptionActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.NewChapterCommentDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.turntable.util.ReaderTaskManager;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.zhuishushenqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The readers' jobs beyond opening and turning a page: the txt reader on the book server's 青山剑客 (four one-page
 * chapters) and on a local file, the epub reader on 灯塔日志.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReaderJobsTest {

    @Test
    public void middleTapOpensTheMenuWhoseContentsJumpToAChapter() throws Exception {
        ReaderNewActivity reader = open().get();
        assertEquals("第一章 断剑", chapter(reader, "第一章 断剑"));
        tap(reader.txtReaderView);
        assertFalse(reader.readerMenu.isMenuClosed());
        reader.findViewById(R.id.ic_read_opt_toc).performClick();
        idle();
        ReaderTocDialog toc = (ReaderTocDialog) reader.getSupportFragmentManager().findFragmentByTag("toc");
        RecyclerView rows = toc.listView.getRecyclerView();
        assertEquals("4 chapters and the footer", 5, rows.getAdapter().getItemCount());
        rows.getChildAt(2).performClick();
        idle();
        assertEquals("第三章 渡口", chapter(reader, "第三章 渡口"));
        assertEquals(null, reader.getSupportFragmentManager().findFragmentByTag("toc"));
    }

    @Test
    public void tapsOnThePageSidesTurnToTheNextChapterAndBack() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView, 0.9f);
        assertEquals("第二章 下山", chapter(reader, "第二章 下山"));
        tap(reader.txtReaderView, 0.1f);
        assertEquals("第一章 断剑", chapter(reader, "第一章 断剑"));
        assertTrue(reader.readerMenu == null || reader.readerMenu.isMenuClosed());
    }

    @Test
    public void aTapOnTheReviewEntryDrawnAtThePagesFootOpensThatChaptersCommentsAndTheMiddleTheMenu() throws Exception {
        server.BookServer.start();
        comment(2);
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView, 0.9f);
        assertEquals("第二章 下山", chapter(reader, "第二章 下山"));
        idle();
        View page = reader.txtReaderView;
        assertTrue(reader.txtReaderView.getHorizontalManager().discussView.getText().toString().matches("[1-9]\\d*条章评"));
        NewChapterCommentDialog comments = entry(reader);
        assertTrue("the entry's tap opens the comments, not the menu", comments != null && (reader.readerMenu == null || reader.readerMenu.isMenuClosed()));
        assertEquals("第二章 下山", comments.chapterTitleView.getText().toString());
        comments.dismiss();
        idle();
        touch(page, page.getWidth() / 2f, page.getHeight() / 2f);
        assertFalse(reader.readerMenu.isMenuClosed());
        assertEquals(null, reader.getSupportFragmentManager().findFragmentByTag("chapter_comment"));
    }

    @Test
    public void aCommentSentFromThePagesReviewEntryCountsOnItOnceTheCommentsClose() throws Exception {
        server.BookServer.start();
        comment(2);
        MoreJobsTest.signIn();
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView, 0.9f);
        assertEquals("第二章 下山", chapter(reader, "第二章 下山"));
        idle();
        TextView entry = reader.txtReaderView.getHorizontalManager().discussView;
        int count = Integer.parseInt(entry.getText().toString().replace("条章评", ""));
        NewChapterCommentDialog comments = entry(reader);
        send(comments, "下山了");
        comments.dismiss();
        idle(); // past the 2 s after which the dialog tells of the change
        assertEquals((count + 1) + "条章评", entry.getText().toString());
        assertEquals("第二章 下山", reader.txtReaderView.getCurrentPage().chapter.name);
    }

    @Test
    public void eachCommentTabReplacesTheRowsEvenOfAChapterWithOneComment() throws Exception {
        server.BookServer.start();
        comment(3);
        NewChapterCommentDialog comments = comments(2, "第三章 渡口");
        assertEquals(1, rows(comments).size());
        ShelfJobsTest.tap(comments.hotestTab);
        assertEquals("最热 reloads the one comment, it adds it no second time", 1, rows(comments).size());
        ShelfJobsTest.tap(comments.newestTab);
        assertEquals(1, rows(comments).size());
    }

    @Test
    public void aChapterWithMoreThanTwentyCommentsListsTwentyAndTheRestWhenTheListIsDraggedToItsEnd() throws Exception {
        server.BookServer.start();
        for (int i = 0; i < 25; i++) {
            comment(4);
        }
        NewChapterCommentDialog comments = comments(3, "第四章 客栈");
        assertEquals(20, rows(comments).size());
        for (int i = 0; i < 10 && rows(comments).size() < 25; i++) {
            dragUp(comments.commentList.getRecyclerView());
        }
        assertEquals(25, rows(comments).size());
    }

    @Test
    public void onesOwnCommentSentInTheOpenCommentsJoinsTheirList() throws Exception {
        server.BookServer.start();
        for (int i = 0; i < 3; i++) {
            comment(1);
        }
        MoreJobsTest.signIn();
        NewChapterCommentDialog comments = comments(0, "第一章 断剑");
        int before = rows(comments).size();
        send(comments, "剑断人不断");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, rows(comments).size());
        assertTrue(comments.commentList.adapter.getItems().stream()
                .anyMatch(row -> "剑断人不断".equals(((ChapterCommentBean.ChapterInfo.CommentBean) row).getContent())));
    }

    @Test
    public void deletingOnesOwnCommentsInTheOpenCommentsLeavesTheOthersAndAfterTheLastNoRow() throws Exception {
        server.BookServer.start();
        MoreJobsTest.signIn();
        // 雨巷茶事, whose chapters no other test comments on.
        NewChapterCommentDialog comments = comments("5e0a00000000000000000006", 1, "第二章 还伞");
        send(comments, "伞还了");
        send(comments, "雨也停了");
        comments.commentList.getRecyclerView().getChildAt(0).performLongClick();
        idle();
        assertEquals(1, rows(comments).size());
        comments.commentList.getRecyclerView().getChildAt(0).performLongClick();
        idle();
        assertEquals("章评删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0条评论", comments.commentCountView.getText().toString());
        assertEquals("the chapter's only comment is gone from the list too", 0, rows(comments).size());
    }

    /** Sends a comment from the open comments' input, as its keyboard does. */
    static void send(NewChapterCommentDialog comments, String text) {
        ShelfJobsTest.tap(comments.sendView);
        View keyboard = ((androidx.fragment.app.DialogFragment) comments.getActivity().getSupportFragmentManager()
                .findFragmentByTag("comment_keyboard")).getDialog().getWindow().getDecorView();
        ((TextView) keyboard.findViewById(R.id.et_comment)).setText(text);
        ShelfJobsTest.tap(keyboard.findViewById(R.id.tv_send));
    }

    @Test
    public void anEmptyLocalFileIsNotToldMissingAndItsRetryReadsItOnceItHasText() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "empty.txt");
        Files.write(file.toPath(), new byte[0]);
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.filePath = file.getPath();
        info.txtLocalFlag = "TXT_LOCAL_FLAG";
        ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReaderNewActivity.class).putExtra(ReaderNewActivity.EXTRA_BOOK_INFO, info)).setup().get();
        idle();
        ArrayList<View> missing = new ArrayList<>();
        reader.getWindow().getDecorView().findViewsWithText(missing, "文件不存在", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, missing.size());
        Files.write(file.toPath(), "第1章 开始\n　　有了文字。\n".getBytes(StandardCharsets.UTF_8));
        button(reader, "章节加载失败").performClick();
        assertEquals("第1章 开始", chapter(reader, "第1章 开始"));
    }

    @Test
    public void aChapterThatCannotBeShownGetsTheErrorPageWhoseRetryReadsItAgain() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        reader.txtReaderView.clearPages();
        idle();
        View page = reader.txtReaderView.getHorizontalManager().getFailView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_error_page).getVisibility());
        assertEquals("本章节暂无文字", ((TextView) page.findViewById(R.id.fail_big_tv)).getText().toString());
        page.findViewById(R.id.fail_try_tv).performClick();
        assertEquals("第一章 断剑", chapter(reader, "第一章 断剑"));
    }

    @Test
    public void aFailingChapterShowsItsPageInBothModesAndItsRetryLoadsThatChapter() throws Exception {
        server.BookServer.setFailing("/chapter/");
        try {
            ReaderNewActivity reader = open("5e0a00000000000000000004").get();
            View page = reader.txtReaderView.getHorizontalManager().getFailView();
            assertEquals("网络请求异常", ((TextView) page.findViewById(R.id.fail_big_tv)).getText().toString());
            assertTrue("the first frame shows the page", showsText(reader.txtReaderView));
            server.BookServer.setFailing(null);
            page.findViewById(R.id.fail_try_tv).performClick();
            assertEquals("第一章 旧衣", chapter(reader, "第一章 旧衣"));

            tap(reader.txtReaderView);
            reader.findViewById(R.id.ic_read_setting).performClick();
            reader.findViewById(R.id.up_down).performClick();
            reader.readerMenu.dismissMenu();
            idle();
            server.BookServer.setFailing("/chapter/");
            jumpTo(reader, 2);
            assertEquals("网络请求异常", ((TextView) button(reader, "网络请求异常")).getText().toString());
            // The page of the book's last chapter: a tap opens the menu, a drag on past the book opens the end page.
            tap(reader.txtReaderView);
            assertFalse(reader.readerMenu.isMenuClosed());
            reader.readerMenu.dismissMenu();
            ReaderNewActivityTest.drag(reader, 0.8f, 0.2f, true);
            assertEquals(ReaderEndPageActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            server.BookServer.setFailing(null);
            tap(button(reader, "重新加载"));
            assertEquals("第三章 掌事", chapter(reader, "第三章 掌事"));
            // A drag down at the chapter's top goes back to the one before.
            ReaderNewActivityTest.drag(reader, 0.2f, 0.8f, true);
            assertEquals("第二章 枯井", chapter(reader, "第二章 枯井"));
        } finally {
            server.BookServer.setFailing(null);
        }
    }

    @Test
    public void theMenusMoreButtonOpensItsMenu() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView);
        tap(reader.findViewById(R.id.reader_ab_more));
        assertEquals("分享", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void menuPutsTheBookOnTheShelfAndTakesItOff() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView);
        reader.findViewById(R.id.reader_ll_add).performClick();
        BookReadRecord record = BookReadRecordHelper.getInstance().getOnShelf("5e0a00000000000000000001");
        assertEquals("青山剑客", record.getTitle());
        reader.findViewById(R.id.reader_ll_add).performClick();
        assertEquals(null, BookReadRecordHelper.getInstance().getOnShelf("5e0a00000000000000000001"));
    }

    @Test
    public void aBookWhoseContentsFailToLoadSaysSo() throws Exception {
        ReaderNewActivity reader = open("5e0a0000000000000000ffff").get();
        idle();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals(null, reader.txtReaderView.getCurrentPage());
    }

    @Test
    public void localBookContentsListItsChaptersAndJumpToOne() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int chapter = 1; chapter <= 3; chapter++) {
            text.append("第").append(chapter).append("章 开始\n");
            for (int line = 0; line < 30; line++) {
                text.append("　　第").append(chapter).append("章的第").append(line).append("段。\n");
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        new LocalBookAdapter(null).openLocalBook(Robolectric.buildActivity(Activity.class).setup().get(), new TxtFileWrapper(file, false), 0);
        ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        chapter(reader, "第1章 开始");
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_read_opt_toc).performClick();
        idle();
        RecyclerView rows = ((ReaderTocDialog) reader.getSupportFragmentManager().findFragmentByTag("toc")).listView.getRecyclerView();
        assertEquals("3 chapters and the footer", 4, rows.getAdapter().getItemCount());
        rows.getChildAt(2).performClick();
        assertEquals("第3章 开始", chapter(reader, "第3章 开始"));
        assertTrue(reader.txtReaderView.getCurrentPage().text.contains("第3章的第0段"));
    }

    @Test
    public void turningPastAChapterReadsTheNextOrTheEndOfThePreviousAndReopeningKeepsThePage() throws Exception {
        ActivityController<ReaderNewActivity> controller = open();
        ReaderNewActivity reader = controller.get();
        text(reader);
        // The largest text gives the chapters more than one page.
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_read_setting).performClick();
        for (int i = 0; i < 8; i++) {
            reader.findViewById(R.id.btn_increase).performClick();
        }
        reader.readerMenu.dismissMenu();
        idle();
        String last = null;
        for (int i = 0; i < 6 && reader.txtReaderView.getCurrentPage().chapter.chapterIndex == 0; i++) {
            last = reader.txtReaderView.getCurrentPage().text;
            swipe(reader, 0.8f, 0.2f);
            idle();
        }
        assertEquals("第二章 下山", chapter(reader, "第二章 下山"));
        idle();
        assertEquals("the chapter opens at its first page, and stays there once its review count has come", 0, reader.txtReaderView.getCurrentPage().pageIndex);
        swipe(reader, 0.2f, 0.8f);
        assertEquals("the first chapter's last page", last, text(reader));
        // On to a second page of a later chapter.
        TextPage read = reader.txtReaderView.getCurrentPage();
        for (int i = 0; i < 10 && !(read.chapter.chapterIndex > 0 && read.pageIndex > 0); i++) {
            swipe(reader, 0.8f, 0.2f);
            idle();
            read = reader.txtReaderView.getCurrentPage();
        }
        assertTrue(read.pageIndex > 0);
        controller.pause().stop().destroy();

        ReaderNewActivity reopened = open().get();
        assertEquals(read.chapter.name, chapter(reopened, read.chapter.name));
        TextPage shown = reopened.txtReaderView.getCurrentPage();
        assertTrue("the page read is shown", shown.startOffset > 0 && shown.startOffset <= read.startOffset
                && read.startOffset < shown.startOffset + shown.length);
    }

    @Test
    public void settingsRepageTheChapterForTextSizeAndSpacingAndSetTheBackgroundAndPageTurnStyle() throws Exception {
        ReaderNewActivity reader = open().get();
        int whole = text(reader).length();
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_read_setting).performClick();
        for (int i = 0; i < 4; i++) {
            reader.findViewById(R.id.btn_increase).performClick();
        }
        idle();
        int larger = text(reader).length();
        assertTrue(larger < whole);
        reader.findViewById(R.id.big).performClick();
        idle();
        assertTrue(text(reader).length() < larger);
        reader.findViewById(R.id.reader_set_bg_3).performClick();
        assertEquals("the third background", 2, ReaderSwitches.getThemeIndex());
        reader.findViewById(R.id.up_down).performClick();
        idle();
        assertTrue(reader.txtReaderView.absViewLayout instanceof VerticalReaderView);
        assertEquals("第一章 断剑", chapter(reader, "第一章 断剑"));
        reader.readerMenu.dismissMenu();
        tap(reader.txtReaderView);
        assertFalse("a middle tap opens the menu in the up-down mode", reader.readerMenu.isMenuClosed());
    }

    @Test
    public void theLastSwatchesSetTheirOwnColoursAndTheUpDownPageBodyTakesANewSwatch() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_read_setting).performClick();
        reader.findViewById(R.id.reader_set_bg_9).performClick();
        assertEquals("the ninth background", 8, ReaderSwitches.getThemeIndex());
        assertEquals(0xff3a4d6b, reader.readerConfig.readerConfig.getBackgroundColor());
        assertEquals("#DCE3EE", reader.readerConfig.readerConfig.getTextColor());
        reader.findViewById(R.id.up_down).performClick();
        idle();
        reader.findViewById(R.id.reader_set_bg_2).performClick();
        idle();
        View page = reader.txtReaderView;
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        reader.findViewById(R.id.reader_set_bg_7).performClick();
        idle();
        page.draw(new Canvas(shot));
        assertEquals("the seventh paper under the text", Color.rgb(0x1f, 0x2a, 0x24), shot.getPixel(4, page.getHeight() / 2));
    }

    @Test
    public void eachSwatchSquareShowsThePaperItGives() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView);
        ShelfJobsTest.tap(reader.findViewById(R.id.ic_read_setting));
        HorizontalScrollView row = reader.findViewById(R.id.reader_hor_back);
        View page = reader.txtReaderView;
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            View square = ((ViewGroup) row.getChildAt(0)).getChildAt(i);
            row.scrollTo(square.getLeft(), 0);
            ShelfJobsTest.tap(square);
            assertEquals(i, ReaderSwitches.getThemeIndex());
            Bitmap mark = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
            square.draw(new Canvas(mark));
            page.draw(new Canvas(shot));
            // The page keeps five or six bits a channel, so its paper is the square's colour to within 8.
            int paper = shot.getPixel(4, page.getHeight() / 2);
            int shown = mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
            assertTrue("swatch " + (i + 1) + ": " + Integer.toHexString(shown) + " on " + Integer.toHexString(paper),
                    Math.abs(Color.red(paper) - Color.red(shown)) < 8 && Math.abs(Color.green(paper) - Color.green(shown)) < 8
                    && Math.abs(Color.blue(paper) - Color.blue(shown)) < 8);
        }
    }

    @Test
    public void moreBackgroundsBadgeOnlyTheVipPapers() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView);
        ShelfJobsTest.tap(reader.findViewById(R.id.ic_read_setting));
        reader.findViewById(R.id.iv_more).performClick();
        idle();
        RecyclerView grid = reader.getSupportFragmentManager().findFragmentByTag("select_vip_dialog").getView().findViewById(R.id.rv_content);
        // The second paper is the first VIP one; the tenth, 云雾山水, is free.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_vip).getVisibility());
        grid.scrollToPosition(9);
        idle();
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void upDownTextAtNightTakesTheNightColour() throws Exception {
        ReaderNewActivity reader = upDown();
        tap(reader.txtReaderView);
        ShelfJobsTest.tap(reader.findViewById(R.id.ic_mode_image));
        reader.readerMenu.dismissMenu();
        idle();
        View page = ((RecyclerView) reader.findViewById(R.id.recycleview)).getChildAt(0);
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        int night = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                assertTrue("no text in the day colour", shot.getPixel(x, y) != Color.parseColor(reader.readerConfig.readerConfig.getTextColor()));
                night += shot.getPixel(x, y) == Color.parseColor("#666666") ? 1 : 0;
            }
        }
        assertTrue("the text in the night colour", night > 100);
    }

    @Test
    public void anUpDownChapterEndsWithItsDiscussEntryNotABlankPage() throws Exception {
        server.BookServer.start();
        // A reader's comment on each of the first two chapters, which their entries count.
        comment(1);
        comment(2);
        ReaderNewActivity reader = upDown();
        RecyclerView list = reader.findViewById(R.id.recycleview);
        View end = list.getChildAt(list.getChildCount() - 1);
        assertTrue("no blank screen after the chapter's text", end.getBottom() < list.getHeight());
        assertEquals("1/1", ((TextView) reader.findViewById(R.id.pagenumber)).getText().toString());
        assertTrue("the discuss page is its entry", end instanceof TextView);
        assertTrue(((TextView) end).getText().toString(), ((TextView) end).getText().toString().matches("[1-9]\\d*条章评"));
        ShelfJobsTest.tap(end);
        androidx.fragment.app.DialogFragment comments = (androidx.fragment.app.DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("chapter_comment");
        assertTrue("its tap opens the chapter's comments", comments != null);
        Drawable paper = comments.getView().getBackground();
        assertTrue("the comments stand on their own opaque background, not over the page", paper != null && paper.getOpacity() == PixelFormat.OPAQUE);
        comments.dismiss();
        idle();
        ReaderNewActivityTest.drag(reader, 0.8f, 0.2f, true);
        assertEquals("a drag at the chapter's end goes on to the next", "第二章 下山", chapter(reader, "第二章 下山"));
        assertEquals("1/1", ((TextView) reader.findViewById(R.id.pagenumber)).getText().toString());
        idle();
        list = reader.findViewById(R.id.recycleview);
        end = list.getChildAt(list.getChildCount() - 1);
        assertTrue("the next chapter's own count", ((TextView) end).getText().toString().matches("[1-9]\\d*条章评"));
    }

    @Test
    public void aCommentSentFromTheUpDownChapterEndCountsOnItsEntryAndTheBottomBarOnceTheDialogCloses() throws Exception {
        server.BookServer.start();
        comment(1);
        MoreJobsTest.signIn();
        ReaderNewActivity reader = upDown();
        RecyclerView list = reader.findViewById(R.id.recycleview);
        TextView end = (TextView) list.getChildAt(list.getChildCount() - 1);
        String count = (Integer.parseInt(end.getText().toString().replace("条章评", "")) + 1) + "条章评";
        ShelfJobsTest.tap(end);
        NewChapterCommentDialog comments = (NewChapterCommentDialog) reader.getSupportFragmentManager().findFragmentByTag("chapter_comment");
        send(comments, "剑断人不断");
        comments.dismiss();
        idle(); // past the 2 s after which the change is told
        assertEquals(count, ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
        assertEquals(count, ((TextView) reader.findViewById(R.id.discuss)).getText().toString());
    }

    @Test
    public void theChapterCommentTabsListTheNewestOrTheMostLikedFirst() throws Exception {
        server.BookServer.start();
        comment(1);
        // Another reader likes it: the chapter's top comment, as the server tells it.
        String top = new String(new URL("https://api.example/blog/chapterblog?chapterid=5e0a00000000000000000001_1")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        HttpURLConnection like = (HttpURLConnection) new URL("https://api.example/blog/blogpraise").openConnection();
        like.setDoOutput(true);
        like.setRequestProperty("Content-Type", "application/json");
        like.getOutputStream().write(("{\"praisetype\":1,\"chapterblogid\":\"" + JsonParser.parseString(top).getAsJsonObject()
                .getAsJsonObject("info").get("id").getAsString() + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, like.getResponseCode());
        comment(1);
        ReaderNewActivity reader = upDown();
        RecyclerView list = reader.findViewById(R.id.recycleview);
        ShelfJobsTest.tap(list.getChildAt(list.getChildCount() - 1));
        NewChapterCommentDialog comments = (NewChapterCommentDialog) reader.getSupportFragmentManager().findFragmentByTag("chapter_comment");
        assertEquals("最新: the new comment (no like) above the older liked one", "01", likes(comments));
        ShelfJobsTest.tap(comments.hotestTab);
        assertEquals("最热: the liked one first", "10", likes(comments));
    }

    /** The likes of the first two comments listed. */
    static String likes(NewChapterCommentDialog comments) {
        RecyclerView rows = comments.commentList.getRecyclerView();
        String likes = "";
        for (int i = 0; i < 2; i++) {
            String info = ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(2)).getText().toString();
            likes += info.substring(info.lastIndexOf(' ') + 1);
        }
        return likes;
    }

    @Test
    public void switchingUpDownBackToLeftRightKeepsTheChapterForTheReopenedBook() throws Exception {
        ActivityController<ReaderNewActivity> controller = open();
        ReaderNewActivity reader = controller.get();
        text(reader);
        tap(reader.txtReaderView, 0.9f);
        assertEquals("第二章 下山", chapter(reader, "第二章 下山"));
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_read_setting).performClick();
        reader.findViewById(R.id.up_down).performClick();
        idle();
        reader.findViewById(R.id.left_right).performClick();
        idle();
        controller.pause().stop().destroy();
        assertEquals("第二章 下山", chapter(open().get(), "第二章 下山"));
    }

    @Test
    public void aReadingTaskFromTheWelfarePageShowsItsProgressInTheMenuGrowingWhileReading() throws Exception {
        server.BookServer.start();
        MoreJobsTest.signIn();
        ZssqWebActivity tasks = taskPage();
        // The task page's 去阅读 of a one-minute reading task.
        String goRead = "jsbridge://jump?param=" + URLEncoder.encode(
                "{\"jumpType\":\"native\",\"pageType\":\"reader\",\"id\":\"5e0a00000000000000000001\","
                        + "\"turntableReaderTask\":{\"taskVersion\":1,\"action\":\"read\",\"adapter\":\"{\\\"time\\\":1}\"}}", "UTF-8");
        shadowOf(tasks.webView).getWebViewClient().shouldOverrideUrlLoading(tasks.webView, goRead);
        idle();
        ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        text(reader);
        tap(reader.txtReaderView);
        TextView progress = reader.findViewById(R.id.task_view);
        int read = Integer.parseInt(progress.getText().toString().replace("%", ""));
        reader.readerMenu.dismissMenu();
        idle();
        Thread.sleep(2000); // the time read is counted in whole seconds
        tap(reader.txtReaderView, 0.9f);
        assertEquals("第二章 下山", chapter(reader, "第二章 下山"));
        tap(reader.txtReaderView);
        progress = reader.findViewById(R.id.task_view);
        assertTrue(progress.getText() + " after " + read + "%", Integer.parseInt(progress.getText().toString().replace("%", "")) > read);
        // The rest of the minute read (counted, not waited) completes the task: it pays its 10 coins once; taken and read again
        // the same day, it pays nothing.
        int gold = gold();
        ReaderTaskManager.instance.addReadTime(60);
        idle();
        assertEquals(gold + 10, gold());
        shadowOf(tasks.webView).getWebViewClient().shouldOverrideUrlLoading(tasks.webView, goRead);
        idle();
        ReaderTaskManager.instance.addReadTime(61);
        idle();
        assertEquals(gold + 10, gold());
    }

    @Test
    public void aReadingTaskTakenWhileTheReaderIsOpenCountsItsOwnMinutes() throws Exception {
        server.BookServer.start();
        ReaderNewActivity reader = open().get();
        text(reader);
        ZssqWebActivity tasks = taskPage();
        // The task page's 去书城 of a thirty-minute reading task, the reader still open behind it.
        String goStore = "jsbridge://openBookstore?param=" + URLEncoder.encode(
                "{\"turntableReaderTask\":{\"taskVersion\":1,\"action\":\"read30\",\"adapter\":\"{\\\"time\\\":30}\"}}", "UTF-8");
        shadowOf(tasks.webView).getWebViewClient().shouldOverrideUrlLoading(tasks.webView, goStore);
        idle();
        ReaderTaskManager.instance.addReadTime(61);
        tap(reader.txtReaderView);
        assertEquals("3%", ((TextView) reader.findViewById(R.id.task_view)).getText().toString());
    }

    /** The welfare tab's page of tasks, opened from the home screen. */
    private static ZssqWebActivity taskPage() throws InterruptedException {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(2).performClick();
        idle();
        home.findViewById(R.id.fls_more_task_view).performClick();
        return Robolectric.buildActivity(ZssqWebActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static int gold() throws Exception {
        return JsonParser.parseString(new String(new URL("https://api.example/account?token=" + AccountManager.getToken()).openStream()
                .readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("info").get("gold").getAsInt();
    }

    @Test
    public void moreSettingsSwitchTheTextToTraditionalCharacters() throws Exception {
        ReaderNewActivity reader = open().get();
        assertTrue(text(reader).contains("剑"));
        Intent intent = new Intent(reader, ReaderNewOptionActivity.class).putExtra("bookId", "5e0a00000000000000000001");
        ViewGroup content = Robolectric.buildActivity(ReaderNewOptionActivity.class, intent).setup().get().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertTrue(text(reader).contains("劍"));
        assertFalse(text(reader).contains("剑"));
    }

    @Test
    public void menuSwitchesNightModeAndSetsTheBrightness() throws Exception {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_mode_image).performClick();
        assertEquals(Theme.NIGHT_LIGHT, reader.readController.getReaderConfig().getTheme());
        assertTrue(ReaderSwitches.isNightMode());
        reader.findViewById(R.id.ic_mode_image).performClick();
        assertFalse(ReaderSwitches.isNightMode());

        tap(reader.findViewById(R.id.ic_read_opt_brightness));
        SeekBar bar = reader.readerMenu.menuView.menuController.progressSeekBar;
        tap(bar, 1f);
        assertEquals("a full bar is full brightness", 1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        reader.readerMenu.menuView.menuController.listenIcon.performClick();
        assertEquals("the system's brightness", -1f, reader.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void epubContentsAskToSignInBeforeAChapterThatMustBeBought() throws Exception {
        EpubReaderActivity reader = openEpub();
        button(reader, "目录").performClick();
        reader.chapterLinks[1].setVip(true);
        int before = reader.currentFile.index;
        ListView contents = ListViewProvider.getInstance().getListView();
        contents.performItemClick(contents.getChildAt(1), 1, 1);
        idle();
        assertEquals(before, reader.currentFile.index);
        reader.chapterLinks[1].setVip(false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void epubMenuMovesBetweenChaptersAndItsContentsJumpToOneThatReopens() throws Exception {
        EpubReaderActivity reader = openEpub();
        button(reader, "下一章").performClick();
        idle();
        assertEquals(1, reader.currentFile.index);
        button(reader, "上一章").performClick();
        idle();
        assertEquals(0, reader.currentFile.index);
        button(reader, "目录").performClick();
        ListView contents = ListViewProvider.getInstance().getListView();
        assertEquals("第三章 补给", contents.getItemAtPosition(2));
        contents.performItemClick(contents.getChildAt(2), 2, 2);
        idle();
        assertEquals(2, reader.currentFile.index);
        reader.onBackPressed();
        idle();
        assertEquals("reopened at the chapter", 2, openEpub().currentFile.index);
    }

    /** The server's epub book in its reader, with the menu opened by a tap in the middle. */
    static EpubReaderActivity openEpub() throws InterruptedException {
        server.BookServer.start();
        BookReadRecord record = new BookReadRecord();
        record.setBook_id("5e0a00000000000000000005");
        record.setTitle("灯塔日志");
        record.setContentType("epub");
        BookReadRecordHelper.getInstance().insertOrReplace(Collections.singletonList(record));
        ReaderLauncher.with(Robolectric.buildActivity(Activity.class).setup().get(), null).open(record);
        EpubReaderActivity reader = Robolectric.buildActivity(EpubReaderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        tap(reader.findViewById(R.id.bookView));
        return reader;
    }

    /** Whether the view, drawn as on the screen, shows dark text (the error page's) on the light page. */
    static boolean showsText(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        for (int y = 0; y < shot.getHeight(); y += 2) {
            for (int x = 0; x < shot.getWidth(); x++) {
                int pixel = shot.getPixel(x, y);
                if (Color.red(pixel) < 0x60 && Color.green(pixel) < 0x60 && Color.blue(pixel) < 0x60) {
                    return true;
                }
            }
        }
        return false;
    }

    static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static String text(ReaderNewActivity reader) throws InterruptedException {
        chapter(reader, "第一章 断剑");
        return reader.txtReaderView.getCurrentPage().text;
    }

    /** The book in the up-down mode, set through the menu's settings. */
    static ReaderNewActivity upDown() throws InterruptedException {
        ReaderNewActivity reader = open().get();
        text(reader);
        tap(reader.txtReaderView);
        ShelfJobsTest.tap(reader.findViewById(R.id.ic_read_setting));
        ShelfJobsTest.tap(reader.findViewById(R.id.up_down));
        reader.readerMenu.dismissMenu();
        idle();
        return reader;
    }

    static ActivityController<ReaderNewActivity> open() throws InterruptedException {
        return open("5e0a00000000000000000001");
    }

    static ActivityController<ReaderNewActivity> open(String book) throws InterruptedException {
        server.BookServer.start();
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(book);
        record.setTitle("青山剑客");
        ReaderLauncher.with(Robolectric.buildActivity(Activity.class).setup().get(), null).open(record);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ReaderNewActivity> controller = Robolectric.buildActivity(ReaderNewActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The chapter shown, once it is the expected one or after ten seconds. */
    static String chapter(ReaderNewActivity reader, String expected) throws InterruptedException {
        String shown = null;
        for (int i = 0; i < 50 && !expected.equals(shown); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(200);
            TextPage page = reader.txtReaderView.getCurrentPage();
            shown = page == null || page.chapter == null ? null : page.chapter.name;
        }
        return shown;
    }

    /** A tap in the middle of the view. */
    /** Opens the menu's contents and taps the row of that chapter. */
    public static void jumpTo(ReaderNewActivity reader, int row) throws InterruptedException {
        tap(reader.txtReaderView);
        reader.findViewById(R.id.ic_read_opt_toc).performClick();
        idle();
        ((ReaderTocDialog) reader.getSupportFragmentManager().findFragmentByTag("toc")).listView.getRecyclerView()
                .getChildAt(row).performClick();
        idle();
    }

    public static void tap(View view) throws InterruptedException {
        tap(view, 0.5f);
    }

    /** A tap at that share of the view's width, halfway down. */
    static void tap(View view, float across) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        float x = Math.min(view.getWidth() * across, view.getWidth() - 1);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        idle();
    }

    /** A reader's comment on that chapter of the first book, posted to the book server. */
    static void comment(int chapter) throws Exception {
        HttpURLConnection send = (HttpURLConnection) new URL("https://api.example/blog/blogsend").openConnection();
        send.setDoOutput(true);
        send.setRequestProperty("Content-Type", "application/json");
        send.getOutputStream().write(("{\"bookid\":\"5e0a00000000000000000001\",\"chapterid\":\"5e0a00000000000000000001_" + chapter
                + "\",\"content\":\"好剑\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, send.getResponseCode());
    }

    /** The comments of 青山剑客's chapter at that row of the contents. */
    static NewChapterCommentDialog comments(int row, String chapter) throws InterruptedException {
        return comments("5e0a00000000000000000001", row, chapter);
    }

    /** The comments of that book's chapter at that row of the contents, as its entry on the page opens them. */
    static NewChapterCommentDialog comments(String book, int row, String chapter) throws InterruptedException {
        ReaderNewActivity reader = open(book).get();
        text(reader);
        jumpTo(reader, row);
        chapter(reader, chapter);
        reader.showChapterCommentDialog();
        idle();
        return (NewChapterCommentDialog) reader.getSupportFragmentManager().findFragmentByTag("chapter_comment");
    }

    /** Taps the review entry drawn into the page (found by its pixels in the middle third of the page's foot): its comments. */
    static NewChapterCommentDialog entry(ReaderNewActivity reader) throws InterruptedException {
        View page = reader.txtReaderView;
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        int ground = shot.getPixel(shot.getWidth() / 2, shot.getHeight() - 1);
        int left = shot.getWidth(), right = 0, top = shot.getHeight(), bottom = 0;
        for (int y = shot.getHeight() * 9 / 10; y < shot.getHeight(); y++) {
            for (int x = shot.getWidth() / 3; x < shot.getWidth() * 2 / 3; x++) {
                if (shot.getPixel(x, y) != ground) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        assertTrue("the entry is drawn", left < right);
        touch(page, (left + right) / 2f, (top + bottom) / 2f);
        return (NewChapterCommentDialog) reader.getSupportFragmentManager().findFragmentByTag("chapter_comment");
    }

    /** The ids of the comments listed, none of them twice. */
    static List<String> rows(NewChapterCommentDialog comments) {
        List<String> ids = new ArrayList<>();
        for (Object row : comments.commentList.adapter.getItems()) {
            ids.add(((ChapterCommentBean.ChapterInfo.CommentBean) row).getId());
        }
        assertEquals("no comment listed twice", ids.size(), new HashSet<>(ids).size());
        return ids;
    }

    /** A finger's drag up the view, from four fifths to one fifth of its height, through its window. */
    static void dragUp(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = at[1] + view.getHeight() * (0.8f - 0.6f * Math.min(i, 5) / 5);
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, at[0] + view.getWidth() / 2f, y, 0));
        }
        idle();
    }

    /** A tap at that point of the view, through its window. */
    static void touch(View view, float x, float y) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
        }
        idle();
    }

    static void swipe(ReaderNewActivity reader, float from, float to) {
        View view = reader.txtReaderView;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = view.getWidth() * (from + (to - from) * i / 5);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
