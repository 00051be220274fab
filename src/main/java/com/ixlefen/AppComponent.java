/*
 * Wires presenters and their helpers into fragments and bookshelf objects. Each inject...Fragment
 * method asks a provide method for a presenter and passes it to FragmentInjector.injectPresenter.
 * Each provide method takes an instance from its factory and passes it to the matching inject
 * method, which sets its helpers and returns that same instance. This class caches nothing, and
 * helpers made with new are fresh on every call, so they are never shared between screens. The
 * LifecycleListener2 visit methods route each fragment type to its inject method, and
 * Builder.build refuses to run until an AppModule is set.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.http.BannerRetrofitHelper;
import com.android.zhuishushenqi.model.http.BookCityRetrofitHelper;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.ContactRetrofitHelper;
import com.android.zhuishushenqi.model.http.GoldRetrofitHelper;
import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.http.RetrofitHelper;
import com.android.zhuishushenqi.model.http.SearchRetrofitHelper;
import com.android.zhuishushenqi.model.http.TweetHotRetrofitHelper;
import com.android.zhuishushenqi.model.http.TweetTimeLineRetrofitHelper;
import com.android.zhuishushenqi.module.booksshelf.BookShelfPresenter;
import com.sollalix.zhuishushenqi.community.fragment.BookHelpWaitAnswerFragment;

/**
 * Acts as a visitor over fragment types through LifecycleListener2; instances come only from
 * Builder.build because the constructor is private.
 */
public final class AppComponent implements LifecycleListener2 {

  private AppComponent(Builder builder) {
  }

  /** The holder of the app's components: AppComponent.getInstance().getQtService() and so on. */
  public static AppComponentHolder getInstance() {
    return AppComponentHolder.getInstance();
  }

  /**
   * Call setModule before build, or build throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call injects a new BookReadRecordHelper and BookShelfHttpHelper into the handler from the
   * factory. Both getBookShelfV3Manager and injectBookShelfPresenter call this, so the presenter's
   * handler and its manager's handler get separate helpers.
   */
  public final BookShelfSyncHandler getBookShelfSyncHandler() {
    return injectBookShelfSyncHandler(BookShelfSyncHandler_Factory.create());
  }

  /**
   * Returns the fragment it was given after setting its presenter; every inject...Fragment method
   * here follows this pattern.
   */
  public final FollowerFeedFragment injectFollowerFeedFragment(
      FollowerFeedFragment followerFeedFragment) {
    FragmentInjector.injectPresenter(
        followerFeedFragment, provideTimeLineTarget());
    return followerFeedFragment;
  }

  /**
   * Supplies the AttentionPresenter for FollowerFeedFragment, its only caller here.
   */
  public final AttentionPresenter provideTimeLineTarget() {
    return injectTimeLineHelpers(AttentionPresenter_Factory.create());
  }

  /**
   * Adds a UserHelper and a TweetTimeLineRetrofitHelper; returning the argument lets the provide
   * method wrap the factory output in one expression.
   */
  public final AttentionPresenter injectTimeLineHelpers(AttentionPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    TweetTimelineInjector.injectHelper(instance, new TweetTimeLineRetrofitHelper());
    return instance;
  }

  public final BookHelpIndexFragment injectBookHelpIndexFragment(
      BookHelpIndexFragment bookHelpIndexFragment) {
    FragmentInjector.injectPresenter(
        bookHelpIndexFragment, provideRegistration());
    return bookHelpIndexFragment;
  }

  /**
   * BookHelpIndexFragment's presenter comes from ControllerFactoryImpl.create() and receives only
   * a UserHelper, through injectBookHelpIndexPresenter.
   */
  public final BookHelpIndexPresenter provideRegistration() {
    return injectBookHelpIndexPresenter(ControllerFactoryImpl.create());
  }

  /**
   * Built with newInstance rather than create, and given only a BookReadRecordHelper.
   * getBookShelfV3Manager and injectBookShelfPresenter each call this, so a bookshelf presenter
   * holds one loader directly and another inside its manager.
   */
  public final BookShelfLoader getBookShelfLoader() {
    return injectBookShelfLoader(BookShelfLoader_Factory.newInstance());
  }

