package com.sollalix.zhuishushenqi.model.bookhelp;

import com.sollalix.zhuishushenqi.model.UserInfo;

import java.util.List;

public class QuestionDetailBean
{
  private boolean ok;
  private QuestionDetailBean.QuestionBean question;
  private String msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public QuestionDetailBean.QuestionBean getQuestion()
  {
    return this.question;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public static class QuestionBean
  {
    private String shareIcon;
    private String shareLink;
    private int answerCount;
    private String id;
    private boolean isFollow;
    private int followCount;
    private String created;
    private String desc;
    private QuestionDetailBean.QuestionBean.AuthorBean author;
    private String title;
    private List<QuestionDetailBean.QuestionBean.TagListBean> tagList;
    private int readCount;
    private QuestionDetailBean.QuestionBean.BestAnswerBean bestAnswer;

    /** The author as the book help answer gives it. */
    public static class AuthorBean
    {
      private String _id;
      private String nickname;
      private String avatar;
      private int lv;
      private String type;
      private boolean following;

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

      /** The forum badge of the author's type (see UserInfo.getStateType), 0 for none. */
      public int getStateType()
      {
        return UserInfo.getStateType(this.type);
      }

      public boolean isFollowing()
      {
        return this.following;
      }
    }

    public static class TagListBean
    {
      private String name;

      public String getName()
      {
        return this.name;
      }
    }

    public static class BestAnswerBean
    {
      private QuestionDetailBean.QuestionBean.AuthorBean author;
      private String content;
      private String id;

      public String getId()
      {
        return this.id;
      }

      public String getContent()
      {
        return this.content;
      }

      public QuestionDetailBean.QuestionBean.AuthorBean getAuthor()
      {
        return this.author;
      }
    }

    public QuestionDetailBean.QuestionBean.BestAnswerBean getBestAnswer()
    {
      return this.bestAnswer;
    }

    public int getReadCount()
    {
      return this.readCount;
    }

    public List<QuestionDetailBean.QuestionBean.TagListBean> getTagList()
    {
      return this.tagList;
    }

    public String getTitle()
    {
      return this.title;
    }

    public QuestionDetailBean.QuestionBean.AuthorBean getAuthor()
    {
      return this.author;
    }

    public String getDesc()
    {
      return this.desc;
    }

    public String getCreated()
    {
      return this.created;
    }

    public int getFollowCount()
    {
      return this.followCount;
    }

    public boolean isIsFollow()
    {
      return this.isFollow;
    }

    public String getId()
    {
      return this.id;
    }

    public int getAnswerCount()
    {
      return this.answerCount;
    }

    public String getShareLink()
    {
      return this.shareLink;
    }

    public String getShareIcon()
    {
      return this.shareIcon;
    }
  }
}
