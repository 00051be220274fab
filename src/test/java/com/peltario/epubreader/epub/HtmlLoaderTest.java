package com.peltario.epubreader.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.peltario.epubreader.epub.StyleRule.StylePropertyKind;
import com.peltario.epubreader.epub.element.StyleElement;
import com.peltario.epubreader.epub.value.AlignValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlLoaderTest {
    @Test
    public void parsesHtmlAndCssIntoHtmlContent() {
        HtmlLoader.init();
        HtmlLoader loader = HtmlLoader.createHtmlNativeReader();
        loader.loadHtmlByString("/book/OEBPS/ch1.xhtml", "<html><head><style>p.c{text-align:center} b{color:#f00}</style></head>"
                + "<body><p class=\"c\">Hello <b>world</b></p><p style=\"font-size:2em\">Next<br/>line</p></body></html>");
        StyleElement body = loader.getHtmlContent().getMainStyleElement();
        assertNotNull(body);
        assertEquals("Hello world\nNext\nline\n", body.getContent());
        StyleElement first = (StyleElement) body.getChildAt(0);
        assertEquals("p", first.getStyle().getTag());
        assertEquals(AlignValue.AlignType.ALIGN_TYPE_CENTER,
                first.getStyle().getAlignValue(StylePropertyKind.TEXT_ALIGN).getAlignType());
        StyleElement bold = (StyleElement) first.getChildAt(1);
        assertEquals(0xffff0000, bold.getStyle().getColorValue(StylePropertyKind.COLOR).getColor());
        assertEquals(700, bold.getStyle().getFontWeightValue(StylePropertyKind.FONT_WEIGHT).getWeight());
        // Text alignment is inherited from the paragraph.
        assertNotNull(bold.getStyle().getAlignValue(StylePropertyKind.TEXT_ALIGN));
        assertEquals(2f, ((StyleElement) body.getChildAt(1)).getStyle().getSizeValue(StylePropertyKind.FONT_SIZE).getSize(), 0f);
        HtmlLoader.release();
    }

    @Test
    public void aSpaceBetweenTwoInlineElementsIsKept() {
        assertEquals("Hello world\n", contentOf("<html><body><p><b>Hello</b> <i>world</i></p></body></html>"));
    }

    @Test
    public void paragraphsDisplayedInlineShareALine() {
        assertEquals("One Two", contentOf("<html><head><style>p{display:inline}</style></head><body><p>One </p><p>Two</p></body></html>"));
    }

    private static String contentOf(String html) {
        HtmlLoader.init();
        HtmlLoader loader = HtmlLoader.createHtmlNativeReader();
        loader.loadHtmlByString("/book/OEBPS/ch1.xhtml", html);
        String content = loader.getHtmlContent().getMainStyleElement().getContent();
        HtmlLoader.release();
        return content;
    }
}
