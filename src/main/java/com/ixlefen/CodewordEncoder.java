package com.ixlefen;

/**
 * Adds the Reed-Solomon error codewords (GF(256), x^8 + x^5 + x^3 + x^2 + 1) to a symbol's data
 * codewords, block by block, interleaved as the symbol's blocks are.
 */
public final class CodewordEncoder {
    private static final ErrorCorrectionEncoder RS = new ErrorCorrectionEncoder(GaloisField.field256);

    private CodewordEncoder() {
    }

    public static String encodeCodewords(String codewords, AdLayoutBase symbol) {
        if (codewords.length() != symbol.getDataCapacity()) {
            throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
        }
        int blocks = symbol.getColumnCount();
        int ecLength = symbol.getBlockError();
        char[] out = new char[symbol.getDataCapacity() + symbol.getErrorCodewords()];
        codewords.getChars(0, codewords.length(), out, 0);
        for (int block = 0; block < blocks; block++) {
            int dataLength = symbol.getAdSlotId(block + 1);
            int[] values = new int[dataLength + ecLength];
            for (int d = 0; d < dataLength; d++) {
                values[d] = codewords.charAt(block + d * blocks);
            }
            synchronized (RS) {
                RS.encode(values, ecLength);
            }
            for (int e = 0; e < ecLength; e++) {
                out[symbol.getDataCapacity() + block + e * blocks] = (char) values[dataLength + e];
            }
        }
        return new String(out);
    }
}
