/*
 * Matches entries of an EPUB zip archive to callbacks registered by path suffix, then streams each
 * matching entry to its callbacks. Callers register hrefs with registerCallback, which URL-decodes
 * them, and then call load. For each non-directory entry, load builds a path under TextLoader.path
 * and the MD5 of BookViewManager's current file path, and finds the callbacks whose decoded href
 * ends that path. Image callbacks get a file URI instead of a stream when the unpacked file
 * already exists and no pagination is running. Whether load succeeds or fails, it closes the zip
 * and clears every registration, so callbacks must be registered again before each load.
 */
package com.peltario.epubreader.epub;

import android.text.TextUtils;
import android.util.Log;

import com.peltario.epubreader.image.ImageCallback;
import com.peltario.epubreader.util.FileUtils;
import com.peltario.epubreader.util.MD5Utils;
import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceLoader {

    /**
     * Registered href and callback pairs. registerCallback fills this list, and clear and the end
     * of every load empty it.
     */
    private List<Holder> callbacks = new ArrayList<Holder>();
    private String fileName;

    private boolean isImage;
    private long time = 0;

    /**
     * Set at the start of each load and read by findCallbacksFor, so lookups follow the mode of
     * the load in progress.
     */
    private boolean isCalculatePage;

    public ResourceLoader(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns every callback whose registered href is a suffix of the given path, in registration
     * order and including repeats. For example, "images/a.png" matches
     * ".../<md5>/OEBPS/images/a.png". An empty href or an empty registry yields an empty list.
     */
    private List<ResourceCallback> findCallbacksFor(String href) {

        List<ResourceCallback> result = new ArrayList<ResourceCallback>();

        if (TextUtils.isEmpty(href)) {
            return result;
        }

        if (callbacks.size() > 0) {
            String lowerHref = href.toLowerCase();

            // Outside pagination, skip markup, style and metadata entries
            if (!isCalculatePage && (TextUtils.equals(lowerHref, "mimetype") || lowerHref.endsWith(".xml") || lowerHref.endsWith(".xhtml") || lowerHref.endsWith(".html") || lowerHref.endsWith(".opt") || lowerHref.endsWith(".css") || lowerHref.endsWith(".ncx"))) {
                return result;
            }

            // The extension filter above uses a lowercased copy, but this suffix test is
            // case-sensitive on the original path.
            for (Holder holder : callbacks) {
                if (href.endsWith(holder.href)) {
                    result.add(holder.callback);
                }
            }
        }

        return result;
    }

    public void clear() {
        callbacks.clear();
    }

    /**
     * Walks the archive's entries once, in zip order, and feeds each one to its matching
     * callbacks. An IOException from opening the zip or an entry stream ends the walk early.
     */
    public void load(boolean isShowImage, boolean isNight, boolean isCalculatePage) throws IOException {

        this.isCalculatePage = isCalculatePage;

        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(fileName);

            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {

                ZipEntry entry = entries.nextElement();

                if (entry.isDirectory()) {
                    continue;
                }

                String href = entry.getName();

                // Lookups and the on-disk existence check both use this unpacked-location form,
                // not the raw entry name. For example, entry "OEBPS/a.png" becomes TextLoader.path
                // + "/" + md5 + "/OEBPS/a.png".
                String unPackPath = TextLoader.path + "/" + MD5Utils.stringToMD5(BookViewManager.getInstance().mFilePath) + "/" + href;
                // This local list shadows the field of the same name and holds only the matches
                // for this entry.
                List<ResourceCallback> callbacks = findCallbacksFor(unPackPath);
                if (!callbacks.isEmpty()) {
                    for (ResourceCallback callback : callbacks) {
                        if (callback != null) {
                            InputStream is = null;

                            if (callback instanceof ImageCallback) {
                                // Outside pagination, an image already unpacked to disk is passed
                                // by URI and no stream is opened. During pagination, the stream
                                // always comes from the zip.
                                if (!isCalculatePage && new File(unPackPath).exists()) {
                                    ((ImageCallback) callback).setBitmapUri(FileUtils.getUri(unPackPath));
                                    continue;
                                } else {
                                    Log.d("reader_dev", "分页==============++++=========");
                                    is = zipFile.getInputStream(entry);
                                }
                            } else {
                                is = zipFile.getInputStream(entry);
                            }

                            // The callback receives the raw entry name, not unPackPath. Streams
                            // from a ZipFile stop working once it is closed in the finally block,
                            // so callbacks must read them during this call.
                            callback.onLoadResource(href, is);
                        }
                    }
                }
            }
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
            // Clearing in finally means no registration carries over to the next load, even after
            // an exception.
            callbacks.clear();
        }
    }

    /**
     * Decodes the href with the platform default charset, falling back to UTF-8, so a
     * percent-encoded "a%20b.png" is stored as "a b.png" and can match zip entry names. Null
     * callbacks are stored, but load skips them.
     */
    public void registerCallback(String href, ResourceCallback callback) {

        Holder holder = new Holder();
        String defaultCharset = Charset.defaultCharset().name();
        if (!Charset.isSupported(defaultCharset)) {
            defaultCharset = "UTF-8";
        }

        try {
            holder.href = URLDecoder.decode(href, defaultCharset);
            holder.callback = callback;

            this.callbacks.add(holder);
        } catch (UnsupportedEncodingException e) {
            // The charset was checked as supported just above, so this exception is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }

    /**
     * The private constructor means only ResourceLoader creates holders.
     */
    public class Holder {
        public String href;
        public ResourceCallback callback;

        private Holder() {}
    }

    public interface ResourceCallback {
        void onLoadResource(String href, InputStream inputStream);
    }
}
