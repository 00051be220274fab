/*
 * Stores per-book exposure beans in two places: an in-memory FixedSizeMap built with size 10, and
 * on disk through BookExposureCache and SensorsBookExtCache. getBookInfo reconciles the two
 * copies. The report methods send shelf-add, shelf-remove and detail-visit events through
 * Analytics. For shelf changes they also write or clear the disk copy and the cloud upload state.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.cache.FixedSizeMap;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

public class SensorsBookInfoHelper {

    public static FixedSizeMap<String, BaseSensorsExposureBean> memoryCache = new FixedSizeMap<>(10);

    /**
     * Ignores a null bean or an empty id. Otherwise it writes the bean, then has
     * SensorsBookExtCache write its file for the same id.
     */
    public static void saveToDisk(String bookId, BaseSensorsExposureBean bean) {
        if (bean != null && !TextUtils.isEmpty(bookId)) {
            Logger4.logInfo("SensorsBookInfoHelper", "savaSensorsBookInfoToDisk exposureBean=" + bean);
            BookExposureCache.writeBean(bookId, bean);
            SensorsBookExtCache.writeBeanToFile(bookId);
        }
    }

    public static void saveToMemory(String bookId, BaseSensorsExposureBean baseSensorsExposureBean) {
        if (!TextUtils.isEmpty(bookId) && baseSensorsExposureBean != null) {
            Logger4.logInfo("SensorsBookInfoHelper", "addSensorsBookInfoToMemory baseSensorsExposureBean=" + baseSensorsExposureBean);
            memoryCache.put(bookId, baseSensorsExposureBean);
        }
    }

    /**
     * Removes the id from the memory map and from SensorsBookExtCache's cache; the disk copy
     * stays.
     */
    public static void removeFromMemory(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        memoryCache.remove(bookId);
        SensorsBookExtCache.removeCachedBean(bookId);
    }

    /**
     * Deletes the disk bean and SensorsBookExtCache's cached bean for the id; the in-memory entry
     * is left as it is.
     */
    public static void clearFromDisk(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        Logger4.logInfo("SensorsBookInfoHelper", "clearSensorsBookInfoInDisk bookId="+bookId);
        BookExposureCache.deleteExposure(bookId);
        SensorsBookExtCache.deleteCachedBean(bookId);
    }

    public static BaseSensorsExposureBean getFromMemory(String bookId) {
        return TextUtils.isEmpty(bookId) ? null : memoryCache.get(bookId);
    }

    public static BaseSensorsExposureBean getFromDisk(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        BaseSensorsExposureBean result = BookExposureCache.readBean(bookId);
        Logger4.logInfo("SensorsBookInfoHelper", "getSensorsBookInfoFromDisk sensorsExposureOnDisk=" + result);
        return result;
    }

    /**
     * With no disk bean, a memory bean is returned and saved to disk, and if neither exists the
     * result is null. A disk bean is returned when the book is on the shelf or there is no memory
     * bean.
     */
    public static BaseSensorsExposureBean getBookInfo(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        BaseSensorsExposureBean sensorsExposureOnDisk = getFromDisk(bookId);
        Logger4.logInfo("SensorsBookInfoHelper", "getSensorsBookInfoFromDisk sensorsExposureOnDisk=" + sensorsExposureOnDisk);
        BaseSensorsExposureBean sensorsExposureInMemory = getFromMemory(bookId);

        BaseSensorsExposureBean result;
        if (sensorsExposureOnDisk == null) {
            if (sensorsExposureInMemory != null) {
                result = sensorsExposureInMemory;
                saveToDisk(bookId, result);
            } else {
                result = null;
            }
        } else {
            // 书籍不在书架上且内存中有数据时，以内存中的数据为准并写到磁盘上
            boolean isOnShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
            if (!isOnShelf && sensorsExposureInMemory != null) {
                result = sensorsExposureInMemory;
                saveToDisk(bookId, result);
            } else {
                result = sensorsExposureOnDisk;
            }
        }
        return result;
    }

    /**
     * A null decorator sends nothing. The event params are built once and used for both the
     * tracking call and the cloud upload. The decorator's exposure bean is then saved to disk, so
     * getBookInfo returns it while the book stays on the shelf.
     */
    public static void reportAddToShelf(BookInfoDecorator decorator, String addOperationPage) {
        if (decorator == null) {
            return;
        }

        EventParams addShelfEvent = decorator.createParamBuilder().put("add_operation_page", addOperationPage);
        Analytics.track("BookAddShelf", addShelfEvent);

        CloudBookIdsUploader.uploadBookSource(decorator.getBook_id(), addShelfEvent.build());

        saveToDisk(decorator.getBook_id(), decorator.getSensorsExposure());
    }

    /**
     * The event is tracked even for an empty id; only the disk clear skips one. The disk bean is
     * logged before it is deleted, and then the upload flag is cleared.
     */
    public static void reportRemoveFromShelf(String bookId, String bookName, String removeOperationPage) {
        EventParams removeShelfEvent = EventParams.create()
                .put("book_id", bookId)
                .put("book_name", bookName)
                .put("remove_operation_page", removeOperationPage);
        Analytics.track("BookRemoveShelf", removeShelfEvent);

        Logger4.logInfo("SensorsBookInfoHelper", "postRemoveBookFromShelfEvent before delete =" + getFromDisk(bookId));
        SensorsBookInfoHelper.clearFromDisk(bookId);
        CloudBookIdsUploader.clearUploadFlag(bookId);
    }

    /**
     * Deep-link and private-promote extras are added only for a non-empty book id. is_clone_book
     * is added in every case before tracking.
     */
    public static void reportBookDetailVisit(BookInfoDecorator decorator, Boolean isCloneBook) {
        if (decorator == null) {
            return;
        }

        EventParams visitBookDetailBuilder = decorator.createParamBuilder();

        String bookId = decorator.getBook_id();
        if (!TextUtils.isEmpty(bookId)) {
            visitBookDetailBuilder = SensorsBookExtCache.applyDeepLinkExt(visitBookDetailBuilder, bookId, true);
            visitBookDetailBuilder = SensorsBookExtCache.applyPrivatePromoteExt(visitBookDetailBuilder, bookId);
        }

        visitBookDetailBuilder.putBoolean("is_clone_book", isCloneBook);
        Analytics.track("BookDetailVisit", visitBookDetailBuilder);
    }
}
