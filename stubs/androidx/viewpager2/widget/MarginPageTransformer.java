package androidx.viewpager2.widget;

public final class MarginPageTransformer implements ViewPager2.PageTransformer {}
