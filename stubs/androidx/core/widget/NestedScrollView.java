package androidx.core.widget;

public class NestedScrollView extends android.widget.FrameLayout { public NestedScrollView(android.content.Context c){super(c);} public interface OnScrollChangeListener {} }
