// Stand-in for the epub parser's TocReference (not served by any reachable registry): one table-of-contents entry and its children.
package epub.parser.core.domain;

import java.util.ArrayList;
import java.util.List;

public class TocReference {
    private final String title;
    private final EpubResource resource;
    private final String fragmentId;
    private final List<TocReference> children = new ArrayList<>();

    public TocReference(String title, EpubResource resource, String fragmentId) {
        this.title = title;
        this.resource = resource;
        this.fragmentId = fragmentId;
    }

    public String getTitle() {
        return title;
    }

    public EpubResource getResource() {
        return resource;
    }

    /** The resource's href, with #fragment when the entry points inside it. */
    public String getCompleteHref() {
        if (resource == null) {
            return null;
        }
        return fragmentId == null || fragmentId.isEmpty() ? resource.getHref() : resource.getHref() + "#" + fragmentId;
    }

    public List<TocReference> getChildren() {
        return children;
    }
}
