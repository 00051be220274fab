package com.ixlefen;

/** What the horizontal touch handler asks of the page it turns. */
public interface TurnPageListener {
    boolean hasNextPage();

    boolean hasPreviousPage();

    /** Stops an automatic page turn. */
    void stop();

    /** Shows the page's discussion entry again. */
    void refreshDiscuss(TextPage page);
}
