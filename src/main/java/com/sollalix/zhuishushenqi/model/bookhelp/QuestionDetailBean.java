package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class QuestionDetailBean
{
  private boolean ok;
  private QuestionDetailBean.QuestionBean question;
  private List<String> msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public QuestionDetailBean.QuestionBean getQuestion()
  {
    return this.question;
  }

  public List<String> getMsg()
  {
    return this.msg;
  }

  public static class QuestionBean
  {
  }
}
