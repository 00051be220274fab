package androidx.constraintlayout.widget;

public class ConstraintLayout extends android.view.ViewGroup { public ConstraintLayout(android.content.Context c){super(c);} protected void onLayout(boolean a,int b,int c,int d,int e){} public static class LayoutParams extends android.view.ViewGroup.MarginLayoutParams { public LayoutParams(int w,int h){super(w,h);} } }
