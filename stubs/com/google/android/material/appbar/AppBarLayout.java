package com.google.android.material.appbar;

public class AppBarLayout extends android.widget.LinearLayout { public AppBarLayout(android.content.Context c){super(c);} public interface OnOffsetChangedListener {} public static class LayoutParams extends android.widget.LinearLayout.LayoutParams { public LayoutParams(int w,int h){super(w,h);} } public static class Behavior {} }
