/*
 * Keeps per-book extension beans for analytics events in a small static in-memory map.
 * Private-promote beans are also backed by one file per book id under the storage root. Beans
 * enter from a launch Bundle through cacheFromBundle, and applyDeepLinkExt and
 * applyPrivatePromoteExt merge a matching bean's JSON into EventParams. A second map flags books
 * whose file has already been tried, so later calls for that book skip the file until
 * removeRequested or clearCaches drops the flag. Both maps are created lazily and set back to null
 * by clearCaches.
 */
package com.ixlefen;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.cache.FixedSizeMap;
import com.talvavan.analysis.sensors.model.SensorsActivityBookExtBean;
import com.talvavan.analysis.sensors.model.SensorsDeepLinkBookExtBean;
import com.talvavan.analysis.sensors.model.SensorsPrivatePromoteBookExtBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import org.json.JSONObject;

public class SensorsBookExtCache {
    /**
     * Created on the first cacheBean call with size argument 2. It is null before that and again
     * after clearCaches.
     */
    public static FixedSizeMap<String, SensorsActivityBookExtBean> bookExtCache;
    /**
     * Maps a book id to TRUE once a file read has been tried for it. It is created by
     * applyPrivatePromoteExt.
     */
    public static FixedSizeMap<String, Boolean> requestedCache;

