/*
 * Routes member injection for screen fragments to per-type handlers. Each inject overload is a
 * default method that passes its argument unchanged to the matching abstract visit method, so an
 * implementation writes only the visit methods and callers see only inject. Java picks the
 * overload from the argument's declared type, so a fragment held as a supertype matches no
 * overload and the call does not compile. The search activity is the one overload that calls no
 * visit method; it goes to the activity component held by AppComponentHolder.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;
import com.sollalix.zhuishushenqi.ui.search.newsearch.activity.SearchMainActivity;

/**
 * There is one abstract visit method per fragment type. Adding a type means adding a method
 * here, which every implementation must then provide. A fragment asks for its members as
 * inject(this), which hands it to its visit method.
 */
public interface ItemVisitor {
    void visitBookCityFragment(BookCityFragment fragment);

    void visitBookHelpIndexFragment(BookHelpIndexFragment fragment);

    void visitHotFeedFragment(HotFeedFragment fragment);

    void visitSearchCartoonFragment(SearchCartoonFragment fragment);

    void visitPlanFragment(PlanFragment fragment);

    void visitSplashAdFragment(SplashAdFragment fragment);

    void visitBookCityNativeFragment(BookCityNativeFragment fragment);

    void visitBookShelfFragment(BookShelfFragment fragment);

    void visitTabFragment(TabFragment fragment);

    void visitMineFragment(MineFragment fragment);

    void visitInviteFragment(InviteFragment fragment);

    /**
     * The method name drops the Follow of FollowContactFragment; only the inject overload for that
     * type links the two.
     */
    void visitContactFragment(FollowContactFragment fragment);

    void visitMyBookListFragment(MyBookListFragment fragment);

    void visitFollowerFeedFragment(FollowerFeedFragment fragment);

    void visitReaderEndRecommendFragment(ReaderEndRecommendFragment fragment);

    void visitReaderChargeFragment2(ReaderChargeFragment2 fragment);

    void visitVipMonthlyFragment(VipMonthlyFragment fragment);

    void visitReaderChargeFragment(ReaderChargeFragment fragment);

    void visitSearchBookFragment(SearchBookFragment fragment);

    /**
     * This fragment comes from the community package import, and its visit method name has no
     * Fragment suffix; its inject overload at the end of the list pairs them.
     */
    void visitBookHelpWaitAnswer(BookHelpWaitAnswerFragment fragment);

    /**
     * The inject overloads hold no logic of their own. Adding a fragment type needs both a new
     * visit method and a matching inject overload, or inject(this) in that fragment will not
     * compile.
     */
    default void inject(BookCityFragment fragment) {
        visitBookCityFragment(fragment);
    }

    default void inject(BookHelpIndexFragment fragment) {
        visitBookHelpIndexFragment(fragment);
    }

    default void inject(HotFeedFragment fragment) {
        visitHotFeedFragment(fragment);
    }

    default void inject(SearchCartoonFragment fragment) {
        visitSearchCartoonFragment(fragment);
    }

    default void inject(PlanFragment fragment) {
        visitPlanFragment(fragment);
    }

    default void inject(SplashAdFragment fragment) {
        visitSplashAdFragment(fragment);
    }

    default void inject(BookCityNativeFragment fragment) {
        visitBookCityNativeFragment(fragment);
    }

    default void inject(BookShelfFragment fragment) {
        visitBookShelfFragment(fragment);
    }

    default void inject(TabFragment fragment) {
        visitTabFragment(fragment);
    }

    default void inject(MineFragment fragment) {
        visitMineFragment(fragment);
    }

    default void inject(InviteFragment fragment) {
        visitInviteFragment(fragment);
    }

    default void inject(FollowContactFragment fragment) {
        visitContactFragment(fragment);
    }

    default void inject(MyBookListFragment fragment) {
        visitMyBookListFragment(fragment);
    }

    default void inject(FollowerFeedFragment fragment) {
        visitFollowerFeedFragment(fragment);
    }

    default void inject(ReaderEndRecommendFragment fragment) {
        visitReaderEndRecommendFragment(fragment);
    }

    default void inject(ReaderChargeFragment2 fragment) {
        visitReaderChargeFragment2(fragment);
    }

    default void inject(VipMonthlyFragment fragment) {
        visitVipMonthlyFragment(fragment);
    }

    default void inject(ReaderChargeFragment fragment) {
        visitReaderChargeFragment(fragment);
    }

    default void inject(SearchBookFragment fragment) {
        visitSearchBookFragment(fragment);
    }

    default void inject(BookHelpWaitAnswerFragment fragment) {
        visitBookHelpWaitAnswer(fragment);
    }

    /** The search screen asks this component too; its members come from the activity component. */
    default void inject(SearchMainActivity activity) {
        // Skips the visit methods, so no implementation of this interface ever receives the search
        // activity. The call relies on AppComponentHolder returning an activity component at that
        // moment.
        AppComponentHolder.getInstance().getActivityComponent().inject(activity);
    }
}
