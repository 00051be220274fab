package androidx.appcompat.widget;

public class TintTypedArray {}
