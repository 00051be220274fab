package androidx.viewpager2.widget;

public final class ViewPager2 extends android.view.ViewGroup { public ViewPager2(android.content.Context c){super(c);} protected void onLayout(boolean a,int b,int c,int d,int e){} public interface PageTransformer {} public abstract static class OnPageChangeCallback {} }
