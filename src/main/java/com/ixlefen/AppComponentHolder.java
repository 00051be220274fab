/*
 * A process-wide holder that builds three injection components on first request, each from a fresh
 * Pipeline module, and then caches them. Several accessor names are aliases. The activity-side
 * getters all return one ActivityComponent, and the fragment-side getters all return one
 * LifecycleListener2, so every caller of an alias shares the same instance. injectProcessor routes
 * a shelf processor object to the matching visit method of the ProcessorVisitor component.
 */
package com.ixlefen;

public class AppComponentHolder {
    public static AppComponentHolder instance;
    public LifecycleListener2 lifecycleListener;
    public ActivityComponent activityComponent;
    public ProcessorVisitor processorVisitor;

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each making a holder.
     */
    public static AppComponentHolder getInstance() {
        if (instance == null) {
            synchronized (AppComponentHolder.class) {
                if (instance == null) {
                    instance = new AppComponentHolder();
                }
            }
        }
        return instance;
    }

    public ActivityComponent getActivityComponent() {
        // The component is built on the first call and reused afterwards; getLtService and
        // getAppComponent come through here, so they share it.
        if (this.activityComponent == null) {
            this.activityComponent = ActivityComponentImpl.builder().component(Pipeline.newBuilder().build()).build();
        }
        return this.activityComponent;
    }

    /** The activities' injector: getLtService().inject(activity). */
    public ActivityComponent getLtService() {
        return getActivityComponent();
    }

    /** The activities' injector, which also hands the shelf and contact fragments on. */
    public ActivityComponent getAppComponent() {
        return getActivityComponent();
    }

    /** The fragments' injector: getQtService().inject(fragment). */
    public LifecycleListener2 getQtService() {
        return getLifecycleListener();
    }

    public LifecycleListener2 getComponent() {
        return getLifecycleListener();
    }

    public LifecycleListener2 getFragmentComponent() {
        return getLifecycleListener();
    }

    public LifecycleListener2 getLifecycleListener() {
        // The same lazy pattern applies to the fragment-side component behind getQtService,
        // getComponent and getFragmentComponent.
        if (this.lifecycleListener == null) {
            this.lifecycleListener = AppComponent.builder().setModule(Pipeline.newBuilder().build()).build();
        }
        return this.lifecycleListener;
    }

    public ProcessorVisitor getProcessorVisitor() {
        if (this.processorVisitor == null) {
            this.processorVisitor = BookShelfComponent.builder().module(Pipeline.newBuilder().build()).build();
        }
        return this.processorVisitor;
    }

    /** Has the shelf's component fill a processor's injected fields; the visit is picked by the processor's type. */
    public void injectProcessor(Object processor) {
        ProcessorVisitor visitor = getProcessorVisitor();
        // The checks run in the order written and the first matching type wins; an object of none
        // of these types is ignored without error.
        if (processor instanceof com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor) {
            visitor.visitActivity((com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor) processor);
        } else if (processor instanceof com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor) {
            visitor.visitShelfSync((com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor) processor);
        } else if (processor instanceof LocalBookShelfStore) {
            visitor.visitCache((LocalBookShelfStore) processor);
        } else if (processor instanceof BookShelfV3Processor) {
            visitor.visitDownload((BookShelfV3Processor) processor);
        } else if (processor instanceof BookShelfSyncHelper) {
            visitor.visitChapter((BookShelfSyncHelper) processor);
        } else if (processor instanceof BookShelfPresenter2) {
            visitor.visitComment((BookShelfPresenter2) processor);
        } else if (processor instanceof BookShelfSyncHandler) {
            visitor.visitSearch((BookShelfSyncHandler) processor);
        } else if (processor instanceof BookDownloadManager) {
            visitor.visitSetting((BookDownloadManager) processor);
        }
    }
}
