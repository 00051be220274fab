package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class SuggestAddQuestion
{
  private List<SuggestAddQuestion.QuestionsBean> questions;

  public List<SuggestAddQuestion.QuestionsBean> getQuestions()
  {
    return this.questions;
  }

  public static class QuestionsBean
  {
  }
}
