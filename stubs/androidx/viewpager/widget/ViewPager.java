package androidx.viewpager.widget;

public class ViewPager extends android.view.ViewGroup { public ViewPager(android.content.Context c){super(c);} protected void onLayout(boolean a,int b,int c,int d,int e){} public interface OnPageChangeListener {} public static class SimpleOnPageChangeListener implements OnPageChangeListener {} }
