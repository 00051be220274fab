/*
 * Keeps the local bookshelf database in step with the cloud shelf. syncBookShelf fetches the cloud
 * shelf index and uses shouldUpdate to pick shelf ("0") and feeding ("1") books whose stored
 * BookRecordV3 timestamps or type differ. It fetches diffs for both id lists in parallel, then on
 * the bookshelf pool deletes local records missing from the cloud, creates records that exist only
 * in the cloud, uploads local-only books, saves cloud read positions, and refreshes subscription
 * records. mSyncBooks is shared state: getSyncBooksIdFromRecords fills it and
 * updateLocalBookRecords consumes it, so syncBookShelf resets it first. syncLocalShelf is a
 * lighter path that diffs the current local shelf and only saves cloud records.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;
import com.sollalix.zhuishushenqi.model.BookRecordNew;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class BookShelfV3Processor extends BasePresenter {
    @Inject
    public BookShelfHttpHelper bookShelfHttpHelper;
    /**
     * BookRecordV3 most recently loaded by shouldUpdate; each call overwrites it, so it is only
     * meaningful right after that call.
     */
    public BookRecordV3 mBookRecord;

    @Inject
    public BookReadRecordHelper bookReadRecordHelper;
    @Inject
    public BookRecordV3Helper bookRecordV3Helper;
    @Inject
    public TocReadRecordHelper tocReadRecordHelper;
    @Inject
    public BookSyncRecordHelper bookSyncRecordHelper;
    @Inject
    public CloudReadRecordHelper cloudReadRecordHelper;

    @Inject
    public BookLocalHelper bookShelfLocalSync;
    @Inject
    public BookShelfSyncHelper syncRecordController;
    @Inject
    public UserHelper userSession;
    @Inject
    public LocalBookShelf localBookShelf;
    /**
     * Local timestamps copied from mBookRecord by the latest shouldUpdate call and overwritten on
     * each call.
     */
    public Date mLocalUpdated;
    public Date mLocalModifyTime;
    public Date mLocalRecordUpdated;
    /**
     * Millisecond values compared by shouldUpdate; the cloud fields hold the arguments of the same
     * call.
     */
    public long mLocalUpdatedMillis;
    public long mCloudUpdatedMillis;
    public long mLocalRecordUpdatedMillis;
    public long mCloudRecordUpdatedMillis;
    public long mLocalModifyMillis;
    public long mCloudModifyMillis;
    /**
     * BookReadRecord looked up by shouldUpdate for its account check; overwritten on each call.
     */
    public BookReadRecord mReadRecord;
    /**
     * Set by syncBookShelf; updateSubscribeRecords reads its application context, so that method
     * needs a sync to have run with a non-null context first.
     */
    public Context mContext;
    /**
     * While true, applyServerShelfRecords returns without touching any local records; it starts
     * false.
     */
    public boolean doingIssyc = false;
    /**
     * Cloud books chosen for refresh by getSyncBooksIdFromRecords during the current sync;
     * updateLocalBookRecords writes their timestamps into BookRecordV3 rows.
     */
    public List<BookRecordNew.BookV3> mSyncBooks;

    @Inject
    public BookShelfV3Processor() {
    }

    @Override
    public void registerEventBus() {
        getEventBus().register(this);
    }

    /**
     * 从新的书架拿本地需要更新的书籍的id
     */
    public final List<String> getSyncBooksIdFromRecords(BookRecordNew.BookV3[] books,String type) {
        // Returns ids of books of the given type for which shouldUpdate reports a change, and
        // appends the same books to mSyncBooks, which must already be non-null. For example, with
        // books a (type "0", changed), b (type "0", unchanged) and c (type "1"), passing "0"
        // yields [a]. Any exception, such as a book with a null type, makes the method return null
        // instead of a partial list.
        try {
            List<String> idList = new ArrayList<>();
            for (BookRecordNew.BookV3 book : books) {
                String type1 = book.getType();
                if (type1.equals(type)) {
                    if (shouldUpdate(book.getId(), book.getUpdated(), book.getRecordUpdated(),type,book.getModifyTime())) {
                        String id = book.getId();
                        idList.add(id);
                        mSyncBooks.add(book);
                    }
                }
            }
            return idList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拿到本地的书架
     */
    public List<BookShelfItem> getLocalBookShelfItems() {
        // A failing load is logged and turned into an empty list, so callers never receive null
        // from here.
        List<BookShelfItem> list;
        try {
            list = localBookShelf.loadShelfItems();
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Unlike getSyncBooksIdFromRecords, this keeps every id of the matching type, changed or not;
     * syncBookShelf stores these as the full cloud id lists that the deletion check compares
     * against. It returns null if an exception occurs.
     */
    public final List<String> getBookIdsFromRecords(BookRecordNew.BookV3[] records, String type) {
        try {
            List<String> idList = new ArrayList<>();
            for (BookRecordNew.BookV3 record : records) {
                String type1 = record.getType();
                if (type1.equals(type)) {
                    idList.add(record.getId());
                }

            }
            return idList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开始同步
     *  @param needLocalSync true : 同步过程需要同步一下本地书架
     */
    public void syncBookShelf(boolean needLocalSync, Context context, final BookShelfSyncProcessor.BookShelfSyncType type) {
        // A null context ends the sync at once, with no request and no BookSyncEvent.
        this.mContext = context;
        if (mContext == null) {
            return;
        }
        // Reusing the list without clearing it would carry the previous run's books into
        // updateLocalBookRecords.
        if (mSyncBooks == null) {
            mSyncBooks = new ArrayList<>();
        } else{
            mSyncBooks.clear();
        }
        // Requests the cloud shelf index with the current user's token; the literal arguments are
        // passed through unchanged.
        bookShelfHttpHelper.getV3BookShelf(userSession.getToken(), "minenoFree", true)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BookRecordNew, Publisher<RemoteBookShelf>>() {
                    // Holds the merged shelf built by this function and is reassigned on every
                    // emission.
                    public RemoteBookShelf result;

                    @Override
                    public Publisher<RemoteBookShelf> apply(BookRecordNew books) throws Exception {
                        // An empty cloud shelf yields needSync and ok true with no books and null
                        // id lists. onSuccess then follows the apply path, but isNeedDeleteBook
                        // returns false for a null list and no records are created, so the local
                        // shelf is kept.
                        if (books != null && books.getBookShelfs() != null && books.getBookShelfs().length > 0) {
                            final BookRecordNew.BookV3[] records = books.getBookShelfs();
                            // Both calls run shouldUpdate and add to mSyncBooks, shelf books first
                            // and then feeding books.
                            List<String> shelfIdList = getSyncBooksIdFromRecords(records,"0");
                            List<String> feedingIdList = getSyncBooksIdFromRecords(records,"1");
                            // zip emits only after both diff requests return. Ids are
                            // comma-joined, so ["a","b"] becomes "a,b" and an empty list becomes
                            // an empty string.
                            return Flowable.zip(bookShelfHttpHelper.getBookShelfDiff(TextUtils.join(",", shelfIdList.toArray()), userSession.getToken()),
                                    bookShelfHttpHelper.getBookShelfDiff(TextUtils.join(",", feedingIdList.toArray()), userSession.getToken()),
                                    new BiFunction<RemoteBookShelf, RemoteBookShelf, RemoteBookShelf>() {
                                        @Override
                                        public RemoteBookShelf apply(RemoteBookShelf data1, RemoteBookShelf data2) throws Exception {
                                            result = new RemoteBookShelf();
                                            result.setBookShelfs(data1.getBooks());
                                            result.setFeedingBooks(data2.getBooks());
                                            // The full id lists are attached, not just the changed
                                            // ones, because the deletion step must know every book
                                            // the cloud still holds.
                                            result.setAllBookIds(getBookIdsFromRecords(records,"0"));
                                            result.setAllFeedingIds(getBookIdsFromRecords(records,"1"));
                                            // Sync is needed only when a diff returned books.
                                            // updateLocalBookRecords then stores the cloud
                                            // timestamps, so the next sync's shouldUpdate sees
                                            // these books as unchanged.
                                            if ((result.getBookShelfs() != null && result.getBookShelfs().length > 0)
                                                    || (result.getFeedingBooks() != null && result.getFeedingBooks().length > 0)) {
                                                result.setNeedSync(true);
                                                result.setOk(true);
                                                updateLocalBookRecords();
                                            } else {
                                                // With no diff books, ok is never set here, so
                                                // onSuccess only posts the event.
                                                result.setNeedSync(false);
                                            }
                                            return result;
                                        }
                                    });
                        } else {
                            result = new RemoteBookShelf();
                            result.setNeedSync(true);
                            result.setOk(true);
                            return Flowable.just(result);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(AppExecutors.createBookshelfPool()))
                .safeSubscribe(new NormalSubscriber<RemoteBookShelf>() {
                    @Override
                    public void onSuccess(RemoteBookShelf data) {
                        if (!data.isNeedSync() || !data.isOk()) { // 是否不需要同步或成功 . 也就是服务器和本地书架一样
                            BusProvider.getInstance().post(new BookSyncEvent());
                        } else { // 数据不一致
                            // 从数据库中查询,我们发现服务器并没有查询到对应的书籍时候，那我们需要在本地需要删掉这个书籍
                            applyServerShelfRecords(data);

                            // 删除以后我们需要考虑同步问题，有可能此记录需要和服务器进行同步,于是我们需要进行一次同步
                            uploadLocalOnlyBooks();

                            // 进行本地书架数据库的更新
                            saveCloudRecords(data);

                            // Without needLocalSync, this only posts the event and skips
                            // syncWithRemote.
                            if (!needLocalSync) {
                                // The event is posted here only when the local sync helper is
                                // skipped.
                                BusProvider.getInstance().post(new BookSyncEvent());
                            } else {
                                // 关键: 本地书架的同步,从服务器OK即可进行本地书架的同步
                                // 根据服务器的请求进行不同的操作
                                bookShelfLocalSync.syncWithRemote(data, type);
                            }

                            //TODO 什么情况下会再次更新订阅关系??
                            if (type == BookShelfSyncProcessor.BookShelfSyncType.LOGIN_IN_APP
                                    || type == BookShelfSyncProcessor.BookShelfSyncType.LOGIN_IN_FIRST) {
                                // Login types rebuild subscription records from scratch, the two
                                // bookshelf sync types keep closed subscriptions, and any other
                                // type leaves the records alone.
                                updateSubscribeRecords(true);
                            } else if (type == BookShelfSyncProcessor.BookShelfSyncType.BOOKSHELF_HOME_SYNC
                                    || type == BookShelfSyncProcessor.BookShelfSyncType.BOOKSHELF_USER_SYNC) {
                                updateSubscribeRecords(false);
                            }
                        }

                        // Runs on every success, whether or not a sync was needed.
                        BookReadRecordHelper.getInstance().cleanShelfWithDeleted();
                        // Passes the full cloud shelf id list, which is null when the cloud shelf
                        // came back empty.
                        CloudBookIdsUploader.uploadPendingSources(data.getAllBookIds());
                    }

                    @Override
                    public void onError(ErrorType errorType, String msg) {
                        // A failure is logged and posts the same BookSyncEvent as success, so
                        // subscribers cannot tell the two apart from the event alone.
                        Logger4.logDebug(BookShelfV3Processor.class.getSimpleName(), msg);
                        BusProvider.getInstance().post(new BookSyncEvent());
                    }
                });
    }

    /**
     * Returns true only when the book has no BookSyncRecord or one marked SYNC_SUCCESS, the cloud
     * list is non-null, and the id is not in it (case-sensitive). Any other sync state marks a
     * pending local change, which keeps the book. For example, id "x" with list ["a","x"] returns
     * false, and with ["a"] and no sync record returns true.
     */
    public final boolean isNeedDeleteBook(final String id, List<String> list, BookSyncRecord record) {
        boolean isInCloud = false;
        BookSyncRecord tempRecord = bookSyncRecordHelper.get(id);
        if (tempRecord != null
                && tempRecord.getType() != BookSyncRecordHelper.getTypeId(BookSyncRecordHelper.BookModifyType.SYNC_SUCCESS)) {
            return false;
        }
        if (list == null) {
            return false;
        }
        for (String webBookId : list) {
            if (webBookId.equals(id)) {
                isInCloud = true;
                break;
            }
        }
        if (isInCloud) {
            return false;
        }
        return true;
    }

    /**
     * 根据当前服务器的记录的内容修改本地的内容
     */
    public final void applyServerShelfRecords(final RemoteBookShelf data) {
        // Returns before reading data, so neither the deletions nor the merge happen.
        if (doingIssyc == true) {
            return;
        }
        final RemoteBookShelf.Book[] shelfBooks = data.getBookShelfs();
        final RemoteBookShelf.Book[] feedBooks = data.getFeedingBooks();
        // 在后台删除本地存在但云书架上没有的书籍
        AppExecutors.getCommonPool().execute(new Runnable() {
            @Override
            public void run() {
                // 请求回来的书架信息
                // 本地可能有book_record信息的，但是却不在云书架。如果这些书没有同步记录或已同步成功，可以删除。
                List<BookReadRecord> delDate = new ArrayList<>();
                // Non-feed records are checked against the full shelf id list.
                List<BookReadRecord> recordShelfList = BookReadRecordHelper.getInstance().getAllNoFeed();
                for (BookReadRecord record : recordShelfList) {
                    // Records without a book id cannot be matched and are kept.
                    if (record == null || record.getBookId() == null) {
                        continue;
                    }

                    boolean isNeedDelete = isNeedDeleteBook(record.getBookId(), data.getAllBookIds(), null);
                    if (isNeedDelete) {
                        delDate.add(record);
                    }
                }


                // 请求回来的追书信息
                // 本地可能有订阅信息的，但是却不在云书架。如果这些书没有同步记录或已同步成功，可以删除。
                List<BookReadRecord> subscribeShelfList = BookReadRecordHelper.getInstance().getAllFeeding();
                // Feeding records are checked against the full feeding id list instead.
                for (BookReadRecord record : subscribeShelfList) {

                    boolean isNeedDelete = isNeedDeleteBook(record.getBookId(), data.getAllFeedingIds(), null);
                    if (isNeedDelete) {
                        delDate.add(record);
                    }
                }

                // All deletions from both passes go through one call, and their count is logged.
                BookReadRecordHelper.getInstance().trulyDeleteList(delDate);
                Logger4.logDebug("modifyBooksByServer", delDate.size() + "");
            }
        });


        // 根据服务器的内容修改本地的内容
        List<BookReadRecord> localBooks = bookReadRecordHelper.getAllNoFeed();
        // Collects both updated and newly created records so they are saved in one batch at the
        // end.
        List<BookReadRecord> mergedRecordList = new ArrayList<>();
        // Ids whose category fields were just filled in; their toc read records are deleted after
        // the loop.
        List<String> del = new ArrayList<>();
        if (shelfBooks != null) {
            for (RemoteBookShelf.Book book : shelfBooks) {
                boolean isBookInLocal = false;

                // Ids are matched case-insensitively. Only a local record with a blank content
                // type takes majorCate and contentType from the cloud; a record that already has
                // one is left unchanged and is not saved again.
                for (BookReadRecord record : localBooks) {
                    // 如果本地和服务器一致的数据
                    if (book.getId().equalsIgnoreCase(record.getBook_id())) {
                        // 更新majorCate的信息
                        if (NumberFormatUtil.isBlank(record.getContentType())) {
                            record.setMajorCate(book.getMajorCate());
                            record.setContentType(book.getContentType());
                            del.add(record.getBook_id());
                            mergedRecordList.add(record);
                        }
                        isBookInLocal = true;
                        break;
                    }
                }

                // 为了和服务器同步，如果本地没有，但是服务器有， 那么就创建一个BookRecord的信息
                if (!isBookInLocal) {
                    // A cloud book with no local record gets a new record built from the cloud
                    // data.
                    BookReadRecord record = bookReadRecordHelper.getCreateBookRecordByRemoteBookShelf(book, null);
                    mergedRecordList.add(record);
                }
            }
            // 清空对应的
            tocReadRecordHelper.deleteByBookIds(del);
        }

        // Feeding books are compared only with non-deleted feeding records. Existing ones are
        // never modified, and only missing ones are created.
        List<BookReadRecord> feedingBooks = bookReadRecordHelper.getAllFeedNoDelete();
        if (feedBooks != null) {
            for (RemoteBookShelf.Book book : feedBooks) {
                boolean exist = false;
                for (BookReadRecord record : feedingBooks) {
                    if (book.getId().equalsIgnoreCase(record.getBook_id())) {
                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    BookReadRecord record = bookReadRecordHelper.getCreatedFeedBook(book, null);
                    mergedRecordList.add(record);
                }
            }
        }

        // Saves the merged and created shelf and feeding records together.
        bookReadRecordHelper.save(mergedRecordList);
    }


    /**
     * Copies cloud flags and read positions onto existing local records. Books without a local
     * BookReadRecord are skipped, so this runs after applyServerShelfRecords has created them;
     * syncBookShelf calls it in that order.
     */
    public final void saveCloudRecords(RemoteBookShelf data) {

        Logger4.logDebug("getV3BookShelf saveCloudRecord ", data.toString());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        // A result whose ok flag is not set is ignored completely.
        if (data.isOk()) {
            List<RemoteBookShelf.Book> mBookList = new ArrayList<>();
            // Shelf and feeding books are handled in a single pass, because both map to
            // BookReadRecord rows by id.
            if (data.getBookShelfs() != null && data.getBookShelfs().length > 0) {
                Collections.addAll(mBookList, data.getBookShelfs());
            }

            if (data.getFeedingBooks() != null && data.getFeedingBooks().length > 0) {
                Collections.addAll(mBookList, data.getFeedingBooks());
            }
            List<BookReadRecord> mBookRecords = new ArrayList<>();
            List<CloudReadRecord> mCloudReadRecord = new ArrayList<>();
            Logger4.logDebug("getV3BookShelf saveCloudRecord mBookList", mBookList.size() + " ");
            for (int i = 0; i < mBookList.size(); i++) {
                RemoteBookShelf.Book book = mBookList.get(i);
                BookReadRecord record = bookReadRecordHelper.get(book.getId());

                if (record == null) {
                    continue;
                }

                // Cloud flag and pricing fields overwrite the local values every time, whatever is
                // stored locally.
                record.setAllowMonthly(book.isAllowMonthly());
                record.setAllowVoucher(book.isAllowVoucher());
                record.set_le(book.is_le());
                record.set_ss(book.is_ss());

                record.set_mm(book.is_mm());
                record.set_gg(book.is_gg());
                record.set_ff(book.is_ff());
                record.setSubscript(book.getSubscript());
                // 收费类型
                record.setBuytype(book.getBuytype());
                record.setAdvertRead(book.isAdvertRead());
                record.setEnSource(book.getEnSource());
                record.setIsSerial(book.isSerial());

                RemoteBookShelf.ReadRecord readRecord = book.getReadRecord();
                // Missing strings become "" and negative order or word index become -1, so order
                // -5 is stored as -1 and word index 120 stays 120. An empty book id skips the
                // cloud read record, but the book record is still saved.
                if (readRecord != null) {
                    String bookId = readRecord.getBook() != null ? readRecord.getBook() : "";
                    String tocId = readRecord.getTocId() != null ? readRecord.getTocId() : "";
                    String tocName = readRecord.getTocName() != null ? readRecord.getTocName() : "";
                    String readTitle = readRecord.getTitle() != null ? readRecord.getTitle() : "";
                    int order = readRecord.getOrder() >= 0 ? readRecord.getOrder() : -1;
                    int position = readRecord.getWordIndex() >= 0 ? readRecord.getWordIndex() : -1;
                    String date = readRecord.getUpdated() != null ? readRecord.getUpdated() : "";
                    if (!TextUtils.isEmpty(bookId)) {
                        // An existing cloud read record is overwritten field by field; otherwise a
                        // new one is created from the same values.
                        CloudReadRecord dbRecord = cloudReadRecordHelper.get(bookId);
                        if (dbRecord != null) {
                            dbRecord.setBookId(bookId);
                            dbRecord.setTocId(tocId);
                            dbRecord.setTocName(tocName);
                            dbRecord.setReadTitle(readTitle);
                            dbRecord.setBookOrder(order);
                            dbRecord.setWordIndex(position);
                            dbRecord.setUpDateTime(date);
                        } else {
                            dbRecord = cloudReadRecordHelper.getCreatedCloudRecord(bookId, tocId, tocName, readTitle, order, position, date, dbRecord);
                        }
                        mCloudReadRecord.add(dbRecord);
                    }
                }
                mBookRecords.add(record);
            }

            // Both tables are written in one batch each, and only when there is something to
            // write.
            if (mBookRecords.size() > 0) {
                bookReadRecordHelper.insertOrReplace(mBookRecords);
            }

            if (mCloudReadRecord.size() > 0) {
                cloudReadRecordHelper.save(mCloudReadRecord);
            }
        }
    }


    /**
     * @param tempBookId   要更新的BookId
     * @param cloudUpdated 服务器time
     * @param type         服务器type
     * @param bookRecord   服务器modifytime
     */
    public final boolean shouldUpdate(String tempBookId, Date cloudUpdated, Date cloudRecordUpdated, String type, Date bookRecord) {
        // Returns true, meaning the book needs a refresh, if there is no stored BookRecordV3, any
        // of the six dates is null, any of updated, recordUpdated or modifyTime differs in
        // milliseconds, the type differs, there is no BookReadRecord, AccountUtils.isCurrentUser
        // accepts the record's account, or an exception occurs. For example, local modify 3000
        // against cloud 3001 returns true even if the other times match. It also overwrites the
        // shared timestamp and record fields.
        try {
            mBookRecord = bookRecordV3Helper.get(tempBookId);
            if (null == mBookRecord) {
                Logger4.logDebug("shouldUpdate", "v3Record null" + tempBookId);
                return true;
            }

            mLocalUpdated = mBookRecord.getUpdated();
            mLocalRecordUpdated = mBookRecord.getRecordUpdated();
            mLocalModifyTime = mBookRecord.getModifyTime();
            if (null == cloudUpdated || null == cloudRecordUpdated || null == mLocalUpdated || null == mLocalRecordUpdated || null == bookRecord || null == mLocalModifyTime) {
                Logger4.logDebug("BookShelf_shouldUpdate", "updated|recordUpdated|mLlocalDate|mLocalRecordDate|modifyTime|mLocalModifyDate null" + tempBookId);
                return true;
            }

            mLocalUpdatedMillis = mLocalUpdated.getTime();
            mCloudUpdatedMillis = cloudUpdated.getTime();
            mLocalRecordUpdatedMillis = mLocalRecordUpdated.getTime();
            mCloudRecordUpdatedMillis = cloudRecordUpdated.getTime();
            mLocalModifyMillis = mLocalModifyTime.getTime();
            mCloudModifyMillis = bookRecord.getTime();

            if (mLocalUpdatedMillis == mCloudUpdatedMillis
                    && mLocalRecordUpdatedMillis == mCloudRecordUpdatedMillis
                    && mLocalModifyMillis == mCloudModifyMillis) {
                // Matching timestamps with a changed type, such as a shelf book moved to feeding,
                // still count as a change.
                if (!type.equals(mBookRecord.type)) {
                    Logger4.logDebug("shouldUpdate", "!type.equals(v3Record.type)" + tempBookId);
                    return true;
                }
            } else {
                Logger4.logDebug("shouldUpdate", "mLocalUpdated != mCloudUpdated " + (mLocalUpdatedMillis != mCloudUpdatedMillis) + " " + (mLocalRecordUpdatedMillis != mCloudRecordUpdatedMillis) + " " + (mLocalModifyMillis != mCloudModifyMillis) + " " + mLocalModifyMillis + " " + mCloudModifyMillis + " " + tempBookId);
                return true;
            }

            mReadRecord = bookReadRecordHelper.get(tempBookId);
            if (null == mReadRecord) {
                Logger4.logDebug("shouldUpdate", "null == mReadRecord" + tempBookId);
                return true;
            }

            if (AccountUtils.isCurrentUser(mReadRecord.getAccount())) {
                Logger4.logDebug("shouldUpdate", "tourist book" + tempBookId);
                return true;
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger4.logDebug("shouldUpdate", "Exception e" + e.getLocalizedMessage() + tempBookId);
        }

        // Errors lead to a refresh rather than a skip.
        return true;
    }

    /**
     * completely=true replaces all subscription records with those from getRecords4NeedSubscribe.
     * Otherwise closed subscriptions are read first and added back, but only when the new list is
     * non-empty; an empty list leaves no records. Either way it then starts syncSubscribe, which
     * needs mContext to be set.
     */
    public final void updateSubscribeRecords(boolean completely) {
        List toUpdate = BookReadRecordHelper.getInstance().getRecords4NeedSubscribe();
        boolean isUpdateEmpty = CollectionUtils.isEmpty(toUpdate);
        if(completely) {
            BookSubRecordHelper.getInstance().deleteAll();
            if(!isUpdateEmpty) {
                BookSubRecordHelper.getInstance().saveAll(toUpdate);
            }
        } else {
            // Closed subscriptions must be read before deleteAll removes them.
            List<BookSubRecord> toChange = BookSubRecordHelper.getInstance().getAllCloseSubscribles();
            boolean closeSubscribles = !CollectionUtils.isEmpty(toChange);
            BookSubRecordHelper.getInstance().deleteAll();
            if(!isUpdateEmpty) {
                if(closeSubscribles) {
                    toUpdate.addAll(toChange);
                }
                BookSubRecordHelper.getInstance().saveAll(toUpdate);
            }
        }
        ManagerProvider.getDataManager().syncSubscribe(mContext.getApplicationContext());
    }


    public void syncLocalShelf() {
        // Flowable.just takes a value that is already built, so loadShelfItems runs on the calling
        // thread, not on io.
        Flowable.just(localBookShelf.loadShelfItems())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<BookShelfItem>, Flowable<RemoteBookShelf>>() {
                    @Override
                    public Flowable<RemoteBookShelf> apply(List<BookShelfItem> shelf) throws Exception {
                        BookshelfRecordUtils instance = BookshelfRecordUtils.instance;
                        // Every local shelf id and every feeding id is diffed, not only changed
                        // ones, and nothing is added to mSyncBooks.
                        List<String> bookIds = instance.filterBookIds(shelf);
                        List<String> allFeedingBookIds = instance.getAllFeedingBookIds();
                        return Flowable.zip(bookShelfHttpHelper.getBookShelfDiff(TextUtils.join(",", bookIds.toArray()), userSession.getToken()),
                                bookShelfHttpHelper.getBookShelfDiff(TextUtils.join(",", allFeedingBookIds.toArray()), userSession.getToken()),
                                new BiFunction<RemoteBookShelf, RemoteBookShelf, RemoteBookShelf>() {
                                    @Override
                                    public RemoteBookShelf apply(RemoteBookShelf data1, RemoteBookShelf data2) throws Exception {
                                        // 将两部分数据进行一次组装
                                        RemoteBookShelf result = new RemoteBookShelf();
                                        // ok is set so that saveCloudRecords processes the result;
                                        // there are no deletions or creations on this path.
                                        result.setOk(true);
                                        result.setBookShelfs(data1.getBooks());
                                        result.setFeedingBooks(data2.getBooks());
                                        result.setAllBookIds(bookIds);
                                        result.setAllFeedingIds(allFeedingBookIds);
                                        return result;
                                    }
                                });
                    }
                }).observeOn(Schedulers.from(AppExecutors.createBookshelfPool()))
                .safeSubscribe(new NormalSubscriber<RemoteBookShelf>() {
                    @Override
                    public void onSuccess(RemoteBookShelf data) {
                        // Called before saving the cloud records on each success.
                        BookshelfRecordUtils.instance.enableSerialUpdate();
                        saveCloudRecords(data);
                        BusProvider.getInstance().post(new BookSyncEvent());
                    }

                    @Override
                    public void onError(ErrorType errorType, String msg) {
                        // Errors are only logged; no BookSyncEvent is posted here.
                        Logger4.logDebug(BookShelfV3Processor.class.getSimpleName(), msg);
                    }
                });
    }

    /**
     * Writes the cloud timestamps of each book in mSyncBooks into its BookRecordV3 row, matched by
     * id ignoring case, and creates a row under the current user when none exists. It does nothing
     * if mSyncBooks is empty or null.
     */
    public final void updateLocalBookRecords() {
        if (CollectionUtils.isEmpty(mSyncBooks)) {
            return;
        }
        List<BookRecordV3> tempList = bookRecordV3Helper.findAll();
        List<BookRecordV3> records = new ArrayList<>();
        // Declared outside the loop, but each branch assigns it before it is added.
        BookRecordV3 record = null;
        for (BookRecordNew.BookV3 b : mSyncBooks) {
            if(b == null) {
                continue;
            }
            boolean exist = false;
            for (BookRecordV3 bookRecord : tempList) {
                if (bookRecord.getBookId().equalsIgnoreCase(b.getId())) {
                    exist = true;
                    record = bookRecord;
                    break;
                }
            }
            if(exist) {
                // When the type differs, only the type is updated and the old timestamps stay. If
                // they differ from the cloud, the next shouldUpdate still returns true for that
                // book.
                if (!record.getType().equalsIgnoreCase(b.getType())) {
                    record.setType(b.getType());
                } else {
                    record.setUpdated(b.getUpdated());
                    record.setRecordUpdated(b.getRecordUpdated());
                    record.setModifyTime(b.getModifyTime());
                    record.setType(b.getType());
                }
            }else {
                record = new BookRecordV3();
                record.setUpdated(b.getUpdated());
                record.setRecordUpdated(b.getRecordUpdated());
                record.setType(b.getType());
                record.setModifyTime(b.getModifyTime());
                record.setBookId(b.getId());
                record.setUserId(userSession.getUserId());
            }
            records.add(record);
        }
        bookRecordV3Helper.save(records);
    }


    //同步本地的书籍
    public final void uploadLocalOnlyBooks() {
        // 先上传一部分本地的数据，来保证数据的最算一致性
        final String[] shelfBooks = bookReadRecordHelper.getShelfBookIdsNoAccount();
        final String[] feedBooks = bookReadRecordHelper.getFeedBookIdsNoAccount();
        // Shelf and feeding ids from the NoAccount lookups are sent as SHELF_ADD and FEED_ADD, and
        // an empty array skips its call. syncBookShelf runs this after applyServerShelfRecords and
        // before saveCloudRecords.
        if (!CollectionUtils.isEmptyArray(shelfBooks))
            syncRecordController.syncModifiedBooks(BookSyncRecordHelper.BookModifyType.SHELF_ADD, true, shelfBooks);

        if (!CollectionUtils.isEmptyArray(feedBooks))
            syncRecordController.syncModifiedBooks(BookSyncRecordHelper.BookModifyType.FEED_ADD, true, feedBooks);
    }

}
