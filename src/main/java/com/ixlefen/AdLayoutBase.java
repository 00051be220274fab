package com.ixlefen;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * One symbol size: data and error codeword counts, the size of its data regions, how many regions
 * it has and how its codewords split into error-correction blocks. {@link #create} picks the
 * smallest that fits.
 */
public class AdLayoutBase {
    private static final AdLayoutBase[] SYMBOLS = {
            new AdLayoutBase(false, 3, 5, 8, 8, 1, 3, 5),
            new AdLayoutBase(false, 5, 7, 10, 10, 1, 5, 7),
            new AdLayoutBase(true, 5, 7, 16, 6, 1, 5, 7),
            new AdLayoutBase(false, 8, 10, 12, 12, 1, 8, 10),
            new AdLayoutBase(true, 10, 11, 14, 6, 2, 10, 11),
            new AdLayoutBase(false, 12, 12, 14, 14, 1, 12, 12),
            new AdLayoutBase(true, 16, 14, 24, 10, 1, 16, 14),
            new AdLayoutBase(false, 18, 14, 16, 16, 1, 18, 14),
            new AdLayoutBase(false, 22, 18, 18, 18, 1, 22, 18),
            new AdLayoutBase(true, 22, 18, 16, 10, 2, 22, 18),
            new AdLayoutBase(false, 30, 20, 20, 20, 1, 30, 20),
            new AdLayoutBase(true, 32, 24, 16, 14, 2, 32, 24),
            new AdLayoutBase(false, 36, 24, 22, 22, 1, 36, 24),
            new AdLayoutBase(false, 44, 28, 24, 24, 1, 44, 28),
            new AdLayoutBase(true, 49, 28, 22, 14, 2, 49, 28),
            new AdLayoutBase(false, 62, 36, 14, 14, 4, 62, 36),
            new AdLayoutBase(false, 86, 42, 16, 16, 4, 86, 42),
            new AdLayoutBase(false, 114, 48, 18, 18, 4, 114, 48),
            new AdLayoutBase(false, 144, 56, 20, 20, 4, 144, 56),
            new AdLayoutBase(false, 174, 68, 22, 22, 4, 174, 68),
            new AdLayoutBase(false, 204, 84, 24, 24, 4, 102, 42),
            new AdLayoutBase(false, 280, 112, 14, 14, 16, 140, 56),
            new AdLayoutBase(false, 368, 144, 16, 16, 16, 92, 36),
            new AdLayoutBase(false, 456, 192, 18, 18, 16, 114, 48),
            new AdLayoutBase(false, 576, 224, 20, 20, 16, 144, 56),
            new AdLayoutBase(false, 696, 272, 22, 22, 16, 174, 68),
            new AdLayoutBase(false, 816, 336, 24, 24, 16, 136, 56),
            new AdLayoutBase(false, 1050, 408, 18, 18, 36, 175, 68),
            new AdLayoutBase(false, 1304, 496, 20, 20, 36, 163, 62),
            new AdLayoutConfig(),
    };

    public final boolean rectangular;
    public final int dataCapacity;
    public final int errorCodewords;
    public final int regionWidth;
    public final int regionHeight;
    public final int dataRegions;
    public final int blockData;
    public final int blockError;

    public AdLayoutBase(boolean rectangular, int dataCapacity, int errorCodewords, int regionWidth,
            int regionHeight, int dataRegions, int blockData, int blockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.dataRegions = dataRegions;
        this.blockData = blockData;
        this.blockError = blockError;
    }

    /**
     * The smallest symbol of the allowed shape and size that holds {@code dataCodewords}; none
     * throws IllegalArgumentException when {@code fail}, else gives null.
     */
    public static AdLayoutBase create(int dataCodewords, SymbolShapeHint shape, SymbolDimension minSize,
            SymbolDimension maxSize, boolean fail) {
        for (AdLayoutBase symbol : SYMBOLS) {
            if (shape == SymbolShapeHint.FORCE_SQUARE && symbol.rectangular
                    || shape == SymbolShapeHint.FORCE_RECTANGLE && !symbol.rectangular) {
                continue;
            }
            if (minSize != null && (symbol.getMatrixWidth() < minSize.getWidth()
                    || symbol.getMatrixHeight() < minSize.getHeight())) {
                continue;
            }
            if (maxSize != null && (symbol.getMatrixWidth() > maxSize.getWidth()
                    || symbol.getMatrixHeight() > maxSize.getHeight())) {
                continue;
            }
            if (dataCodewords <= symbol.dataCapacity) {
                return symbol;
            }
        }
        if (fail) {
            throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + dataCodewords);
        }
        return null;
    }

    public int getHorizontalRegions() {
        switch (dataRegions) {
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    public int getVerticalRegions() {
        switch (dataRegions) {
            case 1:
            case 2:
                return 1;
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException("Cannot handle this number of data regions");
        }
    }

    public int getDataColumns() {
        return getHorizontalRegions() * regionWidth;
    }

    public int getDataRows() {
        return getVerticalRegions() * regionHeight;
    }

    /** Width with the two alignment columns of each region. */
    public int getMatrixWidth() {
        return getDataColumns() + (getHorizontalRegions() * 2);
    }

    public int getMatrixHeight() {
        return getDataRows() + (getVerticalRegions() * 2);
    }

    public int getDataCapacity() {
        return dataCapacity;
    }

    public int getErrorCodewords() {
        return errorCodewords;
    }

    /** Number of interleaved error-correction blocks. */
    public int getColumnCount() {
        return dataCapacity / blockData;
    }

    /** Data codewords of the block numbered {@code block} (from 1). */
    public int getAdSlotId(int block) {
        return blockData;
    }

    /** Error codewords of each block. */
    public int getBlockError() {
        return blockError;
    }
}
