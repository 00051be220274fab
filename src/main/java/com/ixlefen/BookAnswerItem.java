package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookAnswerBean;

/** A book city row showing one book-help answer of a node. */
public class BookAnswerItem implements MultiItemEntity {
    /** The id of the book city node the row belongs to. */
    public String id;
    public String title;
    public int itemType;
    /** Bit 1 marks the node's first row. */
    public int count;
    public BookAnswerBean answer;

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeId() {
        return id;
    }

    public String getNodeName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getShowFlags() {
        return count;
    }

    public void setAnswer(BookAnswerBean answer) {
        this.answer = answer;
    }

    public BookAnswerBean getAnswer() {
        return answer;
    }
}
