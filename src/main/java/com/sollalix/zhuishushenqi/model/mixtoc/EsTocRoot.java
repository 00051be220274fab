/*
 * Wraps an array of EsTocItem entries, offered through a getter only.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class EsTocRoot {


    private EsTocItem[] items;

    public EsTocItem[] getItems() {
        return items;
    }
}
