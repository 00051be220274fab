/*
 * Builds book and activity exposure data for analytics and either sends it or keeps it for later.
 * The static report methods build a fresh SensorsBookExposureBean, or rebuild one from a bean
 * cached in exposureCache, then wrap it in a BookInfoDecorator and pass it to ExposureReporter.
 * The addGoto and search-result methods instead store a bean per book id through
 * SensorsBookInfoHelper. The cached variants find nothing unless cacheExposure ran earlier with
 * the same owner hash and the id that ends their category string. The instance methods queue their
 * work on ScanCoordinator's pool and send through SensorsEventTracker.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.talvavan.analysis.sensors.model.SensorsActivityShowBean;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.HashSet;
import java.util.Set;

/**
 * Static two-level cache. The outer key is an owner hash (context.hashCode() below). Entries live
 * until removeCachedExposures or clearExposureCache runs.
 *
 * The shared instance (getInstance) sends each exposure event at most once per id and bean, until
 * that id is cleared. The bookkeeping runs on the two-thread fixedPool2, under one lock for books
 * and another for activities.
 */
public class ExposureTracker {
    /**
     * The inner key is the owner hash plus the exposure id's String hash, so the same id gets a
     * different inner key under each owner.
     */
    public static LongSparseArray<LongSparseArray<BaseSensorsExposureBean>> exposureCache = new LongSparseArray<>();

    // 缓存曝光信息
    public static void cacheExposure(long hashCode, String exposureId, BaseSensorsExposureBean bean) {
        // Owner hash 0 means no owner: nothing is stored under it, and getCachedExposure returns
        // null for 0, so no bean can be cached or read there.
        if (hashCode == 0 || TextUtils.isEmpty(exposureId)) {
            return;
        }

        // The inner array is created the first time an owner is used and reused for that owner's
        // later ids.
        LongSparseArray<BaseSensorsExposureBean> beans = exposureCache.get(hashCode);
        if (beans == null) {
            beans = new LongSparseArray<>();
            exposureCache.put(hashCode, beans);
        }

        // Worked key: owner hash 100 and id "a" (String hash 97) give 197. A second call with the
        // same pair replaces the earlier bean.
        beans.put(hashCode + exposureId.hashCode(), bean);
    }

    // *.社区曝光事件
    public static void reportBookExposure(Context context, String bookId, String bookName, Boolean includeBookShelf, Boolean includeSearchHistory, Boolean includeHotSearch, String exposureCategory2, Integer exposureCategory3, Boolean isMore) {
        // A null or empty book id sends nothing; the category and flag arguments may be null and
        // are passed on as given.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // The first label is fixed to 社区, and the fourth argument of fillCommunityBean is null, so
        // no exposure id is attached.
        SensorsBookExposureBean bean = new SensorsBookExposureBean()
                .fillCommunityBean("社区", exposureCategory2, exposureCategory3, null)
                .fillBookInfoSourceBean("书籍曝光");

        bean.setExposure_ismore(isMore);

        BookInfoDecorator decorator = new BookInfoDecorator(bean).fillBookData(bookId, bookName, includeBookShelf, includeSearchHistory, includeHotSearch);
        // Without a context there is no owner hash, so the decorator goes through
        // ExposureReporter's direct path. With a context, context.hashCode() is passed as the
        // owner id.
        if (context == null) {
            ExposureReporter.getInstance().reportBookExposureDirect(decorator);
        } else {
            ExposureReporter.getInstance().reportBookExposure(context.hashCode(), decorator);
        }
    }

    /**
     * Follows the same flow as reportBookExposure, except the exposure id goes into the community
     * bean, the shelf, history and hot-search flags are all null, and isMore is not set.
     */
    public static void reportCommunityExposure(Context context, String bookId, String bookName, String exposureCategory2, Integer exposureCategory3, String exposureId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        SensorsBookExposureBean bean = new SensorsBookExposureBean().fillCommunityBean("社区", exposureCategory2, exposureCategory3, exposureId)
                .fillBookInfoSourceBean("书籍曝光");

        BookInfoDecorator decorator = new BookInfoDecorator(bean)
                .fillBookData(bookId, bookName, null, null, null);
        if (context == null) {
            ExposureReporter.getInstance().reportBookExposureDirect(decorator);
        } else {
            ExposureReporter.getInstance().reportBookExposure(context.hashCode(), decorator);
        }
    }

