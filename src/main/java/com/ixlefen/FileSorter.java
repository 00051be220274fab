/*
 * Sorts local text-book wrappers in place by one of six orders. The orders are: 0 oldest modified
 * first, 1 newest first, 2 largest first, 3 smallest first, 4 name A to Z ignoring case, 5 name Z
 * to A. Long differences are reduced to -1, 0 or 1 through signum.
 */
package com.ixlefen;

import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileSorter {

    /**
     * 将文件列表按照类型进行排序
     * @param files 文件列表
     * @param sortType 排序类型
     * @return files文件列表
     */
    public static List<TxtFileWrapper> sortFiles(List<TxtFileWrapper> files, int sortType) {
        // Null or single-element lists are returned as given, without sorting.
        if (files != null && files.size() > 1) {
            Collections.sort(files, getFileComparator(sortType));
        }
        return files;
    }

    public static Comparator<TxtFileWrapper> getFileComparator(int sortType) {
        return new Comparator<TxtFileWrapper>() {
            @Override
            public int compare(TxtFileWrapper file1, TxtFileWrapper file2) {
                switch (sortType) {
                    case 0:
                        return signum(file1.getLastModified() - file2.getLastModified());
                    case 1:
                        return signum(file2.getLastModified() - file1.getLastModified());
                    case 2:
                        return signum(file2.getFileSize() - file1.getFileSize());
                    case 3:
                        return signum(file1.getFileSize() - file2.getFileSize());
                    case 4:
                        return compareByName(file1, file2);
                    case 5:
                        return compareByName(file2, file1);
                }
                // Any other sortType makes every pair equal, and Collections.sort is stable, so
                // the order is unchanged.
                return 0;
            }
        };
    }

    public static int compareByName(TxtFileWrapper txtFile1, TxtFileWrapper txtFile2) {
        String name1 = txtFile1.getBookFile().getName();
        String name2 = txtFile2.getBookFile().getName();

        // CASE_INSENSITIVE_ORDER may return any int, and the code folds it to -1, 0 or 1. Example:
        // "a.txt" against "B.txt" is negative, so the result is -1.
        int i = String.CASE_INSENSITIVE_ORDER.compare(name1, name2);
        if (i <= 0) {
            //根据文件名排序
            return i == 0 ? 0 : -1;
        }

        return 1;
    }

    public static int signum(long i) {
        // Example: 5 gives 1, 0 gives 0, -7 gives -1.
        return i > 0 ? 1 : i >= 0 ? 0 : -1;
    }
}
