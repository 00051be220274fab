/*
 * Null-tolerant helpers for arrays, lists and collections: a null argument is treated like an
 * empty one, so callers can skip their own null checks.
 */
package com.ixlefen;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {

    public static <V> int lengthOf(V[] collection) {
        return (collection == null) ? 0 : collection.length;
    }

    public static <V> int size(List<V> collection) {
        return (collection == null) ? 0 : collection.size();
    }

    /**
     * A null or empty input yields Collections.emptyList(), which is immutable, so callers must
     * not add to the result.
     */
    public static <V> Collection<V> nonNullOrEmpty(Collection<V> collection) {
        return defaultIfEmpty(collection, Collections.<V>emptyList());
    }

    public static <V> Collection<V> defaultIfEmpty(Collection<V> collection, Collection<V> defaultCollection) {
        return (collection == null || collection.isEmpty()) ? defaultCollection : collection;
    }

    /**
     * A null list gives "" instead of handing null to TextUtils.join; an empty list also ends up
     * as "".
     */
    public static String join(List<String> list, String separator) {
        if (list == null) {
            return ("");
        }

        return TextUtils.join(separator, list);
    }

    public static <V> boolean isEmpty(Collection<V> collection) {
        return (collection == null || collection.isEmpty());
    }

    /**
     * Java picks this overload over the Collection one at compile time for List-typed arguments;
     * both give the same answer.
     */
    public static <V> boolean isEmpty(List<V> collection) {
        return (collection == null || collection.size() == 0);
    }

	public static <V> boolean isEmptyArray(V[] collection) {
		return (collection == null || collection.length == 0);
	}

	/**
	 * Same test as isEmptyArray, kept as an overload so arrays can be checked under the same
	 * method name.
	 */
	public static <V> boolean isEmpty(V[] array) {
		return isEmptyArray(array);
	}
}
