package com.peltario.epubreader.util;

import com.peltario.epubreader.view.TextLoader;

import java.io.File;

/** The epub reader's disk cache: the folder books are unpacked into. */
public class CacheUtils {
    /** Deletes every unpacked book under TextLoader.path. */
    public static void cleanAllCache() {
        if (TextLoader.path != null) {
            File[] books = new File(TextLoader.path).listFiles();
            if (books != null) {
                for (File book : books) {
                    delete(book);
                }
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
