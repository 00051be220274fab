package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * A book-city channel: its id, title, order, gender, page url, state and whether it may be edited.
 */
public class BookCityInfo {

    public String BookCity_Id;
    public String BookCity_Title;
    public int BookCity_Order;
    public String BookCity_Gender;
    public String BookCity_Url;
    public int BookCity_State;
    public int Can_Edit;

    public BookCityInfo() {
    }

    public BookCityInfo(String BookCity_Id, String BookCity_Title, int BookCity_Order, String BookCity_Gender, String BookCity_Url, int BookCity_State, int Can_Edit) {
        this.BookCity_Id = BookCity_Id;
        this.BookCity_Title = BookCity_Title;
        this.BookCity_Order = BookCity_Order;
        this.BookCity_Gender = BookCity_Gender;
        this.BookCity_Url = BookCity_Url;
        this.BookCity_State = BookCity_State;
        this.Can_Edit = Can_Edit;
    }

    public String getBookCity_Id() {
        return this.BookCity_Id;
    }

    public void setBookCity_Id(String BookCity_Id) {
        this.BookCity_Id = BookCity_Id;
    }

    public String getBookCity_Title() {
        return this.BookCity_Title;
    }

    public void setBookCity_Title(String BookCity_Title) {
        this.BookCity_Title = BookCity_Title;
    }

    public int getBookCity_Order() {
        return this.BookCity_Order;
    }

    public void setBookCity_Order(int BookCity_Order) {
        this.BookCity_Order = BookCity_Order;
    }

    public String getBookCity_Gender() {
        return this.BookCity_Gender;
    }

    public void setBookCity_Gender(String BookCity_Gender) {
        this.BookCity_Gender = BookCity_Gender;
    }

    public String getBookCity_Url() {
        return this.BookCity_Url;
    }

    public void setBookCity_Url(String BookCity_Url) {
        this.BookCity_Url = BookCity_Url;
    }

    public int getBookCity_State() {
        return this.BookCity_State;
    }

    public void setBookCity_State(int BookCity_State) {
        this.BookCity_State = BookCity_State;
    }

    public int getCan_Edit() {
        return this.Can_Edit;
    }

    public void setCan_Edit(int Can_Edit) {
        this.Can_Edit = Can_Edit;
    }

}
