package com.peltario.epubreader.epub;

import com.peltario.epubreader.view.TextLoader;

import java.io.File;
import java.util.List;

import epub.parser.core.domain.EpubBook;
import epub.parser.core.domain.EpubResource;
import epub.parser.core.domain.TocReference;

/**
 * The reading order of a book (its spine) and the reader's place in it. Hrefs are paths from the
 * root of the book's archive; relative links are resolved against the current file's folder.
 */
public class PageTurnerSpine {
    private final EpubBook book;
    private final List<EpubResource> entries;
    private int position;

    public PageTurnerSpine(EpubBook book) {
        this.book = book;
        this.entries = TextLoader.getInstatnce().getSpine(book);
    }

    public int size() {
        return entries.size();
    }

    public int getPosition() {
        return position;
    }

    public boolean navigateForward() {
        if (position + 1 >= entries.size()) {
            return false;
        }
        position++;
        return true;
    }

    public boolean navigateBack() {
        if (position <= 0) {
            return false;
        }
        position--;
        return true;
    }

    /** Out-of-range indexes are clamped into the spine. */
    public void navigateByIndex(int index) {
        position = Math.max(0, Math.min(index, entries.size() - 1));
    }

    /** Moves to the spine file of href (any #fragment ignored); false when it is not in the spine. */
    public boolean navigateByHref(String href) {
        String path = stripFragment(href);
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getHref().equalsIgnoreCase(path)) {
                position = i;
                return true;
            }
        }
        return false;
    }

    public EpubResource getCurrentResource() {
        return position < entries.size() ? entries.get(position) : null;
    }

    public EpubResource getNextResource() {
        return position + 1 < entries.size() ? entries.get(position + 1) : null;
    }

    public String getCurrentHref() {
        EpubResource resource = getCurrentResource();
        return resource == null ? null : resource.getHref();
    }

    /** The title of the table-of-contents entry that opens the current file, or null. */
    public String getCurrentTitle() {
        String href = getCurrentHref();
        return href == null || book == null ? null : findTitle(book.getTableOfContents().getTocReferences(), href);
    }

    private static String findTitle(List<TocReference> references, String href) {
        for (TocReference reference : references) {
            if (href.equalsIgnoreCase(stripFragment(reference.getCompleteHref()))) {
                return reference.getTitle();
            }
            String title = findTitle(reference.getChildren(), href);
            if (title != null) {
                return title;
            }
        }
        return null;
    }

    /** A link of the current file, as a path from the archive root; the #fragment is kept. */
    public String resolveHref(String href) {
        if (href == null) {
            return null;
        }
        String current = getCurrentHref();
        String parent = current == null ? null : new File(current).getParent();
        int hash = href.indexOf('#');
        String path = hash < 0 ? href : href.substring(0, hash);
        if (path.isEmpty()) {
            return current == null ? href : current + href;
        }
        String resolved = parent == null ? path : new File(parent, path).toPath().normalize().toString();
        return hash < 0 ? resolved : resolved + href.substring(hash);
    }

    /** Table-of-contents hrefs are already paths from the archive root. */
    public String resolveTocHref(String href) {
        return href;
    }

    private static String stripFragment(String href) {
        if (href == null) {
            return "";
        }
        int hash = href.indexOf('#');
        return hash < 0 ? href : href.substring(0, hash);
    }
}
