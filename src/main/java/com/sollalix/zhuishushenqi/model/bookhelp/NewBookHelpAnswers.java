package com.sollalix.zhuishushenqi.model.bookhelp;

import com.sollalix.zhuishushenqi.model.UserInfo;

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
    private int readCount;
    private int commentCount;
    private boolean isUpvote;
    private int upvoteCount;
    private String content;
    private String created;
    private NewBookHelpAnswers.AnswersBean.AuthorBean author;
    private String id;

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

      public void setFollowing(boolean following)
      {
        this.following = following;
      }

      public boolean isFollowing()
      {
        return this.following;
      }
    }

    public String getId()
    {
      return this.id;
    }

    public NewBookHelpAnswers.AnswersBean.AuthorBean getAuthor()
    {
      return this.author;
    }

    public String getCreated()
    {
      return this.created;
    }

    public String getContent()
    {
      return this.content;
    }

    public int getUpvoteCount()
    {
      return this.upvoteCount;
    }

    public void setIsUpvote(boolean isUpvote)
    {
      this.isUpvote = isUpvote;
    }

    public void setUpvoteCount(int upvoteCount)
    {
      this.upvoteCount = upvoteCount;
    }

    public boolean isIsUpvote()
    {
      return this.isUpvote;
    }

    public int getCommentCount()
    {
      return this.commentCount;
    }

    public int getReadCount()
    {
      return this.readCount;
    }
  }
}
