/*
 * Builds shelf-related objects and fills in their dependencies, acting as a ProcessorVisitor. Each
 * non-empty visit method forwards its argument to a matching inject method, which hands newly
 * constructed helpers to static injector classes. The create methods take a target from a factory
 * and inject it, and injectShelfDependencies nests them, so one BookShelfV3Processor pulls in its
 * own BookShelfSyncHandler, BookShelfSyncHelper and LocalBookShelfStore. The four provider fields
 * are wired once in initialize, which the constructor calls. Instances come from Builder.build,
 * which requires an AppModule.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper_Factory;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper_Factory;
import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;

public final class BookShelfComponent implements ProcessorVisitor {
    /**
     * Built from the read-record and HTTP helper factories; this field and the next two are all
     * passed into shelfRecordProvider.
     */
    public BookShelfSyncHandlerFactory readRecordProvider;
    public BookShelfSyncHelperFactory syncRecordProvider;
    public BookReadRecordManagerFactory tocRecordProvider;
    /**
     * Composed from the three providers above plus further helper factories and
     * UserManagerProvider; injected into each ActivityProcessor as its record factory.
     */
    public ReadRecordInjectorFactory shelfRecordProvider;

    public BookShelfComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Visit method names do not match their argument types, so follow each call: for example,
     * visitSetting injects a BookDownloadManager and visitSearch injects a BookShelfSyncHandler.
     */
    @Override // com.ixlefen.ProcessorVisitor
    public void visitActivity(ActivityProcessor activityProcessor) {
        injectActivityDependencies(activityProcessor);
    }

    /**
     * No dependencies are injected for this argument type, nor for TaskManager, EventBusSubscriber
     * or EmptyRecommendPresenter below.
     */
    @Override // com.ixlefen.ProcessorVisitor
    public void visitBook(BookShelfAdProcessor bookShelfAdProcessor) {
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitCache(LocalBookShelfStore localBookShelfStore) {
        injectReadRecordDependencies(localBookShelfStore);
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitChapter(BookShelfSyncHelper bookShelfSyncHelper) {
        injectSyncDependencies(bookShelfSyncHelper);
    }

    /** The sync helper asks for its dependencies as inject(this). */
    public void inject(BookShelfSyncHelper bookShelfSyncHelper) {
        visitChapter(bookShelfSyncHelper);
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitComment(BookShelfPresenter2 bookShelfDialog) {
        injectFileDependencies(bookShelfDialog);
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitDownload(BookShelfV3Processor bookShelfManager) {
        injectShelfDependencies(bookShelfManager);
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitReader(TaskManager blockedReader) {
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitSearch(BookShelfSyncHandler bookShelfSyncHandler) {
        injectHttpDependencies(bookShelfSyncHandler);
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitSetting(BookDownloadManager bookDownloadManager) {
        injectHttpClientDependencies(bookDownloadManager);
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitShelfSync(BookShelfSyncProcessor bookShelfSyncProcessor) {
        injectShelfSyncDependencies(bookShelfSyncProcessor);
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitSubscribe(EventBusSubscriber eventBusSubscriber) {
    }

    @Override // com.ixlefen.ProcessorVisitor
    public void visitUpdate(EmptyRecommendPresenter emptyRecommendPresenter) {
    }

    /**
     * Each create method passes the object from a factory's static constructor through the
     * matching inject method and returns it, ready to be used as a dependency elsewhere in this
     * class.
     */
    public final LocalBookShelfStore createReadRecordTarget() {
        return injectReadRecordDependencies(BookReadRecordManagerFactory.newManager());
    }

    public final BookShelfV3Processor createShelfTarget() {
        return injectShelfDependencies(ReadRecordInjectorFactory.newTarget());
    }

    public final BookShelfSyncHandler createHttpTarget() {
        return injectHttpDependencies(BookShelfSyncHandlerFactory.newHandler());
    }

    public final BookShelfSyncHelper createSyncTarget() {
        return injectSyncDependencies(BookShelfSyncHelperFactory.newHelper());
    }

    /**
     * The first three providers are assigned before shelfRecordProvider because it takes them as
     * arguments. If that order were changed, null fields would be passed into it.
     */
    public final void initialize(final Builder builder) {
        this.readRecordProvider = BookShelfSyncHandlerFactory.create(BookReadRecordHelper_Factory.create(), BookShelfHttpHelper_Factory.create());
        this.syncRecordProvider = BookShelfSyncHelperFactory.create(BookShelfHttpHelper_Factory.create(), UserManagerProvider.instance(), BookSyncRecordHelper_Factory.create());
        this.tocRecordProvider = BookReadRecordManagerFactory.create(BookReadRecordHelper_Factory.create());
        this.shelfRecordProvider = ReadRecordInjectorFactory.create(BookShelfHttpHelper_Factory.create(), UserManagerProvider.instance(), BookRecordV3Helper_Factory.create(), BookReadRecordHelper_Factory.create(), this.readRecordProvider, CloudReadRecordHelper_Factory.create(), this.syncRecordProvider, TocReadRecordHelper_Factory.create(), BookSyncRecordHelper_Factory.create(), this.tocRecordProvider);
    }

    /**
     * Every call gets its own UserHelper and TaskManager; no instance is shared between injected
     * objects.
     */
    public final ActivityProcessor injectActivityDependencies(ActivityProcessor activityProcessor) {
        ActivityProcessorInjector.injectUserManager(activityProcessor, new UserHelper());
        ActivityProcessorInjector.injectTaskManager(activityProcessor, new TaskManager());
        ActivityProcessorInjector.injectRecordFactory(activityProcessor, this.shelfRecordProvider);
        return activityProcessor;
    }

    /**
     * Creates a new BookShelfHttpHelper on each call. Every inject method below also builds its
     * helpers with new or a create method, so no helper instance is shared between targets.
     */
    public final BookDownloadManager injectHttpClientDependencies(BookDownloadManager bookDownloadManager) {
        HttpHelperInjector.injectHttpHelper(bookDownloadManager, new BookShelfHttpHelper());
        return bookDownloadManager;
    }

    public final LocalBookShelfStore injectReadRecordDependencies(LocalBookShelfStore localBookShelfStore) {
        BookReadRecordHelperInjector.injectBookReadRecordHelper(localBookShelfStore, new BookReadRecordHelper());
        return localBookShelfStore;
    }

    public final BookShelfMenuDialog injectFileDependencies(BookShelfMenuDialog bookShelfMenuDialog) {
        BookHelperMembersInjector.injectHelper(bookShelfMenuDialog, new UserHelper());
        BookHelperMembersInjector.injectBookReadRecordHelper(bookShelfMenuDialog, new BookReadRecordHelper());
        BookHelperMembersInjector.injectBookFileHelper(bookShelfMenuDialog, new BookFileHelper());
        return bookShelfMenuDialog;
    }

    /**
     * The primary repository is a fully injected BookShelfV3Processor. The secondary comes from a
     * second call to createHttpTarget, separate from the one made while building the primary.
     */
    public final BookShelfSyncProcessor injectShelfSyncDependencies(BookShelfSyncProcessor bookShelfSyncProcessor) {
        BookShelfSyncProcessorInjector.injectPrimaryRepository(bookShelfSyncProcessor, createShelfTarget());
        BookShelfSyncProcessorInjector.injectDownloadManager(bookShelfSyncProcessor, new UserHelper());
        BookShelfSyncProcessorInjector.injectSecondaryRepository(bookShelfSyncProcessor, createHttpTarget());
        return bookShelfSyncProcessor;
    }

    /**
     * Besides seven new helpers, this calls createHttpTarget, createSyncTarget and
     * createReadRecordTarget, and each of those injects its own helpers. One call therefore
     * constructs three nested injected objects.
     */
    public final BookShelfV3Processor injectShelfDependencies(BookShelfV3Processor bookShelfV3Processor) {
        ReadRecordMembersInjector.injectBookShelfHttpHelper(bookShelfV3Processor, new BookShelfHttpHelper());
        ReadRecordMembersInjector.injectUserSession(bookShelfV3Processor, new UserHelper());
        ReadRecordMembersInjector.injectBookRecordV3Helper(bookShelfV3Processor, new BookRecordV3Helper());
        ReadRecordMembersInjector.injectBookReadRecordHelper(bookShelfV3Processor, new BookReadRecordHelper());
        ReadRecordMembersInjector.injectBookShelfLocalSync(bookShelfV3Processor, createHttpTarget());
        ReadRecordMembersInjector.injectCloudReadRecordHelper(bookShelfV3Processor, new CloudReadRecordHelper());
        ReadRecordMembersInjector.injectSyncRecordController(bookShelfV3Processor, createSyncTarget());
        ReadRecordMembersInjector.injectTocReadRecordHelper(bookShelfV3Processor, new TocReadRecordHelper());
        ReadRecordMembersInjector.injectBookSyncRecordHelper(bookShelfV3Processor, new BookSyncRecordHelper());
        ReadRecordMembersInjector.injectLocalBookShelf(bookShelfV3Processor, createReadRecordTarget());
        return bookShelfV3Processor;
    }

    public final BookShelfSyncHandler injectHttpDependencies(BookShelfSyncHandler bookShelfSyncHandler) {
        BookShelfSyncHandlerInjector.injectReadRecordHelper(bookShelfSyncHandler, new BookReadRecordHelper());
        BookShelfSyncHandlerInjector.injectHttpHelper(bookShelfSyncHandler, new BookShelfHttpHelper());
        return bookShelfSyncHandler;
    }

    public final BookShelfSyncHelper injectSyncDependencies(BookShelfSyncHelper bookShelfSyncHelper) {
        BookShelfSyncHelperInjector.injectHttpHelper(bookShelfSyncHelper, new BookShelfHttpHelper());
        BookShelfSyncHelperInjector.injectUserManager(bookShelfSyncHelper, new UserHelper());
        BookShelfSyncHelperInjector.injectSyncRecordHelper(bookShelfSyncHelper, new BookSyncRecordHelper());
        return bookShelfSyncHelper;
    }

    /**
     * Collects the AppModule. build() throws IllegalStateException, naming AppModule's canonical
     * class name, unless module holds a non-null value.
     */
    public static final class Builder {
        public AppModule module;

        public Builder() {
        }

        public ProcessorVisitor build() {
            if (module != null) {
                return new BookShelfComponent(this);
            }
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }

        /**
         * Stores the module after passing it through Preconditions2.checkNotNull, and returns this
         * builder so calls can be chained.
         */
        public Builder module(AppModule appModule) {
            module = Preconditions2.checkNotNull(appModule);
            return this;
        }
    }
}
