package com.android.zhuishushenqi.module.buy.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The price bubble is sized from the metrics of the 11dp text it draws. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleDottedLineTextViewTest {

    @Test
    public void theBubbleIsAsTallAsItsElevenDpText() {
        BubbleDottedLineTextView view = new BubbleDottedLineTextView(RuntimeEnvironment.getApplication());
        view.setText("¥6");
        view.measure(0, 0);
        Paint paint = new Paint();
        paint.setTextSize(22);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 11dp text at xhdpi is 22px; around it two 1dp strokes and two 5dp paddings.
        assertEquals((int) (4 + 20 + fm.bottom - fm.top), view.getMeasuredHeight());
    }
}
