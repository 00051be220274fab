// Stand-in for androidx CompositePageTransformer (not served by any reachable registry): applies several page transformers in turn.
package androidx.viewpager2.widget;

import android.view.View;
import java.util.ArrayList;

public final class CompositePageTransformer implements ViewPager2.PageTransformer {
    private final ArrayList<ViewPager2.PageTransformer> mTransformers = new ArrayList<>();

    public void addTransformer(ViewPager2.PageTransformer transformer) {
        mTransformers.add(transformer);
    }

    public void removeTransformer(ViewPager2.PageTransformer transformer) {
        mTransformers.remove(transformer);
    }

    @Override
    public void transformPage(View page, float position) {
        for (ViewPager2.PageTransformer t : mTransformers) {
            t.transformPage(page, position);
        }
    }
}
