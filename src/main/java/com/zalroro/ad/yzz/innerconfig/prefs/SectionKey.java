/*
 * Pairs a key String with a section String, and the page and registry classes take it as an
 * argument.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

public interface SectionKey {
    String getKey();

    String getSection();
}
