package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class SuggestAddQuestion
{
  private List<SuggestAddQuestion.QuestionsBean> questions;

  public List<SuggestAddQuestion.QuestionsBean> getQuestions()
  {
    return this.questions;
  }

  /** A question like the one being asked. */
  public static class QuestionsBean
  {
    private String id;
    private String title;
    private int followCount;
    private int answerCount;

    public String getId()
    {
      return this.id;
    }

    public String getTitle()
    {
      return this.title;
    }

    public int getFollowCount()
    {
      return this.followCount;
    }

    public int getAnswerCount()
    {
      return this.answerCount;
    }
  }
}
