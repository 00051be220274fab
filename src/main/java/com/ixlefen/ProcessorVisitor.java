/*
 * Visitor contract with one void visit method per processor type, twelve in all. An implementation
 * supplies separate handling for each type, and the caller picks the method whose parameter type
 * matches the processor it holds.
 */
package com.ixlefen;

import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;

/**
 * 处理器操作
 */

public interface ProcessorVisitor {

    void visitReader(TaskManager processor);

    void visitBook(BookShelfAdProcessor processor);

    void visitShelfSync(BookShelfSyncProcessor syncProcessor);

    void visitCache(LocalBookShelfStore cacheProcessor);

    void visitDownload(BookShelfV3Processor downloadProcessor);

    void visitChapter(BookShelfSyncHelper chapterProcessor);

    void visitComment(BookShelfPresenter2 commentProcessor);

    void visitSearch(BookShelfSyncHandler searchProcessor);

    void visitUpdate(EmptyRecommendPresenter updateProcessor);

    void visitSubscribe(EventBusSubscriber subscribeProcessor);

    void visitSetting(BookDownloadManager settingProcessor);

    void visitActivity(ActivityProcessor activityProcessor);
}
