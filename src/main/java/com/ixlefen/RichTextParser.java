/*
 * Splits rich text into an ordered list of spans. Each piece from SpanPatterns.split that contains
 * {{type:image becomes an image span, and every other piece becomes a text span. Each call clears
 * the previous result and returns this.
 */
package com.ixlefen;

import java.util.ArrayList;

public class RichTextParser extends BaseSpan {

    public ArrayList<BaseSpan> elements = new ArrayList();

    public RichTextParser parse(String source) {
        this.text = source;

        elements.clear();

        ArrayList<String> splits = SpanPatterns.split("\\{\\{type:image.+?\\}\\}", this.text);

        for (String s : splits) {

            if (s.contains("{{type:image")) {
                elements.add(SpanPatterns.createImageSpan(s));
            } else {
                elements.add(SpanPatterns.createTextSpan(s));
            }
        }
        return this;
    }
}
