package net.nightwhistler.htmlspanner.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import com.peltario.epubreader.epub.HtmlLoader;
import com.peltario.epubreader.view.BookView;
import com.peltario.epubreader.view.BookViewManager;
import com.peltario.epubreader.view.TextLoader;
import com.sdk.EpubReaderManager;

import net.nightwhistler.htmlspanner.ui.BLElement;
import net.nightwhistler.htmlspanner.ui.BLTextImage;
import net.nightwhistler.htmlspanner.ui.BLTextLine;
import net.nightwhistler.htmlspanner.ui.BLTextPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The epub reader's layout of a chapter into pages and lines, on a 600x1000 view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPageGeneratorLinesTest {

    /** Each page and line starts at its first character's offset, also where a word's end pulls a letter down. */
    @Test
    public void eachPageAndLineStartsAtItsFirstCharacter() {
        for (BLTextPage page : layOut("<p>" + "The keeper climbs the stairs every evening and lights the lamp. ".repeat(12) + "</p>")) {
            for (BLTextLine line : page.getTextLineList()) {
                if (!line.getElementList().isEmpty()) {
                    assertEquals(line.toString(), line.getElementList().get(0).start, line.start);
                }
            }
            if (!page.getTextLineList().isEmpty()) {
                assertEquals(page.getTextLineList().get(0).start, page.start);
            }
        }
    }

    /** A floated run far into the chapter stays on the page. */
    @Test
    public void aFloatedRunStaysOnThePage() {
        for (BLTextPage page : layOut("<p>" + "天".repeat(700) + "<span style=\"float:right\">又一圈</span></p>")) {
            for (BLTextLine line : page.getTextLineList()) {
                for (BLElement element : line.getElementList()) {
                    assertTrue(element.text + " ends at " + element.xEnd, element.xEnd <= 600);
                }
            }
        }
    }

    /** An image after text on its line is narrowed to the rest of the line, keeping its proportions and stored size. */
    @Test
    public void anImageNarrowedToTheRestOfItsLineKeepsItsProportions() {
        // 1200x800 fits the 600px page as 599x399.
        TextLoader.getInstatnce().storeImageOriginalSize("/book/OEBPS/a.png", new Pair<>(1200, 800));
        try {
            BLElement image = null;
            for (BLTextPage page : layOut("<p>" + "天".repeat(700) + "</p><p>Hello <img src=\"a.png\"/></p>")) {
                for (BLTextLine line : page.getTextLineList()) {
                    for (BLElement element : line.getElementList()) {
                        image = element instanceof BLTextImage ? element : image;
                    }
                }
            }
            assertTrue("the image is narrowed", image.width < 599);
            assertEquals(image.width * 399 / 599, image.height);
            assertEquals(new Pair<>(image.width, image.height), ((BLTextImage) image).getBitmapSize());
        } finally {
            TextLoader.getInstatnce().clearImageCache();
        }
    }

    private static List<BLTextPage> layOut(String body) {
        BookView view = new BookView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 600, 1000);
        view.textSize = 40;
        BookViewManager manager = BookViewManager.getInstance();
        manager.mBookView = view;
        EpubReaderManager.CategoryFile file = new EpubReaderManager.CategoryFile();
        file.type = EpubReaderManager.BookType.LOCAL;
        manager.setCategoryFile(file);
        HtmlLoader.init();
        try {
            HtmlLoader loader = HtmlLoader.createHtmlNativeReader();
            loader.loadHtmlByString("/book/OEBPS/ch1.xhtml", "<html><body>" + body + "</body></html>");
            view.initTextPage();
            view.mTextPageGenerator.setSpannableStringBuilder(loader.getHtmlContent(), true);
            List<BLTextPage> pages = new ArrayList<>(view.mTextPageGenerator.getTextPageList());
            assertTrue(pages.size() > 2);
            return pages;
        } finally {
            HtmlLoader.release();
            manager.setCategoryFile(null);
            manager.mBookView = null;
        }
    }
}
