package androidx.core.view;

public class NestedScrollingChildHelper {}
