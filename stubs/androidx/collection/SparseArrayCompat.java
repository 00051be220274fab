package androidx.collection;

public class SparseArrayCompat<E> {}
