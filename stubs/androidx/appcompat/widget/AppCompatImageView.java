package androidx.appcompat.widget;

public class AppCompatImageView extends android.widget.ImageView { public AppCompatImageView(android.content.Context c){super(c);} }
