package com.ixlefen;

/** The connectivity checks of ListenUiUtils, with the label of the current network. */
public class NetworkUtils3 extends ListenUiUtils {
    /** "WiFi", "4G", "other" or the offline label; set by the connectivity receiver. */
    public static String networkType;
}
