package androidx.constraintlayout.widget;

public class Group extends android.view.View { public Group(android.content.Context c){super(c);} }
