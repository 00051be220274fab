package net.nightwhistler.htmlspanner.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Pair;

import com.peltario.epubreader.view.BookView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BLTextViewTest {

    /** A tap in the right margin (as a tap that turns the page) beside a line holding only a paragraph's newline. */
    @Test
    public void aTapRightOfALineHoldingOnlyANewlineFindsThatLine() {
        BLTextView view = new BLTextView(new BookView(RuntimeEnvironment.getApplication(), null), null, null,
                20, 20, 360, 640, 16);
        BLTextLine line = new BLTextLine();
        BLTextWord newline = new BLTextWord(5, 6, "\n", null);
        newline.yStart = 100;
        line.baseLine = 130;
        line.addText(newline);
        BLTextPage page = new BLTextPage();
        page.addLine(line);
        view.preloadPageData(0, new ArrayList<>(Collections.singletonList(page)));

        Pair<Integer, BLElement> hit = view.getRegionElement(350, 120);
        assertEquals(0, (int) hit.first);
    }
}
