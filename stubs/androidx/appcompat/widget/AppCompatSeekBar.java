package androidx.appcompat.widget;

public class AppCompatSeekBar extends android.widget.SeekBar { public AppCompatSeekBar(android.content.Context c){super(c);} }
