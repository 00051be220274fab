package com.android.zhuishushenqi.module.bookhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.zhuishushenqi.base.RxActivity;
import com.ixlefen.BookHelpIndexFragment;
import com.ixlefen.BusProvider;
import com.ixlefen.LocateBookHelpEvent;

/**
 * The book-help screen: hosts the book-help index (questions and answers) on its own page.
 */
public class ZssqFindBookHelperActivity extends RxActivity {
    /** True while an instance of this screen is in the foreground. */
    private static boolean sTop;

    public static Intent createIntent(Context context) {
        return new Intent(context, ZssqFindBookHelperActivity.class);
    }

    public static boolean isTopActivity() {
        return sTop;
    }

    /** Tells the open index to scroll back to its help list. */
    public static void postLocateBookHelpIndex() {
        BusProvider.getStore().post(new LocateBookHelpEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, BookHelpIndexFragment.newInstance(
                            intent.getStringExtra("extra_post_source_module"),
                            intent.getStringExtra("extra_post_source_position_id"),
                            intent.getStringExtra("extra_post_source_direct_path")))
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sTop = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        sTop = false;
    }
}
