package com.ixlefen;

import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;

import java.io.File;

/**
 * Keeps the exposure bean that led to a book, one file per book id, so a later read or pay event
 * can name where the book was found.
 */
public class BookExposureCache {
    public static final String DIR = "/Cache/BookExposure/";

    public static boolean isExternalStorageMounted() {
        return StorageUtils.isExternalStorageMounted();
    }

    public static File ensureDirectory(String path) {
        return StorageUtils.ensureDir(path);
    }

    public static void writeBean(String bookId, BaseSensorsExposureBean bean) {
        if (isExternalStorageMounted()) {
            StorageUtils.ensureDir(AppConstants.baseDir + DIR);
            StorageUtils.writeSerializedObject(bean, DIR, bookId);
        }
    }

    public static BaseSensorsExposureBean readBean(String bookId) {
        Object bean = StorageUtils.readSerializedObject(DIR, bookId);
        return bean instanceof BaseSensorsExposureBean ? (BaseSensorsExposureBean) bean : null;
    }

    public static void deleteExposure(String bookId) {
        StorageUtils.deleteFile(AppConstants.baseDir + DIR + bookId);
    }
}
