package androidx.core.widget;

public class TextViewCompat {}
