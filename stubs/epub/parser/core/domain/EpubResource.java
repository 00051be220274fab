// Stand-in for the epub parser's EpubResource (not served by any reachable registry): one file of a book, known by its href.
package epub.parser.core.domain;

public class EpubResource {
    private final String href;

    public EpubResource(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }

}
