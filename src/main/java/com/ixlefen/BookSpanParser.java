/*
 * Parses a comma-separated book description into a ZssqBookSpan, attaches a click behavior built
 * from the exposure model, and reports an exposure for the parsed book. Callers set the exposure
 * model and the position through the chaining setters before calling parseContent, because
 * parseContent reads both. The resulting span is left in the public span field, and the parser
 * returns itself. Each item is matched by substring to one field, and its value is taken from the
 * text after a colon.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;

public class BookSpanParser extends RichTextBase {
    /**
     * May be null; parseContent then passes null to ClickBehaviorFactory and sends no exposure
     * report.
     */
    public BookHelpExpModel expModel;
    /**
     * Only passed on to the exposure report; it has no effect on parsing.
     */
    public int position;
    public ZssqBookSpan span;

    public BookSpanParser setExpModel(BookHelpExpModel expModel) {
        this.expModel = expModel;
        return this;
    }

    public BookSpanParser setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public BookSpanParser parseContent(String code) {
        try {
            // Each call builds a fresh span that replaces any previous one, and the raw input is
            // stored as the span's content.
            ZssqBookSpan newSpan = new ZssqBookSpan();
            this.span = newSpan;
            newSpan.setContent(code);
            this.span.setClickBehavior(ClickBehaviorFactory.createBehavior(this.expModel));
            // Branches are tested in order and the first substring match wins, so each item sets
            // at most one field; items matching nothing are ignored.
            for (String item : code.split(",")) {
                if (item.contains("id:")) {
                    this.span.setBookId(item.split(":")[1]);
                } else if (item.contains("title:")) {
                    this.span.setBookTitle(item.split(":")[1]);
                } else if (item.contains("author")) {
                    this.span.setAuthor(item.split(":")[1]);
                } else if (item.contains("cover:")) {
                    // Keeps everything after the first colon, so a cover value that itself
                    // contains colons stays whole; the other fields take only the text between the
                    // first and second colon.
                    this.span.setCover(item.substring(item.indexOf(":") + 1, item.length()));
                } else if (item.contains("latelyFollower:")) {
                    this.span.setLatelyFollower(Integer.parseInt(item.split(":")[1]));
                } else if (item.contains("wordCount:")) {
                    this.span.setWordCount(Integer.parseInt(item.split(":")[1]));
                } else if (item.contains("retentionRatio:")) {
                    // When a closing brace is present, the last two characters are cut before
                    // parsing, so a value of 42.5}} parses as 42.5.
                    if (item.contains("}")) {
                        String ratio = item.split(":")[1];
                        this.span.setRetentionRatio(Double.parseDouble(ratio.substring(0, ratio.length() - 2)));
                    } else {
                        this.span.setRetentionRatio(Double.parseDouble(item.split(":")[1]));
                    }
                } else if (item.contains("allowMonthly:")) {
                    // An item that ends in the colon splits into a single piece, so this check
                    // skips it and leaves the field unset instead of throwing.
                    if (item.split(":").length > 1) {
                        this.span.setAllowMonthly(Boolean.parseBoolean(item.split(":")[1]));
                    }
                } else if (item.contains("allowFree:")) {
                    if (item.split(":").length > 1) {
                        this.span.setAllowFree(Boolean.parseBoolean(item.split(":")[1]));
                    }
                } else if (item.contains("isSerial:")) {
                    if (item.split(":").length > 1) {
                        if (item.contains("}")) {
                            this.span.setSerial(Boolean.parseBoolean(item.split(":")[1].substring(0, item.split(":")[1].length() - 2)));
                        } else {
                            this.span.setSerial(Boolean.parseBoolean(item.split(":")[1]));
                        }
                    }
                } else if (item.contains("superscript:")) {
                    if (item.split(":").length > 1) {
                        this.span.setSuperscript(item.split(":")[1]);
                    }
                } else if (item.contains("contentType:")) {
                    if (item.split(":").length > 1) {
                        this.span.setContentType(item.split(":")[1]);
                    }
                } else if (item.contains("onShelve:")) {
                    if (item.split(":").length > 1) {
                        String onShelveValue = item.split(":")[1];
                        if (onShelveValue.contains("}")) {
                            this.span.setOnShelve(Boolean.parseBoolean(onShelveValue.substring(0, onShelveValue.length() - 2)));
                        } else {
                            this.span.setOnShelve(Boolean.parseBoolean(onShelveValue));
                        }
                    }
                } else if (item.contains("majorCateV2:")) {
                    if (item.split(":").length > 1) {
                        this.span.setMajorCateV2(item.split(":")[1]);
                    }
                } else if (item.contains("minorCateV2:") && item.split(":").length > 1) {
                    this.span.setMinorCateV2(item.split(":")[1]);
                }
            }
            // Reached only when every item parsed; any exception above, such as a non-numeric
            // count, jumps to the catch, which skips the report and leaves the span partly filled.
            if (this.expModel != null) {
                ExposureTracker.reportCachedExposure(this.expModel.contextHashCode, this.span.getBookId(), this.span.getBookTitle(), this.expModel.directPath, this.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
