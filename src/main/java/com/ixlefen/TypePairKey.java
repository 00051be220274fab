package com.ixlefen;

/** A key of two classes (a source and a result class) for registries; set() reuses one key for lookups. */
public class TypePairKey {
    public Class<?> first;
    public Class<?> second;

    public TypePairKey() {
    }

    public TypePairKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypePairKey)) {
            return false;
        }
        TypePairKey other = (TypePairKey) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }
}
