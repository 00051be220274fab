/*
 * Turns comment text with embedded {{...}} book markers into a SpannableString in which each
 * marker becomes the book's display text, covered by a clickable book link span. Markers are found
 * in the raw content and parsed into BookSpanInfo objects, then substituted into the formatted
 * copy. A second pass attaches the spans and reports one exposure per book, in marker order.
 */
package com.ixlefen;

import android.content.Context;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookLinkSpanner {
    public static CharSequence buildBookLinks(Context context, String content, String trackFromPage, String trackPageName, String trackFromRecId, String trackFromRecName, Boolean isGoodContent, long commentId) {
        // Null or empty input yields an empty string, before any formatting or exposure reporting.
        if (content == null || content.isEmpty()) {
            return "";
        }
        String originContent = CopyUtil.format(content);
        List<BookSpanInfo> bookSpanInfoList = new ArrayList();
        List<String> patterns = new ArrayList();
        try {
            // book links are embedded as {{type:book,id:...,title:...}}
            Matcher matcher = Pattern.compile("\\{\\{.+?\\}\\}").matcher(content);
            while (matcher.find()) {
                String pattern = content.substring(matcher.start(0), matcher.end(0));
                // Only markers holding all of type:book, id: and title: become book links; other
                // {{...}} blocks are left as text.
                if (pattern.contains("type:book") && pattern.contains("id:") && pattern.contains("title:")) {
                    patterns.add(pattern);
                    BookSpanInfo bookSpanInfo = new BookSpanInfo();
                    String markdown = pattern;
                    // Fields are comma-separated key:value pairs; most keys take only the text
                    // between the first and second colon.
                    for (String s : markdown.split(",")) {
                        String title;
                        if (s.contains("id:")) {
                            title = s.split(":")[1];
                            bookSpanInfo.setId(title);
                        } else if (s.contains("title:")) {
                            title = s.split(":")[1];
                            bookSpanInfo.setTitle("《" + title + "》");
                        } else if (s.contains("author")) {
                            title = s.split(":")[1];
                            bookSpanInfo.setAuthor(title);
                        } else if (s.contains("cover:")) {
                            // The cover keeps everything after the first colon, so a value that
                            // itself contains colons, such as a URL, stays whole.
                            title = s.substring(s.indexOf(":") + 1, s.length());
                            bookSpanInfo.setCover(title);
                        } else if (s.contains("latelyFollower:")) {
                            title = s.split(":")[1];
                            bookSpanInfo.setLatelyFollower(Integer.parseInt(title));
                        } else if (s.contains("wordCount:")) {
                            title = s.split(":")[1];
                            bookSpanInfo.setWordCount(Integer.parseInt(title));
                        } else if (s.contains("retentionRatio:")) {
                            // The last two characters of the value are dropped before parsing, so
                            // a value of 45.5}} parses as 45.5.
                            String temp = s.split(":")[1].substring(0, s.split(":")[1].length() - 2);
                            bookSpanInfo.setRetentionRatio(Double.parseDouble(temp));
                        } else if (s.contains("type:")) {
                            title = s.split(":")[1];
                            bookSpanInfo.setType(title);
                        }
                    }
                    // replace swaps every copy of this marker, and indexOf then takes the first
                    // occurrence of the display text in the whole formatted string as the span
                    // start.
                    originContent = originContent.replace(pattern, bookSpanInfo.getDisplayText());
                    int start = originContent.indexOf(bookSpanInfo.getDisplayText());
                    bookSpanInfo.setStart(start);
                    bookSpanInfo.setEnd(bookSpanInfo.getDisplayText().length() + start);
                    bookSpanInfoList.add(bookSpanInfo);
                }
            }
            SpannableString spannable = new SpannableString(originContent);
            int size = bookSpanInfoList.size();
            for (int i = 0; i < size; i++) {
                BookSpanInfo bookSpanInfo = bookSpanInfoList.get(i);
                // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE; each span gets its 1-based position as a
                // string and its 0-based index i.
                spannable.setSpan(new BookLinkSpan(context, bookSpanInfo, String.valueOf(i + 1), trackPageName + "$_$" + trackFromPage, "B1", trackFromPage, trackFromRecId, trackFromRecName, i, Boolean.FALSE), bookSpanInfo.getStart(), bookSpanInfo.getEnd(), 18);
                BookExposureTracker.reportBookShelfExposure(commentId, trackFromRecId, trackFromRecName, i, isGoodContent, trackFromPage, bookSpanInfo);
            }
            return spannable;
        } catch (Exception e) {
            e.printStackTrace();
            return "数据解析失败";
        }
    }
}
