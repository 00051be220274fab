package com.sollalix.zhuishushenqi.model;

public class BatchResponse
{
  private boolean ok;
  private String levels;
  private int levelType;
  private String msg;
  private boolean encryptError;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getLevels()
  {
    return this.levels;
  }

  public int getLevelType()
  {
    return this.levelType;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public boolean isEncryptError()
  {
    return this.encryptError;
  }

  public static class Batch
  {
    private String chapterCount;
    private String num;

    public Batch(String num, String chapterCount)
    {
      this.num = num;
      this.chapterCount = chapterCount;
    }

    public String getNum()
    {
      return this.num;
    }

    public String getChapterCount()
    {
      return this.chapterCount;
    }
  }
}
