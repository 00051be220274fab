// Stand-in for the epub core model's EpubResource (not served by any reachable registry): one file of a book as the reading tasks load it.
package epub.core.model.domain;

public class EpubResource {
}