    public static SensorsActivityBookExtBean readBeanFromFile(String bookId) {
        ObjectInputStream in = null;
        BufferedInputStream bufferedInputStream = null;
        FileInputStream fileInputStream = null;
        // An empty id or unmounted storage returns null before any file is touched.
        if (TextUtils.isEmpty(bookId) || !BookExposureCache.isExternalStorageMounted()) {
            return null;
        }
        try {
            // The file name is the book id itself, inside the ActivityBook_Ext directory.
            // deleteCachedBean and writeBeanToFile build the same path.
            File file = new File(BookExposureCache.ensureDirectory(StorageUtils.getStorageRoot(false) + "/MineNoShenQiAdFree/Cache/ActivityBook_Ext/"), bookId);
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                bufferedInputStream = new BufferedInputStream(fileInputStream);
                in = new ObjectInputStream(bufferedInputStream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        // Only the book ext bean classes are read from the file; any other class is refused.
                        String name = desc.getName();
                        if (!name.equals(SensorsPrivatePromoteBookExtBean.class.getName())
                                && !name.equals(SensorsDeepLinkBookExtBean.class.getName())
                                && !name.equals(SensorsActivityBookExtBean.class.getName())) {
                            throw new InvalidClassException(name, "not a book ext bean");
                        }
                        return super.resolveClass(desc);
                    }
                };
                // The other two allowed classes are passed to cacheBean in this class, so they are
                // subtypes and the cast holds for them. Any failure here lands in the catch below
                // and gives null.
                SensorsActivityBookExtBean sensorsActivityBookExtBean = (SensorsActivityBookExtBean) in.readObject();
                StorageUtils.closeQuietly(in);
                StorageUtils.closeQuietly(bufferedInputStream);
                StorageUtils.closeQuietly(fileInputStream);
                return sensorsActivityBookExtBean;
            }
            StorageUtils.closeQuietly(null);
            StorageUtils.closeQuietly(null);
            StorageUtils.closeQuietly(null);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            StorageUtils.closeQuietly(in);
            StorageUtils.closeQuietly(bufferedInputStream);
            StorageUtils.closeQuietly(fileInputStream);
            return null;
        } catch (Throwable th) {
            StorageUtils.closeQuietly(in);
            StorageUtils.closeQuietly(bufferedInputStream);
            StorageUtils.closeQuietly(fileInputStream);
            throw th;
        }
    }

    public static void cacheBean(SensorsActivityBookExtBean bean) {
        // Beans without a book id are ignored, since the id is the map key.
        if (bean != null && !TextUtils.isEmpty(bean.getBook_id())) {
            if (bookExtCache == null) {
                bookExtCache = new FixedSizeMap<>(2);
            }
            bookExtCache.put(bean.getBook_id(), bean);
        }
    }

    public static SensorsActivityBookExtBean getCachedBean(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        FixedSizeMap<String, SensorsActivityBookExtBean> cache = bookExtCache;
        // An absent or empty map returns null without a lookup.
        if (cache == null || cache.isEmpty()) {
            return null;
        }
        return bookExtCache.get(bookId);
    }

    public static void removeCachedBean(String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            FixedSizeMap<String, SensorsActivityBookExtBean> cache = bookExtCache;
            if (cache != null && !cache.isEmpty()) {
                bookExtCache.remove(bookId);
            }
        }
    }

    /**
     * Deletes only the file; the in-memory bean and the requested flag stay. Returns true only
     * when an existing file was deleted.
     */
    public static boolean deleteCachedBean(String bookId) {
        if (!TextUtils.isEmpty(bookId) && BookExposureCache.isExternalStorageMounted()) {
            try {
                File cacheFile = new File(BookExposureCache.ensureDirectory(StorageUtils.getStorageRoot(false) + "/MineNoShenQiAdFree/Cache/ActivityBook_Ext/"), bookId);
                if (cacheFile.exists()) {
                    return cacheFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isRequested(String bookId) {
        if (requestedCache == null) {
            return false;
        }
        // A missing entry and a FALSE value both count as not requested.
        Boolean requested = requestedCache.get(bookId);
        if (requested == null ? false : requested.booleanValue()) {
            return true;
        }
        return false;
    }

    public static void cacheFromBundle(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getString gives null for absent keys, and param goes to the bean constructors
            // as it is.
            String source = bundle.getString("source");
            String param = bundle.getString("param");
            // The fixed source label selects a private-promote bean and returns at once, so the
            // channel fields are never read in that case.
            if (TextUtils.equals("私域推书", source)) {
                SensorsPrivatePromoteBookExtBean sensorsPrivatePromoteBookExtBean = new SensorsPrivatePromoteBookExtBean(param);
                sensorsPrivatePromoteBookExtBean.setExposure_category3(source);
                cacheBean(sensorsPrivatePromoteBookExtBean);
                return;
            }
            String channelId = bundle.getString("channelId");
            String channelName = bundle.getString("channelName");
            if (!TextUtils.isEmpty(channelName)) {
                // Saved before the bean check, so the preference keeps the last non-empty channel
                // name that was seen.
                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "string_deeplink_channel_name", channelName);
            }
            // Either channel field alone is enough: channelId "12" with no channelName still
            // caches a deep-link bean whose position name is null.
            if (!TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(channelName)) {
                SensorsDeepLinkBookExtBean sensorsDeepLinkBookExtBean = new SensorsDeepLinkBookExtBean(param);
                sensorsDeepLinkBookExtBean.setDirectad_product_id(channelId);
                sensorsDeepLinkBookExtBean.setDirectad_position_name(channelName);
                cacheBean(sensorsDeepLinkBookExtBean);
            }
        }
    }

    public static void clearCaches() {
        // Each map is cleared before its reference is dropped, so any other holder of the same map
        // object also sees it empty.
        FixedSizeMap<String, SensorsActivityBookExtBean> bookExt = bookExtCache;
        if (bookExt != null) {
            bookExt.clear();
        }
        bookExtCache = null;
        FixedSizeMap<String, Boolean> requested = requestedCache;
        if (requested != null) {
            requested.clear();
        }
        requestedCache = null;
    }

    public static EventParams applyDeepLinkExt(EventParams params, String bookId, boolean needDeleteCache) {
        if (TextUtils.isEmpty(bookId)) {
            return params;
        }
        SensorsActivityBookExtBean cached = getCachedBean(bookId);
        // Only a deep-link bean applies here. A missing bean, or one of another kind under this
        // id, leaves params unchanged and the cache untouched.
        if (!(cached instanceof SensorsDeepLinkBookExtBean)) {
            return params;
        }
        JSONObject ext = cached.getJsonData();
        if (ext != null) {
            // params is replaced only when there is JSON to add; otherwise the caller's object
            // comes back as passed.
            params = EventParams.obtain(params);
            params.putJson(ext);
        }
        // The bean is removed whenever needDeleteCache is set, even if its JSON was null.
        if (!needDeleteCache) {
            return params;
        }
        removeCachedBean(bookId);
        return params;
    }

    public static void removeDeepLinkBean(String bookId) {
        // An empty id needs no check of its own, since getCachedBean returns null for it. A bean
        // of another kind is kept.
        SensorsActivityBookExtBean cached = getCachedBean(bookId);
        if (cached == null) {
            return;
        }
        if (cached instanceof SensorsDeepLinkBookExtBean) {
            removeCachedBean(bookId);
        }
    }

    public static EventParams applyPrivatePromoteExt(EventParams ext, String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return ext;
        }
        try {
            SensorsActivityBookExtBean cached = getCachedBean(bookId);
            // Only try the file once per book until the flag is removed
            if (cached == null && !isRequested(bookId)) {
                if (requestedCache == null) {
                    requestedCache = new FixedSizeMap<>(2);
                }
                // The flag is set before the read, so a failed or empty read still keeps later
                // calls from reading the file for this book.
                requestedCache.put(bookId, Boolean.TRUE);
                cached = readBeanFromFile(bookId);
                // A bean of another kind read from the file is neither cached nor applied.
                if (cached instanceof SensorsPrivatePromoteBookExtBean) {
                    cacheBean(cached);
                }
            }
            if (cached != null && cached instanceof SensorsPrivatePromoteBookExtBean) {
                JSONObject jsonData = cached.getJsonData();
                if (jsonData != null) {
                    ext = EventParams.obtain(ext);
                    ext.putJson(jsonData);
                }
            }
        } catch (Exception e) {
            // Errors are printed, and ext is returned as it stood when the error hit.
            e.printStackTrace();
        }
        return ext;
    }

    public static void removeRequested(String bookId) {
        if (!TextUtils.isEmpty(bookId) && requestedCache != null) {
            requestedCache.remove(bookId);
        }
    }

    public static void writeBeanToFile(String bookId) {
        ObjectOutputStream out = null;
        BufferedOutputStream bufferedOutputStream = null;
        if (TextUtils.isEmpty(bookId) || !BookExposureCache.isExternalStorageMounted()) {
            return;
        }
        // Only a private-promote bean already in memory is written; any other state writes
        // nothing.
        SensorsActivityBookExtBean cached = getCachedBean(bookId);
        if (cached != null && (cached instanceof SensorsPrivatePromoteBookExtBean)) {
            String path = StorageUtils.getStorageRoot(false) + "/MineNoShenQiAdFree/Cache/ActivityBook_Ext/";
            File dir = new File(path);
            try {
                if (!dir.exists()) {
                    dir.delete();
                    dir.mkdirs();
                }
                // FileOutputStream replaces any earlier file for this book.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File(dir, bookId)));
                out = new ObjectOutputStream(bufferedOutputStream);
                out.writeObject(cached);
            } catch (Exception e) {
                // After an Exception the streams are still closed below; any other Throwable
                // closes them and propagates.
                e.printStackTrace();
            } catch (Throwable th) {
                StorageUtils.closeQuietly(out);
                StorageUtils.closeQuietly(bufferedOutputStream);
                throw th;
            }
            // Closing the ObjectOutputStream first flushes its buffered bytes through the
            // BufferedOutputStream into the file.
            StorageUtils.closeQuietly(out);
            StorageUtils.closeQuietly(bufferedOutputStream);
        }
    }
}
