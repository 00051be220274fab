package androidx.appcompat.widget;

public class AppCompatTextView extends android.widget.TextView { public AppCompatTextView(android.content.Context c){super(c);} }
