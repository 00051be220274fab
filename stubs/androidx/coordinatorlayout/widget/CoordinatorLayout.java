package androidx.coordinatorlayout.widget;

public class CoordinatorLayout extends android.view.ViewGroup { public CoordinatorLayout(android.content.Context c){super(c);} protected void onLayout(boolean a,int b,int c,int d,int e){} public static class LayoutParams extends android.view.ViewGroup.MarginLayoutParams { public LayoutParams(int w,int h){super(w,h);} } public abstract static class Behavior<V extends android.view.View> {} }
