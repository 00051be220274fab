package androidx.lifecycle;

public class ViewModelProvider {}
