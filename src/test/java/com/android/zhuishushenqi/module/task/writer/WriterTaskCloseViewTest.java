package com.android.zhuishushenqi.module.task.writer;

import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** The transfer banner's close-confirmation card holds its two-button row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WriterTaskCloseViewTest {

    @Test
    public void buttonRowSitsInTheCard() {
        WriterTaskCloseView card = new WriterTaskCloseView(RuntimeEnvironment.getApplication());
        View row = (View) card.getMConfirmCloseBtn().getParent();
        assertSame(row, card.getMKeepShowBtn().getParent());
        assertSame(card, row.getParent());
    }
}
