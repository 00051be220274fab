package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePerfListenerTest {

    /** Two final images set before the worker drains its queue, debug off. */
    @Test
    public void queuedUpdatesReportTheIdOfTheCallbackThatSentThem() {
        final List<String> ids = new ArrayList<>();
        ItemEventListener reporter = new ItemEventListener() {
            @Override
            public void onItemLongPressed(ItemHolder itemHolder, int i) {
                ids.add(itemHolder.id);
            }

            @Override
            public void onItemSelected(ItemHolder itemHolder, int i) {
            }
        };
        ImagePerfListener listener = new ImagePerfListener(() -> 1L, new ItemHolder(), reporter, () -> true, () -> false);
        listener.uiHandler = new ImagePerfListener.ImagePerfHandler(Looper.getMainLooper(), reporter);

        listener.onFinalImageSet("a", null, null);
        listener.onFinalImageSet("b", null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("a", "b"), ids);
    }
}