  public final BookShelfLoader injectBookShelfLoader(BookShelfLoader instance) {
    BookReadRecordHelperInjector.injectBookReadRecordHelper(instance, new BookReadRecordHelper());
    return instance;
  }

  public final BookHelpIndexPresenter injectBookHelpIndexPresenter(BookHelpIndexPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    return instance;
  }

  public final ReaderEndRecommendFragment injectReaderEndRecommendFragment(
      ReaderEndRecommendFragment readerEndRecommendFragment) {
    FragmentInjector.injectPresenter(
        readerEndRecommendFragment, provideReaderEndPage());
    return readerEndRecommendFragment;
  }

  /**
   * ReaderEndRecommendFragment's presenter, given a user helper, an end-page HTTP helper and a
   * read-record helper.
   */
  public final ReaderEndPagePresenter provideReaderEndPage() {
    return injectReaderEndPagePresenter(ReaderEndPagePresenter_Factory.create());
  }

  public final ReaderEndPagePresenter injectReaderEndPagePresenter(ReaderEndPagePresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    ReaderEndPagePresenterInjector.injectEndPageHelper(instance, new ReaderEndPageRetrofitHelper());
    ReaderEndPagePresenterInjector.injectBookRecordHelper(instance, new BookReadRecordHelper());
    return instance;
  }

  public final FollowContactFragment injectContactFragment(FollowContactFragment contactFragment) {
    FragmentInjector.injectPresenter(
        contactFragment, provideRecommendTarget());
    return contactFragment;
  }

  /**
   * FollowContactFragment and InviteFragment both use this, but each fragment's injection makes its own
   * call. Their presenters therefore get separate RetrofitHelper and ContactRetrofitHelper
   * objects.
   */
  public final PrimitiveReader provideRecommendTarget() {
    return injectPrimitiveReader(PrimitiveReaderFactory.create());
  }

  /**
   * Sets three helpers, each created here: the user helper, a general RetrofitHelper and a
   * ContactRetrofitHelper.
   */
  public final PrimitiveReader injectPrimitiveReader(PrimitiveReader instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    PrimitiveReaderMembersInjector.injectRetrofitHelper(instance, new RetrofitHelper());
    PrimitiveReaderMembersInjector.injectContactHelper(instance, new ContactRetrofitHelper());
    return instance;
  }

  /**
   * Same presenter type and setup as the contact screen, through provideRecommendTarget.
   */
  public final InviteFragment injectInviteFragment(InviteFragment inviteFragment) {
    FragmentInjector.injectPresenter(
        inviteFragment, provideRecommendTarget());
    return inviteFragment;
  }

  public final BookHelpWaitAnswerFragment injectBookHelpWaitAnswerFragment(
      BookHelpWaitAnswerFragment bookHelpWaitAnswerFragment) {
    FragmentInjector.injectPresenter(
        bookHelpWaitAnswerFragment, provideFragmentTarget());
    return bookHelpWaitAnswerFragment;
  }

  /**
   * Serves two screens, BookHelpWaitAnswerFragment and PlanFragment, and each gets its own
   * GoldDetailPresenter with only a UserHelper set.
   */
  public final GoldDetailPresenter provideFragmentTarget() {
    return injectGoldDetailPresenter(GoldDetailPresenterFactory.create());
  }

  public final GoldDetailPresenter injectGoldDetailPresenter(GoldDetailPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    return instance;
  }

  public final BookCityNativeFragment injectBookCityNativeFragment(
      BookCityNativeFragment bookCityNativeFragment) {
    FragmentInjector.injectPresenter(
        bookCityNativeFragment, provideBookCityNextTarget());
    return bookCityNativeFragment;
  }

  /**
   * BookCityNativeFragment's presenter comes from TranscoderFactory.create() and is set up by
   * injectNetConnCallback with user and book-city helpers.
   */
  public final BookCityPresenterNext provideBookCityNextTarget() {
    return injectNetConnCallback(TranscoderFactory.create());
  }

