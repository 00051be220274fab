package com.sollalix.zhuishushenqi.model;

public class NewBookHelpFirstBean
{
  private boolean ok;
  private NewBookHelpFirstBean.InfoBean info;

  public boolean isOk()
  {
    return this.ok;
  }

  public NewBookHelpFirstBean.InfoBean getInfo()
  {
    return this.info;
  }

  public static class InfoBean
  {
    private String intro;
    private int questionCount;
    private int answerCount;

    public String getIntro()
    {
      return this.intro;
    }

    public int getQuestionCount()
    {
      return this.questionCount;
    }

    public int getAnswerCount()
    {
      return this.answerCount;
    }
  }
}
