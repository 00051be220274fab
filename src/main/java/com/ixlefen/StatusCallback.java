package com.ixlefen;

/**
 * What a font list row asks of its page: download the row's font, or use the named font.
 */
public interface StatusCallback {
    void onDownloadClick(Object font, int position);

    void onFontSelected(String saveName);
}
