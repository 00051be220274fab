package com.ixlefen;

/** Reads the chapter count out of a batch label such as the one for the next ten chapters. */
public final class BatchTextUtils {

    /** The label's digits, in order; empty when it has none. */
    public static String extractNumber(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
