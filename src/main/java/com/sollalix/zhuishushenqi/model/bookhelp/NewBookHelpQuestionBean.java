package com.sollalix.zhuishushenqi.model.bookhelp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class NewBookHelpQuestionBean
{
  private int exposureRecordEndPos;
  private List<String> localCacheQuestionIds;
  private String next;
  private List<NewBookHelpQuestionBean.QuestionsBean> questions;
  private boolean ok;
  private String msg;

  public void setExposureRecordEndPos(int exposureRecordEndPos)
  {
    this.exposureRecordEndPos = exposureRecordEndPos;
  }

  public void setLocalCacheQuestionIds(List<String> localCacheQuestionIds)
  {
    this.localCacheQuestionIds = localCacheQuestionIds;
  }

  public String getNext()
  {
    return this.next;
  }

  public List<NewBookHelpQuestionBean.QuestionsBean> getQuestions()
  {
    return this.questions;
  }

  public int getExposureRecordEndPos()
  {
    return this.exposureRecordEndPos;
  }

  public List<String> getLocalCacheQuestionIds()
  {
    return this.localCacheQuestionIds;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public String getMsg()
  {
    return this.msg;
  }

  /** A question row of the book help list (view type 1). */
  public static class QuestionsBean implements MultiItemEntity
  {
    @Override
    public int getItemType()
    {
      return 1;
    }

  }

  public void setQuestions(List<NewBookHelpQuestionBean.QuestionsBean> questions)
  {
    this.questions = questions;
  }
}
