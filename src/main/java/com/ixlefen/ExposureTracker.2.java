package com.ixlefen;

import android.util.LongSparseArray;

import com.talvavan.analysis.sensors.model.SensorsActivityShowBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.HashSet;
import java.util.Set;

/**
 * Sends each exposure event at most once per id and bean, until that id is cleared. The
 * bookkeeping runs on the two-thread fixedPool2, under one lock for books and another for
 * activities.
 */
public class ExposureTracker {
    public static ExposureTracker instance;
    public final Object bookLock = new Object();
    public final Object activityLock = new Object();
    public LongSparseArray<Set<BookInfoDecorator>> bookExposures = new LongSparseArray();
    public LongSparseArray<Set<SensorsActivityShowBean>> activityExposures = new LongSparseArray();

    /**
     * Lazily creates the single shared tracker on first use.
     */
    public static ExposureTracker getInstance() {
        if (instance == null) {
            synchronized (ExposureTracker.class) {
                if (instance == null) {
                    instance = new ExposureTracker();
                }
            }
        }
        return instance;
    }

    /**
     * A null bean is ignored. Duplicates are decided by the bean's own equals and hashCode within
     * the set for this id.
     */
    public void reportActivityShow(final long id, final SensorsActivityShowBean bean) {
        if (bean == null) {
            return;
        }
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (activityLock) {
                    Set<SensorsActivityShowBean> set = activityExposures.get(id);
                    if (set == null) {
                        set = new HashSet<>();
                        activityExposures.put(id, set);
                    }
                    // The check and the insert happen under activityLock, so two queued tasks for
                    // the same id and bean still send only one event.
                    if (!set.contains(bean)) {
                        set.add(bean);
                        EventParams vp = bean.createParamBuilder();
                        vp.markKey("exposure_index");
                        EventTracker2.track("ActivityShow", vp);
                    }
                }
            }
        });
        // This runs on the caller's thread on every call, including repeats that send no event,
        // and it may run before the queued task does.
        FloatLayerStats.recordActivityShow(id, bean.getActivity_category1(), bean.getDest_key(), bean.getDest_id());
    }

    /**
     * Skips the per-id set, so this sends an event on every call. The stats are recorded under id
     * 0.
     */
    public void reportActivityShowDirect(final SensorsActivityShowBean bean) {
        if (bean == null) {
            return;
        }
        ScanCoordinator.getFixedPool2().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (activityLock) {
                    EventParams vp = bean.createParamBuilder();
                    vp.markKey("exposure_index");
                    EventTracker2.track("ActivityShow", vp);
                }
            }
        });
        FloatLayerStats.recordActivityShow(0L, bean.getActivity_category1(), bean.getDest_key(), bean.getDest_id());
    }

    /**
     * Same once-per-id rule as activity shows, but no FloatLayerStats call is made.
     */
    public void reportBookExposure(final long id, final BookInfoDecorator bookInfo) {
        if (bookInfo == null) {
            return;
        }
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
                        EventTracker2.track("BookExposure", vp);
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
                synchronized (bookLock) {
                    BookInfoDecorator temp = bookInfo;
                    EventParams vp = temp.createParamBuilder();
                    EventTracker2.track("BookExposure", vp);
                }
            }
        });
    }

    /**
     * After this runs, the same bean under this id is reported again. With two worker threads, a
     * report submitted just before a clear can still run after it.
     */
    public void clearExposures(final long id) {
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
