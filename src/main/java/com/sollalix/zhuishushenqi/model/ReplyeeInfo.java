/*
 * Declares the contract for a reply target: an Author, a comment id string and an int floor, each
 * with a getter and setter, and the type is Serializable.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public abstract interface ReplyeeInfo
  extends Serializable
{
  public abstract Author getAuthor();

  public abstract String getCommentId();

  public abstract int getFloor();

  public abstract void setAuthor(Author paramAuthor);

  public abstract void setCommentId(String paramString);

  public abstract void setFloor(int paramInt);
}
