/*
 * Holds one row of a multi-type review list; getItemType returns whatever setItemType stored,
 * which is how the list picks a view type. The row carries a title, content, a count and an
 * optional BookReviewBean. Some accessors share fields: getNodeName returns the title and
 * getShowFlags returns count.
 */
package com.ixlefen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookReviewBean;

public class ReviewItem implements MultiItemEntity {
    /** The id of the book city node the row belongs to. */
    public String id;
    public String title;
    public String content;
    public int itemType;
    public int count;
    public BookReviewBean review;
    /** The id of the book city section the reviews come from. */
    public String nodeId;

    public BookReviewBean getReview() {
        return review;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public void setReview(BookReviewBean review) {
        this.review = review;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes nodeId, which getNodeId returns; the id field is left unchanged.
     */
    public void setId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return title;
    }

    /** Bit 1 marks the node's first row. */
    public int getShowFlags() {
        return count;
    }
}
