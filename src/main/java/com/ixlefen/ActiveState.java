/*
 * Singleton Marker3 whose only behavior is printing itself as "Active".
 */
package com.ixlefen;

public final class ActiveState implements Marker3 {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
