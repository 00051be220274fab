package androidx.multidex;

public final class MultiDex {}
