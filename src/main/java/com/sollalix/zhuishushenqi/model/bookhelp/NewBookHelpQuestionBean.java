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
    private String id;
    private String title;
    private String desc;
    private int answerCount;
    private int followCount;
    private int readCount;
    private boolean isTop;
    private boolean isFollow;
    private AuthorBean author;
    private BestAnswerBean bestAnswer;
    private HighlightBean highlight;
    private List<QuestionDetailBean.QuestionBean.TagListBean> tagList;

    @Override
    public int getItemType()
    {
      return 1;
    }

    public String getId()
    {
      return this.id;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getDesc()
    {
      return this.desc;
    }

    public int getAnswerCount()
    {
      return this.answerCount;
    }

    public int getFollowCount()
    {
      return this.followCount;
    }

    public int getReadCount()
    {
      return this.readCount;
    }

    public boolean isTop()
    {
      return this.isTop;
    }

    public boolean isIsFollow()
    {
      return this.isFollow;
    }

    public AuthorBean getAuthor()
    {
      return this.author;
    }

    public BestAnswerBean getBestAnswer()
    {
      return this.bestAnswer;
    }

    public HighlightBean getHighlight()
    {
      return this.highlight;
    }

    public List<QuestionDetailBean.QuestionBean.TagListBean> getTagList()
    {
      return this.tagList;
    }

    /** Who asked the question. */
    public static class AuthorBean
    {
      private String _id;
      private String nickname;

      public String get_id()
      {
        return this._id;
      }

      public String getNickname()
      {
        return this.nickname;
      }
    }

    /** The search words found in the title, for marking them. */
    public static class HighlightBean
    {
      private String[] title;

      public String[] getTitle()
      {
        return this.title;
      }
    }

    /** The answer shown under the question in the list. */
    public static class BestAnswerBean
    {
      private String id;
      private String content;
      private int upvoteCount;
      private boolean isUpvote;
      private AuthorBeanX author;

      public String getId()
      {
        return this.id;
      }

      public String getContent()
      {
        return this.content;
      }

      public int getUpvoteCount()
      {
        return this.upvoteCount;
      }

      public boolean isIsUpvote()
      {
        return this.isUpvote;
      }

      public void setUpvoteCount(int upvoteCount)
      {
        this.upvoteCount = upvoteCount;
      }

      public void setIsUpvote(boolean isUpvote)
      {
        this.isUpvote = isUpvote;
      }

      public AuthorBeanX getAuthor()
      {
        return this.author;
      }

      /** Who wrote the answer. */
      public static class AuthorBeanX
      {
        private String _id;
        private String nickname;
        private String avatar;
        private int lv;
        private int stateType;

        public String get_id()
        {
          return this._id;
        }

        public String getNickname()
        {
          return this.nickname;
        }

        public String getAvatar()
        {
          return this.avatar;
        }

        public int getLv()
        {
          return this.lv;
        }

        public int getStateType()
        {
          return this.stateType;
        }
      }
    }
  }

  public void setQuestions(List<NewBookHelpQuestionBean.QuestionsBean> questions)
  {
    this.questions = questions;
  }
}