    /**
     * Takes three caller-supplied labels in place of the fixed 社区, plus a fourth category. The
     * context must be non-null here: there is no direct-send branch, and context.hashCode() is
     * called at once.
     */
    public static void reportCommunityExposureFull(Context context, String bookId, String bookName, String otherType1, String otherType2, String otherType3, Integer exposureCategory3, String exposureCategory4, String exposureId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        SensorsBookExposureBean bean = new SensorsBookExposureBean().fillCommunityBean(otherType1, otherType2, otherType3, exposureCategory3, exposureCategory4, null, null, exposureId)
                .fillBookInfoSourceBean("书籍曝光");

        BookInfoDecorator decorator = new BookInfoDecorator(bean)
                .fillBookData(bookId, bookName, null, null, null);
        ExposureReporter.getInstance().reportBookExposure(context.hashCode(), decorator);
    }


    // 从缓存中取出曝光信息并上报书籍曝光
    public static void reportCachedExposure(long hashCode, String bookId, String bookName, String exposureCategory2, Integer exposureCategory3) {
        // Both values are required because the exposure id is taken from the category string.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(exposureCategory2)) {
            return;
        }
        try {
            // Splits on the literal $_$ and keeps the last piece as the exposure id: "hot$_$42"
            // yields "42", "abc$_$" yields "abc" because trailing empty pieces are dropped, and a
            // string with no separator is its own id. A string made only of separators splits to
            // an empty array, so the index throws and the catch below prints it.
            String[] splitedVisCategories = exposureCategory2.split("\\$_\\$");
            String exposureId = splitedVisCategories[splitedVisCategories.length - 1];
            if (TextUtils.isEmpty(exposureId)) {
                return;
            }

            // These defaults apply when nothing is cached. visCategory9 is a primitive, so it
            // falls back to false rather than null.
            String visCategory1 = null;
            String visCategory2 = null;
            String visCategory3 = null;
            String visCategory4 = null;
            String visCategory5 = null;
            String visCategory6 = null;
            Boolean visCategory8 = null;
            boolean visCategory9 = false;
            // The lookup uses the raw owner hash passed in, not a context. The cast expects the
            // cached entry to be a SensorsBookExposureBean.
            SensorsBookExposureBean cachedBean = (SensorsBookExposureBean) getCachedExposure(hashCode, exposureId);
            if (cachedBean != null) {
                visCategory2 = cachedBean.getExposure_category2();
                visCategory1 = cachedBean.getExposure_category1();
                visCategory3 = cachedBean.getExposure_category3();
                visCategory8 = cachedBean.getExposure_ismore();
                visCategory4 = cachedBean.getDashen_post_id();
                visCategory5 = cachedBean.getShortage_answer_id();
                visCategory6 = cachedBean.getZs_uid();
                visCategory9 = cachedBean.isShortageSearch();
            }

            // If the cached bean has no second category, or no bean was cached, nothing is sent.
            if (TextUtils.isEmpty(visCategory2)) {
                return;
            }
            // Builds a new bean from the cached fields plus the caller's category 3 and the parsed
            // id. A null cached first category becomes 社区.
            SensorsBookExposureBean bean = new SensorsBookExposureBean()
                    .fillCommunityBean(visCategory1 == null ? "社区" : visCategory1, visCategory2, visCategory3, exposureCategory3, exposureId, visCategory4, visCategory5, visCategory6)
                    .setExposure_ismore(visCategory8)
                    .setShortageSearch(visCategory9)
                    .fillBookInfoSourceBean("书籍曝光");

            BookInfoDecorator decorator = new BookInfoDecorator(bean)
                    .fillBookData(bookId, bookName, null, null, null);

            if (hashCode == 0) {
                ExposureReporter.getInstance().reportBookExposureDirect(decorator);
            } else {
                ExposureReporter.getInstance().reportBookExposure(hashCode, decorator);
            }

        } catch (Exception e) {
            // Any failure, including a cached bean of another type failing the cast, is only
            // printed, and nothing is sent.
            e.printStackTrace();
        }
    }

    // 可用于从缓存中拉取书籍的曝光事件信息
    public static void reportCachedBookExposure(Context context, String bookId, String bookName, String exposureCategory2) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(exposureCategory2)) {
            return;
        }
        try {
            String[] splitedVisCategories = exposureCategory2.split("\\$_\\$");
            String exposureId = splitedVisCategories[splitedVisCategories.length - 1];
            if (TextUtils.isEmpty(exposureId)) {
                return;
            }

            // The context must be non-null, and its hashCode() must match the owner hash used when
            // the bean was cached.
            SensorsBookExposureBean cachedBean = (SensorsBookExposureBean) getCachedExposure(context.hashCode(), exposureId);
            // Unlike reportCachedExposure, there is no second-category check here: any cached bean
            // is sent.
            if (cachedBean == null) {
                return;
            }
            // fillBookInfoSourceBean is called on the cached instance itself, and that same object
            // is wrapped below, so the bean held in exposureCache is the one reported.
            cachedBean.fillBookInfoSourceBean("书籍曝光");

            BookInfoDecorator decorator = new BookInfoDecorator(cachedBean)
                    .fillBookData(bookId, bookName, null, null, null);

            ExposureReporter.getInstance().reportBookExposure(context.hashCode(), decorator);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 可用于从缓存中拉取书籍的曝光事件信息
    public static void reportCachedCommunityExposure(Context context, String bookId, String bookName, String exposureCategory2, Integer exposureCategory3) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(exposureCategory2)) {
            return;
        }
        try {
            String[] splitedVisCategories = exposureCategory2.split("\\$_\\$");
            String exposureId = splitedVisCategories[splitedVisCategories.length - 1];
            if (TextUtils.isEmpty(exposureId)) {
                return;
            }

            // Only categories 1 to 3 and the more flag are copied. The post, answer and user ids
            // and the shortage flag that reportCachedExposure carries over are left out.
            String visCategory2 = null;
            String visCategory1 = null;
            String visCategory3 = null;
            Boolean visCategory4 = null;
            SensorsBookExposureBean cachedBean = (SensorsBookExposureBean) getCachedExposure(context.hashCode(), exposureId);
            if (cachedBean != null) {
                visCategory2 = cachedBean.getExposure_category2();
                visCategory1 = cachedBean.getExposure_category1();
                visCategory3 = cachedBean.getExposure_category3();
                visCategory4 = cachedBean.getExposure_ismore();
            }

            if (TextUtils.isEmpty(visCategory2)) {
                return;
            }
            // Uses the five-argument fillCommunityBean, adding the caller's category 3 and the
            // parsed id.
            SensorsBookExposureBean bean = new SensorsBookExposureBean()
                    .fillCommunityBean(visCategory1 == null ? "社区" : visCategory1, visCategory2, visCategory3, exposureCategory3, exposureId)
                    .setExposure_ismore(visCategory4)
                    .fillBookInfoSourceBean("书籍曝光");

            BookInfoDecorator decorator = new BookInfoDecorator(bean)
                    .fillBookData(bookId, bookName, null, null, null);

            ExposureReporter.getInstance().reportBookExposure(context.hashCode(), decorator);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 书籍有进入过详情页数据
    public static void addGotoBookInfoData(String bookId, String bookName, Integer exposureCategory3, String exposureCategory2, Boolean isMore) {
        // Stores the bean rather than sending it: it is kept in memory under bookId, and the debug
        // line below runs on every call.
        SensorsBookInfoHelper.saveToMemory(bookId, new SensorsBookExposureBean().fillBookInfoSourceBean("书籍曝光")
                .fillCommunityBean("社区", bookName, exposureCategory3, exposureCategory2)
                .setExposure_ismore(isMore));
        Logger2.debug("addGotoBookInfoDataForBI", bookName + " " + bookId);
    }

    // 书籍有进入过详情页数据
    public static void addGotoBookInfoDataInLinkText(Context context, String bookId, Integer exposureCategory3, String exposureCategory2) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(exposureCategory2)) {
            return;
        }
        try {
            String[] splitedVisCategories = exposureCategory2.split("\\$_\\$");
            String exposureId = splitedVisCategories[splitedVisCategories.length - 1];
            if (TextUtils.isEmpty(exposureId)) {
                return;
            }

            String visCategory2 = null;
            String visCategory1 = null;
            String visCategory3 = null;
            Boolean visCategory4 = null;
            String visCategory5 = null;
            String visCategory6 = null;
            String visCategory7 = null;
            boolean visCategory9 = false;
            // Copies the same cached fields as reportCachedExposure, keyed by context.hashCode(),
            // but the rebuilt bean is saved under the book id instead of being sent.
            SensorsBookExposureBean cachedBean = (SensorsBookExposureBean) getCachedExposure(context.hashCode(), exposureId);
            if (cachedBean != null) {
                visCategory2 = cachedBean.getExposure_category2();
                visCategory1 = cachedBean.getExposure_category1();
                visCategory3 = cachedBean.getExposure_category3();
                visCategory4 = cachedBean.getExposure_ismore();
                visCategory5 = cachedBean.getDashen_post_id();
                visCategory6 = cachedBean.getShortage_answer_id();
                visCategory7 = cachedBean.getZs_uid();
                visCategory9 = cachedBean.isShortageSearch();
            }

            // A missing cache entry or an empty second category returns here, which also skips the
            // debug line at the end.
            if (TextUtils.isEmpty(visCategory2)) {
                return;
            }
            SensorsBookInfoHelper.saveToMemory(bookId, new SensorsBookExposureBean().fillBookInfoSourceBean("书籍曝光")
                    .fillCommunityBean(visCategory1 == null ? "社区" : visCategory1, visCategory2, visCategory3, exposureCategory3, exposureId, visCategory5, visCategory6, visCategory7)
                    .setExposure_ismore(visCategory4)
                    .setShortageSearch(visCategory9));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a successful save and also after an exception is caught above.
        Logger2.debug("addGotoBookInfoDataForBIInLinkText", exposureCategory2 + " " + bookId);
    }

    // 书籍有进入过详情页数据
    public static void addCachedGotoBookInfoInLinkText(Context context, String bookId, String exposureCategory2) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(exposureCategory2)) {
            return;
        }
        try {
            String[] splitedVisCategories = exposureCategory2.split("\\$_\\$");
            String exposureId = splitedVisCategories[splitedVisCategories.length - 1];
            if (TextUtils.isEmpty(exposureId)) {
                return;
            }

            // The context must be non-null. Its hash selects the owner whose cache is searched.
            SensorsBookExposureBean cachedBean = (SensorsBookExposureBean) getCachedExposure(context.hashCode(), exposureId);
            if (cachedBean == null) {
                return;
            }
            // Saves the cached instance itself under bookId, so the stored object and the
            // exposureCache entry are the same object.
            SensorsBookInfoHelper.saveToMemory(bookId, cachedBean.fillBookInfoSourceBean("书籍曝光"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.debug("addGotoBookInfoDataForBIInLinkText", exposureCategory2 + " " + bookId);
    }

    // *.搜索曝光事件
    public static void reportSearchExposure(Context context, String otherType, String bookId, String bookName, Integer exposureCategory3, String exposureCategory2) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // Has the same shape as reportBookExposure, with 搜索 as the first label and otherType as
        // the second.
        SensorsBookExposureBean bean = new SensorsBookExposureBean().fillCommunityBean("搜索", otherType, exposureCategory3, exposureCategory2)
                .fillBookInfoSourceBean("书籍曝光");

        BookInfoDecorator decorator = new BookInfoDecorator(bean)
                .fillBookData(bookId, bookName, null, null, null);
        if (context == null) {
            ExposureReporter.getInstance().reportBookExposureDirect(decorator);
        } else {
            ExposureReporter.getInstance().reportBookExposure(context.hashCode(), decorator);
        }
    }

    public static void reportSearchResultExposure(String bookId, Integer exposureCategory3, String exposureCategory2, Boolean isMore) {
        // Saves a 搜索 / 搜索结果 bean under bookId instead of sending it, with the caller's category 3,
        // category 2 and more flag.
        SensorsBookInfoHelper.saveToMemory(bookId, new SensorsBookExposureBean().fillBookInfoSourceBean("书籍曝光")
                .fillCommunityBean("搜索", "搜索结果", exposureCategory3, exposureCategory2)
                .setExposure_ismore(isMore));
        Logger2.debug("addGotoBookInfoDataForBI", " " + bookId);
    }

    // 清空所有缓存数据
    public static void clearExposureCache() {
        // Drops every owner's beans at once; removeCachedExposures drops only one owner's.
        exposureCache.clear();
    }

    // 获取缓存曝光信息
    public static BaseSensorsExposureBean getCachedExposure(long hashCode, String exposureId) {
        // Returns null for owner 0, an empty id, an unknown owner or an unknown id. Otherwise it
        // reads the same summed key that cacheExposure wrote.
        if (hashCode == 0 || TextUtils.isEmpty(exposureId)) return null;

        LongSparseArray<BaseSensorsExposureBean> beans = exposureCache.get(hashCode);
        if (beans == null) return null;
        BaseSensorsExposureBean bean = beans.get(hashCode + exposureId.hashCode());
        return bean;
    }

    public static void removeCachedExposures(long hashCode) {
        // An unknown hash does nothing; a known one has its inner array cleared before it is
        // removed.
        LongSparseArray<BaseSensorsExposureBean> beans = exposureCache.get(hashCode);
        if (beans != null) {
            beans.clear();
            exposureCache.remove(hashCode);
        }
    }

    /**
     * Created lazily by getInstance.
     */
    public static ExposureTracker instance;
    /**
     * bookLock guards bookExposures and activityLock guards activityExposures, so book work and
     * activity work never wait on each other's lock.
     */
    public final Object bookLock = new Object();
    public final Object activityLock = new Object();
    /**
     * For each id, holds the decorators already sent. Membership depends on BookInfoDecorator's
     * equals and hashCode, because these are HashSets.
     */
    public LongSparseArray<Set<BookInfoDecorator>> bookExposures = new LongSparseArray();
    /**
     * Holds the same per-id record for activity beans, based on SensorsActivityShowBean's equals
     * and hashCode.
     */
    public LongSparseArray<Set<SensorsActivityShowBean>> activityExposures = new LongSparseArray();

    public static ExposureTracker getInstance() {
        // Checks once without the lock for the common case, then again inside it so that two
        // callers arriving together on the first call create only one instance.
        if (instance == null) {
            synchronized (ExposureTracker.class) {
                if (instance == null) {
                    instance = new ExposureTracker();
                }
            }
        }
        return instance;
    }

    public void reportActivityShow(final long id, final SensorsActivityShowBean bean) {
        if (bean == null) {
            return;
        }
        // The set update and the send run later on a pool thread, so this method returns before
        // anything is tracked.
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (activityLock) {
                    Set<SensorsActivityShowBean> set = activityExposures.get(id);
                    if (set == null) {
                        set = new HashSet<>();
                        activityExposures.put(id, set);
                    }
                    // The send happens inside the same lock as the check, so two queued tasks with
                    // an equal bean for one id cannot both pass the contains test.
                    if (!set.contains(bean)) {
                        set.add(bean);
                        EventParams vp = bean.createParamBuilder();
                        vp.markKey("exposure_index");
                        SensorsEventTracker.track("ActivityShow", vp);
                    }
                }
            }
        });
        // Runs on the caller's thread on every call, including repeats, whether or not the queued
        // task ends up sending.
        FloatLayerStats.recordActivityShow(id, bean.getActivity_category1(), bean.getDest_key(), bean.getDest_id());
    }

    public void reportActivityShowDirect(final SensorsActivityShowBean bean) {
        if (bean == null) {
            return;
        }
        // Uses no per-id set, so every call sends. The lock is still taken, so this send does not
        // overlap the deduplicating one.
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (activityLock) {
                    EventParams vp = bean.createParamBuilder();
                    vp.markKey("exposure_index");
                    SensorsEventTracker.track("ActivityShow", vp);
                }
            }
        });
        // Recorded under id 0 because no owner id is given.
        FloatLayerStats.recordActivityShow(0L, bean.getActivity_category1(), bean.getDest_key(), bean.getDest_id());
    }

    public void reportBookExposure(final long id, final BookInfoDecorator bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // The decorator is captured as a final field and sent later on the pool thread. The id
        // groups sends until clearExposures removes that id.
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (bookLock) {
                    Set<BookInfoDecorator> set = bookExposures.get(id);
                    if (set == null) {
                        set = new HashSet<>();
                        bookExposures.put(id, set);
                    }
                    if (!set.contains(bookInfo)) {
                        set.add(bookInfo);
                        BookInfoDecorator temp = bookInfo;
                        EventParams vp = temp.createParamBuilder();
                        SensorsEventTracker.track("BookExposure", vp);
                    }
                }
            }
        });
    }

    public void reportBookExposureDirect(final BookInfoDecorator bookInfo) {
        if (bookInfo == null) {
            return;
        }
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                // Skips the set entirely, but holds bookLock so it never runs alongside the
                // deduplicating book task.
                synchronized (bookLock) {
                    BookInfoDecorator temp = bookInfo;
                    EventParams vp = temp.createParamBuilder();
                    SensorsEventTracker.track("BookExposure", vp);
                }
            }
        });
    }

    /** A screen that goes away releases what was sent under its id. */
    public void release(long id) {
        // Only queues the clearing work; nothing is removed by the time this call returns.
        clearExposures(id);
    }

    public void clearExposures(final long id) {
        // Book and activity records are cleared in two separate tasks, each under its own lock.
        // Once they have run, an equal bean under the same id will be sent again.
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (bookLock) {
                    Set<BookInfoDecorator> set = bookExposures.get(id);
                    if (set != null) {
                        set.clear();
                        bookExposures.remove(id);
                    }
                }
            }
        });
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (activityLock) {
                    Set<SensorsActivityShowBean> set = activityExposures.get(id);
                    if (set != null) {
                        set.clear();
                        activityExposures.remove(id);
                    }
                }
            }
        });
    }
}
