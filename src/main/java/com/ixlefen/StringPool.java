package com.ixlefen;

/**
 * A pool of canonical String instances that reduces memory use by preserving a single copy of each
 * frequently-occurring string.
 *
 * The pool is lossy: when a bucket is already taken by another string, a fresh copy is returned
 * instead of a pooled one.
 */
public class StringPool {
    public final Entry[] table;   // must have power-of-two length
    public final int mask;

    /**
     * Creates canonical map with the specified bucket count, which must be a power of two.
     */
    public StringPool(int bucketCount) {
        // With a power-of-two count, e.g. 1024, the mask is 1023 and hash & mask reaches every
        // bucket.
        this.mask = bucketCount - 1;
        this.table = new Entry[bucketCount];
        // Seeds these two keys first so they keep their buckets; a lookup matches only when the
        // caller passes the same hash.
        canonicalize("$ref", 0, 4, 1185263);
        canonicalize("@type", 0, 5, 62680954);
    }

    public static String substring(String string, int from, int length) {
        char[] chars = new char[length];
        string.getChars(from, from+length, chars, 0);
        return new String(chars);
    }

    /**
     * Returns a string equal to {@code string.substring(from, from + length)}, preferring shared instances.
     */
    public String canonicalize(String string, int from, int length, int hashBeforeModulus) {
        String temp;
        // A bucket is filled once and never replaced, so on a collision the first string keeps the
        // slot.
        int index = hashBeforeModulus & mask;
        Entry entry = table[index];
        if (entry == null) {
            // When length covers the whole string, from must be 0, so the string is used as is
            // without copying.
            temp = length == string.length() ? string : substring(string, from, length);
            // The pooled value is the interned instance, so it is the same object as an equal
            // string literal.
            temp = temp.intern();
            table[index] = new Entry(temp, hashBeforeModulus);
            return temp;
        } else if (hashBeforeModulus == entry.hash && length == entry.chars.length && string.regionMatches(from, entry.value, 0, length)) {
            return entry.value;
        } else {
            // On a miss the table is left unchanged and an unshared copy is returned.
            return substring(string, from, length);
        }
    }

    public String canonicalizeChars(char[] chars, int from, int length, int hashBeforeModulus) {
        String temp;
        int index = hashBeforeModulus & mask;
        Entry entry = table[index];
        if (entry == null) {
            temp = new String(chars, from, length);
            temp = temp.intern();
            table[index] = new Entry(temp, hashBeforeModulus);
            return temp;
        } else {
            // Same matching rules as canonicalize, compared against the cached char array.
            boolean match = hashBeforeModulus == entry.hash && length == entry.chars.length;
            if(match) {
                for(int i=0; i<length; ++i) {
                    if(chars[from+i] != entry.chars[i]) {
                        match = false;
                        break;
                    }
                }
            }
            if(match) {
                return entry.value;
            } else {
                return new String(chars, from, length);
            }
        }
    }

    /**
     * Keeps a char array copy so canonicalizeChars can compare without calling charAt.
     */
    public static class Entry {
        public final String value;
        public final char[] chars;
        public final int hash;

        public Entry(String value, int hash) {
            this.value = value;
            this.chars = value.toCharArray();
            this.hash = hash;
        }
    }
}
