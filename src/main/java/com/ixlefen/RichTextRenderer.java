/*
 * Rewrites text by replacing each book marker found by SpanPatterns with 《title》 and collects a
 * parsed ZssqBookSpan per marker in bookSpans. setHelpModel must come first: markBookSpans writes
 * the span index into the model and parseBookSpan builds each click behavior from it, and with no
 * model the first marker throws. Any exception is caught and printed, leaving text and bookSpans
 * as far as processing got. Methods return this for chaining.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;

/*
 * 富文本渲染器
 * 将文本中的书籍标记替换为《书名》，并解析出对应的书籍信息
 * */
public class RichTextRenderer extends RichTextBase {

    public BookHelpExpModel helpModel;
    public ArrayList<ZssqBookSpan> bookSpans = new ArrayList<>();

    public RichTextRenderer markBookSpans(String text) {
        try {
            // Cleared so repeated calls do not pile up spans from earlier text.
            bookSpans.clear();

            this.text = text;

            // The matcher runs over the original text while this.text is rewritten, so
            // replacements do not shift the matches.
            Matcher matcher = SpanPatterns.matcher(text);

            // Counts only accepted book markers, from 1; other matches leave it unchanged.
            int position = 1;
            while (matcher.find()) {
                String group = matcher.group();

                if (!TextUtils.isEmpty(group) && (group.contains("type:book") && group.contains("title:"))) {
                    helpModel.position = String.valueOf(position);
                    String bookName = parseBookSpan(group);
                    // replace swaps every identical copy of this marker at once.
                    this.text = this.text.replace(group, "《" + bookName + "》");

                    position++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public final String parseBookSpan(String group) {
        ZssqBookSpan bookSpan = new ZssqBookSpan();
        bookSpan.setContent(group);
        bookSpan.setClickBehavior(ClickBehaviorFactory.createBehavior(helpModel));

        String bookName = "";

        // Fields are comma separated key:value pairs; most values take the piece between the first
        // and second colon, so a value containing a colon is cut short.
        String[] split = group.split(",");
        for (String s : split) {
            if (s.contains("id:")) {
                String bookId = s.split(":")[1];//书籍id
                bookSpan.setBookId(bookId);
            } else if (s.contains("title:")) {
                bookName = s.split(":")[1];
                bookSpan.setBookTitle(bookName);
            } else if (s.contains("author")) {
                bookSpan.setAuthor(s.split(":")[1]);
            } else if (s.contains("cover:")) {
                String cover = s.substring(s.indexOf(":") + 1, s.length());
                bookSpan.setCover(cover);
            } else if (s.contains("latelyFollower:")) {
                String lately = s.split(":")[1];
                // A non-numeric value throws here, which ends the whole markBookSpans pass in its
                // catch.
                bookSpan.setLatelyFollower(Integer.parseInt(lately));

            } else if (s.contains("wordCount:")) {
                String wordCount = s.split(":")[1];//书籍总字数
                bookSpan.setWordCount(Integer.parseInt(wordCount));

            } else if (s.contains("retentionRatio:")) {
                if (s.contains("}")) {
                    String raw = s.split(":")[1];
                    // The last two characters are dropped as closing braces:
                    // "retentionRatio:45.3}}" gives 45.3.
                    String retentionRatio = raw.substring(0, raw.length() - 2);//书籍留存率
                    bookSpan.setRetentionRatio(Double.parseDouble(retentionRatio));
                } else {
                    String retentionRatio = s.split(":")[1];//书籍留存率
                    bookSpan.setRetentionRatio(Double.parseDouble(retentionRatio));
                }


            } else if (s.contains("onShelve:")) {
                boolean onShelve = false;
                // "onShelve:" with no value splits to one piece, so the shelf flag is left unset.
                if (s.split(":").length > 1) {
                    String raw = s.split(":")[1];
                    if (raw.contains("}")) {
                        String shelve = raw.substring(0, raw.length() - 2);
                        onShelve = Boolean.parseBoolean(shelve);//是否在书架中
                    } else {
                        onShelve = Boolean.parseBoolean(raw);//是否在书架中
                    }
                    bookSpan.setOnShelve(onShelve);
                }
            } else if (s.contains("majorCateV2:")) {
                if (s.split(":").length > 1) {
                    String majorCateV2 = s.split(":")[1];//大分类
                    bookSpan.setMajorCateV2(majorCateV2);
                }
            } else if (s.contains("minorCateV2:")) {
                if (s.split(":").length > 1) {
                    String minorCateV2 = s.split(":")[1];//小分类
                    bookSpan.setMinorCateV2(minorCateV2);
                }
            }
        }
        // Added once all fields are read; bookName stays empty if there was no title field.
        bookSpans.add(bookSpan);


        return bookName;

    }

    public RichTextRenderer setHelpModel(BookHelpExpModel helpModel) {
        this.helpModel = helpModel;
        return this;
    }



}
