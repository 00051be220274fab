package com.ixlefen;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAddAnswerActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAddBookActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpSearchActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqQuestionPublishSuccessActivity;
import com.android.zhuishushenqi.module.booklist.activity.AddBookOnShelfActivity;
import com.android.zhuishushenqi.module.booklist.activity.BookListCommentActivity;
import com.android.zhuishushenqi.module.booklist.activity.EditBookListActivity;
import com.android.zhuishushenqi.module.booklist.activity.SearchBookActivity;
import com.android.zhuishushenqi.module.booksshelf.batchprocessing.BookShelfBatchProcessActivity;
import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyActivity;
import com.android.zhuishushenqi.module.buy.readerbuy.ReaderBuyV2Activity;
import com.android.zhuishushenqi.module.community.starcircle.activity.StarVideoActivity;
import com.android.zhuishushenqi.module.homebookcity.activity.BookCityMoreBookActivity;
import com.android.zhuishushenqi.module.homebookcity.activity.BookCityMoreCommunityActivity;
import com.android.zhuishushenqi.module.homebookcity.cardrecommend.CardBookRecommendActivity;
import com.android.zhuishushenqi.module.localbook.LocalBookActivity;
import com.android.zhuishushenqi.module.localbook.search.LocalSearchBookActivity;
import com.android.zhuishushenqi.module.unreachedbook.UnreachableBookInfoActivity;
import com.sollalix.zhuishushenqi.community.activity.BigVRecommendActivity;
import com.sollalix.zhuishushenqi.message.activity.MesDetailActivity;
import com.sollalix.zhuishushenqi.message.activity.MessageActivity;
import com.sollalix.zhuishushenqi.message.activity.ReplyActivity;
import com.sollalix.zhuishushenqi.mine.activity.MineFollowActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryCatDetailListActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryTagDetailListActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;

/**
 * Injects the activities' presenters and helpers: one inject method per activity type, also
 * reachable as inject(activity).
 */
public interface ActivityComponent {

    void injectAddBookOnShelf(AddBookOnShelfActivity activity);

    void injectBatchProcess(BookShelfBatchProcessActivity activity);

    void injectBigVRecommend(BigVRecommendActivity activity);

    void injectBookCityMoreBook(BookCityMoreBookActivity activity);

    void injectBookCityMoreCommunity(BookCityMoreCommunityActivity activity);

    void injectBookHelpAddAnswer(ZssqBookHelpAddAnswerActivity activity);

    void injectBookHelpAddBook(ZssqBookHelpAddBookActivity activity);

    void injectBookHelpAnswerDetail(ZssqBookHelpAnswerDetailActivity activity);

    void injectBookHelpQuestionDetail(ZssqBookHelpQuestionDetailActivity activity);

    void injectBookHelpSearch(ZssqBookHelpSearchActivity activity);

    void injectBookListComment(BookListCommentActivity activity);

    void injectCardBookRecommend(CardBookRecommendActivity activity);

    void injectCategoryCatDetail(CategoryCatDetailListActivity activity);

    void injectCategoryHomePage(CategoryHomePageActivity activity);

    void injectCategoryTagDetail(CategoryTagDetailListActivity activity);

    void injectEditBookList(EditBookListActivity activity);

    void injectLocalBook(LocalBookActivity activity);

    void injectLocalSearchBook(LocalSearchBookActivity activity);

    void injectMesDetail(MesDetailActivity activity);

    void injectMessage(MessageActivity activity);

    void injectMineFollow(MineFollowActivity activity);

    void injectMoreRelatedBook(MoreRelatedBookActivity activity);

    void injectQuestionPublishSuccess(ZssqQuestionPublishSuccessActivity activity);

    void injectReaderBuy(ReaderBuyActivity activity);

    void injectReaderBuyV2(ReaderBuyV2Activity activity);

    void injectReaderEndPage(ReaderEndPageActivity activity);

    void injectReply(ReplyActivity activity);

    void injectSearchBook(SearchBookActivity activity);

    void injectSearchMain(SearchMainActivity activity);

    void injectStarVideo(StarVideoActivity activity);

    void injectUnreachableBookInfo(UnreachableBookInfoActivity activity);

    default void inject(AddBookOnShelfActivity activity) {
        injectAddBookOnShelf(activity);
    }