  public final BookCityPresenterNext injectNetConnCallback(BookCityPresenterNext instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    BookCityPresenterNext_MembersInjector.injectRetrofitHelper(instance, new BookCityRetrofitHelper());
    return instance;
  }

  public final TabFragment injectTabFragment(TabFragment tabFragment) {
    FragmentInjector.injectPresenter(
        tabFragment, provideGoldTarget());
    return tabFragment;
  }

  /**
   * TabFragment's presenter is a FollowListPresenter with a user helper and a MineRetrofitHelper.
   */
  public final FollowListPresenter provideGoldTarget() {
    return injectFollowListPresenter(FollowListPresenterFactory.create());
  }

  public final FollowListPresenter injectFollowListPresenter(FollowListPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    FollowListPresenterMembersInjector.injectMineHelper(instance, new MineRetrofitHelper());
    return instance;
  }

  public final BookCityFragment injectBookCityFragment(BookCityFragment bookCityFragment) {
    FragmentInjector.injectPresenter(
        bookCityFragment, provideState());
    return bookCityFragment;
  }

  /**
   * BookCityFragment's presenter is set up like the native book-city one, but through
   * BookCityPresenterMembersInjector.
   */
  public final BookCityPresenter provideState() {
    return injectBookCityPresenter(BookCityPresenterFactory.create());
  }

  public final BookCityPresenter injectBookCityPresenter(BookCityPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    BookCityPresenterMembersInjector.injectRetrofitHelper(instance, new BookCityRetrofitHelper());
    return instance;
  }

  /**
   * Builds the manager and its dependencies anew on each call; injectBookShelfPresenter is its
   * caller here.
   */
  public final BookShelfV3Manager getBookShelfV3Manager() {
    return injectBookShelfV3Manager(BookShelfV3Manager_Factory.create());
  }

  /**
   * Of the ten helpers set, three come from this class's own builders (sync handler, sync helper,
   * loader) and are fully injected before they are set. The other seven are created with new.
   */
  public final BookShelfV3Manager injectBookShelfV3Manager(BookShelfV3Manager instance) {
    BookShelfV3ManagerMembersInjector.injectHttpHelper(instance, new BookShelfHttpHelper());
    BookShelfV3ManagerMembersInjector.injectUserHelper(instance, new UserHelper());
    BookShelfV3ManagerMembersInjector.injectReadRecordV3(instance, new BookRecordV3Helper());
    BookShelfV3ManagerMembersInjector.injectBookReadRecordHelper(instance, new BookReadRecordHelper());
    BookShelfV3ManagerMembersInjector.injectBookShelfSyncHandler(instance, getBookShelfSyncHandler());
    BookShelfV3ManagerMembersInjector.injectCloudReadRecordHelper(instance, new CloudReadRecordHelper());
    BookShelfV3ManagerMembersInjector.injectBookShelfSyncHelper(instance, provideBookSyncRecord());
    BookShelfV3ManagerMembersInjector.injectTocReadRecordHelper(instance, new TocReadRecordHelper());
    BookShelfV3ManagerMembersInjector.injectBookShelfReadRecordHelper(instance, new BookSyncRecordHelper());
    BookShelfV3ManagerMembersInjector.injectBookShelfLoader(instance, getBookShelfLoader());
    return instance;
  }

  public final BookShelfFragment injectBookShelfFragment(BookShelfFragment bookShelfFragment) {
    FragmentInjector.injectPresenter(
        bookShelfFragment, provideBookShelfTarget());
    return bookShelfFragment;
  }

  /**
   * BookShelfFragment's presenter; see injectBookShelfPresenter for its nine dependencies.
   */
  public final BookShelfPresenter provideBookShelfTarget() {
    return injectBookShelfPresenter(BookShelfPresenterFactory.create());
  }

