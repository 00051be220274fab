package com.sollalix.zhuishushenqi.exception;

/**
 * An in-app link of a kind this version cannot open; the caller falls back (a web page, or
 * nothing).
 */
public class UnImplementException extends RuntimeException
{
  public UnImplementException(String message)
  {
    super(message);
  }
}
