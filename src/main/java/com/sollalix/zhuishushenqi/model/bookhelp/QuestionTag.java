package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class QuestionTag
{
  private boolean ok;
  private List<QuestionTag.Tag> tagList;
  public String Tag;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<QuestionTag.Tag> getTagList()
  {
    return this.tagList;
  }

  public static class Tag
  {
  }
}
