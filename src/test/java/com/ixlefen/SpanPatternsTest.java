package com.ixlefen;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SpanPatternsTest {

    @Test
    public void cutsTextIntoMarksAndTheTextBetween() {
        String text = "看这本{{type:book,id:1,title:A}}和{{type:book,id:2,title:B}}吧";

        assertEquals(Arrays.asList("看这本", "{{type:book,id:1,title:A}}", "和", "{{type:book,id:2,title:B}}", "吧"),
                SpanPatterns.split("\\{\\{type:book.+?\\}\\}", text));
        assertEquals(Arrays.asList("{{type:book,id:1,title:A}}", "{{type:book,id:2,title:B}}"),
                SpanPatterns.findAll("\\{\\{type:book.+?\\}\\}", text));
    }

    @Test
    public void readsAnImageMark() {
        ImageSpanItem item = SpanPatterns.createImageSpan("{{type:image,url:http://a/b.jpg,width:30,height:20}}");

        assertEquals("http://a/b.jpg", item.imageSpan.getUrl());
        assertEquals(30, item.imageSpan.getImageWidth());
        assertEquals(20, item.imageSpan.getImageHeight());
    }
}
