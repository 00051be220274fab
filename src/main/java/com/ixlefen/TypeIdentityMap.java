/*
 * Fixed-size hash map keyed by the identity of Type objects. Buckets come from
 * System.identityHashCode masked by hashMask, and keys match only by ==, so two equal but distinct
 * Type instances are separate keys. Entries are prepended to singly linked chains and never
 * removed, and the table never grows. findClassByName skips hashing and scans every chain for a
 * Class key with the given name.
 */
package com.ixlefen;

import java.lang.reflect.Type;

public class TypeIdentityMap<V> {
    public final TypeEntry<V>[] buckets;
    public final int hashMask;

    public static final class TypeEntry<V> {
        public final int hash;
        public final Type type;
        public V value;
        public final TypeEntry<V> next;

        public TypeEntry(Type key, V value2, int hash2, TypeEntry<V> next2) {
            this.type = key;
            this.value = value2;
            this.next = next2;
            this.hash = hash2;
        }
    }

    /**
     * tableSize must be a power of two for the mask to reach every bucket: 16 gives mask 15 and
     * uses indexes 0 to 15, while 12 gives mask 11 (binary 1011) and never uses buckets 4 to 7.
     */
    public TypeIdentityMap(int tableSize) {
        this.hashMask = tableSize - 1;
        this.buckets = new TypeEntry[tableSize];
    }

    public final V get(Type type) {
        TypeEntry<V> entry = this.buckets[System.identityHashCode(type) & this.hashMask];
        while (entry != null) {
            if (type != entry.type) {
                entry = entry.next;
            } else {
                return entry.value;
            }
        }
        return null;
    }

    public Class findClassByName(String clsName) {
        for (int i = 0; i < this.buckets.length; i++) {
            TypeEntry<V> bucket = this.buckets[i];
            if (bucket != null) {
                TypeEntry typeEntry = bucket;
                while (true) {
                    TypeEntry currentBucket = typeEntry;
                    if (currentBucket == null) {
                        break;
                    }
                    if (currentBucket.type instanceof Class) {
                        Class clazz = (Class) currentBucket.type;
                        // Returns the first name match in bucket order, then chain order; keys
                        // that are not Class objects, such as parameterized types, are skipped.
                        if (clazz.getName().equals(clsName)) {
                            return clazz;
                        }
                    }
                    typeEntry = currentBucket.next;
                }
            }
        }
        return null;
    }

    public boolean put(Type key, V value) {
        int hash = System.identityHashCode(key);
        int bucket = hash & this.hashMask;
        TypeEntry<V> entry = this.buckets[bucket];
        while (true) {
            TypeEntry<V> pos = entry;
            if (pos != null) {
                // A key already present by identity has its value replaced and put returns true;
                // false means a new entry was added.
                if (key == pos.type) {
                    pos.value = value;
                    return true;
                }
                entry = pos.next;
            } else {
                // The new entry becomes the chain head and points at the previous head.
                this.buckets[bucket] = new TypeEntry(key, value, hash, this.buckets[bucket]);
                return false;
            }
        }
    }
}
