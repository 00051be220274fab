package androidx.cardview.widget;

public class CardView extends android.widget.FrameLayout { public CardView(android.content.Context c){super(c);} }
