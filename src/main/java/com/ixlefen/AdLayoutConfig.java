/*
 * Passes fixed layout values to AdLayoutBase and sets a ten-column grid whose ad slot id depends
 * on the row.
 */
package com.ixlefen;

public final class AdLayoutConfig extends AdLayoutBase {
    public AdLayoutConfig() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override // com.ixlefen.AdLayoutBase
    public int getAdSlotId(int row) {
        return row <= 8 ? 156 : 155;
    }

    @Override // com.ixlefen.AdLayoutBase
    public int getColumnCount() {
        return 10;
    }
}
