/*
 * Keeps URLs in insertion order under string keys, starting with the given default under
 * URL_KEY_DEFAULT, and tracks a selected position in that order. getKeyAt and getValueAt reach a
 * position by walking the keys.
 */
package com.ixlefen;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class UrlMap {
    public LinkedHashMap urlMap = new LinkedHashMap();
    public String name = "";
    public HashMap extras = new HashMap();
    public boolean enabled = false;
    public int selectedIndex;

    public UrlMap(String defaultUrl) {
        this.urlMap.put("URL_KEY_DEFAULT", defaultUrl);
        this.selectedIndex = 0;
    }

    public UrlMap(String defaultUrl, String name) {
        this.urlMap.put("URL_KEY_DEFAULT", defaultUrl);
        this.name = name;
        this.selectedIndex = 0;
    }

    public boolean containsUrl(Object url) {
        // A null url is never looked up and always gives false.
        return url != null ? this.urlMap.containsValue(url) : false;
    }

    public Object getSelectedKey() {
        return this.getKeyAt(this.selectedIndex);
    }

    public Object getSelectedValue() {
        return this.getValueAt(this.selectedIndex);
    }

    /**
     * Example: with keys A, B, C and index 1, the loop reads A (0 is not 1), then B (1 equals 1)
     * and returns "B"; an index past the end or a negative one gives null.
     */
    public String getKeyAt(int index) {
        int current = 0;
        Iterator iterator = this.urlMap.keySet().iterator();

        Object key;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            key = iterator.next();
        } while (current++ != index);

        return key.toString();
    }

    public Object getValueAt(int index) {
        int current = 0;
        Iterator iterator = this.urlMap.keySet().iterator();

        Object key;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            key = iterator.next();
        } while (current++ != index);

        return this.urlMap.get(key);
    }
}
