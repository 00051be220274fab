package com.google.android.material.tabs;

public class TabLayout extends android.widget.HorizontalScrollView { public TabLayout(android.content.Context c){super(c);} public final class TabView extends android.widget.LinearLayout { public TabView(android.content.Context c){super(c);} } }
