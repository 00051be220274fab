package com.peltario.epubreader.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Pair;

import com.peltario.epubreader.epub.HtmlContent;
import com.peltario.epubreader.epub.HtmlLoader;
import com.peltario.epubreader.epub.StyleConfigure;
import com.peltario.epubreader.util.MD5Utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import epub.parser.core.domain.EpubBook;
import epub.parser.core.domain.EpubResource;
import epub.parser.core.domain.TocReference;

/**
 * Reads an unpacked epub: initBook parses its package file (container.xml, then the OPF's
 * manifest, spine and NCX table of contents) and getText parses a spine file into HtmlContent.
 * Books are unpacked under path, in a folder named by the MD5 of the book file's path. Parsed
 * texts and the book's images and image sizes are cached until cleared.
 */
public class TextLoader {
    public static final String TAG = "TextLoader";
    /** The folder books are unpacked into. */
    public static String path = System.getProperty("java.io.tmpdir") + "/epub";

    private static TextLoader instance;

    private final Map<String, HtmlContent> texts = new HashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, Pair<Integer, Integer>> originalSizes = new HashMap<>();
    private final Map<String, Pair<Integer, Integer>> sizes = new HashMap<>();
    private final Map<EpubBook, List<EpubResource>> spines = new WeakHashMap<>();
    private File root;

    public static synchronized TextLoader getInstatnce() {
        if (instance == null) {
            instance = new TextLoader();
        }
        return instance;
    }

    /** Reads the package of the book at filePath, already unpacked under path. */
    public EpubBook initBook(String filePath) throws IOException {
        root = new File(path, MD5Utils.stringToMD5(filePath));
        Document container = readXml(new File(root, "META-INF/container.xml"));
        Element rootFile = container.selectFirst("rootfile[full-path]");
        if (rootFile == null) {
            throw new IOException("no rootfile in " + filePath);
        }
        String opfHref = rootFile.attr("full-path");
        String opfDir = parentOf(opfHref);
        Document opf = readXml(new File(root, opfHref));
        EpubBook book = new EpubBook();
        Map<String, EpubResource> byId = new HashMap<>();
        for (Element item : opf.select("manifest > item")) {
            EpubResource resource = new EpubResource(join(opfDir, item.attr("href")));
            byId.put(item.attr("id"), resource);
            book.getResources().add(resource);
        }
        List<EpubResource> spine = new ArrayList<>();
        for (Element itemRef : opf.select("spine > itemref")) {
            EpubResource resource = byId.get(itemRef.attr("idref"));
            if (resource != null) {
                spine.add(resource);
            }
        }
        spines.put(book, spine);
        Element spineElement = opf.selectFirst("spine");
        EpubResource ncx = spineElement == null ? null : byId.get(spineElement.attr("toc"));
        if (ncx != null && new File(root, ncx.getHref()).exists()) {
            Document toc = readXml(new File(root, ncx.getHref()));
            Element navMap = toc.selectFirst("navMap");
            if (navMap != null) {
                addNavPoints(book, navMap, parentOf(ncx.getHref()), book.getTableOfContents().getTocReferences());
            }
        }
        return book;
    }

    private void addNavPoints(EpubBook book, Element parent, String ncxDir, List<TocReference> into) {
        for (Element point : parent.children()) {
            if (!point.tagName().equalsIgnoreCase("navPoint")) {
                continue;
            }
            Element label = point.selectFirst("navLabel text");
            Element content = point.selectFirst("content");
            String src = content == null ? "" : join(ncxDir, content.attr("src"));
            int hash = src.indexOf('#');
            String href = hash < 0 ? src : src.substring(0, hash);
            EpubResource resource = book.getResources().getByHref(href);
            TocReference reference = new TocReference(label == null ? "" : label.text().trim(),
                    resource != null ? resource : new EpubResource(href), hash < 0 ? null : src.substring(hash + 1));
            into.add(reference);
            addNavPoints(book, point, ncxDir, reference.getChildren());
        }
    }

    /** The book's files in reading order (empty for a book this loader did not read). */
    public List<EpubResource> getSpine(EpubBook book) {
        List<EpubResource> spine = book == null ? null : spines.get(book);
        return spine != null ? spine : new ArrayList<>();
    }

    /** Parses the spine file; null when cancelled before parsing or when there is no resource. */
    public HtmlContent getText(EpubResource resource, boolean cancelled) {
        if (resource == null || cancelled) {
            return null;
        }
        HtmlContent cached = getCachedTextForResource(resource);
        if (cached != null) {
            return cached;
        }
        HtmlLoader loader = HtmlLoader.createHtmlNativeReader();
        loader.loadHtml(new File(root, resource.getHref()).getPath());
        HtmlContent content = loader.getHtmlContent();
        if (content != null && content.getMainStyleElement() != null) {
            synchronized (texts) {
                texts.put(resource.getHref(), content);
            }
            return content;
        }
        return null;
    }

    public HtmlContent getCachedTextForResource(EpubResource resource) {
        if (resource == null) {
            return null;
        }
        synchronized (texts) {
            return texts.get(resource.getHref());
        }
    }

    /** The page of an anchor is only known once its chapter is paginated: no anchor is known here. */
    public Integer getAnchor(String href, String anchor) {
        return null;
    }

    public void storeImageInputStram(String href, InputStream inputStream) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap != null) {
            images.put(href, bitmap);
        }
    }

    public Bitmap getCachedImage(String href) {
        Bitmap bitmap = images.get(href);
        if (bitmap == null && href != null && root != null) {
            File file = new File(href).isAbsolute() ? new File(href) : new File(root, href);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    images.put(href, bitmap);
                }
            }
        }
        return bitmap;
    }

    public void storeImageOriginalSize(String href, Pair<Integer, Integer> size) {
        originalSizes.put(href, size);
    }

    public Pair<Integer, Integer> getImageOriginalSize(String href) {
        return originalSizes.get(href);
    }

    public void storeImageSize(String href, Pair<Integer, Integer> size) {
        if (size != null) {
            sizes.put(href, size);
        }
    }

    /** The laid-out size of the image that the style shows, or null. */
    public Pair<Integer, Integer> getBitmapSize(StyleConfigure style) {
        return style == null ? null : sizes.get(style.getSource());
    }

    public void clearCachedText() {
        synchronized (texts) {
            texts.clear();
        }
    }

    public void clearImageCache() {
        images.clear();
        originalSizes.clear();
        sizes.clear();
    }

    public void releaseTextLoader() {
        clearCachedText();
        clearImageCache();
        spines.clear();
        root = null;
    }

    private static Document readXml(File file) throws IOException {
        return Jsoup.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), "", Parser.xmlParser());
    }

    private static String parentOf(String href) {
        int slash = href.lastIndexOf('/');
        return slash < 0 ? "" : href.substring(0, slash);
    }

    private static String join(String dir, String href) {
        String joined = dir.isEmpty() ? href : dir + "/" + href;
        try {
            return new File(joined).toPath().normalize().toString().replace('\\', '/');
        } catch (RuntimeException e) {
            Log.w(TAG, "join: " + joined, e);
            return joined;
        }
    }
}
