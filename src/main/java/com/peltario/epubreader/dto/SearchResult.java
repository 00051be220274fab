/*
 * Holds one search hit: the query, the text to show for it, and three integers fixed at
 * construction. The getters return them unchanged, and nothing checks the range or order of index,
 * start and end.
 */
package com.peltario.epubreader.dto;

public class SearchResult {
    private int index;
    private int start;
    private int end;
    private String query;
    private String display;

    public SearchResult(String query, String display, int index, int start, int end) {
        this.query = query;
        this.display = display;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    public String getDisplay() {
        return display;
    }

    public int getEnd() {
        return end;
    }

    public int getIndex() {
        return index;
    }

    public String getQuery() {
        return query;
    }

    public int getStart() {
        return start;
    }
}
