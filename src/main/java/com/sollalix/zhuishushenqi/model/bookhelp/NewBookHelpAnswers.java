package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class NewBookHelpAnswers
{
  private boolean ok;
  private List<NewBookHelpAnswers.AnswersBean> answers;
  private String next;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<NewBookHelpAnswers.AnswersBean> getAnswers()
  {
    return this.answers;
  }

  public String getNext()
  {
    return this.next;
  }

  public static class AnswersBean
  {
  }
}