  /**
   * The presenter receives two separate UserHelper objects, one through BaseInjector and one as
   * account manager. Its loader, sync helper and sync handler come from separate builder calls
   * from the ones inside the BookShelfV3Manager it also receives, each with its own new helpers.
   */
  public final BookShelfPresenter injectBookShelfPresenter(BookShelfPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    BookShelfPresenterMembersInjector.injectHttpHelper(instance, new BookShelfHttpHelper());
    BookShelfPresenterMembersInjector.injectReadRecordHelper(instance, new BookReadRecordHelper());
    BookShelfPresenterMembersInjector.injectBookStore(instance, getBookShelfLoader());
    BookShelfPresenterMembersInjector.injectSyncRecordHelper(instance, provideBookSyncRecord());
    BookShelfPresenterMembersInjector.injectBookManager(instance, getBookShelfV3Manager());
    BookShelfPresenterMembersInjector.injectShelfConfig(instance, getBookShelfSyncHandler());
    BookShelfPresenterMembersInjector.injectAccountManager(instance, new UserHelper());
    BookShelfPresenterMembersInjector.injectShelfLayoutHelper(instance, new EmptyRecommendPresenter());
    return instance;
  }

  /**
   * Used by MyBookListFragment; sets a user helper and a BookListRetrofitHelper.
   */
  public final BookListPresenter provideBookListTarget() {
    return injectBookListPresenter(BookListPresenterFactory.create());
  }

  public final BookListPresenter injectBookListPresenter(BookListPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    BookListPresenterMembersInjector.injectBookListHelper(instance, new BookListRetrofitHelper());
    return instance;
  }

