package androidx.appcompat.widget;

public class AppCompatCheckBox extends android.widget.CheckBox { public AppCompatCheckBox(android.content.Context c){super(c);} }
