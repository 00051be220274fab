/*
 * Wraps a docs list of EditorCommend entries. Each entry holds an _id, a __v number, a book, a
 * comment, a float rating and created/updated strings, and the classes have accessors only.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class EditorCommendSet
{
  private List<EditorCommend> docs;

  public List<EditorCommend> getDocs()
  {
    return this.docs;
  }

  public void setDocs(List<EditorCommend> paramList)
  {
    this.docs = paramList;
  }

  /**
   * This is a non-static inner class, so every instance is tied to an enclosing EditorCommendSet;
   * code outside must create one as set.new EditorCommend().
   */
  public class EditorCommend
  {
    private String _id;
    private int __v;
    private String book;
    private String comment;
    /**
     * created and updated are stored as raw strings and are never parsed here.
     */
    private String created;
    private float rating;
    private String updated;

    /**
     * Takes no visible arguments, yet it can only be called through an enclosing EditorCommendSet
     * instance.
     */
    public EditorCommend()
    {
    }

    public String getBook()
    {
      return this.book;
    }

    public String getComment()
    {
      return this.comment;
    }

    public String getCreated()
    {
      return this.created;
    }

    public float getRating()
    {
      return this.rating;
    }

    public String getUpdated()
    {
      return this.updated;
    }

    public int get__v()
    {
      return this.__v;
    }

    public String get_id()
    {
      return this._id;
    }

    public void setBook(String paramString)
    {
      this.book = paramString;
    }

    public void setComment(String paramString)
    {
      this.comment = paramString;
    }

    public void setCreated(String paramString)
    {
      this.created = paramString;
    }

    public void setRating(float paramFloat)
    {
      this.rating = paramFloat;
    }

    public void setUpdated(String paramString)
    {
      this.updated = paramString;
    }

    public void set__v(int paramInt)
    {
      this.__v = paramInt;
    }

    public void set_id(String paramString)
    {
      this._id = paramString;
    }
  }
}
