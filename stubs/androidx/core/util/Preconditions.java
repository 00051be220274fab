package androidx.core.util;

public class Preconditions {}
