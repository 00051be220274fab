/*
 * Creates BookShelfV3Processor instances and fills their dependencies from ten providers, one per
 * dependency. create() and the constructor only store the providers; nothing is fetched until
 * get(), which makes a fresh processor, asks each provider for an instance and hands it to the
 * matching ReadRecordMembersInjector method in a fixed order. newTarget() and newInstance() both
 * build a bare processor with nothing injected.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

public final class ReadRecordInjectorFactory implements InstanceProvider<BookShelfV3Processor> {
	/**
	 * Each provider is kept for the factory's lifetime and asked again on every get(), so whether
	 * instances are shared is up to the provider.
	 */
	public final InstanceProvider<BookShelfHttpHelper> bookShelfHttpHelperProvider;
	/**
	 * readerProvider yields the UserHelper passed to injectUserSession.
	 */
	public final InstanceProvider<UserHelper> readerProvider;
	public final InstanceProvider<BookRecordV3Helper> bookRecordProvider;
	public final InstanceProvider<BookReadRecordHelper> bookReadRecordProvider;
	/**
	 * cloudDataProvider yields the BookLocalHelper passed to injectBookShelfLocalSync.
	 */
	public final InstanceProvider<BookLocalHelper> cloudDataProvider;
	public final InstanceProvider<CloudReadRecordHelper> cloudReadRecordProvider;
	/**
	 * chapterProvider yields the BookShelfSyncHelper passed to injectSyncRecordController.
	 */
	public final InstanceProvider<BookShelfSyncHelper> chapterProvider;
	public final InstanceProvider<TocReadRecordHelper> tocReadRecordProvider;
	public final InstanceProvider<BookSyncRecordHelper> bookSyncRecordProvider;
	/**
	 * syncProvider yields the BookShelfLoader passed to injectBookShelfLoader.
	 */
	public final InstanceProvider<BookShelfLoader> syncProvider;

	public ReadRecordInjectorFactory(InstanceProvider<BookShelfHttpHelper> bookShelfHttpHelperProvider,
			InstanceProvider<UserHelper> readerProvider, InstanceProvider<BookRecordV3Helper> bookRecordProvider,
			InstanceProvider<BookReadRecordHelper> bookReadRecordProvider, InstanceProvider<BookLocalHelper> cloudDataProvider,
			InstanceProvider<CloudReadRecordHelper> cloudReadRecordProvider, InstanceProvider<BookShelfSyncHelper> chapterProvider,
			InstanceProvider<TocReadRecordHelper> tocReadRecordProvider, InstanceProvider<BookSyncRecordHelper> bookSyncRecordProvider,
			InstanceProvider<BookShelfLoader> syncProvider) {
		this.bookShelfHttpHelperProvider = bookShelfHttpHelperProvider;
		this.readerProvider = readerProvider;
		this.bookRecordProvider = bookRecordProvider;
		this.bookReadRecordProvider = bookReadRecordProvider;
		this.cloudDataProvider = cloudDataProvider;
		this.cloudReadRecordProvider = cloudReadRecordProvider;
		this.chapterProvider = chapterProvider;
		this.tocReadRecordProvider = tocReadRecordProvider;
		this.bookSyncRecordProvider = bookSyncRecordProvider;
		this.syncProvider = syncProvider;
	}

	/**
	 * Takes the providers in the constructor's order; since all ten type arguments differ, the
	 * compiler rejects any swapped pair.
	 */
	public static ReadRecordInjectorFactory create(InstanceProvider<BookShelfHttpHelper> bookShelfHttpHelperProvider,
			InstanceProvider<UserHelper> readerProvider, InstanceProvider<BookRecordV3Helper> bookRecordProvider,
			InstanceProvider<BookReadRecordHelper> bookReadRecordProvider, InstanceProvider<BookLocalHelper> cloudDataProvider,
			InstanceProvider<CloudReadRecordHelper> cloudReadRecordProvider, InstanceProvider<BookShelfSyncHelper> chapterProvider,
			InstanceProvider<TocReadRecordHelper> tocReadRecordProvider, InstanceProvider<BookSyncRecordHelper> bookSyncRecordProvider,
			InstanceProvider<BookShelfLoader> syncProvider) {
		return new ReadRecordInjectorFactory(bookShelfHttpHelperProvider, readerProvider, bookRecordProvider,
				bookReadRecordProvider, cloudDataProvider, cloudReadRecordProvider, chapterProvider,
				tocReadRecordProvider, bookSyncRecordProvider, syncProvider);
	}

	public static BookShelfV3Processor newTarget() {
		return new BookShelfV3Processor();
	}

	@Override
	public BookShelfV3Processor get() {
		// A new processor on every call; if any provider throws, the partly filled processor is
		// never returned.
		BookShelfV3Processor bookShelfV3Processor = newTarget();
		ReadRecordMembersInjector.injectBookShelfHttpHelper(bookShelfV3Processor,
				bookShelfHttpHelperProvider.get());
		ReadRecordMembersInjector.injectUserSession(bookShelfV3Processor, readerProvider.get());
		ReadRecordMembersInjector.injectBookRecordV3Helper(bookShelfV3Processor,
				bookRecordProvider.get());
		ReadRecordMembersInjector.injectBookReadRecordHelper(bookShelfV3Processor,
				bookReadRecordProvider.get());
		ReadRecordMembersInjector.injectBookShelfLocalSync(bookShelfV3Processor, cloudDataProvider.get());
		ReadRecordMembersInjector.injectCloudReadRecordHelper(bookShelfV3Processor,
				cloudReadRecordProvider.get());
		ReadRecordMembersInjector.injectSyncRecordController(bookShelfV3Processor, chapterProvider.get());
		ReadRecordMembersInjector.injectTocReadRecordHelper(bookShelfV3Processor,
				tocReadRecordProvider.get());
		ReadRecordMembersInjector.injectBookSyncRecordHelper(bookShelfV3Processor,
				bookSyncRecordProvider.get());
		ReadRecordMembersInjector.injectBookShelfLoader(bookShelfV3Processor, syncProvider.get());
		return bookShelfV3Processor;
	}

	/**
	 * Same as newTarget(): a processor with no dependencies injected.
	 */
	public static BookShelfV3Processor newInstance() {
		return new BookShelfV3Processor();
	}
}
