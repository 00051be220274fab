package com.ixlefen;

import android.net.Uri;

import com.android.zhuishushenqi.module.rich.view.ZssqRichTextEditor;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.sollalix.zhuishushenqi.model.rich.ZssqImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rich text markup: book cards "{{type:book,id:..,title:..,...}}", images
 * "{{type:image,url:..,width:..,height:..}}" and plain text between them.
 */
public final class SpanPatterns {
    public static final String MARK = "\\{\\{type:.+?\\}\\}";

    private SpanPatterns() {
    }

    /** Every match of regex in content, in order. */
    public static List<String> findAll(String regex, String content) {
        List<String> found = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(content);
        while (matcher.find()) {
            found.add(matcher.group());
        }
        return found;
    }

    /** Cuts text into the matches of regex and the non-empty text between them, in order. */
    public static ArrayList<String> split(String regex, String text) {
        ArrayList<String> pieces = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                pieces.add(text.substring(last, matcher.start()));
            }
            pieces.add(matcher.group());
            last = matcher.end();
        }
        if (last < text.length()) {
            pieces.add(text.substring(last));
        }
        return pieces;
    }

    /** A matcher over text for every markup mark. */
    public static Matcher matcher(String text) {
        return Pattern.compile(MARK).matcher(text);
    }

    public static PostSpanParser createTextSpan(String text) {
        return new PostSpanParser(text);
    }

    /** Reads url, width and height from an image mark. */
    public static ImageSpanItem createImageSpan(String mark) {
        String url = "";
        int width = 0;
        int height = 0;
        String body = mark.replaceAll("^\\{\\{|\\}\\}$", "");
        for (String item : body.split(",")) {
            int colon = item.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = item.substring(0, colon).trim();
            String value = item.substring(colon + 1).trim();
            try {
                if (key.equals("url")) {
                    url = value;
                } else if (key.equals("width")) {
                    width = Integer.parseInt(value);
                } else if (key.equals("height")) {
                    height = Integer.parseInt(value);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        ImageSpanItem item = new ImageSpanItem();
        item.text = mark;
        item.imageSpan = new ZssqImageSpan(url, width, height);
        return item;
    }

    /** Writes the editor's blocks back as markup: text as typed, books as book marks. */
    public static String toContentString(List<ZssqRichTextEditor.ContentItem> items) {
        StringBuilder out = new StringBuilder();
        for (ZssqRichTextEditor.ContentItem item : items) {
            if (item.text != null) {
                out.append(item.text);
            } else if (item.bookSpan != null) {
                out.append(toBookMark(item.bookSpan));
            }
        }
        return out.toString();
    }

    public static String toBookMark(ZssqBookSpan span) {
        return "{{type:book,id:" + span.getBookId() + ",title:" + span.getBookTitle() + ",author:" + span.getAuthor()
                + ",cover:" + span.getCover() + ",latelyFollower:" + span.getLatelyFollower() + ",wordCount:"
                + span.getWordCount() + ",allowMonthly:" + span.isAllowMonthly() + ",allowFree:" + span.isAllowFree()
                + ",retentionRatio:" + span.getRetentionRatio() + "}}";
    }
}
