package com.ixlefen;

import android.content.Context;

/**
 * The reader's more-settings page as the reader's settings see it: it posts a ModeHolder for the
 * row tapped, and ReaderSwitches changes that setting and has the row redrawn.
 */
public abstract class ReadListener {
    public final Context context;
    /** The book being read; the reader ignores the rows of another book. */
    public final String bookId;

    protected ReadListener(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    /** Redraws the row of this mode (ModeHolder's numbering) from the stored setting. */
    public abstract void onOptionChanged(int mode);
}
