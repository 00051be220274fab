package com.sollalix.zhuishushenqi.exception;

/**
 * A chapter could not be fetched or read.
 */
public class ChapterException extends Exception
{
  public ChapterException(String message)
  {
    super(message);
  }
}
