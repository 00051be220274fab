package com.ixlefen;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * State of one text-to-codeword run: the message, the read position {@link #pos}, the codewords
 * written so far, the symbol they fit and the mode the next encoder should take.
 */
public class EncodeBuffer {
    private final String message;
    private final StringBuilder codewords;
    public int pos;
    private SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    private SymbolDimension minSize;
    private SymbolDimension maxSize;
    private int newEncoding = -1;
    private int skipAtEnd;
    private AdLayoutBase symbolInfo;

    /** Codewords are 8-bit: a character above 255 throws IllegalArgumentException. */
    public EncodeBuffer(String message) {
        for (int i = 0; i < message.length(); i++) {
            if (message.charAt(i) > 255) {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
        }
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public void setShapeHint(SymbolShapeHint shape) {
        this.shape = shape;
    }

    public void setSizeConstraints(SymbolDimension minSize, SymbolDimension maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public String getMessage() {
        return message;
    }

    /** The last {@code count} characters of the message are not encoded. */
    public void setSkipAtEnd(int count) {
        this.skipAtEnd = count;
    }

    public char getCurrentChar() {
        return message.charAt(pos);
    }

    public StringBuilder getCodewords() {
        return codewords;
    }

    public void writeCodewords(String codewords) {
        this.codewords.append(codewords);
    }

    public void writeCodeword(char codeword) {
        this.codewords.append(codeword);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public int getNewEncoding() {
        return newEncoding;
    }

    public void signalEncoderChange(int encoding) {
        this.newEncoding = encoding;
    }

    public void resetEncoderSignal() {
        this.newEncoding = -1;
    }

    public boolean hasMoreCharacters() {
        return pos < message.length() - skipAtEnd;
    }

    public int getRemainingCharacters() {
        return message.length() - skipAtEnd - pos;
    }

    public AdLayoutBase getSymbolInfo() {
        return symbolInfo;
    }

    public void updateSymbolInfo() {
        updateSymbolInfo(getCodewordCount());
    }

    /** Picks the smallest symbol that holds {@code len} data codewords, unless the current one does. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo = AdLayoutBase.create(len, shape, minSize, maxSize, true);
        }
    }

    public void resetSymbolInfo() {
        symbolInfo = null;
    }
}
