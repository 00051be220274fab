package com.sollalix.zhuishushenqi.ui.activitypopup;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PopupDisplayerTest {

    /** A popup shown over a page that is then turned leaves no empty dialog that nothing can close. */
    @Test
    public void aTurnedPageKeepsNoEmptyPopup() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        PopupDisplayer.Popup popup = PopupDisplayer.createPopup(page.get(), new TextView(page.get()));
        assertTrue(popup.show(null, "activity_popup"));
        shadowOf(Looper.getMainLooper()).idle();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getFragmentManager().findFragmentByTag("activity_popup"));
    }
}
