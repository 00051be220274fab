/*
 * Response holder in which books is one string rather than a list; ok is a boxed Boolean and is
 * null when it was never set.
 */
package com.sollalix.zhuishushenqi.model;

public class EncryptedRecommendBooksModel
{
  public String books;
  public String msg;
  public Boolean ok;
}
