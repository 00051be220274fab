package com.ixlefen;

import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;

/**
 * There is one visit method per fragment type, with no defaults. Adding a type means adding a
 * method here, which every implementation must then provide.
 */
public interface ItemVisitor {
    void visitBookCity(BookCityFragment bookCityFragment);

    void visitBookHelpIndex(BookHelpIndexFragment bookHelpIndexFragment);

    void visitHotFeed(HotFeedFragment hotFeedFragment);

    void visitSearchCartoon(SearchCartoonFragment searchCartoonFragment);

    void visitBookHelpTab(BookHelpTabFragment fragment);

    void visitSplashAd(SplashAdFragment splashAdFragment);

    void visitBookCityNative(BookCityNativeFragment bookCityNativeFragment);

    void visitBookShelf(BookShelfFragment bookShelfFragment);

    void visitTab(TabFragment tabFragment);

    void visitMine(MineFragment mineFragment);

    void visitInvite(InviteFragment inviteFragment);

    void visitFollowContact(FollowContactFragment followContactFragment);

    void visitMyBookList(MyBookListFragment myBookListFragment);

    void visitFollowerFeed(FollowerFeedFragment followerFeedFragment);

    void visitReaderEndRecommend(ReaderEndRecommendFragment fragment);

    void visitReaderCharge2(ReaderChargeFragment2 fragment);

    void visitVipMonthly(VipMonthlyFragment fragment);

    void visitReaderCharge(ReaderChargeFragment fragment);

    void visitSearchBook(SearchBookFragment searchBookFragment);

    void visitBookHelpWaitAnswer(BookHelpWaitAnswerFragment fragment);
}
