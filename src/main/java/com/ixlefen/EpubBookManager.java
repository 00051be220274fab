/*
 * Holds one shared reading session for an EPUB book: ids, table of contents, chapter links, and a
 * map from chapter order to key. The load chain runs reloadToc, fetchToc, loadToc,
 * fetchChapterKeys, then possibly fetchKeysWithToken and submitBatchPay, and ends in
 * loadHostAndDownload and startDownloadNext, which report through DownloadListener2. When a
 * ChapterLoadCallback is set, key loading reports there instead and skips the download. Keys are
 * kept per book in one of three stores chosen by loadChapterKeyMap's rule. init must run before
 * the chain, and every caller of getInstance shares the same public fields.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sdk.EpubReaderManager;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.EpubChapterKey;
import com.sollalix.zhuishushenqi.model.FreeKey;
import com.sollalix.zhuishushenqi.model.NewUserEpubChapterKey;
import com.sollalix.zhuishushenqi.model.Toc;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpubBookManager {

    public String host;
    /**
     * Saves only when AdStateHolder's current book info matches this session's bookId; otherwise
     * the call is silently dropped. The position arguments pass through unchanged, with the
     * session's chapterOffset added.
     */
    public void saveReadRecord(int offset, int fileIndex, int fileOffset, int pageIndex) {
        BookInfo info = AdStateHolder.getInstance().getBookInfo();
        if (info == null || info.getId() == null || !info.getId().equals(this.bookId)) return;
        BookReadRecordHelper.getInstance().create(info, this.sourceId, this.host, this.bookTitle, offset, fileIndex, fileOffset, pageIndex, this.chapterOffset);
    }
    /**
     * Created lazily by getInstance and cleared by release.
     */
    public static EpubBookManager instance;
    public Context context;
    public boolean monthlyPlan = false;
    public ArrayList<String> chapterIds;
    public ChapterLink[] chapterLinks;
    /**
     * Chapter order number to key, loaded from or saved to the monthly, new-user or regular store
     * for this book.
     */
    public Map<Integer, String> chapterKeys;
    /**
     * Chapter id to link, or the link's last path segment when the id is empty; rebuilt by
     * indexChapterLinks.
     */
    public Map<String, ChapterLink> chapterLinkMap;
    /**
     * hasNextChapterKey looks for the key of chapterIndex + 1, and startDownloadNext downloads
     * chapterLinks[chapterIndex].
     */
    public int chapterIndex;
    public Toc toc;

    public EpubReaderManager.CategoryFile categoryFile = null;
    public String sourceId;
    public String bookId;
    public String coverUrl;
    public String bookTitle;

    public int sourceType;
    /**
     * Only counts together with isMonthlyMember; see checkFreeAccess.
     */
    public boolean freeBook;

    public static EpubBookManager getInstance() {
        if (instance == null) instance = new EpubBookManager();
        return instance;
    }
    public String getBookId() { return this.bookId; }
    /** The names of the chapter files on the device, in the folder that PurchaseApiClient.downloadEpub saves them to. */
    public ArrayList<String> loadChapterIds(){
        // list() returns null when the folder is missing or not a directory, and the next line
        // turns that into an empty list; each call rebuilds chapterIds from disk.
        String[] names = new File(AppConfig3.baseDir + "/MineNoShenQiAdFree/Chapter/Epub", this.bookId + File.separator + this.sourceId).list();
        this.chapterIds = names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
        return this.chapterIds;
    }
    public String getBookTitle() { return this.bookTitle; }

    public DownloadListener2 downloadListener;
    /**
     * Each branch of startDownloadNext ends in one of these calls.
     */
    public interface DownloadListener2 {
        void onDownloadSuccess();
        void onDownloadFailure();
        void onDownloadNoNetwork();
    }

    public int chapterOffset;

    /**
     * When set, key loading ends here and no download starts; when null, the key-loading paths
     * fall through to loadHostAndDownload.
     */
    public interface ChapterLoadCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Sends the user's token, or null when signed out. The reply type depends on the new-user
     * flow, and new keys are merged into the stored map, so earlier keys stay unless the same
     * order comes back. Each outcome, failure included, goes to chapterLoadCallback if set, else
     * to loadHostAndDownload.
     */
    public void fetchKeysWithToken() {
        String token = (AccountManager.getCurrentUser() != null) ? AccountManager.getCurrentUser().getToken() : null;
        PurchaseApiClient.getInstance().getChapterKey(token, this.bookId, checkFreeAccess(this.freeBook), new ApiCallback3() {
            @Override
            public void onFailure(Object data) {
                if (chapterLoadCallback != null) chapterLoadCallback.onFailure();
                else loadHostAndDownload();
            }

            @Override
            public void onSuccess(Object data) {
                // Any exception here, including a ClassCastException if the reply type does not
                // match the flow, is only printed, and then no callback or download follows.
                try {
                    if (data != null) {
                        if (AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext())) {
                            NewUserEpubChapterKey epubChapterKey = (NewUserEpubChapterKey) data;
                            // Starting from the stored map keeps keys from earlier fetches, and
                            // empty keys are skipped so they never overwrite a stored one.
                            HashMap map = loadChapterKeyMap();
                            if (map == null) map = new HashMap();
                            if (epubChapterKey.isOk()) {
                                for (NewUserEpubChapterKey.ChaptersBean bean : epubChapterKey.getChapters()) {
                                    String key = bean.getKey();
                                    if (!StringUtil.isEmpty(key)) map.put(bean.getOrder(), key);
                                }
                                chapterKeys = map;
                                StorageUtils.saveNewUserMap(bookId, map);
                                if (chapterLoadCallback != null) chapterLoadCallback.onSuccess();
                                else loadHostAndDownload();
                            } else {
                                if (chapterLoadCallback != null) chapterLoadCallback.onFailure();
                                else loadHostAndDownload();
                            }
                        } else {
                            EpubChapterKey epubChapterKey = (EpubChapterKey) data;
                            HashMap map = loadChapterKeyMap();
                            if (map == null) map = new HashMap();
                            if (epubChapterKey.isOk()) {
                                // A free-access book with no keys in the reply goes to
                                // submitBatchPay, which finishes the chain itself.
                                if (checkFreeAccess(freeBook)) {
                                    if (epubChapterKey.getKeys() == null || epubChapterKey.getKeys().size() == 0) {
                                        submitBatchPay();
                                    } else {
                                        for (FreeKey freeKey : epubChapterKey.getKeys()) {
                                            String key = freeKey.getKey();
                                            if (!StringUtil.isEmpty(key)) map.put(freeKey.getOrder(), key);
                                        }
                                        chapterKeys = map;
                                        StorageUtils.saveMonthlyMap(bookId, map);
                                        if (chapterLoadCallback != null) chapterLoadCallback.onSuccess();
                                        else loadHostAndDownload();
                                    }
                                } else {
                                    // A null key list is tolerated here, and the stored map is
                                    // simply saved again.
                                    if (epubChapterKey.getKeys() != null) for (FreeKey freeKey : epubChapterKey.getKeys()) {
                                        String key = freeKey.getKey();
                                        if (!StringUtil.isEmpty(key)) map.put(freeKey.getOrder(), key);
                                    }
                                    chapterKeys = map;
                                    StorageUtils.saveKeyMap(bookId, map);
                                    if (chapterLoadCallback != null) chapterLoadCallback.onSuccess();
                                    else loadHostAndDownload();
                                }
                            } else {
                                if (chapterLoadCallback != null) chapterLoadCallback.onFailure();
                                else loadHostAndDownload();
                            }
                        }
                    } else {
                        if (chapterLoadCallback != null) chapterLoadCallback.onFailure();
                        else loadHostAndDownload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public ChapterLoadCallback chapterLoadCallback;
    public boolean isFreeBookNow() { return checkFreeAccess(this.freeBook); }
    public boolean isOnShelf() {
        return BookReadRecordHelper.getInstance().getOnShelf(this.bookId)!= null;
    }
    /**
     * With no toc, from a failed fetch and no cached copy, the listener gets onDownloadFailure and
     * no keys are fetched; downloadListener must already be set.
     */
    public final void loadToc() {
        if (this.toc != null) {
            indexChapterLinks(this.toc.getChapters());
            fetchChapterKeys();
        } else {
            this.downloadListener.onDownloadFailure();
        }
    }

    /**
     * With a key for the next chapter, this downloads the current chapter unless its file exists
     * and reports success or failure. Without one, it makes sure chapter 0 is on disk and then
     * reports onDownloadNoNetwork, whether a download or an existing file got it there; only a
     * failed download gives onDownloadFailure.
     */
    public void startDownloadNext() {
        if (hasNextChapterKey()) {
            if (!isChapterDownloaded(this.chapterIndex)) {
                PurchaseApiClient.getInstance().downloadEpub(this.bookId, this.sourceId, this.chapterLinks[this.chapterIndex].getLink(), new ApiCallback3() {
                    @Override
                    public void onFailure(Object data) {
                        downloadListener.onDownloadFailure();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        downloadListener.onDownloadSuccess();
                    }
                });
            } else {
                this.downloadListener.onDownloadSuccess();
            }
        } else {
            if (!isChapterDownloaded(0)) {
                PurchaseApiClient.getInstance().downloadEpub(this.bookId, this.sourceId, this.chapterLinks[0].getLink(), new ApiCallback3() {
                    @Override
                    public void onFailure(Object data) {
                        downloadListener.onDownloadFailure();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        downloadListener.onDownloadNoNetwork();
                    }
                });
            } else {
                this.downloadListener.onDownloadNoNetwork();
            }
        }
    }

    /**
     * Nothing is fetched when the cover file already exists or coverUrl is empty. Load failures
     * and save errors are ignored, so a missing cover is tried again on the next call.
     */
    public final void downloadCover() {
        final String path = AppConfig3.baseDir + AppConfig3.imageDir + this.bookId + ".jpg";
        if (StorageUtils.exists(path) || StringUtil.isEmpty(this.coverUrl)) return;
        ImageLoader.getInstance().loadImage(ApiService.staticsImageBase + this.coverUrl + "-coverxxl", new ImageLoadListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable error) {}

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap data) {
                if (data != null) {
                    try {
                        Bitmap bitmap = data;
                        StorageUtils.saveBitmap(path, bitmap);
                    }catch (Exception e){}
                }
            }
        });
    }

    /**
     * toc, chapterLinks, chapterKeys and chapterOffset are left as they were, so they keep an
     * earlier book's values until the load chain replaces them; getChapterKeys returns a non-null
     * cached map without reloading.
     */
    public void init(Context context, String bookId, String bookTitle, String sourceId, boolean freeBook, String coverUrl, int chapterIndex, int sourceType) {
        this.context = context;
        this.bookTitle = bookTitle;
        this.bookId = bookId;
        this.sourceId = sourceId;
        this.freeBook = freeBook;
        this.coverUrl = coverUrl;
        this.sourceType = sourceType;
        this.chapterIndex = chapterIndex;
        StorageUtils.ensureDir(AppConfig3.baseDir + AppConfig3.imageDir);
        StorageUtils.ensureDir(AppConfig3.baseDir + "/BookReaderAdFree/Chapter/Epub");
        downloadCover();
    }

    /**
     * Fetches the book's free keys without a token. On a good reply these keys replace the chosen
     * store's map rather than merging with it, null keys included. Signed-in users, and
     * non-new-user sessions with retry enabled, then continue to fetchKeysWithToken; anyone else
     * goes to loadHostAndDownload. A bad or empty reply falls back to loadKeysOrDownload.
     */
    public final void fetchChapterKeys() {
        PurchaseApiClient.getInstance().getFreeKey(this.bookId, new ApiCallback3() {
            @Override
            public void onFailure(Object data) {
                // On a failed request the chain continues only under the same condition; otherwise
                // nothing further runs and no listener is called.
                if ((AccountManager.getCurrentUser()!=null&&AccountManager.getCurrentUser().getToken()!=null) || (RetryManager.getInstance().isEnabled() && !AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext())))
                    fetchKeysWithToken();
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    EpubChapterKey epubChapterKey = (EpubChapterKey) data;
                    if (epubChapterKey.isOk()) {
                        HashMap<Integer, String> mMap = new HashMap<>();
                        for (FreeKey freeKey : epubChapterKey.getData()) {
                            if (freeKey != null) {
                                String key = freeKey.getKey();
                                mMap.put(freeKey.getOrder(), key);
                            }
                        }
                        if (checkFreeAccess(freeBook)) {
                            StorageUtils.saveMonthlyMap(bookId, mMap);
                        } else {
                            if (AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext())) {
                                StorageUtils.saveNewUserMap(bookId, mMap);
                            } else {
                                StorageUtils.saveKeyMap(bookId, mMap);
                            }
                        }
                        if ((AccountManager.getCurrentUser() != null && AccountManager.getCurrentUser().getToken() != null) || (RetryManager.getInstance().isEnabled() && !AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext()))) {
                            fetchKeysWithToken();
                        } else {
                            loadHostAndDownload();
                        }
                    } else {
                        loadKeysOrDownload();
                    }
                } else {
                    loadKeysOrDownload();
                }
            }
        });
    }

    public void reloadToc() {
        fetchToc();
    }

    /**
     * The expected file name is the chapter link's file name plus ".epub", looked up in the
     * on-disk listing; any exception, such as no chapterLinks or an index out of range, counts as
     * not downloaded.
     */
    public final boolean isChapterDownloaded(int index) {
        boolean downloaded = false;
        try {
            String name = AccountManager.getFileName(getChapterLinks()[index].getLink()) + ".epub";
            ArrayList<String> list = loadChapterIds();
            int count = list.size();
            for (int itr = 0; itr < count; ++itr) {
                if (name.equals(list.get(itr))) {
                    downloaded = true;
                    break;
                }
            }
        } catch (Exception e) {}
        return downloaded;
    }

    /**
     * True only while the stored flag is set and the stored time, in seconds, is later than now:
     * stored 2000 and now 1500 give delta -500, so true. A missing time defaults to 0, which makes
     * delta positive and the result false.
     */
    public final boolean isMonthlyMember() {
        boolean month = SharedPreferencesUtil.getBoolean2(AppContextHolder.getInstance().getContext(), "user_account_monthly", false);
        long past = SharedPreferencesUtil.getLong2(AppContextHolder.getInstance().getContext(), "user_account_monthly_time", 0L);
        long current = System.currentTimeMillis() / 1000L;
        long delta = current - past;
        return month && delta < 0L;
    }

    public void refreshChapterKeys() {
        this.chapterKeys = loadChapterKeyMap();
    }

    /**
     * A null map, meaning nothing is stored, ends with onDownloadFailure instead of a download
     * attempt.
     */
    public final void loadKeysOrDownload() {
        this.chapterKeys = loadChapterKeyMap();
        if (this.chapterKeys != null) loadHostAndDownload();
        else this.downloadListener.onDownloadFailure();
    }

    /**
     * context must be able to start an activity; the exposure is recorded after the launch.
     */
    public void openBookCommunity() {
        Intent intent = ChannelListBookCircleActivity.createIntent(context, "book", bookId);
        intent.putExtra("extra_book_community_source_position_id", "33");
        intent.putExtra("extra_book_community_source_direct_path", "阅读器$_$书籍社区");
        context.startActivity(intent);
        BookExposureBean exposureBean = new BookExposureBean("1006", "33", this.bookId, this.bookTitle, "菜单", "0", 1);
        ExposureManager.getInstance().recordExposure(exposureBean);
    }

    public ChapterLink[] getChapterLinks() { return this.chapterLinks; }
    /**
     * Monthly map when checkFreeAccess passes, else the new-user map in the new-user flow, else
     * the regular map; the call to checkFreeAccess also updates monthlyPlan.
     */
    public final HashMap<Integer, String> loadChapterKeyMap() {
        return checkFreeAccess(freeBook) ? StorageUtils.loadMonthlyMap(bookId) : AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext()) ? StorageUtils.loadNewUserMap(bookId) : StorageUtils.loadKeyMap(bookId);
    }

    /**
     * Reads the toc that fetchToc cached under "newtoc" and registers its chapter hosts; loadToc
     * treats a null result as a failure.
     */
    public final Toc loadNewToc() {
        Toc newToc = (Toc) StorageUtils.readEpubToc(this.bookId, this.sourceId, "newtoc");
        DistributeChapterManager.getInstance().saveChapterHosts(newToc);
        return newToc;
    }

    public void shareOriginal(String host) {
        PurchaseApiClient.getInstance().reportChapterError(this.context, this.bookId, "正版源", this.getCategoryIndex() + "", host, "正版源");
    }

    /**
     * Downloads one chapter without touching the chain's listeners; failure data is cast to
     * ApiError.
     */
    public void downloadChapterWithCallback(int index,final RequestCallback callback) {
        PurchaseApiClient.getInstance().downloadEpub(this.bookId, this.sourceId, this.chapterLinks[index].getLink(), new ApiCallback3() {
            @Override
            public void onFailure(Object data) {
                callback.onFailure((ApiError) data);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Only drops the static reference: this object's fields stay as they are, and the next
     * getInstance builds a fresh session.
     */
    public void release() {
       if (instance != null) instance = null;
    }

    /**
     * Merges purchased keys into the chosen store's map, skipping empty keys, then saves the
     * result and makes it the in-memory map. Example: stored {1:"a"} with reply orders 2:"b" and
     * 3:"" gives {1:"a", 2:"b"}. A null chapter list changes nothing.
     */
    public final void cacheBatchPayKeys(BatchPayResponse obj) {
        List<BatchPayResponse.ChaptersBean> chapters = obj.getChapters();
        if (chapters == null) return;
        HashMap<Integer, String> mMap = null;
        if (checkFreeAccess(freeBook)) {
            mMap = StorageUtils.loadMonthlyMap(bookId);
        } else {
            if (AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext())) {
                mMap = StorageUtils.loadNewUserMap(bookId);
            } else {
                mMap = StorageUtils.loadKeyMap(bookId);
            }
        }
        if (mMap == null) mMap = new HashMap();
        for (int i = 0; i < chapters.size(); i++)
            if (!StringUtil.isEmpty(chapters.get(i).getKey())) mMap.put(chapters.get(i).getOrder(), chapters.get(i).getKey());
        try {
            this.chapterKeys = mMap;
            if (checkFreeAccess(freeBook)) StorageUtils.saveMonthlyMap(bookId, mMap);
            else {
                if (AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext())) StorageUtils.saveNewUserMap(bookId, mMap);
                else StorageUtils.saveKeyMap(bookId, mMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads lazily from storage; once the map is non-null it is returned without rereading.
     */
    public Map<Integer, String> getChapterKeys() {
        if (this.chapterKeys == null) this.chapterKeys = loadChapterKeyMap();
        return this.chapterKeys;
    }
    /**
     * Never reads storage: a null map becomes a new empty one, persisted only by saveChapterKeys.
     */
    public Map<Integer, String> obtainChapterKeys() {
        if (this.chapterKeys == null) this.chapterKeys = new HashMap<>();
        return this.chapterKeys;
    }
    public void saveChapterKeys() {
        if (checkFreeAccess(freeBook)) StorageUtils.saveMonthlyMap(bookId, this.chapterKeys);
        else {
            if (AccountManager.isNewUserFlow(AppContextHolder.getInstance().getContext())) StorageUtils.saveNewUserMap(bookId, this.chapterKeys);
            else StorageUtils.saveKeyMap(bookId, this.chapterKeys);
        }
    }

    /**
     * Buys from the first chapter link's id, with the total link count as the amount. It
     * dereferences the current user and chapterLinks[0], so it needs a signed-in user and a
     * non-empty toc. Outcomes go to chapterLoadCallback if set, else to loadHostAndDownload.
     */
    public final void submitBatchPay() {
        PurchaseApiClient.getInstance().batchBuyChapters(AccountManager.getCurrentUser().getToken(),this.bookId,this.sourceId, this.chapterLinks[0].getId(), this.chapterLinks.length + "", new ApiCallback3() {
            @Override
            public void onFailure(Object data) {
                if (chapterLoadCallback != null) chapterLoadCallback.onFailure();
                else loadHostAndDownload();
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BatchPayResponse obj = (BatchPayResponse) data;
                    if (obj.isOk()) {
                        cacheBatchPayKeys(obj);
                        if (chapterLoadCallback != null) chapterLoadCallback.onSuccess();
                        else loadHostAndDownload();
                    } else {
                        if (chapterLoadCallback != null)chapterLoadCallback.onFailure();
                        else loadHostAndDownload();
                    }
                } else {
                    if (chapterLoadCallback != null) chapterLoadCallback.onFailure();
                    else loadHostAndDownload();
                }
            }
        });
    }

    /**
     * A good reply registers chapter hosts, continues the chain and is cached as "newtoc". A
     * failed or empty reply uses the cached toc instead, and a failure also shows a toast, which
     * casts context to Activity.
     */
    public final void fetchToc() {
        PurchaseApiClient.getInstance().getToc(this.sourceId, new ApiCallback3() {
            @Override
            public void onFailure(Object data) {
                toc = loadNewToc();
                loadToc();
                ToastUtil.showToast((Activity)context,"获取目录失败");
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    toc = (Toc) data;
                    DistributeChapterManager.getInstance().saveChapterHosts(toc);
                    loadToc();
                    StorageUtils.saveEpubToc(bookId, sourceId, "newtoc", toc);
                } else {
                    toc = loadNewToc();
                    loadToc();
                }
            }
        });
    }

    /**
     * A capacity of count / 0.7 leaves room: 70 links give 100, enough for 75 entries before a
     * resize. A later link with the same id overwrites an earlier one. A null link makes getId
     * throw, which is caught, and the link is stored under a null key. links itself must not be
     * null.
     */
    public final void indexChapterLinks(ChapterLink[] links) {
        this.chapterLinks = links;
        int count = links.length;
        this.chapterLinkMap = new HashMap<>((int) (count / 0.7));
        for (ChapterLink link : links) {
            String linkId = null;
            try {
                linkId = link.getId();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Without an id, fall back to the last path segment of the link
            if (StringUtil.isEmpty(linkId) && link != null && link.getLink() != null) {
                // Example: the link "/chapter/abc123" gives the id "abc123".
                String[] parts = link.getLink().split("/");
                linkId = parts[parts.length - 1];
            }
            this.chapterLinkMap.put(linkId, link);
        }
    }

    public int getChapterCount() { return this.chapterLinks != null ? this.chapterLinks.length : 0; }
    /**
     * Shallow copy: callers can rearrange the array freely, but they share the ChapterLink
     * objects.
     */
    public ChapterLink[] copyChapterLinks() {
        return this.chapterLinks != null ? this.chapterLinks.clone() : null;
    }
    public void setCategoryFile(EpubReaderManager.CategoryFile categoryFile) {
        this.categoryFile = categoryFile;
    }
    public void setDownloadCallback(DownloadListener2 downloadListener2) {
        downloadListener = downloadListener2;
    }
    public void setLoadCallback(ChapterLoadCallback loadCallback) { this.chapterLoadCallback = loadCallback; }

    /**
     * Takes the title and cover from the read record, else from AdStateHolder's book info when it
     * is the same book, else shares empty strings; the title travels in bookUID.
     */
    public void shareNote(int platform) {
        BookReadRecord bookReadRecord = BookReadRecordHelper.getInstance().get(this.bookId);
        String bookUID = "";
        String bookCoverUrl = "";
        if (bookReadRecord != null) {
            bookUID = bookReadRecord.getTitle();
            bookCoverUrl = bookReadRecord.getFullCover();
        } else {
            BookSummary bookSummary = AdStateHolder.getInstance().getBookInfo();
            if (bookSummary != null && (bookSummary.getId() != null) && (bookSummary.getId().equals(this.bookId))) {
                bookUID = bookSummary.getTitle();
                bookCoverUrl = bookSummary.getFullCover();
            }
        }
        String url = "http://m.bookreader.example/books/" + this.bookId + "?shareFrom=app";
        ShareTracker.trackShareChooseByIndex(platform, "Epub笔记分享", this.bookId, bookUID, url);
        ShareHelper.shareWebContent(this.context, bookUID, "这本书写的很好，你怎么看？", url, bookCoverUrl, platform, new ShareActionListener() {
            @Override
            public void onSuccess2(BasePayPlugin sharePlatform, int errCode) {
                if (context != null) ToastUtil.showToast((Activity) context, "分享失败");
            }
            @Override
            public void onError(BasePayPlugin sharePlatform, int errCode, Throwable ex) {
                if (context != null) {
                    // Platform 0 gets a longer toast asking the user to install its client.
                    if (platform == 0) ToastUtil.showToastLong((Activity) context, "请安装微博客户端后重试");
                    else ToastUtil.showToast((Activity) context, "分享失败");
                }
            }
            @Override
            public void onProgress(BasePayPlugin sharePlatform, int platform, HashMap<String, Object> data) {
                ApiTasks.shareBook("share_book");
            }
        });
    }
    /**
     * Each call rewrites monthlyPlan, so it reflects the latest check.
     */
    public boolean checkFreeAccess(boolean freeBook) {
        if (isMonthlyMember() && freeBook) {
            this.monthlyPlan = true;
            return true;
        }
        this.monthlyPlan = false;
        return false;
    }

    /**
     * Requires toc to be non-null; the host is taken from it before downloading.
     */
    public final void loadHostAndDownload() {
        this.host = this.toc.getHost();
        startDownloadNext();
    }
    /**
     * Example: chapterIndex 4 looks for key 5; a null map counts as no next key.
     */
    public final boolean hasNextChapterKey() {
        Map chapterKeyMap = getChapterKeys();
        return chapterKeyMap != null ? chapterKeyMap.containsKey(this.chapterIndex + 1) : false;
    }

    /**
     * 0 when no category file has been set.
     */
    public int getCategoryIndex() {
        return (this.categoryFile != null) ? this.categoryFile.index : 0;
    }
}
