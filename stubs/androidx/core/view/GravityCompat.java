package androidx.core.view;

public class GravityCompat {}