    default void inject(BookShelfBatchProcessActivity activity) {
        injectBatchProcess(activity);
    }

    default void inject(BigVRecommendActivity activity) {
        injectBigVRecommend(activity);
    }

    default void inject(BookCityMoreBookActivity activity) {
        injectBookCityMoreBook(activity);
    }

    default void inject(BookCityMoreCommunityActivity activity) {
        injectBookCityMoreCommunity(activity);
    }

    default void inject(ZssqBookHelpAddAnswerActivity activity) {
        injectBookHelpAddAnswer(activity);
    }

    default void inject(ZssqBookHelpAddBookActivity activity) {
        injectBookHelpAddBook(activity);
    }

    default void inject(ZssqBookHelpAnswerDetailActivity activity) {
        injectBookHelpAnswerDetail(activity);
    }

    default void inject(ZssqBookHelpQuestionDetailActivity activity) {
        injectBookHelpQuestionDetail(activity);
    }

    default void inject(ZssqBookHelpSearchActivity activity) {
        injectBookHelpSearch(activity);
    }

    default void inject(BookListCommentActivity activity) {
        injectBookListComment(activity);
    }

    default void inject(CardBookRecommendActivity activity) {
        injectCardBookRecommend(activity);
    }

    default void inject(CategoryCatDetailListActivity activity) {
        injectCategoryCatDetail(activity);
    }

    default void inject(CategoryHomePageActivity activity) {
        injectCategoryHomePage(activity);
    }

    default void inject(CategoryTagDetailListActivity activity) {
        injectCategoryTagDetail(activity);
    }

    default void inject(EditBookListActivity activity) {
        injectEditBookList(activity);
    }

    default void inject(LocalBookActivity activity) {
        injectLocalBook(activity);
    }

    default void inject(LocalSearchBookActivity activity) {
        injectLocalSearchBook(activity);
    }

    default void inject(MesDetailActivity activity) {
        injectMesDetail(activity);
    }

    default void inject(MessageActivity activity) {
        injectMessage(activity);
    }

    default void inject(MineFollowActivity activity) {
        injectMineFollow(activity);
    }

    default void inject(MoreRelatedBookActivity activity) {
        injectMoreRelatedBook(activity);
    }

    default void inject(ZssqQuestionPublishSuccessActivity activity) {
        injectQuestionPublishSuccess(activity);
    }

    default void inject(ReaderBuyActivity activity) {
        injectReaderBuy(activity);
    }

    default void inject(ReaderBuyV2Activity activity) {
        injectReaderBuyV2(activity);
    }

    default void inject(ReaderEndPageActivity activity) {
        injectReaderEndPage(activity);
    }

    default void inject(ReplyActivity activity) {
        injectReply(activity);
    }

    default void inject(SearchBookActivity activity) {
        injectSearchBook(activity);
    }

    default void inject(SearchMainActivity activity) {
        injectSearchMain(activity);
    }

    default void inject(StarVideoActivity activity) {
        injectStarVideo(activity);
    }

    default void inject(UnreachableBookInfoActivity activity) {
        injectUnreachableBookInfo(activity);
    }

    default void injectAddAnswer(ZssqBookHelpAddAnswerActivity activity) {
        injectBookHelpAddAnswer(activity);
    }

    default void injectAddBook(ZssqBookHelpAddBookActivity activity) {
        injectBookHelpAddBook(activity);
    }

    default void injectMoreRelated(MoreRelatedBookActivity activity) {
        injectMoreRelatedBook(activity);
    }

    default void injectMineFollowActivity(MineFollowActivity activity) {
        injectMineFollow(activity);
    }

    default void injectMessageActivity(MessageActivity activity) {
        injectMessage(activity);
    }

    default void injectMesDetailActivity(MesDetailActivity activity) {
        injectMesDetail(activity);
    }

    default void injectReplyActivity(ReplyActivity activity) {
        injectReply(activity);
    }

    /** The shelf and contact fragments ask this component; the fragment component serves them. */
    default void inject(BookShelfFragment fragment) {
        AppComponentHolder.getInstance().getLifecycleListener().inject(fragment);
    }

    default void inject(FollowContactFragment fragment) {
        AppComponentHolder.getInstance().getLifecycleListener().inject(fragment);
    }
}
