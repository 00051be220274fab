package com.ixlefen;

import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean;

/** The book recommended on an empty shelf, as the shelf's recommendation card shows it. */
public class EmptyRecommendBook implements RecommendBookInfo {
    private final BookShelfEmptyRecommendBean book;

    public EmptyRecommendBook(BookShelfEmptyRecommendBean book) {
        this.book = book;
    }

    @Override
    public String getBookId() {
        return book.get_id();
    }

    @Override
    public String getBookCover() {
        return book.getFullCover();
    }

    @Override
    public String getBookTitle() {
        return book.getTitle();
    }

    @Override
    public String getBookFriendText() {
        return book.getAuthor();
    }

    @Override
    public String getBookScore() {
        return String.valueOf(book.getRating_score());
    }

    @Override
    public String getBriefText() {
        return book.getShortIntro();
    }

    @Override
    public String getRecommendText() {
        return book.getEditorComment();
    }
}
