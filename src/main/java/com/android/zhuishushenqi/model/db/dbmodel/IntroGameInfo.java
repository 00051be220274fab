/*
 * Holds the details of a game linked to a book: book and game ids, a URL, a description, a numeric
 * game type, a jump type and a like value. Unlike the other records, the getters return stored
 * values unchanged, including null.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class IntroGameInfo {
    private String Book_Id;
    private String BookLike;
    private String Desc;
    /**
     * This is the only int field, so a record built with the no-argument constructor has game type
     * 0, not null.
     */
    private int GameType;
    private String Game_Id;
    private String JumpType;
    private String Url;

    public IntroGameInfo() {
    }

    /**
     * Parameters run bookId, gameId, url, desc, gameType, jumpType, bookLike, which is not the
     * order the fields are declared in, so callers must follow this signature.
     */
    public IntroGameInfo(String bookId, String gameId, String url, String desc, int gameType, String jumpType, String bookLike) {
        this.Book_Id = bookId;
        this.Game_Id = gameId;
        this.Url = url;
        this.Desc = desc;
        this.GameType = gameType;
        this.JumpType = jumpType;
        this.BookLike = bookLike;
    }

    public String getBookLike() {
        return this.BookLike;
    }

    public String getBook_Id() {
        return this.Book_Id;
    }

    public String getDesc() {
        return this.Desc;
    }

    public int getGameType() {
        return this.GameType;
    }

    public String getGame_Id() {
        return this.Game_Id;
    }

    public String getJumpType() {
        return this.JumpType;
    }

    public String getUrl() {
        return this.Url;
    }

    public void setBookLike(String bookLike) {
        this.BookLike = bookLike;
    }

    public void setBook_Id(String bookId) {
        this.Book_Id = bookId;
    }

    public void setDesc(String desc) {
        this.Desc = desc;
    }

    public void setGameType(int gameType) {
        this.GameType = gameType;
    }

    public void setGame_Id(String gameId) {
        this.Game_Id = gameId;
    }

    public void setJumpType(String jumpType) {
        this.JumpType = jumpType;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