  /**
   * SearchBookFragment's presenter, reached through provideSearchHelper. Besides the user helper
   * it gets its own new SearchDataStore plus search and category HTTP helpers.
   */
  public final SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    SearchPresenterMembersInjector.injectDataStore(instance, new SearchDataStore());
    SearchPresenterMembersInjector.injectSearchRetrofitHelper(instance, new SearchRetrofitHelper());
    SearchPresenterMembersInjector.injectCategoryRetrofitHelper(instance, new CategoryRetrofitHelper());
    return instance;
  }

  /**
   * SearchCartoonFragment's presenter, from ReportFactory.createProvider(), with user and search
   * helpers.
   */
  public final SearchCartoonPresenter provideCategoryTarget() {
    return injectSearchCartoonPresenter(ReportFactory.createProvider());
  }

  public final SearchCartoonPresenter injectSearchCartoonPresenter(SearchCartoonPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    SearchRetrofitInjector.injectSearchApi(instance, new SearchRetrofitHelper());
    return instance;
  }

  public final ReaderChargeFragment injectReaderChargeFragment(
      ReaderChargeFragment readerChargeFragment) {
    FragmentInjector.injectPresenter(
        readerChargeFragment, provideBannerState());
    return readerChargeFragment;
  }

  /**
   * ReaderChargeFragment's presenter is an AdManager with only a UserHelper.
   */
  public final AdManager provideBannerState() {
    return injectAdManager(AdServiceFactory.createAdManager());
  }

  public final AdManager injectAdManager(AdManager instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    return instance;
  }

  public final ReaderChargeFragment2 injectReaderChargeFragment2(
      ReaderChargeFragment2 readerChargeFragment2) {
    FragmentInjector.injectPresenter(
        readerChargeFragment2, provideRechargeTarget());
    return readerChargeFragment2;
  }

  /**
   * ReaderChargeFragment2's presenter is a RechargePresenter with only a UserHelper.
   */
  public final RechargePresenter provideRechargeTarget() {
    return injectRechargePresenter(RechargePresenterFactory.createProvider());
  }

  public final RechargePresenter injectRechargePresenter(RechargePresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    return instance;
  }

  public final SplashAdFragment injectSplashAdFragment(SplashAdFragment splashAdFragment) {
    FragmentInjector.injectPresenter(
        splashAdFragment, provideSplashTarget());
    return splashAdFragment;
  }

  /**
   * SplashAdFragment's presenter comes from ObjectFactory.create() and has only a UserHelper.
   */
  public final SplashPresenter provideSplashTarget() {
    return injectSplashPresenter(ObjectFactory.create());
  }

  public final SplashPresenter injectSplashPresenter(SplashPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    return instance;
  }

  public final MineFragment injectMineFragment(MineFragment mineFragment) {
    FragmentInjector.injectPresenter(
        mineFragment, provideAccountTarget());
    return mineFragment;
  }

  /**
   * MineFragment's presenter; after the user helper is set, PayMembersInjector sets its Retrofit,
   * mine and gold helpers.
   */
  public final AccountPresenter provideAccountTarget() {
    return injectAccountPresenter(BuilderFactory.create());
  }

  public final AccountPresenter injectAccountPresenter(AccountPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    PayMembersInjector.injectRetrofitHelper(instance, new RetrofitHelper());
    PayMembersInjector.injectMineHelper(instance, new MineRetrofitHelper());
    PayMembersInjector.injectGoldHelper(instance, new GoldRetrofitHelper());
    return instance;
  }

  public final VipMonthlyFragment injectVipMonthlyFragment(VipMonthlyFragment vipMonthlyFragment) {
    FragmentInjector.injectPresenter(
        vipMonthlyFragment, provideAdTarget());
    return vipMonthlyFragment;
  }

  /**
   * VipMonthlyFragment's presenter is a ProviderImpl with only a UserHelper.
   */
  public final ProviderImpl provideAdTarget() {
    return injectProviderImpl(ProviderImplFactory.createProvider());
  }

  public final ProviderImpl injectProviderImpl(ProviderImpl instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    return instance;
  }

  public final HotFeedFragment injectHotFeedFragment(HotFeedFragment hotFeedFragment) {
    FragmentInjector.injectPresenter(
        hotFeedFragment, provideFeedTarget());
    return hotFeedFragment;
  }

  /**
   * HotFeedFragment's presenter, given hot-tweet and banner helpers besides the user helper.
   */
  public final FeedPresenter provideFeedTarget() {
    return injectFeedPresenter(FeedPresenterFactory.create());
  }

  public final FeedPresenter injectFeedPresenter(FeedPresenter instance) {
    BaseInjector.injectUserHelper(instance, new UserHelper());
    BannerTweetMembersInjector.injectTweetHotHelper(instance, new TweetHotRetrofitHelper());
    BannerTweetMembersInjector.injectBannerHelper(instance, new BannerRetrofitHelper());
    return instance;
  }

  public final MyBookListFragment injectMyBookListFragment(MyBookListFragment myBookListFragment) {
    FragmentInjector.injectPresenter(
        myBookListFragment, provideBookListTarget());
    return myBookListFragment;
  }

  /**
   * Reuses provideFragmentTarget, so PlanFragment gets the same presenter type and setup as
   * BookHelpWaitAnswerFragment.
   */
  public final PlanFragment injectPlanFragment(PlanFragment planFragment) {
    FragmentInjector.injectPresenter(
        planFragment, provideFragmentTarget());
    return planFragment;
  }

  public final SearchCartoonFragment injectSearchCartoonFragment(
      SearchCartoonFragment searchCartoonFragment) {
    FragmentInjector.injectPresenter(
        searchCartoonFragment, provideCategoryTarget());
    return searchCartoonFragment;
  }

  public final SearchBookFragment injectSearchBookFragment(SearchBookFragment searchBookFragment) {
    FragmentInjector.injectPresenter(
        searchBookFragment, provideSearchHelper());
    return searchBookFragment;
  }

  public final SearchPresenter provideSearchHelper() {
    return injectSearchPresenter(SearchPresenterFactory.create());
  }

  /**
   * Both helpers are new on every call; getBookShelfSyncHandler is the caller.
   */
  public final BookShelfSyncHandler injectBookShelfSyncHandler(BookShelfSyncHandler instance) {
    BookShelfSyncHandlerInjector.injectReadRecordHelper(instance, new BookReadRecordHelper());
    BookShelfSyncHandlerInjector.injectHttpHelper(instance, new BookShelfHttpHelper());
    return instance;
  }

  /**
   * Sets HTTP, user and sync-record helpers, each created here.
   */
  public final BookShelfSyncHelper injectBookShelfSyncHelper(BookShelfSyncHelper instance) {
    BookShelfSyncHelperInjector.injectHttpHelper(instance, new BookShelfHttpHelper());
    BookShelfSyncHelperInjector.injectUserManager(instance, new UserHelper());
    BookShelfSyncHelperInjector.injectSyncRecordHelper(instance, new BookSyncRecordHelper());
    return instance;
  }

  /**
   * Called by both bookshelf builders, and each call yields a separately injected sync helper.
   */
  public final BookShelfSyncHelper provideBookSyncRecord() {
    return injectBookShelfSyncHelper(BookShelfSyncHelperFactory.create());
  }

  /**
   * Each visit method forwards to the matching inject method and ignores the returned fragment.
   * FollowContactFragment arrives through visitContactFragment, and BookHelpWaitAnswerFragment
   * through visitBookHelpWaitAnswer.
   */
  @Override
  public void visitMyBookListFragment(MyBookListFragment fragment) {
    injectMyBookListFragment(fragment);
  }

  @Override
  public void visitFollowerFeedFragment(FollowerFeedFragment fragment) {
    injectFollowerFeedFragment(fragment);
  }

  @Override
  public void visitBookHelpWaitAnswer(BookHelpWaitAnswerFragment fragment) {
    injectBookHelpWaitAnswerFragment(fragment);
  }

  @Override
  public void visitReaderChargeFragment(ReaderChargeFragment fragment) {
    injectReaderChargeFragment(fragment);
  }

  @Override
  public void visitTabFragment(TabFragment fragment) {
    injectTabFragment(fragment);
  }

  @Override
  public void visitReaderChargeFragment2(ReaderChargeFragment2 fragment) {
    injectReaderChargeFragment2(fragment);
  }

  @Override
  public void visitSearchBookFragment(SearchBookFragment fragment) {
    injectSearchBookFragment(fragment);
  }

  @Override
  public void visitSearchCartoonFragment(SearchCartoonFragment fragment) {
    injectSearchCartoonFragment(fragment);
  }

  @Override
  public void visitSplashAdFragment(SplashAdFragment fragment) {
    injectSplashAdFragment(fragment);
  }

  @Override
  public void visitBookCityFragment(BookCityFragment fragment) {
    injectBookCityFragment(fragment);
  }

  @Override
  public void visitBookCityNativeFragment(BookCityNativeFragment fragment) {
    injectBookCityNativeFragment(fragment);
  }

  @Override
  public void visitReaderEndRecommendFragment(ReaderEndRecommendFragment fragment) {
    injectReaderEndRecommendFragment(fragment);
  }

  @Override
  public void visitInviteFragment(InviteFragment fragment) {
    injectInviteFragment(fragment);
  }

  @Override
  public void visitVipMonthlyFragment(VipMonthlyFragment fragment) {
    injectVipMonthlyFragment(fragment);
  }

  @Override
  public void visitContactFragment(FollowContactFragment fragment) {
    injectContactFragment(fragment);
  }

  @Override
  public void visitBookShelfFragment(BookShelfFragment fragment) {
    injectBookShelfFragment(fragment);
  }

  @Override
  public void visitMineFragment(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void visitPlanFragment(PlanFragment fragment) {
    injectPlanFragment(fragment);
  }

  @Override
  public void visitBookHelpIndexFragment(BookHelpIndexFragment fragment) {
    injectBookHelpIndexFragment(fragment);
  }

  @Override
  public void visitHotFeedFragment(HotFeedFragment fragment) {
    injectHotFeedFragment(fragment);
  }

  /**
   * Collects the AppModule; build checks that it was set.
   */
  public static final class Builder {
    /**
     * Stays null until setModule is called, and build treats null as a missing module.
     */
    public AppModule module;

    private Builder() {
    }

    /**
     * Returns the builder, so setModule and build chain in one expression.
     */
    public Builder setModule(AppModule module) {
      this.module = Preconditions2.checkNotNull(module);
      return this;
    }

    /**
     * Returns the component typed as LifecycleListener2, so callers reach it through the visit
     * methods.
     */
    public LifecycleListener2 build() {
      if (module == null) {
        // The message starts with the module class's canonical name, for example
        // com.ixlefen.AppModule must be set.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this);
    }
  }
}
