package androidx.core.graphics;

public class ColorUtils {}
