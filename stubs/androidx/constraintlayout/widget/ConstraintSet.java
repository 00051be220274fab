// Stand-in for androidx ConstraintSet (not served by any reachable registry): holds the constant that names the parent in constraints.
package androidx.constraintlayout.widget;

public class ConstraintSet {
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
}
