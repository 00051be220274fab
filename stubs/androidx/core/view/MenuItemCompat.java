package androidx.core.view;

public class MenuItemCompat {}
