package androidx.appcompat.view;

public class ContextThemeWrapper extends android.content.ContextWrapper { public ContextThemeWrapper(){super(null);} }
