package androidx.core.math;

public class MathUtils {}
