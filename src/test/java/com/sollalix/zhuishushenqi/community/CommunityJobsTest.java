package com.sollalix.zhuishushenqi.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sollalix.zhuishushenqi.DiscoverJobsTest.start;
import static com.sollalix.zhuishushenqi.ShelfJobsTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAddAnswerActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAddBookActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerIndexActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginManager;
import com.ixlefen.BookAnswerSpan;
import com.ixlefen.BookHelpJumper;
import com.ixlefen.BookHelpQuestionItem;
import com.ixlefen.ApiError;
import com.ixlefen.ApiManager;
import com.ixlefen.ResponseCallback;
import com.ixlefen.UserHelper;
import com.sollalix.zhuishushenqi.community.activity.ChannelListActivity;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.CommentDetail;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.newbookhelp.AddAnswerActivity;
import com.sollalix.zhuishushenqi.newbookhelp.AddBookActivity;
import com.sollalix.zhuishushenqi.newbookhelp.AddBookSearchActivity;
import com.sollalix.zhuishushenqi.newbookhelp.AddQuestionActivity;
import com.sollalix.zhuishushenqi.newbookhelp.ChooseQuestionTags;
import com.sollalix.zhuishushenqi.newbookhelp.MyBookHelpActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpAnswerDetailActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpFirstPageActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpQuestionDetailActivity;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpSearchActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.post.AddVoteActivity;
import com.zhuishushenqi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The community against the book server's stand-in: a book's topics and their comments, book help questions and answers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommunityJobsTest {
    static final String BOOK = "5e0a00000000000000000001";

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void bookCircleListsTheBooksTopicsAndARowOpensThePost() throws Exception {
        String token = signIn("13800000031");
        ApiManager.getInstance().getApi().publishVotedPost(token, BOOK, "灯下读书", "今晚读到第三章", "");
        Activity circle = openCircle(BOOK);
        assertTrue(texts(circle), texts(circle).contains("灯下读书|今晚读到第三章"));
        Activity post = follow(circle, "灯下读书");
        assertTrue(post.getClass().getSimpleName().equals("PostDetailActivity"));
        assertTrue(texts(post), texts(post).contains("灯下读书|" + AccountManager.getUserName() + "|今晚读到第三章"));
    }

    @Test
    public void aTopicWrittenFromTheCirclesButtonShowsInTheCircle() throws Exception {
        signIn("13800000062");
        Activity circle = openCircle(BOOK);
        circle.findViewById(R.id.fab).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity write = Robolectric.buildActivity(AddVoteActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        ((TextView) write.findViewById(R.id.add_post_title)).setText("夜读小记");
        ((TextView) write.findViewById(R.id.add_post_content)).setText("第五章的伏笔");
        shadowOf(write).clickMenuItem(0x7f0f0001);
        idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());
        assertTrue(texts(openCircle(BOOK)).contains("夜读小记|第五章的伏笔"));
    }

    @Test
    public void theShortCommentTabListsTheBooksShortComments() throws Exception {
        ApiManager.getInstance().getApi().postShortReview(signIn("13800000063"), BOOK, "5", "节奏很好");
        Intent intent = ChannelListBookCircleActivity.createIntent(RuntimeEnvironment.getApplication(), "book", BOOK, 3);
        Activity tab = Robolectric.buildActivity(ChannelListBookCircleActivity.class, intent).setup().get();
        assertTrue(texts(tab), texts(tab).contains("节奏很好"));
    }

    @Test
    public void theCirclesPostButtonShowsAgainWhenARetryLoadsTheCircle() {
        server.BookServer.setFailing("/user/" + BOOK + "/cards");
        Activity circle;
        try {
            circle = openCircle(BOOK);
        } finally {
            server.BookServer.setFailing(null);
        }
        circle.findViewById(R.id.reset_load).performClick();
        idle();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void aCommentWrittenUnderAPostShowsInItsComments() throws Exception {
        String token = signIn("13800000032");
        ApiManager.getInstance().getApi().publishVotedPost(token, BOOK, "雨夜重读", "又看了一遍", "");
        Activity post = follow(openCircle(BOOK), "雨夜重读");
        ((TextView) post.findViewById(R.id.send_content)).setText("同感，第三章最好");
        post.findViewById(R.id.commit).performClick();
        assertTrue(texts(post), texts(post).contains("1#") && texts(post).contains("同感，第三章最好"));
    }

    @Test
    public void aForumChannelListsItsPosts() throws Exception {
        ApiManager.getInstance().getApi().publishRamblePost(signIn("13800000038"), "闲聊一下", "今天天气好", "");
        Intent intent = ChannelListActivity.createIntent(RuntimeEnvironment.getApplication(), "ramble");
        Activity channel = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        assertTrue(texts(channel), texts(channel).contains("综合讨论|") && texts(channel).contains("闲聊一下|今天天气好"));
    }

    @Test
    public void anEmptyBookCircleShowsItsEmptyState() {
        assertTrue(texts(openCircle("5e0a00000000000000000003")).contains("空空如也~"));
    }

    @Test
    public void aQuestionAskedWithATagShowsOnTheBookHelpFirstPage() throws Exception {
        signIn("13800000033");
        AddQuestionActivity ask = Robolectric.buildActivity(AddQuestionActivity.class).setup().get();
        ask.searchEdit.setText("有没有好看的仙侠小说");
        ask.nextButton.performClick();
        ChooseQuestionTags tags = Robolectric.buildActivity(ChooseQuestionTags.class, shadowOf(ask).getNextStartedActivity()).setup().get();
        idle();
        tags.tagFlowLayout.getChildAt(0).performClick();
        tags.publishButton.performClick();
        idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        NewBookHelpFirstPageActivity first = Robolectric.buildActivity(NewBookHelpFirstPageActivity.class).setup().get();
        assertTrue(texts(first), texts(first).contains("有没有好看的仙侠小说?"));
        assertTrue(follow(first, "有没有好看的仙侠小说?") instanceof NewBookHelpQuestionDetailActivity);
    }

    @Test
    public void aQuestionAskedShowsInMyBookHelp() throws Exception {
        ApiManager.getInstance().getApi().postBookAidQuestion("求一本好看的科幻小说", "", "1", signIn("13800000462"));
        Activity mine = Robolectric.buildActivity(MyBookHelpActivity.class).setup().get();
        assertTrue(texts(mine), texts(mine).contains("求一本好看的科幻小说"));
    }

    @Test
    public void aShortQuestionTitleIsRefused() {
        AddQuestionActivity ask = Robolectric.buildActivity(AddQuestionActivity.class).setup().get();
        ask.searchEdit.setText("仙侠");
        ask.goToNextStep();
        idle();
        assertEquals("标题必须大于4个字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(ask).getNextStartedActivity());
    }

    @Test
    public void anAnswerWithABookFoundBySearchShowsUnderTheQuestion() throws Exception {
        String token = signIn("13800000034");
        String id = ApiManager.getInstance().getApi().postBookAidQuestion("求一本江湖小说", "", "1", token).getId();
        NewBookHelpQuestionDetailActivity question = openQuestion(id);
        question.answerButton.performClick();
        AddAnswerActivity answer = Robolectric.buildActivity(AddAnswerActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
        answer.addBookButton.performClick();
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class, shadowOf(answer).getNextStartedActivity()).setup().get();
        add.searchInputLayout.performClick();
        pickSearchedBook(add, "青山剑客");
        answer.editText.append("这本写得好");
        shadowOf(answer).clickMenuItem(0x7f0f0001);
        idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String rows = rows(openQuestion(id).listView);
        assertTrue(rows, rows.contains("1条回答") && rows.contains("<<青山剑客>>这本写得好"));
    }

    @Test
    public void anAnswerUpvotedInTheQuestionListStaysUpvotedWhenItsRowIsRebound() throws Exception {
        String token = signIn("13800008301");
        String q = ApiManager.getInstance().getApi().postBookAidQuestion("求一本航海小说", "", "1", token).getId();
        String a = ApiManager.getInstance().getApi().postBookAidAnswer(q, "这本写得好", token, null).getId();
        NewBookHelpQuestionBean.QuestionsBean question = new Gson().fromJson("{title:'求一本航海小说',bestAnswer:{id:'" + a
                + "',content:'这本写得好',author:{nickname:'海风'}}}", NewBookHelpQuestionBean.QuestionsBean.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        BookHelpQuestionItem adapter = new BookHelpQuestionItem(activity.getLayoutInflater(), 0, activity);
        adapter.setItems(Collections.singletonList(question));
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.prise).performClick();
        idle();
        assertFalse(adapter.getView(0, row, list).findViewById(R.id.prise).isEnabled());
    }

    @Test
    public void anAnswerWithABookTagOfEmptyTitleStillShowsUnderTheQuestion() throws Exception {
        String token = signIn("13800000093");
        String id = ApiManager.getInstance().getApi().postBookAidQuestion("求一本仙侠小说", "", "1", token).getId();
        ApiManager.getInstance().getApi().postBookAidAnswer(id, "{{type:book,id:" + BOOK + "}}好看{{type:book,id:" + BOOK + ",title:,author:海风}}", token, null);
        String rows = rows(openQuestion(id).listView);
        assertTrue(rows, rows.contains("1条回答") && rows.contains("好看"));
    }

    @Test
    public void theAnswerEditorTakesTypedText() throws Exception {
        String q = ApiManager.getInstance().getApi().postBookAidQuestion("求一本历史小说", "", "1", signIn("13800000064")).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZssqBookHelpQuestionDetailActivity.class).putExtra("questionId", q);
        Activity question = Robolectric.buildActivity(ZssqBookHelpQuestionDetailActivity.class, intent).setup().get();
        idle();
        question.findViewById(R.id.tv_goto_answer).performClick();
        Intent next = shadowOf(question).getNextStartedActivity();
        ZssqBookHelpAddAnswerActivity answer = Robolectric.buildActivity(ZssqBookHelpAddAnswerActivity.class, next).setup().get();
        answer.richEditor.defaultEditText.append("好");
        assertEquals("好", answer.richEditor.defaultEditText.getText().toString());
    }

    @Test
    public void anAnswerWithABookFromTheEditorShowsTheBookAndItsCommentsShowTheirFloors() throws Exception {
        String q = ApiManager.getInstance().getApi().postBookAidQuestion("求一本武侠小说", "", "1", signIn("13800000065")).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZssqBookHelpQuestionDetailActivity.class).putExtra("questionId", q);
        ZssqBookHelpQuestionDetailActivity question = Robolectric.buildActivity(ZssqBookHelpQuestionDetailActivity.class, intent).setup().get();
        idle();
        question.findViewById(R.id.tv_goto_answer).performClick();
        ZssqBookHelpAddAnswerActivity answer = Robolectric.buildActivity(ZssqBookHelpAddAnswerActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
        answer.richEditor.defaultEditText.append("这本写得好");
        answer.findViewById(R.id.add_book).performClick();
        ZssqBookHelpAddBookActivity add = Robolectric.buildActivity(ZssqBookHelpAddBookActivity.class, shadowOf(answer).getNextStartedActivity()).setup().get();
        add.searchInputLayout.performClick();
        pickSearchedBook(add, "青山剑客");
        answer.findViewById(R.id.tv_go_push).performClick();
        idle();
        View row = row(question.answerList.getRecyclerView(), 0);
        TextView content = row.findViewById(R.id.tx_content);
        assertEquals("这本写得好<<青山剑客>>", content.getText().toString());
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), BookAnswerSpan.class).length);
        row.findViewById(R.id.ll_root_answer).performClick();
        Activity detail = Robolectric.buildActivity(ZssqBookHelpAnswerDetailActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
        for (String comment : new String[]{"谢谢推荐", "我也在看"}) {
            ((TextView) detail.findViewById(R.id.send_content)).setText(comment);
            detail.findViewById(R.id.commit).performClick();
            idle();
        }
        RecyclerView comments = detail.findViewById(R.id.pull_list);
        assertEquals(2, comments.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            StringBuilder text = new StringBuilder();
            collect(row(comments, i), text, false);
            assertTrue(text.toString(), text.toString().contains((i == 0 ? "谢谢推荐" : "我也在看") + "| · 刚刚|" + (i + 1) + "楼|"));
            // The floor stands below the text, not over it.
            assertTrue(row(comments, i).findViewById(R.id.post_comment_item_floor).getTop() >= row(comments, i).findViewById(R.id.post_comment_item_content).getBottom());
        }
    }

    @Test
    public void replyingToACommentWhoseAuthorIsGoneIsRefusedWithAToast() throws Exception {
        signIn("13800000091");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZssqBookHelpAnswerDetailActivity.class).putExtra("answerId", "none");
        ZssqBookHelpAnswerDetailActivity detail = Robolectric.buildActivity(ZssqBookHelpAnswerDetailActivity.class, intent).setup().get();
        idle();
        detail.showCommentDetail(new Gson().fromJson("{\"ok\":true,\"comment\":{\"content\":\"好书\"}}", CommentDetail.class));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复TA").performClick();
        idle();
        assertEquals("回复的该用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswersCommentShowsWhenItsBestCommentsFail() throws Exception {
        String token = signIn("13800000091");
        String q = ApiManager.getInstance().getApi().postBookAidQuestion("求一本科幻小说", "", "1", token).getId();
        String a = ApiManager.getInstance().getApi().postBookAidAnswer(q, "{{type:book,id:" + BOOK + "}}", token, null).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZssqBookHelpAnswerDetailActivity.class).putExtra("answerId", a);
        Activity detail = Robolectric.buildActivity(ZssqBookHelpAnswerDetailActivity.class, intent).setup().get();
        idle();
        server.BookServer.setFailing("/bookAid/answer/" + a + "/bestComments");
        try {
            ((TextView) detail.findViewById(R.id.send_content)).setText("谢谢推荐");
            detail.findViewById(R.id.commit).performClick();
            idle();
            StringBuilder text = new StringBuilder();
            collect(row(detail.findViewById(R.id.pull_list), 0), text, false);
            assertTrue(text.toString(), text.toString().contains("谢谢推荐"));
        } finally {
            server.BookServer.setFailing(null);
        }
    }

    @Test
    public void anAnswerWithoutABookIsRefused() throws Exception {
        signIn("13800000035");
        AddAnswerActivity answer = Robolectric.buildActivity(AddAnswerActivity.class).setup().get();
        answer.editText.setText("看看这本");
        answer.postAnswer();
        idle();
        assertEquals("请添加一本相关书籍", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerIsLikedOnItsPage() throws Exception {
        String token = signIn("13800000036");
        String q = ApiManager.getInstance().getApi().postBookAidQuestion("求一本宫斗小说", "", "1", token).getId();
        String a = ApiManager.getInstance().getApi().postBookAidAnswer(q, "{{type:book,id:" + BOOK + "}}", token, null).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBookHelpAnswerDetailActivity.class).putExtra("answerId", a);
        NewBookHelpAnswerDetailActivity page = Robolectric.buildActivity(NewBookHelpAnswerDetailActivity.class, intent).setup().get();
        idle();
        page.priseCheckBox.performClick();
        idle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", page.priseCountView.getText().toString());
    }

    @Test
    public void aCommentUnderAnAnswerShowsFirst() throws Exception {
        String token = signIn("13800000039");
        String q = ApiManager.getInstance().getApi().postBookAidQuestion("求一本悬疑小说", "", "1", token).getId();
        String a = ApiManager.getInstance().getApi().postBookAidAnswer(q, "{{type:book,id:" + BOOK + "}}", token, null).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBookHelpAnswerDetailActivity.class).putExtra("answerId", a);
        NewBookHelpAnswerDetailActivity page = Robolectric.buildActivity(NewBookHelpAnswerDetailActivity.class, intent).setup().get();
        idle();
        ((TextView) page.findViewById(R.id.send_content)).setText("谢谢推荐");
        // The list then scrolls smoothly to the new comment; its frames would never end in an unsized list.
        ShadowChoreographer.setPaused(true);
        page.findViewById(R.id.commit).performClick();
        idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(page.commentListView).contains("谢谢推荐"));
    }

    @Test
    public void bookHelpSearchFindsAQuestionByItsTitle() throws Exception {
        String token = signIn("13800000037");
        ApiManager.getInstance().getApi().postBookAidQuestion("求推荐海洋冒险书", "", "1", token);
        NewBookHelpSearchActivity search = Robolectric.buildActivity(NewBookHelpSearchActivity.class).setup().get();
        search.searchInput.setText("海洋冒险");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(rows(search.innerListView).contains("求推荐海洋冒险书"));
    }

    @Test
    public void bookHelpSuggestionsShownStillDrawWhileTheReplyForMoreTypingComesIn() throws Exception {
        String token = signIn("13800000851");
        ApiManager.getInstance().getApi().postBookAidQuestion("求灯塔守望的故事", "", "1", token);
        ApiManager.getInstance().getApi().postBookAidQuestion("求灯塔海岛小说", "", "1", token);
        NewBookHelpSearchActivity search = Robolectric.buildActivity(NewBookHelpSearchActivity.class).setup().get();
        search.searchInput.setText("灯塔");
        idle();
        // The user types on, and the worker thread has fetched the suggestions for the longer text, which are not shown yet.
        search.searchInput.setTextByCode("灯塔守望");
        ((NewBookHelpSearchActivity.SuggestAdapter.SuggestFilter) search.suggestAdapter.getFilter()).performFiltering("2");
        String rows = rows(search.promptListView);
        assertTrue(rows, rows.contains("求灯塔守望的故事") && rows.contains("求灯塔海岛小说"));
    }

    @Test
    public void bookHelpSearchForANewWordAsksForItsFirstPage() {
        NewBookHelpSearchActivity search = Robolectric.buildActivity(NewBookHelpSearchActivity.class).setup().get();
        // The cursor that loading a further page of an earlier search leaves.
        search.nextCursor = "10";
        List<String> sent = new ArrayList<>();
        HttpRequest.setConnectionFactory(new HttpRequest.ConnectionFactory() {
            public HttpURLConnection create(URL url) throws java.io.IOException {
                sent.add(url.toString());
                return HttpRequest.ConnectionFactory.DEFAULT.create(url);
            }

            public HttpURLConnection create(URL url, Proxy proxy) throws java.io.IOException {
                sent.add(url.toString());
                return HttpRequest.ConnectionFactory.DEFAULT.create(url, proxy);
            }
        });
        try {
            search.searchInput.setText("海洋");
            search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
        } finally {
            HttpRequest.setConnectionFactory(HttpRequest.ConnectionFactory.DEFAULT);
        }
        assertTrue(sent.toString(), sent.stream().anyMatch(u -> u.contains("/bookAid/questions?"))
                && sent.stream().noneMatch(u -> u.contains("next=10")));
    }

    @Test
    public void aBookOpenedFromAnotherUsersAnswerToOnesOwnQuestionKnowsTheQuestioner() throws Exception {
        signIn("13800000094");
        BookHelpJumper jumper = new BookHelpJumper(new BookHelpExpModel.Builder()
                .questionUser(AccountManager.getCurrentUserId()).answerUser("5e0a000000000000000000ff").build());
        jumper.setBookData(BOOK, null);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        jumper.openBookInfo(page);
        Intent info = shadowOf(page).getNextStartedActivity();
        assertTrue(info.getBooleanExtra("is_question_user", false));
        assertFalse(info.getBooleanExtra("is_no_question_or_answer_user", true));
    }

    @Test
    public void aUsersShelfShowsToOthersUntilTheyMakeItPrivate() throws Exception {
        ApiManager.getInstance().getApi().uploadBookshelf(signIn("13800000066"), BOOK);
        String owner = AccountManager.getCurrentUserId();
        signIn("13800000067");
        Activity profile = profile(owner);
        assertTrue(texts(profile), texts(profile).contains("全部 1 本|") && texts(profile).contains("青山剑客|"));
        assertTrue(texts(click(profile, R.id.community_book_shelf_tx)).contains("青山剑客|"));
        signIn("13800000066");
        click(profile(owner), R.id.community_privacy).findViewById(R.id.img_book_shelf).performClick();
        idle();
        signIn("13800000067");
        Activity hidden = profile(owner);
        assertFalse(texts(hidden), texts(hidden).contains("全部 1 本") || texts(hidden).contains("青山剑客"));
        assertFalse(texts(click(hidden, R.id.community_book_shelf_tx)).contains("青山剑客"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aPostInTheCircleIsFollowedLikedAndRepliedToByTouch() throws Exception {
        ApiManager.getInstance().getApi().publishVotedPost(signIn("13800000072"), BOOK, "灯火阑珊", "第七章写得动人", "");
        signIn("13800000073");
        Activity circle = circleFromHome();
        tap(find(circle.getWindow().getDecorView(), "灯火阑珊"));
        Activity post = start(circle);
        idle();
        tap(post.findViewById(R.id.tv_follow));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        tap(post.findViewById(R.id.agree));
        ((TextView) post.findViewById(R.id.send_content)).setText("我也喜欢");
        tap(post.findViewById(R.id.commit));
        tap(post.findViewById(R.id.post_comment_item_reply));
        ((TextView) post.findViewById(R.id.send_content)).setText("同感");
        tap(post.findViewById(R.id.commit));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The circle's row counts the like and both comments.
        assertTrue(texts(openCircle(BOOK)), texts(openCircle(BOOK)).contains("灯火阑珊|第七章写得动人|刚刚|1|2|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aReviewAndAShortCommentAreWrittenByTouchAndARepeatedLikeIsRefused() throws Exception {
        signIn("13800000074");
        Activity circle = circleFromHome();
        Activity writer = writer(circle, R.id.community_review_tx);
        ((TextView) writer.findViewById(R.id.et_title)).setText("夜读随笔");
        ((TextView) writer.findViewById(R.id.et_review_content)).setText("人物写得鲜活，情节层层推进。".repeat(16));
        tap(find(writer.getWindow().getDecorView(), "发布"));
        writer = writer(circle, R.id.community_short_review_tx);
        ((TextView) writer.findViewById(R.id.et_short_content)).setText("节奏明快");
        tap(find(writer.getWindow().getDecorView(), "发送"));
        assertTrue(ShadowToast.getTextOfLatestToast(), writer.isFinishing());
        circle = openCircle(BOOK);
        tap(circle.findViewById(R.id.community_review_tx));
        tap(find(circle.getWindow().getDecorView(), "夜读随笔"));
        assertTrue(texts(start(circle)).contains("人物写得鲜活"));
        signIn("13800000075");
        circle = openCircle(BOOK);
        tap(circle.findViewById(R.id.community_short_review_tx));
        // Other short comments of the book come first: the finger drags the list up until the row shows.
        for (int i = 0; i < 10 && find(circle.getWindow().getDecorView(), "节奏明快") == null; i++) {
            dragUp(circle);
        }
        View row = find(circle.getWindow().getDecorView(), "节奏明快");
        while (row.getId() != R.id.ll_root) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.tx_zan));
        tap(row.findViewById(R.id.tx_zan));
        assertEquals("不能重复点赞哦~~", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) row.findViewById(R.id.tx_zan)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aBookHelpQuestionIsAskedAndAnsweredByTouchAndShowsInMyTopics() throws Exception {
        signIn("13800000079");
        String other = AccountManager.getUserName();
        signIn("13800000076");
        Activity index = bookHelpIndex();
        tap(index.findViewById(R.id.head_go_question));
        Activity ask = start(index);
        ((TextView) ask.findViewById(R.id.et_add_question)).setText("求一本好看的科幻小说");
        tap(ask.findViewById(R.id.tv_go_push));
        Activity tags = start(ask);
        idle();
        tap(((ViewGroup) tags.findViewById(R.id.tags_layout)).getChildAt(0));
        tap(tags.findViewById(R.id.tv_go_push));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The success page offers the other users to follow, not the asker.
        Activity success = start(tags);
        idle();
        assertFalse(texts(success).contains(AccountManager.getUserName()));
        View row = (View) find(success.getWindow().getDecorView(), other).getParent().getParent().getParent();
        tap(row.findViewById(R.id.tv_follow));
        assertEquals("已订阅", ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        index = Robolectric.buildActivity(index.getClass(), index.getIntent()).setup().get();
        idle();
        tap(find(index.getWindow().getDecorView(), "求一本好看的科幻小说?"));
        Activity question = start(index);
        idle();
        tap(question.findViewById(R.id.tv_goto_answer));
        ZssqBookHelpAddAnswerActivity answer = (ZssqBookHelpAddAnswerActivity) start(question);
        answer.richEditor.defaultEditText.append("这本很好看");
        tap(answer.findViewById(R.id.add_book));
        Activity add = start(answer);
        tap(add.findViewById(R.id.search_input_edit_layout));
        AddBookSearchActivity search = (AddBookSearchActivity) start(add);
        AddBookSearchActivity.getSearchEdit(search).setText("星港来信");
        AddBookSearchActivity.getSearchEdit(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        tap(AddBookSearchActivity.getResultList(search).getChildAt(0));
        tap(answer.findViewById(R.id.tv_go_push));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        tap(((View) find(question.getWindow().getDecorView(), "这本很好看<<星港来信>>").getParent()).findViewById(R.id.text_time));
        String shown = texts(start(question));
        assertTrue(shown, shown.contains("求一本好看的科幻小说?") && shown.contains("星港来信"));
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(4));
        tap(home.findViewById(R.id.user_topic_container));
        Activity topics = start(home);
        shown = texts(topics);
        assertTrue(shown, shown.contains("提问：求一本好看的科幻小说?"));
        // A tap at the answer row's centre, past its text's book link, opens the answer.
        tap((View) find(topics.getWindow().getDecorView(), "这本很好看<<星港来信>>").getParent());
        assertTrue(texts(start(topics)).contains("这本很好看"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void bookHelpsAddButtonOpensItsMenuAndAnEntryActs() throws Exception {
        ApiManager.getInstance().getApi().postBookAidQuestion("求一本航海小说", "", "1", signIn("13800000077"));
        FragmentActivity index = (FragmentActivity) bookHelpIndex();
        tap(index.findViewById(R.id.add_book_help));
        DialogFragment menu = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("bottomBookHelpEnterDialog");
        tap(menu.getDialog().findViewById(R.id.head_go_answer));
        Activity answers = start(index);
        assertEquals(ZssqBookHelpAnswerIndexActivity.class, answers.getClass());
        // A question row there offers 去回答, which opens the answer writer.
        idle();
        tap(find(answers.getWindow().getDecorView(), "去回答"));
        assertEquals(ZssqBookHelpAddAnswerActivity.class, start(answers).getClass());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void theAnswerIndexBarShowsItsTitleWithAskAtItsEnd() throws Exception {
        signIn("13800005421");
        Activity answers = answerIndex();
        View ask = answers.findViewById(R.id.tv_go_push);
        int[] title = new int[2];
        int[] at = new int[2];
        find(answers.getWindow().getDecorView(), "我来回答").getLocationInWindow(title);
        ask.getLocationInWindow(at);
        assertTrue(title[0] + " " + at[0], at[0] > answers.getWindow().getDecorView().getWidth() / 2 && at[0] > title[0]);
        tap(ask);
        assertEquals(AddQuestionActivity.class, start(answers).getClass());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aBookTypedIntoTheAddBookSearchBarIsFoundAndAddedToTheAnswer() throws Exception {
        ApiManager.getInstance().getApi().postBookAidQuestion("求一本星际小说", "", "1", signIn("13800005422"));
        signIn("13800005423");
        Activity answers = answerIndex();
        tap(find(answers.getWindow().getDecorView(), "去回答"));
        Activity answer = start(answers);
        tap(answer.findViewById(R.id.add_book));
        Activity add = start(answer);
        tap(add.findViewById(R.id.search_input_edit_layout));
        Activity search = start(add);
        // The search bar stands in the window's action bar.
        TextView input = search.findViewById(R.id.search_input_edit);
        tap(input);
        input.setText("星港来信");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        tap(AddBookSearchActivity.getResultList((AddBookSearchActivity) search).getChildAt(0));
        assertTrue(search.isFinishing());
        assertTrue(texts(answer), texts(answer).contains("星港来信"));
    }

    @Test
    public void anAddBookSearchThatFindsNoBookOffersToAddOne() throws Exception {
        AddBookSearchActivity search = Robolectric.buildActivity(AddBookSearchActivity.class).setup().get();
        AddBookSearchActivity.getSearchEdit(search).setText("没有这本书");
        AddBookSearchActivity.getSearchEdit(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(search.findViewById(R.id.search_empty_add).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void theAnswerIndexReusesTheTabPagesItsManagerAlreadyHolds() throws Exception {
        ZssqBookHelpAnswerIndexActivity answers = Robolectric.buildActivity(ZssqBookHelpAnswerIndexActivity.class).setup().get();
        idle();
        // As after a restore: the manager already holds both tab pages when the pager adapter is built.
        answers.new BookHelpPagerAdapter(answers.getSupportFragmentManager());
        int pages = 0;
        for (Fragment fragment : answers.getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof BookHelpWaitAnswerFragment ? 1 : 0;
        }
        assertEquals(2, pages);
    }

    @Test
    public void theAnswerIndexOpenedFromTheSplashOpensHomeWhenClosedButNotWhenTurned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZssqBookHelpAnswerIndexActivity.class).putExtra("from_splash", true);
        ActivityController<ZssqBookHelpAnswerIndexActivity> answers = Robolectric.buildActivity(ZssqBookHelpAnswerIndexActivity.class, intent).setup();
        idle();
        answers.recreate();
        assertNull(shadowOf(answers.get()).getNextStartedActivity());
        answers.get().onBackPressed();
        answers.pause().stop().destroy();
        assertEquals(HomeActivity.class.getName(), shadowOf(answers.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Book help's answer index as a user reaches it: the index's + button, then its menu's 我来回答. */
    static Activity answerIndex() {
        FragmentActivity index = (FragmentActivity) bookHelpIndex();
        tap(index.findViewById(R.id.add_book_help));
        DialogFragment menu = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("bottomBookHelpEnterDialog");
        tap(menu.getDialog().findViewById(R.id.head_go_answer));
        Activity answers = start(index);
        idle();
        return answers;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void tagsChosenInTheMoreTagsDialogAreAppliedSideBySideAndATappedChipTogglesUpToThree() throws Exception {
        signIn("13800000078");
        FragmentActivity index = (FragmentActivity) bookHelpIndex();
        // The tags come from the server with the index's questions.
        idle();
        tap(index.findViewById(R.id.tv_choose_more_tag));
        View dialog = ((DialogFragment) index.getSupportFragmentManager().findFragmentByTag("chooseQuestionTagsDialog")).getDialog().getWindow().getDecorView();
        // 悬疑 has id 6 and 权谋 id 12 of the 14 tags; the index keeps ten.
        tap(find(dialog, "悬疑"));
        tap(find(dialog, "权谋"));
        tap(dialog.findViewById(R.id.tv_tag_confirm));
        assertTrue(texts(index), texts(index).contains("|悬疑|权谋|") && texts(index).contains("悬疑 · 权谋"));
        // Both chips lie in the row, one beside the other.
        View row = index.findViewById(R.id.tag_recycler_view);
        View first = find(row, "悬疑");
        View second = find(row, "权谋");
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        assertTrue(a[0] + first.getWidth() <= b[0] && a[1] == b[1] && b[0] + second.getWidth() <= row.getWidth());
        // A finger on a chip chooses it (white words) and lets it go again; a fourth chosen tag is refused.
        TextView third = (TextView) find(row, "传统武侠");
        tap(third);
        assertEquals(0xFFFFFFFF, third.getCurrentTextColor());
        tap(find(row, "江湖"));
        assertEquals("最多选择3个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(0xFF879099, ((TextView) find(row, "江湖")).getCurrentTextColor());
        tap(third);
        assertEquals(0xFF879099, third.getCurrentTextColor());
    }

    /** Book help's index as a user reaches it: the book city's list end, then 书荒求助. */
    static Activity bookHelpIndex() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        RecyclerView city = (RecyclerView) find(home.getWindow().getDecorView(), "热门推荐").getParent().getParent().getParent().getParent().getParent();
        city.scrollToPosition(city.getAdapter().getItemCount() - 1);
        idle();
        tap(find(city, "书荒求助"));
        return start(home);
    }

    /** The book's circle as a user reaches it: the book city's first book, then its page's 社区 entry. */
    static Activity circleFromHome() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        tap(((View) find(home.getWindow().getDecorView(), "热门推荐").getParent().getParent().getParent()).findViewById(R.id.book_city_single_book));
        Activity book = start(home);
        idle();
        tap(book.findViewById(R.id.rl_community_container));
        Activity circle = start(book);
        idle();
        return circle;
    }

    /** Drags a finger 600 px up the middle of the window, as a user scrolls a list. */
    static void dragUp(Activity page) {
        View root = page.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 1100, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 360, 1100 - 60 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 550, MotionEvent.ACTION_UP, 360, 500, 0));
        idle();
    }

    /** Taps the circle's tab and its write button, and a star of the writer that opens. */
    static Activity writer(Activity circle, int tab) {
        tap(circle.findViewById(tab));
        tap(circle.findViewById(R.id.fab));
        Activity writer = start(circle);
        idle();
        tap(((ViewGroup) writer.findViewById(R.id.star_bar)).getChildAt(3));
        return writer;
    }

    static Activity profile(String user) {
        Activity page = Robolectric.buildActivity(PersonalMesActivity.class, PersonalMesActivity.createIntent(RuntimeEnvironment.getApplication(), user)).setup().get();
        idle();
        return page;
    }

    /** Clicks the view and starts the activity that the click starts. */
    static Activity click(Activity page, int id) {
        page.findViewById(id).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        Activity started = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
        idle();
        return started;
    }

    static Activity openCircle(String book) {
        Intent intent = ChannelListBookCircleActivity.createIntent(RuntimeEnvironment.getApplication(), "book", book);
        Activity circle = Robolectric.buildActivity(ChannelListBookCircleActivity.class, intent).setup().get();
        // The page puts its list in place when the book's data arrives: a user taps a tab after that.
        idle();
        return circle;
    }

    /** Searches the book on the add-book search page that the page started, and picks the first result. */
    static void pickSearchedBook(Activity page, String title) {
        AddBookSearchActivity search = Robolectric.buildActivity(AddBookSearchActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AddBookSearchActivity.getSearchEdit(search).setText(title);
        AddBookSearchActivity.getSearchEdit(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        shadowOf(AddBookSearchActivity.getResultList(search)).performItemClick(0);
        idle();
    }

    static NewBookHelpQuestionDetailActivity openQuestion(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBookHelpQuestionDetailActivity.class).putExtra("questionId", id);
        NewBookHelpQuestionDetailActivity page = Robolectric.buildActivity(NewBookHelpQuestionDetailActivity.class, intent).setup().get();
        idle();
        return page;
    }

    /** Signs in with the code that the server sends to the phone, as the app's phone sign-in does; returns the token. */
    public static String signIn(String phone) throws Exception {
        HttpURLConnection sms = (HttpURLConnection) new URL("https://auth.novelreader.example/sms/crypto/sendSms/" + phone).openConnection();
        sms.setRequestMethod("POST");
        String code = JsonParser.parseString(new String(sms.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("smsCode").getAsString();
        LoginManager.getInstance().loginWithSmsCode(phone, code, "", new ResponseCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                UserHelper.getInstance().saveAccount(account);
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
        idle();
        assertTrue(AccountManager.isLoggedIn());
        return AccountManager.getAccount().getToken();
    }

    /** Clicks the nearest clickable holder of the text, once it shows, and starts the activity that the click starts. */
    static Activity follow(Activity page, String text) {
        View v = find(page.getWindow().getDecorView(), text);
        for (int i = 0; i < 20 && v == null; i++) {
            idle();
            v = find(page.getWindow().getDecorView(), text);
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        Activity started = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
        idle();
        return started;
    }

    /** A recycler list's row at that position as its adapter makes and lays it out. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        holder.itemView.layout(0, 0, 320, holder.itemView.getMeasuredHeight());
        return holder.itemView;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of a list's rows as its adapter makes them. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out, false);
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        idle();
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out, true);
        return out.toString();
    }

    static void idle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void collect(View view, StringBuilder out, boolean shownOnly) {
        if (view instanceof TextView && (!shownOnly || view.isShown())) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out, shownOnly);
        }
    }
}
