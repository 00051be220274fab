package androidx.appcompat.widget;

public class Toolbar extends android.view.ViewGroup { public Toolbar(android.content.Context c){super(c);} protected void onLayout(boolean a,int b,int c,int d,int e){} }
