package androidx.core.util;

public final class Pools { public static class SynchronizedPool<T> {} }
