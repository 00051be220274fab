package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Locale;

/**
 * The local book scan's file rules: which files count as books or archives, which folders are
 * searched, and whether a chosen file can still be read.
 */
public final class FileHelper {

    private FileHelper() {
    }

    public static boolean isZipFile(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(".zip");
    }

    public static boolean isRarFile(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(".rar");
    }

    public static boolean isTxtFile(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(".txt");
    }

    /** A folder an archive was unpacked into: the archive lies beside it under the same name. */
    public static boolean isZipRoot(File dir) {
        return dir.isDirectory() && (new File(dir.getPath() + ".zip").exists() || new File(dir.getPath() + ".rar").exists());
    }

    public static boolean isHidden(File file) {
        return file.getName().startsWith(".");
    }

    /** Folders, and text books of at least minBytes. */
    public static FileFilter sizeFilter(final long minBytes) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !isHidden(file) && (file.isDirectory() || (isTxtFile(file) && file.length() >= minBytes));
            }
        };
    }

    /** Inside an unpacked archive: its folders and text books. */
    public static FileFilter zipDirFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory() || isTxtFile(file);
            }
        };
    }

    /** At the storage root: visible folders, text books and archives. */
    public static FileFilter rootFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !isHidden(file) && (file.isDirectory() || isTxtFile(file) || isZipFile(file) || isRarFile(file));
            }
        };
    }

    /** Found books start unchecked; the user picks what to import. */
    public static boolean isCheckedDefault(File file) {
        return false;
    }

    /** Whether the file is still there to be read. */
    public static boolean isFileAvailable(File file) {
        return file.isFile() && file.canRead();
    }

    public static boolean checkFile(File file) {
        return isFileAvailable(file);
    }

    /** The books' paths, for the log. */
    public static String toLogString(List<BookFile> files) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; files != null && i < files.size(); i++) {
            if (i > 0) {
                out.append(", ");
            }
            out.append(files.get(i) == null ? null : files.get(i).filePath);
        }
        return out.append(']').toString();
    }

    public static String listToString(List<BookFile> files) {
        return toLogString(files);
    }

    public static String describeFiles(List<BookFile> files) {
        return toLogString(files);
    }
}
