package com.ixlefen;

import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;

/**
 * Turns book-help answer text into rich text whose book cards open the book with the given
 * exposure record, and makes those cards' click actions.
 */
public final class ClickBehaviorFactory {
    private final BookHelpExpModel model;

    private ClickBehaviorFactory(BookHelpExpModel model) {
        this.model = model;
    }

    public static ClickBehaviorFactory create(BookHelpExpModel model) {
        return new ClickBehaviorFactory(model);
    }

    /** For text without exposure records, such as comments. */
    public static ClickBehaviorFactory getInstance() {
        return new ClickBehaviorFactory(null);
    }

    /** What tapping a book card does: opens the book, reporting the exposure record. */
    public static ActivityAction createBehavior(BookHelpExpModel model) {
        return new BookHelpJumper(model);
    }

    public static RichTextRenderer createRenderer(BookHelpExpModel model) {
        return new RichTextRenderer().setHelpModel(model);
    }

    /** Cuts text into plain pieces and book cards, numbering the cards from 1. */
    public RichTextContent toRichText(String text) {
        RichTextContent content = new RichTextContent();
        content.text = text;
        int position = 1;
        for (String piece : SpanPatterns.split("\\{\\{type:book.+?\\}\\}", text)) {
            if (piece.startsWith("{{type:book")) {
                content.items.add(new BookSpanParser().setExpModel(model).setPosition(position++).parseContent(piece));
            } else {
                content.items.add(SpanPatterns.createTextSpan(piece));
            }
        }
        return content;
    }

    /** Cuts text into plain pieces and images. */
    public RichTextParser parse(String text) {
        return new RichTextParser().parse(text);
    }
}
