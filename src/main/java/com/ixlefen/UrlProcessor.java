package com.ixlefen;

/** A component that adjusts the urls of the pages it opens (e.g. adds the entry's position code). */
public interface UrlProcessor extends WebCallback {

    String appendPosCode(String url, String source, int positionId);

    String passThrough(String url, String source, int positionId);
}
