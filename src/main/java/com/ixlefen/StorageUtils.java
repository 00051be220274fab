package com.ixlefen;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's files on storage: cached chapters and tables of contents per book and source, the
 * chapter-key tables per book, serialized lists, text and log files, bitmaps, and the checks on
 * the storage itself. Relative directories (as in AppConstants) are taken under the base dir.
 */
public class StorageUtils {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    // ---- storage ----

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardMounted() {
        return isExternalStorageMounted();
    }

    public static boolean isStorageAvailable() {
        return isExternalStorageMounted();
    }

    public static boolean hasStoragePermission() {
        Context context = GlobalConfig.getInstance().getContext();
        return context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** The external storage's root when wanted and mounted, else the app's base dir. */
    public static String getStorageRoot(boolean external) {
        return external && isExternalStorageMounted() ? AppConstants.externalStorageRoot : AppConstants.baseDir;
    }

    /** Bytes free on the storage that holds the base dir. */
    public static long getAvailableSize() {
        StatFs stat = new StatFs(AppConstants.baseDir);
        return stat.getAvailableBytes();
    }

    /** A size for display, e.g. "1.5M"; without decimals when withDecimal is false. */
    public static String formatFileSize(long size, boolean withDecimal) {
        String[] units = {"B", "K", "M", "G"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return withDecimal && unit > 0 ? String.format(Locale.US, "%.1f%s", value, units[unit]) : Math.round(value) + units[unit];
    }

    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    // ---- files and dirs ----

    public static File ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The directory under the base dir, made if missing; null if it can't be made. */
    public static File resolveStorageDir(String relativePath) {
        File dir = ensureDir(AppConstants.baseDir + relativePath);
        return dir.isDirectory() ? dir : null;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean deleteDirectory(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Removes every chapter cached for the book. */
    public static boolean deleteCacheDir(String bookId) {
        return deleteDirectory(AppConstants.baseDir + AppConstants.chapterDir + "/" + bookId);
    }

    /** Removes the cached chapters and tables of contents of all books. */
    public static void clear() {
        deleteDirectory(AppConstants.baseDir + AppConstants.chapterDir);
        deleteDirectory(AppConstants.baseDir + AppConstants.txtTocDir);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes the text as the file's whole content, in the directory (a full path). */
    public static boolean writeTextFile(String text, String dir, String name) {
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(new File(ensureDir(dir), name)), StandardCharsets.UTF_8);
            writer.write(text == null ? "" : text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(writer);
        }
    }

    /** Adds a line to the named file in the app's log directory. */
    public static void appendLogFile(String name, String text) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(ensureDir(AppConstants.baseDir + "/MineNoShenQiAdFree/Log/"), name), true);
            writer.write(text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
    }

    // ---- serialized objects ----

    private static boolean writeObject(File file, Object object) {
        ObjectOutputStream out = null;
        try {
            ensureDir(file.getParent());
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static Object readObject(File file) {
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** The object in the file of the directory (relative to the base dir). */
    public static boolean writeSerializedObject(Object object, String dir, String name) {
        return writeObject(new File(AppConstants.baseDir + dir, name), object);
    }

    public static boolean deleteFileIn(String dir, String name) {
        return new File(AppConstants.baseDir + dir, name).delete();
    }

    public static Object readSerializedObject(String dir, String name) {
        return readObject(new File(AppConstants.baseDir + dir, name));
    }

    // ---- chapters ----

    private static File chapterDir(String bookId, String tocId) {
        return new File(AppConstants.baseDir + AppConstants.chapterDir + "/" + bookId + "/" + tocId);
    }

    public static boolean saveChapter(String bookId, String tocId, String name, Serializable chapter) {
        return writeObject(new File(chapterDir(bookId, tocId), name), chapter);
    }

    public static Serializable loadChapterObject(String bookId, String tocId, String name) {
        return (Serializable) readObject(new File(chapterDir(bookId, tocId), name));
    }

    /** A chapter in the given book directory (a path under the base dir's chapter dir). */
    public static Serializable getChapter(String bookDir, String tocId, String name) {
        return loadChapterObject(bookDir, tocId, name);
    }

    public static boolean hasChapterContent(String bookId, String tocId, String name) {
        return new File(chapterDir(bookId, tocId), name).isFile();
    }

    public static boolean saveChapterToc(String bookId, String tocId, String name, Object toc) {
        return writeObject(new File(chapterDir(bookId, tocId), name), toc);
    }

    /** Drops a bad cached chapter, so that it is fetched again. */
    public static boolean replaceChapterFile(String bookId, String tocId, String name) {
        return new File(chapterDir(bookId, tocId), name).delete();
    }

    public static String[] listChapterFiles(String bookId, String tocId) {
        String[] names = chapterDir(bookId, tocId).list();
        return names == null ? new String[0] : names;
    }

    public static List<String> listChapters(String bookId, String tocId) {
        return new ArrayList<>(Arrays.asList(listChapterFiles(bookId, tocId)));
    }

    public static ArrayList<String> getChapterFileNames(String bookId, String tocId) {
        return new ArrayList<>(listChapters(bookId, tocId));
    }

    private static File epubDir(String bookId, String tocId) {
        return new File(chapterDir(bookId, tocId), "Epub");
    }

    public static boolean saveEpubToc(String bookId, String tocId, String name, Object toc) {
        return writeObject(new File(epubDir(bookId, tocId), name), toc);
    }

    public static Object readEpubToc(String bookId, String tocId, String name) {
        return readObject(new File(epubDir(bookId, tocId), name));
    }

    // ---- chapter-key tables, one file per book and kind ----

    private static boolean saveMap(String kind, String bookId, Map<Integer, String> map) {
        return writeObject(new File(AppConstants.baseDir + AppConstants.chapterCryptoDir + "/" + kind, bookId), map == null ? new HashMap<Integer, String>() : new HashMap<>(map));
    }

    @SuppressWarnings("unchecked")
    private static HashMap<Integer, String> loadMap(String kind, String bookId) {
        Object map = readObject(new File(AppConstants.baseDir + AppConstants.chapterCryptoDir + "/" + kind, bookId));
        return map instanceof HashMap ? (HashMap<Integer, String>) map : new HashMap<Integer, String>();
    }

    public static boolean saveKeyMap(String bookId, Map<Integer, String> map) {
        return saveMap("Key", bookId, map);
    }

    public static HashMap<Integer, String> loadKeyMap(String bookId) {
        return loadMap("Key", bookId);
    }

    public static boolean saveMonthlyMap(String bookId, Map<Integer, String> map) {
        return saveMap("Monthly", bookId, map);
    }

    public static HashMap<Integer, String> loadMonthlyMap(String bookId) {
        return loadMap("Monthly", bookId);
    }

    public static boolean saveNewUserMap(String bookId, Map<Integer, String> map) {
        return saveMap("NewUser", bookId, map);
    }

    public static HashMap<Integer, String> loadNewUserMap(String bookId) {
        return loadMap("NewUser", bookId);
    }

    public static boolean savePrimaryMap(String bookId, Map<Integer, String> map) {
        return saveMap("Primary", bookId, map);
    }

    public static HashMap<Integer, String> loadPrimaryMap(String bookId) {
        return loadMap("Primary", bookId);
    }

    public static boolean saveHistoryMap(String bookId, Map<Integer, String> map) {
        return saveMap("History", bookId, map);
    }

    public static HashMap<Integer, String> loadHistoryMap(String bookId) {
        return loadMap("History", bookId);
    }

    public static boolean saveReadRecordMap(String bookId, Map<Integer, String> map) {
        return saveMap("ReadRecord", bookId, map);
    }

    public static HashMap<Integer, String> loadReadRecordMap(String bookId) {
        return loadMap("ReadRecord", bookId);
    }

    public static boolean saveBookmarkMap(String bookId, Map<Integer, String> map) {
        return saveMap("Bookmark", bookId, map);
    }

    public static HashMap<Integer, String> loadBookmarkMap(String bookId) {
        return loadMap("Bookmark", bookId);
    }

    public static boolean saveFavoriteMap(String bookId, Map<Integer, String> map) {
        return saveMap("Favorite", bookId, map);
    }

    public static HashMap<Integer, String> loadFavoriteMap(String bookId) {
        return loadMap("Favorite", bookId);
    }

    public static boolean saveSettingsMap(String bookId, Map<Integer, String> map) {
        return saveMap("Settings", bookId, map);
    }

    public static HashMap<Integer, String> loadSettingsMap(String bookId) {
        return loadMap("Settings", bookId);
    }

    public static boolean saveProgressMap(String bookId, Map<Integer, String> map) {
        return saveMap("Progress", bookId, map);
    }

    public static HashMap<Integer, String> loadProgressMap(String bookId) {
        return loadMap("Progress", bookId);
    }

    public static boolean saveChapterIndexMap(String bookId, Map<Integer, String> map) {
        return saveMap("ChapterIndex", bookId, map);
    }

    public static HashMap<Integer, String> loadChapterIndexMap(String bookId) {
        return loadMap("ChapterIndex", bookId);
    }

    public static HashMap<Integer, String> loadChapterKeyMap(String bookId) {
        return loadMap("ChapterKey", bookId);
    }

    public static boolean saveEpubMap(String bookId, Map<Integer, String> map) {
        return saveMap("Epub", bookId, map);
    }

    public static HashMap<Integer, String> loadEpubMap(String bookId) {
        return loadMap("Epub", bookId);
    }

    public static boolean saveMergedPageMap(String bookId, Map<Integer, String> map) {
        return saveMap("MergedPage", bookId, map);
    }

    public static HashMap<Integer, String> loadMergedPageMap(String bookId) {
        return loadMap("MergedPage", bookId);
    }

    // ---- bitmaps ----

    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean saveBitmap(String path, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            ensureDir(file.getParent());
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** Into the app's internal files, under the name. */
    public static void saveBitmap(Context context, String name, Bitmap bitmap) throws IOException {
        FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            closeQuietly(out);
        }
    }

    public static Bitmap loadBitmapFromInternal(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
