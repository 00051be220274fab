package androidx.core.view;

public class MotionEventCompat {}
