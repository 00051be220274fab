package com.google.android.material.appbar;

public class CollapsingToolbarLayout extends android.widget.FrameLayout { public CollapsingToolbarLayout(android.content.Context c){super(c);} public static class LayoutParams extends android.widget.FrameLayout.LayoutParams { public LayoutParams(int w,int h){super(w,h);} } }
