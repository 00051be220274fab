/*
 * Reads a zip archive once and passes matching entries to registered callbacks. load walks the
 * entries, skips directories, and asks findCallbacksFor which Holder hrefs match each entry path.
 * For each match it either points an ImageCallback at a cached image file or hands the callback a
 * stream opened from the zip. The callbacks list is cleared after every load, whether it succeeds
 * or throws, so each registration serves one pass.
 */
package net.nightwhistler.htmlspanner.ui;

import android.text.TextUtils;

import com.peltario.epubreader.epub.ResourceLoader;
import com.peltario.epubreader.image.ImageCallback;
import com.peltario.epubreader.util.FileUtils;
import com.peltario.epubreader.util.MD5Utils;
import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BLResourceLoader {
    private List<Holder> callbacks = new ArrayList();
    private String mFileName;

    /**
     * Pairs a callback with the href suffix that findCallbacksFor matches against entry names; the
     * private constructor limits creation to code inside BLResourceLoader.
     */
    public class Holder {
        public ResourceLoader.ResourceCallback callback;
        public String href;

        private Holder() {
        }
    }

    public interface ResourceCallback {
        void onLoadResource(String str, InputStream inputStream);
    }

    public void load() throws IOException {
        ZipFile zipFile = null;
        try {
            // mFileName must name a readable zip; otherwise this throws, and the catch block still
            // clears callbacks.
            zipFile = new ZipFile(this.mFileName);
            InputStream inputStream = null;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                String name = zipEntry.getName();
                List<ResourceLoader.ResourceCallback> findCallbacksFor = findCallbacksFor(name);
                if (!findCallbacksFor.isEmpty()) {
                    // A callback registered under several matching hrefs is invoked once per
                    // registration.
                    for (ResourceLoader.ResourceCallback onLoadResource : findCallbacksFor) {
                        if (onLoadResource != null) {
                            if(onLoadResource instanceof ImageCallback){
                                // 如果有图片缓存，不需要读zip包
                                String strPath = TextLoader.path + "/" + MD5Utils.stringToMD5(BookViewManager.getInstance().mFilePath) + "/" + name;
                                File file = new File(strPath);
                                if (file.exists()) { // 如果缓存文件存在
                                    ImageCallback callback = (ImageCallback) onLoadResource;
                                    callback.setBitmapUri(FileUtils.getUri(strPath));
                                    // This continue moves to the next callback, so a cache hit
                                    // never opens the entry or calls onLoadResource.
                                    continue;
                                }else {
                                    inputStream = zipFile.getInputStream(zipEntry);
                                }
                            }else {
                                inputStream = zipFile.getInputStream(zipEntry);
                            }
                            // Each call gets a fresh stream, which must be read inside
                            // onLoadResource, because closing the ZipFile at the end of load also
                            // closes the streams it opened.
                            onLoadResource.onLoadResource(name, inputStream);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (zipFile != null) {
                zipFile.close();
            }
            this.callbacks.clear();
            throw e;
        }
        zipFile.close();
        this.callbacks.clear();
    }

    private List<ResourceLoader.ResourceCallback> findCallbacksFor(String str) {
        List<ResourceLoader.ResourceCallback> arrayList = new ArrayList();
        if (!TextUtils.isEmpty(str) && this.callbacks.size() > 0) {
            String lowerCase = str.toLowerCase();
            // The mimetype entry and markup, stylesheet and navigation files never reach
            // callbacks; the checks ignore case.
            if (!TextUtils.equals(lowerCase, "mimetype")) {
                if (!(lowerCase.endsWith(".xml") || lowerCase.endsWith(".xhtml") || lowerCase.endsWith(".html") || lowerCase.endsWith(".opt") || lowerCase.endsWith(".css"))) {
                    if (!lowerCase.endsWith(".ncx")) {
                        for (Holder holder : this.callbacks) {
                            // The match keeps the original case, so entry OEBPS/images/a.jpg
                            // matches href images/a.jpg but not Images/a.jpg, and a null href
                            // makes endsWith throw.
                            if (str.endsWith(holder.href)) {
                                arrayList.add(holder.callback);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
