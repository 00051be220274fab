// Stand-in for the epub parser's EpubResource (not served by any reachable registry): one file of a book, known by its href.
package epub.parser.core.domain;

public class EpubResource {
    private final String href;
    private final byte[] data;

    public EpubResource(String href, byte[] data) {
        this.href = href;
        this.data = data;
    }

    public String getHref() {
        return href;
    }

    public byte[] getData() {
        return data;
    }
}
