package androidx.fragment.app;

public abstract class FragmentPagerAdapter extends androidx.viewpager.widget.PagerAdapter {}
