// Stand-in for the epub parser's EpubBook (not served by any reachable registry): a book's resources and table of contents.
package epub.parser.core.domain;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EpubBook {
    private final Resources resources = new Resources();
    private final TableOfContents tableOfContents = new TableOfContents();
    private boolean opened;

    /** Marks the book as shown to the reader. */
    public void open() {
        opened = true;
    }

    public Resources getResources() {
        return resources;
    }

    public TableOfContents getTableOfContents() {
        return tableOfContents;
    }

    public static class Resources {
        private final Map<String, EpubResource> byHref = new LinkedHashMap<>();

        public void add(EpubResource resource) {
            byHref.put(resource.getHref(), resource);
        }

        /** The resource at href, ignoring any #fragment. */
        public EpubResource getByHref(String href) {
            if (href == null) {
                return null;
            }
            int hash = href.indexOf('#');
            return byHref.get(hash < 0 ? href : href.substring(0, hash));
        }
    }

    public static class TableOfContents {
        private final List<TocReference> tocReferences = new ArrayList<>();

        public List<TocReference> getTocReferences() {
            return tocReferences;
        }
    }
}
