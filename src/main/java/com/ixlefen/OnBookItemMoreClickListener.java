package com.ixlefen;

/** Told when a book city section's "more" entry is tapped. */
public interface OnBookItemMoreClickListener {

    void onMoreClick();
}
