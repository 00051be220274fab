package com.ixlefen;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zhuishushenqi.R;

/**
 * The shelf's first-visit guide: once per install the shelf animation plays over the page until
 * it is tapped or the shelf is left (it must not cover the other home tabs).
 */
public class BookshelfAnimationHelper {
    private static final String KEY_SHOWN = "bookshelf_animation_guide_shown";
    private static final BookshelfAnimationHelper INSTANCE = new BookshelfAnimationHelper();
    private ImageView guide;

    public static BookshelfAnimationHelper getInstance() {
        return INSTANCE;
    }

    public void showGuide(Activity activity) {
        if (activity == null || activity.isFinishing()
                || SharedPreferencesUtil.getBoolean(activity, KEY_SHOWN, false)) {
            return;
        }
        SharedPreferencesUtil.putBoolean(activity, KEY_SHOWN, true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        guide = new ImageView(activity);
        guide.setImageResource(R.drawable.shelf_animation);
        content.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((AnimationDrawable) guide.getDrawable()).start();
        guide.setOnClickListener(v -> dismiss());
    }

    public void dismiss() {
        if (guide != null && guide.getParent() instanceof ViewGroup) {
            ((ViewGroup) guide.getParent()).removeView(guide);
        }
        guide = null;
    }
}
