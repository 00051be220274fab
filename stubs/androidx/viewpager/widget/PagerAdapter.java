package androidx.viewpager.widget;

public abstract class PagerAdapter {}
