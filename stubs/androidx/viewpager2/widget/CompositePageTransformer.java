package androidx.viewpager2.widget;

public final class CompositePageTransformer implements ViewPager2.PageTransformer {}
