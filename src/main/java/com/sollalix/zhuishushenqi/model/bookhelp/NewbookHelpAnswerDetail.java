package com.sollalix.zhuishushenqi.model.bookhelp;

import com.sollalix.zhuishushenqi.model.UserInfo;

import java.util.List;

public class NewbookHelpAnswerDetail
{
  private boolean ok;
  private NewbookHelpAnswerDetail.AnswerBean answer;
  private String msg;

  public boolean isOk()
  {
    return this.ok;
  }

  public NewbookHelpAnswerDetail.AnswerBean getAnswer()
  {
    return this.answer;
  }

  public String getMsg()
  {
    return this.msg;
  }

  public static class AnswerBean
  {
    private String shareIcon;
    private String shareLink;
    private String questionId;
    private int commentCount;
    private boolean isUpvote;
    private int upvoteCount;
    private String content;
    private String id;
    private int readCount;
    private String created;
    private String title;
    private boolean follow;
    private NewbookHelpAnswerDetail.AnswerBean.AuthorBean author;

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

    public NewbookHelpAnswerDetail.AnswerBean.AuthorBean getAuthor()
    {
      return this.author;
    }

    public void setFollow(boolean follow)
    {
      this.follow = follow;
    }

    public String getTitle()
    {
      return this.title;
    }

    public boolean isFollow()
    {
      return this.follow;
    }

    public String getCreated()
    {
      return this.created;
    }

    public int getReadCount()
    {
      return this.readCount;
    }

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

    public int getCommentCount()
    {
      return this.commentCount;
    }

    public void setIsUpvote(boolean isUpvote)
    {
      this.isUpvote = isUpvote;
    }

    public String getQuestionId()
    {
      return this.questionId;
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
