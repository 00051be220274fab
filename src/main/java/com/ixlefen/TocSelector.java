package com.ixlefen;

/** The table-of-contents choice of the book detail page: TocChapterList with the detail page's names. */
public class TocSelector extends TocChapterList {

    public TocSelector(BookShelfHelper help) {
        super(help);
    }

    public static TocSelector create(BookShelfHelper help) {
        return new TocSelector(help);
    }

    /** The chosen table's id, the source the listen-book page reads. */
    public String getSourceId() {
        return getSelectedTocId();
    }
}
