package com.ixlefen;

/** A unique marker value, told apart by identity and printed by its name. */
public final class MarkerValue {
    public final String symbol;

    public MarkerValue(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
