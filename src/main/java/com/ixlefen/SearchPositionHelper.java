package com.ixlefen;

/** Where the last search of the result list stood: whether it found books, its price filter and its source. */
public final class SearchPositionHelper {
    private static boolean lastHadResult;
    private static boolean lastPriceFiltered;
    private static boolean lastFromHotSearch;

    public static void updateSearchPosition(boolean hasResult, boolean priceFiltered, boolean fromHotSearch) {
        lastHadResult = hasResult;
        lastPriceFiltered = priceFiltered;
        lastFromHotSearch = fromHotSearch;
    }
}
