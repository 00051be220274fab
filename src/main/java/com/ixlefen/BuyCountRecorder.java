package com.ixlefen;

/** Keeps the chapter count of the latest batch order, set before the order is sent. */
public final class BuyCountRecorder {
    private static final BuyCountRecorder INSTANCE = new BuyCountRecorder();

    private String lastCount;

    public static BuyCountRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String chapterCount) {
        this.lastCount = chapterCount;
    }
}
