package com.ixlefen;

import com.sollalix.zhuishushenqi.model.rich.ZssqInsideLinkSpan;
import com.sollalix.zhuishushenqi.model.rich.ZssqSearchSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain text piece of a rich text. Inside links written "[[type:value label]]" are shown as
 * their label and become clickable spans over it.
 */
public class PostSpanParser extends BaseSpan {
    public ArrayList<ZssqInsideLinkSpan> insideLinkSpans = new ArrayList<>();
    public ArrayList<ZssqSearchSpan> searchSpans = new ArrayList<>();

    public PostSpanParser(String source) {
        StringBuilder shown = new StringBuilder();
        InsideLinkParser linkParser = new InsideLinkParser();
        Matcher matcher = Pattern.compile("\\[\\[(.+?) (.+?)\\]\\]").matcher(source);
        int last = 0;
        while (matcher.find()) {
            shown.append(source, last, matcher.start());
            try {
                ZssqInsideLinkSpan span = new ZssqInsideLinkSpan();
                span.setInsideLink(linkParser.parseInsideLink(matcher.group(0)));
                span.setContent(matcher.group(0));
                span.setClickBehavior(new InsideLinkNavigator());
                span.setStartIndex(shown.length());
                span.setEndIndex(shown.length() + matcher.group(2).length());
                insideLinkSpans.add(span);
                shown.append(matcher.group(2));
            } catch (RuntimeException e) {
                shown.append(matcher.group(0));
            }
            last = matcher.end();
        }
        shown.append(source.substring(last));
        this.text = shown.toString();
    }
}
