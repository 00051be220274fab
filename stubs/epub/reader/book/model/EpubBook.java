// Stand-in for the epub reader's book model (not served by any reachable registry): a book that is marked open once shown.
package epub.reader.book.model;

public class EpubBook {
    private boolean opened;

    public void open() {
        opened = true;
    }

}
