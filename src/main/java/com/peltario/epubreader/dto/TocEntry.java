package com.peltario.epubreader.dto;

/**
 * One line of a book's table of contents: its title (indented by nesting level) and the href it
 * opens, resolved against the spine.
 */
public class TocEntry {
    private final String title;
    private final String href;

    public TocEntry(String title, String href) {
        this.title = title;
        this.href = href;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }
}
