package androidx.appcompat.app;

public abstract class ActionBar {}
