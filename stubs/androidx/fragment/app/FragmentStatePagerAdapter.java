package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter extends androidx.viewpager.widget.PagerAdapter {}
