/*
 * Encodes text as a Data Matrix BitMatrix. encode checks its input and reads shape and size hints,
 * then turns the text into codewords and picks a layout for their count. Next it places the
 * codewords in a data grid through QrMatrixBuilder. placeSymbol then wraps each region of that
 * grid with pattern rows and columns, and toBitMatrix converts the resulting byte grid to bits.
 */
package com.ixlefen;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

public final class DataMatrixEncoder implements BarcodeEncoder {
    /**
     * Copies a ByteMatrix into a new BitMatrix, setting a bit only where the cell equals 1; every
     * other cell stays clear.
     */
    public static BitMatrix toBitMatrix(ByteMatrix byteMatrix) {
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        BitMatrix bitMatrix = new BitMatrix(width, height);
        bitMatrix.clear();
        for (int i = 0; i < width; i++) {
            for (int i2 = 0; i2 < height; i2++) {
                if (byteMatrix.get(i, i2) == 1) {
                    bitMatrix.set(i, i2);
                }
            }
        }
        return bitMatrix;
    }

    // Lays out the placed data regions, surrounding each region with its alignment patterns.
    public static BitMatrix placeSymbol(QrMatrixBuilder qrMatrixBuilder, AdLayoutBase adLayoutBase) {
        int dataColumns = adLayoutBase.getDataColumns();
        int dataRows = adLayoutBase.getDataRows();
        ByteMatrix byteMatrix = new ByteMatrix(adLayoutBase.getMatrixWidth(), adLayoutBase.getMatrixHeight());
        int i = 0;
        for (int i3 = 0; i3 < dataRows; i3++) {
            // At the start of each band of regionHeight data rows (data rows 0, regionHeight,
            // 2·regionHeight, …), writes a full-width line that is true in even columns and false
            // in odd ones.
            if (i3 % adLayoutBase.regionHeight == 0) {
                int i4 = 0;
                for (int i5 = 0; i5 < adLayoutBase.getMatrixWidth(); i5++) {
                    byteMatrix.set(i4, i, i5 % 2 == 0);
                    i4++;
                }
                i++;
            }
            // i6 is the output row for this data row, and i7 walks its output columns.
            int i6 = i;
            int i7 = 0;
            for (int i8 = 0; i8 < dataColumns; i8++) {
                int i9 = adLayoutBase.regionWidth;
                // A true cell is written before the first column of each region. With regionWidth
                // 2 and 4 data columns, one output row becomes: true, d0, d1, alt, true, d2, d3,
                // alt, which is 8 cells.
                if (i8 % i9 == 0) {
                    byteMatrix.set(i7, i6, true);
                    i7++;
                }
                byteMatrix.set(i7, i6, qrMatrixBuilder.isDark(i8, i3));
                i7++;
                int i10 = adLayoutBase.regionWidth;
                // After the last column of each region, writes a cell that is true on even data
                // rows and false on odd ones.
                if (i8 % i10 == i10 - 1) {
                    byteMatrix.set(i7, i6, i3 % 2 == 0);
                    i7++;
                }
            }
            i++;
            int i11 = adLayoutBase.regionHeight;
            // After the last data row of each band, writes a full-width line of true cells, so
            // each band of regionHeight data rows takes regionHeight plus 2 output rows.
            if (i3 % i11 == i11 - 1) {
                int i12 = 0;
                for (int i13 = 0; i13 < adLayoutBase.getMatrixWidth(); i13++) {
                    byteMatrix.set(i12, i, true);
                    i12++;
                }
                i++;
            }
        }
        return toBitMatrix(byteMatrix);
    }

    @Override // com.ixlefen.BarcodeEncoder
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) {
        // An empty string is rejected before the format check, so it fails even when the format is
        // DATA_MATRIX.
        if (str.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (barcodeFormat == BarcodeFormat.DATA_MATRIX) {
            // i and i2 are only checked here for being non-negative. The size of the returned
            // matrix comes from the layout, not from them.
            if (i >= 0 && i2 >= 0) {
                SymbolShapeHint symbolShapeHint = SymbolShapeHint.FORCE_NONE;
                SymbolDimension dimension2 = null;
                SymbolDimension dimension22 = null;
                // Hints override the defaults. The shape defaults to FORCE_NONE, the minimum size
                // to none, and the maximum size to none. A MIN_SIZE hint sets the minimum size.
                if (map != null) {
                    SymbolShapeHint symbolShapeHint2 = (SymbolShapeHint) map.get(EncodeHintType.DATA_MATRIX_SHAPE);
                    if (symbolShapeHint2 != null) {
                        symbolShapeHint = symbolShapeHint2;
                    }
                    SymbolDimension dimension23 = (SymbolDimension) map.get(EncodeHintType.MIN_SIZE);
                    if (dimension23 != null) {
                        dimension22 = dimension23;
                    }
                    // A MAX_SIZE hint likewise sets the maximum size.
                    SymbolDimension dimension24 = (SymbolDimension) map.get(EncodeHintType.MAX_SIZE);
                    if (dimension24 != null) {
                        dimension2 = dimension24;
                    }
                }
                // The same shape and size limits are given to both the high-level encoder and the
                // layout. The layout is sized by the length of the encoded string.
                String encode = DataMatrixHighLevelEncoder.encode(str, symbolShapeHint, dimension22, dimension2);
                AdLayoutBase create = AdLayoutBase.create(encode.length(), symbolShapeHint, dimension22, dimension2, true);
                QrMatrixBuilder qrMatrixBuilder = new QrMatrixBuilder(CodewordEncoder.encodeCodewords(encode, create), create.getDataColumns(), create.getDataRows());
                qrMatrixBuilder.placeAllData();
                return placeSymbol(qrMatrixBuilder, create);
            }
            throw new IllegalArgumentException("Requested dimensions are too small: " + i + 'x' + i2);
        } else {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + barcodeFormat);
        }
    }
}
