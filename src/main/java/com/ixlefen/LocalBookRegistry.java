package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.sollalix.zhuishushenqi.model.TxtFileObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The paths of the local books already on the shelf, read again before each scan. */
public final class LocalBookRegistry {
    private static final Set<String> shelfPaths = new HashSet<>();

    public static synchronized void init() {
        shelfPaths.clear();
        List<BookFile> files = TxtFileObject.getTxtFiles();
        if (files != null) {
            for (BookFile file : files) {
                shelfPaths.add(file.getFilePath());
            }
        }
    }

    public static synchronized boolean isOnShelf(String path) {
        return shelfPaths.contains(path);
    }
}
