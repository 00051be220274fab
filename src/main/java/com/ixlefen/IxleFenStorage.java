package com.ixlefen;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cached chapters of books read from the free source, kept apart from the others (under
 * AppConstants.chapteysDir), per book and source.
 */
public class IxleFenStorage {

    private static String dir(String bookId, String tocId) {
        return AppConstants.chapteysDir + "/" + bookId + "/" + tocId + "/";
    }

    public static boolean saveChapter(String bookId, String tocId, String name, Serializable chapter) {
        return StorageUtils.writeSerializedObject(chapter, dir(bookId, tocId), name);
    }

    public static Serializable loadChapter(String bookId, String tocId, String name) {
        return (Serializable) StorageUtils.readSerializedObject(dir(bookId, tocId), name);
    }

    public static Serializable loadChapterObject(String bookId, String tocId, String name) {
        return loadChapter(bookId, tocId, name);
    }

    public static boolean chapterExists(String bookId, String tocId, String name) {
        return new File(AppConstants.baseDir + dir(bookId, tocId), name).isFile();
    }

    public static boolean hasChapterContent(String bookId, String tocId, String name) {
        return chapterExists(bookId, tocId, name);
    }

    public static String[] getChapterFiles(String bookId, String tocId) {
        String[] names = new File(AppConstants.baseDir + dir(bookId, tocId)).list();
        return names == null ? new String[0] : names;
    }

    public static String[] listFreeChapterFiles(String bookId, String tocId) {
        return getChapterFiles(bookId, tocId);
    }

    public static List<String> listChapters(String bookId, String tocId) {
        return new ArrayList<>(Arrays.asList(getChapterFiles(bookId, tocId)));
    }
}
