package com.ixlefen;

import android.view.View;

/** What the reader's menus ask of the reader screen. */
public interface ReaderContext {
    void openCatalog();

    void openCommunity();

    void openBookDetail();

    void openBatchDownload();

    void changeBook();

    void addToShelf(boolean quiet);

    void removeFromShelf();

    void playAudioBook();

    void startReadAloud();

    /** Shows the menu's further entries, below the anchor at the given offsets. */
    void showMoreMenu(View anchor, int xOffset, int yOffset);
}
