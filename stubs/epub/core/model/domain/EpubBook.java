// Stand-in for the epub core model's EpubBook (not served by any reachable registry): an opened book as the reading tasks pass it on.
package epub.core.model.domain;

public class EpubBook {
}
