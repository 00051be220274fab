package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class NewbookHelpAnswerDetail
{
  private boolean ok;
  private NewbookHelpAnswerDetail.AnswerBean answer;
  private List<String> msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public NewbookHelpAnswerDetail.AnswerBean getAnswer()
  {
    return this.answer;
  }

  public List<String> getMsg()
  {
    return this.msg;
  }

  public static class AnswerBean
  {
  }
}
