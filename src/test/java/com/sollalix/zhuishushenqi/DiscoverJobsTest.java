package com.sollalix.zhuishushenqi;

import static com.sollalix.zhuishushenqi.ServerJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.ui.RecommendBookListActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;
import com.zhuishushenqi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Finding books beyond the book city: categories, the search screen's own parts, the book info page's lists. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp")
public class DiscoverJobsTest {
    static final String BOOK = "5e0a00000000000000000001";

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void categoryTabOpensATagsBooksWhichItsFiltersAndSortingFollow() {
        Activity home = categoryTab();
        ((View) find(home.findViewById(R.id.vp_content), "未来世界").getParent()).performClick();
        Activity list = start(home);
        String shown = texts(list);
        assertTrue(shown, shown.contains("星港来信") && shown.contains("灯塔日志") && !shown.contains("青山剑客"));

        // Both books are finished: the serial filter leaves the empty state, the finished one brings them back.
        find(list.findViewById(android.R.id.content), "连载").performClick();
        shown = texts(list);
        assertTrue(shown, !shown.contains("星港来信") && list.findViewById(R.id.rl_empty_container).isShown());
        find(list.findViewById(android.R.id.content), "完结").performClick();
        shown = texts(list);
        assertTrue(shown, shown.indexOf("星港来信|") < shown.indexOf("灯塔日志|"));
        // Sorted by words, the longer book comes first.
        find(list.findViewById(android.R.id.content), "字数").performClick();
        shown = texts(list);
        assertTrue(shown, shown.indexOf("灯塔日志|") < shown.indexOf("星港来信|") && shown.contains("星港来信|"));
        // Each book then shows its word count.
        assertTrue(shown, shown.contains("海风|557|字|") && shown.contains("周远航|222|字|"));
        // VIP keeps the book with a paid chapter; sorted by 评分, it shows its score.
        ShelfJobsTest.tap(find(list.findViewById(android.R.id.content), "VIP"));
        ShelfJobsTest.tap(find(list.findViewById(android.R.id.content), "评分"));
        shown = texts(list);
        assertTrue(shown, shown.contains("周远航|8.1|分|") && !shown.contains("灯塔日志|"));
    }

    @Test
    public void categoryTabShowsItsErrorStateWhenTheTagsFailAndItsRetryLoadsThem() {
        server.BookServer.setFailing("/tag/statics");
        View page;
        try {
            Activity home = categoryTab();
            page = (View) home.findViewById(R.id.vp_content).getParent();
            assertTrue(page.findViewById(R.id.rl_error_container).isShown() && !page.findViewById(R.id.vp_content).isShown());
        } finally {
            server.BookServer.setFailing(null);
        }
        page.findViewById(R.id.btn_error_refresh).performClick();
        ServerJobsTest.idle();
        assertNotNull(find(page.findViewById(R.id.vp_content), "未来世界"));
    }

    @Test
    public void searchScreenShowsHotWordsSuggestsAndKeepsItsHistoryUntilCleared() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        assertNotNull(find(search.hotWordsView, "灯塔日志"));

        // One typed change is enough for suggestions.
        search.searchInput.requestFocus();
        search.searchInput.setText("星港");
        texts(search);
        assertTrue(search.autoCompleteView.isShown() && find(search.autoCompleteView, "星港来信") != null);

