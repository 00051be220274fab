package androidx.constraintlayout.widget;

public class ConstraintSet {}
