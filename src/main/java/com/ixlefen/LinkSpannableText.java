/*
 * Turns inline link markup of the form [[...]] into clickable spans on the displayed text. render
 * first parses every markup block in the raw text. It then shifts each recorded range to where its
 * label will sit once the markup is stripped, replaces the text, and attaches one span per link
 * before handing off to the parent's rendering. Links must be found before stripping, because
 * stripping discards the markup the parser reads.
 */
package com.ixlefen;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.sollalix.zhuishushenqi.model.InsideLink;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkSpannableText extends SpannableAnswerBuilder {
    public InsideLinkParser linkParser;

    public LinkSpannableText(Context context, String text, boolean isCard) {
        super(context, text, isCard);
    }

    @Override
    public void render() {
        linkParser = new InsideLinkParser();
        List<LinkInfo> links = findLinks();
        stripLinkMarkup(links);
        if (links.size() > 0) {
            applySpans(links);
        }
        super.render();
    }

    public final List<LinkInfo> findLinks() {
        List<LinkInfo> links = new ArrayList<LinkInfo>();
        String t = text.toString();
        // The non-greedy match records adjacent blocks separately. The recorded ranges are offsets
        // in the unstripped text.
        Pattern pattern = Pattern.compile("\\[\\[.+?\\]\\]");
        Matcher matcher = pattern.matcher(t);
        while (matcher.find()) {
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.setLink(linkParser.parseInsideLink(matcher.group(0)));
            linkInfo.setStart(matcher.start(0));
            linkInfo.setEnd(matcher.end(0));
            links.add(linkInfo);
        }
        return links;
    }

    public final void stripLinkMarkup(List<LinkInfo> links) {
        int numCharsRemoved = 0;
        for (LinkInfo info : links) {
            // Each block shrinks by its markup length minus its label length. For "ab[[x Foo]]c"
            // with a parsed label of Foo, the block spans 2..11 and loses 6 characters, so the
            // label becomes 2..5 and any later link starts 6 characters earlier.
            int markupRemovedFromInsertion = (info.getEnd() - info.getStart()) - info.getLink().getLabel().length();
            info.setStart(info.getStart() - numCharsRemoved);
            numCharsRemoved += markupRemovedFromInsertion;
            info.setEnd(info.getEnd() - numCharsRemoved);
        }
        // The kept group is the text after the first space inside each block. The computed ranges
        // hold only when it has the parsed label's length.
        String s = text.toString().replaceAll("\\[\\[.+? (.+?)\\]\\]", "$1");
        text = new SpannableString(s);
    }

    public final void applySpans(List<LinkInfo> links) {
        for (LinkInfo info : links) {
            text.setSpan(new LinkSpan(context, info.getLink()), info.getStart(), info.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public class LinkInfo {
        public InsideLink link;
        public int start;
        public int end;

        public LinkInfo() {
        }

        public int getStart() {
            return this.start;
        }

        public InsideLink getLink() {
            return this.link;
        }

        public int getEnd() {
            return this.end;
        }

        public void setStart(int i) {
            this.start = i;
        }

        public void setLink(InsideLink insideLink) {
            this.link = insideLink;
        }

        public void setEnd(int i) {
            this.end = i;
        }
    }
}
