/*
 * Wires each supported screen's activity with its collaborators by hand, in the manner of a
 * dependency-injection component. Each interface method passes the activity to a matching
 * inject*Deps method. That method sets a presenter, a new ThemeHelper and a new ToolbarBuilder
 * through ActivityMembersInjector. The presenter comes from a provide*Deps method, which takes a
 * bare instance from a factory and passes it to a provide*Helper method. The helper sets a new
 * UserHelper and, for some screens, network helpers, repositories or record helpers. The component
 * declares no fields, so every helper built here with new is a fresh object for each injection.
 * Instances come from Builder, which requires an AppModule first.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.http.BigVRecommendHelper;
import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.model.http.BookSearchRetrofitHelper;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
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

public final class ActivityComponentImpl implements ActivityComponent {

    /**
     * Starting point for creating a component. The returned Builder must receive an AppModule
     * through component() before build() succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each interface entry point only forwards to its inject*Deps method and ignores the activity
     * that method returns, so all wiring for a screen lives in that one method. The names do not
     * always line up; for example, injectBookHelpAddAnswer uses injectAddAnswerDeps.
     */
    @Override
    public void injectAddBookOnShelf(AddBookOnShelfActivity addBookOnShelfActivity) {
        injectAddBookOnShelfDeps(addBookOnShelfActivity);
    }

    /**
     * The batch screen goes through injectBatchProcessDeps, whose presenter also receives a
     * BookShelfLoader assembled for it.
     */
    @Override
    public void injectBatchProcess(BookShelfBatchProcessActivity bookShelfBatchProcessActivity) {
        injectBatchProcessDeps(bookShelfBatchProcessActivity);
    }

    @Override
    public void injectBigVRecommend(BigVRecommendActivity bigVRecommendActivity) {
        injectBigVRecommendDeps(bigVRecommendActivity);
    }

    @Override
    public void injectBookCityMoreBook(BookCityMoreBookActivity bookCityMoreBookActivity) {
        injectBookCityMoreBookDeps(bookCityMoreBookActivity);
    }

    @Override
    public void injectBookCityMoreCommunity(BookCityMoreCommunityActivity bookCityMoreCommunityActivity) {
        injectBookCityMoreCommunityDeps(bookCityMoreCommunityActivity);
    }

    @Override
    public void injectBookHelpAddAnswer(ZssqBookHelpAddAnswerActivity zssqBookHelpAddAnswerActivity) {
        injectAddAnswerDeps(zssqBookHelpAddAnswerActivity);
    }

    @Override
    public void injectBookHelpAddBook(ZssqBookHelpAddBookActivity zssqBookHelpAddBookActivity) {
        injectAddBookDeps(zssqBookHelpAddBookActivity);
    }

    @Override
    public void injectBookHelpAnswerDetail(ZssqBookHelpAnswerDetailActivity zssqBookHelpAnswerDetailActivity) {
        injectAnswerDetailDeps(zssqBookHelpAnswerDetailActivity);
    }

    @Override
    public void injectBookHelpQuestionDetail(ZssqBookHelpQuestionDetailActivity zssqBookHelpQuestionDetailActivity) {
        injectQuestionDetailDeps(zssqBookHelpQuestionDetailActivity);
    }

    @Override
    public void injectBookHelpSearch(ZssqBookHelpSearchActivity zssqBookHelpSearchActivity) {
        injectBookHelpSearchDeps(zssqBookHelpSearchActivity);
    }

    @Override
    public void injectBookListComment(BookListCommentActivity bookListCommentActivity) {
        injectBookListCommentDeps(bookListCommentActivity);
    }

    @Override
    public void injectCardBookRecommend(CardBookRecommendActivity cardBookRecommendActivity) {
        injectCardBookRecommendDeps(cardBookRecommendActivity);
    }

    @Override
    public void injectCategoryCatDetail(CategoryCatDetailListActivity categoryCatDetailListActivity) {
        injectCategoryCatDetailDeps(categoryCatDetailListActivity);
    }

    @Override
    public void injectCategoryHomePage(CategoryHomePageActivity categoryHomePageActivity) {
        injectCategoryHomePageDeps(categoryHomePageActivity);
    }

    @Override
    public void injectCategoryTagDetail(CategoryTagDetailListActivity categoryTagDetailListActivity) {
        injectCategoryTagDetailDeps(categoryTagDetailListActivity);
    }

    @Override
    public void injectEditBookList(EditBookListActivity editBookListActivity) {
        injectEditBookListDeps(editBookListActivity);
    }

    @Override
    public void injectLocalBook(LocalBookActivity localBookActivity) {
        injectLocalBookDeps(localBookActivity);
    }

    @Override
    public void injectLocalSearchBook(LocalSearchBookActivity localSearchBookActivity) {
        injectLocalSearchBookDeps(localSearchBookActivity);
    }

    @Override
    public void injectMesDetail(MesDetailActivity mesDetailActivity) {
        injectMesDetailDeps(mesDetailActivity);
    }

    @Override
    public void injectMessage(MessageActivity messageActivity) {
        injectMessageDeps(messageActivity);
    }

    @Override
    public void injectMineFollow(MineFollowActivity mineFollowActivity) {
        injectMineFollowDeps(mineFollowActivity);
    }

    @Override
    public void injectMoreRelatedBook(MoreRelatedBookActivity moreRelatedBookActivity) {
        injectMoreRelatedBookDeps(moreRelatedBookActivity);
    }

    @Override
    public void injectQuestionPublishSuccess(ZssqQuestionPublishSuccessActivity zssqQuestionPublishSuccessActivity) {
        // This screen is wired through injectPublishSuccessDeps, which gives it a
        // BookHelpQuestionPresenter from providePublishSuccessDeps.
        injectPublishSuccessDeps(zssqQuestionPublishSuccessActivity);
    }

    @Override
    public void injectReaderBuy(ReaderBuyActivity readerBuyActivity) {
        injectReaderBuyDeps(readerBuyActivity);
    }

    @Override
    public void injectReaderBuyV2(ReaderBuyV2Activity readerBuyV2Activity) {
        // ReaderBuyV2Activity shares both the presenter type and its provider with
        // ReaderBuyActivity; see injectReaderBuyV2Deps.
        injectReaderBuyV2Deps(readerBuyV2Activity);
    }

    @Override
    public void injectReaderEndPage(ReaderEndPageActivity readerEndPageActivity) {
        // Of all the entry points, this one leads to the method that sets the most fields on the
        // activity: the usual three plus two record helpers.
        injectReaderEndPageDeps(readerEndPageActivity);
    }

    @Override
    public void injectReply(ReplyActivity replyActivity) {
        injectReplyDeps(replyActivity);
    }

    @Override
    public void injectSearchBook(SearchBookActivity searchBookActivity) {
        injectSearchBookDeps(searchBookActivity);
    }

    @Override
    public void injectSearchMain(SearchMainActivity searchMainActivity) {
        injectSearchMainDeps(searchMainActivity);
    }

    @Override
    public void injectStarVideo(StarVideoActivity starVideoActivity) {
        injectStarVideoDeps(starVideoActivity);
    }

    @Override
    public void injectUnreachableBookInfo(UnreachableBookInfoActivity unreachableBookInfoActivity) {
        injectUnreachableDeps(unreachableBookInfoActivity);
    }

    /**
     * Sets three members in a fixed order (presenter, ThemeHelper, ToolbarBuilder) and returns the
     * same activity it was given. Every inject*Deps method below follows this shape. The presenter
     * is requested from provideAddAnswerDeps on each call, and the ThemeHelper and ToolbarBuilder
     * are new objects every time, so two activities injected one after another never receive the
     * same theme or toolbar object.
     */
    public final ZssqBookHelpAddAnswerActivity injectAddAnswerDeps(ZssqBookHelpAddAnswerActivity zssqBookHelpAddAnswerActivity) {
        ActivityMembersInjector.injectPresenter(zssqBookHelpAddAnswerActivity, provideAddAnswerDeps());
        ActivityMembersInjector.injectThemeHelper(zssqBookHelpAddAnswerActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(zssqBookHelpAddAnswerActivity, new ToolbarBuilder());
        return zssqBookHelpAddAnswerActivity;
    }

    /**
     * The presenter comes from provideAddBookDeps and carries only a UserHelper.
     */
    public final ZssqBookHelpAddBookActivity injectAddBookDeps(ZssqBookHelpAddBookActivity zssqBookHelpAddBookActivity) {
        ActivityMembersInjector.injectPresenter(zssqBookHelpAddBookActivity, provideAddBookDeps());
        ActivityMembersInjector.injectThemeHelper(zssqBookHelpAddBookActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(zssqBookHelpAddBookActivity, new ToolbarBuilder());
        return zssqBookHelpAddBookActivity;
    }

    /**
     * The shelf screen's presenter, from provideAddBookOnShelfDeps, receives nothing but a
     * UserHelper.
     */
    public final AddBookOnShelfActivity injectAddBookOnShelfDeps(AddBookOnShelfActivity addBookOnShelfActivity) {
        ActivityMembersInjector.injectPresenter(addBookOnShelfActivity, provideAddBookOnShelfDeps());
        ActivityMembersInjector.injectThemeHelper(addBookOnShelfActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(addBookOnShelfActivity, new ToolbarBuilder());
        return addBookOnShelfActivity;
    }

    public final ZssqBookHelpAnswerDetailActivity injectAnswerDetailDeps(ZssqBookHelpAnswerDetailActivity zssqBookHelpAnswerDetailActivity) {
        ActivityMembersInjector.injectPresenter(zssqBookHelpAnswerDetailActivity, provideAnswerDetailDeps());
        ActivityMembersInjector.injectThemeHelper(zssqBookHelpAnswerDetailActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(zssqBookHelpAnswerDetailActivity, new ToolbarBuilder());
        return zssqBookHelpAnswerDetailActivity;
    }

    /**
     * Unlike its neighbours, this method does not take the presenter from the provider named after
     * the screen (provideBatchProcessDeps). That method returns a BookShelfLoader, which ends up
     * inside the presenter. The presenter itself comes from provideBatchProcessPresenterDeps.
     */
    public final BookShelfBatchProcessActivity injectBatchProcessDeps(BookShelfBatchProcessActivity bookShelfBatchProcessActivity) {
        ActivityMembersInjector.injectPresenter(bookShelfBatchProcessActivity, provideBatchProcessPresenterDeps());
        ActivityMembersInjector.injectThemeHelper(bookShelfBatchProcessActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(bookShelfBatchProcessActivity, new ToolbarBuilder());
        return bookShelfBatchProcessActivity;
    }

    public final BigVRecommendActivity injectBigVRecommendDeps(BigVRecommendActivity bigVRecommendActivity) {
        ActivityMembersInjector.injectPresenter(bigVRecommendActivity, provideBigVRecommendDeps());
        ActivityMembersInjector.injectThemeHelper(bigVRecommendActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(bigVRecommendActivity, new ToolbarBuilder());
        return bigVRecommendActivity;
    }

    /**
     * The presenter comes from provideBookCityMoreBookDeps, which also sets a
     * BookCityRetrofitHelper on it.
     */
    public final BookCityMoreBookActivity injectBookCityMoreBookDeps(BookCityMoreBookActivity bookCityMoreBookActivity) {
        ActivityMembersInjector.injectPresenter(bookCityMoreBookActivity, provideBookCityMoreBookDeps());
        ActivityMembersInjector.injectThemeHelper(bookCityMoreBookActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(bookCityMoreBookActivity, new ToolbarBuilder());
        return bookCityMoreBookActivity;
    }

    /**
     * The community presenter also gets its own BookCityRetrofitHelper, but it is set through a
     * different injector class than the more-book presenter's.
     */
    public final BookCityMoreCommunityActivity injectBookCityMoreCommunityDeps(BookCityMoreCommunityActivity bookCityMoreCommunityActivity) {
        ActivityMembersInjector.injectPresenter(bookCityMoreCommunityActivity, provideBookCityMoreCommunityDeps());
        ActivityMembersInjector.injectThemeHelper(bookCityMoreCommunityActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(bookCityMoreCommunityActivity, new ToolbarBuilder());
        return bookCityMoreCommunityActivity;
    }

    /**
     * Like the other book-help presenters (add answer, add book, answer detail, question detail
     * and publish success), this one receives only a UserHelper.
     */
    public final ZssqBookHelpSearchActivity injectBookHelpSearchDeps(ZssqBookHelpSearchActivity zssqBookHelpSearchActivity) {
        ActivityMembersInjector.injectPresenter(zssqBookHelpSearchActivity, provideBookHelpSearchDeps());
        ActivityMembersInjector.injectThemeHelper(zssqBookHelpSearchActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(zssqBookHelpSearchActivity, new ToolbarBuilder());
        return zssqBookHelpSearchActivity;
    }

    public final BookListCommentActivity injectBookListCommentDeps(BookListCommentActivity bookListCommentActivity) {
        ActivityMembersInjector.injectPresenter(bookListCommentActivity, provideBookListCommentDeps());
        ActivityMembersInjector.injectThemeHelper(bookListCommentActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(bookListCommentActivity, new ToolbarBuilder());
        return bookListCommentActivity;
    }

    /**
     * The card screen's presenter is built by provideCardRecommendDeps, which finishes it in
     * provideBookCityHelper despite that helper's name.
     */
    public final CardBookRecommendActivity injectCardBookRecommendDeps(CardBookRecommendActivity cardBookRecommendActivity) {
        ActivityMembersInjector.injectPresenter(cardBookRecommendActivity, provideCardRecommendDeps());
        ActivityMembersInjector.injectThemeHelper(cardBookRecommendActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(cardBookRecommendActivity, new ToolbarBuilder());
        return cardBookRecommendActivity;
    }

    /**
     * The cat-detail screen gets a BookCategoryPresenter from provideCategoryCatDeps, while the
     * tag-detail screen gets a CategoryPresenter. Both presenters receive a CategoryRetrofitHelper
     * and a CategoryRepository.
     */
    public final CategoryCatDetailListActivity injectCategoryCatDetailDeps(CategoryCatDetailListActivity categoryCatDetailListActivity) {
        ActivityMembersInjector.injectPresenter(categoryCatDetailListActivity, provideCategoryCatDeps());
        ActivityMembersInjector.injectThemeHelper(categoryCatDetailListActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(categoryCatDetailListActivity, new ToolbarBuilder());
        return categoryCatDetailListActivity;
    }

    /**
     * The home page presenter gets a CategoryRetrofitHelper but, unlike the two detail screens, no
     * CategoryRepository.
     */
    public final CategoryHomePageActivity injectCategoryHomePageDeps(CategoryHomePageActivity categoryHomePageActivity) {
        ActivityMembersInjector.injectPresenter(categoryHomePageActivity, provideCategoryHomeDeps());
        ActivityMembersInjector.injectThemeHelper(categoryHomePageActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(categoryHomePageActivity, new ToolbarBuilder());
        return categoryHomePageActivity;
    }

    public final CategoryTagDetailListActivity injectCategoryTagDetailDeps(CategoryTagDetailListActivity categoryTagDetailListActivity) {
        ActivityMembersInjector.injectPresenter(categoryTagDetailListActivity, provideCategoryTagDeps());
        ActivityMembersInjector.injectThemeHelper(categoryTagDetailListActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(categoryTagDetailListActivity, new ToolbarBuilder());
        return categoryTagDetailListActivity;
    }

    public final EditBookListActivity injectEditBookListDeps(EditBookListActivity editBookListActivity) {
        ActivityMembersInjector.injectPresenter(editBookListActivity, provideEditBookListDeps());
        ActivityMembersInjector.injectThemeHelper(editBookListActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(editBookListActivity, new ToolbarBuilder());
        return editBookListActivity;
    }

    /**
     * LocalBookActivity receives a LocalBookScanPresenter, produced by LocalBookPresenterFactory.
     */
    public final LocalBookActivity injectLocalBookDeps(LocalBookActivity localBookActivity) {
        ActivityMembersInjector.injectPresenter(localBookActivity, provideLocalBookDeps());
        ActivityMembersInjector.injectThemeHelper(localBookActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(localBookActivity, new ToolbarBuilder());
        return localBookActivity;
    }

    public final LocalSearchBookActivity injectLocalSearchBookDeps(LocalSearchBookActivity localSearchBookActivity) {
        ActivityMembersInjector.injectPresenter(localSearchBookActivity, provideLocalSearchDeps());
        ActivityMembersInjector.injectThemeHelper(localSearchBookActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(localSearchBookActivity, new ToolbarBuilder());
        return localSearchBookActivity;
    }

    /**
     * The message detail, message list and reply screens are wired the same way, each with a
     * presenter that carries only a UserHelper.
     */
    public final MesDetailActivity injectMesDetailDeps(MesDetailActivity mesDetailActivity) {
        ActivityMembersInjector.injectPresenter(mesDetailActivity, provideMesDetailDeps());
        ActivityMembersInjector.injectThemeHelper(mesDetailActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(mesDetailActivity, new ToolbarBuilder());
        return mesDetailActivity;
    }

    public final MessageActivity injectMessageDeps(MessageActivity messageActivity) {
        ActivityMembersInjector.injectPresenter(messageActivity, provideMessageDeps());
        ActivityMembersInjector.injectThemeHelper(messageActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(messageActivity, new ToolbarBuilder());
        return messageActivity;
    }

    public final MineFollowActivity injectMineFollowDeps(MineFollowActivity mineFollowActivity) {
        ActivityMembersInjector.injectPresenter(mineFollowActivity, provideMineFollowDeps());
        ActivityMembersInjector.injectThemeHelper(mineFollowActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(mineFollowActivity, new ToolbarBuilder());
        return mineFollowActivity;
    }

    /**
     * The more-related screen receives a ReaderEndPage object, not a ReaderEndPagePresenter;
     * provideMoreRelatedHelper shows how that object is filled.
     */
    public final MoreRelatedBookActivity injectMoreRelatedBookDeps(MoreRelatedBookActivity moreRelatedBookActivity) {
        ActivityMembersInjector.injectPresenter(moreRelatedBookActivity, provideMoreRelatedDeps());
        ActivityMembersInjector.injectThemeHelper(moreRelatedBookActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(moreRelatedBookActivity, new ToolbarBuilder());
        return moreRelatedBookActivity;
    }

    /**
     * Wires a BookHelpQuestionPresenter, the type returned by providePublishSuccessDeps.
     */
    public final ZssqQuestionPublishSuccessActivity injectPublishSuccessDeps(ZssqQuestionPublishSuccessActivity zssqQuestionPublishSuccessActivity) {
        ActivityMembersInjector.injectPresenter(zssqQuestionPublishSuccessActivity, providePublishSuccessDeps());
        ActivityMembersInjector.injectThemeHelper(zssqQuestionPublishSuccessActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(zssqQuestionPublishSuccessActivity, new ToolbarBuilder());
        return zssqQuestionPublishSuccessActivity;
    }

    public final ZssqBookHelpQuestionDetailActivity injectQuestionDetailDeps(ZssqBookHelpQuestionDetailActivity zssqBookHelpQuestionDetailActivity) {
        ActivityMembersInjector.injectPresenter(zssqBookHelpQuestionDetailActivity, provideQuestionDetailDeps());
        ActivityMembersInjector.injectThemeHelper(zssqBookHelpQuestionDetailActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(zssqBookHelpQuestionDetailActivity, new ToolbarBuilder());
        return zssqBookHelpQuestionDetailActivity;
    }

    public final ReaderBuyActivity injectReaderBuyDeps(ReaderBuyActivity readerBuyActivity) {
        ActivityMembersInjector.injectPresenter(readerBuyActivity, provideReaderBuyDeps());
        ActivityMembersInjector.injectThemeHelper(readerBuyActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(readerBuyActivity, new ToolbarBuilder());
        return readerBuyActivity;
    }

    /**
     * Uses the same provider as injectReaderBuyDeps. Each call still goes back through
     * ReaderBuyPresenterFactory.newInstance() and provideReaderBuyHelper, and the V2 activity
     * receives the same type and the same single UserHelper wiring.
     */
    public final ReaderBuyV2Activity injectReaderBuyV2Deps(ReaderBuyV2Activity readerBuyV2Activity) {
        ActivityMembersInjector.injectPresenter(readerBuyV2Activity, provideReaderBuyDeps());
        ActivityMembersInjector.injectThemeHelper(readerBuyV2Activity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(readerBuyV2Activity, new ToolbarBuilder());
        return readerBuyV2Activity;
    }

    /**
     * Beyond the three common members, ReaderEndPageActivityInjector puts a new
     * BookReadRecordHelper and a new BookSubRecordHelper on the activity itself. The presenter
     * from provideReaderEndPageDeps gets its own BookReadRecordHelper in
     * provideReaderEndPageHelper. As a result, the activity and its presenter hold two different
     * BookReadRecordHelper objects.
     */
    public final ReaderEndPageActivity injectReaderEndPageDeps(ReaderEndPageActivity readerEndPageActivity) {
        ActivityMembersInjector.injectPresenter(readerEndPageActivity, provideReaderEndPageDeps());
        ActivityMembersInjector.injectThemeHelper(readerEndPageActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(readerEndPageActivity, new ToolbarBuilder());
        ReaderEndPageActivityInjector.injectReadRecordHelper(readerEndPageActivity, new BookReadRecordHelper());
        ReaderEndPageActivityInjector.injectSubRecordHelper(readerEndPageActivity, new BookSubRecordHelper());
        return readerEndPageActivity;
    }

    public final ReplyActivity injectReplyDeps(ReplyActivity replyActivity) {
        ActivityMembersInjector.injectPresenter(replyActivity, provideReplyDeps());
        ActivityMembersInjector.injectThemeHelper(replyActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(replyActivity, new ToolbarBuilder());
        return replyActivity;
    }

    /**
     * The search-book presenter gets a BookSearchRetrofitHelper, while the main search screen
     * below gets a SearchRetrofitHelper.
     */
    public final SearchBookActivity injectSearchBookDeps(SearchBookActivity searchBookActivity) {
        ActivityMembersInjector.injectPresenter(searchBookActivity, provideSearchBookDeps());
        ActivityMembersInjector.injectThemeHelper(searchBookActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(searchBookActivity, new ToolbarBuilder());
        return searchBookActivity;
    }

    public final SearchMainActivity injectSearchMainDeps(SearchMainActivity searchMainActivity) {
        ActivityMembersInjector.injectPresenter(searchMainActivity, provideSearchMainDeps());
        ActivityMembersInjector.injectThemeHelper(searchMainActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(searchMainActivity, new ToolbarBuilder());
        return searchMainActivity;
    }

    /**
     * The star video presenter receives only a UserHelper.
     */
    public final StarVideoActivity injectStarVideoDeps(StarVideoActivity starVideoActivity) {
        ActivityMembersInjector.injectPresenter(starVideoActivity, provideStarVideoDeps());
        ActivityMembersInjector.injectThemeHelper(starVideoActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(starVideoActivity, new ToolbarBuilder());
        return starVideoActivity;
    }

    /**
     * The unreachable-book screen's presenter comes from provideUnreachableDeps and carries only a
     * UserHelper.
     */
    public final UnreachableBookInfoActivity injectUnreachableDeps(UnreachableBookInfoActivity unreachableBookInfoActivity) {
        ActivityMembersInjector.injectPresenter(unreachableBookInfoActivity, provideUnreachableDeps());
        ActivityMembersInjector.injectThemeHelper(unreachableBookInfoActivity, new ThemeHelper());
        ActivityMembersInjector.injectToolbarBuilder(unreachableBookInfoActivity, new ToolbarBuilder());
        return unreachableBookInfoActivity;
    }

    /**
     * Two-step provider used throughout this class: a factory supplies the bare presenter, and the
     * *Helper method fills its fields. The helper returns the object it was passed, so the
     * factory's instance is the one the activity finally receives.
     */
    public final AddAnswerPresenter provideAddAnswerDeps() {
        return provideAddAnswerHelper(AddAnswerPresenterFactory.newInstance());
    }

    /**
     * Every provide*Helper in this class except provideBatchProcessHelper begins by setting a new
     * UserHelper through BaseInjector. This one sets nothing else.
     */
    public final AddAnswerPresenter provideAddAnswerHelper(AddAnswerPresenter addAnswerPresenter) {
        BaseInjector.injectUserHelper(addAnswerPresenter, new UserHelper());
        return addAnswerPresenter;
    }

    public final AddBookPresenter provideAddBookDeps() {
        return provideAddBookHelper(AddBookPresenterFactory.newInstance());
    }

    public final AddBookPresenter provideAddBookHelper(AddBookPresenter addBookPresenter) {
        BaseInjector.injectUserHelper(addBookPresenter, new UserHelper());
        return addBookPresenter;
    }

    public final AddBookOnShelfPresenter provideAddBookOnShelfDeps() {
        return provideAddBookOnShelfHelper(AddBookOnShelfPresenterFactory.newInstance());
    }

    public final AddBookOnShelfPresenter provideAddBookOnShelfHelper(AddBookOnShelfPresenter addBookOnShelfPresenter) {
        BaseInjector.injectUserHelper(addBookOnShelfPresenter, new UserHelper());
        return addBookOnShelfPresenter;
    }

    public final AnswerDetailPresenter provideAnswerDetailDeps() {
        return provideAnswerDetailHelper(AnswerDetailPresenterFactory.newInstance());
    }

    public final AnswerDetailPresenter provideAnswerDetailHelper(AnswerDetailPresenter answerDetailPresenter) {
        BaseInjector.injectUserHelper(answerDetailPresenter, new UserHelper());
        return answerDetailPresenter;
    }

    /**
     * Despite the batch-process name, this builds a BookShelfLoader, not a presenter. Its only use is
     * in provideBatchProcessPresenterHelper, which fills the presenter's read config with it.
     */
    public final BookShelfLoader provideBatchProcessDeps() {
        return provideBatchProcessHelper(BookShelfLoader_Factory.newInstance());
    }

    /**
     * Returns the loader it was given after setting that one field. Unlike the presenter helpers,
     * it sets no UserHelper.
     */
    public final BookShelfLoader provideBatchProcessHelper(BookShelfLoader readConfig) {
        // The BookShelfLoader receives its own BookReadRecordHelper, separate from the one given
        // directly to the batch presenter.
        BookReadRecordHelperInjector.injectBookReadRecordHelper(readConfig, new BookReadRecordHelper());
        return readConfig;
    }

    /**
     * The matching helper method is provideBatchProcessPresenterHelper further down, not
     * provideBatchProcessHelper, which wires the BookShelfLoader.
     */
    public final BookShelfBatchPresenter provideBatchProcessPresenterDeps() {
        // The bare presenter comes from AdFactoryHolder.createPresenter() rather than from a
        // presenter-named factory.
        return provideBatchProcessPresenterHelper(AdFactoryHolder.createPresenter());
    }

    public final BigVRecommendPresenter provideBigVRecommendDeps() {
        // Obtained from BigVRecommendPresenterFactory.create() rather than a newInstance() factory. The
        // presenter then gets a UserHelper and a new BigVRecommendHelper.
        return provideBigVHelper(BigVRecommendPresenterFactory.create());
    }

    public final BigVRecommendPresenter provideBigVHelper(BigVRecommendPresenter bigVRecommendPresenter) {
        BaseInjector.injectUserHelper(bigVRecommendPresenter, new UserHelper());
        BigVRecommendInjector.injectRecommendHelper(bigVRecommendPresenter, new BigVRecommendHelper());
        return bigVRecommendPresenter;
    }

    /**
     * The bare presenter comes from DefaultFactory.create(). The helper then adds a
     * BookCityRetrofitHelper through BookCityMembersInjector.
     */
    public final BookCityMoreBookPresenter provideBookCityMoreBookDeps() {
        return provideBookCityMoreBookHelper(DefaultFactory.create());
    }

    public final BookCityMoreBookPresenter provideBookCityMoreBookHelper(BookCityMoreBookPresenter bookCityMoreBookPresenter) {
        BaseInjector.injectUserHelper(bookCityMoreBookPresenter, new UserHelper());
        BookCityMembersInjector.injectHelper(bookCityMoreBookPresenter, new BookCityRetrofitHelper());
        return bookCityMoreBookPresenter;
    }

    public final BookCityMoreCommunityPresenter provideBookCityMoreCommunityDeps() {
        return provideBookCityMoreCommunityHelper(BookCityMoreCommunityPresenterFactory.newInstance());
    }

    /**
     * This is the same BookCityRetrofitHelper type the more-book presenter gets, but it is set
     * through BookCityRetrofitInjector. Each presenter receives its own new helper.
     */
    public final BookCityMoreCommunityPresenter provideBookCityMoreCommunityHelper(BookCityMoreCommunityPresenter bookCityMoreCommunityPresenter) {
        BaseInjector.injectUserHelper(bookCityMoreCommunityPresenter, new UserHelper());
        BookCityRetrofitInjector.injectRetrofitHelper(bookCityMoreCommunityPresenter, new BookCityRetrofitHelper());
        return bookCityMoreCommunityPresenter;
    }

    /**
     * Despite its name, this finishes a CardBookRecommendPresenter and is reached only from
     * provideCardRecommendDeps. It sets a BookCityRetrofitHelper through RetrofitHelperInjector.
     */
    public final CardBookRecommendPresenter provideBookCityHelper(CardBookRecommendPresenter cardBookRecommendPresenter) {
        BaseInjector.injectUserHelper(cardBookRecommendPresenter, new UserHelper());
        RetrofitHelperInjector.injectRetrofitHelper(cardBookRecommendPresenter, new BookCityRetrofitHelper());
        return cardBookRecommendPresenter;
    }

    public final BookHelpSearchPresenter provideBookHelpSearchDeps() {
        return provideBookHelpSearchHelper(BookHelpSearchPresenterFactory.newInstance());
    }

    public final BookHelpSearchPresenter provideBookHelpSearchHelper(BookHelpSearchPresenter bookHelpSearchPresenter) {
        BaseInjector.injectUserHelper(bookHelpSearchPresenter, new UserHelper());
        return bookHelpSearchPresenter;
    }

    public final BookListCommentPresenter provideBookListCommentDeps() {
        return provideBookListCommentHelper(BookListCommentPresenterFactory.newInstance());
    }

    /**
     * The book-list comment presenter and the edit-book-list presenter each get a separate new
     * BookListRetrofitHelper.
     */
    public final BookListCommentPresenter provideBookListCommentHelper(BookListCommentPresenter bookListCommentPresenter) {
        BaseInjector.injectUserHelper(bookListCommentPresenter, new UserHelper());
        BookListCommentInjector.injectRetrofitHelper(bookListCommentPresenter, new BookListRetrofitHelper());
        return bookListCommentPresenter;
    }

    public final SearchBookPresenter provideSearchBookDeps() {
        return provideSearchBookHelper(SearchBookPresenterFactory.newInstance());
    }

    public final SearchBookPresenter provideSearchBookHelper(SearchBookPresenter searchBookPresenter) {
        BaseInjector.injectUserHelper(searchBookPresenter, new UserHelper());
        SearchBookPresenterInjector.injectRetrofitHelper(searchBookPresenter, new BookSearchRetrofitHelper());
        return searchBookPresenter;
    }

    /**
     * Called only from provideCategoryTagDeps. It sets both a CategoryRetrofitHelper and a
     * CategoryRepository; provideCategoryCatHelper does the same for BookCategoryPresenter through
     * a different injector class.
     */
    public final CategoryPresenter provideCategoryTagHelper(CategoryPresenter categoryPresenter) {
        BaseInjector.injectUserHelper(categoryPresenter, new UserHelper());
        CategoryMembersInjector.injectRetrofitHelper(categoryPresenter, new CategoryRetrofitHelper());
        CategoryMembersInjector.injectRepository(categoryPresenter, new CategoryRepository());
        return categoryPresenter;
    }

    /**
     * Besides the UserHelper, this sets only a CategoryRetrofitHelper, through
     * CategoryPageInjector.inject.
     */
    public final CategoryHomePagePresenter provideCategoryHomeHelper(CategoryHomePagePresenter categoryHomePagePresenter) {
        BaseInjector.injectUserHelper(categoryHomePagePresenter, new UserHelper());
        CategoryPageInjector.inject(categoryHomePagePresenter, new CategoryRetrofitHelper());
        return categoryHomePagePresenter;
    }

    /**
     * Called only from provideCategoryCatDeps.
     */
    public final BookCategoryPresenter provideCategoryCatHelper(BookCategoryPresenter bookCategoryPresenter) {
        BaseInjector.injectUserHelper(bookCategoryPresenter, new UserHelper());
        BookCategoryPresenterInjector.injectRetrofitHelper(bookCategoryPresenter, new CategoryRetrofitHelper());
        BookCategoryPresenterInjector.injectRepository(bookCategoryPresenter, new CategoryRepository());
        return bookCategoryPresenter;
    }

    public final CategoryHomePagePresenter provideCategoryHomeDeps() {
        return provideCategoryHomeHelper(CategoryHomePagePresenterFactory.newInstance());
    }

    public final EditBookListPresenter provideEditBookListDeps() {
        return provideEditBookListHelper(EditBookListPresenterFactory.newInstance());
    }

    /**
     * EditBookListPresenterInjector supplies a new BookListRetrofitHelper, separate from the one a
     * comment presenter gets.
     */
    public final EditBookListPresenter provideEditBookListHelper(EditBookListPresenter editBookListPresenter) {
        BaseInjector.injectUserHelper(editBookListPresenter, new UserHelper());
        EditBookListPresenterInjector.injectRetrofitHelper(editBookListPresenter, new BookListRetrofitHelper());
        return editBookListPresenter;
    }

    public final LocalBookScanPresenter provideLocalBookDeps() {
        return provideLocalBookHelper(LocalBookPresenterFactory.newInstance());
    }

    public final LocalBookScanPresenter provideLocalBookHelper(LocalBookScanPresenter localBookPresenter) {
        BaseInjector.injectUserHelper(localBookPresenter, new UserHelper());
        return localBookPresenter;
    }

    public final LocalSearchBookPresenter provideLocalSearchDeps() {
        return provideLocalSearchHelper(LocalSearchBookPresenterFactory.newInstance());
    }

    public final LocalSearchBookPresenter provideLocalSearchHelper(LocalSearchBookPresenter localSearchBookPresenter) {
        BaseInjector.injectUserHelper(localSearchBookPresenter, new UserHelper());
        return localSearchBookPresenter;
    }

    public final MesDetailPresenter provideMesDetailDeps() {
        return provideMesDetailHelper(MesDetailPresenterFactory.newInstance());
    }

    public final MesDetailPresenter provideMesDetailHelper(MesDetailPresenter mesDetailPresenter) {
        BaseInjector.injectUserHelper(mesDetailPresenter, new UserHelper());
        return mesDetailPresenter;
    }

    public final MessagePresenter provideMessageDeps() {
        return provideMessageHelper(MessagePresenterFactory.newInstance());
    }

    public final MessagePresenter provideMessageHelper(MessagePresenter messagePresenter) {
        BaseInjector.injectUserHelper(messagePresenter, new UserHelper());
        return messagePresenter;
    }

    public final MineFollowPresenter provideMineFollowDeps() {
        return provideMineFollowHelper(MineFollowPresenterFactory.newInstance());
    }

    /**
     * The MineRetrofitHelper is set after the UserHelper. No other presenter in this class
     * receives this helper type.
     */
    public final MineFollowPresenter provideMineFollowHelper(MineFollowPresenter mineFollowPresenter) {
        BaseInjector.injectUserHelper(mineFollowPresenter, new UserHelper());
        MineFollowPresenterInjector.injectRetrofitHelper(mineFollowPresenter, new MineRetrofitHelper());
        return mineFollowPresenter;
    }

    public final BookHelpQuestionPresenter providePublishSuccessDeps() {
        return providePublishSuccessHelper(PublishSuccessPresenterFactory.newInstance());
    }

    /**
     * The parameter is named for the publish-success screen but typed as
     * BookHelpQuestionPresenter. Only a UserHelper is set.
     */
    public final BookHelpQuestionPresenter providePublishSuccessHelper(BookHelpQuestionPresenter publishSuccessPresenter) {
        BaseInjector.injectUserHelper(publishSuccessPresenter, new UserHelper());
        return publishSuccessPresenter;
    }

    public final QuestionDetailPresenter provideQuestionDetailDeps() {
        return provideQuestionDetailHelper(QuestionDetailPresenterFactory.newInstance());
    }

    public final QuestionDetailPresenter provideQuestionDetailHelper(QuestionDetailPresenter questionDetailPresenter) {
        BaseInjector.injectUserHelper(questionDetailPresenter, new UserHelper());
        return questionDetailPresenter;
    }

    /**
     * Sets a SearchRetrofitHelper, a different helper type from the BookSearchRetrofitHelper used
     * by provideSearchBookHelper.
     */
    public final SearchMainPresenter provideSearchMainHelper(SearchMainPresenter searchMainPresenter) {
        BaseInjector.injectUserHelper(searchMainPresenter, new UserHelper());
        SearchMainPresenterInjector.injectRetrofitHelper(searchMainPresenter, new SearchRetrofitHelper());
        return searchMainPresenter;
    }

    /**
     * The presenter ends up holding two distinct BookReadRecordHelper objects: one set here and
     * one inside the BookShelfLoader. A new BookShelfLoader is built for every presenter, so no read config
     * is shared between batch screens.
     */
    public final BookShelfBatchPresenter provideBatchProcessPresenterHelper(BookShelfBatchPresenter batchProcessPresenter) {
        BaseInjector.injectUserHelper(batchProcessPresenter, new UserHelper());
        ReadRecordInjector.injectRecordHelper(batchProcessPresenter, new BookReadRecordHelper());
        // The BookShelfLoader is fully wired by provideBatchProcessDeps before the presenter receives
        // it.
        ReadRecordInjector.injectReadConfig(batchProcessPresenter, provideBatchProcessDeps());
        return batchProcessPresenter;
    }

    /**
     * Fills the object for the more-related screen with a new ReaderEndPageRetrofitHelper and a
     * new BookReadRecordHelper through ReaderMembersInjector. provideReaderEndPageHelper sets the
     * same two helper types on a ReaderEndPagePresenter through ReaderEndPagePresenterInjector.
     */
    public final ReaderEndPage provideMoreRelatedHelper(ReaderEndPage moreRelatedPresenter) {
        BaseInjector.injectUserHelper(moreRelatedPresenter, new UserHelper());
        ReaderMembersInjector.injectEndPageHelper(moreRelatedPresenter, new ReaderEndPageRetrofitHelper());
        ReaderMembersInjector.injectBookRecordHelper(moreRelatedPresenter, new BookReadRecordHelper());
        return moreRelatedPresenter;
    }

    public final ReaderEndPagePresenter provideReaderEndPageHelper(ReaderEndPagePresenter readerEndPagePresenter) {
        BaseInjector.injectUserHelper(readerEndPagePresenter, new UserHelper());
        ReaderEndPagePresenterInjector.injectEndPageHelper(readerEndPagePresenter, new ReaderEndPageRetrofitHelper());
        ReaderEndPagePresenterInjector.injectBookRecordHelper(readerEndPagePresenter, new BookReadRecordHelper());
        return readerEndPagePresenter;
    }

    public final ReplyPresenter provideReplyDeps() {
        return provideReplyHelper(ReplyPresenterFactory.newInstance());
    }

    public final ReplyPresenter provideReplyHelper(ReplyPresenter replyPresenter) {
        BaseInjector.injectUserHelper(replyPresenter, new UserHelper());
        return replyPresenter;
    }

    /**
     * Uses UnreachableBookInfoPresenterFactory.create(); the presenter then receives only a
     * UserHelper.
     */
    public final UnreachableBookInfoPresenter provideUnreachableDeps() {
        return provideUnreachableHelper(UnreachableBookInfoPresenterFactory.create());
    }

    public final UnreachableBookInfoPresenter provideUnreachableHelper(UnreachableBookInfoPresenter unreachableBookInfoPresenter) {
        BaseInjector.injectUserHelper(unreachableBookInfoPresenter, new UserHelper());
        return unreachableBookInfoPresenter;
    }

    /**
     * Reached from injectSearchMainDeps. The factory call here is create() rather than
     * newInstance().
     */
    public final SearchMainPresenter provideSearchMainDeps() {
        return provideSearchMainHelper(SearchMainPresenterFactory.create());
    }

    public final StarVideoPresenter provideStarVideoDeps() {
        return provideStarVideoHelper(StarVideoPresenterFactory.newInstance());
    }

    public final StarVideoPresenter provideStarVideoHelper(StarVideoPresenter starVideoPresenter) {
        BaseInjector.injectUserHelper(starVideoPresenter, new UserHelper());
        return starVideoPresenter;
    }

    /**
     * Called from Builder.build() once the AppModule check has passed. The component declares no
     * fields to set.
     */
    public ActivityComponentImpl(Builder builder) {
    }

    /**
     * Paired with provideCategoryTagHelper and used by injectCategoryTagDetailDeps.
     */
    public final CategoryPresenter provideCategoryTagDeps() {
        return provideCategoryTagHelper(CategoryPresenterFactory.newInstance());
    }

    public final BookCategoryPresenter provideCategoryCatDeps() {
        return provideCategoryCatHelper(BookCategoryPresenterFactory.newInstance());
    }

    public final CardBookRecommendPresenter provideCardRecommendDeps() {
        return provideBookCityHelper(CardBookRecommendPresenterFactory.newInstance());
    }

    /**
     * Returns a ReaderEndPage, the type that injectMoreRelatedBookDeps passes as the presenter.
     */
    public final ReaderEndPage provideMoreRelatedDeps() {
        return provideMoreRelatedHelper(MoreRelatedPresenterFactory.newInstance());
    }

    /**
     * Shared by injectReaderBuyDeps and injectReaderBuyV2Deps.
     */
    public final ReaderBuyPresenter provideReaderBuyDeps() {
        return provideReaderBuyHelper(ReaderBuyPresenterFactory.newInstance());
    }

    /**
     * ReaderEndPagePresenterFactory.create() supplies the bare presenter.
     */
    public final ReaderEndPagePresenter provideReaderEndPageDeps() {
        return provideReaderEndPageHelper(ReaderEndPagePresenterFactory.create());
    }

    /**
     * Reader-buy presenters receive only a UserHelper.
     */
    public final ReaderBuyPresenter provideReaderBuyHelper(ReaderBuyPresenter readerBuyPresenter) {
        BaseInjector.injectUserHelper(readerBuyPresenter, new UserHelper());
        return readerBuyPresenter;
    }

    /**
     * Collects the AppModule the component requires. component() can be called again to replace
     * the module, and build() can be called repeatedly, returning a new component each time.
     */
    public static final class Builder {
        /**
         * Null until component(AppModule) is called; build() refuses to produce a component while
         * it is null.
         */
        public AppModule component;

        public Builder() {
        }

        /**
         * Stores the module after passing it through Preconditions2.checkNotNull, and returns this
         * builder so calls can be chained.
         */
        public Builder component(AppModule appModule) {
            this.component = Preconditions2.checkNotNull(appModule);
            return this;
        }

        /**
         * Fails with IllegalStateException when no module was set. The message is AppModule's
         * canonical class name followed by " must be set".
         */
        public ActivityComponent build() {
            if (this.component != null) {
                return new ActivityComponentImpl(this);
            }
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
    }
}