        search.findViewById(R.id.tv_search).performClick();
        texts(search);
        // The search screen opened again keeps the word in its history.
        search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        assertNotNull(find(search.searchHistoryView, "星港"));
        search.searchHistoryView.clearIcon.performClick();
        texts(search);
        assertNull(find(search.searchHistoryView, "星港"));
    }

    @Test
    public void searchWithoutResultsShowsTheRankingsAndARankingOpensItsTopBook() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        search.searchInput.setText("无此书");
        texts(search);
        search.findViewById(R.id.tv_search).performClick();
        String shown = texts(search);
        assertTrue(shown, shown.contains("热门榜单") && shown.contains("NO.1 小城花事") && !shown.contains("星港来信|空间站"));
        // The heading stands above the rankings, and a ranking's three covers side by side.
        View heading = find(search.findViewById(R.id.vp_search_result), "热门榜单");
        assertTrue(heading.getBottom() <= ((View) heading.getParent()).findViewById(R.id.content_recycler_view).getTop());
        View card = (View) find(search.findViewById(R.id.vp_search_result), "高分好书").getParent();
        View left = card.findViewById(R.id.ic_left_cover), right = card.findViewById(R.id.ic_right_cover);
        assertTrue(left.getTop() == right.getTop() && left.getRight() < right.getLeft());

        ShelfJobsTest.tap(card.findViewById(R.id.ic_center_cover));
        shown = texts(start(search));
        assertTrue(shown, shown.contains("小城花事") && shown.contains("林间月"));
    }

    @Test
    public void searchThatFailsShowsItsErrorStateAndItsRetrySearchesAgain() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        View page;
        server.BookServer.setFailing("/books/fuzzy-search");
        try {
            search.searchInput.setText("星港");
            texts(search);
            search.findViewById(R.id.tv_search).performClick();
            texts(search);
            page = (View) search.findViewById(R.id.refresh_layout).getParent();
            assertTrue(page.findViewById(R.id.rl_error_container).isShown() && find(page, "星港来信") == null);
        } finally {
            server.BookServer.setFailing(null);
        }
        page.findViewById(R.id.btn_error_refresh).performClick();
        texts(search);
        assertTrue(!page.findViewById(R.id.rl_error_container).isShown() && find(page, "星港来信") != null);
    }

    @Test
    public void searchFilterOffersTheFoundBooksCategoriesAndOneNarrowsTheResults() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        search.searchInput.setText("成长");
        texts(search);
        ShelfJobsTest.tap(search.findViewById(R.id.tv_search));
        assertTrue(texts(search).contains("传统武侠"));
        ShelfJobsTest.tap(search.findViewById(R.id.rl_filter));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShelfJobsTest.tap(find(filter, "科幻"));
        ShelfJobsTest.tap(find(filter, "OK"));
        String shown = texts(search);
        assertTrue(shown, shown.contains("周远航") && shown.contains("海风") && !shown.contains("传统武侠"));
    }

    @Test
    public void searchSortReordersTheResultsAndItsLabelShowsTheChosenOne() {
        SearchMainActivity search = searchFor("成长");
        String shown = texts(search);
        assertTrue(shown, shown.contains("按综合|") && shown.indexOf("林间月|") < shown.indexOf("周远航|"));
        ShelfJobsTest.tap(search.findViewById(R.id.rl_sort));
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShelfJobsTest.tap(find(sort, "按字数"));
        shown = texts(search);
        // The longest book (灯塔日志, by 海风) now comes first.
        assertTrue(shown, shown.contains("按字数|") && shown.contains("海风|") && shown.indexOf("海风|") < shown.indexOf("林间月|"));
    }

    @Test
    public void searchFilterNarrowsByStatusPriceAndWordCount() {
        SearchMainActivity search = searchFor("成长");
        ShelfJobsTest.tap(search.findViewById(R.id.rl_filter));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShelfJobsTest.tap(find(filter, "完结"));
        ShelfJobsTest.tap(find(filter, "免费"));
        ShelfJobsTest.tap(find(filter, "OK"));
        // Of the finished books only 灯塔日志 has no paid chapter.
        String shown = texts(search);
        assertTrue(shown, shown.contains("海风|") && !shown.contains("周远航|") && !shown.contains("林间月|"));
        ShelfJobsTest.tap(search.findViewById(R.id.rl_filter));
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShelfJobsTest.tap(find(filter, "30-50万字"));
        ShelfJobsTest.tap(find(filter, "OK"));
        shown = texts(search);
        assertTrue(shown, !shown.contains("海风|"));
    }

    @Test
    public void bookInfoShowsItsBestReviewsAndItsScoreOpensAllReviews() throws Exception {
        post("https://community.example/post/review?token=reviewer&rating=5&book=" + BOOK + "&title=" + encode("断剑好看")
                + "&content=" + encode("江湖写得很真"));
        Activity info = bookInfo(BOOK);
        assertNotNull(find(info.findViewById(R.id.content_frame_best_reviews), "断剑好看"));
        info.findViewById(R.id.score_container).performClick();
        String shown = texts(start(info));
        assertTrue(shown, shown.contains("断剑好看|江湖写得很真"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aBestReviewsBookCardOpensItsBook() throws Exception {
        post("https://community.example/post/review?token=reviewer&rating=4&book=" + BOOK + "&title=" + encode("剑意")
                + "&content=" + encode("打斗写得利落"));
        Activity info = bookInfo(BOOK);
        View card = info.findViewById(R.id.content_frame_best_reviews).findViewById(R.id.commentbook_card);
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
        texts(info);
        assertNotNull(find(card, "青山剑客"));
        ShelfJobsTest.tap(card);
        assertEquals(BOOK, start(info).getIntent().getStringExtra("book_id"));
    }

    @Test
    public void bookInfoShowsTheAuthorsOtherBooksAndRelatedBooks() {
        Activity info = bookInfo(BOOK);
        assertNotNull(find(info.findViewById(R.id.content_frame_recommend), "星港来信"));
        TextView other = find(info.findViewById(R.id.content_frame_author_other_books), "小城花事");
        ((View) other.getParent().getParent()).performClick();
        String shown = texts(start(info));
        assertTrue(shown, shown.contains("小城花事") && shown.contains("温馨日常"));
    }

    @Test
    public void bookListsHoldingABookShowOnItsPage() throws Exception {
        post("https://api.example/freebooklist/api/book-list?token=lister&desc=x&title=" + encode("江湖与远方") + "&books="
                + encode("[\"" + BOOK + "\",\"5e0a00000000000000000002\",\"5e0a00000000000000000003\"]"));
        Activity info = bookInfo(BOOK);
        assertNotNull(find(info.findViewById(R.id.fm_content_frame_ugc), "江湖与远方"));
        assertTrue(info.findViewById(R.id.more_book_list).isShown());

        // A book in no list shows the section's empty view.
        View lists = bookInfo("5e0a00000000000000000004").findViewById(R.id.fm_content_frame_ugc);
        assertTrue(lists.findViewById(R.id.book_list_top_empty).isShown() && !lists.findViewById(R.id.more_book_list).isShown());
    }

    @Test
    public void aBooksListsComeTenAPageAndTheNextPageLoadsAtTheEnd() throws Exception {
        String book = "5e0a00000000000000000005";
        for (int i = 1; i <= 11; i++) {
            post("https://api.example/freebooklist/api/book-list?token=pager&desc=x&title=" + encode("海边书单" + i)
                    + "&books=" + encode("[\"" + book + "\"]"));
        }
        RecommendBookListActivity page = Robolectric.buildActivity(RecommendBookListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendBookListActivity.class).putExtra("bookId", book))
                .setup().get();
        String shown = texts(page);
        assertTrue(shown, shown.contains("海边书单11|") && page.ugcList.size() == 10);
        // The user scrolls to the end of the list.
        page.pullToRefreshList.onScroll(page.listView, 8, 4, 12);
        page.pullToRefreshList.onScrollStateChanged(page.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        texts(page);
        assertEquals("海边书单1", page.ugcList.get(10).getTitle());
    }

    @Test
    public void searchSuggestsAnAuthorWhoseBooksPageListsAllTheirBooks() {
        String shown = texts(suggestion("林间月"));
        assertTrue(shown, shown.contains("青山剑客|林间月") && shown.contains("小城花事|林间月"));
    }

    @Test
    public void searchSuggestsACategoryWhoseBookListFollowsItsFilters() {
        Activity list = suggestion("科幻");
        String shown = texts(list);
        assertTrue(shown, shown.contains("未来世界|太空|悬疑") && shown.contains("星港来信") && shown.contains("灯塔日志"));
        find(list.findViewById(android.R.id.content), "连载").performClick();
        shown = texts(list);
        assertTrue(shown, !shown.contains("星港来信") && list.findViewById(R.id.rl_empty_container).isShown());
    }

    @Test
    public void bookCityOnePlusFourCardOpensItsBookAndItsMorePage() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        texts(home);
        View card = (View) find(home.findViewById(android.R.id.content), "热门推荐").getParent().getParent().getParent();
        card.findViewById(R.id.book_city_single_book).performClick();
        String shown = texts(start(home));
        assertTrue(shown, shown.contains("青山剑客") && shown.contains("林间月"));
        card.findViewById(R.id.more).performClick();
        Activity more = start(home);
        shown = texts(more);
        assertTrue(shown, shown.contains("青山剑客|") && shown.contains("小城花事|"));
        // A book of the section page opens its page.
        ((ViewGroup) more.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        shown = texts(start(more));
        assertTrue(shown, shown.contains("小城花事") && shown.contains("林间月"));
    }

    @Test
    public void bookCityVideoCardShowsItsBookAndOpensItsPageByTouch() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        texts(home);
        View card = home.findViewById(R.id.rl_content_container);
        assertEquals("青山剑客", ((TextView) card.findViewById(R.id.tv_item_title)).getText().toString());
        ShelfJobsTest.tap(card);
        String shown = texts(start(home));
        assertTrue(shown, shown.contains("青山剑客") && shown.contains("林间月"));
    }

    @Test
    public void bookCityThreeColumnCardOpensItsBookAndItsMorePage() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        texts(home);
        View top = (View) find(home.findViewById(android.R.id.content), "热门推荐").getParent().getParent().getParent();
        ((RecyclerView) top.getParent().getParent()).scrollToPosition(2);
        texts(home);
        View card = (View) find(home.findViewById(android.R.id.content), "高分好书").getParent().getParent().getParent();
        card.findViewById(R.id.first_single_book_container).performClick();
        String shown = texts(start(home));
        assertTrue(shown, shown.contains("雨巷茶事") && shown.contains("沈知意"));
        card.findViewById(R.id.more).performClick();
        Activity more = start(home);
        shown = texts(more);
        // The section's page lists the tab's books by score.
        assertTrue(shown, shown.indexOf("小城花事|") < shown.indexOf("宫墙外的月亮|") && shown.indexOf("宫墙外的月亮|") < shown.indexOf("星港来信|"));
        // Its title bar's back leaves it.
        ShelfJobsTest.tap(((ViewGroup) more.findViewById(R.id.base_toolbar)).getChildAt(0));
        assertTrue(more.isFinishing());
    }

    @Test
    public void bookCityFemaleTabsFourCoverCardOpensItsBookAndItsMorePageOfFemaleBooks() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        texts(home);
        ((View) find(home.findViewById(android.R.id.content), "女生").getParent()).performClick();
        texts(home);
        ViewGroup pages = home.findViewById(R.id.vp_book_city);
        RecyclerView list = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                list = (RecyclerView) ((View) find(pages.getChildAt(i), "热门推荐").getParent().getParent().getParent()).getParent().getParent();
            }
        }
        // The four-cover card comes last, before the end row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        texts(home);
        View card = (View) find(list, "读者常读").getParent().getParent().getParent();
        card.findViewById(R.id.single_vertical_book_view_1).performClick();
        String shown = texts(start(home));
        assertTrue(shown, shown.contains("小城花事") && shown.contains("林间月"));
        card.findViewById(R.id.more).performClick();
        shown = texts(start(home));
        assertTrue(shown, shown.contains("小城花事|") && shown.contains("雨巷茶事|") && !shown.contains("青山剑客"));
    }

    @Test
    public void bookCityScrolledToItsEndShowsItsEndRowWhoseRankingEntryOpens() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        texts(home);
        View card = (View) find(home.findViewById(android.R.id.content), "热门推荐").getParent().getParent().getParent();
        RecyclerView list = (RecyclerView) card.getParent().getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        texts(home);
        // The end row follows the cards, which stay in the list.
        assertTrue(find(list, "排行榜").isShown() && list.getAdapter().getItemCount() > 1);
        find(list, "排行榜").performClick();
        String shown = texts(start(home));
        assertTrue(shown, shown.contains("排行榜"));
    }

    @Test
    public void hotWordsMoreListsTheRankedWordsAndSearchesATappedOne() {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        find(search.hotWordsView, "更多").performClick();
        Activity words = start(search);
        String shown = texts(words);
        assertTrue(shown, shown.contains("1|青山剑客|2|宫墙外的月亮|"));
        ListView list = (ListView) ((ViewGroup) words.findViewById(android.R.id.content)).getChildAt(0);
        View row = (View) find(list, "星港来信").getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertTrue(words.isFinishing());
        texts(search);
        assertEquals("星港来信", search.searchInput.getText().toString());
    }

    @Test
    public void bookPageThatFailsToLoadShowsItsErrorButtonWhichLoadsItAgain() {
        server.BookServer.setFailing("/book/crypto/" + BOOK);
        Activity info;
        try {
            info = bookInfo(BOOK);
        } finally {
            server.BookServer.setFailing(null);
        }
        View retry = info.findViewById(R.id.load_error_hint_btn);
        assertTrue(retry.isShown() && "加载失败，点击重试".contentEquals(retry.getContentDescription()));
        ShelfJobsTest.tap(retry);
        assertTrue(info.findViewById(R.id.content_root).isShown());
    }

    /** The home screen on its category tab. */
    static Activity categoryTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        texts(home);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_tab)).getChildAt(0)).getChildAt(1).performClick();
        texts(home);
        return home;
    }

    /** Searches the word from the search screen. */
    static SearchMainActivity searchFor(String word) {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        search.searchInput.setText(word);
        texts(search);
        ShelfJobsTest.tap(search.findViewById(R.id.tv_search));
        return search;
    }

    /** Types the word on the search screen and opens its first suggestion. */
    static Activity suggestion(String word) {
        SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        texts(search);
        search.searchInput.setText(word);
        texts(search);
        View row = find(search.autoCompleteView, word);
        while (row.getParent() != search.autoCompleteView) {
            row = (View) row.getParent();
        }
        row.performClick();
        return start(search);
    }

    static Activity bookInfo(String book) {
        Activity info = Robolectric.buildActivity(NewBookInfoActivity.class,
                NewBookInfoActivity.createIntent(RuntimeEnvironment.getApplication(), book)).setup().get();
        texts(info);
        return info;
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    static void post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ok\":true"));
    }

    /** Builds the activity that the last one started. */
    @SuppressWarnings("unchecked")
    public static Activity start(Activity from) {
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first text view under the view that shows exactly the text. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
