package com.sollalix.zhuishushenqi.model.bookhelp;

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
  

    public static class AuthorBean extends com.sollalix.zhuishushenqi.model.Author
    {
      private boolean following;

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
